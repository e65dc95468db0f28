/*
 * Binds DeviceModelSettingsActivity's header image, title, two RecyclerViews, tip text, action
 * section, select-all and count labels and batch button from a root view. It routes three clicks,
 * back, select-all and batch change, to the single onViewClicked, which tells them apart by view
 * id. The one-argument constructor uses the decor view as root, so the content view must already
 * be set. unbind reverses all of this once: it nulls the nine fields and removes the three
 * listeners so the views stop referring to the activity.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class DeviceModelSettingsActivity_ViewBinding implements Unbinder {
  private DeviceModelSettingsActivity target;

  private View viewIvBack;

  private View viewTvBatchChangeModel;

  private View viewLlSelectAll;

  public DeviceModelSettingsActivity_ViewBinding(DeviceModelSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceModelSettingsActivity_ViewBinding(final DeviceModelSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_groups = Utils.findRequiredViewAsType(source, R.id.rv_groups, "field 'rv_groups'", RecyclerView.class);
    target.rv_devices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rv_devices'", RecyclerView.class);
    target.tv_tip_message = Utils.findRequiredViewAsType(source, R.id.tv_tip_message, "field 'tv_tip_message'", TextView.class);
    target.ll_action_section = Utils.findRequiredViewAsType(source, R.id.ll_action_section, "field 'll_action_section'", LinearLayout.class);
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    target.tv_selected_count = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tv_selected_count'", TextView.class);
    // The batch-change view is both a field and a click source, so it is found once, cast into the
    // field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_batch_change_model, "field 'tv_batch_change_model' and method 'onViewClicked'");
    target.tv_batch_change_model = Utils.castView(view, R.id.tv_batch_change_model, "field 'tv_batch_change_model'", TextView.class);
    viewTvBatchChangeModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon and the select-all row have no fields, so they are kept only in viewIvBack and
    // viewLlSelectAll for unbind to detach.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A missing select-all row makes binding fail here, even though the activity holds no field
    // for it.
    view = Utils.findRequiredView(source, R.id.ll_select_all, "method 'onViewClicked'");
    viewLlSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceModelSettingsActivity target = this.target;
    // target is nulled on the first call, so any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.tv_title = null;
    target.rv_groups = null;
    target.rv_devices = null;
    target.tv_tip_message = null;
    target.ll_action_section = null;
    target.tv_select_all = null;
    target.tv_selected_count = null;
    target.tv_batch_change_model = null;

    // Removing the listeners drops the anonymous classes that hold target, not just the view
    // references.
    viewTvBatchChangeModel.setOnClickListener(null);
    viewTvBatchChangeModel = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlSelectAll.setOnClickListener(null);
    viewLlSelectAll = null;
  }
}
