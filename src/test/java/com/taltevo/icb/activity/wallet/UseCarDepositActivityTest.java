/*
 * Tests the deposit screen in both of its modes, paying the deposit and applying for its refund,
 * with the button text showing which mode is active. PaymentFixtures seeds the account: with the
 * final flag false the screen offers payment, and with it true the screen offers the refund. The
 * required amount is read from the "icb" preferences. A shared helper opens the screen in refund
 * mode, taps the button and confirms the dialog; the refund test and the unpaid-trip test both use
 * it.
 */
package com.taltevo.icb.activity.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.StubServerTest;
import com.taltevo.icb.stub.PaymentFixtures;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class UseCarDepositActivityTest extends StubServerTest {

    private static final String MOBILE = "13800000003";

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The views of the latest dialog that show this text. */
    private static ArrayList<View> inDialog(String text) {
        // Returns an empty list when there is no dialog or it is not showing, so callers can test
        // isEmpty or loop without a null check.
        ArrayList<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return found;
    }

    private UseCarDepositActivity openAndApplyForRefund(ActivityController<UseCarDepositActivity> controller) {
        UseCarDepositActivity activity = controller.get();
        // Waiting for the refund label means the account has loaded and the screen is in refund
        // mode before the tap.
        waitFor(() -> "申请退还".equals(text(activity, R.id.btn_recharge)));
        activity.findViewById(R.id.btn_recharge).performClick();
        // Only Button views are clicked, because findViewsWithText may also return text views that
        // hold the same text.
        for (View view : inDialog("确定")) {
            if (view instanceof Button) {
                view.performClick();
            }
        }
        return activity;
    }

    @Test
    public void paysTheDepositUnpaidUntilWeChatSaysPaidThenAppliesForItsRefund() {
        PaymentFixtures.user(store(), RuntimeEnvironment.getApplication(), MOBILE, 0, false);
        // The map screen stores the settings when the app starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("icb", Context.MODE_PRIVATE).edit().putString("needdeposit", "500.0").commit();
        ActivityController<UseCarDepositActivity> controller = Robolectric.buildActivity(UseCarDepositActivity.class).setup();
        UseCarDepositActivity activity = controller.get();
        // The 500.0 amount from preferences and the confirm-payment label show the screen is in
        // payment mode.
        waitFor(() -> "500.0".equals(text(activity, R.id.tv_deposit_num)));
        assertEquals("确认支付", text(activity, R.id.btn_recharge));

        // The WeChat tap fails on the version check, then Alipay fails, and the label stays on
        // payment.
        activity.findViewById(R.id.btn_recharge).performClick();
        waitFor(() -> "您的微信版本太低，不支持支付功能".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.cb_chongzhi_zfb).performClick();
        activity.findViewById(R.id.btn_recharge).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("确认支付", text(activity, R.id.btn_recharge));

        // Right after the answer, needPayDeposit reads false in preferences and the success screen
        // has been started.
        PaymentFixtures.weChatAnswers(0);
        SharedPreferences preferences = activity.getSharedPreferences("icb", Context.MODE_PRIVATE);
        assertFalse(preferences.getBoolean("needPayDeposit", true));
        Activity success = Robolectric.buildActivity(DepositRechargeScuActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("押金支付成功", text(success, R.id.bar_text_title));
        // The first activity is destroyed before the account is seeded again as paid and a new
        // screen is opened.
        controller.destroy();

        PaymentFixtures.user(store(), RuntimeEnvironment.getApplication(), MOBILE, 0, true);
        controller = Robolectric.buildActivity(UseCarDepositActivity.class).setup();
        UseCarDepositActivity refund = openAndApplyForRefund(controller);
        // The refund screen shows 500.0. A granted refund starts the refund-success screen, the
        // stored deposit becomes "0.0", and the button returns to the payment label.
        assertEquals("500.0", text(refund, R.id.tv_deposit_num));
        waitFor(() -> shadowOf(refund).peekNextStartedActivity() != null);
        assertEquals(DepositReturnScuActivity.class.getName(), shadowOf(refund).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> "0.0".equals(preferences.getString("deposit", "")));
        assertEquals("确认支付", text(refund, R.id.btn_recharge));
        controller.destroy();
    }

    @Test
    public void refusesTheRefundWhileATripIsUnpaid() {
        PaymentFixtures.user(store(), RuntimeEnvironment.getApplication(), MOBILE, 0, true);
        // With an unpaid trip seeded, the confirmed refund shows the unfinished-order notice in a
        // dialog, and the screen stays in refund mode.
        PaymentFixtures.trip(store(), MOBILE, 20, 0);
        ActivityController<UseCarDepositActivity> controller = Robolectric.buildActivity(UseCarDepositActivity.class).setup();
        UseCarDepositActivity activity = openAndApplyForRefund(controller);
        waitFor(() -> !inDialog("您还有未完成的订单，暂不能退还").isEmpty());
        assertEquals("申请退还", text(activity, R.id.btn_recharge));
        controller.destroy();
    }
}
