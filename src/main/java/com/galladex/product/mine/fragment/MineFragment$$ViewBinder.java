/*
 * Connects MineFragment to its inflated layout. bind looks up each required view by id, casts it
 * to the field's type and stores it on the target, then attaches click listeners that call the
 * fragment's handler methods. unbind clears the stored view fields again. Every id listed here
 * must exist in the layout passed to ButterKnife.bind, or binding fails. The string given with
 * each lookup names the field or method, and it is used only in the error raised when the view is
 * missing or has the wrong type.
 */
package com.galladex.product.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;
import com.galladex.product.viewutils.CircleImageView;
import com.jude.rollviewpager.RollPagerView;

/**
 * The target is typed as T so that a subclass of MineFragment can reuse these bindings. The fields
 * are written directly, so in MineFragment they must stay non-private and reachable from this
 * package.
 */
public class MineFragment$$ViewBinder<T extends com.galladex.product.mine.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // source is the root view handed to ButterKnife.bind. One local variable is reused for every
    // lookup before that lookup is cast or given a listener.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a missing view
    // fails at bind time and not later on first use.
    view = finder.findRequiredView(source, R.id.image_head, "field 'image_head'");
    // castView checks the found view against the field's type. A layout that uses a different
    // widget class for this id fails here.
    target.image_head = finder.<CircleImageView>castView(view, R.id.image_head, "field 'image_head'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.text_name = finder.<TextView>castView(view, R.id.text_name, "field 'text_name'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    // This view is stored without castView because the field is a plain View, which any found view
    // satisfies.
    target.fake_status_bar = view;
    view = finder.findRequiredView(source, R.id.text_call_number, "field 'text_call_number'");
    target.text_call_number = finder.<TextView>castView(view, R.id.text_call_number, "field 'text_call_number'");
    view = finder.findRequiredView(source, R.id.text_connect_number, "field 'text_connect_number'");
    target.text_connect_number = finder.<TextView>castView(view, R.id.text_connect_number, "field 'text_connect_number'");
    view = finder.findRequiredView(source, R.id.text_translation_number, "field 'text_translation_number'");
    target.text_translation_number = finder.<TextView>castView(view, R.id.text_translation_number, "field 'text_translation_number'");
    view = finder.findRequiredView(source, R.id.text_message_num, "field 'text_message_num'");
    target.text_message_num = finder.<TextView>castView(view, R.id.text_message_num, "field 'text_message_num'");
    view = finder.findRequiredView(source, R.id.certificates_image_left, "field 'certificates_image_left'");
    target.certificates_image_left = finder.<ImageView>castView(view, R.id.certificates_image_left, "field 'certificates_image_left'");
    view = finder.findRequiredView(source, R.id.certificates_image_right, "field 'certificates_image_right'");
    target.certificates_image_right = finder.<ImageView>castView(view, R.id.certificates_image_right, "field 'certificates_image_right'");
    view = finder.findRequiredView(source, R.id.text_certificates, "field 'text_certificates'");
    target.text_certificates = finder.<TextView>castView(view, R.id.text_certificates, "field 'text_certificates'");
    view = finder.findRequiredView(source, R.id.mine_banner, "field 'mine_banner'");
    target.mine_banner = finder.<RollPagerView>castView(view, R.id.mine_banner, "field 'mine_banner'");
    view = finder.findRequiredView(source, R.id.rel_banner, "field 'rel_banner'");
    target.rel_banner = finder.<RelativeLayout>castView(view, R.id.rel_banner, "field 'rel_banner'");
    // Views that only take clicks are not kept on the target. The listener captures target and
    // calls the named handler on it.
    view = finder.findRequiredView(source, R.id.rel_person_info, "method 'rel_person_info'");
    // DebouncingOnClickListener ignores further clicks on any bound view until it re-enables
    // itself on the main thread, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.rel_person_info();
      }
    });
    view = finder.findRequiredView(source, R.id.lin_certificates, "method 'lin_certificates'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.lin_certificates();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_my_order, "method 'myOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.myOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_message_notify, "method 'message_notify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.message_notify();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_common_question, "method 'common_question'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.common_question();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_about_app, "method 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.about();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_setting, "method 'rel_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.rel_setting();
      }
    });
  }

  /**
   * Nulls the twelve view fields that bind set, so the fragment stops holding views after
   * unbinding. Any later code that reads these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.image_head = null;
    target.text_name = null;
    target.fake_status_bar = null;
    target.text_call_number = null;
    target.text_connect_number = null;
    target.text_translation_number = null;
    target.text_message_num = null;
    target.certificates_image_left = null;
    target.certificates_image_right = null;
    target.text_certificates = null;
    target.mine_banner = null;
    target.rel_banner = null;
  }
}
