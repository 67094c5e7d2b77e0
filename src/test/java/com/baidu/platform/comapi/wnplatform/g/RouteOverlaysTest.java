/*
 * Uses a Robolectric activity to check the sizes that a.b() and b.b() report after being given the
 * same two points, then one point, then c().
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RouteOverlaysTest {

    @Test
    public void eachOverlayAddsOneMarkerPerPointAndReplacesTheLastOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] x = {120155100, 120156100};
        int[] y = {30274100, 30275100};

        a.b().a(activity, x, y, new int[]{0, 1});
        assertEquals(2, a.b().size());
        b.b().a(activity, x, y, new int[]{1, 2});
        assertEquals(2, b.b().size());

        // A second call with one point must leave size 1, not 3, so the test expects the earlier
        // entries to be dropped, not added to.
        a.b().a(activity, new int[]{x[0]}, new int[]{y[0]}, new int[]{0});
        assertEquals(1, a.b().size());
        a.b().c();
        assertEquals(0, a.b().size());
    }
}
