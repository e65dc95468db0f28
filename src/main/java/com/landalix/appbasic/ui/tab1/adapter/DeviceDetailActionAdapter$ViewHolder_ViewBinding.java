/*
 * Wires the icon and name views of a device detail action row into a
 * DeviceDetailActionAdapter.ViewHolder and clears them on unbind.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class DeviceDetailActionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceDetailActionAdapter.ViewHolder target;

  public DeviceDetailActionAdapter$ViewHolder_ViewBinding(DeviceDetailActionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ids are required; a missing or wrongly typed view makes ButterKnife throw, naming the
    // field.
    target.ivActionIcon = Utils.findRequiredViewAsType(source, R.id.ivActionIcon, "field 'ivActionIcon'", ImageView.class);
    target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tvActionName, "field 'tvActionName'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceDetailActionAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActionIcon = null;
    target.tvActionName = null;
  }
}
