/*
 * Binds and unbinds the activity's main_image_center field: bind finds the required view by its id
 * and casts it onto the target, and unbind sets the field back to null.
 */
package com.galladex.product;

import android.view.View;

import butterknife.ButterKnife;

public class NormalMainActivity$$ViewBinder<T extends NormalMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_image_center, "field 'main_image_center'");
    target.main_image_center = finder.castView(view, R.id.main_image_center, "field 'main_image_center'");
  }

  @Override public void unbind(T target) {
    target.main_image_center = null;
  }
}
