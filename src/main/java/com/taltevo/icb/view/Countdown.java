package com.taltevo.icb.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

import de.greenrobot.event.EventBus;

/**
 * A text that counts down from the time given to {@link #setTime} once a second, as mm:ss (or
 * HH:mm:ss from an hour up), and posts "timeend" on the default EventBus when it reaches zero.
 */
public class Countdown extends TextView {

    /** The text posted on the default EventBus when the countdown reaches zero. */
    private static final String TIME_END = "timeend";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft > 0) {
                secondsLeft--;
            }
            show();
            if (secondsLeft == 0) {
                EventBus.getDefault().post(TIME_END);
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public Countdown(Context context) {
        super(context);
    }

    public Countdown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Countdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the time and starts counting it down, replacing any countdown already running. Minutes
     * and seconds may be above 59, e.g. (0, 75, 0) shows 01:15:00. A time of zero ends after one
     * second.
     */
    public void setTime(int hours, int minutes, int seconds) {
        handler.removeCallbacks(tick);
        secondsLeft = Math.max(0, hours * 3600L + minutes * 60L + seconds);
        show();
        handler.postDelayed(tick, 1000);
    }

    private void show() {
        long hours = secondsLeft / 3600;
        long minutes = secondsLeft % 3600 / 60;
        long seconds = secondsLeft % 60;
        if (hours > 0) {
            setText(String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds));
        } else {
            setText(String.format(Locale.US, "%02d:%02d", minutes, seconds));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The screen is gone: no more ticks and no "timeend" for it.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
