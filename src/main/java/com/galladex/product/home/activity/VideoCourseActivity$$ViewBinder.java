/*
 * Binds a VideoCourseActivity to its views. bind finds each required view in the source, casts it
 * into the target's fields, and attaches a debounced click listener that calls backtopre. unbind
 * nulls both fields so the target stops referencing the views.
 */
package com.galladex.product.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class VideoCourseActivity$$ViewBinder<T extends VideoCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689831, "field 'text_title'");
    target.text_title = finder.castView(view, 2131689831, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.recycler_video_course, "field 'recycler_video_course'");
    target.recycler_video_course = finder.castView(view, R.id.recycler_video_course, "field 'recycler_video_course'");
    // The back view is not stored in a field; only the listener reaches the target, so unbind
    // leaves it untouched.
    view = finder.findRequiredView(source, 2131689873, "method 'backtopre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.backtopre(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.text_title = null;
    target.recycler_video_course = null;
  }
}
