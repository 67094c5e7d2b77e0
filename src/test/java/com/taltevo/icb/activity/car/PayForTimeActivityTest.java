/*
 * Exercises the trip payment screen with bills from the payment fixtures, passed in as its
 * "carData" extra. Each test puts a user and coupons in the shared store, opens the screen through
 * open and picks coupons through chooseCoupon, which answers the coupon picker itself. It then
 * checks the amounts shown, the toasts and which screen follows. Coupon choices go to the server,
 * so the new amounts are awaited rather than read at once.
 */
package com.taltevo.icb.activity.car;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taltevo.icb.R;
import com.taltevo.icb.StubServerTest;
import com.taltevo.icb.data.BackCarResult;
import com.taltevo.icb.stub.PaymentFixtures;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayForTimeActivityTest extends StubServerTest {

    private static final String MOBILE = "13800000001";

    private ActivityController<PayForTimeActivity> open(String bill) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayForTimeActivity.class);
        // The JSON bill is parsed into the bean the screen reads from "carData"; setup() then runs
        // the screen up to resumed.
        intent.putExtra("carData", new Gson().fromJson(bill, BackCarResult.DataBean.class));
        return Robolectric.buildActivity(PayForTimeActivity.class, intent).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void chooseCoupon(PayForTimeActivity activity, String couponId) {
        activity.findViewById(R.id.image_chose).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertTrue(picker.getBooleanExtra("isFromPay", false));
        // 886 is passed as the result code, not the request code: Robolectric looks up the request
        // code from the picker intent it recorded.
        shadowOf(activity).receiveResult(picker, 886, new Intent().putExtra("couponId", couponId));
    }

    @Test
    public void paysATripWithACouponUnpaidUntilWeChatSaysPaid() {
        PaymentFixtures.user(store(), RuntimeEnvironment.getApplication(), MOBILE, 0, true);
        String coupon = PaymentFixtures.coupon(store(), MOBILE, 5, "2099-12-31");
        ActivityController<PayForTimeActivity> controller = open(PaymentFixtures.trip(store(), MOBILE, 20, 0));
        PayForTimeActivity activity = controller.get();
        assertEquals("1小时15分钟", text(activity, R.id.tv_minutes));
        assertEquals("￥20.0", text(activity, R.id.tv_payAmount));

        chooseCoupon(activity, coupon);
        // A 5-yuan coupon on the 20-yuan bill leaves 15, shown once the server has answered.
        waitFor(() -> "￥15.0".equals(text(activity, R.id.tv_payAmount)));
        assertEquals("￥5.0", text(activity, R.id.tv_yhq));

        // The first tap is refused with the WeChat-version toast; after ticking the Alipay box,
        // paying again ends in a payment-failed toast and the screen stays open.
        activity.findViewById(R.id.btn_pay).performClick();
        assertEquals("您的微信版本太低，不支持支付功能", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.cb_chongzhi_zfb).performClick();
        activity.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // Feeding WeChat's answer code 0 finishes the screen at once; the success screen is built
        // from the intent it started, after the paying screen is destroyed.
        PaymentFixtures.weChatAnswers(0);
        assertTrue(activity.isFinishing());
        Intent done = shadowOf(activity).getNextStartedActivity();
        controller.destroy();
        PayForTimeScuActivity success = Robolectric.buildActivity(PayForTimeScuActivity.class, done).setup().get();
        assertEquals("￥15.0", text(success, R.id.tv_payAmount));
        assertEquals("-￥5.0", text(success, R.id.tv_yhq));
        // A ProgressDialog alone does not satisfy this wait; another dialog must follow it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
    }

    @Test
    public void refusesAnExpiredCouponSplitsAChangedOneAfreshAndConfirmsABillOfNothing() {
        PaymentFixtures.user(store(), RuntimeEnvironment.getApplication(), MOBILE, 10, true);
        String expired = PaymentFixtures.coupon(store(), MOBILE, 5, "2000-01-02");
        ActivityController<PayForTimeActivity> controller = open(PaymentFixtures.trip(store(), MOBILE, 8, 8));
        PayForTimeActivity activity = controller.get();
        // With a balance of 10 and a bill of 8, the payment-method section is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_zhifu_way).getVisibility());

        chooseCoupon(activity, expired);
        // The coupon with a past expiry is refused by the server, and the toast shows its code and
        // message together.
        waitFor(() -> "400,优惠券不可用".equals(ShadowToast.getTextOfLatestToast()));
        chooseCoupon(activity, PaymentFixtures.coupon(store(), MOBILE, 5, "2099-12-31"));
        // With a bill of 8, the 5-yuan coupon leaves 3 to take from the wallet; picking the 3-yuan
        // coupon instead recomputes the split to 5 from the wallet, and 0 is left to pay.
        waitFor(() -> "￥3.0".equals(text(activity, R.id.tv_wallet)));
        chooseCoupon(activity, PaymentFixtures.coupon(store(), MOBILE, 3, "2099-12-31"));
        waitFor(() -> "￥5.0".equals(text(activity, R.id.tv_wallet)));
        assertEquals("￥0.0", text(activity, R.id.tv_payAmount));

        // A bill fully covered needs no payment channel: the tap finishes the screen, opens the
        // success screen, and the stored balance drops from 10 to 5.
        activity.findViewById(R.id.btn_pay).performClick();
        waitFor(activity::isFinishing);
        assertEquals(PayForTimeScuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> "5.0".equals(activity.getSharedPreferences("icb", Context.MODE_PRIVATE).getString("totalAmount", "")));
        controller.destroy();
    }
}
