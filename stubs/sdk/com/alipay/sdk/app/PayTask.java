/*
 * Stand-in for the Alipay SDK's PayTask (the in-app billing call). It never talks to Alipay: every
 * payment ends unpaid, as if the user had cancelled it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Pays nothing: payV2 always answers "not paid" (resultStatus 6001). */
public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers at once, without showing anything, with resultStatus "6001" (the user cancelled),
     * memo "支付未完成" and an empty result; orderInfo is not looked at.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
