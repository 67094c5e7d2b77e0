/*
 * Exercises the map screen against the server from StubServerTest, reading its state through the
 * Baidu map's overlays, its views and the "icb" preferences. Most tests call start(), which opens
 * the screen and waits for one marker per car in the store, and then find markers by title. Each
 * test sets up its own users and cars with loggedIn, set or direct edits to the store before
 * opening the screen. Screens started by the map screen are checked through the shadow's queue of
 * started intents; they are never run.
 */
package com.taltevo.icb.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.taltevo.icb.R;
import com.taltevo.icb.StubServerTest;
import com.taltevo.icb.activity.car.DrivingActivity;
import com.taltevo.icb.activity.car.SureUseCarActivity;
import com.taltevo.icb.activity.car.WaitingActivity;
import com.taltevo.icb.activity.mine.MineActivity;
import com.taltevo.icb.activity.mine.PersonalInforCenterActivity;
import com.taltevo.icb.activity.wallet.MyPurseActivity;
import com.taltevo.icb.data.UseCarRequest;
import com.taltevo.icb.net.ApiClient;
import com.taltevo.icb.net.ApiStores;
import com.taltevo.icb.stub.Store;
import com.taltevo.icb.view.MyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapMianActivityTest extends StubServerTest {

    /**
     * Reassigned by each start() and in the reserved-car test, so text() reads the screen opened
     * last; map is set only by start().
     */
    private MapMianActivity activity;
    private BaiduMap map;

    private void start() {
        activity = Robolectric.buildActivity(MapMianActivity.class).setup().get();
        map = ((MapView) activity.findViewById(R.id.bmapView)).getMap();
        // Markers are counted against the store's car list, while other overlay types, such as
        // route polylines, are not counted.
        waitFor(() -> count(Marker.class) == store().cars.size());
    }

    private int count(Class<? extends Overlay> type) {
        int count = 0;
        for (Overlay overlay : map.getOverlays()) {
            if (type.isInstance(overlay)) {
                count++;
            }
        }
        return count;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startLocatesTheUserAndDrawsTheCarsNearby() {
        start();
        // Drawn markers do not mean the hotline is saved, so it gets its own wait; the deposit is
        // then read at once as the string "500.0", and some dialog must have been shown.
        waitFor(() -> "400-800-1234".equals(activity.getSharedPreferences("icb", Context.MODE_PRIVATE).getString("consumerHotline", "")));
        assertEquals("500.0", activity.getSharedPreferences("icb", Context.MODE_PRIVATE).getString("needdeposit", ""));
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    private Marker marker(String title) {
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker && title.equals(((Marker) overlay).getTitle())) {
                return (Marker) overlay;
            }
        }
        return null;
    }

    @Test
    public void aTappedCarShowsItsWalkingRouteDistanceTimeAndAddressUntilAnotherIsTapped() {
        start();
        // A tap must draw exactly one route polyline and fill the car panel, and the distance line
        // must match whole minutes followed by whole metres.
        map.clickMarker(marker("0"));
        waitFor(() -> count(Polyline.class) == 1);
        assertTrue(text(R.id.tv_distance_time), text(R.id.tv_distance_time).matches("步行约\\d+分钟 \\d+米"));
        assertEquals("浙A10001", text(R.id.tv_chepaihao));
        assertEquals("续航：120KM", text(R.id.tv_xuhang_num));
        assertTrue(text(R.id.tv_adress_car).endsWith("附近"));

        // Five simulated seconds pass with no tap, and the scan button, the ll_daohang panel and
        // the single route must all remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_mian_scan).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_daohang).getVisibility());
        assertEquals(1, count(Polyline.class));

        // A second tap replaces the first: the plate changes while the polyline count stays at
        // one.
        map.clickMarker(marker("1"));
        waitFor(() -> "浙A10002".equals(text(R.id.tv_chepaihao)) && count(Polyline.class) == 1);
    }

    @Test
    public void startingWithAReservedCarOpensTheWaitingScreenAndWithATripTheDrivingScreen() {
        // Two passes, each with its own user and isRiding set true: one reserves car 1, the other
        // reserves car 2 and starts the trip, both through the app's own Retrofit client before
        // the screen opens.
        for (boolean started : new boolean[]{false, true}) {
            Store.User user = loggedIn(started ? "13900000004" : "13900000003");
            RuntimeEnvironment.getApplication().getSharedPreferences("icb", Context.MODE_PRIVATE).edit().putBoolean("isRiding", true).commit();
            UseCarRequest request = new UseCarRequest();
            request.setToken(user.token);
            request.setCarId(started ? "2" : "1");
            ApiStores api = ApiClient.retrofit().create(ApiStores.class);
            String trip = api.ConfirmCar(request).toBlocking().first().getData().getCarUsageId();
            if (started) {
                Map<String, String> params = new HashMap<>();
                params.put("token", user.token);
                params.put("carUsageId", trip);
                api.StartTrip(params).toBlocking().first();
            }
            activity = Robolectric.buildActivity(MapMianActivity.class).setup().get();
            // peek leaves the intent queued, so the get on the next line reads the same one.
            waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
            assertEquals((started ? DrivingActivity.class : WaitingActivity.class).getName(),
                    shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
            // The map plans the walk to the ride's car.
            String plate = started ? "浙A10002" : "浙A10001";
            waitFor(() -> plate.equals(text(R.id.tv_chepaihao)));
        }
    }

    @Test
    public void drawerEntriesOpenTheirScreenOrLoginFirst() {
        start();
        ListView menu = (ListView) activity.findViewById(R.id.id_lv_left_menu);
        // performItemClick needs a row view, so one is built from the adapter; without a login,
        // row 2 must open LoginActivity.
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // After logging in, a fresh screen's row 2 must open MyPurseActivity, and the drawer head
        // MineActivity.
        loggedIn("13900000001");
        start();
        menu = (ListView) activity.findViewById(R.id.id_lv_left_menu);
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        assertEquals(MyPurseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_lefthead_state).performClick();
        assertEquals(MineActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnverifiedUserIsSentToVerificationBeforeUsingACar() {
        loggedIn("13900000002");
        start();
        activity.findViewById(R.id.iv_mian_scan).performClick();
        MyDialog dialog = (MyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = null;
        // The dialog's text views are searched by text: the message view is kept for the
        // assertion, and the action button is clicked, which must start
        // PersonalInforCenterActivity.
        for (TextView view : textViews(dialog.getWindow().getDecorView())) {
            if ("您未完成实名认证,暂时不能用车。".contentEquals(view.getText())) {
                content = view;
            }
            if ("去认证".contentEquals(view.getText())) {
                view.performClick();
            }
        }
        assertNotNull(content);
        assertEquals(PersonalInforCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanOpensTheReservationOnlyWhileTheUserMayUseACar() {
        // Account status 6 and no deposit due are written into the server's user record by
        // reflection before start(); the wait confirms the screen saved status "6".
        Store.User user = loggedIn("13900000001");
        set(user, "accountStatus", 6);
        set(user, "needPayDeposit", false);
        start();
        waitFor(() -> "6".equals(activity.getSharedPreferences("icb", Context.MODE_PRIVATE).getString("accountStatus", "")));
        // Each pass taps car 0 so the scan button shows, then sets hasIllegal: with false the scan
        // must open SureUseCarActivity, with true it must start nothing.
        for (boolean illegal : new boolean[]{false, true}) {
            map.clickMarker(marker("0"));
            waitFor(() -> activity.findViewById(R.id.iv_mian_scan).getVisibility() == View.VISIBLE);
            activity.getSharedPreferences("icb", Context.MODE_PRIVATE).edit().putBoolean("hasIllegal", illegal).commit();
            activity.findViewById(R.id.iv_mian_scan).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(illegal ? null : SureUseCarActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        }
    }

    @Test
    public void theCompassStopsWhileTheMapIsPaused() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An orientation sensor is added so the screen has one to listen to; the counts show one
        // listener after setup, none while paused and one again after resume.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        ActivityController<MapMianActivity> controller = Robolectric.buildActivity(MapMianActivity.class).setup();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        controller.pause();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        controller.resume();
        assertEquals(1, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void serviceMenuCallsTheHotlineOnlyWithThePermission() {
        start();
        waitFor(() -> !activity.getSharedPreferences("icb", Context.MODE_PRIVATE).getString("consumerHotline", "").isEmpty());
        activity.findViewById(R.id.image_kefu).performClick();
        PopupWindow popup = activity.popupWindow;
        assertTrue(popup.isShowing());
        // Without CALL_PHONE the hotline row starts nothing; once granted, it starts ACTION_CALL
        // on tel: plus the saved hotline and closes the popup.
        popup.getContentView().findViewById(R.id.tv_dianhua).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        popup.getContentView().findViewById(R.id.tv_dianhua).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
        assertTrue(!popup.isShowing());
    }

    @Test
    public void refreshAndMovesRedrawTheCarsFoundAndMyLocationMovesBackToTheUser() {
        start();
        map.clickMarker(marker("2"));
        waitFor(() -> "浙A10003".equals(text(R.id.tv_chepaihao)) && count(Polyline.class) == 1);
        // Removing the first of the store's four cars must leave three markers after a refresh,
        // with the scan button hidden.
        store().cars.remove(0);
        activity.findViewById(R.id.iv_map_refresh).performClick();
        waitFor(() -> count(Marker.class) == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_mian_scan).getVisibility());

        // My-location must centre the map on the user's point to within 1e-6.
        activity.findViewById(R.id.iv_map_mylocation).performClick();
        assertEquals(30.2741, map.getMapStatus().target.latitude, 1e-6);
        assertEquals(120.1551, map.getMapStatus().target.longitude, 1e-6);
        // After the centre moves 0.09 degrees north, the ll_main_fjwdc panel must show and no
        // marker may remain.
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(30.3641, 120.1551)).build()));
        waitFor(() -> activity.findViewById(R.id.ll_main_fjwdc).getVisibility() == View.VISIBLE);
        assertEquals(0, count(Marker.class));
    }

    /**
     * Collects TextViews depth first, Buttons included; a TextView's own children are not
     * searched.
     */
    private static List<TextView> textViews(android.view.View root) {
        List<TextView> found = new java.util.ArrayList<>();
        if (root instanceof TextView) {
            found.add((TextView) root);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                found.addAll(textViews(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }
}
