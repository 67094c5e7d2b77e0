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
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.platform.comapi.walknavi.c_2;
import com.baidu.platform.comapi.wnplatform.a_2;
import com.taltevo.icb.R;

public class b extends ItemizedOverlay {

    private View b_3;
    private TextView c;
    private ImageView d;

    public static b b() {
        return b.a.a;
    }
    private static class a {
        static final b a = new b();
    }

    private b() {
        super(null, c_2.a().t().a());
    }

    private Context e;

    public void a(Context context, int[] x, int[] y, int[] seraize) {
        this.e = context;
        Bundle bundle = new Bundle();
        removeAll();
        for (int i = 0; i < x.length; i++) {
            bundle.putDouble("x", (double) x[i]);
            bundle.putDouble("y", (double) y[i]);
            bundle.putInt("index", seraize[i]);
            a(context, bundle);
        }
    }

    private void a(Context context, Bundle bundle) {
        double x = bundle.getDouble("x");
        double y = bundle.getDouble("y");
        int index = bundle.getInt("index");
        com.baidu.platform.comapi.wnplatform.c.a.a("tag", "addItem:lng:" + x + "lat:" + y + "index:" + index);
        new GeoPoint(y, x);
        LatLng ll = new LatLng(y, x);
        MarkerOptions mOption = new MarkerOptions();
        BitmapDescriptor bitmap;
        bitmap = a(context, index);
        if (bitmap != null) {
            mOption.icon(bitmap);
            mOption.position(ll);
            addItem(mOption);
        }
    }

    private BitmapDescriptor a(Context context, int index) {
        BitmapDescriptor indexMarker = null;
        try {
            b_3 = ((Activity) context).getLayoutInflater().inflate(R.mipmap.cancle_way, null);
            c = (TextView) b_3.findViewById(R.string.ssdk_oks_sharing);
            d = (ImageView) b_3.findViewById(R.string.ssdk_oks_share_failed);
            if (a_2.a().c() == 2) {
                c.setText(index + "");
            } else {
                c.setText("途");
            }
            b_3.setDrawingCacheEnabled(true);
            b_3.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                               View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            b_3.layout(0, 0, b_3.getMeasuredWidth(), b_3.getMeasuredHeight());
            b_3.buildDrawingCache();
            Bitmap bitmap = b_3.getDrawingCache();
            indexMarker = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {

        }
        return indexMarker;
    }
}
