/*
 * Connects a phone-selection activity to its layout: it finds six required views by resource id,
 * stores each in a field of the activity, and routes taps on the back and confirm views to the
 * activity's single onViewClicked handler. The lookup root is either the activity's window decor
 * view or a view the caller supplies. unbind undoes this by nulling the fields and detaching both
 * listeners, and it may run only once per binding.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;
import com.landalix.appbasic.widget.recyclerview.HAutoScrollRecyclerView;

public class SelectPhoneActivity_ViewBinding implements Unbinder {
  private SelectPhoneActivity target;

  private View viewBack;

  private View viewConfirm;

  public SelectPhoneActivity_ViewBinding(SelectPhoneActivity target) {
    // The decor view is searched, so the activity's content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPhoneActivity_ViewBinding(final SelectPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, and the quoted text names the field in that error.
    target.hAutoScrollRecylerView = Utils.findRequiredViewAsType(source, R.id.hAutoScrollRecylerView, "field 'hAutoScrollRecylerView'", HAutoScrollRecyclerView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.llSelectAll, "field 'llSelectAll'", LinearLayout.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.ivSelectAll, "field 'ivSelectAll'", ImageView.class);
    target.tvSelectAllLabel = Utils.findRequiredViewAsType(source, R.id.tvSelectAllLabel, "field 'tvSelectAllLabel'", TextView.class);
    target.tvTipMessage = Utils.findRequiredViewAsType(source, R.id.tv_tip_message, "field 'tvTipMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept only so unbind can later remove this view's listener.
    viewBack = view;
    // The debouncing listener ignores extra clicks that arrive in quick succession, so fast
    // repeated taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Back and confirm share one handler, so onViewClicked must tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPhoneActivity target = this.target;
    // A second unbind call reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails the check above even if
    // this call stops partway.
    this.target = null;

    target.hAutoScrollRecylerView = null;
    target.rvData = null;
    target.llSelectAll = null;
    target.ivSelectAll = null;
    target.tvSelectAllLabel = null;
    target.tvTipMessage = null;

    // Removing the listeners drops their captured reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
