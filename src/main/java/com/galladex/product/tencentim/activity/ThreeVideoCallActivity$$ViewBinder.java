/*
 * Connects the call screen's layout to ThreeVideoCallActivity's view fields, and disconnects it
 * again. bind looks up each view id in the given source through the finder, casts the view to the
 * type of the field it is stored in, and assigns it on the target. unbind sets the same 35 fields
 * back to null, in the same order. The activity's ButterKnife.bind(this) call in onCreate runs
 * bind after setContentView, so the fields are usable only from then on. Any @Bind field added to
 * the activity needs its own find-and-cast pair here and its own null assignment in unbind.
 */
package com.galladex.product.tencentim.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galladex.product.R;

/**
 * The bound type T can be ThreeVideoCallActivity or a subclass. The fields are written directly,
 * which works because they are package-private in the activity and this class is in the same
 * package.
 */
public class ThreeVideoCallActivity$$ViewBinder<T extends com.galladex.product.tencentim.activity.ThreeVideoCallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is needed only between its find and
    // the cast right after it.
    View view;
    // findRequiredView throws when source has no view with this id, so a layout missing any of
    // these ids stops bind at that field and leaves every later field unset.
    view = finder.findRequiredView(source, R.id.lin_video_surface, "field 'lin_video_surface'");
    // If the layout element is not an instance of the field's type, castView throws with the same
    // field description instead of storing a mismatched view.
    target.lin_video_surface = finder.castView(view, R.id.lin_video_surface, "field 'lin_video_surface'");
    // The three TXCloudVideoView fields bound here are the render surfaces the activity later
    // passes to TRTC for its local preview and the remote video streams.
    view = finder.findRequiredView(source, R.id.txcloudvideo1, "field 'txcloudvideo1'");
    target.txcloudvideo1 = finder.castView(view, R.id.txcloudvideo1, "field 'txcloudvideo1'");
    view = finder.findRequiredView(source, R.id.txcloudvideo2, "field 'txcloudvideo2'");
    target.txcloudvideo2 = finder.castView(view, R.id.txcloudvideo2, "field 'txcloudvideo2'");
    view = finder.findRequiredView(source, R.id.txcloudvideo3, "field 'txcloudvideo3'");
    target.txcloudvideo3 = finder.castView(view, R.id.txcloudvideo3, "field 'txcloudvideo3'");
    // lin_video and rel_video1 are resized by the activity right after binding, starting from the
    // layout params these views already carry.
    view = finder.findRequiredView(source, R.id.lin_video, "field 'lin_video'");
    target.lin_video = finder.castView(view, R.id.lin_video, "field 'lin_video'");
    view = finder.findRequiredView(source, R.id.rel_video1, "field 'rel_video1'");
    target.rel_video1 = finder.castView(view, R.id.rel_video1, "field 'rel_video1'");
    view = finder.findRequiredView(source, R.id.lin_video2, "field 'lin_video2'");
    target.lin_video2 = finder.castView(view, R.id.lin_video2, "field 'lin_video2'");
    view = finder.findRequiredView(source, R.id.text_more_organization, "field 'text_more_organization'");
    target.text_more_organization = finder.castView(view, R.id.text_more_organization, "field 'text_more_organization'");
    // Only the RecyclerView itself is bound here; its layout manager and adapter are attached
    // afterwards by the activity.
    view = finder.findRequiredView(source, R.id.recycle_three_video_zimu, "field 'recycle_three_video_zimu'");
    target.recycle_three_video_zimu = finder.castView(view, R.id.recycle_three_video_zimu, "field 'recycle_three_video_zimu'");
    view = finder.findRequiredView(source, R.id.lin_input, "field 'lin_input'");
    target.lin_input = finder.castView(view, R.id.lin_input, "field 'lin_input'");
    view = finder.findRequiredView(source, R.id.lin_switch_camera, "field 'lin_switch_camera'");
    target.lin_switch_camera = finder.castView(view, R.id.lin_switch_camera, "field 'lin_switch_camera'");
    view = finder.findRequiredView(source, R.id.lin_hang_up, "field 'lin_hang_up'");
    target.lin_hang_up = finder.castView(view, R.id.lin_hang_up, "field 'lin_hang_up'");
    view = finder.findRequiredView(source, R.id.rel_video3, "field 'rel_video3'");
    target.rel_video3 = finder.castView(view, R.id.rel_video3, "field 'rel_video3'");
    view = finder.findRequiredView(source, R.id.image_call_organzition, "field 'image_call_organzition'");
    target.image_call_organzition = finder.castView(view, R.id.image_call_organzition, "field 'image_call_organzition'");
    view = finder.findRequiredView(source, R.id.text_connect_states, "field 'text_connect_states'");
    target.text_connect_states = finder.castView(view, R.id.text_connect_states, "field 'text_connect_states'");
    view = finder.findRequiredView(source, R.id.lin_video_orgaization_info, "field 'lin_video_orgaization_info'");
    target.lin_video_orgaization_info = finder.castView(view, R.id.lin_video_orgaization_info, "field 'lin_video_orgaization_info'");
    view = finder.findRequiredView(source, R.id.text_organization_type1, "field 'text_organization_type1'");
    target.text_organization_type1 = finder.castView(view, R.id.text_organization_type1, "field 'text_organization_type1'");
    view = finder.findRequiredView(source, R.id.text_organization_name1, "field 'text_organization_name1'");
    target.text_organization_name1 = finder.castView(view, R.id.text_organization_name1, "field 'text_organization_name1'");
    view = finder.findRequiredView(source, R.id.text_organization_service_time1, "field 'text_organization_service_time1'");
    target.text_organization_service_time1 = finder.castView(view, R.id.text_organization_service_time1, "field 'text_organization_service_time1'");
    view = finder.findRequiredView(source, R.id.text_right_connect_state, "field 'text_right_connect_state'");
    target.text_right_connect_state = finder.castView(view, R.id.text_right_connect_state, "field 'text_right_connect_state'");
    view = finder.findRequiredView(source, R.id.rel_user_called, "field 'rel_user_called'");
    target.rel_user_called = finder.castView(view, R.id.rel_user_called, "field 'rel_user_called'");
    view = finder.findRequiredView(source, R.id.text_call_sign_name, "field 'text_call_sign_name'");
    target.text_call_sign_name = finder.castView(view, R.id.text_call_sign_name, "field 'text_call_sign_name'");
    view = finder.findRequiredView(source, R.id.image_sign_head, "field 'image_sign_head'");
    target.image_sign_head = finder.castView(view, R.id.image_sign_head, "field 'image_sign_head'");
    view = finder.findRequiredView(source, R.id.image_user_cancel_call, "field 'image_user_cancel_call'");
    target.image_user_cancel_call = finder.castView(view, R.id.image_user_cancel_call, "field 'image_user_cancel_call'");
    view = finder.findRequiredView(source, R.id.rel_sign_answer, "field 'rel_sign_answer'");
    target.rel_sign_answer = finder.castView(view, R.id.rel_sign_answer, "field 'rel_sign_answer'");
    view = finder.findRequiredView(source, R.id.text_user_call_name, "field 'text_user_call_name'");
    target.text_user_call_name = finder.castView(view, R.id.text_user_call_name, "field 'text_user_call_name'");
    view = finder.findRequiredView(source, R.id.text_organization_type, "field 'text_organization_type'");
    target.text_organization_type = finder.castView(view, R.id.text_organization_type, "field 'text_organization_type'");
    view = finder.findRequiredView(source, R.id.text_organization_name, "field 'text_organization_name'");
    target.text_organization_name = finder.castView(view, R.id.text_organization_name, "field 'text_organization_name'");
    view = finder.findRequiredView(source, R.id.text_organization_service_time, "field 'text_organization_service_time'");
    target.text_organization_service_time = finder.castView(view, R.id.text_organization_service_time, "field 'text_organization_service_time'");
    view = finder.findRequiredView(source, R.id.lin_sign_reject, "field 'lin_sign_reject'");
    target.lin_sign_reject = finder.castView(view, R.id.lin_sign_reject, "field 'lin_sign_reject'");
    view = finder.findRequiredView(source, R.id.lin_sign_answer, "field 'lin_sign_answer'");
    target.lin_sign_answer = finder.castView(view, R.id.lin_sign_answer, "field 'lin_sign_answer'");
    view = finder.findRequiredView(source, R.id.rel_organization_answer, "field 'rel_organization_answer'");
    target.rel_organization_answer = finder.castView(view, R.id.rel_organization_answer, "field 'rel_organization_answer'");
    view = finder.findRequiredView(source, R.id.text_call_user_name, "field 'text_call_user_name'");
    target.text_call_user_name = finder.castView(view, R.id.text_call_user_name, "field 'text_call_user_name'");
    view = finder.findRequiredView(source, R.id.lin_organization_reject, "field 'lin_organization_reject'");
    target.lin_organization_reject = finder.castView(view, R.id.lin_organization_reject, "field 'lin_organization_reject'");
    view = finder.findRequiredView(source, R.id.lin_organization_answer, "field 'lin_organization_answer'");
    target.lin_organization_answer = finder.castView(view, R.id.lin_organization_answer, "field 'lin_organization_answer'");
  }

  /**
   * unbind does no lookups. It only drops the references so the views can be released with the
   * activity, and the fields read null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    // Clearing a field leaves the view object itself untouched, so visibility and click listeners
    // the activity set on it stay on that view.
    target.lin_video_surface = null;
    target.txcloudvideo1 = null;
    target.txcloudvideo2 = null;
    target.txcloudvideo3 = null;
    target.lin_video = null;
    target.rel_video1 = null;
    target.lin_video2 = null;
    target.text_more_organization = null;
    target.recycle_three_video_zimu = null;
    target.lin_input = null;
    target.lin_switch_camera = null;
    target.lin_hang_up = null;
    target.rel_video3 = null;
    target.image_call_organzition = null;
    target.text_connect_states = null;
    target.lin_video_orgaization_info = null;
    target.text_organization_type1 = null;
    target.text_organization_name1 = null;
    target.text_organization_service_time1 = null;
    target.text_right_connect_state = null;
    target.rel_user_called = null;
    target.text_call_sign_name = null;
    target.image_sign_head = null;
    target.image_user_cancel_call = null;
    target.rel_sign_answer = null;
    target.text_user_call_name = null;
    target.text_organization_type = null;
    target.text_organization_name = null;
    target.text_organization_service_time = null;
    target.lin_sign_reject = null;
    target.lin_sign_answer = null;
    target.rel_organization_answer = null;
    target.text_call_user_name = null;
    target.lin_organization_reject = null;
    target.lin_organization_answer = null;
  }
}
