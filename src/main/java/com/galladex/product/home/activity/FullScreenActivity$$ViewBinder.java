/*
 * Wires FullScreenActivity to its inflated views. bind finds the video player and stores it in
 * videoView, then attaches a debounced click handler on the back image that calls backtopre.
 * unbind clears the field so the activity no longer holds the view.
 */
package com.galladex.product.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class FullScreenActivity$$ViewBinder<T extends com.galladex.product.home.activity.FullScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.image_back, "method 'backtopre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backtopre(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.videoView = null;
  }
}
