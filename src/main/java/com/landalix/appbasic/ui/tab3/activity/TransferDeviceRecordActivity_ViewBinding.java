/*
 * Binds TransferDeviceRecordActivity's header image, tab bar and pager from the source view,
 * throwing if any is missing or of another type. It sends back-button clicks through a debouncing
 * listener to onViewClicked. Unbind clears those fields and the listener, and throws if called a
 * second time.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.landalix.appbasic.R;

public class TransferDeviceRecordActivity_ViewBinding implements Unbinder {
  private TransferDeviceRecordActivity target;

  private View viewIvBack;

  @UiThread
  public TransferDeviceRecordActivity_ViewBinding(TransferDeviceRecordActivity target) {
    // The decor view is used as the root so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferDeviceRecordActivity_ViewBinding(final TransferDeviceRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segmentTabLayout, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The back view has no field in the activity, so it is looked up only for its click and kept
    // here so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferDeviceRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.segmentTabLayout = null;
    target.viewPager = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
