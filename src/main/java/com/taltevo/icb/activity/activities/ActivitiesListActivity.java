/*
 * Shows a pull-to-refresh list of activities fetched from the API, and swaps in a "nothing to
 * show" panel when no items have been collected. onCreate binds the views, wires the back button
 * and the refresh listener, then issues the first request. Each successful response is appended to
 * alllist, which then feeds the list adapter. The refresh listener and the response callback share
 * refreshtype, page and ismore, so the listener sets them before getMsg runs.
 */
package com.taltevo.icb.activity.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevo.icb.R;
import com.taltevo.icb.adapter.HDListAdapter;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.HDListResult;
import com.taltevo.icb.listener.MyListener;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.view.PullToRefreshLayout;
import com.taltevo.icb.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bar_btn_back)
    ImageButton barBtnBack;
    @BindView(R.id.bar_text_title)
    TextView barTextTitle;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.content_view)
    PullableListView contentView;
    @BindView(R.id.ll_nothing_show)
    LinearLayout llNothingShow;

    private HDListAdapter adapter;
    /**
     * 0 means the first load, 1 a pull-down refresh and 2 a load-more; onSuccess reads it to pick
     * which spinner to stop and whether to clear old items.
     */
    private int refreshtype = 0;
    /**
     * While this is 1, initData builds and attaches a new adapter; any other value passes the list
     * to the existing adapter.
     */
    private int page = 1;
    /**
     * Set to false when a response brings no items; onRefresh resets it to true.
     */
    private boolean ismore = true;
    /**
     * Collects items across responses and is cleared only when a refresh succeeds, so a failed
     * refresh leaves the old items on screen.
     */
    private List<HDListResult.DataBean> alllist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_list);
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
        getMsg();
    }

    private void initView() {
        barBtnBack.setOnClickListener(this);
        barTextTitle.setText("活动");
        refreshView.setOnRefreshListener(new MyListener2());
    }

    private void getMsg() {
        showProgressDialog();
        addSubscription(apiStores.GetActivitys(), new ApiCallback<HDListResult>() {
            @Override
            public void onSuccess(HDListResult model) {
                if (model.getStatus() == 200) {
                    // The clear waits for a successful refresh response, so refreshed data
                    // replaces the old list instead of being appended to it.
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
                    // Checks the collected list rather than the batch: a first load returning 0
                    // items shows the empty panel, but an empty batch after earlier items keeps
                    // the list visible.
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

    private void initData() {
        if (page == 1) {
            // With page reset to 1 on refresh, every refresh attaches a fresh adapter.
            adapter = new HDListAdapter(alllist, this);
            contentView.setAdapter(adapter);

        } else {
            adapter.setlist(alllist);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_btn_back:
                finish();
                break;
        }
    }

    class MyListener2 extends MyListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            super.onRefresh(pullToRefreshLayout);
            // Set before getMsg so the callback stops the refresh spinner and clears the old
            // items.
            refreshtype = 1;
            page = 1;
            ismore = true;
            getMsg();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            super.onLoadMore(pullToRefreshLayout);
            refreshtype = 2;
            // Load-more stops the spinner right away without sending a request, whatever ismore
            // holds.
            if (ismore) {
                pullToRefreshLayout.loadmoreFinish(0);
            } else {
                pullToRefreshLayout.loadmoreFinish(0);
            }
        }
    }
}
