/*
 * Final step of a transfer: shows the recipient's phone and name and the stored balance, takes an
 * amount and posts it to the server. onCreate reads the intent extras and the saved totalAmount
 * before initView fills the views. The click handler calls commitDonation only when the amount
 * field is non-empty. On a 200 status the success screen opens with request code 10001, and when
 * it returns this screen finishes too, leaving result 1 for the caller.
 */
package com.taltevo.icb.activity.donation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.BaseBooleanResult;
import com.taltevo.icb.net.ApiCallback;

import java.util.HashMap;
import java.util.Map;

public class DonationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bar_btn_back)
    ImageButton barBtnBack;
    @BindView(R.id.bar_text_title)
    TextView barTextTitle;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_dis_name)
    TextView tv_name;
    @BindView(R.id.ed_dination_num)
    EditText et_money;
    @BindView(R.id.tv_ye_now)
    TextView tv_ye;
    @BindView(R.id.btn_donation)
    Button btnDonation;

    private String phone;
    private String name, userId;
    private String ye;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        name = getIntent().getStringExtra("name");
        userId = getIntent().getStringExtra("userId");
        // The balance falls back to "0" when no totalAmount preference has been stored, so a
        // missing value still shows as 0.
        ye = preferences.getString("totalAmount", "0");
        initView();
    }

    private void initView() {
        btnDonation.setOnClickListener(this);
        barBtnBack.setOnClickListener(this);
        tvPhoneNum.setText(phone);
        tv_name.setText(name);
        tv_ye.setText(ye);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so however the success screen closes, this screen
        // finishes with it.
        if (requestCode == 10001) {
            finish();
        }
    }

    private void commitDonation() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        params.put("userId", userId);
        params.put("mobile", phone);
        // The amount is sent as typed. The only check before this call is the empty-string test in
        // onClick.
        params.put("money", et_money.getText().toString());
        showProgressDialog();
        addSubscription(apiStores.CommitDonation(params), new ApiCallback<BaseBooleanResult>() {
            @Override
            public void onSuccess(BaseBooleanResult model) {
                if (model.getStatus() == 200) {
                    Intent intent = new Intent(DonationActivity.this, DonationScuActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("money", et_money.getText().toString());
                    startActivityForResult(intent, 10001);
                    // Result 1 is set now so that, when this screen finishes after the success
                    // screen returns, ZZQueRenActivity receives 1 and finishes as well.
                    setResult(1);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_btn_back:
                finish();
                break;
            case R.id.btn_donation:
                if (et_money.getText().toString().equals("")) {
                    toastShow("请输入转赠金额");
                } else {
                    commitDonation();
                }
                break;
        }

    }
}
