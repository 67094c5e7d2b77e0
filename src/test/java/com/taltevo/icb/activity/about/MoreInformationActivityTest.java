/*
 * Opens the screens reached from the "more" screen and checks they show what the server names: the
 * about screen and its update, the billing, guide, agreement and car-use pages, and the login
 * screen's agreement link. Pages are checked by the last URL their WebView was asked to load,
 * matched by suffix because the server's port differs between runs.
 */
package com.taltevo.icb.activity.about;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.StubServerTest;
import com.taltevo.icb.activity.LoginActivity;
import com.taltevo.icb.activity.TotalWebActivity;
import com.taltevo.icb.activity.car.CarUseDesActivity;
import com.taltevo.icb.activity.car.SearchCarPointActivity;
import com.taltevo.icb.activity.car.UseCarXieYiActivity;
import com.taltevo.icb.service.UpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreInformationActivityTest extends StubServerTest {

    /** Clicks the row of the "more" screen and starts the screen it asks for. */
    private static <T extends Activity> T open(Class<T> screen, int row) {
        MoreInformationActivity more = Robolectric.buildActivity(MoreInformationActivity.class).setup().get();
        more.findViewById(row).performClick();
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent the row click queued, so its extras reach it as in
        // the app.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Null until the screen calls loadUrl on that WebView, which is why tests wait for a non-null
     * page.
     */
    private static String page(Activity activity, int webView) {
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void aboutUsOffersTheNewVersionAndDownloadsIt() {
        loggedIn("13800000001");
        AboutUsActivity about = open(AboutUsActivity.class, R.id.rl_about_us);
        Button upgrade = (Button) about.findViewById(R.id.btn_upload);
        waitFor(() -> "有新版本，升级".equals(upgrade.getText().toString()) && page(about, R.id.tv_aboutus_cpdis) != null);
        assertTrue(page(about, R.id.tv_aboutus_cpdis).endsWith("/pages/info3"));

        upgrade.performClick();
        // The click must queue the update service with the download URL and show a progress
        // dialog; Robolectric does not run started services, so the service is run by hand.
        Intent download = shadowOf(about).getNextStartedService();
        assertTrue(download.getStringExtra("download_url").endsWith("/pages/icb-2.apk"));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Robolectric.buildIntentService(UpdateService.class, download).create().handleIntent();
        // A closed dialog at 100 and a non-empty file in the external files dir show that progress
        // reached the screen and the file was written.
        waitFor(() -> !progress.isShowing());
        assertEquals(100, progress.getProgress());
        assertTrue(new File(about.getExternalFilesDir(null), "icb-2.apk").length() > 0);

        // With the server's version set to "1", a new about screen must hide the upgrade button.
        store().appVersion = "1";
        AboutUsActivity current = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        waitFor(() -> current.findViewById(R.id.btn_upload).getVisibility() == View.GONE);
        // A download still running when the screen is opened again reaches the new screen too.
        Robolectric.buildIntentService(UpdateService.class, download).create().handleIntent();
        // No log may appear under the EventBus tag while the rerun service posts its events.
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty());
    }

    @Test
    public void theInformationPagesShowWhatTheServerNames() {
        BillingInstructionsActivity billing = open(BillingInstructionsActivity.class, R.id.rl_billing);
        waitFor(() -> page(billing, R.id.wv_totalweb_show) != null);
        assertTrue(page(billing, R.id.wv_totalweb_show).endsWith("/pages/info1"));

        UserGuidangeActivity guide = open(UserGuidangeActivity.class, R.id.rl_user_guidange);
        ListView entries = (ListView) guide.findViewById(R.id.tv_zhinan_msg);
        // The guide list must hold four server entries, and the detail screen, opened with no
        // extras, still shows its title.
        waitFor(() -> entries.getChildCount() == 4);
        assertEquals("如何注册与认证", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_itemzn_title)).getText().toString());
        UserGuidDeatilActivity detail = Robolectric.buildActivity(UserGuidDeatilActivity.class).setup().get();
        assertEquals("使用指南", ((TextView) detail.findViewById(R.id.bar_text_title)).getText().toString());
        open(FeedbackActivity.class, R.id.rl_feedback);

        // The agreement box starts ticked; agreeing returns result 1 and saves isdisnext false,
        // while unticking first saves true, so the flag is the inverse of the box.
        UseCarXieYiActivity agreement = Robolectric.buildActivity(UseCarXieYiActivity.class).setup().get();
        waitFor(() -> page(agreement, R.id.mywebview) != null);
        assertTrue(page(agreement, R.id.mywebview).endsWith("/pages/info8"));
        assertTrue(((CheckBox) agreement.findViewById(R.id.cb_isdisnext)).isChecked());
        agreement.findViewById(R.id.btn_agree).performClick();
        assertEquals(1, shadowOf(agreement).getResultCode());
        assertFalse(agreement.getSharedPreferences("icb", Context.MODE_PRIVATE).getBoolean("isdisnext", true));
        UseCarXieYiActivity unticked = Robolectric.buildActivity(UseCarXieYiActivity.class).setup().get();
        unticked.findViewById(R.id.cb_isdisnext).performClick();
        unticked.findViewById(R.id.btn_agree).performClick();
        assertTrue(unticked.getSharedPreferences("icb", Context.MODE_PRIVATE).getBoolean("isdisnext", false));

        // The car-use link is made from the API base, and the screen must load exactly its
        // usageLink extra.
        String usage = System.getProperty("icb.api.base").replace("/v1/", "/pages/usage1");
        CarUseDesActivity carUse = Robolectric.buildActivity(CarUseDesActivity.class,
                new Intent().putExtra("usageLink", usage)).setup().get();
        assertEquals(usage, page(carUse, R.id.mywebview));
        Robolectric.buildActivity(SearchCarPointActivity.class).setup();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_agreement).performClick();
        // The login screen's agreement link starts its web screen only after a wait; built from
        // that intent, the web screen must load info10.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        TotalWebActivity web = Robolectric.buildActivity(TotalWebActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertTrue(page(web, R.id.total_webview).endsWith("/pages/info10"));
    }
}
