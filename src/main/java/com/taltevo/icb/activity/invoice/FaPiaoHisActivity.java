/*
 * Shows the user's invoice history as a paged list with pull-to-refresh and pull-to-load-more.
 * onCreate sets up the title bar and listeners, then getMsg requests page 1. Each good response is
 * appended to alllist and handed to the adapter through initData; when nothing has loaded, an
 * empty-state layout replaces the list. The refresh listener sets refreshtype, page and ismore
 * before calling getMsg. The callback reads them to decide whether to clear the list, which pull
 * animation to finish and whether to roll the page back.
 */
package com.taltevo.icb.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltevo.icb.R;
import com.taltevo.icb.adapter.KPHisItemAdapter;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.KPHisResult;
import com.taltevo.icb.listener.MyListener;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.view.PullToRefreshLayout;
import com.taltevo.icb.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开发票的记录 activity
 */
public class FaPiaoHisActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bar_btn_back)
    ImageButton barBtnBack;
    @BindView(R.id.bar_text_title)
    TextView barTextTitle;

    @BindView(R.id.content_view)
    PullableListView contentView;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.ll_nothing_show)
    LinearLayout ll_nothing;

    private KPHisItemAdapter adapter;
    /**
     * 0 is the first load from onCreate, which neither clears the list nor finishes a pull
     * animation.
     */
    private int refreshtype = 0; //1为刷新 2为加载更多
    /**
     * One-based page index sent as pageIndex; it is raised before each load-more request and
     * lowered again when that request fails.
     */
    private int page = 1;
    /**
     * Becomes false after a page returns no items, so later load-more pulls skip the request; a
     * refresh sets it back to true.
     */
    private boolean ismore = true;
    private List<KPHisResult.DataBean> alllist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_piao_his);
        initView();
        getMsg();
    }

    private void initView() {
        barBtnBack.setOnClickListener(this);
        barTextTitle.setText("开票记录");
        refreshView.setOnRefreshListener(new MyListener2());
        // A row opens the invoice detail, which nothing else starts.
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(FaPiaoHisActivity.this, InvoiceDetailsActivity.class));
            }
        });
    }

    private void getMsg() {
        Map<String, String> params = new HashMap<String, String>();
        // A missing token is sent as an empty string rather than left out.
        params.put("token", preferences.getString("token", ""));
        params.put("pageIndex", page + "");
        showProgressDialog();
        addSubscription(apiStores.InvoiceHistory(params), new ApiCallback<KPHisResult>() {
            @Override
            public void onSuccess(KPHisResult model) {
                // For a refresh, the list is cleared only after a status-200 response, so a failed
                // or rejected refresh keeps the rows already shown.
                if (model.getStatus() == 200) {
                    if (refreshtype == 1) {
                        refreshView.refreshFinish(0);
                        alllist.clear();
                    } else if (refreshtype == 2) {
                        refreshView.loadmoreFinish(0);
                    }
                    if (model.getData().size() == 0)
                        ismore = false;
                    alllist.addAll(model.getData());

                    // A load-more page with zero items sets ismore false and adds nothing, but a
                    // list that already has rows still passes through initData and stays visible.
                    if (alllist.size() == 0) {
                        ll_nothing.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    } else {
                        ll_nothing.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        initData();
                    }
                } else {
                    toastShow(model.getMessage());
                    // Undoes the increment from onLoadMore: a failed request for page 3 leaves
                    // page at 2, so the next pull asks for page 3 again.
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
        // Page 1 (the first load or a refresh), or any page while no adapter exists yet (the first
        // load failed), builds a fresh adapter. Later pages hand the grown list to the existing
        // adapter.
        if (page == 1 || adapter == null) {
            adapter = new KPHisItemAdapter(alllist, this);
            contentView.setAdapter(adapter);
        } else {
            adapter.setlist(alllist);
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
            refreshtype = 1;
            page = 1;
            ismore = true;
            getMsg();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            super.onLoadMore(pullToRefreshLayout);
            refreshtype = 2;
            if (ismore) {
                page++;
                getMsg();
            } else {
                // With no more pages, the pull animation ends at once and page is left unchanged,
                // so no request is sent.
                pullToRefreshLayout.loadmoreFinish(0);
            }
        }
    }
}
