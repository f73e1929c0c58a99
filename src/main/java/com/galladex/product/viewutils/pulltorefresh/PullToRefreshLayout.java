package com.galladex.product.viewutils.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull to refresh around a PullableScrollView: pulling down asks the listener to refresh, and
 * refreshFinish ends the spinner; dragging on upward at the bottom of the content asks it to load
 * more, once until loadmoreFinish, and not while a refresh runs. There is no load-more footer.
 */
public class PullToRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnRefreshListener listener;
    private boolean loading;

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        super.setOnRefreshListener(() -> listener.onRefresh(this));
    }

    /** Refreshes with the spinner showing, as a pull down would. */
    public void autoRefresh() {
        setRefreshing(true);
        listener.onRefresh(this);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyUnconsumed > 0 && !loading && !isRefreshing() && listener != null) {
            loading = true;
            listener.onLoadMore(this);
        }
    }

    /** The refresh is over; result 0 is success, others a failure. */
    public void refreshFinish(int result) {
        setRefreshing(false);
    }

    /** The load-more is over (there is no footer, so nothing shows it). */
    public void loadmoreFinish(int result) {
        loading = false;
    }

    /** Hides the load-more footer; there is none. */
    public void hideFootView() {
    }
}
