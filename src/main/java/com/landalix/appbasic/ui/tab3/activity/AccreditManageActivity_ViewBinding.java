/*
 * Connects AccreditManageActivity's annotated fields and its click handler to views found under a
 * root view, and undoes that in unbind. The constructor fills seven fields by id and attaches
 * debouncing click listeners to five views, all routed to onViewClicked. It keeps each clicked
 * view so that unbind can detach its listener. unbind may run only once, since a second call
 * throws.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class AccreditManageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the bindings as already released.
   */
  private AccreditManageActivity target;

  private View ivRightView;

  private View tvAuthRuleView;

  /**
   * Held only for detaching in unbind: iv_back, llSelectPhone and tvConfirm have no field on the
   * activity, so these references are the only ones kept.
   */
  private View ivBackView;

  private View llSelectPhoneView;

  private View tvConfirmView;

  public AccreditManageActivity_ViewBinding(AccreditManageActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AccreditManageActivity_ViewBinding(final AccreditManageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.tvSelectPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvSelectPhoneNum, "field 'tvSelectPhoneNum'", TextView.class);
    target.etAccreditAccount = Utils.findRequiredViewAsType(source, R.id.etAccreditAccount, "field 'etAccreditAccount'", EditText.class);
    target.etAccreditTime = Utils.findRequiredViewAsType(source, R.id.etAccreditTime, "field 'etAccreditTime'", EditText.class);
    target.etSecureCode = Utils.findRequiredViewAsType(source, R.id.etSecureCode, "field 'etSecureCode'", EditText.class);
    // iv_right and tvAuthRule are both a field and a click target, so one lookup is cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener drops repeated taps until the main thread re-enables it, so a quick
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAuthRule, "field 'tvAuthRule' and method 'onViewClicked'");
    target.tvAuthRule = Utils.castView(view, R.id.tvAuthRule, "field 'tvAuthRule'", TextView.class);
    tvAuthRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectPhone, "method 'onViewClicked'");
    llSelectPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccreditManageActivity target = this.target;
    // target is copied to a local before being nulled so its fields can still be cleared; a second
    // unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.tvSelectPhoneNum = null;
    target.etAccreditAccount = null;
    target.etAccreditTime = null;
    target.etSecureCode = null;
    target.ivRight = null;
    target.tvAuthRule = null;

    // Removing the listeners leaves the views with no reference back to the activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvAuthRuleView.setOnClickListener(null);
    tvAuthRuleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSelectPhoneView.setOnClickListener(null);
    llSelectPhoneView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
