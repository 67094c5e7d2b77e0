/*
 * Shows a return-car notice page in a WebView and lets the user accept or decline it. onCreate
 * binds the views and reads the car data passed under "carData". It then calls initView, which
 * wires the listeners, configures the WebView and calls getMesage. That request fetches a type-9
 * information URL and loads the returned address. Agree forwards the same car data to
 * BackCarActivity and closes this screen, while back and disagree just close it. The title bar's
 * edit text opens a popup with links to the user guide, feedback and a call to the hotline.
 */
package com.taltevo.icb.activity.car;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevo.icb.R;
import com.taltevo.icb.activity.about.FeedbackActivity;
import com.taltevo.icb.activity.about.UserGuidangeActivity;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.FindCarResultNew;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.view.BasePopupWindow;

import java.util.HashMap;
import java.util.Map;

public class BackCarRemindActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.mywebview)
    WebView mywebview;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    /**
     * Car data from the launch extras. It stays null when the intent has no extras or lacks
     * "carData", and is passed on unchanged to BackCarActivity on agree.
     */
    private FindCarResultNew.DataBean data;
    /**
     * One popup instance serves every showPopupWindow call; its content view and listeners are
     * replaced each time it is shown.
     */
    BasePopupWindow popupWindow =new BasePopupWindow(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backcar_remind);
        // Views must be bound before initView, which dereferences every bound field.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            data = (FindCarResultNew.DataBean) extras.getSerializable("carData");
        }
        initView();
    }

    private void initView() {
        barBtnBack.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        // The title bar's edit text is made visible and reused as the button for the help popup,
        // with an icon drawn as its background.
        tvBarEdit.setVisibility(View.VISIBLE);
        tvBarEdit.setBackground(getResources().getDrawable(R.mipmap.kefu_right));
        tvBarEdit.setOnClickListener(this);
        barTextTitle.setText("还车提醒");

        WebSettings localSettings = mywebview.getSettings();
        localSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode scales the page to fit the screen width, and
        // all zooming is turned off.
        localSettings.setUseWideViewPort(true);
        localSettings.setLoadWithOverviewMode(true);
        localSettings.setSupportZoom(false);
        localSettings.setBuiltInZoomControls(false);
        localSettings.setDisplayZoomControls(false);
        // LOAD_CACHE_ONLY 不使用网络，只读取本地缓存数据
        // LOAD_DEFAULT（默认）根据cache-control决定是否从网络上取数据。
        // LOAD_NO_CACHE 不使用缓存，只从网络获取数据.
        // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        localSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        localSettings.setAllowFileAccess(true);
        localSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        localSettings.setLoadsImagesAutomatically(true);
        localSettings.setDefaultTextEncodingName("utf-8");
        // The request goes out only after the WebView is configured, so the settings are already
        // in place when onSuccess calls loadUrl.
        getMesage();
    }

    private void getMesage() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "9");//9还车提醒
        // The progress dialog opened here is closed in onFinish of the same callback.
        showProgressDialog();
        addSubscription(apiStores.GetInformationUrl(params), new ApiCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> model) {
                // Status 200 means getData holds the page URL to load; any other status shows the
                // server message as a toast and leaves the WebView empty.
                if (model.getStatus() == 200) {
                    mywebview.loadUrl(model.getData());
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_btn_back:
                finish();
                break;
            case R.id.tv_bar_edit:
                showPopupWindow(tvBarEdit);
                break;
            case R.id.btn_agree:
                // Agree forwards data under the same "carData" key this activity reads, then
                // finishes, so going back from BackCarActivity skips this screen.
                Intent intent = new Intent(this, BackCarActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("carData", data);
                intent.putExtras(extras);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_disagree:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates pop_kefu again on each call, relabels two entries, attaches the three actions and
     * shows the popup below the given anchor view.
     */
    public void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_kefu, null);
        TextView tv_changjian = (TextView) contentView.findViewById(R.id.tv_changjian);
        tv_changjian.setText("使用指南");
        tv_changjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BackCarRemindActivity.this, UserGuidangeActivity.class));
                popupWindow.dismiss();
            }
        });
        TextView tv_zaixian = (TextView) contentView.findViewById(R.id.tv_zaixian);
        tv_zaixian.setText("意见反馈");
        tv_zaixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BackCarRemindActivity.this, FeedbackActivity.class));
                popupWindow.dismiss();
            }
        });
        TextView tv_dianhua = (TextView) contentView.findViewById(R.id.tv_dianhua);
        tv_dianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The number comes from the stored consumerHotline preference, with a built-in
                // default used when none is stored.
                Uri data = Uri.parse("tel:" + preferences.getString("consumerHotline", "400-555-0100"));
                intent.setData(data);
                //检查拨号权限
                if (ActivityCompat.checkSelfPermission(BackCarRemindActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Without CALL_PHONE granted the tap returns here, so no call starts and the
                    // popup stays open.
                    return;
                }
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        // A fully transparent background, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a background drawable set, outside-touchable plus focusable lets a tap outside the
        // popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The interceptor only logs and returns false, so every touch still reaches the popup's
        // normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("PopupTouch", "onTouch : ");
                return false;
            }
        });
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // showAsDropDown places the popup just below the anchor, aligned with its left edge.
        popupWindow.showAsDropDown(view);
    }
}
