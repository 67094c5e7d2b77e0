/*
 * Shows invoice details passed in the starting intent and submits them as an invoice request.
 * onCreate reads the extras into fields before initView writes them into the views, so this order
 * is needed. Submit sends the RequestInvoice call. A 200 status opens InvoiceMakeSucActivity for a
 * result, and whatever result comes back makes this screen set result 1 and finish. Edit and back
 * just finish.
 */
package com.taltevo.icb.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.MakeFpResult;
import com.taltevo.icb.net.ApiCallback;

import java.util.HashMap;
import java.util.Map;

public class CheckInvoiceActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_surefp_totalmoney)
    TextView tv_totalmoney;
    @BindView(R.id.tv_surefp_kpmoney)
    TextView tv_kpmoney;
    @BindView(R.id.tv_surefp_taitou)
    TextView tv_taitou;
    @BindView(R.id.tv_surefp_sjr)
    TextView tv_sjr;
    @BindView(R.id.tv_surefp_tel)
    TextView tv_tel;
    @BindView(R.id.tv_surefp_area)
    TextView tv_area;
    @BindView(R.id.tv_surefp_address)
    TextView tv_address;
    /**
     * Values taken from the intent extras in initData. initView displays them and getMsg sends
     * them.
     */
    private String totalmoney, money, taitou, sjr, tel, area, address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_invoice);
        initData();
        initView();
    }

    private void initView() {
        barTextTitle.setText("确认发票信息");
        barBtnBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        // A missing amount extra is concatenated as the text null, giving ￥null.
        tv_totalmoney.setText("￥" + totalmoney);
        tv_kpmoney.setText("￥" + money);
        tv_taitou.setText(taitou);
        tv_sjr.setText(sjr);
        tv_tel.setText(tel);
        tv_area.setText(area);
        tv_address.setText(address);
    }

    private void initData() {
        totalmoney = getIntent().getStringExtra("totalmoney");
        // The extra key fpmoney fills money, and persion fills sjr.
        money = getIntent().getStringExtra("fpmoney");
        taitou = getIntent().getStringExtra("taitou");
        sjr = getIntent().getStringExtra("persion");
        tel = getIntent().getStringExtra("tel");
        area = getIntent().getStringExtra("area");
        address = getIntent().getStringExtra("address");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return, whatever its request or result code, ends this screen with result 1. The
        // only activity started for a result here is the success screen, with request code 1000.
        setResult(1);
        finish();
    }

    private void getMsg() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        // The values shown on screen are sent as they are, with money going to the money parameter
        // and taitou to invoiceName.
        params.put("money", money);
        params.put("invoiceName", taitou);
        params.put("userName", sjr);
        params.put("mobile", tel);
        params.put("area", area);
        params.put("address", address);
        showProgressDialog();
        addSubscription(apiStores.RequestInvoice(params), new ApiCallback<MakeFpResult>() {
            @Override
            public void onSuccess(MakeFpResult model) {
                if (model.getStatus() == 200) {
                    // This screen stays open until the success screen returns, and
                    // onActivityResult then closes it.
                    startActivityForResult(new Intent(CheckInvoiceActivity.this, InvoiceMakeSucActivity.class), 1000);
                } else {
                    // On a non-200 status the server message is shown and the screen stays, so the
                    // user can submit again.
                    toastShow(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened before the request, whether it succeeded or failed.
                dismissProgressDialog();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_btn_back:
                finish();
                break;
            case R.id.btn_edit:
                // Edit only finishes, returning to the previous screen without setting a result
                // here.
                finish();
                break;
            case R.id.btn_submit:
                // Each tap sends a new request with the current values.
                getMsg();
                break;
        }
    }
}
