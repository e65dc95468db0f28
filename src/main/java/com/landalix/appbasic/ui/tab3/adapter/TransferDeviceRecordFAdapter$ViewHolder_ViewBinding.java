/*
 * Assigns the four text views of TransferDeviceRecordFAdapter.ViewHolder from a row view by id and
 * clears them in unbind(). The fields stay null until this constructor runs, and
 * TransferDeviceRecordFAdapter.showDatas writes to all of them.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class TransferDeviceRecordFAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransferDeviceRecordFAdapter.ViewHolder target;

  public TransferDeviceRecordFAdapter$ViewHolder_ViewBinding(TransferDeviceRecordFAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws, with the quoted field name in the
    // message.
    target.tvCloudPhoneId = Utils.findRequiredViewAsType(source, R.id.tvCloudPhoneId, "field 'tvCloudPhoneId'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvUserHint = Utils.findRequiredViewAsType(source, R.id.tvUserHint, "field 'tvUserHint'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferDeviceRecordFAdapter.ViewHolder target = this.target;
    // Nulling target first makes any later unbind() call fail instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCloudPhoneId = null;
    target.tvStartTime = null;
    target.tvUserHint = null;
    target.tvUser = null;
  }
}
