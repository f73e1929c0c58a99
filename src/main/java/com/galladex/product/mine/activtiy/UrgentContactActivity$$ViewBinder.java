/*
 * Wires UrgentContactActivity's view fields and click handlers to the views of a layout. bind
 * looks up each id in source through finder, casts the view to the field's type, stores it on
 * target and, for clickable views, attaches a listener that forwards to next, clear, address, save
 * or backtopre. unbind later sets the stored fields back to null. bind must run after the layout
 * is in place, because every lookup here is required.
 */
package com.galladex.product.mine.activtiy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class UrgentContactActivity$$ViewBinder<T extends UrgentContactActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so an id absent from source stops binding; the quoted text names the
   * field or method so the resulting error says which binding failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single local view is reused for every lookup, so each cast and listener must follow its
    // own findRequiredView call before the variable is overwritten.
    view = finder.findRequiredView(source, R.id.text_left, "field 'text_left'");
    target.text_left = finder.castView(view, R.id.text_left, "field 'text_left'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    // text_right is both a field and a click target, so the description names both, and the
    // listener goes on the same view that was just cast and stored.
    view = finder.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'next'");
    target.text_right = finder.castView(view, R.id.text_right, "field 'text_right'");
    // ButterKnife's debouncing listener drops extra clicks that arrive before the first one has
    // been handled, so a fast double tap calls next only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_info_title, "field 'text_info_title'");
    target.text_info_title = finder.castView(view, R.id.text_info_title, "field 'text_info_title'");
    view = finder.findRequiredView(source, R.id.contact_text11, "field 'contact_text11'");
    target.contact_text11 = finder.castView(view, R.id.contact_text11, "field 'contact_text11'");
    view = finder.findRequiredView(source, R.id.contact_text12, "field 'contact_text12'");
    target.contact_text12 = finder.castView(view, R.id.contact_text12, "field 'contact_text12'");
    view = finder.findRequiredView(source, R.id.contact_text21, "field 'contact_text21'");
    target.contact_text21 = finder.castView(view, R.id.contact_text21, "field 'contact_text21'");
    view = finder.findRequiredView(source, R.id.contact_text22, "field 'contact_text22'");
    target.contact_text22 = finder.castView(view, R.id.contact_text22, "field 'contact_text22'");
    view = finder.findRequiredView(source, R.id.contact_text31, "field 'contact_text31'");
    target.contact_text31 = finder.castView(view, R.id.contact_text31, "field 'contact_text31'");
    view = finder.findRequiredView(source, R.id.contact_text32, "field 'contact_text32'");
    target.contact_text32 = finder.castView(view, R.id.contact_text32, "field 'contact_text32'");
    // The six divider fields are declared as plain View, so the found view is stored directly
    // without a cast.
    view = finder.findRequiredView(source, R.id.contact_view11, "field 'contact_view11'");
    target.contact_view11 = view;
    view = finder.findRequiredView(source, R.id.contact_view12, "field 'contact_view12'");
    target.contact_view12 = view;
    view = finder.findRequiredView(source, R.id.contact_view21, "field 'contact_view21'");
    target.contact_view21 = view;
    view = finder.findRequiredView(source, R.id.contact_view22, "field 'contact_view22'");
    target.contact_view22 = view;
    view = finder.findRequiredView(source, R.id.contact_view31, "field 'contact_view31'");
    target.contact_view31 = view;
    view = finder.findRequiredView(source, R.id.contact_view32, "field 'contact_view32'");
    target.contact_view32 = view;
    view = finder.findRequiredView(source, R.id.edit_phone_number, "field 'edit_phone_number'");
    target.edit_phone_number = finder.castView(view, R.id.edit_phone_number, "field 'edit_phone_number'");
    view = finder.findRequiredView(source, R.id.edit_urgent_name, "field 'edit_urgent_name'");
    target.edit_urgent_name = finder.castView(view, R.id.edit_urgent_name, "field 'edit_urgent_name'");
    // clear takes no argument, so this listener ignores the clicked view p0 instead of passing it
    // on as the other listeners do.
    view = finder.findRequiredView(source, R.id.image_delete, "field 'image_delete' and method 'clear'");
    target.image_delete = finder.castView(view, R.id.image_delete, "field 'image_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clear();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_address_book, "field 'rel_address_book' and method 'address'");
    target.rel_address_book = finder.castView(view, R.id.rel_address_book, "field 'rel_address_book'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.address(p0);
      }
    });
    // rel_btn forwards to save(View), the overload that validates the form, not the one that takes
    // the request map.
    view = finder.findRequiredView(source, R.id.rel_btn, "field 'rel_btn' and method 'save'");
    target.rel_btn = finder.castView(view, R.id.rel_btn, "field 'rel_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save(p0);
      }
    });
    // text_back has a click handler but no field, so it is looked up only to attach the listener
    // and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.text_back, "method 'backtopre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backtopre(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views, and the 17
   * fields set in bind are the same 17 cleared here.
   */
  @Override public void unbind(T target) {
    target.text_left = null;
    target.text_title = null;
    target.text_right = null;
    target.text_info_title = null;
    target.contact_text11 = null;
    target.contact_text12 = null;
    target.contact_text21 = null;
    target.contact_text22 = null;
    target.contact_text31 = null;
    target.contact_text32 = null;
    target.contact_view11 = null;
    target.contact_view12 = null;
    target.contact_view21 = null;
    target.contact_view22 = null;
    target.contact_view31 = null;
    target.contact_view32 = null;
    target.edit_phone_number = null;
    target.edit_urgent_name = null;
    target.image_delete = null;
    target.rel_address_book = null;
    target.rel_btn = null;
  }
}
