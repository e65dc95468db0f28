/*
 * Binds TransferDeviceActivity's views and clicks. The constructor looks up every bound view under
 * the source view, throwing if one is missing or has the wrong type, stores the views in the
 * activity's fields and routes clicks on five views to onViewClicked. The clickable views are also
 * kept here so unbind can detach their listeners and release the activity's fields; unbind may run
 * only once.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class TransferDeviceActivity_ViewBinding implements Unbinder {
  private TransferDeviceActivity target;

  private View viewIvRight;

  private View viewTvTransferRule;

  private View viewIvBack;

  private View viewLlSelectPhone;

  private View viewTvConfirm;

  @UiThread
  public TransferDeviceActivity_ViewBinding(TransferDeviceActivity target) {
    // Without a given root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferDeviceActivity_ViewBinding(final TransferDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.tvSelectPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvSelectPhoneNum, "field 'tvSelectPhoneNum'", TextView.class);
    target.etTransferAccount = Utils.findRequiredViewAsType(source, R.id.etTransferAccount, "field 'etTransferAccount'", EditText.class);
    target.etSecureCode = Utils.findRequiredViewAsType(source, R.id.etSecureCode, "field 'etSecureCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // across all such listeners, so a fast double tap does not, for example, open two confirmation
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTransferRule, "field 'tvTransferRule' and method 'onViewClicked'");
    target.tvTransferRule = Utils.castView(view, R.id.tvTransferRule, "field 'tvTransferRule'", TextView.class);
    viewTvTransferRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back, the selection row and confirm are looked up only for their clicks, since the activity
    // has no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectPhone, "method 'onViewClicked'");
    viewLlSelectPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferDeviceActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.tvSelectPhoneNum = null;
    target.etTransferAccount = null;
    target.etSecureCode = null;
    target.ivRight = null;
    target.tvTransferRule = null;

    // Removing the listeners stops these views from holding this binding and, through it, the
    // activity.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvTransferRule.setOnClickListener(null);
    viewTvTransferRule = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlSelectPhone.setOnClickListener(null);
    viewLlSelectPhone = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
