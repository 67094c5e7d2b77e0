/*
 * Shows the details of one trip record passed in through the Intent extra "data": the car, mileage
 * and time, the cost breakdown and, when the record has at least two coordinates, a Baidu map. On
 * that map it draws start and end markers and a walking route between the first two coordinates,
 * and it fills the start and end labels with reverse-geocoded addresses. onCreate reads the record
 * and sets the route flag, then initView fills the static text and initData starts the
 * asynchronous searches. Results come back in onGetWalkingRouteResult and in the geocoder
 * listener, which uses the shared type counter to request the two addresses one after the other.
 */
package com.taltevo.icb.activity.travel;

import android.content.Intent;
import android.os.Bundle;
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
 * Handles clicks for the back button and the coupon row. Of the route-plan callbacks, only the
 * walking result is used, because walking is the only route search this activity starts.
 */
public class XingChengDetailActivity extends BaseActivity implements View.OnClickListener, OnGetRoutePlanResultListener {
    private ImageButton mBtnBack;
    private TextView mTextTitle;
    /**
     * Holds the trip record from the Intent. Its coordinate list is read by index: entry 0 is the
     * start and entry 1 is the end.
     */
    private XingchengListResult.DataBean.UsagesBean data;
    private TextView tv_start;
    private TextView tv_end;
    private TextView tv_cartype;
    private TextView tv_carnum;
    private ImageView iv_car;
    private TextView tv_lc;
    private TextView tv_sc;
    private TextView tv_lcf;
    private TextView tv_scf;
    private TextView tv_cfhj;
    private TextView tv_yhq;
    private TextView tv_qbye;
    private TextView tv_sf;
    private LinearLayout ll_yhq;
    private MapView mapView;
    private BaiduMap mBaiduMap;
    private RoutePlanSearch mSearch = null;
    private WalkingRouteOverlay overlay;

