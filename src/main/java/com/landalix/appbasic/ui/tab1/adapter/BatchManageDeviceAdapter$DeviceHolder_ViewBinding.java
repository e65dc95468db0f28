/*
 * Wires the six views of a batch-manage device row into the fields of a
 * BatchManageDeviceAdapter.DeviceHolder and later clears them. The constructor looks up each view
 * by id in the source view, and unbind releases those references; unbind may be called only once
 * per binding.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class BatchManageDeviceAdapter$DeviceHolder_ViewBinding implements Unbinder {
  private BatchManageDeviceAdapter.DeviceHolder target;

  /**
   * Every lookup is required: if the layout lacks an id or the view is of another type,
   * ButterKnife throws, naming the field from the quoted text.
   */
  public BatchManageDeviceAdapter$DeviceHolder_ViewBinding(BatchManageDeviceAdapter.DeviceHolder target,
      View source) {
    this.target = target;

    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.ivChoose, "field 'ivChoose'", ImageView.class);
    target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.ivGoodsIcon, "field 'ivGoodsIcon'", ImageView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tvExpireTime, "field 'tvExpireTime'", TextView.class);
    target.ll_device_item = Utils.findRequiredViewAsType(source, R.id.ll_device_item, "field 'll_device_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BatchManageDeviceAdapter.DeviceHolder target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChoose = null;
    target.ivGoodsIcon = null;
    target.tv_device_name = null;
    target.tvDeviceId = null;
    target.tvExpireTime = null;
    target.ll_device_item = null;
  }
}
