/*
 * Binds the card number, goods name, day count, status and use-time text views of a card query
 * result row to its holder, and nulls them on unbind.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class QueryCardResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QueryCardResultAdapter.ViewHolder target;

  public QueryCardResultAdapter$ViewHolder_ViewBinding(QueryCardResultAdapter.ViewHolder target,
      View source) {
    // Every lookup is required and typed as TextView. A row layout that lacks one of these ids, or
    // holds another view type under it, throws while the holder is built.
    this.target = target;

    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tvDayNum, "field 'tvDayNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tvUseTime, "field 'tvUseTime'", TextView.class);
  }

  @Override
  public void unbind() {
    QueryCardResultAdapter.ViewHolder target = this.target;
    // A second unbind sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNo = null;
    target.tvGoodsName = null;
    target.tvDayNum = null;
    target.tvStatus = null;
    target.tvUseTime = null;
  }
}
