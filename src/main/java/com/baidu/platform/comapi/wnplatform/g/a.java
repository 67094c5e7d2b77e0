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
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.platform.comapi.walknavi.c_2;
import com.baidu.platform.comapi.walknavi.f.a.c;
import com.taltevo.icb.R;

public class a extends ItemizedOverlay {

    private View b;
    private ImageView c_3;
    private ImageView d;

    public static a b() {
        return a_2.a;
    }

    private static class a_2 {
        static final a a = new a();
    }

    private a() {
        super(null, c_2.a().t().a());
    }

    private Context e;

    public void c() {
        removeAll();
    }

    public void a(Context context, int[] x, int[] y, int[] type) {
        this.e = context;
        Bundle bundle = new Bundle();
        removeAll();
        for (int i = 0; i < x.length; i++) {
            bundle.putDouble("x", (double) x[i]);
            bundle.putDouble("y", (double) y[i]);
            if (type[i] < RouteGuideKind.values().length) {
                int[] resId =
                        c.a(RouteGuideKind.values()[type[i]]);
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
        new GeoPoint(y, x);
        LatLng ll = new LatLng(y, x);
        MarkerOptions mOption = new MarkerOptions();
        BitmapDescriptor bitmap = a(context, upResId, downResId);
        if (bitmap != null) {
            mOption.icon(bitmap);
            mOption.position(ll);
            addItem(mOption);
        }
    }

    private BitmapDescriptor a(Context context, int upResId, int downResId) {
        BitmapDescriptor carMarker = null;
        try {

            b = ((Activity) context).getLayoutInflater().inflate(R.mipmap.car, null);
            c_3 = (ImageView) b.findViewById(R.string.ssdk_pinterest);
            c_3.setImageResource(upResId);
            d = (ImageView) b.findViewById(R.string.ssdk_pinterest_client_inavailable);
            d.setImageResource(downResId);
            b.setDrawingCacheEnabled(true);
            b.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            b.layout(0, 0, b.getMeasuredWidth(), b.getMeasuredHeight());
            b.buildDrawingCache();
            Bitmap bitmap = b.getDrawingCache();
            carMarker = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {

        }
        return carMarker;
    }

}
