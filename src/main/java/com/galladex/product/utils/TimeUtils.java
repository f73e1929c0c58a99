package com.galladex.product.utils;

/**
 * Times of a call.
 */
public class TimeUtils {

    /** Now, in milliseconds since 1970. */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }
}
