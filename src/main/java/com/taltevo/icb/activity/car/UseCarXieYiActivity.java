/*
 * Shows an agreement page fetched from the server and records the user's answer. initView sets the
 * listeners and WebView options, then getMesage requests the page URL with type "8" and loads it
 * into the WebView. Agreeing sets result code 1, stores a flag derived from the checkbox in the
 * shared preferences and closes the screen, while disagreeing or going back only closes it.
 * isDisnext carries the checkbox state from its clicks to the agree handler.
 */
package com.taltevo.icb.activity.car;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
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

public class UseCarXieYiActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.cb_isdisnext)
    CheckBox cbIsdisnext;
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    /**
     * Starts true and changes only when the checkbox is tapped; it is never read from the checkbox
     * at start, so an untouched box leaves it true.
     */
    private boolean isDisnext = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usecar_xieyi);
        // Runs before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        barTextTitle.setText("用车协议");
        barBtnBack.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        cbIsdisnext.setOnClickListener(this);
        WebSettings webSettings = mywebview.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        // A wide viewport with overview mode lays the page out at its own width and then scales it
        // down to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);//设置不支持缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false); //隐藏webview缩放按钮
        // Cached copies are used even when they have expired; the network is used only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // Called last, after the WebView is configured, so the loaded page gets these settings.
        getMesage();
    }


    private void getMesage() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "8");
        showProgressDialog();
        addSubscription(apiStores.GetInformationUrl(params), new ApiCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> model) {
                // On status 200 the data string is taken as the URL to load; any other status
                // shows the server's message instead.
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
            case R.id.cb_isdisnext:
                isDisnext = cbIsdisnext.isChecked();
                break;
            case R.id.btn_disagree:
                finish();
                break;
            case R.id.btn_agree:
                // Result code 1 tells the calling screen the user agreed; disagree and back set no
                // result, so the caller sees the default canceled result.
                setResult(1);
                SharedPreferences.Editor edit = preferences.edit();
                // Stores the inverse of isDisnext: a checked box stores false, an unchecked one
                // stores true, and a box never tapped stores false.
                edit.putBoolean("isdisnext", !isDisnext);
                // commit writes synchronously, so the flag is saved before finish closes the
                // screen.
                edit.commit();
                finish();
                break;
            case R.id.bar_btn_back:
                finish();
                break;
        }
    }
}
