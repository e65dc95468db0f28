/*
 * Binds the two views of MyWalletFragment. The constructor finds smartRefreshLayout and rvData by
 * id inside the given root view, checks their types, and stores them in the fragment's fields.
 * unbind sets those fields to null again. The binding keeps its reference to the fragment only
 * until unbind runs.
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

public class MyWalletFragment_ViewBinding implements Unbinder {
  private MyWalletFragment target;

  @UiThread
  public MyWalletFragment_ViewBinding(MyWalletFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from the layout or the view
    // has another type, so a mismatch fails at bind time instead of later.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletFragment target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rvData = null;
  }
}
