/*
 * Connects NormalHomeFragment's view fields and click handlers to an inflated layout. bind looks
 * up each view in source through the ButterKnife Finder, stores it in the fragment's field when it
 * has one, and attaches a click listener that calls the matching fragment method. unbind clears
 * only the stored field references, and the click listeners stay on the views. Every lookup is
 * required, so the layout must contain all of these views, and bind must run before any code that
 * reads the fields.
 */
package com.galladex.product.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class NormalHomeFragment$$ViewBinder<T extends NormalHomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root that the finder searches. target receives every field and click handler.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each view in turn, so each setOnClickListener below goes to the
        // view looked up just before it.
        View view;
        // findRequiredView throws if the view is absent, and the quoted text names the field and
        // method in that error message.
        view = finder.findRequiredView(source, 2131690438, "field 'text_location' and method 'location'");
        // castView casts to the field's declared type and fails with the same field description if
        // the view is of another type.
        target.text_location = finder.castView(view, 2131690438, "field 'text_location'");
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
        // calls location once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.location();
            }
        });
        view = finder.findRequiredView(source, 2131689831, "field 'text_title'");
        target.text_title = finder.castView(view, 2131689831, "field 'text_title'");
        view = finder.findRequiredView(source, 2131689873, "field 'rel_back'");
        target.rel_back = finder.castView(view, 2131689873, "field 'rel_back'");
        view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
        // view_line is declared as a plain View in the fragment, so it is stored without a cast.
        target.view_line = view;
        view = finder.findRequiredView(source, R.id.banner_rollpagerview, "field 'rollPagerView'");
        target.rollPagerView = finder.castView(view, R.id.banner_rollpagerview, "field 'rollPagerView'");
        view = finder.findRequiredView(source, R.id.image_help, "field 'image_help' and method 'help'");
        target.image_help = finder.castView(view, R.id.image_help, "field 'image_help'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.help();
            }
        });
        view = finder.findRequiredView(source, R.id.rel_recommend, "field 'rel_recommend'");
        target.rel_recommend = finder.castView(view, R.id.rel_recommend, "field 'rel_recommend'");
        view = finder.findRequiredView(source, R.id.recycler_recommend_counselor, "field 'recycler_recommend_counselor'");
        target.recycler_recommend_counselor = finder.castView(view, R.id.recycler_recommend_counselor, "field 'recycler_recommend_counselor'");
        // This view and every view after it is bound for clicks only and kept in no field, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.lin_sign_language, "method 'signLanguage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signLanguage();
            }
        });
        view = finder.findRequiredView(source, R.id.lin_hear, "method 'hear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hear();
            }
        });
        view = finder.findRequiredView(source, R.id.lin_substitute_call, "method 'substituteCall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.substituteCall();
            }
        });
        view = finder.findRequiredView(source, R.id.lin_reservation_service, "method 'reservationService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reservationService();
            }
        });
        view = finder.findRequiredView(source, R.id.lin_hospital, "method 'lin_hospital'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lin_hospital();
            }
        });
        view = finder.findRequiredView(source, R.id.lin_bank, "method 'lin_bank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lin_bank();
            }
        });
        view = finder.findRequiredView(source, R.id.lin_statute, "method 'lin_statute'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lin_statute();
            }
        });
        view = finder.findRequiredView(source, R.id.lin_other, "method 'other'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.other();
            }
        });
        view = finder.findRequiredView(source, R.id.text_more, "method 'more'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.more();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls the eight stored view fields so the fragment stops holding the views. The
        // listeners attached in bind are not removed and still reference target.
        target.text_location = null;
        target.text_title = null;
        target.rel_back = null;
        target.view_line = null;
        target.rollPagerView = null;
        target.image_help = null;
        target.rel_recommend = null;
        target.recycler_recommend_counselor = null;
    }
}
