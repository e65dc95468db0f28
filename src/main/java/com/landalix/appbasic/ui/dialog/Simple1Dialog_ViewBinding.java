/*
 * Binds Simple1Dialog's two text rows and sends clicks on both of them to onViewClicked; unbind
 * reverses this. Each row is looked up once and serves as both the field and the click source. A
 * missing id, or a view that is not a TextView, fails at binding time.
 */
package com.landalix.appbasic.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class Simple1Dialog_ViewBinding implements Unbinder {
  private Simple1Dialog target;

  private View tv1View;

  private View tvCancelView;

  @UiThread
  public Simple1Dialog_ViewBinding(Simple1Dialog target) {
    // Looks up under the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Simple1Dialog_ViewBinding(final Simple1Dialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'onViewClicked'");
    // castView checks that the view already found is a TextView and names the field in the error
    // if it is not.
    target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener stops a quick second tap from reaching onViewClicked again.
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
    Simple1Dialog target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;
    target.tv_cancel = null;

    tv1View.setOnClickListener(null);
    tv1View = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
