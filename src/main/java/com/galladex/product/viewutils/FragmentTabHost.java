package com.galladex.product.viewutils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The main screen's tab host: each tab's fragment, tagged with the tab's title, in the content
 * frame given to setup.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {
    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
