package com.taltevo.icb.activity.activities;

import android.os.Bundle;

import com.taltevo.icb.activity.TotalWebActivity;

/**
 * Shows the page of a promotion, at the address it is given ("url"), under the title 活动详情.
 */
public class ActivitiesDetailActivity extends TotalWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "活动详情");
        super.onCreate(savedInstanceState);
    }
}
