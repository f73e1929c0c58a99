/*
 * Connects the views and click handlers of a PurchasePackageActivity. bind finds each required
 * view by id in source and casts it into the activity field with the same name. It gives the two
 * package cards, the buy button and the back view debounced click listeners. Those listeners
 * forward to rel_180_package(), rel_300_package(), buy() and back(). unbind nulls the sixteen
 * stored fields, so the activity must not touch them after that call.
 */
package com.galladex.product.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class PurchasePackageActivity$$ViewBinder<T extends PurchasePackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689831, "field 'text_title'");
    target.text_title = finder.castView(view, 2131689831, "field 'text_title'");
    // This description names both a field and a method because the same view is stored and also
    // gets a click listener just below. A missing id therefore reports both uses.
    view = finder.findRequiredView(source, R.id.rel_180_package, "field 'rel_180_package' and method 'rel_180_package'");
    target.rel_180_package = finder.castView(view, R.id.rel_180_package, "field 'rel_180_package'");
    // target is the final parameter captured here, so each click calls the activity instance that
    // was bound. The debouncing drops a second tap that comes right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_180_package();
      }
    });
    view = finder.findRequiredView(source, R.id.text_120_minutes, "field 'text_120_minutes'");
    target.text_120_minutes = finder.castView(view, R.id.text_120_minutes, "field 'text_120_minutes'");
    view = finder.findRequiredView(source, R.id.text_60_minutes, "field 'text_60_minutes'");
    target.text_60_minutes = finder.castView(view, R.id.text_60_minutes, "field 'text_60_minutes'");
    // The field and id names contain the yen/yuan sign, which Java accepts in identifiers as a
    // currency symbol. Renaming one of them means changing the field, the id and both lines here
    // together.
    view = finder.findRequiredView(source, R.id.text_180_¥, "field 'text_180_¥'");
    target.text_180_¥ = finder.castView(view, R.id.text_180_¥, "field 'text_180_¥'");
    view = finder.findRequiredView(source, R.id.text_180_money, "field 'text_180_money'");
    target.text_180_money = finder.castView(view, R.id.text_180_money, "field 'text_180_money'");
    view = finder.findRequiredView(source, R.id.image_180_package, "field 'image_180_package'");
    target.image_180_package = finder.castView(view, R.id.image_180_package, "field 'image_180_package'");
    // Same pattern as the 180 card: the view is stored in rel_300_package and clicks call
    // rel_300_package(), which sets the meal type to "2".
    view = finder.findRequiredView(source, R.id.rel_300_package, "field 'rel_300_package' and method 'rel_300_package'");
    target.rel_300_package = finder.castView(view, R.id.rel_300_package, "field 'rel_300_package'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_300_package();
      }
    });
    view = finder.findRequiredView(source, R.id.text_240_minutes, "field 'text_240_minutes'");
    target.text_240_minutes = finder.castView(view, R.id.text_240_minutes, "field 'text_240_minutes'");
    view = finder.findRequiredView(source, R.id.text_300_¥, "field 'text_300_¥'");
    target.text_300_¥ = finder.castView(view, R.id.text_300_¥, "field 'text_300_¥'");
    view = finder.findRequiredView(source, R.id.text_300_money, "field 'text_300_money'");
    target.text_300_money = finder.castView(view, R.id.text_300_money, "field 'text_300_money'");
    view = finder.findRequiredView(source, R.id.image_300_package, "field 'image_300_package'");
    target.image_300_package = finder.castView(view, R.id.image_300_package, "field 'image_300_package'");
    view = finder.findRequiredView(source, R.id.text_explain_one, "field 'text_explain_one'");
    target.text_explain_one = finder.castView(view, R.id.text_explain_one, "field 'text_explain_one'");
    view = finder.findRequiredView(source, R.id.text_explain_two, "field 'text_explain_two'");
    target.text_explain_two = finder.castView(view, R.id.text_explain_two, "field 'text_explain_two'");
    view = finder.findRequiredView(source, R.id.text_explain_three, "field 'text_explain_three'");
    target.text_explain_three = finder.castView(view, R.id.text_explain_three, "field 'text_explain_three'");
    // The buy button is kept as a field because the selection handlers change its text and
    // background, and its clicks start the order request through buy().
    view = finder.findRequiredView(source, R.id.text_now_buy, "field 'text_now_buy' and method 'buy'");
    target.text_now_buy = finder.castView(view, R.id.text_now_buy, "field 'text_now_buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    // The back view has no field, only a listener, so it does not appear in unbind.
    view = finder.findRequiredView(source, 2131689873, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners attached in bind are not removed here; only the field references are dropped.
    target.text_title = null;
    target.rel_180_package = null;
    target.text_120_minutes = null;
    target.text_60_minutes = null;
    target.text_180_¥ = null;
    target.text_180_money = null;
    target.image_180_package = null;
    target.rel_300_package = null;
    target.text_240_minutes = null;
    target.text_300_¥ = null;
    target.text_300_money = null;
    target.image_300_package = null;
    target.text_explain_one = null;
    target.text_explain_two = null;
    target.text_explain_three = null;
    target.text_now_buy = null;
  }
}
