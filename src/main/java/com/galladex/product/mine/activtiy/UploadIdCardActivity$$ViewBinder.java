/*
 * Connects the views of UploadIdCardActivity's layout to its fields and click handlers through
 * ButterKnife's Finder. bind looks up each view by id, casts it into the matching field, and puts
 * a DebouncingOnClickListener on text_right, image_idcard1, image_idcard2, rel_btn and icon_left.
 * Those listeners forward to next, certificate1, certificate2, save and backtopre. unbind clears
 * the fields that bind set. ButterKnife.bind(this) in the activity's onCreate runs bind, so it
 * must come before any code that reads these fields.
 */
package com.galladex.product.mine.activtiy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class UploadIdCardActivity$$ViewBinder<T extends UploadIdCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout. The description
    // string names the field, and also the method when a click handler is attached, so the failure
    // message says which binding broke.
    view = finder.findRequiredView(source, R.id.text_left, "field 'text_left'");
    target.text_left = finder.castView(view, R.id.text_left, "field 'text_left'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'next'");
    target.text_right = finder.castView(view, R.id.text_right, "field 'text_right'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // posted, so a fast double tap on text_right calls next only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_info_title, "field 'text_info_title'");
    target.text_info_title = finder.castView(view, R.id.text_info_title, "field 'text_info_title'");
    view = finder.findRequiredView(source, R.id.upload_text11, "field 'upload_text11'");
    target.upload_text11 = finder.castView(view, R.id.upload_text11, "field 'upload_text11'");
    view = finder.findRequiredView(source, R.id.upload_text12, "field 'upload_text12'");
    target.upload_text12 = finder.castView(view, R.id.upload_text12, "field 'upload_text12'");
    view = finder.findRequiredView(source, R.id.upload_view11, "field 'upload_view11'");
    // upload_view11 and upload_view12 are declared as plain View, so the found view is stored
    // without castView.
    target.upload_view11 = view;
    view = finder.findRequiredView(source, R.id.upload_view12, "field 'upload_view12'");
    target.upload_view12 = view;
    view = finder.findRequiredView(source, R.id.image_idcard_sample, "field 'image_idcard_sample'");
    target.image_idcard_sample = finder.castView(view, R.id.image_idcard_sample, "field 'image_idcard_sample'");
    view = finder.findRequiredView(source, R.id.image_idcard1, "field 'image_idcard1' and method 'certificate1'");
    target.image_idcard1 = finder.castView(view, R.id.image_idcard1, "field 'image_idcard1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.certificate1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_idcard2, "field 'image_idcard2' and method 'certificate2'");
    target.image_idcard2 = finder.castView(view, R.id.image_idcard2, "field 'image_idcard2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.certificate2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_btn, "field 'rel_btn' and method 'save'");
    target.rel_btn = finder.castView(view, R.id.rel_btn, "field 'rel_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    // icon_left has a click handler but no field in the activity, so the view is looked up and
    // never stored, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.icon_left, "method 'backtopre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backtopre(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views.
    target.text_left = null;
    target.text_title = null;
    target.text_right = null;
    target.text_info_title = null;
    target.upload_text11 = null;
    target.upload_text12 = null;
    target.upload_view11 = null;
    target.upload_view12 = null;
    target.image_idcard_sample = null;
    target.image_idcard1 = null;
    target.image_idcard2 = null;
    target.rel_btn = null;
  }
}
