package com.taltevo.icb.listener;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.taltevo.icb.view.PullToRefreshLayout;

/**
 * The pull listener the list screens extend: two seconds after a pull it ends the refresh or the
 * loading itself, so a request that fails, and so never ends it, does not leave the header or the
 * footer showing; one the screen has ended already stays ended.
 */
public class MyListener implements PullToRefreshLayout.OnRefreshListener {

    private static final long FINISH_DELAY = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        finishLater(pullToRefreshLayout, new Runnable() {
            @Override
            public void run() {
                pullToRefreshLayout.refreshFinish(1);
            }
        });
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        finishLater(pullToRefreshLayout, new Runnable() {
            @Override
            public void run() {
                pullToRefreshLayout.loadmoreFinish(1);
            }
        });
    }

    private void finishLater(PullToRefreshLayout layout, Runnable finish) {
        // Keyed by the layout: an earlier pull's pending finish must not end this one early.
        handler.removeCallbacksAndMessages(layout);
        handler.postAtTime(finish, layout, SystemClock.uptimeMillis() + FINISH_DELAY);
    }
}
