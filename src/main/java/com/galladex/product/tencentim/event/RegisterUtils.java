package com.galladex.product.tencentim.event;

import android.util.Log;

import im.ImService;

/**
 * Listens for the messages sent to the logged-in account.
 */
public class RegisterUtils {

    public static void initPushMessage() {
        ImService.setMessageListener((from, message) -> Log.i("RegisterUtils", "message from " + from + ": " + message));
    }
}
