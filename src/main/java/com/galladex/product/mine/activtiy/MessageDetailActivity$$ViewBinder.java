/*
 * Attaches MessageDetailActivity's title, divider line and content text to its fields, and routes
 * clicks on one view to backtopre with a debounced listener; unbind clears those three fields.
 */
package com.galladex.product.mine.activtiy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.text_title = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
        target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.text_content = finder.castView(finder.findRequiredView(source, R.id.text_content, "field 'text_content'"), R.id.text_content, "field 'text_content'");
        // Found only to hang the click listener on; it is not stored in a field.
        View view = finder.findRequiredView(source, 2131689873, "method 'backtopre'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backtopre(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listener set in bind stays on its view.
        target.text_title = null;
        target.view_line = null;
        target.text_content = null;
    }
}
