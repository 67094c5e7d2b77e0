/*
 * Walks a rental through its screens in order: reserving on the confirm screen, the waiting
 * countdown, the photo check, driving, returning and the hand-off to payment. Steps a test does
 * not drive through a screen are made directly with reserve and api(), blocking until the store
 * has changed. Screens are then opened with the beans those calls return. Assertions read both the
 * screens and the store's first trip and car, through trip() and JSON trees, so each action is
 * checked for what reached the server.
 */
package com.taltevo.icb.activity.car;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taltevo.icb.R;
import com.taltevo.icb.StubServerTest;
import com.taltevo.icb.data.BackCarResult;
import com.taltevo.icb.data.FindCarResultNew;
import com.taltevo.icb.data.UseCarRequest;
import com.taltevo.icb.net.ApiClient;
import com.taltevo.icb.net.ApiStores;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Renting a car: reserve, wait, check, drive and return, against the stand-in server. */
public class RentCarTest extends StubServerTest {

    private static final Gson GSON = new Gson();
    private static final String MOBILE = "13800000001";

    private static ApiStores api() {
        // Built anew on each call from ApiClient's retrofit instance.
        return ApiClient.retrofit().create(ApiStores.class);
    }

    /** The store's car as SearchCars answers it. */
    private FindCarResultNew.DataBean car(int index) {
        // Serializing the store's car and parsing it back gives the bean type the screens take,
        // with fields matched by their JSON names.
        return GSON.fromJson(GSON.toJson(store().cars.get(index)), FindCarResultNew.DataBean.class);
    }

    /** Reserves the first car for the user, as the reserve screen does, and maybe opens its door. */
    private FindCarResultNew.DataBean reserve(String mobile, boolean insurance, boolean start) {
        UseCarRequest request = new UseCarRequest();
        request.setToken(store().users.get(mobile).token);
        request.setCarId("1");
        request.setInsurance(insurance);
        // toBlocking().first() waits for the reply, so the store already holds the reservation
        // when a screen is opened with the returned bean.
        FindCarResultNew.DataBean reserved = api().ConfirmCar(request).toBlocking().first().getData();
        if (start) {
            Map<String, String> params = new HashMap<>();
            params.put("token", store().users.get(mobile).token);
            params.put("carUsageId", reserved.getCarUsageId());
            // The reply is discarded; only the trip's new state matters to the caller.
            api().StartTrip(params).toBlocking().first();
        }
        return reserved;
    }

    /** The store's first trip, as JSON. */
    private JsonObject trip() {
        return GSON.toJsonTree(store().trips.get(0)).getAsJsonObject();
    }

