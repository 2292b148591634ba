/*
 * Routes reads of the device uptime clock in milliseconds through one static method that delegates
 * to SystemClock.uptimeMillis.
 */
package com.selvoro.video.player;

import android.os.SystemClock;

public final class Clock {
    /**
     * @see android.os.SystemClock#uptimeMillis()
     */
    public static final long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }
}
