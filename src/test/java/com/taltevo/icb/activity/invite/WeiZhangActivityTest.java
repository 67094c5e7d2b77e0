/*
 * Tests the violation list screen and the route that leads to it. Each test seeds violation
 * records into the store, opens activities with Robolectric, and drives them with clicks or
 * synthetic touch gestures. The first test checks paging: ten rows load first, a pull-up that the
 * server refuses still lets a later pull-up fetch the remaining rows, and a pull-down returns to
 * the first ten. The second test starts on the map screen with one unhandled violation and follows
 * the dialog, then the trips screen, to the list screen. Both tests run as a logged-in user, and
 * the first swaps that user's token to get a refusal.
 */
package com.taltevo.icb.activity.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.StubServerTest;
import com.taltevo.icb.activity.MapMianActivity;
import com.taltevo.icb.activity.travel.MyItineraryActivity;
import com.taltevo.icb.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WeiZhangActivityTest extends StubServerTest {

    /** A finger pulling the layout down (dy above 0) or up by dy pixels, in four moves. */
    private static void pull(View layout, float dy) {
        // Every event shares one down time and one event time, so only the y positions shape the
        // gesture. They start at 300 and move in four equal steps, so a dy of -400 moves 100 per
        // step and ends at y = -100.
        long time = SystemClock.uptimeMillis();
        float y = 300;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 0; i < 4; i++) {
            y += dy / 4;
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, y, 0));
    }

    @Test
    public void pullUpAppendsTheNextPageAndPullDownReloadsTheFirst() {
        Store.User user = loggedIn("13800000001");
        // Twelve records for the same mobile, with distinct times and addresses 1 to 12, fill more
        // than one page of ten, leaving two rows for a second page.
        for (int i = 1; i <= 12; i++) {
            store().violations.add(new Store.Violation("13800000001", "2024-05-" + (10 + i) + " 08:30",
                    "文三路" + i + "号", "违反禁止标线指示", 200, 3, "未处理"));
        }
        WeiZhangActivity activity = Robolectric.buildActivity(WeiZhangActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.content_view);
        // Opening loads only the first page of ten. Row 0 must show the first seeded record, with
        // its fine formatted into the label.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_nothing_show).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("文三路1号", ((TextView) row.findViewById(R.id.tv_itemwz_address)).getText().toString());
        assertEquals("罚款：200元", ((TextView) row.findViewById(R.id.tv_itemwz_fine)).getText().toString());

        // Scrolling to row 9 and waiting until it is the last visible row puts the list at its
        // bottom before the pull-up.
        list.setSelection(9);
        waitFor(() -> list.getLastVisiblePosition() == 9);
        // A pull-up the server refuses leaves its page to the next one.
        String token = user.token;
        // After the stored token changes, the app's next request no longer matches the user, and
        // the test expects the expired-login toast.
        user.token = "renewed";
        pull(activity.findViewById(R.id.refresh_view), -400);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The token is restored, and advancing the main looper by three seconds runs the work due
        // in that time before the second pull. The second pull must then load rows 11 and 12 to
        // reach a count of 12.
        user.token = token;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pull(activity.findViewById(R.id.refresh_view), -400);
        waitFor(() -> list.getAdapter().getCount() == 12);

        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() == 0);
        // A pull-down from the top reloads from the first page, so the count drops from 12 back to
        // 10.
        pull(activity.findViewById(R.id.refresh_view), 400);
        waitFor(() -> list.getAdapter().getCount() == 10);
    }

    @Test
    public void anUnhandledViolationStopsTheUseOfACarAndLeadsThroughTheTripsToTheList() {
        Store.User user = loggedIn("13800000002");
        set(user, "accountStatus", 6);
        set(user, "needPayDeposit", false);
        // One unhandled record for this user. The map screen is expected to note it as the
        // hasIllegal flag in the "icb" preferences, and the test waits for that flag before
        // tapping scan.
        store().violations.add(new Store.Violation("13800000002", "2024-05-10 08:30", "文三路1号", "违反禁止标线指示", 200, 3, "未处理"));
        MapMianActivity map = Robolectric.buildActivity(MapMianActivity.class).setup().get();
        waitFor(() -> map.getSharedPreferences("icb", Context.MODE_PRIVATE).getBoolean("hasIllegal", false));
        // With the flag set, tapping scan opens a dialog. The view that matches the handle-it text
        // is clicked, and it must start the trips screen.
        map.findViewById(R.id.iv_mian_scan).performClick();
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "去处理", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();

        // The started intent is reused to build the trips screen, so that screen gets the same
        // extras. It must show a count of one, and tapping its violation row must start the list
        // screen.
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(MyItineraryActivity.class.getName(), next.getComponent().getClassName());
        MyItineraryActivity trips = Robolectric.buildActivity(MyItineraryActivity.class, next).setup().get();
        waitFor(() -> "1次".equals(((TextView) trips.findViewById(R.id.tv_illegal_num)).getText().toString()));
        trips.findViewById(R.id.rl_myit_weizhang).performClick();
        assertEquals(WeiZhangActivity.class.getName(), shadowOf(trips).getNextStartedActivity().getComponent().getClassName());
    }
}
