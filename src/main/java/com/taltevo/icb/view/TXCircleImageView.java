/*
 * Draws the image clipped to the largest circle that fits the view, centred in it; the clip path
 * is rebuilt on every draw, so a change of size takes effect on the next frame.
 */
package com.taltevo.icb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image shown in a circle, as a head picture.
 */
public class TXCircleImageView extends ImageView {

    private final Path clip = new Path();

    public TXCircleImageView(Context context) {
        super(context);
    }

    public TXCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side, so a 100 by 60 view gets a circle of radius 30
        // centred at (50, 30).
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
