/*
 * Shows the details of one trip passed in through the launching intent. Car model, plate, picture,
 * mileage, minutes and the fee breakdown are copied into text views. When the trip has at least
 * two coordinates, the first two are marked on a Baidu map, a walking route between them is
 * requested, and both points are reverse-geocoded into the start and end address lines. Route
 * results arrive in onGetWalkingRouteResult and are drawn with a custom overlay, while geocode
 * results arrive in an anonymous listener that chains the second lookup after the first. The app
 * bar's scroll offset feeds two handlers that flip title visibility flags, and the map and search
 * objects follow the activity lifecycle until onDestroy releases them.
 */
package com.taltevo.icb.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.taltevo.icb.R;
import com.taltevo.icb.activity.offer.MyOfferActivity;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.XingchengListResult;
import com.taltevo.icb.utils.WalkingRouteOverlay;
import com.squareup.picasso.Picasso;

/**
 * Serves as click listener for the back button and the coupon row, and as route-plan listener; of
 * the route callbacks only the walking one does any work.
 */
public class XingChengDetailNewActivity extends BaseActivity implements View.OnClickListener, OnGetRoutePlanResultListener {

    private RoutePlanSearch mSearch = null;    // 搜索模块，也可去掉地图模块独立使用
    private BaiduMap mBaiduMap;
    private GeoCoder mSearchgc = null; // 搜索模块，也可去掉地图模块独立使用

    /**
     * Trip record read from the intent extra "data" in onCreate; every view and map step reads
     * from it, so it must be set before initView runs.
     */
    private XingchengListResult.DataBean.UsagesBean data;

    private TextView tv_start;

    private TextView tv_end;

    private TextView tv_cartype;

    private TextView tv_carnum;
    private ImageView iv_car;
    private ImageButton mBtnBack;
    private TextView mTextTitle;

    private TextView tv_lc;

    private TextView tv_sc;

    private TextView tv_lcf;

    private TextView tv_scf;

    private TextView tv_cfhj;

    private TextView tv_yhq;

    private TextView tv_qbye;
    private LinearLayout ll_yhq;

    private TextView tv_sf;

    /**
     * True when the trip has at least two coordinates; gates the markers, the route search and the
     * geocoding in initData.
     */
    private boolean ishavelj=false;

    private MapView mapView;
    private WalkingRouteOverlay overlay;// 用于显示地图路线

    /**
     * Reverse-geocode step counter: at 1 the next result is taken as the start address, after
     * which the listener increments it and asks for the end address; every later result fills the
     * end line.
     */
    int type=1;

    /**
     * Collapse fraction (0 to 1) at or above which the toolbar title flag turns on; also reused as
     * the map's parallax multiplier.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    /**
     * Collapse fraction at or above which the title container flag turns off.
     */
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;

