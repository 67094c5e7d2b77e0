/*
 * Drives the main map screen. It follows the user's position, searches for cars around that
 * position or around the map centre, and draws a marker for each car. On a marker tap it plans a
 * walking route to that car and shows its range, plate and address. Location updates, map moves
 * and search results hand work to MapHandler, which runs it by message code and lets later events
 * cancel what is still pending. Fields such as mylat/mylng, centerlat/centerlng, findCarResult,
 * endnum and curCarData carry state between callbacks and click handlers, and account flags in
 * preferences decide whether the scan button may open SureUseCarActivity.
 */
package com.taltevo.icb.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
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
import com.baidu.mapapi.map.MyLocationConfiguration;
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
import com.google.gson.Gson;
import com.taltevo.icb.R;
import com.taltevo.icb.activity.about.FeedbackActivity;
import com.taltevo.icb.activity.about.MoreInformationActivity;
import com.taltevo.icb.activity.about.UserGuidangeActivity;
import com.taltevo.icb.activity.activities.ActivitiesListActivity;
import com.taltevo.icb.activity.car.DrivingActivity;
import com.taltevo.icb.activity.car.PayForTimeActivity;
import com.taltevo.icb.activity.car.SureUseCarActivity;
import com.taltevo.icb.activity.car.WaitingActivity;
import com.taltevo.icb.activity.donation.ZZInputPhoneActivity;
import com.taltevo.icb.activity.invite.InvireFriendsActivity;
import com.taltevo.icb.activity.message.MyMessageActivity;
import com.taltevo.icb.activity.mine.MineActivity;
import com.taltevo.icb.activity.mine.PersonalInforCenterActivity;
import com.taltevo.icb.activity.offer.MyOfferActivity;
import com.taltevo.icb.activity.travel.MyItineraryActivity;
import com.taltevo.icb.activity.wallet.MyPurseActivity;
import com.taltevo.icb.activity.wallet.UseCarDepositActivity;
import com.taltevo.icb.adapter.LeftItemAdapter;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.AdvertisingResult;
import com.taltevo.icb.data.BackCarResult;
import com.taltevo.icb.data.CityCodeResult;
import com.taltevo.icb.data.FindCarResultNew;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.data.SearchParkingRequest;
import com.taltevo.icb.data.SystemSettingResult;
import com.taltevo.icb.listener.MyOrientationListener;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.utils.Location;
import com.taltevo.icb.utils.NativeDialog;
import com.taltevo.icb.utils.PermissionUtils;
import com.taltevo.icb.utils.TextUtils;
import com.taltevo.icb.utils.Util;
import com.taltevo.icb.utils.WalkingRouteOverlay;
import com.taltevo.icb.view.BasePopupWindow;
import com.taltevo.icb.view.MyDialog;
import com.taltevo.icb.view.TXCircleImageView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MapMianActivity extends BaseActivity implements View.OnClickListener, OnGetRoutePlanResultListener {

    /**
     * Static, so it is shared by every instance; each instance adds itself in onCreate.
     */
    public static List<Activity> activityList = new LinkedList<>();
    @BindView(R.id.bar_btn_back)
    ImageButton barBtnBack;// 左边按钮
    @BindView(R.id.bar_text_title)
    TextView barTextTitle;// 标题
    @BindView(R.id.tv_bar_edit)
    TextView tvBarEdit;
    @BindView(R.id.bar_share)
    ImageView barShare;
    @BindView(R.id.view_titlebar_line)
    View viewTitlebarLine;
    @BindView(R.id.iv_mian_scan)
    ImageView ivMianScan;
    @BindView(R.id.iv_map_mylocation)
    ImageView ivMapMylocation;
    @BindView(R.id.iv_map_refresh)
    ImageView ivMapRefresh;
    @BindView(R.id.iv_map_center_market)
    ImageView ivMapCenterMarket;
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.iv_map_center)
    ImageView ivMapCenter;
    @BindView(R.id.ll_main_fjwdc)
    LinearLayout llMainFjwdc;
    @BindView(R.id.id_lv_left_menu)
    ListView idLvLeftMenu;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.ll_daohang)
    LinearLayout llDaohang;
    @BindView(R.id.ll_sousuo)
    LinearLayout llSousuo;
    @BindView(R.id.tv_distance_time)
    TextView tvDistanceTime;
    @BindView(R.id.tv_adress_car)
    TextView tvAdressCar;
    @BindView(R.id.image_kefu)
    ImageView imageKefu;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.rl_xuhang)
    RelativeLayout rlXuhang;
    @BindView(R.id.ll_how_use)
    LinearLayout llHowUse;
    @BindView(R.id.tv_chepaihao)
    TextView tvChepaihao;
    @BindView(R.id.tv_xuhang_num)
    TextView tvXuhangNum;
    private TextView tvname;
    private TextView tvstate;
    private TXCircleImageView left_userIcon;
    private TXCircleImageView txciv_head;
    private LinearLayout ll_head;
    private LeftItemAdapter leftItemAdapter;
    /**
     * Set again from whether the stored mobile is empty, in initView and onActivityResult. The
     * scan button, drawer header and drawer rows send logged-out users to LoginActivity with
     * request 100.
     */
    private boolean islogin = true;
    private LinearLayout ll_nickname;
    private ImageView iv_morelogin;
    private ImageView iv_state;
    private LinearLayout ll_state;
    /**
     * Dialog built by initDailog; its button handlers dismiss it through this field.
     */
    private Dialog yzmdialog;
    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    //定位
    private BaiduMap mBaiduMap;
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    /**
     * Written on every location update. Read by the compass callback, the my-location button, the
     * navigation dialog and type 1 searches.
     */
    private double mylat, mylng;//我当前的经纬度
    /**
     * Cleared by the first location update that arrives before any finished map move, so message 1
     * is posted at most once per instance.
     */
    boolean isFirstLoc = true;// 是否首次定位
    /**
     * Makes only the first location update post message 4, so a ride in progress is routed as soon
     * as a position exists.
     */
    private boolean islocation = false;//是否定位开始到图上标记
    private MyOrientationListener myOrientationListener;
    private int mXDirection;
    /**
     * Radius of the last location update, reused when compass readings rebuild the location data.
     */
    private float mCurrentAccracy;

    /**
     * Request code passed to requestPermissions by getPersimmions; onRequestPermissionsResult does
     * not branch on it.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    private RoutePlanSearch mSearch = null;
    private GeoCoder mSearchgc = null;   //设置经纬度 调用接口获取具体地址
    private BitmapDescriptor bitmap;
    /**
     * Title of the tapped marker. initMarket sets it to the car's index in findCarResult.getData()
     * as a string; every new list redraws the markers, so a tapped title indexes the current list.
     * The route to the ride's car sets it back to null.
     */
    private String endnum;
    /**
     * Centre after the last finished map move, zeroed by the my-location button. It is also the
     * start point of the walking search after a marker tap.
     */
    private double centerlat, centerlng;//中心点经纬度
    /**
     * Target of the walking search, the reverse geocode and the navigation dialog. It holds a
     * tapped marker's position, or the ride's car when message 4 sets it.
     */
    private double endlat, endlng;//终点的经纬度
    private String distence;
    private MapHandler mapHandler;
    private CityCodeResult cityCodeResultJSON;
    /**
     * A value of 1 makes the geocode thread use the user's position, and any other value the map
     * centre; MapHandler sets it before each search.
     */
    private int cityType;
    private String userlocation;
    private String usetime;
    private WalkingRouteOverlay overlay;
    /**
     * Shown in the low-balance message built by initDailog type 3.
     */
    private double minmoneyforriding;
    /**
     * Kept from the last successful walking search; MapHandler message 3 draws its first route
     * line.
     */
    private WalkingRouteResult walkingRouteResult;

    /**
     * Request code for the waiting, driving and payment screens. onActivityResult has no branch
     * for 1, so returning from those screens only refreshes the drawer header.
     */
    private static final int authBaseRequestCode = 1;
    private static final int authComRequestCode = 2;

    private static final String APP_FOLDER_NAME = "BNSDKicb";
    private String mSDCardPath = null;

    String authinfo = null;
    private boolean hasInitSuccess = false;
    private boolean hasRequestComAuth = false;
    private static final String[] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private static final String[] authComArr = {
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Last search result with status 200, null before one arrives. Marker titles index its data
     * list, and initMarket reads it.
     */
    private FindCarResultNew findCarResult;
    /**
     * Set when any map move finishes and not reset in this class, so location updates re-centre
     * the map only until then.
     */
    private boolean isflying = false;
    /**
     * The tapped car that the scan button hands to SureUseCarActivity.
     */
    private FindCarResultNew.DataBean carData;
    /**
     * Ride's car from currentTrip, null until a status 200 reply; used as route target and panel
     * data while endnum is null.
     */
    private FindCarResultNew.DataBean curCarData;
    /**
     * Set by each checkUserStatus: true only when it finds no blocking condition. The scan button
     * checks it before opening SureUseCarActivity.
     */
    private boolean isNext = false;

    // 逆地理编码获取城市信息后按范围查车
    private Thread getCityCideThread = new Thread() {
        // Runs off the main thread. It builds a reverse-geocode GET for the user's position when
        // cityType is 1, or for the map centre otherwise, and parses the JSON into
        // cityCodeResultJSON with Gson. Only on HTTP 200 does it call findCarByRange with the same
        // type. Only MapHandler message 1 starts this thread, and isFirstLoc lets that message be
        // posted once, which matches a Thread being startable a single time.
        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                String url;
                // MapHandler set cityType on the main thread just before start, so the worker sees
                // the value meant for this request.
                if (cityType == 1) {
                    url = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE;com.taltevo.icb&location="
                            + mylat + "," + mylng + "&output=json&pois=1";
                } else {
                    url = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE;com.taltevo.icb&location="
                            + centerlat + "," + centerlng + "&output=json&pois=1";
                }
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Charset", "UTF-8");
                // Any other response code ends without a search; the finally block still
                // disconnects.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream is = connection.getInputStream();
                    String cityCodeResult = Util.convertStreamToString(is);
                    cityCodeResultJSON = new Gson().fromJson(cityCodeResult, CityCodeResult.class);
                    findCarByRange(cityType);
                }
            } catch (IOException e) {
                // Connection and read errors are only printed, and no search follows.
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    };

    /**
     * Order matters. ButterKnife.bind fills the view fields that initView and locationmsg use.
     * mapHandler must exist before locationmsg starts the client whose updates post to it, and
     * initOritationListener follows locationmsg because its callback writes to mBaiduMap, which
     * locationmsg sets.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityList.add(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Walking results come back through this activity's onGetWalkingRouteResult.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        mSearchgc = GeoCoder.newInstance();
        getAdvertising();
        initView();
        mapHandler = new MapHandler();
        locationmsg();
        initOritationListener();
        getSystemSetting();

    }

    /**
     * Sets the title bar and the initial panel state (search and scan hidden, guide shown),
     * decides login from the stored mobile, builds the drawer and wires the map buttons. A
     * logged-in start calls loginAgin, and afterLoginAgin handles what follows.
     */
    private void initView() {
        barTextTitle.setText("爱橙宝");
        barBtnBack.setOnClickListener(this);
        barBtnBack.setImageDrawable(getResources().getDrawable(R.mipmap.mine_left));
        llSousuo.setVisibility(View.GONE);
        ivMianScan.setVisibility(View.GONE);
        llHowUse.setVisibility(View.VISIBLE);
        llHowUse.setOnClickListener(this);
        tvBarEdit.setVisibility(View.VISIBLE);
        tvBarEdit.setOnClickListener(this);
        tvBarEdit.setBackground(getResources().getDrawable(R.mipmap.icon_map_right));
        leftItemAdapter = new LeftItemAdapter(this);
        // islogin must be known here because setUpDrawer below fills the header only when it is
        // true.
        if (TextUtils.isNullorEmpty(preferences.getString("mobile", ""))) {
            islogin = false;

        } else {
            Log.e("MapMian", "登陆成功=====================");
            islogin = true;
            loginAgin();
        }

        setUpDrawer();
        bmapView.showZoomControls(false);
        bmapView.showScaleControl(false); // 隐藏比例尺


        // 隐藏百度地图logo
        View child = bmapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        llDaohang.setOnClickListener(this);
        // Logged-out users go to login with request 100. Otherwise checkUserStatus sets isNext
        // before it returns, and the car screen opens only if nothing blocks and a marker has been
        // tapped.
        ivMianScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!islogin) {
                    startActivityForResult(new Intent(MapMianActivity.this, LoginActivity.class), 100);
                } else {
                    checkUserStatus();
                    if (isNext && !TextUtils.isNullorEmpty(endnum)) {
                        refreshMap();//还原地图
                        // endnum is the tapped marker's title, so "3" reads the fourth car of the
                        // list the markers were drawn from.
                        carData = findCarResult.getData().get(Integer.parseInt(endnum));
                        Intent intent = new Intent(MapMianActivity.this, SureUseCarActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("carData", carData);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }

            }
        });
        ivMapRefresh.setOnClickListener(this);
        ivMapMylocation.setOnClickListener(this);
        imageKefu.setOnClickListener(this);
    }

    @Override
    protected void afterLoginAgin() {
        super.afterLoginAgin();
        if (preferences.getBoolean("isRiding", false)) {
            currentTrip();
        } else {
            boolean hasOrder = preferences.getBoolean("hasOrders", false);
            if (hasOrder) unpayOrder();
        }
    }

    /**
     * Inflates the header against the list, wires its tap to login or the profile screen, then
     * adds the header and the adapter. Because the header takes position 0, row clicks ignore 0
     * and choose a screen from the text of the row's label, not from its position.
     */
    private void setUpDrawer() {

        LayoutInflater inflater = LayoutInflater.from(this);
        View head = inflater.inflate(R.layout.nav_header_main_new, idLvLeftMenu, false);
        tvname = (TextView) head.findViewById(R.id.tv_head_name);
        iv_morelogin = (ImageView) head.findViewById(R.id.tv_head_morelogin);
        left_userIcon = (TXCircleImageView) head.findViewById(R.id.left_userIcon);
        tvstate = (TextView) head.findViewById(R.id.tv_head_state);
        ll_state = (LinearLayout) head.findViewById(R.id.ll_lefthead_state);
        ll_state.setOnClickListener(this);
        iv_state = (ImageView) head.findViewById(R.id.iv_lefthead_state);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!islogin) {
                    startActivityForResult(new Intent(MapMianActivity.this, LoginActivity.class), 100);
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    startActivityForResult(new Intent(MapMianActivity.this, PersonalInforCenterActivity.class), 100);
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
            }
        });

        // Header text is filled only when logged in at this point; onResume calls initLeft again
        // for either state.
        if (islogin) {
            initLeft();
        }
        // addHeaderView is called before setAdapter, which ListView required before API 19.
        idLvLeftMenu.addHeaderView(head);
        idLvLeftMenu.setAdapter(leftItemAdapter);
        idLvLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position != 0) {
                    if (!islogin) {
                        startActivityForResult(new Intent(MapMianActivity.this, LoginActivity.class), 100);
                        drawerLayout.closeDrawer(GravityCompat.START);
                    } else {
                        Intent intent = null;
                        TextView textView = (TextView) view.findViewById(R.id.tv_left_name);
                        // Rows match by exact label text; a label not in this chain reaches the
                        // return and opens nothing.
                        if (textView.getText().toString().equals("我的行程")) {
                            intent = new Intent(MapMianActivity.this, MyItineraryActivity.class);
                        } else if (textView.getText().toString().equals("我的钱包")) {
                            intent = new Intent(MapMianActivity.this, MyPurseActivity.class);
                        } else if (textView.getText().toString().equals("我的优惠")) {
                            intent = new Intent(MapMianActivity.this, MyOfferActivity.class);
                        } else if (textView.getText().toString().equals("邀请好友")) {
                            intent = new Intent(MapMianActivity.this, InvireFriendsActivity.class);
                        } else if (textView.getText().toString().equals("余额转赠")) {
                            intent = new Intent(MapMianActivity.this, ZZInputPhoneActivity.class);
                        } else if (textView.getText().toString().equals("活动")) {
                            intent = new Intent(MapMianActivity.this, ActivitiesListActivity.class);
                        } else if (textView.getText().toString().equals("更多")) {
                            intent = new Intent(MapMianActivity.this, MoreInformationActivity.class);
                        } else if (textView.getText().toString().equals("消息")) {
                            intent = new Intent(MapMianActivity.this, MyMessageActivity.class);
                        } else {
                            // Returning here also skips closeDrawer, so the drawer stays open.
                            return;
                        }
                        // Request 10000 falls into the last branch of onActivityResult, which
                        // refreshes the header.
                        startActivityForResult(intent, 10000);
                    }
                    drawerLayout.closeDrawer(GravityCompat.START);

                }
            }
        });
    }

    /**
     * Refreshes the drawer header from preferences. accountStatus is parsed from a stored string
     * that defaults to "0". Below 2 shows unverified, 2 shows failed, 3 to 5 show pending and 6 or
     * more show verified, so "4" takes the pending branch. A non-numeric stored value throws
     * NumberFormatException, and the name falls back from nickname to full name to the formatted
     * mobile.
     */
    private void initLeft() {
        Log.e("MapMian", "initLeftinitLeftinitLeftinitLeft");
        if (islogin) {
            ll_state.setVisibility(View.VISIBLE);
            iv_morelogin.setVisibility(View.GONE);
            int accountStatus = Integer.parseInt(preferences.getString("accountStatus", "0"));

            if (accountStatus < 6) {
                if (accountStatus == 2) {
                    tvstate.setText("认证失败");
                    iv_state.setImageResource(R.mipmap.head_wrz);
                } else if (accountStatus < 2) {
                    tvstate.setText("未认证");
                    iv_state.setImageResource(R.mipmap.head_wrz);
                } else {
                    tvstate.setText("认证中");
                    iv_state.setImageResource(R.mipmap.head_wrz);
                }
            } else {
                tvstate.setText("已认证");
                iv_state.setImageResource(R.mipmap.head_yrz);
            }
            // Any exception from the avatar load is swallowed so the name below is still set.
            try {
                Picasso.with(MapMianActivity.this).load(preferences.getString("headPicture", ""))
                        .into(left_userIcon);
            } catch (Exception e) {

            }
            if (!TextUtils.isNullorEmpty(preferences.getString("nickName", ""))) {
                tvname.setText(preferences.getString("nickName", ""));
            } else if (!TextUtils.isNullorEmpty(preferences.getString("fullName", ""))) {
                tvname.setText(preferences.getString("fullName", ""));
            } else {
                tvname.setText(TextUtils.toFormatPhone(preferences.getString("mobile", "")));
            }
        } else {
            iv_morelogin.setVisibility(View.VISIBLE);
            ll_state.setVisibility(View.GONE);
            tvname.setText("请登录");
            left_userIcon.setImageDrawable(getResources().getDrawable(R.mipmap.head_moren));
        }


    }

    /**
     * Each compass reading rebuilds the location data from the last position and radius with the
     * new heading. It then sets a custom arrow icon in NORMAL mode, with direction shown (the true
     * argument). The listener runs only between start in onResume and stop in onPause.
     */
    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(getApplicationContext());
        myOrientationListener.setOnOrientationListener
                (new MyOrientationListener.OnOrientationListener() {
                    @Override
                    public void onOrientationChanged(float x) {
                        // The cast truncates, e.g. 359.8 degrees becomes 359.
                        mXDirection = (int) x;
                        // 构造定位数据
                        MyLocationData locData = new MyLocationData.Builder()
                                .accuracy(mCurrentAccracy)
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                                .direction(mXDirection)
                                .latitude(mylat)
                                .longitude(mylng).build();
                        // 设置定位数据
                        mBaiduMap.setMyLocationData(locData);
                        // 设置自定义图标
                        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                                .fromResource(R.mipmap.fangxiang_loc);
                        mBaiduMap.setMyLocationData(locData);
                        MyLocationConfiguration config = new MyLocationConfiguration(
                                MyLocationConfiguration.LocationMode.NORMAL, true,
                                mCurrentMarker);
                        mBaiduMap.setMyLocationConfigeration(config);
                    }
                });
    }

    /**
     * Builds a dialog without showing it. Type 1, 2 or 3 picks the message, button text and button
     * action, and every type gets the close icon.
     */
    private void initDailog(int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.total_show_dialog, null);
        yzmdialog = new Dialog(this, R.style.loading_dialog);
        Button btn_sure = (Button) view.findViewById(R.id.btn_total_show_sure);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_total_show_msg);
        if (type == 1) {
            tv_msg.setText("您尚未完成实名认证");
            btn_sure.setText("去认证");
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    yzmdialog.dismiss();
                }
            });
        } else if (type == 2) {
            tv_msg.setText("您尚未缴纳用车押金");
            btn_sure.setText("去缴费");
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(MapMianActivity.this, UseCarDepositActivity.class), 100);
                    yzmdialog.dismiss();
                }
            });
        } else if (type == 3) {
            // The double is concatenated as it is, e.g. 5 prints as "5.0".
            tv_msg.setText("您当前的余额已低于" + minmoneyforriding + "元,为不影响您的正常使用,请充值");
            btn_sure.setText("请充值");
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MapMianActivity.this, MyPurseActivity.class);
                    intent.putExtra("isformmaincz", true);
                    startActivityForResult(intent, 10000);
                    yzmdialog.dismiss();
                }
            });
        }
        ImageView iv_dismis = (ImageView) view.findViewById(R.id.iv_codedialog_dismis);
        iv_dismis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yzmdialog.dismiss();
            }
        });


        yzmdialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        yzmdialog.setCancelable(true);
        // The back key cancels it, but a touch outside does not.
        yzmdialog.setCanceledOnTouchOutside(false);
        // Clearing both flags lets the dialog window take focus and work with the soft keyboard.
        yzmdialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Returns the bottom panel to the guide state and redraws every marker; findCarResult must be
     * non-null when this is called.
     */
    private void refreshMap() {

        llDaohang.setVisibility(View.GONE);
        llHowUse.setVisibility(View.VISIBLE);
        ivMianScan.setVisibility(View.GONE);
        initMarket();
    }

    /**
     * Request 100 with result 2017 re-reads login, refreshes the header, resumes a flagged ride or
     * checks the account, then fetches system settings again. Result 2016 on request 100 re-reads
     * login and refreshes the header only. Every other pair, including requests 1 and 10000, just
     * refreshes the header.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 2017) {
            if (TextUtils.isNullorEmpty(preferences.getString("mobile", ""))) {
                islogin = false;
            } else {
                islogin = true;
            }
            initLeft();
            if (preferences.getBoolean("isRiding", false)) {
                currentTrip();
            } else {
                // On this path checkUserStatus matters only for the dialogs or order and ride
                // checks it starts; isNext is not read here.
                checkUserStatus();
            }
            getSystemSetting();

        } else if (requestCode == 100 && resultCode == 2016) {
            Log.e("MapMian", "退出登录");
            if (TextUtils.isNullorEmpty(preferences.getString("mobile", ""))) {
                islogin = false;
            } else {
                islogin = true;
            }
            initLeft();
        } else {
            initLeft();
        }

    }

    /**
     * One handler serves the title bar, the header state row, the guide and the map buttons, and
     * dispatches on view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_map_mylocation:
                // Zeroing the centre makes the refresh button search around the user until a later
                // map move sets a centre again.
                centerlat = centerlng = 0;
                LatLng ll = new LatLng(mylat, mylng);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                break;
            case R.id.iv_map_refresh:
                // A non-zero centre longitude selects a centre search; otherwise the search is
                // around the user's position. A centre at exactly longitude 0 would count as
                // unset.
                if (centerlng != 0) {
                    findCarByRange(2);
                } else {
                    findCarByRange(1);
                }
                break;
            case R.id.image_kefu:
                showPopupWindow(imageKefu);
                break;
            case R.id.ll_daohang:
                // Offers navigation from the current fix to the last tapped car's coordinates, or
                // to the ride's car during a ride.
                Location loc_now = new Location(mylat, mylng, "起点");
                Location loc_end = new Location(endlat, endlng, "终点");
                NativeDialog navigationDialog = new NativeDialog(this, loc_now, loc_end);
                navigationDialog.show();
                break;
            case R.id.ll_how_use:
                getMesageUrlToWeb(this, "9", "新手指南");
                break;
            case R.id.ll_lefthead_state:
                Intent intent = new Intent(this, MineActivity.class);
                startActivity(intent);
                break;
            case R.id.bar_btn_back:
                // The title bar's left button opens the drawer instead of going back.
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.tv_bar_edit:
                startActivityForResult(new Intent(this, ActivitiesListActivity.class), 10000);
                break;
            default:
                break;

        }
    }

    /**
     * One popup reused by every showPopupWindow call, each of which replaces its content view. It
     * is created at field initialisation with this activity as context.
     */
    BasePopupWindow popupWindow = new BasePopupWindow(this);

    //显示客服菜单弹窗
    public void showPopupWindow(View parent) {
        // Builds the support menu again on each call, with guide, feedback and phone entries, and
        // shows it at the position Util computes for the anchor.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_kefu_down, null);
        ImageView img_bg = (ImageView) view.findViewById(R.id.img_bg);
        img_bg.setImageDrawable(getResources().getDrawable(R.mipmap.rightdown_pop));
        TextView tv_changjian = (TextView) view.findViewById(R.id.tv_changjian);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_text);
        tv_changjian.setText("使用指南");
        tv_changjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MapMianActivity.this, UserGuidangeActivity.class));
                popupWindow.dismiss();
            }
        });
        TextView tv_zaixian = (TextView) view.findViewById(R.id.tv_zaixian);
        tv_zaixian.setText("意见反馈");
        tv_zaixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MapMianActivity.this, FeedbackActivity.class));
                popupWindow.dismiss();
            }
        });
        TextView tv_dianhua = (TextView) view.findViewById(R.id.tv_dianhua);
        tv_dianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastShow("电话客服");
                // ACTION_CALL dials at once, so it starts only if CALL_PHONE is already granted.
                // Otherwise the tap shows only the toast and the popup stays open.
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The number is the hotline that getSystemSetting stored, with a built-in default
                // until then.
                Uri data = Uri.parse("tel:" + preferences.getString("consumerHotline", "400-000-0000"));
                intent.setData(data);
                if (ActivityCompat.checkSelfPermission(MapMianActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                    popupWindow.dismiss();
                }


            }
        });


        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);


        //设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击popupWindow外屏幕其它地方消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.i("PopupTouch", "onTouch : ");

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });


        // location holds x then y; x is shifted 30 px left before the popup is shown.
        int[] location = Util.calculatePopWindowPos(parent, view);

        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.START, location[0] - 30, location[1]);
    }


    /**
     * Sets up the map layer, the marker and map-move listeners and the location client. Every
     * later use of mBaiduMap and mLocClient depends on this having run in onCreate.
     */
    private void locationmsg() {
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A tap cancels a pending centre search and stores the marker's position and title
                // as the target. It redraws the markers and requests a walking route from the map
                // centre, not the user's position, to the car. The panel stays reset until
                // onGetWalkingRouteResult fills it.
                mapHandler.removeMessages(2);
                PlanNode stNode = PlanNode.withLocation(new LatLng(centerlat, centerlng));
                PlanNode enNode = PlanNode.withLocation(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude));
                endlat = marker.getPosition().latitude;
                endlng = marker.getPosition().longitude;
                endnum = marker.getTitle();
                Log.e("MapMian", "endnum============" + endnum);
                // Redrawing clears the map, which also removes the previous route overlay.
                initMarket();

                mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
                llDaohang.setVisibility(View.GONE);
                llHowUse.setVisibility(View.VISIBLE);

                ivMianScan.setVisibility(View.GONE);
                tvDistanceTime.setText("");
                tvAdressCar.setText("");
                return false;
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
             */
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // A new move cancels pending searches 1 and 2, so none runs for a position the map
                // is leaving.
                mapHandler.removeMessages(1);
                mapHandler.removeMessages(2);
            }

            /**
             * 地图状态变化中。
             * @param mapStatus   当前地图状态
             */
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // The no-cars panel is hidden while the map moves; the next search result may show
                // it again.
                llMainFjwdc.setVisibility(View.GONE);
            }

            /**
             * 地图状态改变结束
             * @param mapStatus 地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // From here on, location updates stop re-centring the map on the user.
                isflying = true;
                LatLng target = mBaiduMap.getMapStatus().target;
                Log.e("MapMian", "中心点" + target.latitude + "===" + target.longitude);
                centerlat = target.latitude;
                centerlng = target.longitude;
                llDaohang.setVisibility(View.GONE);
                llHowUse.setVisibility(View.VISIBLE);

                ivMianScan.setVisibility(View.GONE);
                // Searches the centre after 1000 ms. A move that starts within that time cancels
                // the search, so only a map at rest is searched.
                mapHandler.sendEmptyMessageDelayed(2, 1000);
            }

        });

        // 定位服务的客户端。宿主程序在客户端声明此类，并调用，目前只支持在主线程中启动
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // With this interval onReceiveLocation keeps being called, not just once.
        option.setScanSpan(3000); //设置发起定位请求的间隔时间为3000ms
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 定位结果监听
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Handles each location update. It stores the position and radius, updates the location
         * layer and re-centres at zoom 18 until a map move has finished. It posts message 1 and
         * message 4 at most once each.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || bmapView == null) {
                return;
            }
            mCurrentAccracy = location.getRadius();
            mylat = location.getLatitude();
            mylng = location.getLongitude();
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            if (!isflying) {
                // 定位成功后移动到当前位置，首次定位后搜索附近车辆
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                if (isFirstLoc) {
                    isFirstLoc = false;
                    // The first search waits 1000 ms, and any map move that starts meanwhile
                    // cancels it.
                    mapHandler.sendEmptyMessageDelayed(1, 1000);
                }

            }
            if (!islocation) {
                islocation = true;
                mapHandler.sendEmptyMessage(4);
            }

        }

        public void onReceivePoi(BDLocation poiLocation) {
            Log.e("LocListener", "mylat +==+ mylng");
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * On success it uses the first route line: the distance in metres and the duration in whole
     * minutes by integer division, e.g. 430 s shows 7. It fills the car panel, shows the scan
     * button, then reverse-geocodes the car's position. The address callback posts message 3 after
     * 300 ms to draw the route. A result carrying an error leaves the screen as it is.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        if (walkingRouteResult != null && walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
        }
        if (walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
        }
        if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            WalkingRouteLine walkingRouteLine = walkingRouteResult.getRouteLines().get(0);
            distence = walkingRouteLine.getDistance() + "";
            usetime = walkingRouteLine.getDuration() / 60 + "";


            llDaohang.setVisibility(View.VISIBLE);
            llHowUse.setVisibility(View.GONE);

            // Reads the car by the index stored in endnum, the title of a marker of this list;
            // during a ride endnum is null and the car is the ride's.
            FindCarResultNew.DataBean car = endnum == null ? curCarData : findCarResult.getData().get(Integer.parseInt(endnum));
            tvUseTime.setText("" + car.getCarLife());
            tvXuhangNum.setText("续航：" + car.getCarLife() + "KM");
            tvChepaihao.setText(car.getPlateNumber());
            llSousuo.setVisibility(View.GONE);
            ivMianScan.setVisibility(View.VISIBLE);

            tvDistanceTime.setText("步行约" + usetime + "分钟 " + distence + "米");
            this.walkingRouteResult = walkingRouteResult;
            mSearchgc.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(endlat, endlng)));//根据坐标点获取地理信息
            mSearchgc.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // The address fills the car panel; the route is drawn only after this reply
                    // arrives.
                    userlocation = reverseGeoCodeResult.getAddress();
                    tvAdressCar.setText(userlocation);
                    if (preferences.getBoolean("isRiding", false)) {
                    }
                    mapHandler.sendEmptyMessageDelayed(3, 300);

                }
            });


        }

    }

    /**
     * Only walking searches are issued in this class, so the other route callbacks stay empty.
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
     * Created on the main thread in onCreate, so every message runs there. Pending work can be
     * cancelled by code with removeMessages, which the map-move, marker and message 4 paths do.
     */
    class MapHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    cityType = msg.what;
                    // Geocodes the user's position, then searches around it.
                    getCityCideThread.start();
                    break;
                case 2:
                    // The search uses the centre; cityType 2 selects the centre branch for any
                    // later geocode request.
                    cityType = msg.what;
                    findCarByRange(msg.what);
                    break;
                // Depends on walkingRouteResult from the last successful walking search. The map
                // stays where it is: a finished move would hide the car's panel and search again.
                case 3:
                    overlay = new MyWalkingRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(walkingRouteResult.getRouteLines().get(0));
                    overlay.addToMap();
                    break;
                case 4:
                    // Drops a pending centre search and route drawing so they cannot replace the
                    // ride's route.
                    mapHandler.removeMessages(2);
                    mapHandler.removeMessages(3);
                    // mylat of 0 means no fix has arrived yet, and a null curCarData that the
                    // ride's car is not known yet, so no route is requested.
                    if (preferences.getBoolean("isRiding", false) && mylat != 0 && curCarData != null) {
                        endlat = curCarData.getLatitude();
                        endlng = curCarData.getLongitude();
                        endnum = null;

                        PlanNode stNode = PlanNode.withLocation(new LatLng(mylat, mylng));
                        PlanNode enNode = PlanNode.withLocation(new LatLng(endlat, endlng));
                        // This route starts at the user's position, unlike the marker tap, which
                        // starts at the map centre.
                        mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears the whole map and draws one marker per car in findCarResult. Each marker's title is
     * its list index, which is how marker taps find the car again. Each car has its own view, and
     * its icon, loaded later, is then drawn on its marker.
     */
    private void initMarket() {
        // clear removes every overlay, including the route, before the markers are added back.
        mBaiduMap.clear();
        for (int i = 0; i < findCarResult.getData().size(); i++) {
            //获取view
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.marker, null);
            //设置view的宽、高
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //设置文本
            TextView textView = (TextView) view.findViewById(R.id.tv_mark_title);
            textView.setText("");
            ImageView imageView = (ImageView) view.findViewById(R.id.img_marker);
            LatLng latLng = new LatLng(findCarResult.getData().get(i).getLatitude(), findCarResult.getData().get(i).getLongitude());

            //根据图片获取bitmap
            bitmap = BitmapDescriptorFactory.fromBitmap(Util.getBitmapFromView(view));
            if (null != bitmap) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .icon(bitmap)
                        .position(latLng)
                        .title(i + "");
                //在图上显示出相对应的覆盖物
                Marker marker = (Marker) mBaiduMap.addOverlay(markerOptions);
                Util.loadMarkerIcon(MapMianActivity.this, findCarResult.getData().get(i).getCarIcon(), imageView, view, marker);
            }
        }
        // While riding, every redraw posts message 4, so the route to the ride's car is requested
        // again.
        if (preferences.getBoolean("isRiding", false)) {
            mapHandler.sendEmptyMessage(4);
        }

    }

    /**
     * Supplies the line colour and point icons for the route overlay drawn by message 3; the start
     * and terminal points use the same icon.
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
     * 申请定位等运行时权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getPersimmions() {
        // Collects the fine and coarse location permissions that are not granted, then storage and
        // phone state through addPermission. It requests everything collected in one call with
        // code 127. Below API 23 only the first call runs.
        PermissionUtils.isCameraPermission(this, 7);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                Log.e("MapMian", "getPersimmions1");
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                Log.e("MapMian", "getPersimmions2");
            }
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            }
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {

        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * 范围查车
     */

    private void findCarByRange(int type) {
        // Type 1 searches around the user's position, and any other type around the map centre.
        // Status 200 replaces findCarResult and redraws the map. Status 201 or 202 hides the scan
        // button and shows the no-cars panel but keeps the old markers and list. A failure only
        // shows a toast, and onFinish dismisses the progress dialog.
        SearchParkingRequest params = new SearchParkingRequest();
        if (type == 1) {
            params.setLatitude(mylat);
            params.setLongitude(mylng);
        } else {
            params.setLatitude(centerlat);
            params.setLongitude(centerlng);
        }

        showProgressDialog();
        addSubscription(apiStores.SearchCars(params), new ApiCallback<FindCarResultNew>() {
            @Override
            public void onSuccess(FindCarResultNew model) {
                if (model.getStatus() == 200) {
                    // An empty result shows the no-cars panel. The markers and the panel are
                    // always redrawn from the new list, so no car of an earlier list stays.
                    if (model.getData().size() == 0) {
                        llMainFjwdc.setVisibility(View.VISIBLE);
                        //周围没有车辆
                    }
                    findCarResult = model;

                    refreshMap();

                } else if (model.getStatus() == 201 || model.getStatus() == 202) {
                    ivMianScan.setVisibility(View.GONE);
                    llMainFjwdc.setVisibility(View.VISIBLE);
                }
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
     * Fetches the ride in progress with the stored token. On status 200 the returned car becomes
     * curCarData. Usage status 0 opens WaitingActivity, 1 opens DrivingActivity and 5 starts the
     * unpaid-order flow; other values only keep the car for routing.
     */
    private void currentTrip() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        showProgressDialog();
        addSubscription(apiStores.currentTrip(params), new ApiCallback<HttpResponse<FindCarResultNew.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<FindCarResultNew.DataBean> model) {
                if (model.getStatus() == 200) {
                    curCarData = model.getData();
                    if (curCarData != null && !TextUtils.isNullorEmpty(String.valueOf(curCarData.getCarUsageStatus()))) {
                        Log.e("MapMian", "CarUsageStatus == " + curCarData.getCarUsageStatus());
                        if (curCarData.getCarUsageStatus() == 0) {
                            Intent intent = new Intent(MapMianActivity.this, WaitingActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("resultData", curCarData);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, authBaseRequestCode);
                        } else if (curCarData.getCarUsageStatus() == 1) {
                            Intent intent = new Intent(MapMianActivity.this, DrivingActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("carData", curCarData);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, authBaseRequestCode);
                        } else if (curCarData.getCarUsageStatus() == 5) {
                            //待付还车费用订单
                            unpayOrder();
                        }
                    }


                }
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
     * Time of the last back press that showed the hint. It starts at 0, so the first press always
     * shows the hint.
     */
    private long exitTime = 0;

    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // A second press within 2000 ms finishes the activity and ends the process. Presses at
            // t and t+1500 ms exit; presses at t and t+2500 ms show the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {  //System.currentTimeMillis()无论何时调用，肯定大于2000
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Back is consumed either way, so the default back handling never runs.
            return true;

        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Resumes the map view, starts the compass and refreshes the drawer header each time the
     * screen returns to the front.
     */
    @Override
    protected void onResume() {
        bmapView.onResume();
        myOrientationListener.start();

        initLeft();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The compass is started again in onResume.
        myOrientationListener.stop();
        super.onPause();
    }

    /**
     * Stops location updates before the map is destroyed. bmapView is then set to null so late
     * callbacks return early. The route and address searches are destroyed with it.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        bmapView.onDestroy();
        bmapView = null;
        mSearch.destroy();
        mSearchgc.destroy();
        super.onDestroy();
    }

    /**
     * 获取系统设置的参数
     */
    private void getSystemSetting() {
        // Stores the hotline, and the deposit, insurance and minimal price as strings of doubles,
        // e.g. 99.0 as "99.0". It uses commit, so later reads see the values at once. A non-200
        // reply stores nothing.
        showProgressDialog();
        addSubscription(apiStores.GetSystemSettings(), new ApiCallback<HttpResponse<SystemSettingResult>>() {
            @Override
            public void onSuccess(HttpResponse<SystemSettingResult> model) {
                if (model.getStatus() == 200) {
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("consumerHotline", model.getData().getConsumerHotline());
                    edit.putString("needdeposit", Double.toString(model.getData().getDeposit()));
                    edit.putString("insurance", Double.toString(model.getData().getInsurance()));
                    edit.putString("minimalPrice", Double.toString(model.getData().getMinimalPrice()));
                    edit.commit();
                    Log.e("MapMian", preferences.getString("consumerHotline", ""));
                    Log.e("MapMian", preferences.getString("needdeposit", ""));
                    Log.e("MapMian", preferences.getString("insurance", ""));
                    Log.e("MapMian", preferences.getString("minimalPrice", ""));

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
     * Shows the picture of the first ad whose location is 1, so at most one dialog per fetch; a
     * null or empty list shows nothing.
     */
    private void getAdvertising() {
        showProgressDialog();
        addSubscription(apiStores.GetAdvertising(), new ApiCallback<HttpResponse<List<AdvertisingResult>>>() {
            @Override
            public void onSuccess(HttpResponse<List<AdvertisingResult>> model) {
                if (model.getStatus() == 200) {
                    if (model.getData() != null && model.getData().size() > 0) {
                        int len = model.getData().size();
                        for (int i = 0; i < len; i++) {
                            if (model.getData().get(i).getAdLocation() == 1) {
                                Util.AdvertisementDialog(MapMianActivity.this, model.getData().get(i).getAdPic());
                                break;
                            }
                        }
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
     * Asks for the unpaid order with the stored token. Status 200 opens PayForTimeActivity with
     * it. Any other status shows a toast with the code and message run together, e.g. 500 and
     * "error" give "500error".
     */
    private void unpayOrder() {

        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        showProgressDialog();
        addSubscription(apiStores.GetUnpaidOrder(params), new ApiCallback<HttpResponse<BackCarResult.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<BackCarResult.DataBean> model) {
                if (model.getStatus() == 200) {
                    BackCarResult.DataBean unpaidOrder = model.getData();
                    Intent intent = new Intent(MapMianActivity.this, PayForTimeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("carData", unpaidOrder);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, authBaseRequestCode);
                } else {
                    toastShow("" + model.getStatus() + model.getMessage());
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
     * 判断用户是否有用车资格
     */
    private void checkUserStatus() {
        // Resets isNext, then runs the checks in order. accountStatus below 6 blocks with a verify
        // dialog when approveModel is below 2, or with a pending dialog otherwise. Then come the
        // deposit flag, an unpaid order, a ride and violations. Only when every check passes is
        // isNext set to true, and a logged-out user keeps it false.
        isNext = false;
        if (islogin) {
            MyDialog myDialog = new MyDialog(this);
            // Fixed size of 800 by 450 pixels.
            myDialog.getWindow().setLayout(800, 450);
            int accountStatus = Integer.parseInt(preferences.getString("accountStatus", "0"));
            int approveModel = preferences.getInt("approveModel", 0);
            if (accountStatus < 6) {
                if (approveModel < 2) {
                    myDialog.setAcceptbtn("去认证");
                    myDialog.setContent("您未完成实名认证,暂时不能用车。");
                    myDialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(MapMianActivity.this, PersonalInforCenterActivity.class), 100);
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
                } else {
                    myDialog.setAcceptbtn("去查看");
                    myDialog.setContent("您的实名认证正在审核中,暂时不能用车。");
                    myDialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(MapMianActivity.this, PersonalInforCenterActivity.class), 100);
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
                }

            } else {
                // The deposit is checked only for accounts at status 6 or above, since only they
                // reach this branch.
                boolean needPayDeposit = preferences.getBoolean("needPayDeposit", false);
                if (needPayDeposit) {
                    myDialog.setAcceptbtn("去交纳");
                    myDialog.setContent("您尚未缴纳违约保证金，暂时不能用车");
                    myDialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(MapMianActivity.this, UseCarDepositActivity.class), 100);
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
                } else {
                    boolean hasOrder = preferences.getBoolean("hasOrders", false);
                    if (hasOrder) {
                        // unpayOrder and currentTrip are asynchronous and leave isNext false, so
                        // the scan button goes no further.
                        unpayOrder();
                    } else if (preferences.getBoolean("isRiding", false)) {
                        currentTrip();
                    } else {
                        boolean hasIllegal = preferences.getBoolean("hasIllegal", false);
                        if (hasIllegal) {
                            myDialog.setAcceptbtn("去处理");
                            myDialog.setContent("您尚未处理的违章，暂时不能用车");
                            myDialog.setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(MapMianActivity.this, MyItineraryActivity.class));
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
                        } else {
                            isNext = true;
                        }

                    }
                }

            }

        }
    }
}
