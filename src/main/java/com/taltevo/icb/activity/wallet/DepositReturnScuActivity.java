/*
 * Shows a fixed confirmation page once a refund request has been submitted. It reuses the
 * deposit/recharge success layout and overwrites its title and two message texts. Views are bound
 * by ButterKnife in onCreate before initView sets the texts, and back and done both close the
 * page.
 */
package com.taltevo.icb.activity.wallet;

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

//退款申请成功
public class DepositReturnScuActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.tv_scu)
    TextView tvScu;
    @BindView(R.id.tv_scu_des)
    TextView tvScuDes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_recharge_scu);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout, and come before initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        barBtnBack.setOnClickListener(this);
        barTextTitle.setText("退款申请成功");
        tvScu.setText("申请成功");
        tvScuDes.setText("请耐心等待平台处理");
        btnDone.setOnClickListener(this);
    }

    /**
     * Back and done behave the same, since each just finishes the activity; other ids fall through
     * with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
                finish();
                break;
            case R.id.bar_btn_back:
                finish();
                break;
        }
    }
}
