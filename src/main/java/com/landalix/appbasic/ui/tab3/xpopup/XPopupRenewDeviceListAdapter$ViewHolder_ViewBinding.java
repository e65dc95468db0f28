package com.landalix.appbasic.ui.tab3.xpopup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

/**
 * Fills the row ViewHolder's three view fields from the row layout and clears them again on
 * unbind. Each lookup in the constructor goes through findRequiredViewAsType, which fails if the
 * id is missing from the layout or has the wrong view type.
 */
public class XPopupRenewDeviceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XPopupRenewDeviceListAdapter.ViewHolder target;

  @UiThread
  public XPopupRenewDeviceListAdapter$ViewHolder_ViewBinding(XPopupRenewDeviceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tvOverTime, "field 'tvOverTime'", TextView.class);
  }

  @Override
  public void unbind() {
    XPopupRenewDeviceListAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call reaches this throw instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvName = null;
    target.tvOverTime = null;
  }
}
