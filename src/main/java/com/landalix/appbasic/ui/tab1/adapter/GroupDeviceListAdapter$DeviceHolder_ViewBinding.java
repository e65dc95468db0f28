/*
 * Fills the five view fields of a GroupDeviceListAdapter.DeviceHolder from an inflated row by view
 * id, and clears them again on unbind. The constructor stores the holder so that unbind can later
 * null the same fields.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class GroupDeviceListAdapter$DeviceHolder_ViewBinding implements Unbinder {
  private GroupDeviceListAdapter.DeviceHolder target;

  /**
   * All five lookups run once against the row view. Each required lookup fails if the id is
   * missing or the view has another type, so the row layout must contain all five ids.
   */
  public GroupDeviceListAdapter$DeviceHolder_ViewBinding(GroupDeviceListAdapter.DeviceHolder target,
      View source) {
    this.target = target;

    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceTime = Utils.findRequiredViewAsType(source, R.id.tv_device_time, "field 'tvDeviceTime'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
    target.ivMove = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'ivMove'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupDeviceListAdapter.DeviceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws instead of passing silently.
    this.target = null;

    target.ivDeviceIcon = null;
    target.tvDeviceName = null;
    target.tvDeviceTime = null;
    target.tvDeviceId = null;
    target.ivMove = null;
  }
}
