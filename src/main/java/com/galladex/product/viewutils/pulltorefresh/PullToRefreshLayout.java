package com.galladex.product.viewutils.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull to refresh around a PullableScrollView: pulling down asks the listener to refresh, and
 * refreshFinish ends the spinner. It pulls down only, so there is no load-more footer.
 */
public class PullToRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(this));
    }

    /** The refresh is over; result 0 is success, others a failure. */
    public void refreshFinish(int result) {
        setRefreshing(false);
    }

    /** The load-more is over (there is no footer, so nothing shows it). */
    public void loadmoreFinish(int result) {
    }

    /** Hides the load-more footer; there is none. */
    public void hideFootView() {
    }
}
