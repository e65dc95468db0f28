/*
 * Binds the six views of a CloudDriveAdapter row holder, including the delete and install buttons,
 * in its constructor and clears them on a single unbind.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class CloudDriveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CloudDriveAdapter.ViewHolder target;

  public CloudDriveAdapter$ViewHolder_ViewBinding(CloudDriveAdapter.ViewHolder target, View source)
     {
    this.target = target;

    // Each required lookup throws, naming the field, if the row layout lacks the id or the view's
    // type differs, so the layout and the holder must change together.
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.ivAppIcon, "field 'ivAppIcon'", ImageView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tvPackageName, "field 'tvPackageName'", TextView.class);
    target.tvPackageInfo = Utils.findRequiredViewAsType(source, R.id.tvPackageInfo, "field 'tvPackageInfo'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tvFileSize, "field 'tvFileSize'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvInstall = Utils.findRequiredViewAsType(source, R.id.tvInstall, "field 'tvInstall'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudDriveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, target is null and any further unbind call throws at the check above.
    this.target = null;

    target.ivAppIcon = null;
    target.tvPackageName = null;
    target.tvPackageInfo = null;
    target.tvFileSize = null;
    target.tvDelete = null;
    target.tvInstall = null;
  }
}
