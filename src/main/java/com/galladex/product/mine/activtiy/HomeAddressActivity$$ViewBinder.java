/*
 * Attaches the views of a HomeAddressActivity's layout to that activity's fields and sends three
 * of the views' clicks to its methods. bind looks up each view by id in source through the finder
 * and stores it on the target, casting it when the field has a narrower type than View.
 * text_right, rel_btn and one unnamed view get debounced click listeners that call next, save and
 * backtopre. unbind later clears the fields but leaves the listeners on the views.
 */
package com.galladex.product.mine.activtiy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class HomeAddressActivity$$ViewBinder<T extends HomeAddressActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the layout lacks the id, so
        // every field below must exist in the layout.
        target.text_left = finder.castView(finder.findRequiredView(source, R.id.text_left, "field 'text_left'"), R.id.text_left, "field 'text_left'");
        target.text_title = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
        // The view is kept in a local because it serves both as the text_right field and as the
        // click source for next, so one lookup covers both.
        View view = finder.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'next'");
        target.text_right = finder.castView(view, R.id.text_right, "field 'text_right'");
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap does not open the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next(v);
            }
        });
        target.text_info_title = finder.castView(finder.findRequiredView(source, R.id.text_info_title, "field 'text_info_title'"), R.id.text_info_title, "field 'text_info_title'");
        target.home_text11 = finder.castView(finder.findRequiredView(source, R.id.home_text11, "field 'home_text11'"), R.id.home_text11, "field 'home_text11'");
        target.home_text12 = finder.castView(finder.findRequiredView(source, R.id.home_text12, "field 'home_text12'"), R.id.home_text12, "field 'home_text12'");
        target.home_text21 = finder.castView(finder.findRequiredView(source, R.id.home_text21, "field 'home_text21'"), R.id.home_text21, "field 'home_text21'");
        target.home_text22 = finder.castView(finder.findRequiredView(source, R.id.home_text22, "field 'home_text22'"), R.id.home_text22, "field 'home_text22'");
        // These fields are plain View, so no cast is needed.
        target.home_view11 = finder.findRequiredView(source, R.id.home_view11, "field 'home_view11'");
        target.home_view12 = finder.findRequiredView(source, R.id.home_view12, "field 'home_view12'");
        target.home_view21 = finder.findRequiredView(source, R.id.home_view21, "field 'home_view21'");
        target.home_view22 = finder.findRequiredView(source, R.id.home_view22, "field 'home_view22'");
        target.edit_home_address = finder.castView(finder.findRequiredView(source, R.id.edit_home_address, "field 'edit_home_address'"), R.id.edit_home_address, "field 'edit_home_address'");
        // Debouncing matters most here, since save sends a network request and a double tap would
        // otherwise submit twice.
        View saveView = finder.findRequiredView(source, R.id.rel_btn, "field 'rel_btn' and method 'save'");
        target.rel_btn = finder.castView(saveView, R.id.rel_btn, "field 'rel_btn'");
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save(v);
            }
        });
        // This view is looked up only for its click listener and has no field, so unbind has
        // nothing to clear for it.
        View backView = finder.findRequiredView(source, 2131689873, "method 'backtopre'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backtopre(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are nulled; the click listeners set in bind stay on the views.
        target.text_left = null;
        target.text_title = null;
        target.text_right = null;
        target.text_info_title = null;
        target.home_text11 = null;
        target.home_text12 = null;
        target.home_text21 = null;
        target.home_text22 = null;
        target.home_view11 = null;
        target.home_view12 = null;
        target.home_view21 = null;
        target.home_view22 = null;
        target.edit_home_address = null;
        target.rel_btn = null;
    }
}
