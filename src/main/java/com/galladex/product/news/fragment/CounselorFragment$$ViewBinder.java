/*
 * Binds CounselorFragment's views by resource id and wires its three click handlers, one per
 * @OnClick method. bind must run after the fragment's layout is inflated, because every lookup is
 * required and fails when the id is absent. Views that take clicks are kept in the local view, so
 * the same object gets both the field and the listener. unbind clears the same seven fields, so
 * the fragment holds no view references afterwards.
 */
package com.galladex.product.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galladex.product.R;
import com.galladex.product.viewutils.pulltorefresh.PullToRefreshLayout;

public class CounselorFragment$$ViewBinder<T extends com.galladex.product.news.fragment.CounselorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error message if rel_self is missing from the layout.
    view = finder.findRequiredView(source, R.id.rel_self, "field 'rel_self' and method 'jump'");
    target.rel_self = finder.castView(view, R.id.rel_self, "field 'rel_self'");
    // A DebouncingOnClickListener collapses rapid repeated taps into one doClick, so jump normally
    // starts one web page per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    view = finder.findRequiredView(source, R.id.rel_family, "field 'rel_family' and method 'rel_family'");
    target.rel_family = finder.castView(view, R.id.rel_family, "field 'rel_family'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_family();
      }
    });
    // Plain display fields get no listener, so they need no local view step.
    target.text_people_num = finder.castView(finder.findRequiredView(source, R.id.text_people_num, "field 'text_people_num'"), R.id.text_people_num, "field 'text_people_num'");
    target.text_solve_num = finder.castView(finder.findRequiredView(source, R.id.text_solve_num, "field 'text_solve_num'"), R.id.text_solve_num, "field 'text_solve_num'");
    view = finder.findRequiredView(source, R.id.text_help_video, "field 'text_help_video' and method 'help_video'");
    target.text_help_video = finder.castView(view, R.id.text_help_video, "field 'text_help_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help_video();
      }
    });
    target.recycle_counselor = finder.castView(finder.findRequiredView(source, R.id.recycle_counselor, "field 'recycle_counselor'"), R.id.recycle_counselor, "field 'recycle_counselor'");
    // The layout id refresh_view fills the field mPullToRefreshLayout; because the names differ,
    // renaming either side means updating the @Bind annotation too.
    target.mPullToRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'mPullToRefreshLayout'"), R.id.refresh_view, "field 'mPullToRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the bound views are cleared; adapter and user on the fragment keep their values.
    target.rel_self = null;
    target.rel_family = null;
    target.text_people_num = null;
    target.text_solve_num = null;
    target.text_help_video = null;
    target.recycle_counselor = null;
    target.mPullToRefreshLayout = null;
  }
}
