/*
 * Finds the card-number, goods-name, day-count, status and use-time text views inside the row view
 * and stores them in the holder. A missing id throws at bind time rather than leaving a field
 * null. unbind nulls the same five fields.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class AllCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllCardAdapter.ViewHolder target;

  public AllCardAdapter$ViewHolder_ViewBinding(AllCardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tvDayNum, "field 'tvDayNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tvUseTime, "field 'tvUseTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AllCardAdapter.ViewHolder target = this.target;
    // The target is cleared first, so only the first unbind succeeds and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNo = null;
    target.tvGoodsName = null;
    target.tvDayNum = null;
    target.tvStatus = null;
    target.tvUseTime = null;
  }
}
