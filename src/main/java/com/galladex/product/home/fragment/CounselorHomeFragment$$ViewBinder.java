/*
 * Binds eight view fields of the counselor home fragment to views found by resource id, and clears
 * them again. bind asks the finder for each id as a required view, then casts it to the field's
 * declared type. The quoted string names the field for the finder's error text. unbind nulls the
 * same eight fields so the fragment stops holding those views.
 */
package com.galladex.product.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galladex.product.R;

public class CounselorHomeFragment$$ViewBinder<T extends com.galladex.product.home.fragment.CounselorHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each find is followed at once by its
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.text_name = finder.castView(view, R.id.text_name, "field 'text_name'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.text_left, "field 'text_left'");
    target.text_left = finder.castView(view, R.id.text_left, "field 'text_left'");
    view = finder.findRequiredView(source, R.id.image_my, "field 'image_my'");
    target.image_my = finder.castView(view, R.id.image_my, "field 'image_my'");
    view = finder.findRequiredView(source, R.id.lin_not_message, "field 'lin_not_message'");
    target.lin_not_message = finder.castView(view, R.id.lin_not_message, "field 'lin_not_message'");
    view = finder.findRequiredView(source, R.id.recycler_counselor, "field 'recycler_counselor'");
    target.recycler_counselor = finder.castView(view, R.id.recycler_counselor, "field 'recycler_counselor'");
    // The field name differs from the id here, and the description string follows the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.order_scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.order_scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = finder.castView(view, R.id.refresh_view, "field 'mPullToRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields bind set, so the two methods must change together when a
    // binding is added.
    target.text_name = null;
    target.text_title = null;
    target.text_left = null;
    target.image_my = null;
    target.lin_not_message = null;
    target.recycler_counselor = null;
    target.scrollview = null;
    target.mPullToRefreshLayout = null;
  }
}
