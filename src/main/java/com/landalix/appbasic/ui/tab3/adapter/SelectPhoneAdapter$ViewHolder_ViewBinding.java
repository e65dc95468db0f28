/*
 * Binds the choose icon, device icon, name, device id and remaining-time views of a device
 * selection row to its holder, and nulls them on unbind.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class SelectPhoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectPhoneAdapter.ViewHolder target;

  /**
   * The two ImageView and three TextView lookups are required. A layout without one of these ids,
   * or with another view type under it, throws while the holder is built.
   */
  public SelectPhoneAdapter$ViewHolder_ViewBinding(SelectPhoneAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.ivChoose, "field 'ivChoose'", ImageView.class);
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceIcon, "field 'ivDeviceIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPhoneAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChoose = null;
    target.ivDeviceIcon = null;
    target.tvName = null;
    target.tvDeviceId = null;
    target.tvTime = null;
  }
}
