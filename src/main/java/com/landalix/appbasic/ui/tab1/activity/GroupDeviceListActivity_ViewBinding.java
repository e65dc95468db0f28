/*
 * Binds GroupDeviceListActivity's views and click handlers to a root view, and clears them again
 * on unbind. The constructor looks up six views by id and casts each to its field's type. It gives
 * the manage, add-device and back views debounced listeners that all call onViewClicked, and keeps
 * those three views so unbind can detach the listeners. unbind nulls the stored target first, so
 * the binding can be cleared only once.
 */
package com.landalix.appbasic.ui.tab1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GroupDeviceListActivity_ViewBinding implements Unbinder {
  private GroupDeviceListActivity target;

  private View viewTvManage;

  private View viewTvAddDevice;

  private View viewIvBack;

  public GroupDeviceListActivity_ViewBinding(GroupDeviceListActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public GroupDeviceListActivity_ViewBinding(final GroupDeviceListActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The manage and add-device views are both fields and click targets, so each is found as a
    // plain View, then cast and stored for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    viewTvManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_device, "field 'tvAddDevice' and method 'onViewClicked'");
    target.tvAddDevice = Utils.castView(view, R.id.tv_add_device, "field 'tvAddDevice'", TextView.class);
    viewTvAddDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has a click handler but no field, so it is only kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupDeviceListActivity target = this.target;
    // A second call finds target null and throws IllegalStateException before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.smartRefreshLayout = null;
    target.rvDevices = null;
    target.tvTitle = null;
    target.tvManage = null;
    target.tvAddDevice = null;

    viewTvManage.setOnClickListener(null);
    viewTvManage = null;
    viewTvAddDevice.setOnClickListener(null);
    viewTvAddDevice = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
