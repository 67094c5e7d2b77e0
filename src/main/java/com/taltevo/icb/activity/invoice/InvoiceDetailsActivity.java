/*
 * Shows the invoice detail layout; it reads no intent extras and loads no data, so nothing here
 * fills in that layout.
 */
package com.taltevo.icb.activity.invoice;

import android.os.Bundle;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;

/**
 * @Description: 发票详情
 */

public class InvoiceDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_details);
    }
}
