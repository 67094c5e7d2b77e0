/*
 * Shows the agreement step that comes before ID-card capture. On create it configures the WebView,
 * asks the server for the agreement address using type 7, and loads the returned URL. Agreeing
 * opens SFZAuthenticateActivity and closes this screen, while disagreeing or going back only
 * closes it. The progress dialog shown before the request is dismissed in onFinish.
 */
package com.taltevo.icb.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.net.ApiCallback;

import java.util.HashMap;
import java.util.Map;

public class XieYiAuthenticateActivity extends BaseActivity implements View.OnClickListener {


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
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.mywebview)
    WebView mywebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xyauthenticate);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        barBtnBack.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        barTextTitle.setText("签署认证协议");

        // A wide viewport with overview mode fits the page to the screen width, and zoom is turned
        // off below, so the agreement is shown at a fixed scale.
        WebSettings settings = mywebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(false);         // 是否可以缩放
        settings.setBuiltInZoomControls(false); // 是否使用内置缩放控件
        settings.setDisplayZoomControls(false); // 是否显示缩放按钮

        // 优先使用缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        /* 启用或禁用WebView访问文件数据 */
        settings.setAllowFileAccess(true);
        // Lets page scripts open new windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 设定支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true); // 设定自动加载图片
        settings.setDefaultTextEncodingName("utf-8");
        // The request starts only after the WebView is configured, so the page loads with these
        // settings.
        getMesage();
    }
    private void getMesage(){
        Map<String, String> map = new HashMap<>();
        // The server returns an address for this type value, and the reply's data is used directly
        // as the URL.
        map.put("type", "7");
        showProgressDialog();
        // The dialog is closed in onFinish rather than in each of the two result handlers.
        addSubscription(apiStores.GetInformationUrl(map), new ApiCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> model) {
                // Only status 200 loads the page; any other status shows the server's message and
                // leaves the WebView empty.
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
            // Agreeing replaces this screen with the ID-card step, so going back from that step
            // does not return here.
            case R.id.btn_agree:
                startActivity(new Intent(this, SFZAuthenticateActivity.class));
                finish();
                break;
            case R.id.btn_disagree:
                finish();
                break;
        }
    }
}
