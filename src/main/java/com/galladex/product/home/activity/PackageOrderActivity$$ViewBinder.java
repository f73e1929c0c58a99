/*
 * Shows the views of a PackageOrderActivity and wires its back button. bind looks up each required
 * view by id in source and stores the cast result in the activity field of the same name. It then
 * attaches a debounced click listener that calls back(). unbind clears the same fields afterwards,
 * so bind must run before the activity reads any of them.
 */
package com.galladex.product.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

/**
 * The bound T may be PackageOrderActivity or a subclass, so any subclass reuses this wiring
 * without a binder of its own.
 */
public class PackageOrderActivity$$ViewBinder<T extends PackageOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted description
    // names the missing field in that error; castView then converts the view to the declared type
    // of the field.
    view = finder.findRequiredView(source, 2131689831, "field 'text_title'");
    target.text_title = finder.castView(view, 2131689831, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.text_package_name, "field 'text_package_name'");
    target.text_package_name = finder.castView(view, R.id.text_package_name, "field 'text_package_name'");
    view = finder.findRequiredView(source, R.id.text_order_number, "field 'text_order_number'");
    target.text_order_number = finder.castView(view, R.id.text_order_number, "field 'text_order_number'");
    view = finder.findRequiredView(source, R.id.text_card_num, "field 'text_card_num'");
    target.text_card_num = finder.castView(view, R.id.text_card_num, "field 'text_card_num'");
    view = finder.findRequiredView(source, R.id.text_bank_name, "field 'text_bank_name'");
    target.text_bank_name = finder.castView(view, R.id.text_bank_name, "field 'text_bank_name'");
    view = finder.findRequiredView(source, R.id.text_account_name, "field 'text_account_name'");
    target.text_account_name = finder.castView(view, R.id.text_account_name, "field 'text_account_name'");
    view = finder.findRequiredView(source, R.id.text_attention_note, "field 'text_attention_note'");
    target.text_attention_note = finder.castView(view, R.id.text_attention_note, "field 'text_attention_note'");
    // This view is looked up only to attach a listener and is never stored in a field, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, 2131689873, "method 'back'");
    // The debouncing listener drops extra clicks that come in right after one is handled, so a
    // fast double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven fields are nulled; the listener set in bind stays on the back view.
    target.text_title = null;
    target.text_package_name = null;
    target.text_order_number = null;
    target.text_card_num = null;
    target.text_bank_name = null;
    target.text_account_name = null;
    target.text_attention_note = null;
  }
}
