/*
 * Wires the phone-binding screen's views and click handlers into an activity instance, and
 * releases the view fields again. bind finds each required view in the source by resource id and
 * casts it into the matching field of the target, using the descriptive string to name the field
 * or method if the lookup fails. Five of those views also get a DebouncingOnClickListener that
 * forwards the click to a handler method on the target. unbind clears the ten fields that bind
 * filled, so bind must have run first.
 */
package com.galladex.product.mine.activtiy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class BindTelPhoneActivity$$ViewBinder<T extends com.galladex.product.mine.activtiy.BindTelPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can call back into it; the single local view
   * is reused for every lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_left, "field 'text_left'");
    target.text_left = finder.castView(view, R.id.text_left, "field 'text_left'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'next'");
    target.text_right = finder.castView(view, R.id.text_right, "field 'text_right'");
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap reaches next only once; the clicked view is passed through as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.next(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_info_title, "field 'text_info_title'");
    target.text_info_title = finder.castView(view, R.id.text_info_title, "field 'text_info_title'");
    view = finder.findRequiredView(source, R.id.edit_phone_number, "field 'edit_phone_number'");
    target.edit_phone_number = finder.castView(view, R.id.edit_phone_number, "field 'edit_phone_number'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'edit_code'");
    target.edit_code = finder.castView(view, R.id.edit_code, "field 'edit_code'");
    view = finder.findRequiredView(source, R.id.image_delete, "field 'image_delete' and method 'clear'");
    target.image_delete = finder.castView(view, R.id.image_delete, "field 'image_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // clear takes no argument, so the clicked view p0 is not forwarded here, unlike next, save
        // and backtopre.
        target.clear();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_code, "field 'rel_code'");
    target.rel_code = finder.castView(view, R.id.rel_code, "field 'rel_code'");
    view = finder.findRequiredView(source, R.id.text_code, "field 'text_code' and method 'text_code'");
    target.text_code = finder.castView(view, R.id.text_code, "field 'text_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.text_code();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_btn, "field 'rel_btn' and method 'save'");
    target.rel_btn = finder.castView(view, R.id.rel_btn, "field 'rel_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.save(p0);
      }
    });
    // backtopre is bound only as a click handler with no field, which is why unbind has nothing to
    // clear for it.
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
   * Only the fields are nulled; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.text_left = null;
    target.text_title = null;
    target.text_right = null;
    target.text_info_title = null;
    target.edit_phone_number = null;
    target.edit_code = null;
    target.image_delete = null;
    target.rel_code = null;
    target.text_code = null;
    target.rel_btn = null;
  }
}
