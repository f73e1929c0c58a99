/*
 * Copies three views from the inflated layout into the dialog's text fields, and clears them again
 * on unbind. Binding fails through findRequiredView if any of the three ids is missing from the
 * layout.
 */
package com.galladex.product.viewutils;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galladex.product.R;

public class PrivacyServiceDialog$$ViewBinder<T extends PrivacyServiceDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up first and then cast to the field's declared type. The quoted name
   * identifies the field in any error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_info1, "field 'text_info1'");
    target.text_info1 = finder.castView(view, R.id.text_info1, "field 'text_info1'");
    view = finder.findRequiredView(source, R.id.text_agree, "field 'text_agree'");
    target.text_agree = finder.castView(view, R.id.text_agree, "field 'text_agree'");
    view = finder.findRequiredView(source, R.id.text_no_agree, "field 'text_no_agree'");
    target.text_no_agree = finder.castView(view, R.id.text_no_agree, "field 'text_no_agree'");
  }

  @Override public void unbind(T target) {
    target.text_info1 = null;
    target.text_agree = null;
    target.text_no_agree = null;
  }
}
