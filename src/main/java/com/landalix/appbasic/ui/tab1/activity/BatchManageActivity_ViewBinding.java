/*
 * Connects a BatchManageActivity to its layout with ButterKnife. The constructor looks up nine
 * views by id into the activity's fields and gives the back button and the select-all row
 * debounced listeners that both forward to onViewClicked. unbind clears all of it and may run only
 * once.
 */
package com.landalix.appbasic.ui.tab1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class BatchManageActivity_ViewBinding implements Unbinder {
  private BatchManageActivity target;

  /**
   * Held here so that unbind can detach the listener.
   */
  private View viewIvBack;

  private View viewLlSelectAll;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public BatchManageActivity_ViewBinding(BatchManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatchManageActivity_ViewBinding(final BatchManageActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the field, so
    // layout mismatches fail here rather than later as nulls.
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_groups = Utils.findRequiredViewAsType(source, R.id.rv_groups, "field 'rv_groups'", RecyclerView.class);
    target.rv_devices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rv_devices'", RecyclerView.class);
    target.tv_tip_message = Utils.findRequiredViewAsType(source, R.id.tv_tip_message, "field 'tv_tip_message'", TextView.class);
    target.ll_action_section = Utils.findRequiredViewAsType(source, R.id.ll_action_section, "field 'll_action_section'", LinearLayout.class);
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    target.rv_actions = Utils.findRequiredViewAsType(source, R.id.rv_actions, "field 'rv_actions'", RecyclerView.class);
    target.tv_selected_count = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tv_selected_count'", TextView.class);
    viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Both listeners call onViewClicked, so the activity must tell the two views apart by id.
    // Debouncing drops a tap that comes before the previous one is handled.
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLlSelectAll = Utils.findRequiredView(source, R.id.ll_select_all, "method 'onViewClicked'");
    viewLlSelectAll.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BatchManageActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.tv_title = null;
    target.rv_groups = null;
    target.rv_devices = null;
    target.tv_tip_message = null;
    target.ll_action_section = null;
    target.tv_select_all = null;
    target.rv_actions = null;
    target.tv_selected_count = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlSelectAll.setOnClickListener(null);
    viewLlSelectAll = null;
  }
}
