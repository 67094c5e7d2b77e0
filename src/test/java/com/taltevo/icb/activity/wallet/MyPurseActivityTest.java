/*
 * Tests the wallet screens. The first test recharges the balance: each of the two channels fails
 * first, and then weChatAnswers(0) raises the balance and starts the success screen. The second
 * test pages through the wallet details with pull gestures, including a refused pull-up followed
 * by a retry. PaymentFixtures seeds the user, balance and entries in the store. Activities are
 * built with Robolectric, and the tests wait on screen text, toasts and started intents.
 */
package com.taltevo.icb.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.StubServerTest;
import com.taltevo.icb.activity.TotalWebActivity;
import com.taltevo.icb.stub.PaymentFixtures;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyPurseActivityTest extends StubServerTest {

    private static final String MOBILE = "13800000002";

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rechargesUnpaidUntilWeChatSaysPaid() {
        // The account is seeded with a balance of 30.5. The test waits until the screen shows that
        // balance and has loaded its options, which must number four.
        PaymentFixtures.user(store(), RuntimeEnvironment.getApplication(), MOBILE, 30.5, true);
        ActivityController<MyPurseActivity> controller = Robolectric.buildActivity(MyPurseActivity.class).setup();
        MyPurseActivity activity = controller.get();
        GridView choices = (GridView) activity.findViewById(R.id.gv_chongzhi_list);
        waitFor(() -> "30.5".equals(text(activity, R.id.tv_ye)) && choices.getAdapter() != null);
        assertEquals(4, choices.getAdapter().getCount());
        // Row 1 is built directly to read its gift label, and that same view is then clicked to
        // select the option.
        View second = choices.getAdapter().getView(1, null, choices);
        assertEquals("赠10.0", ((TextView) second.findViewById(R.id.tv_gift_num)).getText().toString());
        choices.performItemClick(second, 1, 0);

        // The first tap, before any channel change, ends in the WeChat version toast.
        activity.findViewById(R.id.tb_btn_recharge).performClick();
        waitFor(() -> "您的微信版本太低，不支持支付功能".equals(ShadowToast.getTextOfLatestToast()));
        // Switching to the Alipay box and paying again ends in the payment-failed toast, and the
        // balance stays at 30.5.
        activity.findViewById(R.id.cb_recharge_zfb).performClick();
        activity.findViewById(R.id.tb_btn_recharge).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("30.5", text(activity, R.id.tv_ye));

        // Right after the answer, the balance reads 140.5, which is 110 more than the 30.5 before.
        PaymentFixtures.weChatAnswers(0);
        assertEquals("140.5", text(activity, R.id.tv_ye));
        // The started success screen is rebuilt from its intent and carries the recharge-success
        // title.
        Activity success = Robolectric.buildActivity(DepositRechargeScuActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("充值成功", text(success, R.id.bar_text_title));

        // The test waits until an intent is recorded. It must target the web screen, with a url
        // extra ending in the info4 path.
        activity.findViewById(R.id.tv_recharge_xieyi).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(TotalWebActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("url").endsWith("/pages/info4"));
        controller.destroy();
    }

    /** A finger pulling the view down (dy above 0) or up, and letting go. */
    private static void pull(View view, float dy) {
        // Unlike the violation list test's pull, this gesture uses two moves from y 300: halfway,
        // then the full distance, so a dy of -400 ends at -100.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 300 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    @Test
    public void detailsLoadMoreWhenPulledUpAndRefreshWhenPulledDown() {
        // A zero balance and twelve wallet entries give a first page of ten and a second page of
        // two.
        PaymentFixtures.user(store(), RuntimeEnvironment.getApplication(), MOBILE, 0, true);
        PaymentFixtures.walletEntries(store(), MOBILE, 12);
        MyPurseDetailActivity activity = Robolectric.buildActivity(MyPurseDetailActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.content_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // Row 0 shows a recharge of 12.0 with no sign, and row 1 shows 11.0 with a minus sign.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("充值", ((TextView) newest.findViewById(R.id.tv_typeString)).getText().toString());
        assertEquals("￥ 12.0", ((TextView) newest.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("-￥ 11.0", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_amount)).getText().toString());

        list.setSelection(9);
        // Idling the main looper lets the new selection settle before the pull.
        shadowOf(Looper.getMainLooper()).idle();
        // A pull-up the server refuses leaves its page to the next one.
        String token = store().users.get(MOBILE).token;
        store().users.get(MOBILE).token = "renewed";
        // While the token differs, the pull-up is refused with the expired-login toast; the token
        // is then restored.
        pull(activity.findViewById(R.id.refresh_view), -400);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        store().users.get(MOBILE).token = token;
        // Three seconds of looper time pass before the retry, which must add the two remaining
        // entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pull(activity.findViewById(R.id.refresh_view), -400);
        waitFor(() -> list.getAdapter().getCount() == 12);

        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A pull-down from the top reloads the first page only, so the count goes back to 10.
        pull(activity.findViewById(R.id.refresh_view), 400);
        waitFor(() -> list.getAdapter().getCount() == 10);
    }
}
