/*
 * Binds LoginActivity's views by id from a root view and fails with a message naming the field or
 * method when a required view is missing or of the wrong type. Clicks on seven views are routed to
 * onViewClicked through debouncing listeners. Each clicked view is kept so unbind can detach its
 * listener; unbind clears the target's view fields and those listeners, works once, and throws
 * IllegalStateException on a second call.
 */
package com.landalix.appbasic.ui.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewIvPassword;

  private View viewUserAgreement;

  private View viewPrivacyPolicy;

  private View viewDisclaimer;

  private View viewRegister;

  private View viewForgotPassword;

  private View viewLogin;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binding against the decor view searches the whole window, including the content layout, for
    // every id.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // iv_password is both a bound field and a click target, so it is found once, cast to
    // ImageView, and also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_password, "field 'iv_password' and method 'onViewClicked'");
    target.iv_password = Utils.castView(view, R.id.iv_password, "field 'iv_password'", ImageView.class);
    viewIvPassword = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so one quick double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disclaimer, "method 'onViewClicked'");
    viewDisclaimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onViewClicked'");
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The target is nulled before anything else, so a repeated unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_tel = null;
    target.et_password = null;
    target.iv_password = null;
    target.cb_agree = null;

    // Removing the anonymous listeners drops their reference to the activity, so the views no
    // longer keep it reachable.
    viewIvPassword.setOnClickListener(null);
    viewIvPassword = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewDisclaimer.setOnClickListener(null);
    viewDisclaimer = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
