/*
 * Fills the six view fields of a VipPriceAdapter.ViewHolder from its item view and clears them
 * again on unbind; with no click listeners, binding is only lookups.
 */
package com.landalix.appbasic.ui.tab2.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class VipPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipPriceAdapter.ViewHolder target;

  /**
   * source is the row's item view, and each lookup throws if the inflated layout lacks the id or
   * has a different view type there, so layout and fields must agree.
   */
  public VipPriceAdapter$ViewHolder_ViewBinding(VipPriceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llItemView = Utils.findRequiredViewAsType(source, R.id.llItemView, "field 'llItemView'", LinearLayout.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tvTypeName, "field 'tvTypeName'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tvCurrentPrice, "field 'tvCurrentPrice'", TextView.class);
    target.tvDayUnit = Utils.findRequiredViewAsType(source, R.id.tvDayUnit, "field 'tvDayUnit'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.tvPackageLabel = Utils.findRequiredViewAsType(source, R.id.tvPackageLabel, "field 'tvPackageLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    VipPriceAdapter.ViewHolder target = this.target;
    // unbind works once; the target reference is dropped first, so a repeat call throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemView = null;
    target.tvTypeName = null;
    target.tvCurrentPrice = null;
    target.tvDayUnit = null;
    target.tvName1 = null;
    target.tvPackageLabel = null;
  }
}
