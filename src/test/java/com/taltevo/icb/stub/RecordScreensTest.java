package com.taltevo.icb.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.taltevo.icb.R;
import com.taltevo.icb.StubServerTest;
import com.taltevo.icb.activity.invoice.CheckInvoiceActivity;
import com.taltevo.icb.activity.invoice.FaPiaoHisActivity;
import com.taltevo.icb.activity.invoice.InvoiceDetailsActivity;
import com.taltevo.icb.activity.invoice.InvoiceMakeSucActivity;
import com.taltevo.icb.activity.invoice.MakeIinvoiceActivity;
import com.taltevo.icb.activity.message.MyMessageActivity;
import com.taltevo.icb.activity.offer.MyOfferActivity;
import com.taltevo.icb.activity.travel.MyItineraryActivity;
import com.taltevo.icb.activity.travel.XingChengDetailActivity;
import com.taltevo.icb.activity.travel.XingChengDetailNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Trips, coupons, messages and invoices through their screens. It lives in the stand-in's package
 * to put a user's ended trips, coupons and messages into the Store directly.
 */
public class RecordScreensTest extends StubServerTest {

    /**
     * Puts a fixed user into the Store and writes the same mobile and token to the "icb"
     * preferences, so the screens' requests carry a token the server accepts; a test that sets
     * user.token to something else gets refusals until it puts "token-7" back.
     */
    private Store.User loggedIn() {
        Store.User user = new Store.User();
        user.mobile = "13800000007";
        user.token = "token-7";
        store().users.put(user.mobile, user);
        // commit() writes at once, so the preferences are in place before any activity is built
        // and reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("icb", Context.MODE_PRIVATE).edit()
                .putString("mobile", user.mobile).putString("token", user.token).commit();
        return user;
    }

    /**
     * A paid trip of the user in the store's first car; its id is "u" plus the number of trips
     * already stored, so a test's first trip is "u0" and its second "u1". The trip is returned so
     * a route can be keyed by its carUsageId.
     */
    private Store.Trip endedTrip(Store.User user, double pay) {
        Store.Trip trip = new Store.Trip();
        trip.carUsageId = "u" + store().trips.size();
        trip.car = store().cars.get(0);
        trip.user = user.mobile;
        trip.endedAt = System.currentTimeMillis();
        trip.totalAmount = pay;
        trip.payAmount = pay;
        trip.paid = true;
        store().trips.add(trip);
        return trip;
    }

