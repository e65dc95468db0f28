/*
 * Binds a group-list ViewHolder to its row view: the constructor finds the group-name text by ID
 * and stores it in the holder, and unbind clears it.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class XPopupCloudViewGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XPopupCloudViewGroupAdapter.ViewHolder target;

  @UiThread
  public XPopupCloudViewGroupAdapter$ViewHolder_ViewBinding(
      XPopupCloudViewGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row lacks a TextView with this ID.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
  }

  @Override
  public void unbind() {
    XPopupCloudViewGroupAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
  }
}
