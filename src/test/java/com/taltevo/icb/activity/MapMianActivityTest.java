package com.taltevo.icb.activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.taltevo.icb.R;
import com.taltevo.icb.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class MapMianActivityTest extends StubServerTest {

    private static int markers(List<Overlay> overlays) {
        int count = 0;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void startLocatesTheUserAndDrawsTheCarsNearby() {
        MapMianActivity activity = Robolectric.buildActivity(MapMianActivity.class).setup().get();
        MapView map = (MapView) activity.findViewById(R.id.bmapView);
        waitFor(() -> markers(map.getMap().getOverlays()) == store().cars.size());

        waitFor(() -> "400-800-1234".equals(activity.getSharedPreferences("icb", 0).getString("consumerHotline", "")));
        assertEquals("500.0", activity.getSharedPreferences("icb", 0).getString("needdeposit", ""));
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
