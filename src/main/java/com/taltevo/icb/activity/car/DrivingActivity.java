/*
 * Shows a car trip in progress: a Baidu map at the car's position, the running cost, time and
 * distance, and buttons to open or close the doors, return the car and reach support. onCreate
 * reads the trip record passed as the "carData" extra. initView then wires the click handlers and,
 * when the record exists, runs initMap, which centres the map on the car and calls Calculate. Each
 * successful Calculate reply updates the cost fields and moves the stored car position. It then
 * draws a segment from the old point to the new one through DrawLines and posts message 3 so that
 * Calculate runs again 22 seconds later. MapHandler also handles codes 1 and 2 for a walking route
 * that is built from route search results and the device positions received by
 * MyLocationListenner.
 */
package com.taltevo.icb.activity.car;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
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
import com.taltevo.icb.activity.about.FeedbackActivity;
import com.taltevo.icb.activity.about.UserGuidangeActivity;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.CalculateResult;
import com.taltevo.icb.data.FindCarResultNew;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.utils.NativeDialog;
import com.taltevo.icb.utils.Util;
import com.taltevo.icb.utils.WalkingRouteOverlay;
import com.taltevo.icb.view.BasePopupWindow;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行驶中
 */
public class DrivingActivity extends BaseActivity implements View.OnClickListener, OnGetRoutePlanResultListener {
    /**
     * The generated view binder fills these fields from activity_driving, so they stay null until
     * ButterKnife.bind runs in onCreate.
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
    @BindView(R.id.map_bd)
    MapView mapBd;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.tv_spend)
    TextView tvSpend;
    @BindView(R.id.img_navigate)
    ImageView imgNavigate;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.ll_opendoor)
    LinearLayout llOpendoor;
    @BindView(R.id.ll_closedoor)
    LinearLayout llClosedoor;
    @BindView(R.id.tv_get_car_point)
    TextView tvGetCarPoint;
    @BindView(R.id.img_daohang)
    ImageView imgDaohang;
    @BindView(R.id.img_chedie)
    ImageView imgChedie;
    @BindView(R.id.btn_return)
    ImageView btnReturn;

    /**
     * The trip record from the starting Intent. initView skips map setup and fee polling when it
     * is null, while openDoor, closeTheDoor and endTrip read its usage id without a check.
     */
    private FindCarResultNew.DataBean data;
    /**
     * True while the map is at the tall 750-pixel height. The img_chedie click flips it, switching
     * between 750 and 450.
     */
    private boolean isZhankai = true;
    /**
     * The car marker icon, made from the inflated marker layout. Once it is non-null, needMarket
     * is cleared so the marker is built once.
     */
    private BitmapDescriptor bitmap;

