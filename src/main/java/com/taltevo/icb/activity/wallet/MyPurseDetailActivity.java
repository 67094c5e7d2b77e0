/*
 * Shows a paged list of wallet detail entries with pull-to-refresh and load-more. onCreate binds
 * the views and loads page 1. myWallet sends the token and page number, then merges the result
 * into alllist, which the adapter displays. refreshtype, page and ismore are shared between the
 * listener and the response callback. The callback uses them to decide whether to clear or append,
 * which gesture to finish, and whether to roll the page back.
 */
package com.taltevo.icb.activity.wallet;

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
import com.taltevo.icb.adapter.WalletMingXiAdapter;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.MyWalletMXResult;
import com.taltevo.icb.listener.MyListener;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.view.PullToRefreshLayout;
import com.taltevo.icb.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明： 钱包明细
 */
public class MyPurseDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.content_view)
    PullableListView contentView;
    /**
     * 无数据时显示的内容
     */
    @BindView(R.id.ll_nothing_show)
    LinearLayout llNothingShow;
    /**
     * 下拉刷新加载
     */
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.activity_my_detail)
    LinearLayout activityMyDetail;
    @BindView(R.id.view_titlebar_line)
    View viewTitlebarLine;
    /**
     * 返回
     */
    @BindView(R.id.bar_btn_back)
    ImageButton barBtnBack;
    /**
     * 标题
     */
    @BindView(R.id.bar_text_title)
    TextView barTextTitle;
    /**
     * 编辑
     */
    @BindView(R.id.tv_bar_edit)
    TextView tvBarEdit;
    /**
     * 分享
     */
    @BindView(R.id.bar_share)
    ImageView barShare;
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
    /**
     * 0 marks the initial load, 1 a pull-to-refresh and 2 a load-more. It tells the callback which
     * gesture to finish.
     */
    private int refreshtype = 0;
    /**
     * One-based page index sent as pageIndex. A load-more raises it before the request goes out.
     */
    private int page = 1;
    /**
     * Set false when a page comes back empty. Load-more requests stop until a refresh resets it.
     */
    private boolean ismore = true;
    /**
     * Every entry loaded so far, across pages. The adapter is given this same list.
     */
    private List<MyWalletMXResult.MingXiBean> alllist = new ArrayList<>();
    private WalletMingXiAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initView,
        // or the fields are still null.
        setContentView(R.layout.activity_my_purse_detail);
        ButterKnife.bind(this);
        initView();
        // First request, with refreshtype 0 and page 1, so the response neither clears nor
        // finishes a gesture.
        myWallet();
    }

    private void initView() {
        barBtnBack.setOnClickListener(this);
        barTextTitle.setText("钱包明细");
        refreshView.setOnRefreshListener(new MyListener2());

    }

    //获取详细列表
    private void myWallet() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        params.put("pageIndex", page + "");
        showProgressDialog();
        // The response is handled through the callback below, and onFinish closes the progress
        // dialog opened above.
        addSubscription(apiStores.myWallet(params), new ApiCallback<MyWalletMXResult>() {
            @Override
            public void onSuccess(MyWalletMXResult model) {
                if (model.getStatus() == 200) {
                    // A refresh clears the old rows only after a successful response, so the
                    // previous list stays on screen if the request fails.
                    if (refreshtype == 1) {
                        refreshView.refreshFinish(0);
                        alllist.clear();
                    } else if (refreshtype == 2) {
                        refreshView.loadmoreFinish(0);
                    }
                    // An empty page, for example page 4 of a three-page history, marks the end of
                    // the data.
                    if (model.getData().size() == 0) {
                        ismore = false;
                    }
                    alllist.addAll(model.getData());
                    // Checks the combined list, so an empty later page still leaves earlier rows
                    // visible.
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
                    // Undoes the increment from onLoadMore. For example, a failed load of page 3
                    // puts page back to 2, so the next load-more asks for page 3 again.
                    if (refreshtype == 2) page--;
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
                if (refreshtype == 2) page--;
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void initData() {
        // Page 1, or any page while no adapter exists yet (the first load failed), builds a new
        // adapter. Later pages only pass the grown list to the existing adapter.
        if (page == 1 || adapter == null) {
            adapter = new WalletMingXiAdapter(alllist, this);
            contentView.setAdapter(adapter);
        } else {
            adapter.setlist(alllist);
        }
    }

    //刷新和加载更多
    class MyListener2 extends MyListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            super.onRefresh(pullToRefreshLayout);
            // Resets to the first page and re-enables load-more before reloading.
            refreshtype = 1;
            page = 1;
            ismore = true;
            myWallet();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            super.onLoadMore(pullToRefreshLayout);
            // Set even when no request follows, so the refresh type still records the last
            // gesture.
            refreshtype = 2;
            if (ismore) {
                page++;
                myWallet();
            } else {
                // No more data, so the load-more gesture is closed at once without a request.
                pullToRefreshLayout.loadmoreFinish(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back button is registered with this listener, and it closes the
        // screen.
        switch (v.getId()) {
            case R.id.bar_btn_back:
                finish();
                break;
        }
    }


}
