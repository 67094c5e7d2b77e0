/*
 * Places numbered waypoint markers on a Baidu map overlay through one shared instance. The array
 * call clears the overlay, then for each point packs longitude, latitude and an index into a
 * reused Bundle and passes it to addMarker. addMarker logs the point, renders a label view into a
 * bitmap and adds it as a marker. A point whose bitmap can't be built is dropped. The label shows
 * the index only when wnplatform.a.a().c() returns 2, and otherwise shows a fixed one-character
 * text.
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.walknavi.c;
import com.taltevo.icb.R;

public class b extends ItemizedOverlay {

    private View markerView;
    private TextView indexText;
    private ImageView indexIcon;

    /**
     * Lazy holder: the instance is built once, on the first call.
     */
    public static b b() {
        return Holder.INSTANCE;
    }
    private static class Holder {
        static final b INSTANCE = new b();
    }

    private b() {
        super(null, c.a().t().a());
    }

    private Context context;

    /**
     * Replaces all markers. x sets the loop count, so y and indexes need at least x.length
     * entries; for example, two points with indexes {1, 2} yield markers labelled 1 and 2 when
     * numbering is on.
     */
    public void a(Context context, int[] x, int[] y, int[] indexes) {
        this.context = context;
        Bundle bundle = new Bundle();
        removeAll();
        for (int i = 0; i < x.length; i++) {
            bundle.putDouble("x", x[i]);
            bundle.putDouble("y", y[i]);
            bundle.putInt("index", indexes[i]);
            addMarker(context, bundle);
        }
    }

    private void addMarker(Context context, Bundle bundle) {
        double x = bundle.getDouble("x");
        double y = bundle.getDouble("y");
        int index = bundle.getInt("index");
        com.baidu.platform.comapi.wnplatform.c.a.a("tag", "addItem:lng:" + x + "lat:" + y + "index:" + index);
        // LatLng takes latitude first, so y is the latitude and x the longitude.
        LatLng ll = new LatLng(y, x);
        MarkerOptions mOption = new MarkerOptions();
        BitmapDescriptor bitmap = markerIcon(context, index);
        if (bitmap != null) {
            mOption.icon(bitmap);
            mOption.position(ll);
            addItem(mOption);
        }
    }

    /**
     * Returns null if the context is not an Activity or if any lookup throws, because the catch
     * leaves icon at its initial null.
     */
    private BitmapDescriptor markerIcon(Context context, int index) {
        BitmapDescriptor icon = null;
        try {
            markerView = ((Activity) context).getLayoutInflater().inflate(R.mipmap.cancle_way, null);
            indexText = (TextView) markerView.findViewById(R.string.ssdk_oks_sharing);
            indexIcon = (ImageView) markerView.findViewById(R.string.ssdk_oks_share_failed);
            // In mode 2, index 3 is shown as the text "3"; any other mode value gives every
            // waypoint the same label.
            if (com.baidu.platform.comapi.wnplatform.a.a().c() == 2) {
                indexText.setText(index + "");
            } else {
                indexText.setText("途");
            }
            markerView.setDrawingCacheEnabled(true);
            // Measuring with no limits and then laying out at the measured size gives the view
            // real bounds, which the drawing cache needs before it can return a bitmap.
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
