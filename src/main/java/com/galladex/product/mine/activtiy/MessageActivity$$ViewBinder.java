/*
 * Attaches MessageActivity's title, divider line, pager and two-tab radio group to its fields, and
 * sends clicks on one view to backtopre through a debounced listener. unbind clears the six fields
 * afterwards.
 */
package com.galladex.product.mine.activtiy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.text_title = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
        // view_line is a plain View, so it is stored without a cast.
        target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        target.radio_notify = finder.castView(finder.findRequiredView(source, R.id.radio_notify, "field 'radio_notify'"), R.id.radio_notify, "field 'radio_notify'");
        target.radio_notice = finder.castView(finder.findRequiredView(source, R.id.radio_notice, "field 'radio_notice'"), R.id.radio_notice, "field 'radio_notice'");
        target.radiogroup_message = finder.castView(finder.findRequiredView(source, R.id.radiogroup_message, "field 'radiogroup_message'"), R.id.radiogroup_message, "field 'radiogroup_message'");
        // Looked up only to get a click listener; no field holds it.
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
        // The listener on the back view is not removed here, only the field references.
        target.text_title = null;
        target.view_line = null;
        target.viewPager = null;
        target.radio_notify = null;
        target.radio_notice = null;
        target.radiogroup_message = null;
    }
}
