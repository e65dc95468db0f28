/*
 * Assigns the single tvVipName view of a VipTypeAdapter.ViewHolder from its item view, throwing if
 * the layout lacks it, and nulls it on unbind.
 */
package com.landalix.appbasic.ui.tab2.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class VipTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipTypeAdapter.ViewHolder target;

  public VipTypeAdapter$ViewHolder_ViewBinding(VipTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tvVipName, "field 'tvVipName'", TextView.class);
  }

  @Override
  public void unbind() {
    VipTypeAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipName = null;
  }
}
