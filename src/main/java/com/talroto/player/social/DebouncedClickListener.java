/*
 * Subclasses implement handleClick. onClick is final and filters clicks by uptime, so rapid
 * repeats reach handleClick at most once per interval.
 */
package com.talroto.player.social;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click arriving within {@link #MIN_INTERVAL_MS} of the last one it
 * passed on to {@link #handleClick(View)}.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    static final long MIN_INTERVAL_MS = 500;

    /**
     * Starting at -MIN_INTERVAL_MS lets the first click through even when uptime is still below
     * 500 ms.
     */
    private long lastClickTime = -MIN_INTERVAL_MS;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // A dropped click does not reset the timer. Clicks at 0, 300 and 600 ms pass the first and
        // the third.
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        handleClick(v);
    }

    protected abstract void handleClick(View v);
}
