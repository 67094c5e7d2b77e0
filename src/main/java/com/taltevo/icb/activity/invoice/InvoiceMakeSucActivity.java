/*
 * Confirms that an invoice request was accepted: it titles the screen, hides the title-bar back
 * button and closes itself when the success button is pressed.
 */
package com.taltevo.icb.activity.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;

public class InvoiceMakeSucActivity extends BaseActivity {

    @BindView(R.id.btn_czsuccess)
    Button btn_success;

    @BindView(R.id.bar_btn_back)
    ImageButton barBtnBack;
    @BindView(R.id.bar_text_title)
    TextView barTextTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_make_suc);

        barTextTitle.setText("发票申请成功");
        // With the back button hidden, the success button is the on-screen control that closes
        // this screen; the system back key is not intercepted here.
        barBtnBack.setVisibility(View.GONE);
        btn_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
