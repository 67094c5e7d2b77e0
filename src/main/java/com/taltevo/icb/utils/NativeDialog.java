/*
 * Builds a two-row dialog in code. The first row opens a map app through a geo: view intent built
 * from the stored locations and then closes the dialog; the second row only closes it.
 */
package com.taltevo.icb.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Offers navigation in a map app of the phone: to the end point when one is given, otherwise the
 * map app is opened at the user's position.
 */
public class NativeDialog extends Dialog {

    /**
     * Either location may be null; they are read only when the first row is tapped.
     */
    private Location start;
    private Location end;

    public NativeDialog(Context context) {
        // With both locations null, a tap opens geo:0,0.
        this(context, null, null);
    }

    public NativeDialog(Context context, Location start, Location end) {
        super(context);
        this.start = start;
        this.end = end;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(item(context, "地图导航", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigate();
                // Runs after navigate, so the dialog closes whether a map app opened or the toast
                // was shown.
                dismiss();
            }
        }));
        layout.addView(item(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(layout);
    }

    private TextView item(Context context, String text, View.OnClickListener listener) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        item.setPadding(60, 30, 60, 30);
        item.setOnClickListener(listener);
        return item;
    }

    private void navigate() {
        String uri = "geo:0,0";
        if (end != null) {
            // The end wins over the start. For example, an end at (39.9, 116.4) named A gives
            // geo:39.9,116.4?q=39.9,116.4(A), where the q part puts a labelled pin on the point.
            uri = "geo:" + end.getLatitude() + "," + end.getLongitude()
                    + "?q=" + end.getLatitude() + "," + end.getLongitude() + "(" + end.getName() + ")";
        } else if (start != null) {
            // Only a start: the map is centred there with no pin.
            uri = "geo:" + start.getLatitude() + "," + start.getLongitude();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Without a matching app, startActivity would throw ActivityNotFoundException, so the
        // toast is shown instead.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(intent);
        } else {
            Toast.makeText(getContext(), "未安装地图应用", Toast.LENGTH_SHORT).show();
        }
    }
}