    /**
     * A single popup instance reused by every showPopupWindow call; each call replaces its content
     * view.
     */
    BasePopupWindow popupWindow = new BasePopupWindow(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The cast expects a FindCarResultNew.DataBean under "carData", the same key onClick
            // uses when it passes the record on to BackCarActivity.
            data = (FindCarResultNew.DataBean) bundle.getSerializable("carData");
            Log.e("DrivingLog", "data.getCarUsageId()===" + data.getCarUsageId());
        }
        initView();
    }

    private void initView() {
        // Result code 1 is set at start, so a caller waiting for a result gets 1 however this
        // screen closes, unless it is set again later.
        setResult(1);
        ViewGroup.LayoutParams lp = mapBd.getLayoutParams();
        // Starts expanded to match isZhankai = true.
        lp.height = 750;
        mapBd.setLayoutParams(lp);
        imgChedie.setOnClickListener(this);
        tvBarEdit.setVisibility(View.VISIBLE);
        tvBarEdit.setBackground(getResources().getDrawable(R.mipmap.kefu_right));
        tvBarEdit.setOnClickListener(this);
        barTextTitle.setText("行驶中");
        barBtnBack.setOnClickListener(this);
        // The back button is hidden and onKeyDown swallows the back key, so leaving this screen
        // goes through the return-car button instead.
        barBtnBack.setVisibility(View.GONE);
        llOpendoor.setOnClickListener(this);
        btnReturn.setOnClickListener(this);
        llClosedoor.setOnClickListener(this);
        imgDaohang.setOnClickListener(this);
        imgDaohang.setVisibility(View.GONE);
        // The car picture stays hidden until the map is collapsed by the img_chedie click.
        imgCar.setVisibility(View.GONE);
        if (data != null) {
            tvName.setText(data.getCarModel() + "|" + data.getPlateNumber());
            // Exceptions thrown by the Picasso call are ignored, so an image problem does not stop
            // the rest of setup.
            try {
                Picasso.with(this).load(data.getCarPicture()).into(imgCar);
            } catch (Exception e) {
            }
            // The map and fee polling start only when a trip record exists, because both read its
            // coordinates and usage id.
            initMap();
        }
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // 关闭定位图层
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mapBd != null) {
            mapBd.onDestroy();
            // Nulling mapBd makes MyLocationListenner ignore any location that arrives after the
            // map view is destroyed.
            mapBd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_chedie:
                // Toggles the map height. The first tap goes 750 → 450 and shows the car picture;
                // the next tap goes 450 → 750 and hides it again, and the icon swaps to match.
                if (isZhankai) {
                    ViewGroup.LayoutParams lp = mapBd.getLayoutParams();
                    lp.height = 450;
                    mapBd.setLayoutParams(lp);
                    isZhankai = false;
                    imgCar.setVisibility(View.VISIBLE);
                    imgChedie.setImageDrawable(getResources().getDrawable(R.mipmap.img_shouqi));
                } else {
                    ViewGroup.LayoutParams lp = mapBd.getLayoutParams();
                    lp.height = 750;
                    mapBd.setLayoutParams(lp);
                    isZhankai = true;
                    imgCar.setVisibility(View.GONE);
                    imgChedie.setImageDrawable(getResources().getDrawable(R.mipmap.imgzhankai));
                }
                break;
            case R.id.img_daohang:
                NativeDialog navigationDialog = new NativeDialog(this);
                navigationDialog.show();
                break;

            case R.id.ll_opendoor:
                openDoor();
                break;

            case R.id.btn_return:
                Intent intent = new Intent(this, BackCarActivity.class);
                Bundle bundle = new Bundle();
                // Passes the same record on under "carData". finish() then removes this screen, so
                // coming back from BackCarActivity does not return to the trip view.
                bundle.putSerializable("carData", data);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;

            case R.id.ll_closedoor:
                closeTheDoor();
                break;

            case R.id.bar_btn_back:
                this.finish();
                break;
            case R.id.tv_bar_edit:
                showPopupWindow(tvBarEdit);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the hardware back key so the trip screen is not dismissed
            // with it. Other keys get the default handling.
            case KeyEvent.KEYCODE_BACK:

                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Rebuilds the support popup under parent on each call. Its three items open the user guide,
     * open feedback, or place a phone call to the stored hotline; the first two also dismiss the
     * popup.
     */
    public void showPopupWindow(View parent) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_kefu, null);
        TextView tv_changjian = (TextView) popupView.findViewById(R.id.tv_changjian);
        tv_changjian.setText("使用指南");
        tv_changjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DrivingActivity.this, UserGuidangeActivity.class));
                popupWindow.dismiss();
            }
        });
        TextView tv_zaixian = (TextView) popupView.findViewById(R.id.tv_zaixian);
        tv_zaixian.setText("意见反馈");
        tv_zaixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DrivingActivity.this, FeedbackActivity.class));
                popupWindow.dismiss();
            }
        });

        TextView tv_dianhua = (TextView) popupView.findViewById(R.id.tv_dianhua);
        tv_dianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The number comes from the "consumerHotline" preference, with the fixed default
                // used when it is unset. The local Uri named data hides the trip field inside this
                // listener.
                Uri data = Uri.parse("tel:" +preferences.getString("consumerHotline","400-000-0000"));
                intent.setData(data);
                // Without CALL_PHONE permission the tap does nothing: no call is placed and the
                // popup stays open.
                if (ActivityCompat.checkSelfPermission(DrivingActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                    popupWindow.dismiss();
                }
            }
        });

        //默认设置宽度为LayoutParams.WRAP_CONTENT
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);

        // A transparent background, so only the inflated layout's own drawing shows, and taps
        // outside can dismiss the popup together with setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置触摸外面时消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The interceptor only logs and returns false, so every touch goes on to the popup's
        // normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("PopupTouch", "onTouch : ");
                return false;
            }
        });
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // The popup is anchored just below parent, aligned to its left edge.
        popupWindow.showAsDropDown(parent);
    }

    /**
     * 开门
     */
    private void openDoor() {
        // Sends the saved token and the trip's usage id. The progress dialog opened here is closed
        // in the callback's onFinish.
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        params.put("carUsageId", data.getCarUsageId());
        showProgressDialog();
        addSubscription(apiStores.OpenDoor(params), new ApiCallback<HttpResponse<Boolean>>() {

            @Override
            public void onSuccess(HttpResponse<Boolean> model) {
                // A toast appears only when status is 200 and data is true. Any other successful
                // reply shows nothing here, unlike closeTheDoor.
                if (model.getStatus() == 200) {
                    if (model.getData()) {
                        toastShow("车门已打开");
                    }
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
     * 关门
     */
    private void closeTheDoor() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        params.put("carUsageId", data.getCarUsageId());
        showProgressDialog();
        // Same request shape as openDoor, but sent to the close-door endpoint.
        addSubscription(apiStores.CloseDoor(params), new ApiCallback<HttpResponse<Boolean>>() {

            @Override
            public void onSuccess(HttpResponse<Boolean> model) {
                if (model.getStatus() == 200) {
                    if (model.getData()) {
                        toastShow("车门已关闭");
                    }
                } else {
                    // A non-200 status is shown as code and message; for example, status 500 with
                    // message "busy" shows "500,busy".
                    toastShow(model.getStatus() + "," + model.getMessage());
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
     * 结束行程
     */
    private void endTrip() {
        // Same token and usage-id request as the door calls. A non-200 reply is shown as
        // "status,message".
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        params.put("carUsageId", data.getCarUsageId());
        showProgressDialog();
        addSubscription(apiStores.endTrip(params), new ApiCallback<HttpResponse<Object>>() {

            @Override
            public void onSuccess(HttpResponse<Object> model) {
                if (model.getStatus() == 200) {
                    model.getData();
                } else {
                    toastShow(model.getStatus() + "," + model.getMessage());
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
     * Fetches the trip cost with no progress dialog and an empty onFinish, so repeated refreshes
     * run without blocking the screen. When data is null no request is sent, and the refresh chain
     * does not start.
     */
    private void Calculate() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));

        if (data != null) {
            params.put("carUsageId", data.getCarUsageId());
            addSubscription(apiStores.Calculate(params), new ApiCallback<HttpResponse<CalculateResult>>() {
                @Override
                public void onSuccess(HttpResponse<CalculateResult> model) {
                    // Only a 200 reply leads to the next poll, because setDrivingCast is what
                    // posts message 3. A failure or any other status ends the refresh cycle.
                    if (model.getStatus() == 200) {
                        setDrivingCast(model.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    toastShow(msg);
                }

                @Override
                public void onFinish() {
                }
            });
        }

    }

    /**
     * The latest car position from the cost reply. MapHandler case 2 uses it as the destination of
     * the walking route.
     */
    private double carlatitude;
    private double carlongitude;

    private void setDrivingCast(CalculateResult calculateResult) {
        // lastPoint takes the old position before data is overwritten below, so DrawLines links
        // the previous point to the new one. For example, data at (30.000, 120.000) and a reply of
        // (30.001, 120.000) draw a segment between the two, and data becomes (30.001, 120.000).
        lastPoint = new LatLng(data.getLatitude(), data.getLongitude());
        tvSpend.setText("￥" + decimalFormat.format(calculateResult.getCost()));
        tvUseTime.setText(calculateResult.getMinutesString());
        tvDistance.setText(calculateResult.getMileage() + "公里");
        carlatitude = calculateResult.getLatitude();
        carlongitude = calculateResult.getLongitude();
        data.setLatitude(carlatitude);
        data.setLongitude(carlongitude);
        currentPoint = new LatLng(data.getLatitude(), data.getLongitude());
        DrawLines();
        // 定时重新计算费用
        mapHandler.sendEmptyMessageDelayed(3, 22000);
    }

    /**
     * Created in initMap, which runs from onCreate, so it is tied to the main looper and its
     * messages call the map on the UI thread.
     */
    private MapHandler mapHandler;

    private void initMap() {
        mapHandler = new MapHandler();
        mapBd.showZoomControls(false);
        mapBd.showScaleControl(false);
        // Hides the view at child index 1 only when it is an ImageView or ZoomControls; other
        // child types are left visible.
        View child = mapBd.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //初始化获取百度的对象
        mBaiduMap = mapBd.getMap();
        //切换成标准地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);

        // 当前点位置
        currentPoint = new LatLng(data.getLatitude(), data.getLongitude());

        // Centres on the car's stored position at zoom 17.
        MapStatus mMapStatus = new MapStatus.Builder().target(currentPoint).zoom(17).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        // The my-location layer is placed at the car's coordinates from data, not at a device fix,
        // so the direction icon marks the car.
        MyLocationData locData = (new MyLocationData.Builder())
                .latitude(currentPoint.latitude)
                .longitude(currentPoint.longitude).build();

        mBaiduMap.setMyLocationData(locData);

        mBaiduMap.setMapStatus(mMapStatusUpdate);

        final BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.daohangfx);
        MyLocationConfiguration configuration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(configuration);

        // Called last, because its success path needs mBaiduMap for DrawLines and mapHandler for
        // the next poll, and both are set above.
        Calculate();
    }

    private LatLng currentPoint;
    private LatLng lastPoint;

    /**
     * Needs currentPoint and lastPoint to be set, which setDrivingCast does first. Each call
     * recentres at zoom 17, moves the location icon to currentPoint, and adds one more two-point
     * green line, 10 wide, without removing earlier ones, so successive polls leave a trail.
     */
    public void DrawLines() {
        List<LatLng> points = new ArrayList<LatLng>();
        points.add(currentPoint);
        points.add(lastPoint);

        MapStatus mMapStatus = new MapStatus.Builder().target(currentPoint).zoom(17).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        MyLocationData locData = (new MyLocationData.Builder())
                .latitude(currentPoint.latitude)
                .longitude(currentPoint.longitude).build();

        mBaiduMap.setMyLocationData(locData);

        mBaiduMap.setMapStatus(mMapStatusUpdate);

        final BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.daohangfx);
        MyLocationConfiguration configuration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(configuration);

        //设置折线的属性
        OverlayOptions mOverlayOptions = new PolylineOptions()
                .width(10)
                .color(Color.GREEN)
                .points(points);
        //在地图上绘制折线
        mBaiduMap.addOverlay(mOverlayOptions);
    }

    /**
     * Message codes: 1 draws the saved walking route, 2 searches a walking route from the last
     * device fix to the car, and 3 reruns Calculate.
     */
    class MapHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    overlay = new MyWalkingRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    // Takes the first route line of the result saved in onGetWalkingRouteResult,
                    // so message 1 has to follow a successful search.
                    overlay.setData(walkingRouteResult.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    break;
                case 2:
                    // Drops a pending draw so that an older route is not added while a new search
                    // is running.
                    mapHandler.removeMessages(1);
                    // mylat stays 0 until a location arrives, so no search starts before the first
                    // fix.
                    if (mylat != 0) {
                        // 起点
                        PlanNode stNode = PlanNode.withLocation(new LatLng(mylat, mylng));
                        // 终点
                        PlanNode enNode = PlanNode.withLocation(new LatLng(carlatitude, carlongitude));
                        mSearch.walkingSearch((new WalkingRoutePlanOption())
                                .from(stNode).to(enNode));
                    }
                    break;
                case 3:
                    Calculate();
                    break;
            }
        }
    }

    private WalkingRouteOverlay overlay;
    private WalkingRouteResult walkingRouteResult;

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
        }
        if (walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            WalkingRouteLine line = walkingRouteResult.getRouteLines().get(0);

            // The result is saved for MapHandler before the reverse geocode starts. The geocode
            // callback posts message 1 after 300 ms to draw the route.
            this.walkingRouteResult = walkingRouteResult;
            mSearchgc.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(data.getLatitude(), data.getLongitude())));
            mSearchgc.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
                    mapHandler.sendEmptyMessageDelayed(1, 300);
                }
            });

        }
    }

    /**
     * Only walking searches are issued in this class, so the other route callbacks do nothing.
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

    /**
     * Supplies the line colour and the start, end and waypoint icons used when MapHandler case 1
     * adds the walking route to the map.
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
            return BitmapDescriptorFactory.fromResource(R.mipmap.daohangfx);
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

    private BaiduMap mBaiduMap;
    // 定位相关
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * The last device coordinates from the listener. Both stay 0 until the first fix, which
     * MapHandler case 2 checks.
     */
    private double mylat;
    private double mylng;
    private RoutePlanSearch mSearch = null;    // 搜索模块

    private GeoCoder mSearchgc = null;

    boolean isFirstLoc = true;// 是否首次定位

    /**
     * True until the car marker bitmap has been built; after that, new fixes no longer clear the
     * map.
     */
    private boolean needMarket = true;

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapBd == null)
                return;
            // Saved for MapHandler case 2, which uses them as the start point of a new walking
            // route.
            mylat = location.getLatitude();
            mylng = location.getLongitude();
            Log.e("DrivingLog", mylat + "==" + mylng);
            // The heading is fixed at 100 degrees rather than read from the fix.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // On the first fix only, the map animates to zoom 18 on the device, and one walking
            // route is requested from there to the car's stored position.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                // 起点
                PlanNode stNode = PlanNode.withLocation(new LatLng(mylat, mylng));
                // 终点
                PlanNode enNode = PlanNode.withLocation(new LatLng(data.getLatitude(), data.getLongitude()));
                mSearch.walkingSearch((new WalkingRoutePlanOption())
                        .from(stNode).to(enNode));
            }
            if (needMarket) {
                // clear() removes every overlay, including lines drawn earlier by DrawLines,
                // before the car marker is added.
                mBaiduMap.clear();
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.marker, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView textView = (TextView) view.findViewById(R.id.tv_mark_title);
                textView.setText("");
                ImageView img = (ImageView) view.findViewById(R.id.img_marker);
                LatLng point = new LatLng(data.getLatitude(), data.getLongitude());
                // Snapshots the inflated marker layout into a bitmap for the car marker at the
                // position from data; the car's icon loads later and is then drawn on the marker.
                bitmap = BitmapDescriptorFactory.fromBitmap(Util.getBitmapFromView(view));
                if (bitmap != null) {
                    // The flag is cleared before the marker is added, so this branch runs once. A
                    // null bitmap leaves it set, and the next fix tries again.
                    needMarket = false;
                    // 创建MakerOptions的对象
                    MarkerOptions markerOptions = new MarkerOptions().icon(bitmap).position(point);
                    // 在地图上添加Maker，并显示
                    Marker carMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
                    Util.loadMarkerIcon(DrivingActivity.this, data.getCarIcon(), img, view, carMarker);
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {

        }

        public void onReceivePoi(BDLocation poiLocation) {
            Log.e("LocationPoi", "mylat +==+ mylng");
        }
    }
}
