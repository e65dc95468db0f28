/*
 * Connects a device-list ViewHolder to its item view: the constructor looks up the row container
 * and the name text by ID and assigns them into the holder, and unbind clears both references.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class XPopupCloudViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XPopupCloudViewAdapter.ViewHolder target;

  @UiThread
  public XPopupCloudViewAdapter$ViewHolder_ViewBinding(XPopupCloudViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, so the row
    // layout must contain both views.
    target.llItemView = Utils.findRequiredViewAsType(source, R.id.llItemView, "field 'llItemView'", LinearLayout.class);
    target.tvCloudPhoneId = Utils.findRequiredViewAsType(source, R.id.tvCloudPhoneId, "field 'tvCloudPhoneId'", TextView.class);
  }

  @Override
  public void unbind() {
    XPopupCloudViewAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemView = null;
    target.tvCloudPhoneId = null;
  }
}
