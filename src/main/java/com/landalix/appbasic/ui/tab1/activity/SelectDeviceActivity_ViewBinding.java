/*
 * Binds SelectDeviceActivity's layout views to its fields and routes clicks on the confirm text
 * and the back icon to onViewClicked. The constructor looks up each view by id and fails at once
 * if one is missing or has the wrong type. It keeps the two clickable views so that unbind can
 * detach their listeners. unbind clears the fields and listeners and may run only once; a second
 * call throws.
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

public class SelectDeviceActivity_ViewBinding implements Unbinder {
  private SelectDeviceActivity target;

  private View viewTvConfirm;

  private View viewIvBack;

  public SelectDeviceActivity_ViewBinding(SelectDeviceActivity target) {
    // This constructor searches the activity's decor view, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDeviceActivity_ViewBinding(final SelectDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    // The debouncing listener filters rapid repeat taps; without it, a double tap on confirm could
    // start two move batches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound only for clicks and is not stored on any activity field.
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
    SelectDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the exception above.
    this.target = null;

    target.ivHeaderBg = null;
    target.smartRefreshLayout = null;
    target.rvDevices = null;
    target.tvConfirm = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
