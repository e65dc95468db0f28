/*
 * Fills the five view fields of a SelectDeviceAdapter.DeviceHolder from a row view and clears them
 * again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws when the id
 * is absent or the view has a different type, so the row layout must contain all five ids with
 * matching view types.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class SelectDeviceAdapter$DeviceHolder_ViewBinding implements Unbinder {
  private SelectDeviceAdapter.DeviceHolder target;

  @UiThread
  public SelectDeviceAdapter$DeviceHolder_ViewBinding(SelectDeviceAdapter.DeviceHolder target,
      View source) {
    this.target = target;

    target.cbDeviceSelect = Utils.findRequiredViewAsType(source, R.id.cb_device_select, "field 'cbDeviceSelect'", CheckBox.class);
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
    target.tvDeviceTime = Utils.findRequiredViewAsType(source, R.id.tv_device_time, "field 'tvDeviceTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDeviceAdapter.DeviceHolder target = this.target;
    // unbind may run only once per binding: target is cleared on the first call, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbDeviceSelect = null;
    target.ivDeviceIcon = null;
    target.tvDeviceName = null;
    target.tvDeviceId = null;
    target.tvDeviceTime = null;
  }
}
