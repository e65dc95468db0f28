/*
 * Binds DeviceBatchActivity's view fields by id from a root view and sends clicks on the confirm
 * and back views to onViewClicked. The clicks go through debouncing listeners, which drop rapid
 * repeated clicks. unbind clears every field and listener, and it is valid only once.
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
import com.landalix.appbasic.widget.recyclerview.HAutoScrollRecyclerView;

public class DeviceBatchActivity_ViewBinding implements Unbinder {
  private DeviceBatchActivity target;

  private View tvConfirmView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so it has to run after the activity's content view
   * is set.
   */
  public DeviceBatchActivity_ViewBinding(DeviceBatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceBatchActivity_ViewBinding(final DeviceBatchActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type throws at bind time; the quoted field name goes into
    // the error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.hAutoScrollRecylerView = Utils.findRequiredViewAsType(source, R.id.hAutoScrollRecylerView, "field 'hAutoScrollRecylerView'", HAutoScrollRecyclerView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.llSelectAll, "field 'llSelectAll'", LinearLayout.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.ivSelectAll, "field 'ivSelectAll'", ImageView.class);
    target.tvSelectAllLabel = Utils.findRequiredViewAsType(source, R.id.tvSelectAllLabel, "field 'tvSelectAllLabel'", TextView.class);
    // tvConfirm is both a bound field and a click target, so its view is kept to detach the
    // listener on unbind.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_tip_message = Utils.findRequiredViewAsType(source, R.id.tv_tip_message, "field 'tv_tip_message'", TextView.class);
    // iv_back has no field and is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceBatchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.hAutoScrollRecylerView = null;
    target.rvData = null;
    target.llSelectAll = null;
    target.ivSelectAll = null;
    target.tvSelectAllLabel = null;
    target.tvConfirm = null;
    target.tv_tip_message = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
