/*
 * Looks up the five row views that SelectUploadApkAdapter.showDatas writes to, by resource id
 * inside a row view, and stores them in the matching ViewHolder fields. unbind() nulls those
 * fields again. The constructor must have run on a holder before showDatas uses it.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class SelectUploadApkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectUploadApkAdapter.ViewHolder target;

  public SelectUploadApkAdapter$ViewHolder_ViewBinding(SelectUploadApkAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source has no view with that id or the view
    // is of another type, so a layout mismatch shows up when the row is bound.
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", TextView.class);
    target.selectBox = Utils.findRequiredViewAsType(source, R.id.selectBox, "field 'selectBox'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tvFileSize, "field 'tvFileSize'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectUploadApkAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIcon = null;
    target.appName = null;
    target.selectBox = null;
    target.tvVersion = null;
    target.tvFileSize = null;
  }
}
