/*
 * Wires AgreementPolicyDialog's three fields and both button clicks to its layout, and undoes that
 * in unbind. The constructor looks up each id under a root view and fails at once if a required
 * view is missing or has the wrong type. Both buttons are routed to onViewClicked, which tells
 * them apart by id. The two button views are kept so unbind can detach their listeners.
 */
package com.landalix.appbasic.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class AgreementPolicyDialog_ViewBinding implements Unbinder {
  private AgreementPolicyDialog target;

  private View view4954;

  private View view4955;

  @UiThread
  public AgreementPolicyDialog_ViewBinding(AgreementPolicyDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementPolicyDialog_ViewBinding(final AgreementPolicyDialog target, View source) {
    this.target = target;

    View view;
    target.tv_content_1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tv_content_1'", TextView.class);
    target.tv_content_2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tv_content_2'", TextView.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.agreementpolicy_no, "method 'onViewClicked'");
    view4954 = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the first one is handled,
    // so a double tap cannot dismiss the dialog and call back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreementpolicy_yes, "method 'onViewClicked'");
    view4955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementPolicyDialog target = this.target;
    // unbind may run only once; a second call throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content_1 = null;
    target.tv_content_2 = null;
    target.cb_agree = null;

    view4954.setOnClickListener(null);
    view4954 = null;
    view4955.setOnClickListener(null);
    view4955 = null;
  }
}
