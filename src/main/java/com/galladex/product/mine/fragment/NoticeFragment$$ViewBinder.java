/*
 * Binds NoticeFragment's two view fields to views in the given source and clears them again. bind
 * looks up each id as a required view and casts it to the field's type. unbind nulls both fields
 * so the fragment holds no views afterward.
 */
package com.galladex.product.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galladex.product.R;

public class NoticeFragment$$ViewBinder<T extends NoticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_no_message, "field 'rel_no_message'");
    target.rel_no_message = finder.castView(view, R.id.rel_no_message, "field 'rel_no_message'");
    view = finder.findRequiredView(source, R.id.message_recycleview, "field 'message_recycleview'");
    target.message_recycleview = finder.castView(view, R.id.message_recycleview, "field 'message_recycleview'");
  }

  @Override
  public void unbind(T target) {
    target.rel_no_message = null;
    target.message_recycleview = null;
  }
}
