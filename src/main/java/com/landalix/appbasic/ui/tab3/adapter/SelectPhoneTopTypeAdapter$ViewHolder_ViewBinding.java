/*
 * Binds a group tab's clickable container and its name label to the holder, and nulls both on
 * unbind.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class SelectPhoneTopTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectPhoneTopTypeAdapter.ViewHolder target;

  /**
   * Both lookups are required: the container must be a LinearLayout and the label a TextView, or
   * building the holder throws.
   */
  public SelectPhoneTopTypeAdapter$ViewHolder_ViewBinding(SelectPhoneTopTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPhoneTopTypeAdapter.ViewHolder target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.tvName = null;
  }
}
