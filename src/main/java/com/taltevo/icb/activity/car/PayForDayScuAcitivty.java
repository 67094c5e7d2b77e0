/*
 * Shows the activity_pay_for_day_scu_acitivty layout when created; all other behaviour comes from
 * BaseActivity.
 */
package com.taltevo.icb.activity.car;

import android.os.Bundle;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;

public class PayForDayScuAcitivty extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_for_day_scu_acitivty);
    }
}
