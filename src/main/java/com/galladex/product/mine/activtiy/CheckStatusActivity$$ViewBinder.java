/*
 * Wires the status screen's views and click handlers into an activity instance, and releases the
 * view fields again. bind looks up each required view by id, casts it into the target field, and
 * attaches DebouncingOnClickListener handlers for text_right, text_submit and backtopre. unbind
 * nulls the five fields that bind set.
 */
package com.galladex.product.mine.activtiy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class CheckStatusActivity$$ViewBinder<T extends com.galladex.product.mine.activtiy.CheckStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'click'");
    target.text_right = finder.castView(view, R.id.text_right, "field 'text_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // click takes no argument, so the clicked view is not passed on; the same holds for jumpTo
        // below.
        target.click();
      }
    });
    view = finder.findRequiredView(source, R.id.image_check_status, "field 'image_check_status'");
    target.image_check_status = finder.castView(view, R.id.image_check_status, "field 'image_check_status'");
    view = finder.findRequiredView(source, R.id.text_check_reason, "field 'text_check_reason'");
    target.text_check_reason = finder.castView(view, R.id.text_check_reason, "field 'text_check_reason'");
    view = finder.findRequiredView(source, R.id.text_submit, "field 'text_submit' and method 'jumpTo'");
    target.text_submit = finder.castView(view, R.id.text_submit, "field 'text_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.jumpTo();
      }
    });
    // backtopre has only a listener and no field, so unbind leaves nothing for it.
    view = finder.findRequiredView(source, R.id.backtopre, "method 'backtopre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.backtopre(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners remain attached to the views.
   */
  @Override public void unbind(T target) {
    target.text_title = null;
    target.text_right = null;
    target.image_check_status = null;
    target.text_check_reason = null;
    target.text_submit = null;
  }
}
