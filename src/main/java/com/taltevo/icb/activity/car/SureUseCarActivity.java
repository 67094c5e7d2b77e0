/*
 * Shows one rental car and lets the user confirm it, pick a return parking area, toggle insurance
 * and see a walking route to the car. onCreate reads the car from the extras under carData.
 * initView fills the labels, requests parking areas and, only when a car was passed, starts the
 * map. Location updates arrive every three seconds; the first starts a walking search, whose
 * result starts a reverse geocode whose callback posts a delayed message that MapHandler draws.
 * Confirming runs loginAgin, then afterLoginAgin opens the agreement screen or calls SureUseCar.
 */
package com.taltevo.icb.activity.car;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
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
import com.taltevo.icb.data.FindCarResult;
import com.taltevo.icb.data.FindCarResultNew;
import com.taltevo.icb.data.GetrParkingAreaRequest;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.data.ParkingResult;
import com.taltevo.icb.data.UseCarRequest;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.utils.NativeDialog;
import com.taltevo.icb.utils.Util;
import com.taltevo.icb.utils.WalkingRouteOverlay;
import com.taltevo.icb.view.BasePopupWindow;
import com.taltevo.icb.view.MyDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click, checkbox and route-plan listener, so the switch statements below
 * dispatch by view id and the route callbacks by route type.
 */
