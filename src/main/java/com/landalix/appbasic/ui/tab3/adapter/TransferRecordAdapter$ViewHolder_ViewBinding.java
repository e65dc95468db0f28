/*
 * Binds the seven views of TransferRecordAdapter.ViewHolder from a row view by resource id and
 * releases them in unbind(). TransferRecordAdapter.showDatas uses every one of these fields, so
 * this constructor must have run on a holder before it is bound to data.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class TransferRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransferRecordAdapter.ViewHolder target;

  public TransferRecordAdapter$ViewHolder_ViewBinding(TransferRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is of another type, and
    // names the field in the message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTransferTime = Utils.findRequiredViewAsType(source, R.id.tvTransferTime, "field 'tvTransferTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvUserLabel = Utils.findRequiredViewAsType(source, R.id.tvUserLabel, "field 'tvUserLabel'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tvUserInfo, "field 'tvUserInfo'", TextView.class);
    target.tvPodId = Utils.findRequiredViewAsType(source, R.id.tvPodId, "field 'tvPodId'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferRecordAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind() a second time throws rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvTransferTime = null;
    target.tvCount = null;
    target.tvUserLabel = null;
    target.tvUserInfo = null;
    target.tvPodId = null;
  }
}
