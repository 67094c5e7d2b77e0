package com.taltevo.icb.activity.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;

public class MoreInformationActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.bar_btn_back)
    ImageButton barBtnBack;
    @BindView(R.id.tv_bar_edit)
    TextView tvBarEdit;
    @BindView(R.id.bar_share)
    ImageView barShare;
    @BindView(R.id.bar_text_title)
    TextView barTextTitle;
    @BindView(R.id.view_titlebar_line)
    View viewTitlebarLine;
    @BindView(R.id.rl_user_guidange)
    RelativeLayout rlUserGuidange;
    @BindView(R.id.rl_billing)
    RelativeLayout rlBilling;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields refer to views of this layout, so initView must run only after it is
        // set.
        setContentView(R.layout.activity_more_information);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        barTextTitle.setText("更多");
        // All four rows and the back button share this activity's onClick, which tells them apart
        // by view id.
        rlUserGuidange.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        rlBilling.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        barBtnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Each row id opens one screen. A clicked view whose id is not listed here is ignored.
        switch (v.getId()) {
            case R.id.rl_user_guidange: // 使用指南
                startActivity(new Intent(this, UserGuidangeActivity.class));
                break;
            case R.id.rl_billing: // 计费说明
                startActivity(new Intent(this, BillingInstructionsActivity.class));
                break;
            case R.id.rl_feedback: // 意见反馈
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.rl_about_us: // 关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.bar_btn_back: // 返回
                // Back closes this screen and returns to the one that opened it.
                finish();
                break;

        }
    }
}