    private static <T extends Activity> T open(Class<T> screen, String key, Serializable data) {
        // The extra is put as Serializable, matching the screens' getSerializableExtra reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, data);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The dialog's view showing this text. */
    private static View find(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects views whose text contains the given text, ignoring case;
        // get(0) throws when none match, so a bare call asserts that the dialog shows that text.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static boolean hasLine(MapView map) {
        for (Overlay overlay : map.getMap().getOverlays()) {
            // Any Polyline overlay counts as the drawn route.
            if (overlay instanceof Polyline) {
                return true;
            }
        }
        return false;
    }

    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Throws on a null intent, so it also fails the test when no screen was started.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void reserveShowsTheCarAndItsRouteAndConfirmsAfterTheAgreement() {
        loggedIn(MOBILE);
        // The insurance price shown comes from this preference and is displayed with two decimals,
        // as 10.00.
        RuntimeEnvironment.getApplication().getSharedPreferences("icb", Context.MODE_PRIVATE).edit().putString("insurance", "10.0").commit();
        SureUseCarActivity activity = open(SureUseCarActivity.class, "carData", car(0));
        assertEquals("浙A\n10001", text(activity, R.id.tv_car_num));
        assertEquals("￥1.00/公里 + ￥0.10/分钟 ", text(activity, R.id.tv_price));
        assertEquals("10.00", text(activity, R.id.tv_lipei_num));
        waitFor(() -> hasLine((MapView) activity.findViewById(R.id.bd_map)));

        activity.findViewById(R.id.tv_back_car_point).performClick();
        // Item index 1 of the parking-point dialog is the second point.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("停车点2", text(activity, R.id.tv_back_car_point));
        ((CheckBox) activity.findViewById(R.id.cb_lipei)).setChecked(false);
        // Unchecking the insurance box raises a dialog showing the R.string.bujiminapei text; find
        // fails if that dialog did not appear, and its confirm button must be pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog, activity.getString(R.string.bujiminapei));
        find(dialog, "确定").performClick();

        activity.findViewById(R.id.btn_sure_use_car).performClick();
        // The agreement screen is started for a result only after the tap's handling completes, so
        // the test waits for it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult agreement = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UseCarXieYiActivity.class.getName(), agreement.intent.getComponent().getClassName());
        // Answering the agreement with result code 1 lets the reservation go ahead: the screen
        // finishes and passes the server's bean, with usage id 1, to the waiting screen.
        shadowOf(activity).receiveResult(agreement.intent, 1, null);
        waitFor(activity::isFinishing);
        FindCarResultNew.DataBean reserved = (FindCarResultNew.DataBean) next(activity, WaitingActivity.class).getSerializableExtra("resultData");
        assertEquals("1", reserved.getCarUsageId());
        // The box unchecked earlier reaches the server as no insurance.
        assertFalse(trip().get("insurance").getAsBoolean());
    }

    @Test
    public void aCarAlreadyTakenIsRefusedWithTheServersMessage() {
        loggedIn("13800000002");
        // Another user's reservation already holds car 1, so this user's confirm is refused by the
        // server.
        reserve("13800000002", true, false);
        loggedIn(MOBILE);
        RuntimeEnvironment.getApplication().getSharedPreferences("icb", Context.MODE_PRIVATE).edit().putBoolean("isdisnext", false).commit();
        SureUseCarActivity activity = open(SureUseCarActivity.class, "carData", car(0));
        activity.findViewById(R.id.btn_sure_use_car).performClick();
        waitFor(() -> "该车辆已被预约，请选择其他车辆".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal starts no screen and keeps this one open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void waitingCountsDownBeepsAndOpensTheDoorForTheCheck() {
        loggedIn(MOBILE);
        WaitingActivity activity = open(WaitingActivity.class, "resultData", reserve(MOBILE, true, false));
        assertEquals("浙A10001", text(activity, R.id.tv_carnumber));
        // The countdown is shown as minutes and seconds and starts between 13 and 15 minutes.
        assertTrue(text(activity, R.id.tv_cutdown).matches("1[3-5]:\\d\\d"));
        activity.findViewById(R.id.ll_light).performClick();
        // The light button sends a beep, recorded in the trip's command list.
        waitFor(() -> trip().get("commands").toString().equals("[\"beep\"]"));

        activity.findViewById(R.id.ll_opendoor).performClick();
        // Opening the door needs a confirm in a dialog; afterwards the command list gains "open"
        // and the check screen gets the same usage id.
        find(ShadowDialog.getLatestDialog(), "确定").performClick();
        waitFor(activity::isFinishing);
        assertEquals("1", ((FindCarResultNew.DataBean) next(activity, CheckCarActivity.class).getSerializableExtra("carData")).getCarUsageId());
        assertEquals("[\"beep\",\"open\"]", trip().get("commands").toString());
    }

    @Test
    public void cancellingTheWaitTakesAReasonAndFreesTheCar() {
        loggedIn(MOBILE);
        WaitingActivity activity = open(WaitingActivity.class, "resultData", reserve(MOBILE, false, false));
        activity.findViewById(R.id.ll_chance).performClick();
        // Cancelling is confirmed first, then a reason is picked from a popup; the reason's text
        // is stored on the trip and the car no longer carries a usage id.
        find(ShadowDialog.getLatestDialog(), "确定").performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_juli).performClick();
        waitFor(activity::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("距离车太远，找不到车", trip().get("cancelReason").getAsString());
        assertFalse(GSON.toJsonTree(store().cars.get(0)).getAsJsonObject().has("carUsageId"));
    }

    @Test
    public void theWaitsEndLeadsOnAsTheTripStands() {
        loggedIn(MOBILE);
        FindCarResultNew.DataBean reserved = reserve(MOBILE, true, false);
        WaitingActivity counting = open(WaitingActivity.class, "resultData", reserved);
        // Sixteen minutes of main-looper time outlast the countdown, which ends by moving to the
        // check screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        next(counting, CheckCarActivity.class);

        // A wait past its start time asks the server where the trip stands.
        JsonObject lapsed = GSON.toJsonTree(reserved).getAsJsonObject();
        lapsed.addProperty("startTime", "2020-01-01 00:00");
        // The bean's past start time makes the waiting screen ask the server at once; the three
        // screens below open with the same bean and follow the trip's state: reserved leads to the
        // check, started to driving, ended to payment.
        FindCarResultNew.DataBean late = GSON.fromJson(lapsed, FindCarResultNew.DataBean.class);
        set(store().cars.get(0), "startTime", "2020-01-01 00:00");
        WaitingActivity waiting = open(WaitingActivity.class, "resultData", late);
        waitFor(waiting::isFinishing);
        next(waiting, CheckCarActivity.class);

        Map<String, String> params = new HashMap<>();
        params.put("token", store().users.get(MOBILE).token);
        params.put("carUsageId", "1");
        api().StartTrip(params).toBlocking().first();
        WaitingActivity driving = open(WaitingActivity.class, "resultData", late);
        waitFor(driving::isFinishing);
        next(driving, DrivingActivity.class);

        api().endTrip(params).toBlocking().first();
        WaitingActivity returned = open(WaitingActivity.class, "resultData", late);
        waitFor(returned::isFinishing);
        BackCarResult.DataBean bill = (BackCarResult.DataBean) next(returned, PayForTimeActivity.class).getSerializableExtra("carData");
        // 10.1 is the 10.0 insurance plus one minute at the 0.10 per minute shown on the confirm
        // screen, the same bill as in the returning test.
        assertEquals(10.1, bill.getPayAmount(), 0.001);
    }

    @Test
    public void checkTakesUpToThreePhotosASideAndUploadsThem() {
        loggedIn(MOBILE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A media store of the app's time, which takes the photo's path (sdk 35's refuses "_data").
        ShadowContentResolver.registerProviderInternal("media", null);
        CheckCarActivity activity = open(CheckCarActivity.class, "carData", reserve(MOBILE, false, true));
        RecyclerView inside = (RecyclerView) activity.findViewById(R.id.recycler);
        // Three photos fill the interior grid, after which its last tile is a photo rather than
        // the add tile.
        for (int i = 0; i < 3; i++) {
            photo(activity, inside);
        }
        tile(inside, 2, R.id.image).performClick();
        // Tapping a tile that holds a photo starts no camera.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Removing the second photo leaves two, so position 2 is the add tile again and shows no
        // close button.
        tile(inside, 1, R.id.image_close).performClick();
        assertEquals(View.GONE, tile(inside, 2, R.id.image_close).getVisibility());
        photo(activity, (RecyclerView) activity.findViewById(R.id.recycler2));

        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(activity::isFinishing);
        next(activity, DrivingActivity.class);
        // Photos are named by grid and position, so after the removal the interior grid sends two
        // and the exterior grid one.
        assertEquals("[\"interior0Picture.png\",\"interior1Picture.png\",\"appearance0Picture.png\"]", trip().get("photos").toString());
    }

    /** The view of the grid's tile, once the grid shows its list. */
    private static View tile(RecyclerView grid, int position, int id) {
        // Holders are bound only after layout, so the wait comes before reading the view.
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Taps the add tile and answers the camera with a photo. */
    private static void photo(Activity activity, RecyclerView grid) {
        // The last adapter position is taken to be the add tile.
        tile(grid, grid.getAdapter().getItemCount() - 1, R.id.image).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera's answer is RESULT_OK with no data intent.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void drivingOpensAndClosesTheDoorShowsTheCostAndReturns() {
        loggedIn(MOBILE);
        DrivingActivity activity = open(DrivingActivity.class, "carData", reserve(MOBILE, true, true));
        // The cost arrives after the screen opens: 10.0 insurance plus one minute at 0.10 gives
        // 10.10.
        waitFor(() -> "￥10.10".equals(text(activity, R.id.tv_spend)));
        assertEquals("1分钟", text(activity, R.id.tv_use_time));
        assertTrue(hasLine((MapView) activity.findViewById(R.id.map_bd)));

        activity.findViewById(R.id.ll_opendoor).performClick();
        waitFor(() -> "车门已打开".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.ll_closedoor).performClick();
        waitFor(() -> "车门已关闭".equals(ShadowToast.getTextOfLatestToast()));
        // The first "open" is the one StartTrip sent inside reserve; the two buttons add one open
        // and one close.
        assertEquals("[\"open\",\"open\",\"close\"]", trip().get("commands").toString());

        activity.findViewById(R.id.btn_return).performClick();
        // Finishing is checked without waiting, because the tap itself finishes the screen and
        // opens the return screen.
        assertTrue(activity.isFinishing());
        next(activity, BackCarActivity.class);
    }

    @Test
    public void returningShowsTheReminderThenEndsTheTripForPayment() {
        loggedIn(MOBILE);
        BackCarRemindActivity remind = open(BackCarRemindActivity.class, "carData", reserve(MOBILE, true, true));
        WebView page = (WebView) remind.findViewById(R.id.mywebview);
        // String.valueOf stops the check from throwing before any URL has loaded.
        waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/pages/info9"));
        remind.findViewById(R.id.btn_agree).performClick();
        Intent back = next(remind, BackCarActivity.class);

        BackCarActivity activity = Robolectric.buildActivity(BackCarActivity.class, back).setup().get();
        // The location line is filled in asynchronously and ends with "附近" once known.
        waitFor(() -> text(activity, R.id.tb_back_loaction).endsWith("附近"));
        // The return button stays disabled until all four checklist rows are tapped; the loop
        // checks it before each tap, up to the fourth.
        for (int row : new int[]{R.id.rl_do1, R.id.rl_do2, R.id.rl_do3, R.id.rl_do4}) {
            assertFalse(activity.findViewById(R.id.btn_back).isEnabled());
            activity.findViewById(row).performClick();
        }
        activity.findViewById(R.id.btn_back).performClick();
        // Confirming ends the trip on the server and opens payment with the bill: one minute, 10.0
        // insurance, 10.1 in all.
        find(ShadowDialog.getLatestDialog(), "确定").performClick();
        waitFor(activity::isFinishing);
        BackCarResult.DataBean bill = (BackCarResult.DataBean) next(activity, PayForTimeActivity.class).getSerializableExtra("carData");
        assertEquals(1, bill.getMinutes());
        assertEquals(10.0, bill.getInsuranceCost(), 0.001);
        assertEquals(10.1, bill.getTotalAmount(), 0.001);
        // The screen also records in the preferences that the user now has orders.
        waitFor(() -> activity.getSharedPreferences("icb", Context.MODE_PRIVATE).getBoolean("hasOrders", false));
    }

    @Test
    public void doorAndReturnOnATripNotStartedShowTheServersRefusal() {
        loggedIn(MOBILE);
        FindCarResultNew.DataBean reserved = reserve(MOBILE, false, false);
        DrivingActivity driving = open(DrivingActivity.class, "carData", reserved);
        // The trip was reserved but not started, so the server refuses the door command, and its
        // code and message appear in the toast.
        driving.findViewById(R.id.ll_closedoor).performClick();
        waitFor(() -> "400,行程未开始".equals(ShadowToast.getTextOfLatestToast()));

        BackCarActivity back = open(BackCarActivity.class, "carData", reserved);
        // Ticking the four boxes directly, instead of tapping the rows, meets the checklist.
        for (int box : new int[]{R.id.cb_backcar1, R.id.cb_backcar2, R.id.cb_backcar3, R.id.cb_backcar4}) {
            ((CheckBox) back.findViewById(box)).setChecked(true);
        }
        back.findViewById(R.id.btn_back).performClick();
        // Clears the identical earlier toast, so the wait below can only be met by the return's
        // own refusal.
        ShadowToast.reset();
        find(ShadowDialog.getLatestDialog(), "确定").performClick();
        waitFor(() -> "400,行程未开始".equals(ShadowToast.getTextOfLatestToast()));
        // The refused return leaves the screen open.
        assertFalse(back.isFinishing());
    }
}
