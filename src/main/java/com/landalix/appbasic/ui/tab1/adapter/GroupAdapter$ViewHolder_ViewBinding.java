/*
 * Wires the name, device count, arrow, divider and content views of a group row into a
 * GroupAdapter.ViewHolder, and clears them on unbind. Each lookup uses the id and the field name
 * shown in its line.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class GroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupAdapter.ViewHolder target;

  public GroupAdapter$ViewHolder_ViewBinding(GroupAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    target.tvDeviceCount = Utils.findRequiredViewAsType(source, R.id.tvDeviceCount, "field 'tvDeviceCount'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    // These two are bound as plain View with findRequiredView, so no type check is done, but a
    // missing id still makes ButterKnife throw.
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    target.llGroupItemContent = Utils.findRequiredView(source, R.id.ll_group_item_content, "field 'llGroupItemContent'");
  }

  @Override
  public void unbind() {
    GroupAdapter.ViewHolder target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.tvDeviceCount = null;
    target.ivArrow = null;
    target.dividerView = null;
    target.llGroupItemContent = null;
  }
}
