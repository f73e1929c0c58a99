/*
 * Binds the six views that HandButlerFragment uses for its two-tab header and pager, looking each
 * one up by id in the inflated layout. Unlike the counselor binder, it attaches no click
 * listeners; tab changes reach the fragment through the listeners that its initView installs.
 */
package com.galladex.product.news.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.galladex.product.R;

import me.shihao.library.XRadioGroup;

public class HandButlerFragment$$ViewBinder<T extends com.galladex.product.news.fragment.HandButlerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.radio_sign_language = finder.castView(finder.findRequiredView(source, R.id.radio_sign_language, "field 'radio_sign_language'"), R.id.radio_sign_language, "field 'radio_sign_language'");
    target.radio_counselor = finder.castView(finder.findRequiredView(source, R.id.radio_counselor, "field 'radio_counselor'"), R.id.radio_counselor, "field 'radio_counselor'");
    target.radiogroup_message = finder.castView(finder.findRequiredView(source, R.id.radiogroup_message, "field 'radiogroup_message'"), R.id.radiogroup_message, "field 'radiogroup_message'");
    // The two header views are held as plain View, so they need no castView step.
    target.view_sign_language = finder.findRequiredView(source, R.id.view_sign_language, "field 'view_sign_language'");
    target.view_counselor = finder.findRequiredView(source, R.id.view_counselor, "field 'view_counselor'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set.
    target.viewPager = null;
    target.radio_sign_language = null;
    target.radio_counselor = null;
    target.radiogroup_message = null;
    target.view_sign_language = null;
    target.view_counselor = null;
  }
}
