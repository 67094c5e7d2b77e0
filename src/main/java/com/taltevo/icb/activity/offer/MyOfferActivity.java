/*
 * Shows the user's coupons on three swipeable tabs, in the order usable, used and expired, each
 * holding a pull-to-refresh list with an empty-state view. getMsg loads all three lists in one
 * request at start-up and builds the adapters through initData. After that, a pull-down or
 * load-more on a tab goes through MyListener2, which picks AvailablePackage, UnavailablePackage or
 * ExpiredPackage by currentPage. Each tab has its own page number, request type and more-pages
 * flag, which the listener sets before a request and the request callbacks read when the response
 * arrives. When the screen is opened with isFromPay, tapping a usable coupon returns its id to the
 * caller.
 */
package com.taltevo.icb.activity.offer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltevo.icb.R;
import com.taltevo.icb.adapter.MyCouponAdapter;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.CouponRefreshResult;
import com.taltevo.icb.data.CouponResult;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.listener.MyListener;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOfferActivity extends BaseActivity implements View.OnClickListener{
    /**
     * The binder assigns these fields directly from its own class in the same package, so they
     * cannot be private.
     */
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

    /**
     * line1 to line3 are the indicator strips under the tab headers rlOffer1 to rlOffer3;
     * disCheckLine colours the one that matches the selected page.
     */
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rl_offer1)
    RelativeLayout rlOffer1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.rl_offer2)
    RelativeLayout rlOffer2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.rl_offer3)
    RelativeLayout rlOffer3;
    @BindView(R.id.offer_viewpage)
    ViewPager offerViewpage;
    /**
     * These views belong to the three pages inflated in initView, not to the activity layout,
     * which is why they are looked up by hand instead of bound.
     */
    private ListView expiredCoupon;
    private ListView usableCoupon;
    private ListView usedCoupon;
    private PullToRefreshLayout pullToRefreshExpiredList;
    private PullToRefreshLayout pullToRefreshUsableList;
    private PullToRefreshLayout pullToRefreshUsedList;
    /**
     * The request type is 1 for a pull-down refresh and 2 for load-more; the callbacks use it to
     * decide whether to clear the list and which finish call to make. Pages count from 1, and a
     * false Ismore flag makes load-more finish without sending a request.
     */
    private int expiredRefreshtype = 0;
    private int expiredPage = 1;
    private boolean expiredIsmore = true;
    private int usableRefreshtype = 0;
    private int usablePage = 1;
    private boolean usableIsmore = true;
    private int usedRefreshtype = 0;
    private int usedPage = 1;
    private boolean usedIsmore = true;
    /**
     * Each adapter keeps the list object it was built with, and initData passes these same fields
     * back in through setList.
     */
    private List<CouponResult.CouponList.UsableBean> expiredList = new ArrayList<>();
    private List<CouponResult.CouponList.UsableBean> usableList = new ArrayList<>();
    private List<CouponResult.CouponList.UsableBean> usedList = new ArrayList<>();
    private MyCouponAdapter expiredAdapter;
    private MyCouponAdapter usableAdapter;
    private MyCouponAdapter usedAdapter;
    /**
     * A single value shared by all three adapters. Whichever response arrived last overwrites it.
     */
    private String description;
    /**
     * Each empty-state view is shown in place of its refresh layout when that tab's list is empty.
     */
    private LinearLayout expiredNothing;
    private LinearLayout usableNothing;
    private LinearLayout usedNothing;
    /**
     * Index of the selected tab, kept by disCheckLine. MyListener2 reads it to decide which
     * request to send.
     */
    private int currentPage = 0;
    /**
     * Read from the intent extras. When true, a tap on a usable coupon ends the screen with that
     * coupon as the result.
     */
    private boolean isFromPay = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_offer);
        // Extras can be null when the activity is started without any, so the flag stays false in
        // that case.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            isFromPay = bundle.getBoolean("isFromPay",false);
        }
        initView();
    }

    /**
     * Pages are added as usable, used, expired, which makes them indices 0, 1 and 2. The onClick
     * cases, disCheckLine and the branches in MyListener2 all depend on that order. All three
     * pages come from the same my_coupon layout, so the same ids are looked up inside each
     * inflated view.
     */
    private void initView() {
        barBtnBack.setOnClickListener(this);
        rlOffer1.setOnClickListener(this);
        rlOffer2.setOnClickListener(this);
        rlOffer3.setOnClickListener(this);
        barTextTitle.setText("我的优惠");
        List<View> mList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        View usableView = inflater.inflate(R.layout.my_coupon,null);
        usableCoupon = (ListView) usableView.findViewById(R.id.content_view);
        // The used and expired lists get no item listener here. position is used directly as an
        // index into usableList.
        usableCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if(isFromPay){
                    Intent data = new Intent();
                    data.putExtra("couponId",usableList.get(position).getId());
                    // The caller gets result code 886 with the chosen coupon's id in the couponId
                    // extra.
                    setResult(886,data);
                    finish();
                }
            }
        });
        pullToRefreshUsableList= (PullToRefreshLayout) usableView.findViewById(R.id.refresh_view);
        // Each page gets its own MyListener2, but every instance acts on currentPage, not on the
        // layout that raised the event.
        pullToRefreshUsableList.setOnRefreshListener(new MyListener2());
        usableNothing = (LinearLayout)usableView.findViewById(R.id.ll_nothing_show);
        View usedView = inflater.inflate(R.layout.my_coupon,null);
        usedCoupon = (ListView) usedView.findViewById(R.id.content_view);
        pullToRefreshUsedList= (PullToRefreshLayout) usedView.findViewById(R.id.refresh_view);
        pullToRefreshUsedList.setOnRefreshListener(new MyListener2());
        usedNothing = (LinearLayout)usedView.findViewById(R.id.ll_nothing_show);
        View expiredView = inflater.inflate(R.layout.my_coupon,null);
        expiredCoupon = (ListView) expiredView.findViewById(R.id.content_view);
        pullToRefreshExpiredList= (PullToRefreshLayout) expiredView.findViewById(R.id.refresh_view);
        pullToRefreshExpiredList.setOnRefreshListener(new MyListener2());
        expiredNothing = (LinearLayout) expiredView.findViewById(R.id.ll_nothing_show);
        mList.add(usableView);
        mList.add(usedView);
        mList.add(expiredView);
        MyPagerAdapter adapter = new MyPagerAdapter(mList);
        offerViewpage.setAdapter(adapter);
        // The adapter also listens for page changes, so swiping moves the indicator and updates
        // currentPage.
        offerViewpage.setOnPageChangeListener(adapter);
        // The adapters are created when this first request succeeds with data, or else by the
        // first tab request that does.
        getMsg();
    }

    @Override
    public void onClick(View view) {
        // A tab tap only moves the pager; the indicator and currentPage then change through
        // onPageSelected.
        switch (view.getId()){
            case R.id.rl_offer1:
                offerViewpage.setCurrentItem(0);
                break;
            case R.id.rl_offer2:
                offerViewpage.setCurrentItem(1);
                break;
            case R.id.rl_offer3:
                offerViewpage.setCurrentItem(2);
                break;
            case R.id.bar_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * flg 0 builds all three adapters, as does any flg while they do not exist yet (the first load
     * failed). 1, 2 and 3 refresh usable, used and expired. The adapter type codes differ: expired
     * 1, usable 2, used 3.
     */
    private void initData(int flg) {
        if(flg == 0 || usableAdapter == null){
            // For example, if the first getMsg failed and the user then pulls tab 0,
            // AvailablePackage calls initData(1), which lands here and builds all three adapters,
            // two of them over lists that are still empty.
            expiredAdapter = new MyCouponAdapter(this,expiredList,1,description);
            expiredCoupon.setAdapter(expiredAdapter);
            usableAdapter = new MyCouponAdapter(this,usableList,2,description);
            usableCoupon.setAdapter(usableAdapter);
            usedAdapter = new MyCouponAdapter(this,usedList,3,description);
            usedCoupon.setAdapter(usedAdapter);
        }else if(flg == 1){
            usableAdapter.setList(usableList,description);
        }else if(flg == 2){
            usedAdapter.setList(usedList,description);
        }else if(flg == 3){
            expiredAdapter.setList(expiredList,description);
        }
    }

    /**
     * Holds the three pages built in initView. instantiateItem adds a page's existing view and
     * destroyItem removes it, so an offscreen page keeps its list state. isViewFromObject can
     * compare by identity because instantiateItem returns the view itself as the key.
     */
    class MyPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        private List<View> mList;

        public MyPagerAdapter(List<View> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mList.get(position), 0);
            return mList.get(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            disCheckLine(position);
        }
    }

    /**
     * First resets all three strips to white, then colours the selected one. For example, position
     * 1 leaves line1 and line3 white and colours line2. A position outside 0 to 2 leaves all three
     * white but is still stored in currentPage.
     */
    private void disCheckLine(int position){
        currentPage = position;
        line1.setBackgroundColor(getResources().getColor(R.color.bg_main_white));
        line2.setBackgroundColor(getResources().getColor(R.color.bg_main_white));
        line3.setBackgroundColor(getResources().getColor(R.color.bg_main_white));
        if(position == 0){
            line1.setBackgroundColor(getResources().getColor(R.color.bg_title_total));
        } else if (1==position) {
            line2.setBackgroundColor(getResources().getColor(R.color.bg_title_total));
        } else if (2==position) {
            line3.setBackgroundColor(getResources().getColor(R.color.bg_title_total));
        }
    }

    /**
     * One request returns all three lists. Fewer than 10 entries in a list clears that tab's more
     * flag. For example, 7 usable coupons set usableIsmore to false, so a later load-more on tab 0
     * only finishes the spinner. An empty list also hides its refresh layout and shows the
     * empty-state view. A status other than 200 shows the status and message in a toast, and null
     * data leaves the lists and adapters as they were. The progress dialog opened here is closed
     * in onFinish.
     */
    public void getMsg() {
        Map<String, String> params = new HashMap<>();
        params.put("token",preferences.getString("token",""));
        showProgressDialog();
        addSubscription(apiStores.MyPackage(params), new ApiCallback<CouponResult>() {
            @Override
            public void onSuccess(CouponResult model) {
                if (model.getStatus() == 200){
                    if (model.getData() != null){
                        // The list fields are replaced with the lists from the response, so the
                        // adapters built by initData(0) hold these new objects.
                        expiredList = model.getData().getExpired();
                        if(expiredList.size()<10){
                            expiredIsmore = false;
                            if(expiredList.size() == 0 ){
                                expiredNothing.setVisibility(View.VISIBLE);
                                pullToRefreshExpiredList.setVisibility(View.GONE);
                            }
                        }
                        usableList = model.getData().getUsable();
                        if(usableList.size()<10){
                            usableIsmore = false;
                            if(usableList.size() == 0 ){
                                usableNothing.setVisibility(View.VISIBLE);
                                pullToRefreshUsableList.setVisibility(View.GONE);
                            }
                        }
                        usedList = model.getData().getUsed();
                        if(usedList.size()<10){
                            usedIsmore = false;
                            if(usedList.size() == 0 ){
                                usedNothing.setVisibility(View.VISIBLE);
                                pullToRefreshUsedList.setVisibility(View.GONE);
                            }
                        }
                        description = model.getData().getDescription();
                        initData(0);
                    }
                }else {
                    toastShow(model.getStatus()+","+model.getMessage());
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
     * A refresh resets the current tab to page 1, sets its type to 1 and sets its more flag back
     * to true before requesting. Load-more sets the type to 2 and advances the page only while the
     * more flag holds. Otherwise, like a currentPage outside 0 to 2, it just calls the matching
     * finish method with 0.
     */
    class MyListener2 extends MyListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            super.onRefresh(pullToRefreshLayout);
            if(currentPage== 0){
                usableRefreshtype = 1;
                usablePage = 1;
                usableIsmore = true;
                AvailablePackage();
            } else if(currentPage==1){
                usedRefreshtype = 1;
                usedPage = 1;
                usedIsmore = true;
                UnavailablePackage();
            }else if(currentPage == 2){
                expiredRefreshtype = 1;
                expiredPage = 1;
                expiredIsmore = true;
                ExpiredPackage();
            }else{
                pullToRefreshLayout.refreshFinish(0);
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            super.onLoadMore(pullToRefreshLayout);
            if(currentPage== 0){
                usableRefreshtype = 2;
                if (usableIsmore) {
                    usablePage++;
                    AvailablePackage();
                } else {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
            }else if (currentPage == 1){
                usedRefreshtype = 2;
                if (usedIsmore) {
                    usedPage++;
                    UnavailablePackage();
                } else {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
            }else if(currentPage==2){
                expiredRefreshtype = 2;
                if (expiredIsmore) {
                    expiredPage++;
                    ExpiredPackage();
                } else {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
            }else {
                pullToRefreshLayout.loadmoreFinish(0);
            }
        }
    }

    /**
     * Requests one page of usable coupons, using the token and usablePage. On status 200, type 1
     * ends the refresh and clears the list, then the page is appended, while type 2 ends the
     * load-more and appends. An empty page clears usableIsmore. On a failure or another status, a
     * load-more steps the page back. For example, usablePage goes from 2 to 3 for the request and
     * falls back to 2, so the next attempt asks for page 3 again.
     */
    private void AvailablePackage() {
        Map<String, String> params = new HashMap<>();
        params.put("token",preferences.getString("token",""));
        params.put("pageIndex",""+usablePage);
        showProgressDialog();
        addSubscription(apiStores.AvailablePackage(params), new ApiCallback<HttpResponse<CouponRefreshResult>>() {
            @Override
            public void onSuccess(HttpResponse<CouponRefreshResult> model) {
                if (model.getStatus() == 200){
                    if (usableRefreshtype == 1) {
                        pullToRefreshUsableList.refreshFinish(0);
                        usableList.clear();
                    } else if (usableRefreshtype == 2) {
                        pullToRefreshUsableList.loadmoreFinish(0);
                    }
                    if(model.getData().getList().size() == 0){
                        usableIsmore = false;
                    }
                    usableList.addAll(model.getData().getList());
                    // The adapter is refreshed only when the list is non-empty. An empty result
                    // shows the empty-state view instead, and the description is left unchanged.
                    if(usableList.size() == 0 ){
                        usableNothing.setVisibility(View.VISIBLE);
                        pullToRefreshUsableList.setVisibility(View.GONE);
                    }else{
                        usableNothing.setVisibility(View.GONE);
                        pullToRefreshUsableList.setVisibility(View.VISIBLE);
                        description = model.getData().getDescription();
                        initData(1);
                    }
                }else {
                    toastShow(model.getMessage());
                    if (usableRefreshtype == 2) usablePage--;
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
                if (usableRefreshtype == 2) usablePage--;
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Does the same as AvailablePackage for the used tab, index 1, with usedPage and usedIsmore,
     * and finishes with initData(2).
     */
    private void UnavailablePackage() {
        Map<String, String> params = new HashMap<>();
        params.put("token",preferences.getString("token",""));
        params.put("pageIndex",""+usedPage);
        showProgressDialog();
        addSubscription(apiStores.UnavailablePackage(params), new ApiCallback<HttpResponse<CouponRefreshResult>>() {
            @Override
            public void onSuccess(HttpResponse<CouponRefreshResult> model) {
                if (model.getStatus() == 200){
                    if (usedRefreshtype == 1) {
                        pullToRefreshUsedList.refreshFinish(0);
                        usedList.clear();
                    } else if (usedRefreshtype == 2) {
                        pullToRefreshUsedList.loadmoreFinish(0);
                    }
                    if(model.getData().getList().size() == 0){
                        usedIsmore = false;
                    }
                    usedList.addAll(model.getData().getList());
                    if(usedList.size() == 0 ){
                        usedNothing.setVisibility(View.VISIBLE);
                        pullToRefreshUsedList.setVisibility(View.GONE);
                    }else{
                        usedNothing.setVisibility(View.GONE);
                        pullToRefreshUsedList.setVisibility(View.VISIBLE);
                        description = model.getData().getDescription();
                        initData(2);
                    }
                }else {
                    toastShow(model.getMessage());
                    if (usedRefreshtype == 2) usedPage--;
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
                if (usedRefreshtype == 2) usedPage--;
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Does the same as AvailablePackage for the expired tab, index 2, with expiredPage and
     * expiredIsmore, and finishes with initData(3).
     */
    private void ExpiredPackage() {
        Map<String, String> params = new HashMap<>();
        params.put("token",preferences.getString("token",""));
        params.put("pageIndex",""+expiredPage);
        showProgressDialog();
        addSubscription(apiStores.ExpiredPackage(params), new ApiCallback<HttpResponse<CouponRefreshResult>>() {
            @Override
            public void onSuccess(HttpResponse<CouponRefreshResult> model) {
                if (model.getStatus() == 200){
                    if (expiredRefreshtype == 1) {
                        pullToRefreshExpiredList.refreshFinish(0);
                        expiredList.clear();
                    } else if (expiredRefreshtype == 2) {
                        pullToRefreshExpiredList.loadmoreFinish(0);
                    }
                    // One empty page ends load-more for this tab until a pull-down refresh sets
                    // expiredIsmore back to true.
                    if(model.getData().getList().size() == 0){
                        expiredIsmore = false;
                    }
                    expiredList.addAll(model.getData().getList());
                    if(expiredList.size() == 0 ){
                        expiredNothing.setVisibility(View.VISIBLE);
                        pullToRefreshExpiredList.setVisibility(View.GONE);
                    }else{
                        expiredNothing.setVisibility(View.GONE);
                        pullToRefreshExpiredList.setVisibility(View.VISIBLE);
                        description = model.getData().getDescription();
                        initData(3);
                    }
                }else {
                    toastShow(model.getMessage());
                    if (expiredRefreshtype == 2) expiredPage--;
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
                if (expiredRefreshtype == 2) expiredPage--;
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


}
