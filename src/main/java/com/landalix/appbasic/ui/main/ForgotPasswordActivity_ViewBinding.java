/*
 * Connects the layout's views to the activity's bound fields and sends clicks from six views to
 * onViewClicked, then undoes all of it in unbind. The two-argument constructor looks up each id
 * under source, casts it to its field's type, and keeps each clickable view in its own field so
 * unbind can later remove the listener. Clicks go through a debouncing listener, so rapid repeated
 * taps are collapsed.
 */
package com.landalix.appbasic.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View view1746;

  private View view14d8;

  private View view1747;

  private View view14df;

  private View view14e0;

  private View view1779;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // The one-argument form searches the whole window by using the decor view as source.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or has the
    // wrong type, so a layout that drops any of these ids breaks at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.etTel, "field 'etTel'", EditText.class);
    target.etSMSCode = Utils.findRequiredViewAsType(source, R.id.etSMSCode, "field 'etSMSCode'", EditText.class);
    // Clickable views are first found untyped, so the same View can be cast into the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.tvGetSMSCode, "field 'tvGetSMSCode' and method 'onViewClicked'");
    target.tvGetSMSCode = Utils.castView(view, R.id.tvGetSMSCode, "field 'tvGetSMSCode'", TextView.class);
    // Kept so unbind can later remove this listener.
    view1746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetSMSCodeAgain, "field 'tvGetSMSCodeAgain' and method 'onViewClicked'");
    target.tvGetSMSCodeAgain = Utils.castView(view, R.id.tvGetSMSCodeAgain, "field 'tvGetSMSCodeAgain'", TextView.class);
    view1747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.etPasswordAgain, "field 'etPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password, "field 'iv_password' and method 'onViewClicked'");
    target.iv_password = Utils.castView(view, R.id.iv_password, "field 'iv_password'", ImageView.class);
    view14df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_confirm, "field 'iv_password_confirm' and method 'onViewClicked'");
    target.iv_password_confirm = Utils.castView(view, R.id.iv_password_confirm, "field 'iv_password_confirm'", ImageView.class);
    view14e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_code_input = Utils.findRequiredViewAsType(source, R.id.ll_code_input, "field 'll_code_input'", LinearLayout.class);
    target.ll_password_input = Utils.findRequiredViewAsType(source, R.id.ll_password_input, "field 'll_password_input'", LinearLayout.class);
    target.ll_password_confirm_input = Utils.findRequiredViewAsType(source, R.id.ll_password_confirm_input, "field 'll_password_confirm_input'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvReset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tvReset, "field 'tvReset'", TextView.class);
    view1779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field in the activity, so only its listener and the saved reference are set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view14d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // target is cleared before anything else, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer holds views after unbinding.
    target.toolbar = null;
    target.etTel = null;
    target.etSMSCode = null;
    target.tvGetSMSCode = null;
    target.tvGetSMSCodeAgain = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.iv_password = null;
    target.iv_password_confirm = null;
    target.ll_code_input = null;
    target.ll_password_input = null;
    target.ll_password_confirm_input = null;
    target.tvReset = null;

    // Removes the listeners from the saved views, which would otherwise still call onViewClicked
    // on the activity.
    view1746.setOnClickListener(null);
    view1746 = null;
    view1747.setOnClickListener(null);
    view1747 = null;
    view14df.setOnClickListener(null);
    view14df = null;
    view14e0.setOnClickListener(null);
    view14e0 = null;
    view1779.setOnClickListener(null);
    view1779 = null;
    view14d8.setOnClickListener(null);
    view14d8 = null;
  }
}
