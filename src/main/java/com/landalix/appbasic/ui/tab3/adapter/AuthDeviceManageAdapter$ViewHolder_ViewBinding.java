/*
 * Finds the choose icon and the five text views of an authorized-device row and assigns them to
 * the holder's fields. Snake-case ids such as tv_device_name map to camel-case fields such as
 * tvDeviceName. A missing id throws at bind time. unbind nulls all six fields.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class AuthDeviceManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuthDeviceManageAdapter.ViewHolder target;

  public AuthDeviceManageAdapter$ViewHolder_ViewBinding(AuthDeviceManageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.ivChoose, "field 'ivChoose'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAuthUser = Utils.findRequiredViewAsType(source, R.id.tv_auth_user, "field 'tvAuthUser'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthDeviceManageAdapter.ViewHolder target = this.target;
    // Clearing the target first makes any unbind after the first throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChoose = null;
    target.tvDeviceName = null;
    target.tvDeviceId = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvAuthUser = null;
  }
}
