/*
 * Shows a paged list of records fetched from the GetIllegal API, with pull-to-refresh and
 * load-more. onCreate binds the views, wires the refresh listener and requests page 1. The
 * listener and the request callback share refreshtype, page, ismore and alllist: the listener sets
 * the mode and page before calling getMsg, and the callback reads them to finish the right
 * gesture, append rows or step the page back. initData then hands the accumulated list to the
 * adapter.
 */
package com.taltevo.icb.activity.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevo.icb.R;
import com.taltevo.icb.adapter.WeizhangItemAdapter;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.WeiZhangListResult;
import com.taltevo.icb.listener.MyListener;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.view.PullToRefreshLayout;
import com.taltevo.icb.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles only the title bar's back button as a click. The list gestures go through MyListener2.
 */
public class WeiZhangActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bar_btn_back)
    ImageButton barBtnBack;
    @BindView(R.id.bar_text_title)
    TextView barTextTitle;
    @BindView(R.id.tv_bar_edit)
    TextView tvBarEdit;
    @BindView(R.id.bar_share)
    ImageView barShare;
    @BindView(R.id.view_titlebar_line)
    View viewTitlebarLine;
    @BindView(R.id.pull_icon)
    ImageView pullIcon;
    @BindView(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.state_iv)
    ImageView stateIv;
    @BindView(R.id.head_view)
    RelativeLayout headView;
    @BindView(R.id.content_view)
    PullableListView contentView;
    @BindView(R.id.pullup_icon)
    ImageView pullupIcon;
    @BindView(R.id.loading_icon)
    ImageView loadingIcon;
    @BindView(R.id.loadstate_tv)
    TextView loadstateTv;
    @BindView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @BindView(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.ll_nothing_show)
    LinearLayout llNothingShow;
    /**
     * Stays null until the first successful response that leaves alllist non-empty.
     */
    private WeizhangItemAdapter weizhangItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_zhang);
        // Binding must come before initView and getMsg, because both touch the bound view fields.
        ButterKnife.bind(this);
        initView();
        // The first request runs with refreshtype 0, so its callback finishes neither a refresh
        // nor a load-more gesture.
        getMsg();
    }

    /**
     * Takes the value 0 for the first load, 1 for pull-to-refresh and 2 for load more. The
     * callback reads it after the request returns.
     */
    private int refreshtype = 0;  //刷新类型
    /**
     * One-based page number, sent as pageIndex.
     */
    private int page = 1;   //页数
    /**
     * Cleared when a page comes back with no rows, and set again by a refresh.
     */
    private boolean ismore = true;  //是否还可以加载更多

    private void initView() {
        barBtnBack.setOnClickListener(this);
        barTextTitle.setText("违章记录");
        // The empty view is shown until a successful response has put rows into alllist.
        llNothingShow.setVisibility(View.VISIBLE);
        refreshView.setOnRefreshListener(new MyListener2());
    }

    //加载更多与刷新
    class MyListener2 extends MyListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            super.onRefresh(pullToRefreshLayout);
            // page and ismore are reset before the request, but alllist is cleared only after a
            // successful response. A failed refresh therefore keeps the rows already shown.
            refreshtype = 1;
            page = 1;
            ismore = true;
            getMsg();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            super.onLoadMore(pullToRefreshLayout);
            refreshtype = 2;
            // When the last page has been reached, no request is sent and the gesture is finished
            // right away.
            if (ismore) {
                // The page is advanced before the request. For example, page 3 becomes 4, and if
                // the request fails it goes back to 3, so the next pull asks for page 4 again.
                page++;
                getMsg();
            } else {
                pullToRefreshLayout.loadmoreFinish(0);
            }
        }
    }


    /**
     * Rows from every page loaded so far. The same instance is passed to the adapter.
     */
    private List<WeiZhangListResult.DataBean> alllist = new ArrayList<>();

    private void getMsg() {
        Map<String, String> params = new HashMap<>();
        // The stored token is sent, or an empty string if none is stored.
        params.put("token", preferences.getString("token", ""));
        params.put("pageIndex", "" + page);
        // The dialog is closed in onFinish.
        showProgressDialog();
        addSubscription(apiStores.GetIllegal(params), new ApiCallback<WeiZhangListResult>() {
            @Override
            public void onSuccess(WeiZhangListResult model) {
                // Only status 200 changes the list or finishes the pull gesture. Any other status
                // shows the server message and, after a load more, steps the page back.
                if (model.getStatus() == 200) {
                    // 刷新
                    if (refreshtype == 1) {
                        refreshView.refreshFinish(0);
                        alllist.clear();
                    } else if (refreshtype == 2) { //加载
                        refreshView.loadmoreFinish(0);
                    }
                    // An empty page stops further load-more requests. For a load more, the rows
                    // already shown remain in alllist.
                    if (model.getData().size() == 0) {
                        ismore = false;
                    }
                    alllist.addAll(model.getData());
                    // Only a refresh or the first load can leave the list empty here, since a load
                    // more only appends.
                    if (alllist.size() == 0) {
                        llNothingShow.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    } else {
                        llNothingShow.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        initData();
                    }
                } else {
                    toastShow(model.getMessage());
                    if (refreshtype == 2) page--;
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
                // Like a non-200 status, a failed load more rolls the page back so that the same
                // page is requested next time.
                if (refreshtype == 2) page--;
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened in getMsg.
                dismissProgressDialog();
            }
        });
    }

    private void initData() {
        // Page 1, including every refresh, or any page while no adapter exists yet (the first load
        // failed), builds a new adapter. Later pages hand the same alllist instance to the existing
        // adapter.
        if (page == 1 || weizhangItemAdapter == null) {
            weizhangItemAdapter = new WeizhangItemAdapter(alllist, this);
            contentView.setAdapter(weizhangItemAdapter);
        } else {
            weizhangItemAdapter.setlist(alllist);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_btn_back:
                // Back closes the screen with no result set.
                finish();
                break;
        }
    }
}
