/*
 * Shows the app's about page: a title bar, the installed version, a hotline that opens the dialer,
 * a web page of text and an upgrade button. onCreate reads the hotline from preferences, registers
 * with EventBus and wires the views. It then sends two requests: one fetches the URL loaded into
 * the WebView, the other fetches the latest version and its download link. The upgrade button
 * starts UpdateService and opens a horizontal progress dialog, which getProgress advances from
 * Integer events posted on the bus. The shared progress dialog opened by getMsg is closed by both
 * the version request's onFinish and the page reaching 100 percent.
 */
package com.taltevo.icb.activity.about;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.data.UpMsgResult;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.service.UpdateService;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bar_text_title)
    TextView barTextTitle;
    @BindView(R.id.tv_bar_edit)
    TextView tvBarEdit;
    @BindView(R.id.bar_btn_back)
    ImageButton barBtnBack;
    @BindView(R.id.bar_share)
    ImageView barShare;
    @BindView(R.id.view_titlebar_line)
    View viewTitlebarLine;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.tv_aboutus_tel)
    TextView tv_tel;
    @BindView(R.id.tv_aboutus_cpdis)
    WebView tv_des;
    /**
     * Download link from the version request; it stays null until that request succeeds.
     */
    private String downurl;
    /**
     * Hotline from preferences, empty if none is stored; it is used both for the label and for the
     * dial URI.
     */
    private String tel;
    /**
     * Upgrade dialog; it is null until downloadApk runs, and getProgress relies on that to skip
     * updates.
     */
    ProgressDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Read before initView, which puts the number in the label.
        tel = preferences.getString("consumerHotline", "");
        // Registered for the life of the screen so progress events reach getProgress; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initView();
        // Sets up the WebView before getwzMsg, so the chrome client is in place when the URL
        // loads.
        initWV();
        getwzMsg();
        getMsg();
    }

    private void initWV() {
        WebSettings webSettings = tv_des.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        tv_des.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Closes the progress dialog opened by getMsg once the page has fully loaded; the
                // version request's onFinish also calls dismissProgressDialog.
                if (newProgress >= 100) {
                    dismissProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getwzMsg() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        // Same endpoint the billing screen uses, which sends type 1 instead.
        params.put("type", "3");
        addSubscription(apiStores.GetInformationUrl(params), new ApiCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> model) {
                if (model.getStatus() == 200) {
                    // On this endpoint data is a URL, and it is loaded straight into the WebView.
                    tv_des.loadUrl(model.getData());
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

            }
        });
    }

    private void getMsg() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        // Opened here and closed in onFinish, which runs after either success or failure; the page
        // load may close it first.
        showProgressDialog();
        addSubscription(apiStores.GetAppVersion(params), new ApiCallback<UpMsgResult>() {
            @Override
            public void onSuccess(UpMsgResult model) {
                if (model.getStatus() == 200) {
                    downurl = model.getData().getAppDownLink();
                    // Stays 0 if the server's version is not a plain integer, e.g. "1.2", so with
                    // any positive installed code the check below fails and the button is hidden.
                    int version = 0;
                    try {
                        version = Integer.parseInt(model.getData().getAppVersion());
                    } catch (Exception e) {

                    }
                    // Compares the installed versionCode with the server's number: installed 5
                    // with server "7" shows the upgrade label, while server "5" hides the button.
                    if (getVersioncode() < version) {
                        btnUpload.setText("有新版本，升级");
                    }else{
                        btnUpload.setVisibility(View.GONE);
                    }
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

    private void initView() {
        barTextTitle.setText("关于我们");
        barBtnBack.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        tvVersion.setText("版本号：V" + getVersion());
        tv_tel.setText("  客服电话：" + tel);
        tv_tel.setOnClickListener(this);
    }

    /**
     * Falls back to "1.1.0" if the package info cannot be read.
     */
    public String getVersion() {
        String versionName = "1.1.0";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {

        }
        return versionName;
    }

    /**
     * Falls back to 1 if the package info cannot be read; getMsg compares this integer, not the
     * version name.
     */
    public int getVersioncode() {
        int versionCode = 1;
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {

        }
        return versionCode;
    }

    /**
     * 下载apk
     */
    public void downloadApk(String url) {
        // The service receives the link under the key "download_url"; url is whatever getMsg
        // stored in downurl.
        Intent intent = new Intent(AboutUsActivity.this, UpdateService.class);
        intent.putExtra("download_url", url);
        // A new dialog is built on each call and kept in mProgress so that bus events can update
        // it.
        mProgress = createProgressDialog();
        mProgress.show();
        startService(intent);
    }

    private class SureButtonListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            EventBus.getDefault().unregister(this);
        }
    }

    private ProgressDialog createProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(AboutUsActivity.this);
        progressDialog.setIcon(R.mipmap.login_icon);
        progressDialog.setCanceledOnTouchOutside(false);
        // The back key cancels the dialog, but touches outside it do not.
        progressDialog.setCancelable(true);
        progressDialog.setTitle("升级中。。。");
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
        // The button closes the dialog while the service keeps downloading.
        progressDialog.setButton("后台下载", new SureButtonListener());

        return progressDialog;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getProgress(Integer progress) {
        // Values of 0 or below are ignored, as is all progress while this screen has no dialog (the
        // download was started from another one). At 100 or more the dialog closes.
        if (progress > 0 && mProgress != null) {
            mProgress.setProgress(progress);
            if (progress >= 100) {
                mProgress.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_aboutus_tel:
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                Uri uri = Uri.parse("tel:"+tel);
                Intent intenttel = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intenttel);
                break;
            case R.id.btn_upload:
                downloadApk(downurl);
                break;
            case R.id.bar_btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
