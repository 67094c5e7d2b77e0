/*
 * Drives the promotions list screen against the data in store(). One test waits for the loaded
 * rows, taps one and follows the started intent into the detail screen, whose web view must load
 * the same URL. The other empties the promotions first and expects the empty-state view in place
 * of the list.
 */
package com.taltevo.icb.activity.activities;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.taltevo.icb.R;
import com.taltevo.icb.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivitiesListActivityTest extends StubServerTest {

    @Test
    public void listsThePromotionsAndOpensTheTappedOne() {
        ActivitiesListActivity activity = Robolectric.buildActivity(ActivitiesListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.content_view);
        // Rows appear only after the asynchronous load, so the test polls until two are laid out;
        // once they are, the empty-state view must be hidden.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_nothing_show).getVisibility());

        // Index 1 is the second row; its intent carries the page address under "url", and the
        // detail screen is built from that same intent.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitiesDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("url").endsWith("/pages/newuser"));
        ActivitiesDetailActivity detail = Robolectric.buildActivity(ActivitiesDetailActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("url"),
                shadowOf((WebView) detail.findViewById(R.id.total_webview)).getLastLoadedUrl());
    }

    @Test
    public void showsThePlaceholderWhenThereIsNone() {
        // Cleared before the screen is built, so its first load already finds nothing.
        store().promotions.clear();
        ActivitiesListActivity activity = Robolectric.buildActivity(ActivitiesListActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.ll_nothing_show).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_view).getVisibility());
    }
}
