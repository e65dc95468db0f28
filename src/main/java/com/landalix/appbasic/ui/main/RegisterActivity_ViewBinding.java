/*
 * Connects RegisterActivity's view fields and click handling to its inflated layout. The
 * constructor looks up each view by resource id and assigns it to the activity's field. For
 * clickable views it also installs a listener that forwards to the activity's single
 * onViewClicked(View) method. Some views only receive clicks: the back button and the agreement,
 * privacy and disclaimer links in both steps. These get no activity field and are referenced only
 * by this binder. unbind() reverses all of it and may run only once. Every lookup is mandatory, so
 * the constructor must run after the activity's content view is set.
 */
package com.landalix.appbasic.ui.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() uses a null here to detect a second call
   * and throw.
   */
  private RegisterActivity target;
  
  /**
   * Each of these View fields keeps a clickable view only so unbind() can detach its listener.
   * They are set together with the listener in the constructor and cleared together in unbind().
   */
  private View tvGetSMSCodeView;
  
  private View tvGetSMSCodeAgainView;
  
  private View ivPasswordView;
  
  private View ivPasswordConfirmView;
  
  private View tvPasswordLoginView;
  
  private View tvRegisterView;
  
  private View ivBackView;
  
  private View tvUserAgreementView;
  
  private View tvPrivacyPolicyView;
  
  private View tvDisclaimerView;
  
  private View tvUserAgreementStep2View;
  
  private View tvPrivacyPolicyStep2View;
  
  private View tvDisclaimerStep2View;
  
  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window and fail if
   * this runs before the layout has been set.
   */
  public RegisterActivity_ViewBinding(RegisterActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  public RegisterActivity_ViewBinding(final RegisterActivity target, View rootView) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has a different type. A layout missing etTel therefore stops construction here
    // rather than leaving a null field.
    target.etTel = Utils.findRequiredViewAsType(rootView, R.id.etTel, "field 'etTel'", EditText.class);
    target.etSMSCode = Utils.findRequiredViewAsType(rootView, R.id.etSMSCode, "field 'etSMSCode'", EditText.class);
    // A view that is both a field and a click target is found once as a plain View, then cast for
    // the field, stored for unbind, and given the listener. The same local variable is reused for
    // each following click target.
    View view = Utils.findRequiredView(rootView, R.id.tvGetSMSCode, "field 'tvGetSMSCode' and method 'onViewClicked'");
    target.tvGetSMSCode = Utils.castView(view, R.id.tvGetSMSCode, "field 'tvGetSMSCode'", TextView.class);
    this.tvGetSMSCodeView = view;
    // Every click target routes to the same onViewClicked, so the activity must tell sources apart
    // by the clicked view's id. The debouncing listener filters rapid repeat clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(rootView, R.id.tvGetSMSCodeAgain, "field 'tvGetSMSCodeAgain' and method 'onViewClicked'");
    target.tvGetSMSCodeAgain = Utils.castView(view, R.id.tvGetSMSCodeAgain, "field 'tvGetSMSCodeAgain'", TextView.class);
    this.tvGetSMSCodeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    target.etPassword = Utils.findRequiredViewAsType(rootView, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(rootView, R.id.etPasswordAgain, "field 'etPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(rootView, R.id.iv_password, "field 'iv_password' and method 'onViewClicked'");
    target.iv_password = Utils.castView(view, R.id.iv_password, "field 'iv_password'", ImageView.class);
    this.ivPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(rootView, R.id.iv_password_confirm, "field 'iv_password_confirm' and method 'onViewClicked'");
    target.iv_password_confirm = Utils.castView(view, R.id.iv_password_confirm, "field 'iv_password_confirm'", ImageView.class);
    this.ivPasswordConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    // The two checkboxes and the five LinearLayout containers are bound as fields only, with no
    // listener, so nothing in this binder reacts to them.
    target.cb_agree = Utils.findRequiredViewAsType(rootView, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    target.cb_agree_step2 = Utils.findRequiredViewAsType(rootView, R.id.cb_agree_step2, "field 'cb_agree_step2'", CheckBox.class);
    view = Utils.findRequiredView(rootView, R.id.tv_password_login, "field 'tv_password_login' and method 'onViewClicked'");
    target.tv_password_login = Utils.castView(view, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
    this.tvPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    target.ll_code_input = Utils.findRequiredViewAsType(rootView, R.id.ll_code_input, "field 'll_code_input'", LinearLayout.class);
    target.ll_password_input = Utils.findRequiredViewAsType(rootView, R.id.ll_password_input, "field 'll_password_input'", LinearLayout.class);
    target.ll_password_confirm_input = Utils.findRequiredViewAsType(rootView, R.id.ll_password_confirm_input, "field 'll_password_confirm_input'", LinearLayout.class);
    target.ll_agreement_step1 = Utils.findRequiredViewAsType(rootView, R.id.ll_agreement_step1, "field 'll_agreement_step1'", LinearLayout.class);
    target.ll_agreement_step2 = Utils.findRequiredViewAsType(rootView, R.id.ll_agreement_step2, "field 'll_agreement_step2'", LinearLayout.class);
    view = Utils.findRequiredView(rootView, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    this.tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    // From here on, views are bound for clicks only: the description names just the method, and no
    // activity field is assigned.
    view = Utils.findRequiredView(rootView, R.id.iv_back, "method 'onViewClicked'");
    this.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(rootView, R.id.tv_user_agreement, "method 'onViewClicked'");
    this.tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(rootView, R.id.tv_privacy_policy, "method 'onViewClicked'");
    this.tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(rootView, R.id.tv_disclaimer, "method 'onViewClicked'");
    this.tvDisclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(rootView, R.id.tv_user_agreement_step2, "method 'onViewClicked'");
    this.tvUserAgreementStep2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(rootView, R.id.tv_privacy_policy_step2, "method 'onViewClicked'");
    this.tvPrivacyPolicyStep2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(rootView, R.id.tv_disclaimer_step2, "method 'onViewClicked'");
    this.tvDisclaimerStep2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
  }
  
  @Override
  public void unbind() {
    // Copies target to a local, then nulls it before clearing anything else, so a repeat call
    // finds null and throws instead of clearing twice.
    RegisterActivity registerActivity = this.target;
    if (registerActivity != null) {
      this.target = null;
      // Clearing the activity's view fields drops its references into the view tree. Any use of
      // them after unbind sees null.
      registerActivity.etTel = null;
      registerActivity.etSMSCode = null;
      registerActivity.tvGetSMSCode = null;
      registerActivity.tvGetSMSCodeAgain = null;
      registerActivity.etPassword = null;
      registerActivity.etPasswordAgain = null;
      registerActivity.iv_password = null;
      registerActivity.iv_password_confirm = null;
      registerActivity.cb_agree = null;
      registerActivity.cb_agree_step2 = null;
      registerActivity.tv_password_login = null;
      registerActivity.ll_code_input = null;
      registerActivity.ll_password_input = null;
      registerActivity.ll_password_confirm_input = null;
      registerActivity.ll_agreement_step1 = null;
      registerActivity.ll_agreement_step2 = null;
      registerActivity.tvRegister = null;
      // Each stored click view has its listener removed before the reference is dropped, because
      // the listener captures the activity and would otherwise keep it reachable from the views.
      this.tvGetSMSCodeView.setOnClickListener(null);
      this.tvGetSMSCodeView = null;
      this.tvGetSMSCodeAgainView.setOnClickListener(null);
      this.tvGetSMSCodeAgainView = null;
      this.ivPasswordView.setOnClickListener(null);
      this.ivPasswordView = null;
      this.ivPasswordConfirmView.setOnClickListener(null);
      this.ivPasswordConfirmView = null;
      this.tvPasswordLoginView.setOnClickListener(null);
      this.tvPasswordLoginView = null;
      this.tvRegisterView.setOnClickListener(null);
      this.tvRegisterView = null;
      this.ivBackView.setOnClickListener(null);
      this.ivBackView = null;
      this.tvUserAgreementView.setOnClickListener(null);
      this.tvUserAgreementView = null;
      this.tvPrivacyPolicyView.setOnClickListener(null);
      this.tvPrivacyPolicyView = null;
      this.tvDisclaimerView.setOnClickListener(null);
      this.tvDisclaimerView = null;
      this.tvUserAgreementStep2View.setOnClickListener(null);
      this.tvUserAgreementStep2View = null;
      this.tvPrivacyPolicyStep2View.setOnClickListener(null);
      this.tvPrivacyPolicyStep2View = null;
      this.tvDisclaimerStep2View.setOnClickListener(null);
      this.tvDisclaimerStep2View = null;
      return;
    } 
    // Reached only when target is already null, for example on a second unbind() after the first
    // one succeeded.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
