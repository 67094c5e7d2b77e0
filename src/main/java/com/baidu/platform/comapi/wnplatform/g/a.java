/*
 * Draws route-guidance markers on a Baidu map overlay, one marker per point, through a single
 * shared instance. The array form clears the overlay first. For each point whose kind code is in
 * range, it packs the coordinates and two image resource ids into a Bundle and hands that Bundle
 * to the Bundle form. The Bundle form renders an inflated view holding the two images into a
 * bitmap and adds it as a marker at latitude y, longitude x.
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.walknavi.f.a.c;
import com.taltevo.icb.R;

public class a extends ItemizedOverlay {

    private View markerView;
    private ImageView upIcon;
    private ImageView downIcon;

    /**
     * Returns the one shared overlay; the holder class is initialized only on the first call, and
     * JVM class initialization guarantees the instance is created once, even across threads.
     */
    public static a b() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        static final a INSTANCE = new a();
    }

    /**
     * Private so that b() is the only way to obtain the overlay; passes null as the first
     * ItemizedOverlay argument and takes the second from the c.a().t().a() chain.
     */
    private a() {
        super(null, com.baidu.platform.comapi.walknavi.c.a().t().a());
    }

    private Context context;

    /**
     * Removes every marker this overlay holds.
     */
    public void c() {
        removeAll();
    }

    public void a(Context context, int[] x, int[] y, int[] type) {
        this.context = context;
        Bundle bundle = new Bundle();
        // Clears the old markers first, so each call replaces the whole set instead of adding to
        // it.
        removeAll();
        // x drives the loop, so y and type must have at least x.length entries; the one Bundle is
        // reused, and each pass overwrites the same four keys before the Bundle is read.
        for (int i = 0; i < x.length; i++) {
            bundle.putDouble("x", x[i]);
            bundle.putDouble("y", y[i]);
            // Codes at or above the number of RouteGuideKind constants are skipped; a code k below
            // it picks values()[k], and c.a returns that kind's up image id at index 0 and its
            // down image id at index 1.
            if (type[i] < RouteGuideKind.values().length) {
                int[] resId = c.a(RouteGuideKind.values()[type[i]]);
                bundle.putInt("upResId", resId[0]);
                bundle.putInt("downResId", resId[1]);
                a(context, bundle);
            }
        }
    }

    public void a(Context context, Bundle bundle) {
        double x = bundle.getDouble("x");
        double y = bundle.getDouble("y");
        int upResId = bundle.getInt("upResId");
        int downResId = bundle.getInt("downResId");
        // LatLng takes latitude first, so y is the latitude and x the longitude; the int inputs
        // were widened to double when they went into the Bundle.
        LatLng ll = new LatLng(y, x);
        MarkerOptions mOption = new MarkerOptions();
        BitmapDescriptor bitmap = markerIcon(context, upResId, downResId);
        // A null icon means rendering failed, and that point is then left off the map.
        if (bitmap != null) {
            mOption.icon(bitmap);
            mOption.position(ll);
            addItem(mOption);
        }
    }

    /**
     * Renders both images into one bitmap. The cast to Activity means a non-Activity context
     * throws; the catch then leaves icon null. markerView and the two icon fields are overwritten
     * on each call, so they only hold the latest marker's views.
     */
    private BitmapDescriptor markerIcon(Context context, int upResId, int downResId) {
        BitmapDescriptor icon = null;
        try {

            markerView = ((Activity) context).getLayoutInflater().inflate(R.mipmap.car, null);
            upIcon = (ImageView) markerView.findViewById(R.string.ssdk_pinterest);
            upIcon.setImageResource(upResId);
            downIcon = (ImageView) markerView.findViewById(R.string.ssdk_pinterest_client_inavailable);
            downIcon.setImageResource(downResId);
            markerView.setDrawingCacheEnabled(true);
            // UNSPECIFIED specs let the view take its natural size; layout then places it at that
            // size, which the drawing cache needs before it can capture anything.
            markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
            markerView.buildDrawingCache();
            Bitmap bitmap = markerView.getDrawingCache();
            icon = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {

        }
        return icon;
    }

}
