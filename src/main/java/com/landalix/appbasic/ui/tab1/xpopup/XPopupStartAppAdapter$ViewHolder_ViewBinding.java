/*
 * Binds the four views of an app list row to the fields of XPopupStartAppAdapter.ViewHolder by id,
 * and clears them on unbind. findRequiredViewAsType fails, naming the given field in its message,
 * if a view is missing or has the wrong type.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class XPopupStartAppAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XPopupStartAppAdapter.ViewHolder target;

  @UiThread
  public XPopupStartAppAdapter$ViewHolder_ViewBinding(XPopupStartAppAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.ivAppIcon, "field 'ivAppIcon'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tvPackageName, "field 'tvPackageName'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.ivChoose, "field 'ivChoose'", ImageView.class);
  }

  @Override
  public void unbind() {
    XPopupStartAppAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of passing silently. The target is cleared first so this
    // binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppIcon = null;
    target.tvAppName = null;
    target.tvPackageName = null;
    target.ivChoose = null;
  }
}
