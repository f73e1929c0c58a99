/*
 * Wires the upload certification screen's views and click handlers into an
 * UploadCertificationActivity instance. bind looks up each view by resource id in the given source
 * and stores it in the matching target field. For clickable views it also installs a
 * DebouncingOnClickListener that forwards the click to a target method. unbind clears the same
 * view fields. bind must run after the layout is set, because each lookup is required and
 * ButterKnife throws when a required view is missing.
 */
package com.galladex.product.mine.activtiy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;

public class UploadCertificationActivity$$ViewBinder<T extends com.galladex.product.mine.activtiy.UploadCertificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each cast or listener step acts on the view
        // found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.text_left, "field 'text_left'");
        target.text_left = finder.castView(view, R.id.text_left, "field 'text_left'");
        view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
        // text_right is both a field and the trigger for next, so the same found view gets the
        // cast and the listener.
        view = finder.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'next'");
        target.text_right = finder.castView(view, R.id.text_right, "field 'text_right'");
        // The debouncing listener ignores a click that comes before its reset has run on the main
        // thread, so a quick double tap reaches next only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.next(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.text_info_title, "field 'text_info_title'");
        target.text_info_title = finder.castView(view, R.id.text_info_title, "field 'text_info_title'");
        view = finder.findRequiredView(source, R.id.upload_text11, "field 'upload_text11'");
        target.upload_text11 = finder.castView(view, R.id.upload_text11, "field 'upload_text11'");
        view = finder.findRequiredView(source, R.id.upload_text12, "field 'upload_text12'");
        target.upload_text12 = finder.castView(view, R.id.upload_text12, "field 'upload_text12'");
        // upload_view11 and upload_view12 are declared as plain View in the activity, so they are
        // stored without castView.
        view = finder.findRequiredView(source, R.id.upload_view11, "field 'upload_view11'");
        target.upload_view11 = view;
        view = finder.findRequiredView(source, R.id.upload_view12, "field 'upload_view12'");
        target.upload_view12 = view;
        view = finder.findRequiredView(source, R.id.image_certificate_sample, "field 'image_certificate_sample'");
        target.image_certificate_sample = finder.castView(view, R.id.image_certificate_sample, "field 'image_certificate_sample'");
        view = finder.findRequiredView(source, R.id.image_certificate1, "field 'image_certificate1' and method 'certificate1'");
        target.image_certificate1 = finder.castView(view, R.id.image_certificate1, "field 'image_certificate1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.certificate1(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.image_certificate2, "field 'image_certificate2' and method 'certificate2'");
        target.image_certificate2 = finder.castView(view, R.id.image_certificate2, "field 'image_certificate2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.certificate2(clickedView);
            }
        });
        // A click on rel_btn goes to save, which checks for both certificate images before
        // uploading.
        view = finder.findRequiredView(source, R.id.rel_btn, "field 'rel_btn' and method 'save'");
        target.rel_btn = finder.castView(view, R.id.rel_btn, "field 'rel_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.save(clickedView);
            }
        });
        // This view has no field, only the backtopre handler, so it is found by a raw numeric id
        // and is not cleared in unbind.
        view = finder.findRequiredView(source, 2131689873, "method 'backtopre'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.backtopre(clickedView);
            }
        });
    }

    /**
     * Only fields are reset here; the click listeners stay on the views and still hold the target.
     */
    @Override
    public void unbind(T target) {
        target.text_left = null;
        target.text_title = null;
        target.text_right = null;
        target.text_info_title = null;
        target.upload_text11 = null;
        target.upload_text12 = null;
        target.upload_view11 = null;
        target.upload_view12 = null;
        target.image_certificate_sample = null;
        target.image_certificate1 = null;
        target.image_certificate2 = null;
        target.rel_btn = null;
    }
}
