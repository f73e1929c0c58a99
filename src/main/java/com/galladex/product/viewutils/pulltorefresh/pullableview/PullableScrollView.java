package com.galladex.product.viewutils.pulltorefresh.pullableview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scrolling content of a PullToRefreshLayout: pulled down at its top, it refreshes. A list
 * inside it shows all its rows (with its own nested scrolling off) and scrolls with it.
 */
public class PullableScrollView extends NestedScrollView {

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
