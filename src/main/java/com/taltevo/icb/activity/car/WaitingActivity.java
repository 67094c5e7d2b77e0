/*
 * Runs the screen between booking a car and starting the trip: it shows the booked car from the
 * intent's "resultData" extra, counts down to the booked start time, and draws the user's
 * position, a car marker and a walking route on the map. When the start time has already passed,
 * currentTrip asks the server for the trip state and then either re-runs initView, forwards to the
 * driving or payment screen, or does nothing. Opening the door, cancelling with a reason, or a
 * "timeend" event on EventBus can finish the screen; the back key is swallowed. Map setup runs
 * once through initMap, and the first location fix starts a route search whose result reaches
 * MapHandler through a reverse-geocode reply.
 */
package com.taltevo.icb.activity.car;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.taltevo.icb.data.BackCarResult;
import com.taltevo.icb.data.FindCarResult;
import com.taltevo.icb.data.FindCarResultNew;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.utils.NativeDialog;
import com.taltevo.icb.utils.TextUtils;
import com.taltevo.icb.utils.TimeUtils;
import com.taltevo.icb.utils.Util;
import com.taltevo.icb.utils.WalkingRouteOverlay;
import com.taltevo.icb.view.BasePopupWindow;
import com.taltevo.icb.view.Countdown;
import com.taltevo.icb.view.MyDialog;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * One onClick serves both the bound views and the buttons inside the cancel-reason popup, and the
 * class itself receives route plan results from mSearch.
 */
public class WaitingActivity extends BaseActivity implements View.OnClickListener, OnGetRoutePlanResultListener {

