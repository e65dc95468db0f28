/*
 * Looks up the icon, label and row container views inside one action row and stores them on an
 * ActionHolder. It fails at once if any id is missing or names a view of another type. unbind
 * clears these fields and may run once per binding; a second call throws IllegalStateException.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class BatchManageActionAdapter$ActionHolder_ViewBinding implements Unbinder {
  private BatchManageActionAdapter.ActionHolder target;

  public BatchManageActionAdapter$ActionHolder_ViewBinding(
      BatchManageActionAdapter.ActionHolder target, View source) {
    this.target = target;

    target.iv_action_icon = Utils.findRequiredViewAsType(source, R.id.iv_action_icon, "field 'iv_action_icon'", ImageView.class);
    target.tv_action_text = Utils.findRequiredViewAsType(source, R.id.tv_action_text, "field 'tv_action_text'", TextView.class);
    target.ll_action_item = Utils.findRequiredViewAsType(source, R.id.ll_action_item, "field 'll_action_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BatchManageActionAdapter.ActionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.iv_action_icon = null;
    target.tv_action_text = null;
    target.ll_action_item = null;
  }
}
