/*
 * Looks up the five views of a CardRenewDeviceAdapter row holder when constructed and nulls them
 * on unbind, which may run only once.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class CardRenewDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardRenewDeviceAdapter.ViewHolder target;

  public CardRenewDeviceAdapter$ViewHolder_ViewBinding(CardRenewDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type in the row layout makes the required-view lookup
    // fail, naming the field in the message.
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.ivChoose, "field 'ivChoose'", ImageView.class);
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceIcon, "field 'ivDeviceIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CardRenewDeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes a second unbind throw instead of repeating.
    this.target = null;

    target.ivChoose = null;
    target.ivDeviceIcon = null;
    target.tvName = null;
    target.tvDeviceId = null;
    target.tvTime = null;
  }
}
