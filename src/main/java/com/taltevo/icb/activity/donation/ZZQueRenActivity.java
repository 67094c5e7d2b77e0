/*
 * Second step of a transfer: fetches a name for the given phone through GetUserName, asks for text
 * in ed_family_name, and checks the combined name with the server. onCreate reads the phone extra,
 * fills the views and calls getName at once. A 200 reply stores name and enables the button. On a
 * click, yzname sends the phone and the combined name, and on status 200 opens DonationActivity
 * with the returned user id. Both requests are signed by sorting their values, concatenating them
 * and passing the result to TextUtils.MD5.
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
import com.taltevo.icb.data.BaseStringResult;
import com.taltevo.icb.data.GetNameResult;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.utils.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZZQueRenActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton barBtnBack;
    private TextView barTextTitle;
    private TextView tv_phone;
    private TextView tv_name;
    private EditText et_xing;
    private Button btn_next;
    private String phone;
    /**
     * Set only by a successful getName reply. yzname appends it after the typed text.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zzque_ren);
        phone = getIntent().getStringExtra("phone");
        initView();
        getName();
    }

    private void initView() {
        barBtnBack = (ImageButton) findViewById(R.id.bar_btn_back);
        barBtnBack.setOnClickListener(this);
        barTextTitle = (TextView) findViewById(R.id.bar_text_title);
        barTextTitle.setText("转赠");
        tv_phone = (TextView) findViewById(R.id.tv_phone_num);
        tv_phone.setText(phone);
        tv_name = (TextView) findViewById(R.id.tv_name);
        et_xing = (EditText) findViewById(R.id.ed_family_name);
        btn_next = (Button) findViewById(R.id.btn_donation);
        btn_next.setOnClickListener(this);
    }

    private void getName() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        params.put("mobile", phone);
        // This sign uses only phone and AppKey, in natural String order. For example, values "k1"
        // and "138" sort to "138","k1", and "138k1" is what gets hashed.
        String sign = "";
        List<String> signList = new ArrayList<>();
        signList.add(phone);
        signList.add(AppKey);
        Collections.sort(signList);
        for (int i = 0; i < signList.size(); i++) {
            sign = sign + signList.get(i);
        }
        params.put("sign", TextUtils.MD5(sign));
        showProgressDialog();
        addSubscription(apiStores.GetUserName(params), new ApiCallback<GetNameResult>() {
            @Override
            public void onSuccess(GetNameResult model) {
                if (model.getStatus() == 200) {
                    name = model.getData();
                    tv_name.setText(model.getData());
                    btn_next.setEnabled(true);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 from DonationActivity means the transfer finished. It is passed on so that
        // ZZInputPhoneActivity closes too.
        if (requestCode == 10001 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    private void yzname() {
            Map<String, String> params = new HashMap<>();
            params.put("token", preferences.getString("token", ""));
            params.put("mobile", phone);
            // The full name is the typed text followed by the fetched name: typed "A" and fetched
            // "B" give "AB". The same concatenation goes into the sign list and into the next
            // screen's extra.
            params.put("name", et_xing.getText().toString() + name);
            String sign = "";
            List<String> signList = new ArrayList<>();
            signList.add(phone);
            signList.add(et_xing.getText().toString() + name);
            signList.add(AppKey);
            // StringComparator defers to compareTo, so the three values sort exactly as
            // Collections.sort would without a comparator. Ordering is by UTF-16 code unit, so a
            // phone made of digits comes before text starting with a letter or a CJK character.
            Collections.sort(signList, new StringComparator());
            for (int i = 0; i < signList.size(); i++) {
                sign = sign + signList.get(i);
            }

            params.put("sign", TextUtils.MD5(sign));
            showProgressDialog();
            addSubscription(apiStores.ValidUserName(params), new ApiCallback<BaseStringResult>() {
                @Override
                public void onSuccess(BaseStringResult model) {
                    if (model.getStatus() == 200) {
                        Intent intent = new Intent(ZZQueRenActivity.this, DonationActivity.class);
                        // The server's data string becomes the userId that DonationActivity sends
                        // with the transfer.
                        intent.putExtra("userId", model.getData());
                        intent.putExtra("phone", phone);
                        intent.putExtra("name", et_xing.getText().toString() + name);
                        startActivityForResult(intent, 10001);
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

        /**
         * Inner, non-static comparator used only by yzname. It adds nothing beyond
         * String.compareTo.
         */
        class StringComparator implements Comparator<String> {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_btn_back:
                finish();
                break;
            case R.id.btn_donation:
                // Only an empty field is rejected before the server check.
                if (et_xing.getText().toString().equals("")) {
                    toastShow("请输入正确的姓氏");
                } else {
                    yzname();
                }
                break;

        }
    }
}
