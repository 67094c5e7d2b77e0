package com.taltevo.icb.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * View, picture and stream helpers.
 */
public class Util {

    public static String convertStreamToString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = is.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        is.close();
        return out.toString("UTF-8");
    }

    /** Shows the advertisement picture in a dialog that a tap on the picture closes. */
    public static void AdvertisementDialog(Activity activity, String adPic) {
        final Dialog dialog = new Dialog(activity);
        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        try {
            Picasso.with(activity).load(adPic).into(imageView);
        } catch (Exception e) {
            // An empty address leaves the dialog blank.
        }
    }

    /**
     * Where a popup with the given content goes beside the anchor: below it when the screen has
     * room there, otherwise above it. Returns the x and y of the popup's top left corner.
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchorView.getHeight();
        int screenHeight = anchorView.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = anchorView.getResources().getDisplayMetrics().widthPixels;
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        boolean showUp = screenHeight - anchorLoc[1] - anchorHeight < windowHeight;
        int[] windowPos = new int[2];
        windowPos[0] = screenWidth - windowWidth;
        windowPos[1] = showUp ? anchorLoc[1] - windowHeight : anchorLoc[1] + anchorHeight;
        return windowPos;
    }

    /** Draws the view, laid out at its natural size, into a bitmap. */
    public static Bitmap getBitmapFromView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Loads the car's icon into the marker view's image and, once it has loaded, draws the view
     * on the marker again, since the marker holds a snapshot of the view.
     */
    public static void loadMarkerIcon(Context context, String url, ImageView icon, final View view, final Marker marker) {
        try {
            Picasso.with(context).load(url).into(icon, new Callback.EmptyCallback() {
                @Override
                public void onSuccess() {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(getBitmapFromView(view)));
                }
            });
        } catch (Exception e) {
        }
    }

    /** The picture as Base64 of a JPEG at full quality. */
    public static String bitmaptoString(Bitmap bitmap) {
        return toBase64(bitmap, 100);
    }

    /** The picture as Base64 of a JPEG at quality 30. */
    public static String bitmaptoString30(Bitmap bitmap) {
        return toBase64(bitmap, 30);
    }

    private static String toBase64(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** The picture scaled to a width of 210 pixels, keeping its proportions. */
    public static Bitmap scalPicture_210(Bitmap bitmap) {
        int height = Math.max(1, bitmap.getHeight() * 210 / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, 210, height, true);
    }
}