    private AppBarLayout mAblAppBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xing_cheng_detail_new);

        // The extra must be present and must carry a coordinate list, because the size check below
        // dereferences both.
        data = (XingchengListResult.DataBean.UsagesBean) getIntent().getSerializableExtra("data");

        // With 0 or 1 coordinates no route can be drawn, so the map gets no markers and the
        // address lines keep their layout text.
        if (data.getCoordinates().size()<2){
            ishavelj=false;
        }else {
            ishavelj=true;
        }

        // initView must run before initData, because initData adds markers to mBaiduMap and writes
        // to tv_start and tv_end, which initView assigns.
        initView();
        initData();
    }

    private void initView() {
        mAblAppBar = (AppBarLayout) findViewById(R.id.appbar);
        mBtnBack = (ImageButton) findViewById(R.id.bar_btn_back);
        mTextTitle = (TextView) findViewById(R.id.bar_text_title);
        mTextTitle.setText("行程详情");
        mBtnBack.setOnClickListener(this);
        tv_start = (TextView) findViewById(R.id.tv_xcdetail_start);
        tv_end = (TextView) findViewById(R.id.tv_xcdetail_end);
        tv_cartype = (TextView) findViewById(R.id.tv_xcdetail_cartype);
        tv_cartype.setText(data.getCarModel());
        tv_carnum = (TextView) findViewById(R.id.tv_xcdetail_carnum);
        tv_carnum.setText(data.getPlateNumber());
        iv_car = (ImageView) findViewById(R.id.iv_xcdetail_carpic);

        // Only exceptions thrown while the Picasso request is built are caught; a load that fails
        // later, asynchronously, leaves the image view visible.
        try{
            Picasso.with(this).load(data.getCarPicture()).into(iv_car);
        }catch (Exception e){
            iv_car.setVisibility(View.GONE);
        }

        tv_lc = (TextView) findViewById(R.id.tv_xcdetail_lc);
        // Values are concatenated as returned with unit suffixes; the amount lines below prefix a
        // yuan sign, and the coupon line adds a leading minus, so a coupon of 5 shows as -¥5.
        tv_lc.setText(data.getMileage() + "公里");
        tv_sc = (TextView) findViewById(R.id.tv_xcdetail_sc);
        tv_sc.setText(data.getMinutes() + "分钟");
        tv_lcf = (TextView) findViewById(R.id.tv_xcdetail_lcf);
        tv_lcf.setText("¥" + data.getMileageCost());
        tv_scf = (TextView) findViewById(R.id.tv_xcdetail_scf);
        tv_scf.setText("¥" + data.getMinutesCost());
        tv_cfhj = (TextView) findViewById(R.id.tv_xcdetail_cfhj);
        tv_cfhj.setText("¥" + data.getTotalAmount());
        tv_yhq = (TextView) findViewById(R.id.tv_xcdetail_yhq);
        tv_yhq.setText("-¥" + data.getCouponAmount());
        tv_qbye = (TextView) findViewById(R.id.tv_xcdetail_qbye);
        tv_qbye.setText("¥" + data.getWalletAmount());
        tv_sf = (TextView) findViewById(R.id.tv_xcdetail_sf);
        tv_sf.setText("¥" + data.getPayAmount());
        ll_yhq= (LinearLayout) findViewById(R.id.ll_xcdetail_yhq);
        ll_yhq.setOnClickListener(this);


        mapView = (MapView) findViewById(R.id.detail_map);
        mapView.showZoomControls(false);
        mBaiduMap = mapView.getMap();
        mapView.showScaleControl(false);
        // 去掉缩放地图上的缩放按钮图标
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        mAblAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Converts the offset into a collapse fraction: an offset of -150 with a scroll
                // range of 300 gives 0.5, which passes the 0.3 container threshold but not the 0.9
                // title threshold. A zero scroll range makes this float division yield NaN or
                // infinity.
                int maxScroll = appBarLayout.getTotalScrollRange();
                float percentage = (float) Math.abs(verticalOffset) / maxScroll;

                handleAlphaOnTitle(percentage);
                handleToolbarTitleVisibility(percentage);
            }
        });

        initParallaxValues();

    }

    private void initData() {

        // The route search gets its listener before any query is sent, so the walking result
        // reaches onGetWalkingRouteResult; both search objects are created even when there is no
        // route, which onDestroy relies on.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        mSearchgc = GeoCoder.newInstance();
        if(ishavelj){
            // Coordinate 0 is treated as the start and coordinate 1 as the end; any further
            // coordinates are ignored.
            LatLng latLng = new LatLng(data.getCoordinates().get(0).getLat(), data.getCoordinates().get(0).getLng());
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.shi);
            //在地图上添加Marker，并显示
            MarkerOptions option = new MarkerOptions()
                    .icon(bitmap)
                    .position(latLng);

            mBaiduMap.addOverlay(option);

            LatLng latLngend = new LatLng(data.getCoordinates().get(1).getLat(), data.getCoordinates().get(1).getLng());
            BitmapDescriptor bitmapend = BitmapDescriptorFactory
                    .fromResource(R.mipmap.zhong);
            //在地图上添加Marker，并显示
            MarkerOptions optionend = new MarkerOptions()
                    .icon(bitmapend)
                    .position(latLngend);
            mBaiduMap.addOverlay(optionend);

            PlanNode stNode = PlanNode.withLocation(new LatLng(data.getCoordinates().get(0).getLat(), data.getCoordinates().get(0).getLng()));
            PlanNode enNode = PlanNode.withLocation(new LatLng(data.getCoordinates().get(1).getLat(), data.getCoordinates().get(1).getLng()));

            // Asynchronous; the route comes back through onGetWalkingRouteResult and is drawn over
            // the start and end markers already added.
            mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));

            // Queries the start address first; the listener attached next handles this result and
            // depends on type still being 1 so that it lands in tv_start.
            mSearchgc.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(data.getCoordinates().get(0).getLat(), data.getCoordinates().get(0).getLng())));
            mSearchgc.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    //获取地理编码结果
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    //获取反向地理编码结果

                    if(type==1){
                        // The start address is written, type moves to 2, and the end point is
                        // queried from inside this callback, so the two lookups run one after
                        // another rather than in parallel.
                        tv_start.setText(reverseGeoCodeResult.getAddress());
                        type++;
                        mSearchgc.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(data.getCoordinates().get(1).getLat(), data.getCoordinates().get(1).getLng())));
                    }else {
                        // Reached for the second result and for any further one, since type is
                        // never reset.
                        tv_end.setText(reverseGeoCodeResult.getAddress());
                    }

                }
            });
        }
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_xcdetail_yhq:
                Intent intent = new Intent(this, MyOfferActivity.class);

                startActivity(intent);
                break;
            case R.id.bar_btn_back:
                finish();
                break;


        }
    }

    /**
     * Walking route overlay with the app's line colour and its own icons for the start, end and
     * step markers; created for each successful walking result.
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public int getLineColor() {
            return getResources().getColor(R.color.color_ljgh);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            // Start and terminal share one point icon; the distinct start and end look comes from
            // the shi and zhong markers added in initData.
            return BitmapDescriptorFactory
                    .fromResource(R.mipmap.point);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory
                    .fromResource(R.mipmap.point);
        }


        @Override
        public BitmapDescriptor getNoteMarker() {
            return BitmapDescriptorFactory
                    .fromResource(R.mipmap.note_point);
        }


    }
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        // A missing or failed result ends here with the toast, so nothing is drawn.
        if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            toastShow("抱歉，路径规划错误");
            return;
        }
        if (walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            toastShow("抱歉，路径规划错误");
            return;
        }
        if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {

            // Only the first route line is shown even when the search returns several.
            WalkingRouteLine route = walkingRouteResult.getRouteLines().get(0);
            overlay = new MyWalkingRouteOverlay(mBaiduMap);

            // The overlay also acts as the map's marker click listener, replacing any earlier one.
            mBaiduMap.setOnMarkerClickListener(overlay);

            overlay.setData(route);
            overlay.addToMap();
            // zoomToSpan runs after addToMap so the camera frames the drawn route.
            overlay.zoomToSpan();
        }

    }

    /**
     * Only a walking search is ever issued, so this and the other non-walking route callbacks are
     * left empty.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    protected void onPause() {
        // The map view's pause and resume are forwarded alongside the activity's own lifecycle
        // calls.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // mapView is nulled only after its own onDestroy; both search objects are released here
        // because initData always creates them.
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        mSearch.destroy();
        mSearchgc.destroy();
        super.onDestroy();
    }

    /**
     * 给CoordinateLayout中元素添加缩放比例
     */
    private void initParallaxValues() {
        // The cast requires the map's parent to be a CollapsingToolbarLayout; the 0.9 title
        // threshold is reused as the map's parallax multiplier.
        CollapsingToolbarLayout.LayoutParams mapLayoutParams = (CollapsingToolbarLayout.LayoutParams) mapView
                .getLayoutParams();
        mapLayoutParams.setParallaxMultiplier(PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR);
        mapView.setLayoutParams(mapLayoutParams);

    }

    /**
     * Flips mIsTheTitleVisible at the 0.9 threshold, so 0.95 sets it true and 0.5 sets it false;
     * only the flag changes and no view is updated.
     */
    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if (!mIsTheTitleVisible) {
                mIsTheTitleVisible = true;
            }
        } else {
            if (mIsTheTitleVisible) {
                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * Same pattern, inverted, at the 0.3 threshold: a fraction of 0.3 or more marks the title
     * container hidden, anything below marks it visible.
     */
    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if (mIsTheTitleContainerVisible) {
                mIsTheTitleContainerVisible = false;
            }
        } else {
            if (!mIsTheTitleContainerVisible) {
                mIsTheTitleContainerVisible = true;
            }
        }
    }


}
