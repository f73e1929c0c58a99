/*
 * Wires ApplyReasonActivity's fields and click handlers to views in its layout, and clears those
 * fields again on unbind. bind looks up each required view by id, casts it to the field's type and
 * assigns it. For three of the views it also installs a debouncing click listener that forwards to
 * next, submit or backtopre. unbind nulls the same ten fields so the activity no longer holds the
 * views; the listeners stay attached to the views.
 */
package com.galladex.product.mine.activtiy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class ApplyReasonActivity$$ViewBinder<T extends ApplyReasonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string becomes part of that error message.
        view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
        view = finder.findRequiredView(source, R.id.text_left, "field 'text_left'");
        target.text_left = finder.castView(view, R.id.text_left, "field 'text_left'");
        view = finder.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'next'");
        target.text_right = finder.castView(view, R.id.text_right, "field 'text_right'");
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a fast double tap calls next only once.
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
        // These two fields are plain View, so no cast step is needed.
        target.upload_view11 = view;
        view = finder.findRequiredView(source, R.id.upload_view12, "field 'upload_view12'");
        target.upload_view12 = view;
        view = finder.findRequiredView(source, R.id.rel_btn, "field 'rel_btn' and method 'submit'");
        target.rel_btn = finder.castView(view, R.id.rel_btn, "field 'rel_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        view = finder.findRequiredView(source, R.id.edit_apply_reason, "field 'edit_apply_reason'");
        target.edit_apply_reason = finder.castView(view, R.id.edit_apply_reason, "field 'edit_apply_reason'");
        // This handler is bound by a raw numeric id with no field behind it, so bind fails if the
        // layout has no view with that id.
        view = finder.findRequiredView(source, 2131689873, "method 'backtopre'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backtopre(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is reset here; the view bound only for backtopre has no
        // field to clear.
        target.text_title = null;
        target.text_left = null;
        target.text_right = null;
        target.text_info_title = null;
        target.upload_text11 = null;
        target.upload_text12 = null;
        target.upload_view11 = null;
        target.upload_view12 = null;
        target.rel_btn = null;
        target.edit_apply_reason = null;
    }
}
