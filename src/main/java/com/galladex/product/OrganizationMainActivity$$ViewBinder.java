/*
 * Connects the activity's annotated view fields to the views of its layout and routes two clicks
 * to its methods. bind looks up each required view by id, casts it into the matching field, and
 * gives the checkbox and the right-hand text view a debouncing click listener that calls
 * check_organzation or quit on the target. unbind sets the same seven fields back to null, so the
 * target stops holding the views.
 */
package com.galladex.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrganizationMainActivity$$ViewBinder<T extends OrganizationMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is not found under
        // source, so each of these views must be present in the inflated layout.
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
        target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
        view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
        target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
        view = finder.findRequiredView(source, R.id.rel_no_record, "field 'rel_no_record'");
        target.rel_no_record = finder.castView(view, R.id.rel_no_record, "field 'rel_no_record'");
        view = finder.findRequiredView(source, R.id.check_organzation, "field 'check_organzation' and method 'check_organzation'");
        target.check_organzation = finder.castView(view, R.id.check_organzation, "field 'check_organzation'");
        // The listener goes on the view just cast. DebouncingOnClickListener drops further clicks
        // until the current one has been handled, so a fast double tap calls check_organzation
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.check_organzation();
            }
        });
        view = finder.findRequiredView(source, R.id.text_online_state, "field 'text_online_state'");
        target.text_online_state = finder.castView(view, R.id.text_online_state, "field 'text_online_state'");
        view = finder.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'quit'");
        target.text_right = finder.castView(view, R.id.text_right, "field 'text_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.quit();
            }
        });
        view = finder.findRequiredView(source, R.id.org_name, "field 'org_name'");
        target.org_name = finder.castView(view, R.id.org_name, "field 'org_name'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners stay attached to the views
        // themselves.
        target.swipe_refresh = null;
        target.recycleview = null;
        target.rel_no_record = null;
        target.check_organzation = null;
        target.text_online_state = null;
        target.text_right = null;
        target.org_name = null;
    }
}
