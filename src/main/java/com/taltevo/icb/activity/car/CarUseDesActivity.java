/*
 * Shows driving and usage instructions in a WebView, loading the address handed over in the launch
 * extras under "usageLink". onCreate binds the views, reads the link and then calls initView.
 * initView wires the three buttons, configures the WebView and loads the link only when it is
 * non-empty. Every button on this screen simply closes it.
 */
package com.taltevo.icb.activity.car;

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
import com.taltevo.icb.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：行驶及使用说明
 */

public class CarUseDesActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    /**
     * Link to display. It stays null when the activity starts without extras, and becomes "" when
     * the extras lack "usageLink", because the default passed to getString is returned.
     */
    private String usageLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_use);
        // Binding must come before initView, which uses every bound view.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            usageLink = extras.getString("usageLink", "");
        }
        initView();
    }

    private void initView() {
        barBtnBack.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);

        WebSettings localSettings = mywebview.getSettings();
        localSettings.setJavaScriptEnabled(true);
        localSettings.setUseWideViewPort(true);
        localSettings.setLoadWithOverviewMode(true);
        localSettings.setSupportZoom(false);
        localSettings.setBuiltInZoomControls(false);
        localSettings.setDisplayZoomControls(false);
        // Cached copies are used whenever present, even if expired, so an updated page may not
        // show until that cache entry is gone.
        localSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        localSettings.setAllowFileAccess(true);
        localSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        localSettings.setLoadsImagesAutomatically(true);
        localSettings.setDefaultTextEncodingName("utf-8");
        // The page is loaded only when this check passes, so a null or empty link leaves the
        // WebView blank.
        if (!TextUtils.isNullorEmpty(usageLink))
            mywebview.loadUrl(usageLink);
    }

    /**
     * Requests the type-9 information URL and shows a progress dialog until onFinish. On status
     * 200 it loads the returned URL into the WebView; otherwise it toasts the server message.
     */
    private void getMesage() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "9");//9还车提醒
        showProgressDialog();
        addSubscription(apiStores.GetInformationUrl(params), new ApiCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> model) {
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
        // Back, agree and disagree all just finish the activity; no result is returned to the
        // caller.
        switch (view.getId()) {
            case R.id.bar_btn_back:
                finish();
                break;
            case R.id.btn_agree:
                finish();
                break;
            case R.id.btn_disagree:
                finish();
                break;
            default:
                break;
        }
    }
}
