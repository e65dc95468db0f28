/*
 * Connects a ChangePasswordActivity to its layout: the constructor looks up seven views by id and
 * stores them in the activity's fields. It attaches debounced click listeners to the submit text
 * and the back button, both forwarding to onViewClicked. unbind reverses this once by clearing the
 * fields and listeners, and a second call throws.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept only so unbind can detach the submit listener; the other view field holds the back
   * button, which has no field on the activity.
   */
  private View view2b54;

  private View view2800;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Without an explicit root, the window's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when an id is missing or the view has
    // another type, so layout and fields must stay in step.
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.llOldPassword = Utils.findRequiredViewAsType(source, R.id.llOldPassword, "field 'llOldPassword'", LinearLayout.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.etNewPasswordAgain, "field 'etNewPasswordAgain'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvModifyPassword, "field 'tvModifyPassword' and method 'onViewClicked'");
    target.tvModifyPassword = Utils.castView(view, R.id.tvModifyPassword, "field 'tvModifyPassword'", TextView.class);
    view2b54 = view;
    // The debouncing listener drops rapid repeat taps, which limits duplicate submits while a
    // request is starting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Clearing target first is what makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.llOldPassword = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPasswordAgain = null;
    target.tvTitle = null;
    target.tvModifyPassword = null;

    view2b54.setOnClickListener(null);
    view2b54 = null;
    view2800.setOnClickListener(null);
    view2800 = null;
  }
}
