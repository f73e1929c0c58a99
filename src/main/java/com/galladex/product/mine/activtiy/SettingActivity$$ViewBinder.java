/*
 * Wires SettingActivity's views and click handlers from its inflated layout. bind looks up each
 * required view by id, casts the two title text views into the activity's fields, and attaches
 * debouncing click listeners that forward to the activity's handler methods; unbind clears the two
 * view fields again.
 */
package com.galladex.product.mine.activtiy;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, and the quoted description names
   * the field or method that needed it, so a layout edit that drops any of these ids breaks
   * binding as soon as bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'text_right'");
    target.text_right = finder.castView(view, R.id.text_right, "field 'text_right'");
    // The same local is reused for every lookup, and each listener captures the final target
    // rather than the view. DebouncingOnClickListener suppresses rapid repeat clicks, so a quick
    // double tap does not run the handler twice.
    view = finder.findRequiredView(source, R.id.rel_updata, "method 'updata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updata();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_advice, "method 'rel_advice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_advice();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_evaluate_app, "method 'evaluate_app'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evaluate_app();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_user_service, "method 'rel_user_service'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_user_service();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_privacy_service, "method 'rel_privacy_service'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_privacy_service();
      }
    });
    // These last two handlers take the clicked view as an argument, so the listener passes its
    // parameter through.
    view = finder.findRequiredView(source, R.id.text_quit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.submit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "method 'backtopre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.backtopre(p0);
      }
    });
  }

  /**
   * Only the two field references are cleared; the listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.text_title = null;
    target.text_right = null;
  }
}
