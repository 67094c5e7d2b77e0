/*
 * Shows a success page after either a deposit payment or a purse recharge, choosing the title from
 * the boolean extra "isFromPurse". onCreate reads the extra, then initView sets the title once and
 * wires the back and done buttons to one click handler. Both buttons simply close the page.
 */
package com.taltevo.icb.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.net.ApiCallback;

import java.util.HashMap;
import java.util.Map;

//押金支付或者是充值成功
public class DepositRechargeScuActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These title-bar and button fields are filled in by the generated view binder and set back to
     * null when it unbinds.
     */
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
    /**
     * 当前页面提示用户充值成功还是用户支付成功充的值
     * true为充值成功
     */
    private boolean isFromPurse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_recharge_scu);
        Bundle extras = getIntent().getExtras();
        // With no extras at all, the flag keeps its field default of false, so the deposit title
        // is shown.
        if (extras != null) {
            isFromPurse = extras.getBoolean("isFromPurse", false);//默认是押金
        }
        // This must run after the flag is read, because initView picks the title from it.
        initView();
    }

    private void initView() {
        barBtnBack.setOnClickListener(this);
        if (isFromPurse) {
            barTextTitle.setText("充值成功");
        } else {
            barTextTitle.setText("押金支付成功");
        }
        btnDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back and done both just finish the page; clicks from any other view fall through with no
        // effect.
        switch (v.getId()) {
            case R.id.btn_done:
                finish();
                break;
            case R.id.bar_btn_back:
                finish();
                break;
        }
    }

    private void yajinRecharge() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", preferences.getString("token", ""));

        addSubscription(apiStores.CancelTrip(paramsMap), new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
