/*
 * Runs the return-car screen. It receives a serialized car-usage record in the "carData" extra and
 * shows a reverse-geocoded address for the car's coordinates. Whenever one of four checklist boxes
 * changes, it re-decides whether the return button is enabled, enabling it only when all four are
 * checked. Pressing that button asks for confirmation; endTrip then posts the token and
 * carUsageId, and on status 200 opens PayForTimeActivity with the response data. The title-bar
 * back button and the hardware back key both reopen DrivingActivity with the same record and
 * finish this screen.
 */
package com.taltevo.icb.activity.car;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.taltevo.icb.R;
import com.taltevo.icb.activity.about.FeedbackActivity;
import com.taltevo.icb.activity.about.UserGuidangeActivity;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.BackCarResult;
import com.taltevo.icb.data.FindCarResultNew;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.utils.Util;
import com.taltevo.icb.view.BasePopupWindow;
import com.taltevo.icb.view.MyDialog;

import java.util.HashMap;
import java.util.Map;

/*
*   还车界面
 */

public class BackCarActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {


    /**
     * The fields bound by Butter Knife are package-private so the generated binder in the same
     * package can assign and clear them. They are null until ButterKnife.bind runs in onCreate.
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
     * The four checklist boxes gate btnBack: every change re-checks whether all four are checked.
     */
    @BindView(R.id.cb_backcar1)
    CheckBox cbBackcar1;
    @BindView(R.id.cb_backcar2)
    CheckBox cbBackcar2;
    @BindView(R.id.cb_backcar3)
    CheckBox cbBackcar3;
    /**
     * The return button; its click opens the confirmation dialog that leads to endTrip.
     */
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.cb_backcar4)
    CheckBox cbBackcar4;
    /**
     * Shows the address from reverse geocoding the car's coordinates; its text is never set when
     * no car data arrived.
     */
    @BindView(R.id.tb_back_loaction)
    TextView tbBackLoaction;
    @BindView(R.id.img_kefu)
    ImageView imgKefu;
    /**
     * Clicking any of the four rows toggles its matching checkbox, so a tap anywhere on a row acts
     * like a tap on its box.
     */
    @BindView(R.id.rl_do1)
    RelativeLayout rlDo1;
    @BindView(R.id.rl_do2)
    RelativeLayout rlDo2;
    @BindView(R.id.rl_do3)
    RelativeLayout rlDo3;
    @BindView(R.id.rl_do4)
    RelativeLayout rlDo4;
    /**
     * Baidu geocoder created in onCreate and released in onDestroy; here it serves only the one
     * reverse lookup started in initView.
     */
    private GeoCoder mSearchgc=null;

    /**
     * Car-usage record taken from the "carData" extra. It is passed back unchanged when returning
     * to DrivingActivity, and endTrip sends its carUsageId. It stays null when the intent has no
     * extras, in which case no address lookup runs.
     */
    private FindCarResultNew.DataBean data;

    /**
     * Built with this activity as its context when the activity is constructed, and reused by
     * every showPopupWindow call, which replaces its content view each time.
     */
    BasePopupWindow popupWindow = new BasePopupWindow(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_car);
        // Must follow setContentView, because the views are found in the inflated layout; initView
        // then relies on the bound fields.
        ButterKnife.bind(this);
        // Created before initView, which starts the lookup and registers the result listener on
        // this instance.
        mSearchgc=GeoCoder.newInstance();

        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // The extra is cast to FindCarResultNew.DataBean; a missing key leaves data null.
            data = (FindCarResultNew.DataBean) extras.getSerializable("carData");
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        // Releases the geocoder created in onCreate before the activity is torn down.
        mSearchgc.destroy();
        super.onDestroy();
    }

    /**
     * Routes every clickable view and checkbox to this activity's onClick and onCheckedChanged,
     * sets the title text, and starts the address lookup only when car data exists.
     */
    private void initView() {
        imgKefu.setOnClickListener(this);
        barBtnBack.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        rlDo1.setOnClickListener(this);
        rlDo2.setOnClickListener(this);
        rlDo3.setOnClickListener(this);
        rlDo4.setOnClickListener(this);
        cbBackcar1.setOnCheckedChangeListener(this);
        cbBackcar2.setOnCheckedChangeListener(this);
        cbBackcar3.setOnCheckedChangeListener(this);
        cbBackcar4.setOnCheckedChangeListener(this);
        barTextTitle.setText("还车");
        if (data!=null){
            // Starts an asynchronous reverse lookup of the car's latitude and longitude; the
            // result reaches the listener set just below.
            mSearchgc.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(data.getLatitude(),data.getLongitude())));

            // Only reverse lookups are requested here, so the forward-geocoding callback is left
            // empty.
            mSearchgc.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // Shows the address string of the looked-up point.
                    tbBackLoaction.setText(reverseGeoCodeResult.getAddress());
                }
            });

        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; any id not listed falls through and does nothing.
        switch (v.getId()) {

            case R.id.img_kefu:
                showPopupWindow(imgKefu);
                break;

            // Goes back to the driving screen, passing the same record under the key onCreate
            // reads, and finishes this activity so it does not stay on the back stack.
            case R.id.bar_btn_back:
                Intent returnIntent= new Intent(this,DrivingActivity.class);
                Bundle bundle= new Bundle();
                bundle.putSerializable("carData",data);
                returnIntent.putExtras(bundle);
                startActivity(returnIntent);
                finish();
                break;

            // Toggles checkbox one. setChecked fires onCheckedChanged, which applies the all-four
            // rule, and the check below applies it again to the new state. Example: with boxes two
            // to four checked and box one unchecked, a tap checks box one and enables btnBack; a
            // second tap unchecks it and disables btnBack.
            case R.id.rl_do1:
                if (cbBackcar1.isChecked()) {
                    cbBackcar1.setChecked(false);
                } else {
                    cbBackcar1.setChecked(true);
                }
                if (cbBackcar1.isChecked() && cbBackcar2.isChecked() && cbBackcar3.isChecked() && cbBackcar4.isChecked()) {
                    btnBack.setEnabled(true);
                } else {
                    btnBack.setEnabled(false);
                }
                break;
            // Same toggle and all-four rule as row one, for checkbox two.
            case R.id.rl_do2:
                if (cbBackcar2.isChecked()) {
                    cbBackcar2.setChecked(false);
                } else {
                    cbBackcar2.setChecked(true);
                }
                if (cbBackcar1.isChecked() && cbBackcar2.isChecked() && cbBackcar3.isChecked() && cbBackcar4.isChecked()) {
                    btnBack.setEnabled(true);
                } else {
                    btnBack.setEnabled(false);
                }
                break;
            // Same toggle and all-four rule as row one, for checkbox three.
            case R.id.rl_do3:
                if (cbBackcar3.isChecked()) {
                    cbBackcar3.setChecked(false);
                } else {
                    cbBackcar3.setChecked(true);
                }
                if (cbBackcar1.isChecked() && cbBackcar2.isChecked() && cbBackcar3.isChecked() && cbBackcar4.isChecked()) {
                    btnBack.setEnabled(true);
                } else {
                    btnBack.setEnabled(false);
                }
                break;
            // Same toggle and all-four rule as row one, for checkbox four.
            case R.id.rl_do4:
                if (cbBackcar4.isChecked()) {
                    cbBackcar4.setChecked(false);
                } else {
                    cbBackcar4.setChecked(true);
                }
                if (cbBackcar1.isChecked() && cbBackcar2.isChecked() && cbBackcar3.isChecked() && cbBackcar4.isChecked()) {
                    btnBack.setEnabled(true);
                } else {
                    btnBack.setEnabled(false);
                }
                break;

            // Opens a confirmation dialog whose window is set to 800 by 450 pixels. Only the
            // positive button calls endTrip; both buttons dismiss the dialog.
            case R.id.btn_back:
                // Declared final so the anonymous listeners below can dismiss it.
                final MyDialog myDialog = new MyDialog(this);
                myDialog.getWindow().setLayout(800, 450);
                myDialog.setContent("选择还车将结束本次行程，是否确认？");
                myDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // endTrip starts its own progress dialog and request, so dismissing this
                        // dialog afterwards does not cancel it.
                        endTrip();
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
        }

    }

    /**
     * Called whenever a checkbox's state changes, whether from a direct tap or from setChecked
     * after a row click. All four cases apply the same rule: btnBack is enabled only when every
     * box is checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.cb_backcar1:
                if (cbBackcar1.isChecked() && cbBackcar2.isChecked() && cbBackcar3.isChecked() && cbBackcar4.isChecked()) {
                    btnBack.setEnabled(true);
                } else {
                    btnBack.setEnabled(false);
                }
                break;
            case R.id.cb_backcar2:
                if (cbBackcar1.isChecked() && cbBackcar2.isChecked() && cbBackcar3.isChecked() && cbBackcar4.isChecked()) {
                    btnBack.setEnabled(true);
                } else {
                    btnBack.setEnabled(false);
                }
                break;
            case R.id.cb_backcar3:
                if (cbBackcar1.isChecked() && cbBackcar2.isChecked() && cbBackcar3.isChecked() && cbBackcar4.isChecked()) {
                    btnBack.setEnabled(true);
                } else {
                    btnBack.setEnabled(false);
                }
                break;
            case R.id.cb_backcar4:
                if (cbBackcar1.isChecked() && cbBackcar2.isChecked() && cbBackcar3.isChecked() && cbBackcar4.isChecked()) {
                    btnBack.setEnabled(true);
                } else {
                    btnBack.setEnabled(false);
                }
                break;
        }
    }

    /**
     * The hardware back key does the same as the title-bar back button. Returning true consumes
     * the event, so the default back handling does not also run; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent returnIntent= new Intent(this,DrivingActivity.class);
                Bundle bundle= new Bundle();
                bundle.putSerializable("carData",data);
                returnIntent.putExtras(bundle);
                startActivity(returnIntent);
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Sends the token and carUsageId through apiStores, registered with addSubscription. data must
     * be non-null here because getCarUsageId is called on it.
     */
    private void endTrip() {
        Map<String, String> maps = new HashMap<>();
        // The token comes from stored preferences; a missing token is sent as an empty string.
        maps.put("token", preferences.getString("token", ""));
        maps.put("carUsageId", data.getCarUsageId());
        // Shown before the request starts and closed in onFinish below.
        showProgressDialog();
        addSubscription(apiStores.endTrip(maps),new ApiCallback<BackCarResult>() {
            @Override
            public void onSuccess(BackCarResult model) {
                // Only a 200 status in the response body counts as success. Any other status is
                // shown as "status,message", so status 401 with message X shows "401,X".
                if (model.getStatus()==200) {
                    // loginAgin runs first; the response's data is then passed to the payment
                    // screen under "carData", and this screen finishes.
                    loginAgin();
                    Intent payForTimeIntent = new Intent(BackCarActivity.this, PayForTimeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("carData",model.getData());
                    payForTimeIntent.putExtras(bundle);
                    startActivity(payForTimeIntent);
                    finish();
                }else {
                    toastShow(model.getStatus()+","+model.getMessage());
                }

            }



            @Override
            public void onFailure(String msg) {
                // The failure message is shown as a toast; the screen stays open and btnBack keeps
                // its state, so the user can try again.
                toastShow(msg);
            }

            @Override
            public void onFinish() {
                // Closes the progress dialog shown in endTrip when the callback reports
                // completion.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 往右下角弹窗
     */
    public void showPopupWindow(View parent) {

        // Builds the help popup from pop_kefu_down on every call, setting its background image and
        // two of its entry labels in code.
        final View popupView = LayoutInflater.from(this).inflate(R.layout.pop_kefu_down, null);
        ImageView img_bg = (ImageView) popupView.findViewById(R.id.img_bg);
        img_bg.setImageDrawable(getResources().getDrawable(R.mipmap.rightdown_pop));
        TextView tv_changjian = (TextView) popupView.findViewById(R.id.tv_changjian);
        tv_changjian.setText("使用指南");
        tv_changjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry opens its screen and then dismisses the shared popup.
                startActivity(new Intent(BackCarActivity.this, UserGuidangeActivity.class));
                popupWindow.dismiss();

            }
        });
        TextView tv_zaixian = (TextView) popupView.findViewById(R.id.tv_zaixian);
        tv_zaixian.setText("意见反馈");
        tv_zaixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BackCarActivity.this, FeedbackActivity.class));
                popupWindow.dismiss();

            }
        });
        TextView tv_dianhua = (TextView) popupView.findViewById(R.id.tv_dianhua);
        tv_dianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call without showing the dialer, so it starts only when
                // CALL_PHONE is already granted; otherwise the tap does nothing and the popup
                // stays open. The number comes from the consumerHotline preference, with a
                // built-in fallback.
                Intent intent=new Intent(Intent.ACTION_CALL);
                // This local Uri named data shadows the car-data field inside this listener.
                Uri data = Uri.parse("tel:" + preferences.getString("consumerHotline", "400-000-0000"));
                intent.setData(data);
                if (ActivityCompat.checkSelfPermission(BackCarActivity.this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    //授权成功，继续打电话
                    startActivity(intent);
                    popupWindow.dismiss();
                }
            }
        });
        // 设置好参数之后再show
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sized to wrap its content. A background drawable plus outside-touchable and focusable
        // settings let a tap outside the popup, or the back key, dismiss it.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // The interceptor only logs each touch and returns false, so the popup still handles
        // touches normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("popupTouch", "onTouch : ");
                return false;
            }
        });

        // Measured with unspecified specs so its natural width is known before it is shown.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = popupView.getMeasuredWidth();    //  获取测量后的宽度

        // Util.calculatePopWindowPos gives an x,y pair. With TOP | START gravity, showAtLocation
        // treats these as offsets from the window's top-left, after x is moved left by half the
        // popup width. Example: x 600 with a popup width of 300 places the left edge at 450.
        int[] location = Util.calculatePopWindowPos(parent, popupView);
        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.START, location[0] - popupWidth / 2, location[1]);
    }

}
