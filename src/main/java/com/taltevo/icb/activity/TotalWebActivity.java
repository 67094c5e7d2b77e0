/*
 * Shows a web page under a title bar with a back button. onCreate reads the "title" and "url"
 * extras of the launching intent, shows the title, turns on JavaScript and loads the address. The
 * back button closes the screen. A subclass can put its own "title" extra before calling this
 * onCreate.
 */
package com.taltevo.icb.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;

/**
 * Shows the web page at the address it is given ("url") under the title it is given ("title").
 */
public class TotalWebActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_web);
        ImageButton barBtnBack = (ImageButton) findViewById(R.id.bar_btn_back);
        TextView barTextTitle = (TextView) findViewById(R.id.bar_text_title);
        webView = (WebView) findViewById(R.id.total_webview);
        barBtnBack.setOnClickListener(this);
        barTextTitle.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages that declare no character set are decoded as UTF-8.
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