    private GeoCoder mSearchgc = null;
    /**
     * Becomes true when the record has two or more coordinates. It gates every marker, route
     * search and reverse geocode in initData, so with zero or one coordinate the map stays empty
     * and the start and end labels are never set.
     */
    private boolean ishavelj = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xing_cheng_detail);
        // The caller must supply a serializable record under "data"; if the extra is missing, data
        // is null and the size check on the next line throws.
        data = (XingchengListResult.DataBean.UsagesBean) getIntent().getSerializableExtra("data");
        // For example, a list of size 1 gives false and a list of size 3 gives true; entries after
        // index 1 are never read.
        if (data.getCoordinates().size() < 2) {
            ishavelj = false;
        } else {
            ishavelj = true;
        }
        initView();
        initData();
    }

    private void initView() {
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
        // Only an exception thrown while building the Picasso request is caught here, which hides
        // the image. The download itself runs asynchronously.
        try {
            Picasso.with(this).load(data.getCarPicture()).into(iv_car);
        } catch (Exception e) {
            iv_car.setVisibility(View.GONE);
        }
        tv_lc = (TextView) findViewById(R.id.tv_xcdetail_lc);
        // Each value is joined to its unit or currency sign by plain string concatenation, so it
        // appears exactly as its toString gives it, with no rounding.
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
        // The coupon amount gets a leading minus sign so it reads as a deduction from the total.
        tv_yhq.setText("-¥" + data.getCouponAmount());
        tv_qbye = (TextView) findViewById(R.id.tv_xcdetail_qbye);
        tv_qbye.setText("¥" + data.getWalletAmount());
        tv_sf = (TextView) findViewById(R.id.tv_xcdetail_sf);
        tv_sf.setText("¥" + data.getPayAmount());
        ll_yhq = (LinearLayout) findViewById(R.id.ll_xcdetail_yhq);
        ll_yhq.setOnClickListener(this);


        mapView = (MapView) findViewById(R.id.detail_map);
        //隐藏放大缩小的图标
        mapView.showZoomControls(false);
        mBaiduMap = mapView.getMap();
        //隐藏比例尺
        mapView.showScaleControl(false);
        // Hides the map view's second child only when it is an ImageView or ZoomControls. The null
        // check covers a map view with fewer than two children.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Counter shared with the geocoder listener. At 1, the next reverse-geocode result is the
     * start address; after that result it becomes 2, and every later result goes to the end label.
     */
    int type = 1;

    private void initData() {
        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        mSearchgc = GeoCoder.newInstance();
        if (ishavelj) {
            LatLng latLng = new LatLng(data.getCoordinates().get(0).getLat(), data.getCoordinates().get(0).getLng());
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.shi);
            MarkerOptions markerOptions = new MarkerOptions().icon(bitmap).position(latLng);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(markerOptions);

            LatLng latLngend = new LatLng(data.getCoordinates().get(1).getLat(), data.getCoordinates().get(1).getLng());
            BitmapDescriptor bitmapend = BitmapDescriptorFactory.fromResource(R.mipmap.zhong);
            markerOptions = new MarkerOptions().icon(bitmapend).position(latLngend);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(markerOptions);
            // 设置起终点信息
            PlanNode stNode = PlanNode.withLocation(new LatLng(data.getCoordinates().get(0).getLat(), data.getCoordinates().get(0).getLng()));
            PlanNode enNode = PlanNode.withLocation(new LatLng(data.getCoordinates().get(1).getLat(), data.getCoordinates().get(1).getLng()));
            // Asynchronous request; the route comes back in onGetWalkingRouteResult.
            mSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(enNode));
            // First of two chained reverse geocodes; the listener below issues the second one for
            // the end coordinate.
            mSearchgc.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(data.getCoordinates().get(0).getLat(), data.getCoordinates().get(0).getLng())));

            mSearchgc.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // Trace: the first callback sees type 1, writes the start label, sets type to
                    // 2 and requests coordinate 1. The second callback sees type 2 and writes the
                    // end label.
                    if (type == 1) {
                        tv_start.setText(reverseGeoCodeResult.getAddress());
                        type++;
                        mSearchgc.reverseGeoCode(new ReverseGeoCodeOption()
                                .location(new LatLng(data.getCoordinates().get(1).getLat(), data.getCoordinates().get(1).getLng())));
                    } else {
                        tv_end.setText(reverseGeoCodeResult.getAddress());
                    }

                }
            });

        }

    }


    @Override
    public void onClick(View v) {
        // Any other view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.ll_xcdetail_yhq:
                Intent intent = new Intent(this, MyOfferActivity.class);
                startActivity(intent);
                break;
            case R.id.bar_btn_back:
                this.finish();
                break;
        }
    }


    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        // A null result or any error code other than NO_ERROR shows the same toast and stops, so
        // no overlay is drawn.
        if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            toastShow("抱歉，路径规划错误");
            return;
        }

        if (walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有歧义
            toastShow("抱歉，路径规划错误");
            return;
        }
        if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {

            // Only the first route line is drawn; any alternatives are ignored.
            WalkingRouteLine route = walkingRouteResult.getRouteLines().get(0);

            // The overlay is kept in a field and registered as the map's marker click listener so
            // it receives marker taps. zoomToSpan runs after addToMap to fit the camera to the
            // drawn route.
            overlay = new MyWalkingRouteOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(route);
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    /**
     * The remaining route callbacks are empty because the interface requires them and no such
     * searches are started.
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
        // The MapView has its own lifecycle, so the activity's pause and resume are forwarded to
        // it.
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
        // 退出时关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        mSearch.destroy();
        mSearchgc.destroy();
        super.onDestroy();
    }

    /**
     * Customizes how the walking route is drawn. The start and terminal points share one icon, and
     * intermediate step nodes use another.
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public int getLineColor() {
            // Reads the line color from the enclosing activity's resources.
            return getResources().getColor(R.color.color_ljgh);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.point);

        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.point);
        }


        @Override
        public BitmapDescriptor getNoteMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.note_point);
        }

    }


}
