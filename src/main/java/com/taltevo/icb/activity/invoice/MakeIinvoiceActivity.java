/*
 * Collects invoice details (amount, title, recipient, phone, area and address) and passes them to
 * CheckInvoiceActivity for confirmation. onCreate reads the incoming fpmoney extra and shows it as
 * the amount label, and the title-bar text opens the invoice history. Submit runs check, then
 * starts the confirm screen for a result under request code 1000. onActivityResult closes this
 * form when that screen reports result code 1.
 */
package com.taltevo.icb.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.utils.TextUtils;

/**
 * 开发票
 */
public class MakeIinvoiceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_submit)
    Button btnSubmit;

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

    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_makefp_money)
    TextView tv_fpmoney;
    @BindView(R.id.et_makefp_fpmoney)
    EditText et_makefpmoney;
    @BindView(R.id.et_makefp_taitou)
    EditText et_taitou;
    @BindView(R.id.et_makefp_sjr)
    EditText et_sjr;
    @BindView(R.id.et_makefp_tel)
    EditText et_tel;
    @BindView(R.id.et_makefp_area)
    EditText et_area;
    @BindView(R.id.et_makefp_address)
    EditText et_address;

    /**
     * Amount passed in by the caller under the fpmoney extra; it is shown with a yuan sign and
     * forwarded to the confirm screen as totalmoney.
     */
    private String fpmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_iinvoice);
        fpmoney = getIntent().getStringExtra("fpmoney");

        initView();
    }

    private void initView() {
        barTextTitle.setText("开发票");
        barBtnBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tv_fpmoney.setText("￥" + fpmoney);
        tvBarEdit.setText("开票记录");
        tvBarEdit.setOnClickListener(this);
        tvBarEdit.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closes this screen once the confirm screen (request code 1000) returns result code 1.
        if (requestCode == 1000 && resultCode == 1) {
            finish();
        }
    }

    /**
     * Returns true only when all six inputs pass TextUtils.isNullorEmpty as non-empty; the else-if
     * chain stops at the first field that fails, checking the amount first and the address last.
     */
    private boolean check() {
        boolean kechuan = true;
        if (TextUtils.isNullorEmpty(et_makefpmoney.getText().toString()))
            kechuan = false;
        else if (TextUtils.isNullorEmpty(et_taitou.getText().toString()))
            kechuan = false;
        else if (TextUtils.isNullorEmpty(et_sjr.getText().toString()))
            kechuan = false;
        else if (TextUtils.isNullorEmpty(et_tel.getText().toString()))
            kechuan = false;
        else if (TextUtils.isNullorEmpty(et_area.getText().toString()))
            kechuan = false;
        else if (TextUtils.isNullorEmpty(et_address.getText().toString()))
            kechuan = false;
        return kechuan;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_btn_back:
                finish();
                break;
            case R.id.tv_bar_edit:
                startActivity(new Intent(MakeIinvoiceActivity.this, FaPiaoHisActivity.class));
                break;
            case R.id.btn_submit:
                // check gates the request: while any field is blank nothing is sent, a single
                // toast asks for complete details, and the typed values stay in the form.
                if (check()) {
                    Intent intent = new Intent(MakeIinvoiceActivity.this, CheckInvoiceActivity.class);
                    // The incoming amount is forwarded as totalmoney, while the amount typed here
                    // goes out under fpmoney.
                    intent.putExtra("totalmoney", fpmoney);
                    intent.putExtra("fpmoney", et_makefpmoney.getText().toString());  // 发票金额
                    intent.putExtra("taitou", et_taitou.getText().toString());
                    intent.putExtra("persion", et_sjr.getText().toString());
                    intent.putExtra("tel", et_tel.getText().toString());
                    intent.putExtra("area", et_area.getText().toString());
                    intent.putExtra("address", et_address.getText().toString());
                    // Started for a result so this form can react when the confirm screen returns.
                    startActivityForResult(intent, 1000);
                } else
                    toastShow("请输入完整的信息！");
                break;
        }
    }

}
