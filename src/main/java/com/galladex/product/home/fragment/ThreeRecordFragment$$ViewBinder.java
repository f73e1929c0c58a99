/*
 * Connects the four views of a ThreeRecordFragment layout to the fragment's package-private fields
 * and clears them on unbind. Each lookup is required, so a layout missing one of these ids makes
 * binding fail, and the quoted text names the field in that failure.
 */
package com.galladex.product.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galladex.product.R;

public class ThreeRecordFragment$$ViewBinder<T extends ThreeRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_not_message, "field 'lin_not_message'");
    target.lin_not_message = finder.castView(view, R.id.lin_not_message, "field 'lin_not_message'");
    view = finder.findRequiredView(source, R.id.recycler_counselor, "field 'recycler_counselor'");
    target.recycler_counselor = finder.castView(view, R.id.recycler_counselor, "field 'recycler_counselor'");
    // The id order_scrollview fills the field named scrollview; the names differ, so renaming
    // either side means changing this line too.
    view = finder.findRequiredView(source, R.id.order_scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.order_scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = finder.castView(view, R.id.refresh_view, "field 'mPullToRefreshLayout'");
  }

  /**
   * Nulls the same four fields that bind set, so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.lin_not_message = null;
    target.recycler_counselor = null;
    target.scrollview = null;
    target.mPullToRefreshLayout = null;
  }
}
