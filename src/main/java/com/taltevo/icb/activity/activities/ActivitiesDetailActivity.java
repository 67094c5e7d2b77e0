package com.taltevo.icb.activity.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;

/**
 * Shows the page of a promotion, at the address it is given ("url"), under the title bar.
 */
public class ActivitiesDetailActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_detail);
        ImageButton barBtnBack = (ImageButton) findViewById(R.id.bar_btn_back);
        TextView barTextTitle = (TextView) findViewById(R.id.bar_text_title);
        webView = (WebView) findViewById(R.id.activities_webview);
        barBtnBack.setOnClickListener(this);
        barTextTitle.setText("活动详情");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bar_btn_back) {
            finish();
        }
    }
}
