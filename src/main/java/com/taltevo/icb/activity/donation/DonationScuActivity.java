/*
 * Success screen shown after a transfer: displays the recipient name and amount passed in as
 * extras, and closes on either button. Result 1 is set in onCreate, before any user action, so the
 * DonationActivity that opened it always gets 1 however this screen is closed.
 */
package com.taltevo.icb.activity.donation;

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

public class DonationScuActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.btn_czsuccess)
    Button btnCzsuccess;
    @BindView(R.id.tv_zzcg_name)
    TextView tv_name;
    @BindView(R.id.tv_zzcg_money)
    TextView tv_money;

    private String money, name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation_scu);
        ButterKnife.bind(this);
        money = getIntent().getStringExtra("money");
        name = getIntent().getStringExtra("name");
        barTextTitle.setText("转赠成功");
        tv_name.setText("已经转给" + name);
        // money arrives as the raw text typed in DonationActivity, so "50" is displayed as "￥ 50".
        tv_money.setText("￥ " + money);
        btnCzsuccess.setOnClickListener(this);
        barBtnBack.setOnClickListener(this);
        setResult(1);
    }

    @Override
    public void onClick(View v) {
        // Only two views have this listener, so any click simply closes the screen.
        finish();
    }
}
