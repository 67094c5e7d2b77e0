/*
 * Inflates activity_search_car_point as its screen and adds no fields, listeners, requests or
 * other behaviour.
 */
package com.taltevo.icb.activity.car;

import android.os.Bundle;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;

public class SearchCarPointActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_car_point);
    }
}
