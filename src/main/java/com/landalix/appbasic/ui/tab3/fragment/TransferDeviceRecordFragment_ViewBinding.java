/*
 * Binds the two views of TransferDeviceRecordFragment. The constructor finds smartRefreshLayout
 * and rvData by id within the root view, checks their types, and assigns them to the fragment.
 * unbind sets both fields to null again. The binding drops its own reference to the fragment at
 * the same time, so it holds the fragment only while bound.
 */
package com.landalix.appbasic.ui.tab3.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TransferDeviceRecordFragment_ViewBinding implements Unbinder {
  private TransferDeviceRecordFragment target;

  @UiThread
  public TransferDeviceRecordFragment_ViewBinding(TransferDeviceRecordFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout mismatch shows up as soon as the binding is made.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferDeviceRecordFragment target = this.target;
    // target is null after the first unbind, so calling unbind twice throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rvData = null;
  }
}
