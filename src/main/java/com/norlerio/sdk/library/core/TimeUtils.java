package com.norlerio.sdk.library.core;

public final class TimeUtils {

    private TimeUtils() {
        // hidden
    }

    /**
     * The current wall-clock time in milliseconds.
     */
    public static double now() {
        return System.currentTimeMillis();
    }
}
