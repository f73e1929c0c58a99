/*
 * Connects SubstituteCallActivity to its layout. bind looks up each view in source through the
 * Finder, casts it into the matching target field, and adds click listeners that forward to the
 * target's address, call and backtopre methods. unbind clears the four view fields.
 */
package com.galladex.product.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class SubstituteCallActivity$$ViewBinder<T extends com.galladex.product.home.activity.SubstituteCallActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at once when the layout lacks the view, so no field is left null.
        // The quoted text names the field or method in that failure message.
        view = finder.findRequiredView(source, 2131689831, "field \'text_title\'");
        target.text_title = finder.castView(view, 2131689831, "field \'text_title\'");
        view = finder.findRequiredView(source, 2131689833, "field \'text_right\'");
        target.text_right = finder.castView(view, 2131689833, "field \'text_right\'");
        view = finder.findRequiredView(source, R.id.video, "field \'videoView\'");
        target.videoView = finder.castView(view, R.id.video, "field \'videoView\'");
        view = finder.findRequiredView(source, R.id.edit_phone, "field \'edit_phone\'");
        target.edit_phone = finder.castView(view, R.id.edit_phone, "field \'edit_phone\'");
        view = finder.findRequiredView(source, R.id.rel_address_book, "method \'address\'");
        // A DebouncingOnClickListener drops a click that comes right after an earlier one, so a
        // fast double tap calls address only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.address(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_call, "method \'call\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.call(p0);
            }
        });
        view = finder.findRequiredView(source, 2131689873, "method \'backtopre\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backtopre(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners stay attached to the views themselves.
        target.text_title = null;
        target.text_right = null;
        target.videoView = null;
        target.edit_phone = null;
    }
}
