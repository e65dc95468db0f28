/*
 * Connects the secure-password layout to the activity's fields and sets up its click handling. The
 * constructor finds each required view under the source view, casts it to its field type and
 * stores it on the target. It gives the get-code, confirm and back views debouncing listeners that
 * all call onViewClicked. Those three views are also kept here so that unbind can later clear the
 * fields and detach their listeners. unbind may run only once after construction.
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

public class SecurePasswordActivity_ViewBinding implements Unbinder {
  private SecurePasswordActivity target;

  /**
   * This field holds the get-code view so unbind can remove its listener. The next two fields do
   * the same for the confirm view and the back view.
   */
  private View view2131297016;

  private View view2131297359;

  private View view2131296654;

  public SecurePasswordActivity_ViewBinding(SecurePasswordActivity target) {
    // Searching from the window's decor view means any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SecurePasswordActivity_ViewBinding(final SecurePasswordActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the lookup fails with the quoted
    // description.
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etSMSCode = Utils.findRequiredViewAsType(source, R.id.etSMSCode, "field 'etSMSCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetSMSCode, "field 'tvGetSMSCode' and method 'onViewClicked'");
    target.tvGetSMSCode = Utils.castView(view, R.id.tvGetSMSCode, "field 'tvGetSMSCode'", TextView.class);
    view2131297016 = view;
    // The debouncing listener ignores a tap that comes right after another, so quick double taps
    // don't call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.etPasswordAgain, "field 'etPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirmPassword, "field 'tvConfirmPassword' and method 'onViewClicked'");
    target.tvConfirmPassword = Utils.castView(view, R.id.tvConfirmPassword, "field 'tvConfirmPassword'", TextView.class);
    view2131297359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecurePasswordActivity target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.tvPhone = null;
    target.etSMSCode = null;
    target.tvGetSMSCode = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.tvConfirmPassword = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
  }
}
