/*
 * Shows a fixed failure message and title, then lets the user leave through one of three buttons.
 * onCreate inflates the layout, binds the views and calls initView, which sets the texts and
 * routes all three clicks to onClick. btn_done opens JSZAuthenticateActivity, btn_rengong opens
 * AuthenticationActivity, and back simply closes the screen.
 */
package com.taltevo.icb.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;

public class AuthenticationFailActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.btn_rengong)
    Button btnRengong;
    @BindView(R.id.tv_fail_message)
    TextView tvFailMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authfail);
        // Must follow setContentView so the view lookups see the inflated layout; initView then
        // relies on the bound fields.
        ButterKnife.bind(this);
        initView();

    }

    protected void initView() {
        tvFailMessage.setText("无法识别您上传的驾驶证正本照");
        barTextTitle.setText("认证失败");
        btnDone.setOnClickListener(this);
        btnRengong.setOnClickListener(this);
        barBtnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
                Intent intent = new Intent(AuthenticationFailActivity.this, JSZAuthenticateActivity.class);
                startActivity(intent);
                // Finishing right after starting the next screen removes this page from the back
                // stack, so pressing back there does not return here.
                finish();
                break;
            case R.id.btn_rengong:
                startActivity(new Intent(AuthenticationFailActivity.this, AuthenticationActivity.class));
                finish();
                break;
            case R.id.bar_btn_back:
                finish();
                break;


        }
    }
}
