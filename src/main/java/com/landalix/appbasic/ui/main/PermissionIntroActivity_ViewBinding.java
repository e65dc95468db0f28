/*
 * Butter Knife binding for PermissionIntroActivity. It binds the agree and disagree buttons and
 * the tip and description texts from the layout, and sets all four fields to null on unbind.
 */
package com.landalix.appbasic.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class PermissionIntroActivity_ViewBinding implements Unbinder {
  private PermissionIntroActivity target;

  public PermissionIntroActivity_ViewBinding(PermissionIntroActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionIntroActivity_ViewBinding(PermissionIntroActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing or wrongly typed view throws here instead of leaving
    // the field null.
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    target.tvDisagree = Utils.findRequiredViewAsType(source, R.id.tvDisagree, "field 'tvDisagree'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionIntroActivity target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgree = null;
    target.tvDisagree = null;
    target.tvTip = null;
    target.tvDescription = null;
  }
}
