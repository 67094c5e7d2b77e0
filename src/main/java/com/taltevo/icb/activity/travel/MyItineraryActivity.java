/*
 * Shows the user's trips page by page, together with the invoice amount and the violation count,
 * and opens the invoice or violation screen when that value is nonzero. onCreate sets the layout,
 * initView creates the list and wires the listeners, and getMsg requests the current page with the
 * stored token. MyListener2 sets page, refreshtype and ismore before calling getMsg. The response
 * callback reads those fields to choose the finish call, decide whether to clear the list, and
 * decide whether to undo a page step. canfp and havewz come from each successful response and gate
 * onClick.
 */
package com.taltevo.icb.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltevo.icb.R;
import com.taltevo.icb.activity.invite.WeiZhangActivity;
import com.taltevo.icb.activity.invoice.MakeIinvoiceActivity;
import com.taltevo.icb.adapter.MyXingChengAdapter;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.XingchengListResult;
import com.taltevo.icb.listener.MyListener;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.view.PullToRefreshLayout;
import com.taltevo.icb.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的行程
 */
public class MyItineraryActivity extends BaseActivity implements View.OnClickListener{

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
    @BindView(R.id.tv_invoice_price)
    TextView tvInvoicePrice;
    @BindView(R.id.tv_illegal_num)
    TextView tvIllegalNum;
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
    @BindView(R.id.rl_make_invoce)
    RelativeLayout rlMakeInvoce;
    @BindView(R.id.ll_nothing_show)
    LinearLayout ll_nothing;
    @BindView(R.id.rl_myit_weizhang)
    RelativeLayout rl_weizhang;

    /**
     * Never reset after a request, so each response is handled in the mode set by the last
     * listener call. The starting value 0 makes the first response skip both finish calls.
     */
    private int refreshtype = 0;//0 初进行加载之，1下拉刷新，2加载更多

    /**
     * Sent as pageIndex. It starts at 1, goes back to 1 on pull-down refresh and rises by one for
     * each load-more request.
     */
    private int page = 1;

    /**
     * Set to false once a page comes back with no trips; while it is false, load-more finishes at
     * once without sending a request. Pull-down refresh sets it to true again.
     */
    private boolean ismore =true;

    private MyXingChengAdapter myXingChengAdapter;

    /**
     * Holds every trip loaded since the last successful refresh. It is created in initView and
     * handed to the adapter, so it must exist before the first response arrives.
     */
    private List<XingchengListResult.DataBean.UsagesBean> alllist;

    private String fpmoney;//开发票使用

    private boolean canfp;//判断是否可以开发票


    private boolean havewz;//判断是否有违章，有违章就可以点击
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_itinerary);

        // initView runs before getMsg because the response handler appends to alllist, which
        // initView creates.
        initView();

        getMsg();

    }

    private void initView() {
        barTextTitle.setText("我的行程");

        alllist = new ArrayList<>();

        rlMakeInvoce.setOnClickListener(this);
        barBtnBack.setOnClickListener(this);
        rl_weizhang.setOnClickListener(this);

        refreshView.setOnRefreshListener(new MyListener2());

    }

    private void getMsg() {
        Map<String,String> params = new HashMap<>();
        // The token is read from the shared preferences, with an empty string when none is stored;
        // pageIndex is page written as decimal text.
        params.put("token",preferences.getString("token",""));
        params.put("pageIndex",""+page);
        showProgressDialog();
        addSubscription(apiStores.MyTrip(params),new ApiCallback<XingchengListResult>(){
            @Override
            public void onSuccess(XingchengListResult model) {
                if(model.getStatus()==200){
                    fpmoney = ""+model.getData().getInvoiceAmount();
                    tvInvoicePrice.setText(model.getData().getInvoiceAmount()+"元");
                    tvIllegalNum.setText(model.getData().getIllegalAmount()+"次");


                    //金额为0的时候不能点
                    if(model.getData().getInvoiceAmount()==0){
                        canfp = false;
                    }else {
                        canfp = true;
                    }

                    if(model.getData().getIllegalAmount()==0){
                        havewz = false;
                    }else {
                        havewz = true;

                    }

                    // Example: after a pull-down, page is 1 and refreshtype is 1, so the old trips
                    // are dropped here and page 1 replaces them. After a load-more to page 2,
                    // refreshtype is 2, so the old trips stay and page 2 is appended below them.
                    if(refreshtype==1){//下拉刷新

                        refreshView.refreshFinish(0);
                        alllist.clear();

                    }else if(refreshtype==2){//上拉加载

                        refreshView.loadmoreFinish(0);
                    }
                    // An empty page marks the end of the data, so later load-more gestures stop
                    // sending requests.
                    if(model.getData().getUsages().size()==0){
                        ismore = false;
                    }
                    alllist.addAll(model.getData().getUsages());
                    //判断是否有行程
                    if(alllist.size()==0){
                        ll_nothing.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);

                    }else {
                        ll_nothing.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        initData();
                    }


                }else {
                    toastShow(model.getMessage());
                    // A failed load-more rolls page back: if page 2 fails, page returns to 1 and
                    // the next gesture asks for page 2 again.
                    if(refreshtype==2) page--;
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
                if(refreshtype==2) page--;

            }

            @Override
            public void onFinish() {

                dismissProgressDialog();

            }
        });
    }

    private void initData() {

        // Page 1, or any page while no adapter exists yet (the first load failed), builds a new
        // adapter around alllist. Later pages reuse that adapter.
        if(page==1||myXingChengAdapter==null){
            myXingChengAdapter = new MyXingChengAdapter(alllist,MyItineraryActivity.this);
            contentView.setAdapter(myXingChengAdapter);
        }else {
            // The adapter already wraps alllist, so this passes it the same list, now grown by the
            // new page's rows.
            myXingChengAdapter.setList(alllist);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_make_invoce://开发票
                // canfp stays false until a response reports a nonzero invoice amount, so taps
                // before that do nothing. fpmoney is passed on as the text form of that amount.
                if(canfp){
                    Intent intent = new Intent(MyItineraryActivity.this,MakeIinvoiceActivity.class);
                    intent.putExtra("fpmoney",fpmoney);
                    startActivity(intent);
                }


                break;
            case R.id.rl_myit_weizhang:
                // havewz comes only from the violation count in the last successful response; when
                // that count is 0 the tap is ignored.
                if(havewz){
                    Intent weiZhangIntent = new Intent(MyItineraryActivity.this, WeiZhangActivity.class);
                    startActivity(weiZhangIntent);
                }

                break;
            case R.id.bar_btn_back:
                finish();
                break;
        }
    }


    /**
     * 监听刷新
     */
    class MyListener2 extends MyListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            super.onRefresh(pullToRefreshLayout);
            // The old list is cleared only when the response arrives; page 1 and ismore are reset
            // here so that the request starts from the beginning.
            refreshtype = 1;
            page = 1;
            ismore = true;
            getMsg();
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            super.onLoadMore(pullToRefreshLayout);
            refreshtype = 2;
            // When ismore is false no request is sent, so the footer is finished directly here
            // because no response will call loadmoreFinish.
            if(ismore){
                page++;
                getMsg();
            }else {

                pullToRefreshLayout.loadmoreFinish(0);


            }

        }
    }
}