public class SureUseCarActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
        , OnGetRoutePlanResultListener {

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
    @BindView(R.id.cb_car_left)
    CheckBox cbCarLeft;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.cb_car_right)
    CheckBox cbCarRight;
    @BindView(R.id.bd_map)
    MapView bdMap;
    @BindView(R.id.btn_sure_use_car)
    Button btnSureUseCar;
    @BindView(R.id.tv_get_car_point)
    TextView tvGetCarPoint;
    @BindView(R.id.tv_back_car_point)
    TextView tvBackCarPoint;
    @BindView(R.id.cb_car_back)
    CheckBox cbCarBack;
    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_city)
    TextView tvCarCity;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.tv_spend)
    TextView tvSpend;
    @BindView(R.id.tv_buji)
    TextView tvBuji;
    @BindView(R.id.cb_lipei)
    CheckBox cbLipei;
    @BindView(R.id.img_kefu)
    ImageView imgKefu;
    @BindView(R.id.img_bujilp)
    ImageView imgBujilp;
    @BindView(R.id.img_daohang)
    ImageView imgDaohang;
    @BindView(R.id.tv_lipei_num)
    TextView tvLipeiNum;
    LayoutInflater inflater;

    /**
     * Parking areas from the server; backPointName holds their names at the same indexes, so a
     * list position picked in ShowChoise points into both.
     */
    private List<ParkingResult.DataBean> backPoint;
    /**
     * Id of the chosen return area; reset to 0 whenever cbCarBack is unchecked.
     */
    private int backPointId;
    private String[] backPointName;
    List<FindCarResult.DataBean.CarsBean> binnerDatas = new ArrayList<>();
    /**
     * Sent as the insurance flag in SureUseCar and kept in step with cbLipei by onCheckedChanged.
     */
    private boolean isInsurance = true;// 是否要赔
    private Context context = this;
    /**
     * Car data returned by the confirm request and forwarded to WaitingActivity, while data below
     * is the car passed in by the caller.
     */
    private FindCarResultNew.DataBean resultData;
    private FindCarResultNew.DataBean data;
    /**
     * Holds 1 or 2, written only by changeUseClassfy from the two pricing checkboxes.
     */
    private int payClassy;
    BasePopupWindow popupWindow = new BasePopupWindow(this);//常见问题
    private BaiduMap mBaiduMap;
    private RoutePlanSearch mSearch = null;
    private GeoCoder mSearchgc = null;
    private BitmapDescriptor bitmap;
    /**
     * Registered with mLocClient in initMap; it reads bdMap, mBaiduMap, data and mSearch from this
     * activity.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Coordinates of the latest location update, used as the start point of the walking route.
     */
    private double mylat, mylng;

    LocationClient mLocClient;
    boolean isFirstLoc = true;// 是否首次定位
    private WalkingRouteOverlay overlay;
    private MapHandler mapHandler;
    /**
     * Stays true until a marker bitmap has been built, so in the normal case the map is cleared
     * and the car marker added just once.
     */
    private boolean needMarket = true;
    /**
     * Kept from onGetWalkingRouteResult so that MapHandler can draw its first route line later.
     */
    private WalkingRouteResult walkingRouteResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_use_car);
        ButterKnife.bind(this);
        // Without extras, data stays null and initView then skips the car labels and the whole map
        // setup.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            data = (FindCarResultNew.DataBean) bundle.getSerializable("carData");
        }
        initView();
    }

    private void initView() {
        cbCarRight.setOnCheckedChangeListener(this);
        cbCarBack.setOnCheckedChangeListener(this);
        cbCarLeft.setOnCheckedChangeListener(this);
        imgKefu.setOnClickListener(this);
        barBtnBack.setOnClickListener(this);
        btnSureUseCar.setOnClickListener(this);
        cbLipei.setOnCheckedChangeListener(this);
        imgBujilp.setOnClickListener(this);
        imgDaohang.setOnClickListener(this);
        tvBackCarPoint.setOnClickListener(this);
        // Called before data is checked, so the return-area list loads even when no car was
        // passed.
        parkingArea();
        // The stored insurance amount is a string with default "0.0"; it is parsed to a Double and
        // formatted with the shared decimalFormat.
        tvLipeiNum.setText("" + decimalFormat.format(Double.valueOf(preferences.getString("insurance", "0.0"))));
        if (data != null) {
            // A failing image load is swallowed so the remaining labels still get filled.
            try {
                Picasso.with(this).load(data.getCarPicture()).into(imgCar);
            } catch (Exception e) {

            }
            tvCarName.setText(data.getCarModel());
            tvCarCity.setText("");

            // Splits the plate after its first two characters onto two lines, e.g. "AB12345" shows
            // as "AB" over "12345"; substring(0, 2) needs at least two characters.
            String plateNumber = data.getPlateNumber();
            String platePrefix = plateNumber.substring(0, 2);
            String plateRest = plateNumber.substring(2, plateNumber.length());
            plateNumber = platePrefix + "\n" + plateRest;
            tvCarNum.setText(plateNumber);

            tvUseTime.setText(data.getCarLife() + "公里");
            tvSpend.setText(data.getSeatStructure());
            tvClassify.setText("计费方式:");
            // Same per-kilometer plus per-minute text that changeUseClassfy(1) writes, so the
            // initial label matches the left pricing option.
            tvPrice.setText("￥" + decimalFormat.format(data.getPerKilometerCost()) + "/公里" + " + ￥" + decimalFormat.format(data.getPerMinutesCost()) + "/分钟 ");
            barTextTitle.setText("确认用车");
            tvGetCarPoint.setText(data.getLocation());
            // The map and location start only here, after data is known to be non-null, because
            // the location listener and the route search read the car's coordinates.
            initMap();
        }
    }

    /**
     * Sends the stored token, this car's id and the current insurance flag; the progress dialog
     * shown here is hidden in onFinish.
     */
    private void SureUseCar() {
        UseCarRequest useCarRequest = new UseCarRequest();
        useCarRequest.setToken(preferences.getString("token", ""));
        useCarRequest.setCarId(data.getId());
        useCarRequest.setInsurance(isInsurance);
        showProgressDialog();
        addSubscription(apiStores.ConfirmCar(useCarRequest), new ApiCallback<HttpResponse<FindCarResultNew.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<FindCarResultNew.DataBean> model) {
                // Only status 200 counts as success; any other status shows the server's message
                // and keeps this screen open.
                if (model.getStatus() == 200) {
                    resultData = model.getData();
                    Intent intent = new Intent(SureUseCarActivity.this, WaitingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("resultData", resultData);
                    intent.putExtras(bundle);
                    SureUseCarActivity.this.startActivity(intent);
                    // Finishing takes this screen off the back stack, so going back from
                    // WaitingActivity does not return to the confirm page.
                    finish();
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

    //常见问题
    public void showPopupWindow(View parent) {
        // The content is inflated fresh on each call, but the single popupWindow field is reused,
        // which is why each item's click dismisses that shared window.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_kefu_down, null);
        ImageView imgBg = (ImageView) contentView.findViewById(R.id.img_bg);
        imgBg.setImageDrawable(getResources().getDrawable(R.mipmap.leftdown_pop));
        TextView tvChangjian = (TextView) contentView.findViewById(R.id.tv_changjian);
        tvChangjian.setText("使用指南");
        tvChangjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SureUseCarActivity.this, UserGuidangeActivity.class));
                popupWindow.dismiss();
            }
        });
        TextView tvZaixian = (TextView) contentView.findViewById(R.id.tv_zaixian);
        tvZaixian.setText("意见反馈");
        tvZaixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SureUseCarActivity.this, FeedbackActivity.class));
                popupWindow.dismiss();
            }
        });
        TextView tvDianhua = (TextView) contentView.findViewById(R.id.tv_dianhua);
        tvDianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The number is read from preferences under consumerHotline, falling back to the
                // fixed default when nothing is stored.
                Uri uri = Uri.parse("tel:" + preferences.getString("consumerHotline", "400-000-0000"));
                intent.setData(uri);
                // Without the CALL_PHONE permission the click returns early: no call is placed and
                // the popup stays open.
                if (ActivityCompat.checkSelfPermission(SureUseCarActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                SureUseCarActivity.this.startActivity(intent);
                popupWindow.dismiss();
            }
        });
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("devC", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // calculatePopWindowPos yields an x, y pair that is used as the popup's offset from the
        // top-left.
        int[] location = Util.calculatePopWindowPos(parent, contentView);
        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.START, location[0], location[1]);
    }

    //请求还车停车场
    private void parkingArea() {
        GetrParkingAreaRequest getParkRequest = new GetrParkingAreaRequest();
        getParkRequest.setToken(preferences.getString("token", ""));
        showProgressDialog();
        addSubscription(apiStores.GetParkingArea(getParkRequest), new ApiCallback<ParkingResult>() {
            @Override
            public void onSuccess(ParkingResult model) {
                // On status 200 both arrays are rebuilt together; on another status or a failure
                // they keep their previous values, which are null before the first success.
                if (model.getStatus() == 200) {
                    backPoint = model.getData();
                    backPointName = new String[backPoint.size()];
                    for (int i = 0; i < backPoint.size(); i++) {
                        backPointName[i] = backPoint.get(i).getName();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case matches one view given this listener in initView; a click from any other view
        // matches no case and does nothing.
        switch (v.getId()) {
            case R.id.img_kefu://常见问题 意见反馈 电话联系客服
                showPopupWindow(imgKefu);
                break;
            case R.id.img_daohang://导航
                // A new dialog is created on every tap.
                NativeDialog navigationDialog = new NativeDialog(this);
                navigationDialog.show();
                break;
            case R.id.img_bujilp://不计免赔说明
                final MyDialog dialog = new MyDialog(this);
                // Fixed 800 by 450 pixel window, the same size used for the insurance dialog in
                // onCheckedChanged.
                dialog.getWindow().setLayout(800, 450);
                dialog.setContent("不计免赔服务");
                dialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_back_car_point://选择还车点
                ShowChoise();
                break;
            case R.id.btn_sure_use_car:
                // Confirming does not call SureUseCar directly; it goes through loginAgin in the
                // base class and continues in afterLoginAgin.
                loginAgin();
                break;
            case R.id.bar_btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void afterLoginAgin() {
        super.afterLoginAgin();
        // The flag defaults to true when it was never stored, so the agreement screen is shown
        // unless false was saved.
        boolean isdisNext = preferences.getBoolean("isdisnext", true);
        if (isdisNext) {
            // Request code 100 is matched in onActivityResult, which confirms the car only when
            // the agreement screen returns result code 1.
            startActivityForResult(new Intent(SureUseCarActivity.this, UseCarXieYiActivity.class),
                    100);
        } else {
            SureUseCar();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancel (0), leaves the car unconfirmed.
        if (requestCode == 100 && resultCode == 1) {
            Log.e("devA", "isdisnext==" + preferences.getBoolean("isdisnext", true));
            SureUseCar();
        }
    }

    /**
     * Records the choice in payClassy; 1 rewrites the price line, and any other value sets only
     * the label and leaves the price text as it was.
     */
    private void changeUseClassfy(int position) {
        payClassy = position;
        if (position == 1) {
            tvClassify.setText("计费方式:");
            tvPrice.setText("￥" + decimalFormat.format(data.getPerKilometerCost()) + "/公里" + " + ￥" + decimalFormat.format(data.getPerMinutesCost()) + "/分钟 ");
        } else {
            tvClassify.setText("计费方式:");
        }
    }

    //还车点选择
    private void ShowChoise() {
        // Items are listed in backPointName order, so which is an index into both that array and
        // backPoint.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.myDialog);
        builder.setItems(backPointName, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Unchecking comes first: if cbCarBack was checked, its listener resets
                // backPointId and the label, and the next two lines then overwrite that reset with
                // the picked area.
                cbCarBack.setChecked(false);
                backPointId = backPoint.get(which).getId();
                tvBackCarPoint.setText(backPointName[which]);
            }
        });
        builder.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All four checkboxes share this listener, told apart by view id.
        switch (buttonView.getId()) {
            case R.id.cb_car_left:
                // Left and right keep exactly one box checked. Checking left unchecks right, whose
                // callback calls setChecked(true) on left; left is already checked, so no event
                // fires, and both paths end in changeUseClassfy(1).
                if (isChecked) {
                    cbCarRight.setChecked(false);
                    changeUseClassfy(1);
                } else {
                    cbCarRight.setChecked(true);
                    changeUseClassfy(2);
                }
                break;
            case R.id.cb_car_right:
                if (isChecked) {
                    cbCarLeft.setChecked(false);
                    changeUseClassfy(2);
                } else {
                    cbCarLeft.setChecked(true);
                    changeUseClassfy(1);
                }
                break;
            case R.id.cb_lipei:
                // The flag follows the box at once, so closing the dialog with the positive button
                // leaves insurance off.
                isInsurance = isChecked;
                Log.e("devA", "isInsurance ==" + isInsurance);
                if (!isChecked) {
                    final MyDialog dialog = new MyDialog(this);
                    dialog.getWindow().setLayout(800, 450);
                    String content = (String) getResources().getText(R.string.bujiminapei);
                    dialog.setContent(content);
                    dialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Re-checking fires this listener again with true, which sets
                            // isInsurance back to true and shows no dialog.
                            cbLipei.setChecked(true);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.cb_car_back:
                // Checking the box does nothing here; only unchecking clears the chosen area back
                // to 0 and restores the prompt text.
                if (!isChecked) {
                    backPointId = 0;
                    tvBackCarPoint.setText("请选择还车点");
                }
                break;
        }
    }

    /**
     * Location updates are stopped and the location layer disabled before the MapView is
     * destroyed, so no callback writes to a destroyed map. bdMap is then nulled to match the check
     * in the location listener. The route and address searches are destroyed and a route not yet
     * drawn is dropped.
     */
    @Override
    protected void onDestroy() {
        if (mLocClient != null)
            mLocClient.stop();
        // initMap creates mapHandler, mSearch and mSearchgc together, so a non-null handler means
        // both searches exist; removing message 1 stops a pending route draw from reaching the
        // map.
        if (mapHandler != null) {
            mapHandler.removeMessages(1);
            mSearch.destroy();
            mSearchgc.destroy();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (bdMap != null) {
            bdMap.onDestroy();
            bdMap = null;
        }
        super.onDestroy();
    }

    /**
     * Needs bdMap from ButterKnife.bind; the handler and searches are created before the location
     * client starts, because the first location update calls mSearch.
     */
    private void initMap() {
        mapHandler = new MapHandler();
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        mSearchgc = GeoCoder.newInstance();

        bdMap.showZoomControls(false);// 去掉放大缩小按钮
        bdMap.showScaleControl(false);// 去掉比例尺控件
        // Child index 1 of the MapView is hidden only when it is an ImageView or ZoomControls; any
        // other kind of child there stays visible.
        View child = bdMap.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mBaiduMap = bdMap.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 普通地图
        mBaiduMap.setMyLocationEnabled(true);// 开启定位图层

        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // The updates are requested in bd09ll, and their latitude and longitude go straight into
        // LatLng values for the map and the search without conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // An update is requested every 3000 ms, so onReceiveLocation keeps running while the
        // client is started.
        option.setScanSpan(3000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        if (walkingRouteResult != null && walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {


        }
        // Only an error-free result is kept; the reverse geocode of the car's position is what
        // leads on to the delayed drawing.
        if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            WalkingRouteLine routeLine = walkingRouteResult.getRouteLines().get(0);
            this.walkingRouteResult = walkingRouteResult;
            mSearchgc.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(data.getLatitude(), data.getLongitude())));
            // The listener is set after reverseGeoCode is called; its callback ignores the address
            // and only posts message 1 with a 300 ms delay for MapHandler.
            mSearchgc.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    mapHandler.sendEmptyMessageDelayed(1, 300);
                }
            });
        }
    }

    /**
     * Only walking searches are started in this class, so the other route callbacks are left
     * empty.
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

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location skips the whole update, including the first-update handling, so
            // isFirstLoc stays true until a real location arrives.
            if (location == null || bdMap == null)
                return;

            mylat = location.getLatitude();
            mylng = location.getLongitude();
            Log.e("devA",mylat+"=="+mylng);
            // Accuracy is taken from the update's radius, while direction is a constant rather
            // than a value from the update.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100)
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Runs once: the camera centres on the user at zoom 18, and a walking search from the
            // user to the car starts, with its result arriving in onGetWalkingRouteResult.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                PlanNode stNode = PlanNode.withLocation(new LatLng(mylat, mylng));
                PlanNode enNode = PlanNode.withLocation(new LatLng(data.getLatitude(), data.getLongitude()));

                mSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(enNode));
            }
            if (needMarket) {
                // clear removes every overlay; it runs in the same callback as the first search,
                // before any route is drawn, and stops once needMarket turns false.
                mBaiduMap.clear();
                View marker = LayoutInflater.from(getApplicationContext()).inflate(R.layout.marker, null);
                marker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ((TextView) marker.findViewById(R.id.tv_mark_title)).setText("");
                ImageView icon = (ImageView) marker.findViewById(R.id.img_marker);
                LatLng point = new LatLng(data.getLatitude(), data.getLongitude());
                // The marker view is rendered to a bitmap before the car icon is loaded into it.
                bitmap = BitmapDescriptorFactory.fromBitmap(Util.getBitmapFromView(marker));

                if (bitmap != null) {
                    // needMarket becomes false only when a bitmap was made, so a failed render is
                    // retried on the next update.
                    needMarket = false;
                    MarkerOptions option = new MarkerOptions().icon(bitmap).position(point);
                    // The car's icon loads later and is then drawn on the marker.
                    Marker carMarker = (Marker) mBaiduMap.addOverlay(option);
                    Util.loadMarkerIcon(SureUseCarActivity.this, data.getCarIcon(), icon, marker, carMarker);
                }
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
            Log.e("devB", "mylat +==+ mylng");
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Created with no looper argument in initMap, which runs on the UI thread, so its messages and
     * the drawing in them run there too.
     */
    class MapHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Message 1 is posted only after walkingRouteResult has been stored; a new
                    // overlay is built for each message and also receives marker clicks.
                    overlay = new MyWalkingRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    // 取第一条路径
                    overlay.setData(walkingRouteResult.getRouteLines().get(0));
                    overlay.addToMap();
                    // Fits the camera to the drawn route, replacing the zoom-18 centring made on
                    // the first location update.
                    overlay.zoomToSpan();
                    break;
            }
        }
    }

    /**
     * Draws a walking route. It only supplies the line color and marker
     * icons, using the same icon for start and end.
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @SuppressWarnings("deprecation")
        @Override
        public int getLineColor() {
            return getResources().getColor(R.color.color_ljgh);
        }

        @SuppressWarnings("deprecation")
        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.point);
        }

        @SuppressWarnings("deprecation")
        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.point);
        }

        /**
         * Points along the route get their own icon, distinct from the start and end markers.
         */
        @Override
        public BitmapDescriptor getNoteMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.note_point);
        }
    }
}
