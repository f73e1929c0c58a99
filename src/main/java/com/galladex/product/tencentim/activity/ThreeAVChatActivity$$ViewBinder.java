/*
 * Connects eight view fields of ThreeAVChatActivity to views in the layout. bind looks up each id
 * in source with findRequiredView and casts the found view to the field's type. unbind sets the
 * same eight fields back to null.
 */
package com.galladex.product.tencentim.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galladex.product.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Works for ThreeAVChatActivity or any subclass T, writing straight into its package-visible
 * fields.
 */
public class ThreeAVChatActivity$$ViewBinder<T extends ThreeAVChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when source has no view with this id, so
    // a layout missing any of the eight ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.image_hang_up, "field 'image_hang_up'");
    // castView converts the view to the declared field type and uses the same id and description
    // to report a type mismatch.
    target.image_hang_up = finder.castView(view, R.id.image_hang_up, "field 'image_hang_up'");
    view = finder.findRequiredView(source, R.id.image_switch_status, "field 'image_switch_status'");
    target.image_switch_status = finder.castView(view, R.id.image_switch_status, "field 'image_switch_status'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.txcloudvideo1, "field 'txcloudvideo1'");
    target.txcloudvideo1 = finder.castView(view, R.id.txcloudvideo1, "field 'txcloudvideo1'");
    view = finder.findRequiredView(source, R.id.txcloudvideo2, "field 'txcloudvideo2'");
    target.txcloudvideo2 = finder.castView(view, R.id.txcloudvideo2, "field 'txcloudvideo2'");
    view = finder.findRequiredView(source, R.id.txcloudvideo3, "field 'txcloudvideo3'");
    target.txcloudvideo3 = finder.castView(view, R.id.txcloudvideo3, "field 'txcloudvideo3'");
    view = finder.findRequiredView(source, R.id.rel_tv3, "field 'rel_tv3'");
    target.rel_tv3 = finder.castView(view, R.id.rel_tv3, "field 'rel_tv3'");
    view = finder.findRequiredView(source, R.id.avchat_time, "field 'avchat_time'");
    target.avchat_time = finder.castView(view, R.id.avchat_time, "field 'avchat_time'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields that bind set, so the activity stops holding references to
    // its views.
    target.image_hang_up = null;
    target.image_switch_status = null;
    target.text_title = null;
    target.txcloudvideo1 = null;
    target.txcloudvideo2 = null;
    target.txcloudvideo3 = null;
    target.rel_tv3 = null;
    target.avchat_time = null;
  }
}
