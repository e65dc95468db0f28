/*
 * Binds AccreditRecordActivity's header, tab bar and pager fields by id and routes back-button
 * clicks to onViewClicked. unbind clears the fields and the listener, and it throws if called a
 * second time.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.landalix.appbasic.R;

public class AccreditRecordActivity_ViewBinding implements Unbinder {
  private AccreditRecordActivity target;

  private View ivBackView;

  public AccreditRecordActivity_ViewBinding(AccreditRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccreditRecordActivity_ViewBinding(final AccreditRecordActivity target, View source) {
    this.target = target;

    // Required lookups throw if a view is missing or has another type.
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segmentTabLayout, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept only so unbind can detach the listener, since iv_back has no field on the activity.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccreditRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.segmentTabLayout = null;
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
