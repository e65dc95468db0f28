/*
 * Connects the three text views of an exchange-record row to the fields of
 * ExchangeRecordsAdapter.ViewHolder, and clears them again on unbind.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class ExchangeRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExchangeRecordsAdapter.ViewHolder target;

  public ExchangeRecordsAdapter$ViewHolder_ViewBinding(ExchangeRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the row layout lacks that id
    // or holds a view of another type.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvDayTime = Utils.findRequiredViewAsType(source, R.id.tvDayTime, "field 'tvDayTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeRecordsAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvDayTime = null;
    target.tvTime = null;
  }
}
