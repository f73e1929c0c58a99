/*
 * Generated binder for SubmitSuccessActivity. bind finds the required title text view and casts it
 * into text_title, and it gives the back button a debouncing listener that calls backtopre with
 * the clicked view; unbind clears text_title.
 */
package com.galladex.product.mine.activtiy;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class SubmitSuccessActivity$$ViewBinder<T extends SubmitSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If either id is missing from the layout, findRequiredView fails during bind.
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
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

  @Override public void unbind(T target) {
    target.text_title = null;
  }
}
