/*
 * First step of a transfer: collects a phone number and passes it to the confirm screen. The next
 * button checks only that the field is non-empty, then starts ZZQueRenActivity with request code
 * 10001. When that chain completes it returns result 1, and onActivityResult finishes this screen,
 * so the user lands back where the transfer began.
 */
package com.taltevo.icb.activity.donation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;

public class ZZInputPhoneActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton barBtnBack;
    private TextView barTextTitle;
    private EditText et_phone;
    private Button btn_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zzinput_phone);
        initView();
    }

    private void initView() {
        barBtnBack = (ImageButton) findViewById(R.id.bar_btn_back);
        barBtnBack.setOnClickListener(this);
        barTextTitle = (TextView) findViewById(R.id.bar_text_title);
        barTextTitle.setText("转赠");
        et_phone = (EditText) findViewById(R.id.ed_phone_num);
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match. Leaving the confirm screen by back
        // press returns no result 1, so this screen stays open for another number.
        if (requestCode == 10001 && resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_btn_back:
                finish();
                break;
            case R.id.btn_next:
                // An empty string is the only input rejected here; the number's format is not
                // checked.
                if (et_phone.getText().toString().equals("")) {
                    toastShow("请输入正确的手机号码");
                } else {
                    Intent intent = new Intent(ZZInputPhoneActivity.this, ZZQueRenActivity.class);
                    intent.putExtra("phone", et_phone.getText().toString());
                    startActivityForResult(intent, 10001);
                }
                break;
        }

    }
}
