/*
 * Connects BatchChangeDeviceActivity's fields and clicks to its layout. The constructor finds each
 * required view under a root view, casts it and stores it in the matching activity field. It then
 * routes three views' clicks to onViewClicked. unbind undoes all of this once, clearing the fields
 * and removing the listeners.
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

public class BatchChangeDeviceActivity_ViewBinding implements Unbinder {
  private BatchChangeDeviceActivity target;

  private View viewSelectAll;

  private View viewBack;

  private View viewBatchChange;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public BatchChangeDeviceActivity_ViewBinding(BatchChangeDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatchChangeDeviceActivity_ViewBinding(final BatchChangeDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the quoted text names the field in that error.
    // castView does the same when the type does not match.
    view = Utils.findRequiredView(source, R.id.iv_header_bg, "field 'ivHeaderBg'");
    target.ivHeaderBg = Utils.castView(view, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_groups, "field 'rv_groups'");
    target.rv_groups = Utils.castView(view, R.id.rv_groups, "field 'rv_groups'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rv_devices, "field 'rv_devices'");
    target.rv_devices = Utils.castView(view, R.id.rv_devices, "field 'rv_devices'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip_message, "field 'tv_tip_message'");
    target.tv_tip_message = Utils.castView(view, R.id.tv_tip_message, "field 'tv_tip_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_action_section, "field 'll_action_section'");
    target.ll_action_section = Utils.castView(view, R.id.ll_action_section, "field 'll_action_section'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all'");
    target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_selected_count, "field 'tv_selected_count'");
    target.tv_selected_count = Utils.castView(view, R.id.tv_selected_count, "field 'tv_selected_count'", TextView.class);
    // The batch-change view is both a bound field and a click target, so it is kept in
    // viewBatchChange for unbind.
    view = Utils.findRequiredView(source, R.id.tv_batch_change, "field 'tv_batch_change' and method 'onViewClicked'");
    target.tv_batch_change = Utils.castView(view, R.id.tv_batch_change, "field 'tv_batch_change'", TextView.class);
    viewBatchChange = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one tap cannot trigger two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back and select-all views only take clicks; they are stored so unbind can remove their
    // listeners but are not activity fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_all, "method 'onViewClicked'");
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is cleared first. Nulling the fields
   * and removing the listeners lets the views stop referring to the activity.
   */
  @Override
  public void unbind() {
    BatchChangeDeviceActivity target = this.target;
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
    target.tv_batch_change = null;

    viewBatchChange.setOnClickListener(null);
    viewBatchChange = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
  }
}
