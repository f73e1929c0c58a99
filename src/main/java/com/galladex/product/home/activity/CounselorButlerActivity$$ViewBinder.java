/*
 * Connects CounselorButlerActivity's annotated fields and its back handler to views found in a
 * layout source. bind looks up each required view by id, casts it into the matching target field,
 * and attaches a debouncing click listener that forwards taps to backtopre. unbind clears the two
 * fields.
 */
package com.galladex.product.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class CounselorButlerActivity$$ViewBinder<T extends com.galladex.product.home.activity.CounselorButlerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when a view is absent, so each id here must exist in the layout that
   * source holds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689831, "field 'text_title'");
    target.text_title = finder.castView(view, 2131689831, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.recycle_counselor_butler, "field 'recycle_counselor_butler'");
    target.recycle_counselor_butler = finder.castView(view, R.id.recycle_counselor_butler, "field 'recycle_counselor_butler'");
    view = finder.findRequiredView(source, 2131689873, "method 'backtopre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backtopre(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.text_title = null;
    target.recycle_counselor_butler = null;
  }
}
