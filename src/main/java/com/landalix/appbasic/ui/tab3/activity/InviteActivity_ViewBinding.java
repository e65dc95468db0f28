/*
 * Binds the fourteen annotated view fields of InviteActivity, and routes clicks on the back icon,
 * rules button, copy text and exchange text to the single onViewClicked method; unbind undoes all
 * of this. The one-argument constructor uses the activity window's decor view as the search root.
 * Every lookup is required, so a layout missing any of these ids fails during binding, with the
 * field named in the error message.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View viewIvBack;

  private View viewLlRulesBtn;

  private View viewTvCopy;

  private View viewTvExchange;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    // Each clickable view is found once, cast to its field type, stored and then given a listener.
    // castView fails if the view's class does not match the field type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Each listener passes the clicked view on, so onViewClicked can tell the four apart by id.
    // Debouncing ignores rapid repeat taps, so a double tap on copy copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRulesBtn, "field 'llRulesBtn' and method 'onViewClicked'");
    target.llRulesBtn = Utils.castView(view, R.id.llRulesBtn, "field 'llRulesBtn'", LinearLayout.class);
    viewLlRulesBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable are found and cast in a single step.
    target.ivTopBanner = Utils.findRequiredViewAsType(source, R.id.ivTopBanner, "field 'ivTopBanner'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvInviteLink = Utils.findRequiredViewAsType(source, R.id.tvInviteLink, "field 'tvInviteLink'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    viewTvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalDays = Utils.findRequiredViewAsType(source, R.id.tvTotalDays, "field 'tvTotalDays'", TextView.class);
    target.tvRemainingDays = Utils.findRequiredViewAsType(source, R.id.tvRemainingDays, "field 'tvRemainingDays'", TextView.class);
    target.tvSuccessCount = Utils.findRequiredViewAsType(source, R.id.tvSuccessCount, "field 'tvSuccessCount'", TextView.class);
    target.tvPendingCount = Utils.findRequiredViewAsType(source, R.id.tvPendingCount, "field 'tvPendingCount'", TextView.class);
    target.rvInviteRecords = Utils.findRequiredViewAsType(source, R.id.rvInviteRecords, "field 'rvInviteRecords'", RecyclerView.class);
    target.tvEmptyState = Utils.findRequiredViewAsType(source, R.id.tvEmptyState, "field 'tvEmptyState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // Because target is cleared first, a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field and detaching all four listeners stops the views and the activity from
    // keeping references to each other.
    target.ivHeaderBg = null;
    target.ivBack = null;
    target.llRulesBtn = null;
    target.ivTopBanner = null;
    target.tvNickname = null;
    target.tvInviteLink = null;
    target.tvCopy = null;
    target.tvExchange = null;
    target.tvTotalDays = null;
    target.tvRemainingDays = null;
    target.tvSuccessCount = null;
    target.tvPendingCount = null;
    target.rvInviteRecords = null;
    target.tvEmptyState = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlRulesBtn.setOnClickListener(null);
    viewLlRulesBtn = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvExchange.setOnClickListener(null);
    viewTvExchange = null;
  }
}
