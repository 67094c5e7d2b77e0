/*
 * Shows the billing instructions page: it asks the server for the page address and loads it into a
 * WebView under a titled bar with a back button. onCreate sets up the views, opens the progress
 * dialog and configures the WebView before sending the request. That order means the chrome client
 * is already listening when the URL loads. The request sends type 1 with the stored token, and a
 * 200 status carries the URL in its data.
 */
package com.taltevo.icb.activity.about;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.net.ApiCallback;

import java.util.HashMap;
import java.util.Map;

public class BillingInstructionsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bar_btn_back)
    ImageButton barBtnBack;
    @BindView(R.id.bar_text_title)
    TextView barTextTitle;
    @BindView(R.id.wv_totalweb_show)
    WebView wv;
    /**
     * Last URL returned by the server; it is set just before loading.
     */
    String url;

    /**
     * The progress dialog opens before the request. It closes in onProgressChanged at 100, or when
     * the request fails or is refused, since no page loads then; onFinish below does nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_instructions);
        initView();
        showProgressDialog();
        initWV();
        getWZMsg();
    }

    /**
     * JavaScript, DOM storage and database storage are switched on so the loaded page's scripts
     * can run.
     */
    private void initWV() {
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog opened in onCreate closes here once the page has loaded.
                if (newProgress >= 100) {
                    dismissProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void initView() {
        barTextTitle.setText("计费说明");
        barBtnBack.setOnClickListener(this);
    }

    private void getWZMsg() {
        Map<String, String> params = new HashMap<>();
        // Sends an empty token when none is stored.
        params.put("token", preferences.getString("token",""));
        params.put("type", "1");
        addSubscription(apiStores.GetInformationUrl(params),
                new ApiCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(HttpResponse<String> model) {
                        if (model.getStatus() == 200) {
                            url = model.getData();
                            wv.loadUrl(url);
                        } else {
                            toastShow(model.getMessage());
                            // No page will load on this path, so the dialog is closed here
                            // instead.
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        toastShow(msg);
                        // A failed request loads no page either, so the dialog is closed here too.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
