/*
 * Shows the user's message list. onCreate inflates the layout, binds views, sets up the title bar
 * and pull-to-refresh listener, then calls getMsg for the first page. getMsg sends the stored
 * token and page index, and its callback merges the returned items into alllist, switches between
 * the empty-state layout and the list, and hands the list to the adapter via initData. The inner
 * listener shares state with getMsg through refreshtype, page and ismore, setting them before a
 * request so the callback knows whether to clear the list and which pull indicator to finish.
 */
package com.taltevo.icb.activity.message;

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
import com.taltevo.icb.adapter.MyMsgItemAdapter;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.MyMsgListResult;
import com.taltevo.icb.listener.MyListener;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.view.PullToRefreshLayout;
import com.taltevo.icb.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMessageActivity extends BaseActivity implements View.OnClickListener {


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
     * 0 for the initial load, 1 after a pull-down refresh, 2 after a pull-up load; getMsg's
     * callback reads it to pick which indicator to close and whether to discard old items.
     */
    private int refreshtype = 0;
    private int page = 1;
    /**
     * Set to false once a response carries no items; a refresh resets it to true.
     */
    private boolean ismore = true;
    /**
     * Accumulates items across responses; the adapter is given this same list object.
     */
    private List<MyMsgListResult.DataBean> alllist = new ArrayList<>();
    private MyMsgItemAdapter myMsgItemAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        //绑定控件
        ButterKnife.bind(this);
        //初始化控件
        initView();
        //获取数据
        getMsg();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        barBtnBack.setOnClickListener(this);
        barTextTitle.setText("我的消息");

        // The empty-state layout is shown up front, before any data arrives; getMsg's callback
        // replaces it with the list when items exist.
        llNothingShow.setVisibility(View.VISIBLE);
        //下拉刷新
        refreshView.setOnRefreshListener(new MyListener2());

    }

    /**
     * 获取数据
     */
    private void getMsg() {

        Map<String, String> params = new HashMap<>();
        // An empty string is sent when no token has been stored.
        params.put("token", preferences.getString("token", ""));
        params.put("pageIndex", page + "");

        // The dialog is dismissed in onFinish, which ends both the success and the failure path.
        showProgressDialog();
        addSubscription(apiStores.MyInfo(params), new ApiCallback<MyMsgListResult>() {
            @Override
            public void onSuccess(MyMsgListResult model) {
                if (model.getStatus() == 200) {
                    // On refresh the old items are cleared before the new page is appended, so
                    // with 5 old items and 3 returned the list ends at 3, not 8; in modes 0 and 2
                    // items are only appended.
                    if (refreshtype == 1) {
                        refreshView.refreshFinish(0);
                        alllist.clear();
                    } else if (refreshtype == 2) {
                        refreshView.loadmoreFinish(0);
                    }
                    if (model.getData().size() == 0) {
                        ismore = false;
                    }
                    alllist.addAll(model.getData());
                    // Checks the merged list, not the response: a refresh returning 0 items
                    // empties alllist and shows the empty-state layout, while a load-more
                    // returning 0 items keeps the existing rows.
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
                }

            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With page 1 a fresh adapter is built and attached; otherwise the existing adapter is
        // given the list, which relies on an earlier page-1 load having created it.
        if (page == 1) {
            myMsgItemAdapter = new MyMsgItemAdapter(alllist, this);
            contentView.setAdapter(myMsgItemAdapter);
        } else {
            myMsgItemAdapter.setlist(alllist);

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_btn_back:
                finish();
                break;
        }
    }

    class MyListener2 extends MyListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            super.onRefresh(pullToRefreshLayout);
            // Resets to the first page and allows more loading before requesting, so the callback
            // clears alllist and closes the refresh indicator.
            refreshtype = 1;
            page = 1;
            ismore = true;
            getMsg();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            super.onLoadMore(pullToRefreshLayout);
            // Marks the mode as load-more and closes the pull-up indicator right away with
            // loadmoreFinish(0); no request is sent from here.
            refreshtype = 2;
            if (ismore) {
                pullToRefreshLayout.loadmoreFinish(0);
            } else {
                pullToRefreshLayout.loadmoreFinish(0);

            }
        }
    }
}
