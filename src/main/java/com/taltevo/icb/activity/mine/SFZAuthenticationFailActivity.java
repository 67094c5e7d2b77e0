/*
 * Shows the failure message after ID-card recognition and routes its buttons: retry reopens
 * SFZAuthenticateActivity, the other button opens AuthenticationActivity, and back just closes the
 * screen.
 */
package com.taltevo.icb.activity.mine;

import android.content.Intent;
import android.view.View;

import com.taltevo.icb.R;

/**
 * 实名认证失败页面
 */
public class SFZAuthenticationFailActivity extends AuthenticationFailActivity {
    /**
     * Runs the parent setup first, then replaces the message text.
     */
    @Override
    protected void initView() {
        super.initView();
        tvFailMessage.setText("无法识别您上传的身份证正面照");
    }

    /**
     * Every handled button finishes this activity, so it does not stay on the back stack.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_btn_back:
                finish();
                break;
            case R.id.btn_done:
                startActivity(new Intent(this, SFZAuthenticateActivity.class));
                finish();
                break;
            case R.id.btn_rengong:
                startActivity(new Intent(this, AuthenticationActivity.class));
                finish();
                break;
        }
    }
}
