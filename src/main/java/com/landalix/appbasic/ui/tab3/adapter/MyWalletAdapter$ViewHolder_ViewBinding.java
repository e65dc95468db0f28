/*
 * Connects the type, amount and time text views of a wallet row to MyWalletAdapter.ViewHolder, and
 * nulls them on unbind.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class MyWalletAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyWalletAdapter.ViewHolder target;

  public MyWalletAdapter$ViewHolder_ViewBinding(MyWalletAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes this throw an IllegalStateException
    // naming the field.
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tvTypeName, "field 'tvTypeName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWalletAdapter.ViewHolder target = this.target;
    // Repeat calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeName = null;
    target.tvMoney = null;
    target.tvTime = null;
  }
}