    private void coupon(Store.User user, String name, boolean used, String endDate) {
        Store.Coupon coupon = new Store.Coupon();
        // The id is the count of stored coupons plus one, so the first coupon a test adds has id
        // "1", as couponTabsAndAUsableCouponChosenForAPayment expects in its result.
        coupon.id = String.valueOf(store().coupons.size() + 1);
        coupon.user = user.mobile;
        coupon.name = name;
        coupon.amount = 5;
        coupon.startDate = "2020-01-01";
        coupon.endDate = endDate;
        // used and endDate decide which tab shows the coupon; amount and start date are the same
        // for all.
        coupon.used = used;
        store().coupons.add(coupon);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(Activity activity) {
        // Counts the adapter's items rather than the list's child views, so rows scrolled out of
        // sight count too; before the adapter is set it is 0.
        ListView list = (ListView) activity.findViewById(R.id.content_view);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The list row under root whose text view `id` shows the text, or null. */
    private static View row(View root, int id, String text) {
        // Only a ListView's current children are checked, so a row that is not laid out is not
        // found; any other ViewGroup is searched depth-first, which finds a row on any page a
        // ViewPager holds.
        if (root instanceof ListView) {
            ListView list = (ListView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView view = (TextView) list.getChildAt(i).findViewById(id);
                if (view != null && text.equals(view.getText().toString())) {
                    return list.getChildAt(i);
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger pulling the view down (dy > 0) or up (dy < 0) and letting go. */
    private static void pull(View view, float dy) {
        // All events share the down time t; ten moves 10 ms apart each add dy/10, so with dy =
        // -1500 the finger goes from y = 400 to y = -1100 within 100 ms and lifts at 110 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 400 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 50, 400 + dy, 0));
    }

    @Test
    public void tripListOpensATripWithItsRouteUnderTheCollapsingHeader() {
        Store.Trip trip = endedTrip(loggedIn(), 12.5);
        // Two route points keyed by the trip's id; the detail screen is expected to show each end
        // as its coordinates to five decimals followed by "附近".
        store().routes.put(trip.carUsageId, new double[][]{{30.2741, 120.1551}, {30.2841, 120.1651}});
        MyItineraryActivity list = Robolectric.buildActivity(MyItineraryActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.content_view);
        // The list fills asynchronously, so the test waits until its single row is laid out before
        // reading it.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("12.5元", text(list, R.id.tv_invoice_price));
        assertEquals("已完成", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_myjitem_type)).getText().toString());

        rows.getChildAt(0).performClick();
        // Takes the intent the row's click started; building the detail activity with it stands in
        // for the navigation.
        Intent intent = shadowOf(list).getNextStartedActivity();
        XingChengDetailNewActivity detail = Robolectric.buildActivity(XingChengDetailNewActivity.class, intent).setup().get();
        MapView map = (MapView) detail.findViewById(R.id.detail_map);
        waitFor(() -> text(detail, R.id.tv_xcdetail_end).equals("30.28410,120.16510附近"));
        assertEquals("30.27410,120.15510附近", text(detail, R.id.tv_xcdetail_start));
        assertEquals("¥12.50", text(detail, R.id.tv_xcdetail_cfhj));
        assertTrue(map.getMap().getOverlays().stream().anyMatch(o -> o instanceof Polyline));
        assertTrue(map.getLayoutParams() instanceof CollapsingToolbarLayout.LayoutParams);

        // The older detail screen shows the same item the same way.
        XingChengDetailActivity old = Robolectric.buildActivity(XingChengDetailActivity.class, intent).setup().get();
        // Built from the same intent, so both detail screens read the same trip.
        waitFor(() -> text(old, R.id.tv_xcdetail_end).equals("30.28410,120.16510附近"));
    }

    @Test
    public void couponTabsAndAUsableCouponChosenForAPayment() {
        Store.User user = loggedIn();
        // One coupon for each tab: unused and valid, used, and unused but expired (ending
        // 2020-02-01).
        coupon(user, "新用户用车券", false, "2999-01-01");
        coupon(user, "首单立减券", true, "2999-01-01");
        coupon(user, "限时券", false, "2020-02-01");
        // The isFromPay extra makes a tap on a usable coupon pick it for the payment.
        MyOfferActivity offers = Robolectric.buildActivity(MyOfferActivity.class,
                new Intent().putExtra("isFromPay", true)).setup().get();
        View pager = offers.findViewById(R.id.offer_viewpage);
        waitFor(() -> row(pager, R.id.tv_coupon_name, "首单立减券") != null);
        // rl_offer3 shows the expired coupon and rl_offer1 switches back to the usable one; each
        // switch is awaited before the next step.
        offers.findViewById(R.id.rl_offer3).performClick();
        waitFor(() -> row(pager, R.id.tv_coupon_name, "限时券") != null);
        offers.findViewById(R.id.rl_offer1).performClick();
        waitFor(() -> row(pager, R.id.tv_coupon_name, "新用户用车券") != null);

        View usable = row(pager, R.id.tv_coupon_name, "新用户用车券");
        ListView list = (ListView) usable.getParent();
        // The click goes through the list with the row's own position; the screen then finishes
        // with result code 886 and the chosen coupon's id, "1".
        list.performItemClick(usable, list.getPositionForView(usable), 0);
        assertEquals(886, shadowOf(offers).getResultCode());
        assertEquals("1", shadowOf(offers).getResultIntent().getStringExtra("couponId"));
        assertTrue(offers.isFinishing());
    }

    @Test
    public void messagesNewestFirst() {
        Store.User user = loggedIn();
        // Both messages have the same creation time, and the one added last is expected in the top
        // row.
        for (String text : new String[]{"欢迎使用", "您的发票已寄出"}) {
            Store.Message message = new Store.Message();
            message.user = user.mobile;
            message.description = text;
            message.createTime = "2026-12-01 10:00:00";
            store().messages.add(message);
        }
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.content_view);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("您的发票已寄出", ((TextView) list.getChildAt(0).findViewById(R.id.tv_itemfp_title)).getText().toString());
        assertEquals(View.GONE, messages.findViewById(R.id.ll_nothing_show).getVisibility());
    }

    /** Fills the invoice form for the money and confirms it: the confirm screen it opens. */
    private CheckInvoiceActivity fillAndConfirm(MakeIinvoiceActivity make, String money) {
        // Fields and values are paired by index: money, title, recipient, phone, region, address.
        int[] fields = {R.id.et_makefp_fpmoney, R.id.et_makefp_taitou, R.id.et_makefp_sjr, R.id.et_makefp_tel,
                R.id.et_makefp_area, R.id.et_makefp_address};
        String[] values = {money, "杭州某公司", "张三", "13800000007", "浙江杭州", "文三路1号"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) make.findViewById(fields[i])).setText(values[i]);
        }
        // The filled form's submit starts the confirm screen, which is built from that intent.
        make.findViewById(R.id.btn_submit).performClick();
        Intent confirm = shadowOf(make).getNextStartedActivity();
        return Robolectric.buildActivity(CheckInvoiceActivity.class, confirm).setup().get();
    }

    private MakeIinvoiceActivity openInvoiceForm() {
        MyItineraryActivity trips = Robolectric.buildActivity(MyItineraryActivity.class).setup().get();
        waitFor(() -> rows(trips) > 0);
        trips.findViewById(R.id.rl_make_invoce).performClick();
        return Robolectric.buildActivity(MakeIinvoiceActivity.class, shadowOf(trips).getNextStartedActivity()).setup().get();
    }

    @Test
    public void invoiceRequestedConfirmedAndListedInTheHistory() {
        endedTrip(loggedIn(), 50);
        MakeIinvoiceActivity make = openInvoiceForm();
        // The form offers the trip's 50 as the amount that can be invoiced.
        assertEquals("￥50.0", text(make, R.id.tv_makefp_money));
        // Submitting the empty form only shows a toast.
        make.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入完整的信息！", ShadowToast.getTextOfLatestToast());

        // 30 is within the 50 that can be invoiced.
        CheckInvoiceActivity check = fillAndConfirm(make, "30");
        assertEquals("￥30", text(check, R.id.tv_surefp_kpmoney));
        check.findViewById(R.id.btn_submit).performClick();
        // The confirm call is asynchronous; the test waits until it has started the success
        // screen.
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        Intent success = shadowOf(check).getNextStartedActivity();
        InvoiceMakeSucActivity done = Robolectric.buildActivity(InvoiceMakeSucActivity.class, success).setup().get();
        done.findViewById(R.id.btn_czsuccess).performClick();
        assertTrue(done.isFinishing());
        // Returning from the success screen makes the confirm screen set result code 1, which is
        // handed on to the form below.
        shadowOf(check).receiveResult(success, Activity.RESULT_CANCELED, null);
        assertEquals(1, shadowOf(check).getResultCode());
        // Besides storing the invoice, the server adds a message about it.
        assertTrue(store().messages.get(0).description.startsWith("您申请的30.00元发票"));

        make.findViewById(R.id.tv_bar_edit).performClick();
        FaPiaoHisActivity history = Robolectric.buildActivity(FaPiaoHisActivity.class,
                shadowOf(make).getNextStartedActivity()).setup().get();
        ListView list = (ListView) history.findViewById(R.id.content_view);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("30.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_itemfp_money)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(InvoiceDetailsActivity.class.getName(),
                shadowOf(history).getNextStartedActivity().getComponent().getClassName());

        // The confirm screen's result code 1 reaching the form makes the form finish.
        shadowOf(make).receiveResult(new Intent(make, CheckInvoiceActivity.class), 1, null);
        assertTrue(make.isFinishing());
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownReloads() {
        Store.User user = loggedIn();
        // Twelve trips: a first page of 10 and 2 left for the next page.
        for (int i = 0; i < 12; i++) {
            endedTrip(user, 1);
        }
        MyItineraryActivity trips = Robolectric.buildActivity(MyItineraryActivity.class).setup().get();
        ListView list = (ListView) trips.findViewById(R.id.content_view);
        waitFor(() -> rows(trips) == 10);
        // Scrolling to the last row lets a pull up load the next page.
        list.setSelection(9);
        waitFor(() -> list.getLastVisiblePosition() == 9);
        // One refused pull first, so the next pull has to load the page despite that failure.
        refusedPull(user, trips.findViewById(R.id.refresh_view), -1500);
        pull(trips.findViewById(R.id.refresh_view), -1500);
        waitFor(() -> rows(trips) == 12);

        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() == 0);
        // A pull down at the top reloads only the first page, dropping back to 10 rows.
        pull(trips.findViewById(R.id.refresh_view), 1500);
        waitFor(() -> rows(trips) == 10);

        // A coupon used meanwhile shows in the used tab once that tab is pulled down.
        coupon(user, "新用户用车券", false, "2999-01-01");
        coupon(user, "首单立减券", true, "2999-01-01");
        MyOfferActivity offers = Robolectric.buildActivity(MyOfferActivity.class).setup().get();
        View pager = offers.findViewById(R.id.offer_viewpage);
        waitFor(() -> row(pager, R.id.tv_coupon_name, "首单立减券") != null);
        // The first coupon becomes used after the screen has loaded, so only a reload shows it in
        // the used tab.
        store().coupons.get(0).used = true;
        offers.findViewById(R.id.rl_offer2).performClick();
        // The row's parent is the used tab's ListView, and that list's parent is the refresh view
        // that gets pulled.
        View usedList = (View) row(pager, R.id.tv_coupon_name, "首单立减券").getParent();
        pull((View) usedList.getParent(), 1500);
        waitFor(() -> ((ListView) usedList).getChildCount() == 2);
    }

    /** A pull the server refuses, as to a token renewed meanwhile, and its gesture over. */
    private static void refusedPull(Store.User user, View view, float dy) {
        // The toast count taken before the pull lets the wait see the refusal's new toast even if
        // its text is the same as an earlier one.
        int toasts = ShadowToast.shownToastCount();
        String token = user.token;
        user.token = "renewed";
        pull(view, dy);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        user.token = token;
        // Three seconds of main-looper time let the refresh view's gesture settle before the next
        // pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void aPullAfterARefusedLoadShowsTheRowsLeftOut() {
        Store.User user = loggedIn();
        // 21 invoices of the user, more than two pages' worth.
        for (int i = 0; i < 21; i++) {
            Store.Invoice invoice = new Store.Invoice();
            invoice.user = user.mobile;
            invoice.amount = "1.00";
            invoice.applyTime = "2026-12-01 10:00:00";
            store().invoices.add(invoice);
        }
        user.token = "renewed";
        FaPiaoHisActivity history = Robolectric.buildActivity(FaPiaoHisActivity.class).setup().get();
        // The first load is refused, so the list starts empty.
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        user.token = "token-7";
        View refresh = history.findViewById(R.id.refresh_view);
        // With the token matching again, a pull up on the empty list brings in the first 10 rows.
        pull(refresh, -1500);
        waitFor(() -> rows(history) == 10);
        ListView list = (ListView) history.findViewById(R.id.content_view);
        list.setSelection(9);
        waitFor(() -> list.getLastVisiblePosition() == 9);
        refusedPull(user, refresh, -1500);
        pull(refresh, -1500);
        waitFor(() -> rows(history) == 11);

        // The coupon tabs, first loaded with a refused token, fill on the next pull-down.
        coupon(user, "新用户用车券", false, "2999-01-01");
        user.token = "renewed";
        MyOfferActivity offers = Robolectric.buildActivity(MyOfferActivity.class).setup().get();
        // The coupon screen reports this refusal with a toast starting with "401".
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("401"));
        user.token = "token-7";
        ViewGroup pager = (ViewGroup) offers.findViewById(R.id.offer_viewpage);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the pager page at left 0, the tab on screen, has its refresh view pulled.
            if (pager.getChildAt(i).getLeft() == 0) {
                pull(pager.getChildAt(i).findViewById(R.id.refresh_view), 1500);
            }
        }
        waitFor(() -> row(pager, R.id.tv_coupon_name, "新用户用车券") != null);
    }

    @Test
    public void serverRefusalsAreShown() {
        endedTrip(loggedIn(), 50);
        // 80 is more than the 50 that can be invoiced; the server refuses with a toast naming
        // 50.0, stores no invoice and the confirm screen stays open.
        CheckInvoiceActivity check = fillAndConfirm(openInvoiceForm(), "80");
        check.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "开票金额有误，可开票金额为50.0元".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store().invoices.isEmpty());
        assertFalse(check.isFinishing());

        // With the token changed, the message screen's first load is refused and shows the
        // expired-login toast.
        store().users.get("13800000007").token = "renewed";
        Robolectric.buildActivity(MyMessageActivity.class).setup();
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
