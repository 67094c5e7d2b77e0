/*
 * Launches the map screen and waits until its map holds an overlay. It then prints the screen's
 * class name, every visible non-empty text in its view tree, and the title and coordinates of each
 * marker. It asserts nothing, so it fails only if the wait times out.
 */
package com.taltevo.icb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.taltevo.icb.activity.MapMianActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app: Robolectric launches the launcher screen against the stand-in server and this
 * prints what the screen shows. Run by the README's start command, not by the test run.
 */
public class AppStart extends StubServerTest {

    @Test
    public void start() {
        MapMianActivity activity = Robolectric.buildActivity(MapMianActivity.class).setup().get();
        MapView map = (MapView) activity.findViewById(R.id.bmapView);
        // Any overlay ends the wait, not just markers, so printing may start before every marker
        // is drawn.
        waitFor(() -> !map.getMap().getOverlays().isEmpty());
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        for (Overlay overlay : map.getMap().getOverlays()) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                System.out.println("car marker " + marker.getTitle() + " at "
                        + marker.getPosition().latitude + "," + marker.getPosition().longitude);
            }
        }
    }

    private static void print(View view) {
        // A hidden view is skipped with its whole subtree, so text under a gone container is not
        // printed even when the child itself is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
