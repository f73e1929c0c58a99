/*
 * Connects MakeAppointmentActivity to its views. bind stores the title text and the video player
 * in their fields, then adds debounced click listeners: the copy text calls copy, and a view found
 * by a raw numeric id calls backtopre. unbind nulls only the two fields.
 */
package com.galladex.product.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class MakeAppointmentActivity$$ViewBinder<T extends com.galladex.product.home.activity.MakeAppointmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.video, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.text_copy, "method 'copy'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs copy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.copy();
      }
    });
    view = finder.findRequiredView(source, 2131689873, "method 'backtopre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backtopre(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.text_title = null;
    target.videoView = null;
  }
}
