/*
 * Connects the views of an inflated AddressBookActivity layout to the activity's fields and wires
 * the back button's click to backtopre. bind looks up each required view by id and casts it to the
 * field's type; unbind clears those fields so the activity no longer holds the views.
 */
package com.galladex.product.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class AddressBookActivity$$ViewBinder<T extends AddressBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'text_right'");
    target.text_right = finder.castView(view, R.id.text_right, "field 'text_right'");
    // The description names both the field and the click method, so a missing rel_back view
    // reports both in its error.
    view = finder.findRequiredView(source, R.id.rel_back, "field 'rel_back' and method 'backtopre'");
    target.rel_back = finder.castView(view, R.id.rel_back, "field 'rel_back'");
    // ButterKnife's debouncing listener drops further clicks until it re-enables itself on the
    // main thread, so a quick double tap calls backtopre once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.backtopre(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
    target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");
    view = finder.findRequiredView(source, R.id.adress_book_recycler, "field 'adress_book_recycler'");
    target.adress_book_recycler = finder.castView(view, R.id.adress_book_recycler, "field 'adress_book_recycler'");
    view = finder.findRequiredView(source, R.id.adress_book_side_bar, "field 'side_bar'");
    target.side_bar = finder.castView(view, R.id.adress_book_side_bar, "field 'side_bar'");
  }

  @Override public void unbind(T target) {
    target.text_title = null;
    target.text_right = null;
    target.rel_back = null;
    target.edit_search = null;
    target.adress_book_recycler = null;
    target.side_bar = null;
  }
}
