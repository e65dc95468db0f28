/*
 * Connects the six text views of an order row to MyOrderAdapter.ViewHolder, and nulls them all on
 * unbind.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.ViewHolder target;

  public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each of the six ids must exist in the row layout as a TextView; otherwise the lookup throws
    // an IllegalStateException whose message names the field.
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tvCreatTime, "field 'tvCreatTime'", TextView.class);
    target.tvPayWayName = Utils.findRequiredViewAsType(source, R.id.tvPayWayName, "field 'tvPayWayName'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderAdapter.ViewHolder target = this.target;
    // After the first unbind target is null, so calling unbind again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvID = null;
    target.tvGoodsName = null;
    target.tvDuration = null;
    target.tvNum = null;
    target.tvCreatTime = null;
    target.tvPayWayName = null;
  }
}
