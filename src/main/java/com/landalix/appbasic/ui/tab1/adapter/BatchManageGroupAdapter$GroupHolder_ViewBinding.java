/*
 * Wires the group name text and the row layout of a batch-manage group row into a
 * BatchManageGroupAdapter.GroupHolder, and clears them on unbind.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class BatchManageGroupAdapter$GroupHolder_ViewBinding implements Unbinder {
  private BatchManageGroupAdapter.GroupHolder target;

  public BatchManageGroupAdapter$GroupHolder_ViewBinding(BatchManageGroupAdapter.GroupHolder target,
      View source) {
    this.target = target;

    // Both ids are required; a missing or wrongly typed view makes ButterKnife throw with the
    // quoted field name.
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.ll_group_item = Utils.findRequiredViewAsType(source, R.id.ll_group_item, "field 'll_group_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BatchManageGroupAdapter.GroupHolder target = this.target;
    // A binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_group_name = null;
    target.ll_group_item = null;
  }
}
