/*
 * Connects the five text views of a pickup-record row to ExtractRecordAdapter.ViewHolder, and
 * nulls them all on unbind so the holder keeps no view references.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class ExtractRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExtractRecordAdapter.ViewHolder target;

  public ExtractRecordAdapter$ViewHolder_ViewBinding(ExtractRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the layout has no view
    // with that id or the view is not a TextView, so a mismatched layout fails when the row is
    // bound.
    target.tvExtractTime = Utils.findRequiredViewAsType(source, R.id.tvExtractTime, "field 'tvExtractTime'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tvDayNum, "field 'tvDayNum'", TextView.class);
    target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tvCardCount, "field 'tvCardCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ExtractRecordAdapter.ViewHolder target = this.target;
    // The first call clears target, so a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExtractTime = null;
    target.tvQuantity = null;
    target.tvGoodsName = null;
    target.tvDayNum = null;
    target.tvCardCount = null;
  }
}
