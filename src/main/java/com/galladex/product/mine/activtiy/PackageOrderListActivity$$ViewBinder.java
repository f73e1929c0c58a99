/*
 * Connects PackageOrderListActivity's title text, swipe-refresh layout, list view and empty-state
 * layout to views found under the given source. It also routes clicks on the back view to
 * backtopre through a debouncing listener. bind must run before the activity touches those fields,
 * and unbind drops the four view references afterwards.
 */
package com.galladex.product.mine.activtiy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class PackageOrderListActivity$$ViewBinder<T extends PackageOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids fails here, and the quoted
    // label names the field in the failure message.
    view = finder.findRequiredView(source, 2131689831, "field 'text_title'");
    target.text_title = finder.castView(view, 2131689831, "field 'text_title'");
    view = finder.findRequiredView(source, 2131689703, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, 2131689703, "field 'swipe_refresh'");
    view = finder.findRequiredView(source, 2131689704, "field 'recycleview'");
    target.recycleview = finder.castView(view, 2131689704, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.rel_no_record, "field 'rel_no_record'");
    target.rel_no_record = finder.castView(view, R.id.rel_no_record, "field 'rel_no_record'");
    view = finder.findRequiredView(source, 2131689873, "method 'backtopre'");
    // Debouncing drops repeat clicks that arrive in quick succession, so one tap reaches backtopre
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backtopre(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.text_title = null;
    target.swipe_refresh = null;
    target.recycleview = null;
    target.rel_no_record = null;
  }
}