    /**
     * These fields are filled by WaitingActivity$$ViewBinder during ButterKnife.bind, so they must
     * stay non-private and are usable only after that call.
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
    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.tv_getcar)
    TextView tvGetcar;
    @BindView(R.id.tv_backcar)
    TextView tvBackcar;
    @BindView(R.id.ll_opendoor)
    LinearLayout llOpendoor;
    @BindView(R.id.ll_light)
    LinearLayout llLight;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.ll_chance)
    LinearLayout llChance;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_cardes)
    TextView tvCardes;
    @BindView(R.id.bd_map)
    MapView bdMap;
    @BindView(R.id.img_daohang)
    ImageView imgDaohang;
    @BindView(R.id.tv_cutdown)
    Countdown tvCutdown;
    @BindView(R.id.tv_carnumber)
    TextView tvCarnumber;
    /**
     * Countdown minutes used when no start time is known or reading it fails, so the default
     * countdown is ten minutes.
     */
    private int maxmin = 10;
    private int maxsec;
    /**
     * Only a successful OpenTheDoor clears this flag, and djsmsg acts only while it is true.
     */
    private boolean isTimeEnd = true;   //是否倒计时结束
    private FindCarResult.DataBean.CarsBean car;
    /**
     * Comes from the intent and is replaced by each 200 reply from currentTrip; findCar,
     * OpenTheDoor and chanceTravl read getCarUsageId from it without a null check, so it must be
     * set before those buttons are used.
     */
    private FindCarResultNew.DataBean useCarData;
    private BaiduMap mBaiduMap;
    PopupWindow popupWindowCacale;
    /**
     * One instance is built with the activity and reused by every showPopupWindow call, which
     * replaces its content view each time.
     */
    BasePopupWindow popupWindow = new BasePopupWindow(this);
    /**
     * Set by a reason button just before chanceTravl sends it as the "remark" parameter.
     */
    private String remark;
    private RoutePlanSearch mSearch = null;    //路线
    private WalkingRouteResult walkingRouteResult;
    private WalkingRouteOverlay overlay;
    private MapHandler mapHandler;
    private GeoCoder mSearchgc = null;           //地址
    /**
     * Seconds from now until the booked start time, negative once that time has passed; it stays
     * null when there is no useCarData.
     */
    private Long timehapast;
    /** Set once initView has asked the server about a start time already passed. */
    private boolean tripAsked;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting);
        // Binding must come before initView, which touches the bound views straight away.
        ButterKnife.bind(this);
        // Registered before any countdown can end; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            useCarData = (FindCarResultNew.DataBean) bundle.getSerializable("resultData");
            loginAgin();
        }
        // Runs even without extras; then only the title, the countdown and the listeners are set,
        // and the map never starts.
        initView();
    }

    /**
     * Runs from onCreate and again from currentTrip when the server reports status 0. The map is
     * initialised once, when useCarData is present.
     */
    private void initView() {
        // The result code is set on every pass, so the caller receives 1 however this screen
        // finishes.
        setResult(1);

        // The title-bar back button is hidden, and onKeyDown also swallows the back key, so the
        // user leaves this screen only through the actions below.
        barBtnBack.setVisibility(View.GONE);

        if (useCarData != null) {
            tvCarName.setText(useCarData.getCarModel());
            tvCarnumber.setText(useCarData.getPlateNumber());
            tvGetcar.setText(useCarData.getLocation());

            // Any exception from loading the picture or parsing the start time is swallowed,
            // leaving maxmin and maxsec as they were (10 and 0 on the first pass).
            try {
                Picasso.with(this).load(useCarData.getCarPicture()).into(imgCar);
                // Both times are in milliseconds, so dividing by 1000 gives seconds; a start 330
                // 000 ms ahead gives 330.
                timehapast = ((TimeUtils.stringToLong(useCarData.getStartTime(), "yyyy-MM-dd HH:mm")) -
                        (TimeUtils.getCurrentTimeInLong())) / 1000;

                // The start time has already passed, so the server decides whether the trip is
                // waiting, running or unpaid. The countdown keeps its default until that reply
                // arrives; a reply that the trip still waits sets it to zero.
                if (timehapast < 0 && !tripAsked) {
                    tripAsked = true;
                    currentTrip();
                } else {
                    // 330 s splits into 5 minutes and 30 seconds. On a second pass tripAsked is
                    // already true, so a past start reaches here too: -90 s gives maxmin -1 and
                    // maxsec -30, because Java division truncates toward zero.
                    maxmin = (int) (timehapast / 60);
                    maxsec = (int) (timehapast % 60);
                }
            } catch (Exception e) {

            }
            // mLocClient is set only inside initMap, so this keeps map and location setup to a
            // single run even when currentTrip calls initView again.
            if (mLocClient == null) {
                initMap();
            }
        }

        // Runs on every pass, including when currentTrip was just started, so the countdown shows
        // the current maxmin and maxsec while the request is pending.
        tvCutdown.setTime(0, maxmin, maxsec);

        // setOnClickListener replaces any earlier listener, so running initView again does not
        // stack handlers.
        imgDaohang.setOnClickListener(this);
        tvCardes.setOnClickListener(this);
        barTextTitle.setText("等待用车");
        barBtnBack.setOnClickListener(this);
        llOpendoor.setOnClickListener(this);
        llLight.setOnClickListener(this);
        llKefu.setOnClickListener(this);
        llChance.setOnClickListener(this);
        llOpendoor.setOnClickListener(this);


    }


    /**
     * EventBus calls this on the main thread for every posted String; only "timeend" acts, and
     * only before the door has been opened, opening the car check screen with the current
     * useCarData.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void djsmsg(String event) {
        if (event.equals("timeend")) {
            if (isTimeEnd) {
                Intent intent = new Intent(this, CheckCarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("carData", useCarData);
                intent.putExtras(bundle);
                startActivity(intent);
                loginAgin();
                finish();
            }
        }
    }

    /**
     * Asks the server for the user's current trip and chooses where to go from its usage status; a
     * non-200 reply changes nothing beyond closing the progress dialog.
     */
    private void currentTrip() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        showProgressDialog();
        addSubscription(apiStores.currentTrip(params), new ApiCallback<HttpResponse<FindCarResultNew.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<FindCarResultNew.DataBean> model) {
                if (model.getStatus() == 200) {
                    useCarData = model.getData();

                    // The status is joined with "" before the emptiness check, so the check runs
                    // on its string form.
                    if (useCarData != null && !TextUtils.isNullorEmpty(useCarData.getCarUsageStatus() + "")) {
                        Log.e("dev_one", "CarUsageStatus == " + useCarData.getCarUsageStatus());
                        // Status 0 re-runs initView with the server's data; tripAsked is already
                        // true, so no second request follows.
                        if (useCarData.getCarUsageStatus() == 0) {
                            initView();
                        } else if (useCarData.getCarUsageStatus() == 1) {
                            Intent intent = new Intent(WaitingActivity.this, DrivingActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("carData", useCarData);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 1);
                            finish();
                        } else if (useCarData.getCarUsageStatus() == 5) {
                            unpayOrder();
                        }
                    }

                }
                // The dialog is also closed in onFinish, so it closes on this path either way.
                dismissProgressDialog();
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
     * Fetches the unpaid order and opens the payment screen with it; a non-200 reply shows the
     * status and message and keeps this screen open.
     */
    private void unpayOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        showProgressDialog();
        addSubscription(apiStores.GetUnpaidOrder(params), new ApiCallback<HttpResponse<BackCarResult.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<BackCarResult.DataBean> model) {
                if (model.getStatus() == 200) {
                    BackCarResult.DataBean data = model.getData();
                    Intent intent = new Intent(WaitingActivity.this, PayForTimeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("carData", data);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                    finish();
                } else {
                    toastShow(model.getStatus() + model.getMessage());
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
     * Routes clicks by view id; the btn_* cases come from the cancel-reason popup, whose buttons
     * showPopChanceReason points here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // btn_cancel only closes the reason popup, so popupWindowCacale is set whenever this
            // case can run.
            case R.id.btn_cancel:
                popupWindowCacale.dismiss();
                break;
            case R.id.img_daohang:
                NativeDialog navigationDialog = new NativeDialog(this);
                navigationDialog.show();
                break;
            case R.id.ll_opendoor:
                final MyDialog myDialog = new MyDialog(this);
                // setLayout takes pixels, so the dialog is 800 by 450 pixels whatever the screen
                // density.
                myDialog.getWindow().setLayout(800, 450); //设置宽高
                myDialog.setContent("打开车门将正式开始计费，是否确认？");
                myDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trip starts only after the user confirms; dismissing the dialog
                        // sends nothing.
                        OpenTheDoor();
                        myDialog.dismiss();
                    }
                });
                myDialog.setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });
                myDialog.show();
                break;
            case R.id.tv_cardes:
                // Without car data the description link is unknown, so the click does nothing.
                if (useCarData != null) {
                    Intent intent = new Intent(this, CarUseDesActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("usageLink", useCarData.getUsageLink());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.ll_light:
                // Sends the CallBeep request for this usage id; a 200 reply shows nothing.
                findCar();
                break;
            case R.id.ll_kefu:
                showPopupWindow(llKefu);
                break;
            case R.id.ll_chance:
                final MyDialog cancelDialog = new MyDialog(this);
                cancelDialog.getWindow().setLayout(800, 450); //设置宽高
                cancelDialog.setContent("行程未开始前可以取消，不计费，是否确认取消？");
                cancelDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming the cancel opens the reason sheet; the cancel request is sent
                        // only once a reason is chosen.
                        showPopChanceReason(llChance);
                        cancelDialog.dismiss();
                    }
                });
                cancelDialog.setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog.dismiss();
                    }
                });
                cancelDialog.show();
                break;
            // Each reason button stores its own text in remark and then sends the cancel request;
            // the sheet stays open until success finishes the activity.
            case R.id.btn_jiage:
                remark = "价格高";
                chanceTravl();
                break;
            case R.id.btn_linshi:
                remark = "临时改变行程";
                chanceTravl();
                break;
            case R.id.btn_juli:
                remark = "距离车太远，找不到车";
                chanceTravl();
                break;
            case R.id.btn_qita:
                remark = "其他原因";
                chanceTravl();
                break;

            case R.id.bar_btn_back:
                finish();
                break;
            default:
                break;

        }
    }


    /**
     * Builds the help menu in the shared popupWindow, wires its three entries, and places it using
     * the position from Util.calculatePopWindowPos, shifted left by half the popup's width.
     */
    public void showPopupWindow(View parent) {
        // 一个自定义的布局，作为显示的内容
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_kefu_down, null);

        TextView tv_changjian = (TextView) popView.findViewById(R.id.tv_changjian);
        tv_changjian.setText("使用指南");
        tv_changjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WaitingActivity.this, UserGuidangeActivity.class));
                popupWindow.dismiss();
            }
        });


        TextView tv_zaixian = (TextView) popView.findViewById(R.id.tv_zaixian);
        tv_zaixian.setText("意见反馈");
        tv_zaixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WaitingActivity.this, FeedbackActivity.class));
                popupWindow.dismiss();
            }
        });

        TextView tv_dianhua = (TextView) popView.findViewById(R.id.tv_dianhua);
        tv_dianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //有拨打电话权限时才拨打客服电话
                Intent intent = new Intent(Intent.ACTION_CALL);
                // Uses the stored "consumerHotline" number, or the built-in default when that
                // preference is unset.
                Uri data = Uri.parse("tel:" + preferences.getString("consumerHotline", "400-000-0000"));
                intent.setData(data);
                // Without CALL_PHONE permission the tap does nothing and the popup stays open; no
                // permission request is made here.
                if (ActivityCompat.checkSelfPermission(WaitingActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                    popupWindow.dismiss();
                }
            }
        });


        // Wrap-content sizing lets the popup take the size of the inflated layout.
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的内容和背景
        popupWindow.setContentView(popView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // 设置好参数之后再show

        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("dev_three", "onTouch : ");

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        //popupWindow显示在指定控件下面居中
        int[] location = Util.calculatePopWindowPos(parent, popView);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured width is the
        // content's natural width before the window is shown.
        popView.measure(0, 0);
        int windowWidth = popView.getMeasuredWidth();
        // The x offset centres the popup on location[0]: with location[0] 540 and a width of 300,
        // x is 390.
        popupWindow.showAtLocation(parent, Gravity.START | Gravity.TOP, location[0] - windowWidth / 2, location[1]);
    }


    /**
     * Back is consumed here, so the system never finishes the activity on it; other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 屏蔽返回键
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the server to sound the car for this usage id; a non-200 reply shows "status,message".
     */
    private void findCar() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        params.put("carUsageId", useCarData.getCarUsageId());
        showProgressDialog();
        addSubscription(apiStores.CallBeep(params), new ApiCallback<HttpResponse<Object>>() {
            @Override
            public void onSuccess(HttpResponse<Object> model) {
                if (model.getStatus() == 200) {
                    Object data = model.getData();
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
     * 打开车门
     */
    private void OpenTheDoor() {
        // Sends StartTrip for this usage id; on a 200 reply it opens the car check screen and
        // finishes, otherwise it shows "status,message" and stays.
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        params.put("carUsageId", useCarData.getCarUsageId());
        showProgressDialog();
        addSubscription(apiStores.StartTrip(params), new ApiCallback<HttpResponse<Boolean>>() {
            @Override
            public void onSuccess(HttpResponse<Boolean> model) {
                if (model.getStatus() == 200) {
                    loginAgin();
                    Intent intent = new Intent(WaitingActivity.this, CheckCarActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("carData", useCarData);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Cleared before finish, so a "timeend" still delivered before onDestroy
                    // unregisters cannot open the check screen a second time.
                    isTimeEnd = false;
                    finish();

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
     * Sends CancelTrip with the chosen remark; on a 200 reply it shows a toast, sets result 1 and
     * finishes.
     */
    private void chanceTravl() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        params.put("carUsageId", useCarData.getCarUsageId());
        params.put("remark", remark);
        showProgressDialog();
        addSubscription(apiStores.CancelTrip(params), new ApiCallback<HttpResponse<Object>>() {
            @Override
            public void onSuccess(HttpResponse<Object> model) {
                if (model.getStatus() == 200) {
                    toastShow("取消成功");
                    // Sets result code 1 again, the same value initView already set.
                    setResult(1);
                    finish();
                    Object data = model.getData();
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

    //=============================   基础地图

    private boolean needMarket = true;

    @Override
    protected void onDestroy() {
        // Location updates stop before the map view is destroyed. bdMap is then nulled, so any fix
        // still delivered returns early in onReceiveLocation. The route and address searches are
        // destroyed too.
        if (mLocClient != null)
            mLocClient.stop();
        if (mBaiduMap != null)
            mBaiduMap.setMyLocationEnabled(false);
        if (bdMap != null) {
            bdMap.onDestroy();
            bdMap = null;
        }
        if (mSearch != null) {
            mSearch.destroy();
            // initMap creates mSearchgc together with mSearch, so one check covers both.
            mSearchgc.destroy();
        }
        super.onDestroy();

        // Unregistered after super.onDestroy; no events are handled once the activity is gone.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Stays null until initMap runs, and initView uses that to start the map only once.
     */
    LocationClient mLocClient;
    /**
     * Created with the activity and registered on mLocClient in initMap.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private BitmapDescriptor bitmap;

    /**
     * Last received position of the user, in the bd09ll coordinates requested in initMap.
     */
    private double mylat, mylng;

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Only logs.
         */
        public void onReceivePoi(BDLocation poiLocation) {

            Log.e("dev_two", "mylat +==+ mylng");

        }

        /**
         * Runs for each fix, every 3000 ms per the scan span set in initMap; it updates the blue
         * location dot, and on the first fix also centres the map and starts the route search.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || bdMap == null) {
                return;
            }
            mylat = location.getLatitude();
            mylng = location.getLongitude();
            Log.e("dev_one", mylat + "==" + mylng);
            // The direction is fixed at 100 rather than read from the fix, so the location arrow
            // always points the same way.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);

            // isFirstLoc is cleared before the search starts, so only one walking route is
            // requested however many fixes arrive.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
                // The route runs from the user's current position to the car, which needs
                // useCarData here; its result arrives in onGetWalkingRouteResult.
                PlanNode stNode = PlanNode.withLocation(new LatLng(mylat, mylng));
                PlanNode enNode = PlanNode.withLocation(new LatLng(useCarData.getLatitude(), useCarData.getLongitude()));
                mSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(enNode));

            }
            // needMarket stays true until a bitmap is made, so the map is cleared and the marker
            // retried on each fix until one succeeds; after that the map is left alone.
            if (needMarket) {
                mBaiduMap.clear();
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.marker, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView textView = (TextView) view.findViewById(R.id.tv_mark_title);
                textView.setText("");
                ImageView carlogo = (ImageView) view.findViewById(R.id.img_marker);
                LatLng latLng = new LatLng(useCarData.getLatitude(), useCarData.getLongitude());

                // The marker image is a snapshot of the inflated view, which is never attached to
                // the window; the car's icon loads later and is then drawn on the marker.
                bitmap = BitmapDescriptorFactory.fromBitmap(Util.getBitmapFromView(view));
                if (bitmap != null) {
                    needMarket = false;
                    MarkerOptions option = new MarkerOptions().icon(bitmap).position(latLng);
                    Marker carMarker = (Marker) mBaiduMap.addOverlay(option);
                    // Util.loadMarkerIcon receives the marker, the view and its image so the car
                    // icon can be applied once it loads.
                    Util.loadMarkerIcon(WaitingActivity.this, useCarData.getCarIcon(), carlogo, view, carMarker);
                }
            }
        }


        public void onConnectHotSpotMessage(String s, int i) {
        }

    }

    /**
     * Set false on the first location fix.
     */
    boolean isFirstLoc = true;// 是否首次定位

    /**
     * Needs bdMap bound and useCarData set; it wires the route and geocode searches, hides the
     * map's built-in controls, and starts location updates.
     */
    private void initMap() {
        // MapHandler is created here, on the main thread, so its messages are handled on that
        // thread.
        mapHandler = new MapHandler();
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        mSearchgc = GeoCoder.newInstance();

        bdMap.showZoomControls(false);

        bdMap.showScaleControl(false);


        // 隐藏百度的LOGO
        View child = bdMap.getChildAt(1);
        // Only a child at index 1 of the ImageView or ZoomControls type is hidden; INVISIBLE keeps
        // its space in the layout.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mBaiduMap = bdMap.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);

        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 3000 ms; onReceiveLocation is called for each one.
        option.setScanSpan(3000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    //============= 路线
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        // Only walking searches are started, so this is the one route callback that does any work.
        if (walkingRouteResult != null) {
            if (walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {

            }
        }
        if (walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
        } else {
            if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {


                WalkingRouteLine routeLine = walkingRouteResult.getRouteLines().get(0);

                // Stored for MapHandler, which draws the first route line from this result.
                this.walkingRouteResult = walkingRouteResult;
                // The reverse geocode of the car's position is used only as a trigger: its reply
                // leads to the route being drawn.
                mSearchgc.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(new LatLng(useCarData.getLatitude(), useCarData.getLongitude())));

                mSearchgc.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        // Message 1 is posted 300 ms later, and MapHandler then draws the stored
                        // route.
                        mapHandler.sendEmptyMessageDelayed(1, 300);
                    }
                });

            }
        }
    }

    /**
     * Transit, mass transit, driving, indoor and biking results are ignored; no such searches are
     * started.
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
     * Handles message 1 only, turning the stored walking result into a drawn overlay; any other
     * what value is ignored.
     */
    class MapHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // The overlay also takes marker clicks, then the map zooms to fit the whole route.
                case 1:
                    overlay = new MyWalkingRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(walkingRouteResult.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    break;
            }
        }
    }

    /**
     * Sets the route colour and the icons used for the walking overlay's markers.
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public int getLineColor() {
            return getResources().getColor(R.color.color_ljgh);    //路线颜色
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            // The start and end of the route share one icon, while intermediate steps use
            // note_point.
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


    /**
     * Shows the cancel-reason sheet across the bottom of the screen, dims the window until it
     * closes, and sends each button's click to onClick.
     */
    private void showPopChanceReason(View v) {
        //设置contentView
        View contentView = getLayoutInflater().inflate(
                R.layout.cancel_trip_reason, null);
        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        popupWindowCacale = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        popupWindowCacale.setBackgroundDrawable(new BitmapDrawable());
        popupWindowCacale.setFocusable(true);
        popupWindowCacale.setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置背景颜色变暗
        backgroundAlpha(0.5f);
        //添加pop窗口关闭事件，恢复背景透明度
        popupWindowCacale.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity whenever the sheet closes, whether by a button or by a
                // touch outside it.
                backgroundAlpha(1f);
            }
        });
        // Placed against the window of ll_chance with Gravity.BOTTOM and zero offsets, so it sits
        // at the bottom edge and spans the width.
        popupWindowCacale.showAtLocation((View) findViewById(R.id.ll_chance),
                Gravity.BOTTOM, 0, 0);

        TextView btn_jiage = (TextView) contentView.findViewById(R.id.btn_jiage);
        TextView btn_linshi = (TextView) contentView.findViewById(R.id.btn_linshi);
        TextView btn_juli = (TextView) contentView.findViewById(R.id.btn_juli);
        TextView btn_qita = (TextView) contentView.findViewById(R.id.btn_qita);
        TextView btn_cancle = (TextView) contentView.findViewById(R.id.btn_cancel);

        // Each button is handled by the activity's onClick, matched by id.
        btn_jiage.setOnClickListener(this);
        btn_linshi.setOnClickListener(this);
        btn_juli.setOnClickListener(this);
        btn_qita.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);

    }

    /**
     * Sets the alpha of the whole activity window: 0.5 while the reason sheet is open, 1 after it
     * closes. FLAG_DIM_BEHIND is added on every call and is never cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
