/*
 * Tests the profile and identity screens end to end. Each test opens an activity, clicks through
 * it, and answers its camera, gallery or permission requests with a small generated JPEG. It then
 * follows the activity that screen starts by rebuilding it from the recorded intent. Before each
 * test, setup grants the camera, mounts external storage, registers a media store provider that
 * accepts inserts, and logs in one mobile number. Assertions read the screens, the account records
 * in the store and the "icb" shared preferences. The identity path runs from the agreement,
 * through the ID card and licence uploads, to the Zhima check, with manual review and failure
 * screens as branches.
 */
package com.taltevo.icb.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taltevo.icb.R;
import com.taltevo.icb.StubServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class ProfileAndIdentityTest extends StubServerTest {

    /**
     * The one account all tests use. The masked nickname, name and ID number asserted below all
     * end in its last four digits.
     */
    private static final String MOBILE = "13800000013";

    @Before
    public void device() {
        // Camera permission starts out granted. Tests that need the permission prompt deny it
        // again themselves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registering this provider under the media store authority lets a camera request insert a
        // row, and answerPhoto later reads that row's file path.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreOfTheTime());
        loggedIn(MOBILE);
    }

    @Test
    public void profileSavesTheNicknameAndAHeadPictureFromTheGallery() throws IOException {
        // With the camera denied, the photo-picking path must request permissions before any
        // gallery result can be delivered.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        PersonalInforCenterActivity center = open(PersonalInforCenterActivity.class);
        // The test waits for the unpaid-deposit status as a sign that the account has loaded
        // before tapping.
        waitFor(() -> "未缴纳".equals(text(center, R.id.tv_is_yj)));
        center.findViewById(R.id.ll_personal_message).performClick();
        MineActivity mine = next(center);
        // Before any nickname is saved, the screen shows the mobile masked as 138****0013.
        assertEquals("138****0013", text(mine, R.id.tv_mine_nickname));
        assertEquals("未缴费", text(mine, R.id.tv_mine_state));

        mine.findViewById(R.id.ll_mine_nickname).performClick();
        // The request is peeked before next() consumes it, so its intent is still at hand to
        // return the editor's result to the profile screen.
        Intent edit = shadowOf(mine).peekNextStartedActivityForResult().intent;
        EditNickNameActivity editor = next(mine);
        // Saving with an empty field must not report success; the test only checks that the latest
        // toast differs.
        editor.findViewById(R.id.tv_bar_edit).performClick();
        assertNotEquals("修改成功", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.et_modifynickname_nickname)).setText("橙子");
        editor.findViewById(R.id.tv_bar_edit).performClick();
        // A save with a nickname finishes the editor, shows the success toast and writes the
        // nickname into the store's account.
        waitFor(editor::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("橙子", account().get("nickName").getAsString());
        // The editor's result code is handed back to the profile screen, which is later expected
        // to show the new nickname.
        shadowOf(mine).receiveResult(edit, shadowOf(editor).getResultCode(), null);

        mine.findViewById(R.id.ll_mine_head).performClick();
        // The head picture option opens a popup window rather than a dialog, so the test finds it
        // through the application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_pick_photo).performClick();
        // The user grants what the dialog asks for: the camera and storage.
        ShadowActivity.PermissionsRequest asked = shadowOf(mine).getLastRequestedPermission();
        // The permissions are granted in the shadow application before the callback runs. A new
        // int array is zero-filled, and zero is PackageManager.PERMISSION_GRANTED, so every entry
        // reads as allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        mine.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        answerPhoto(mine);
        // The saved picture value appears in preferences, must equal the account's headPicture,
        // and the store must hold an uploaded picture under the same key.
        waitFor(() -> !prefs().getString("headPicture", "").isEmpty());
        assertEquals(account().get("headPicture").getAsString(), prefs().getString("headPicture", ""));
        assertNotNull(store().profiles.get(MOBILE).pictures.get("headPicture"));
        assertEquals("橙子", text(mine, R.id.tv_mine_nickname));
        // The profile screen is expected to leave result code 1 for its caller after these
        // changes.
        assertEquals(1, shadowOf(mine).getResultCode());
    }

    @Test
    public void identityChecksRunFromTheAgreementToZhima() throws IOException {
        PersonalInforCenterActivity center = open(PersonalInforCenterActivity.class);
        // Waiting for the title gives the screen time to build before the authentication row is
        // tapped.
        waitFor(() -> "我的信息".equals(text(center, R.id.bar_text_title)));
        center.findViewById(R.id.ll_authentication).performClick();
        XieYiAuthenticateActivity agreement = next(center);
        // Agreeing starts the ID card screen. Each later step is reached by next(), which rebuilds
        // the last started activity.
        agreement.findViewById(R.id.btn_agree).performClick();

        SFZAuthenticateActivity idCard = next(agreement);
        idCard.findViewById(R.id.img_sfzzm).performClick();
        // With the camera already granted, the tap leads straight to a photo request. After the
        // upload, the screen fills in the name and number that the test checks.
        answerPhoto(idCard);
        waitFor(() -> !text(idCard, R.id.ed_name).isEmpty());
        assertEquals("用户0013", text(idCard, R.id.ed_name));
        assertEquals("330106199000000013", text(idCard, R.id.ed_sfznumber));
        // Submitting the ID card step starts the licence screen.
        idCard.findViewById(R.id.btn_submit).performClick();

        JSZAuthenticateActivity licence = next(idCard);
        licence.findViewById(R.id.img_jszzm).performClick();
        answerPhoto(licence);
        // Once the licence upload succeeds, the submit button's text turns to the Zhima step and
        // the account status becomes 5.
        waitFor(() -> "提交并进行芝麻认证".equals(text(licence, R.id.btn_submit)));
        assertEquals("用户0013", text(licence, R.id.ed_number));
        assertEquals(5, account().get("accountStatus").getAsInt());
        licence.findViewById(R.id.btn_submit).performClick();
        // Alipay is not installed: the screen offers to install it.
        waitFor(() -> "是否下载并安装支付宝完成认证?".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // Back on the account screen later, the tap resumes at Zhima and the screen waits for it.
        waitFor(() -> "5".equals(prefs().getString("accountStatus", "")));
        // Keeping a reference to the current dialog lets the wait below require a newly shown
        // dialog rather than accept the same one again.
        AlertDialog offered = ShadowAlertDialog.getLatestAlertDialog();
        PersonalInforCenterActivity resumed = open(PersonalInforCenterActivity.class);
        waitFor(() -> "我的信息".equals(text(resumed, R.id.bar_text_title)));
        resumed.findViewById(R.id.ll_authentication).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != offered
                && "是否下载并安装支付宝完成认证?".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The account screen stays open while the install prompt shows.
        assertFalse(resumed.isFinishing());

        // Returning the business number the store holds for this user makes the result count as
        // passed, and status 6 then reaches preferences.
        AuthenticationScuActivity result = zhimaReturns(store().profiles.get(MOBILE).bizNo);
        waitFor(() -> "认证成功".equals(text(result, R.id.tv_isscu)));
        waitFor(() -> "6".equals(prefs().getString("accountStatus", "")));
        assertEquals("完成", text(result, R.id.btn_czsuccess));
    }

    @Test
    public void aFailedZhimaCheckLeadsToManualReviewWithThreePhotos() throws IOException {
        // A result for a check this user never started does not count: the check failed.
        AuthenticationScuActivity result = zhimaReturns("ZM-not-started");
        // The result screen shows failure for an unknown business number and offers manual review.
        waitFor(() -> "认证失败".equals(text(result, R.id.tv_isscu)));
        result.findViewById(R.id.btn_rengong).performClick();
        AuthenticationActivity review = next(result);
        // The review screen opens with the not-passed title.
        waitFor(() -> "未通过".equals(text(review, R.id.bar_text_title)));
        // Submitting with no photos only raises the take-a-photo toast.
        review.findViewById(R.id.btn_submit).performClick();
        assertEquals("请拍摄照片", ShadowToast.getTextOfLatestToast());

        // Without the camera right the tile asks for it, and the grant opens the camera for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // The hand-held photo tile is tapped first while the camera is denied. The grant callback
        // then leads to the photo request, which answerPhoto answers.
        review.findViewById(R.id.rl_sc_shouchi).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(review).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        review.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        answerPhoto(review);
        // The ID card and licence tiles follow with the camera now granted, giving three photos in
        // all.
        for (int tile : new int[]{R.id.rl_sc_sfz, R.id.rl_sc_jsz}) {
            review.findViewById(tile).performClick();
            answerPhoto(review);
        }
        ((EditText) review.findViewById(R.id.ed_name)).setText("王小明");
        ((EditText) review.findViewById(R.id.ed_sfznumber)).setText("330106199001011234");
        // A complete submit shows the pending title, hides the button, sets status 3 and stores
        // exactly three pictures. Reopening the screen shows the pending state again along with
        // the entered name.
        review.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "认证中".equals(text(review, R.id.bar_text_title)));
        assertEquals(View.GONE, review.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(3, account().get("accountStatus").getAsInt());
        assertEquals(3, store().profiles.get(MOBILE).pictures.size());

        AuthenticationActivity reopened = open(AuthenticationActivity.class);
        waitFor(() -> "认证中".equals(text(reopened, R.id.bar_text_title)));
        assertEquals("王小明", text(reopened, R.id.ed_name));
    }

    @Test
    public void refusedUploadsOpenTheFailureScreens() throws IOException {
        // Uploading a licence photo straight away, without the ID card step, finishes the screen
        // and opens the licence failure screen.
        JSZAuthenticateActivity licence = open(JSZAuthenticateActivity.class);
        licence.findViewById(R.id.img_jszzm).performClick();
        answerPhoto(licence);
        waitFor(licence::isFinishing);
        AuthenticationFailActivity licenceFailed = next(licence);
        assertEquals("无法识别您上传的驾驶证正本照", text(licenceFailed, R.id.tv_fail_message));
        // Manual review from the failure screen opens the review form with the apply title.
        licenceFailed.findViewById(R.id.btn_rengong).performClick();
        AuthenticationActivity review = next(licenceFailed);
        waitFor(() -> "申请认证".equals(text(review, R.id.bar_text_title)));

        // With an expired token in preferences, the ID card upload ends in its own failure screen,
        // and that screen's done button leads back to the ID card screen.
        prefs().edit().putString("token", "expired").commit();
        SFZAuthenticateActivity idCard = open(SFZAuthenticateActivity.class);
        idCard.findViewById(R.id.img_sfzzm).performClick();
        answerPhoto(idCard);
        waitFor(idCard::isFinishing);
        SFZAuthenticationFailActivity idCardFailed = next(idCard);
        assertEquals("无法识别您上传的身份证正面照", text(idCardFailed, R.id.tv_fail_message));
        idCardFailed.findViewById(R.id.btn_done).performClick();
        assertEquals(SFZAuthenticateActivity.class.getName(),
                shadowOf(idCardFailed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void faultyAnswersAndInterruptedRequestsLeaveTheScreensUsable() throws IOException {
        SFZAuthenticateActivity idCard = open(SFZAuthenticateActivity.class);
        // Even with empty arrays, the callback for request code 7 counts as a refusal and shows
        // the camera-denied toast.
        idCard.onRequestPermissionsResult(7, new String[0], new int[0]);
        assertEquals("拍照权限被拒绝", ShadowToast.getTextOfLatestToast());

        // A server fault answers an error page instead of JSON.
        set(store().users.get(MOBILE), "fullName", null);
        // After the full name is cleared, the upload ends with the upload-failed toast, and the
        // latest dialog is no longer showing.
        idCard.findViewById(R.id.img_sfzzm).performClick();
        answerPhoto(idCard);
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Resetting toasts makes the next wait require a fresh failure toast rather than accept
        // the one just seen.
        ShadowToast.reset();
        set(store().users.get(MOBILE), "idCard", null);
        // Clearing the ID card number makes the licence upload fail in the same way.
        JSZAuthenticateActivity licence = open(JSZAuthenticateActivity.class);
        licence.findViewById(R.id.img_jszzm).performClick();
        answerPhoto(licence);
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A refused result notice carries no data: the check counts as failed.
        prefs().edit().putString("token", "expired").commit();
        // The result screen's notice goes out with the expired token. The expired-login toast
        // appears and the screen still shows failure.
        AuthenticationScuActivity result = zhimaReturns("ZM-any");
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("认证失败", text(result, R.id.tv_isscu));
    }

    /** Alipay's return to the app after a Zhima check, as AuthenticationScuActivity reads it. */
    private AuthenticationScuActivity zhimaReturns(String bizNo) {
        // The business number goes into a JSON body, which is URL-encoded into biz_content next to
        // a fixed sign value. The link must resolve to the result screen through the package
        // manager before the screen is opened with that intent.
        String content = "{\"biz_no\":\"" + bizNo + "\",\"passed\":\"true\"}";
        Uri link = Uri.parse("icb://zhima/result?biz_content=" + Uri.encode(content) + "&sign=alipay-sign");
        Intent intent = new Intent(Intent.ACTION_VIEW, link);
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(AuthenticationScuActivity.class.getName(), screen.activityInfo.name);
        return Robolectric.buildActivity(AuthenticationScuActivity.class, intent).setup().get();
    }

    /** Answers the camera or gallery request the screen just made with a small photo. */
    private static void answerPhoto(Activity activity) throws IOException {
        // A camera request writes to the file named in the latest media store insert, while a
        // gallery request uses a cache file. Both results return the file's URI as data.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        File file = new File(activity.getCacheDir(), "picked.jpg");
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
            file = new File(inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.Images.Media.DATA));
        }
        // The 64 by 48 single-colour bitmap, saved as JPEG at quality 90, keeps the test file
        // small.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(250, 160, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen the activity started last, opened as the system would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity activity) {
        // The next started intent is consumed, so each call moves one screen forward. A class name
        // that cannot be loaded fails the test as an AssertionError.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Assumes the id names a TextView; a missing view fails with an exception.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SharedPreferences prefs() {
        // The same "icb" preferences file the app writes its token, status and picture values to.
        return RuntimeEnvironment.getApplication().getSharedPreferences("icb", Context.MODE_PRIVATE);
    }

    /** The user's account as the stand-in server keeps it (and GetUserInfo answers it). */
    private JsonObject account() {
        // The store's user is serialised through Gson, so its field names become the keys the
        // asserts read, such as nickName and accountStatus.
        return new Gson().toJsonTree(store().users.get(MOBILE)).getAsJsonObject();
    }

    /**
     * The phone's media store as the phones of the app's time kept it (before Android 11): an
     * insert may name the file the camera is to write (_data).
     */
    public static class MediaStoreOfTheTime extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Nothing to prepare; returning true reports the provider ready.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert answers the same row URI ending in 1. The values are not kept here;
            // answerPhoto reads them from the shadow resolver's recorded inserts.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // No rows are served; every query gets null.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
