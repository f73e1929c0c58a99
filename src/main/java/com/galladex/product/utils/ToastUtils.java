/*
 * Shows a short toast with the given message, either at the platform's default place or in the
 * middle of the screen.
 */
package com.galladex.product.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** The same toast, in the middle of the screen. */
    public static void showCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero x and y offsets puts the toast exactly in the middle.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
