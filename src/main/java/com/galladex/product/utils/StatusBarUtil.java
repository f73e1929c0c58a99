package com.galladex.product.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.galladex.product.R;

/**
 * The status bar of a screen.
 */
public class StatusBarUtil {

    /**
     * Colours the status bar in the app's colour (useThemeColor) or leaves it clear; fullScreen
     * lays the screen out under it, as a video does.
     */
    public static void setStatusBar(Activity activity, boolean useThemeColor, boolean fullScreen) {
        activity.getWindow().setStatusBarColor(useThemeColor ? activity.getResources().getColor(R.color.color_ff6826) : Color.TRANSPARENT);
        if (fullScreen) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
