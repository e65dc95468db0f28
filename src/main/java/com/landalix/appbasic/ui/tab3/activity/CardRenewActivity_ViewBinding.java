/*
 * Connects CardRenewActivity's fields to views in its layout and sends clicks on the verify
 * button, the confirm button and the back icon to onViewClicked. The constructor finds each view
 * by id, assigns the eight fields and keeps the three clickable views privately. unbind nulls the
 * fields and removes those listeners, and it may be called only once.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class CardRenewActivity_ViewBinding implements Unbinder {
  private CardRenewActivity target;

  private View view17a6;

  private View view171e;

  private View view14d8;

  public CardRenewActivity_ViewBinding(CardRenewActivity target) {
    // Searches from the window's decor view, so the content view must already be set for these
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public CardRenewActivity_ViewBinding(final CardRenewActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.etCardNo, "field 'etCardNo'", EditText.class);
    // The required lookups throw, quoting the field or method text, if the id is missing or, for
    // typed lookups, if the view has another class.
    view = Utils.findRequiredView(source, R.id.tvVerifyBtn, "field 'tvVerifyBtn' and method 'onViewClicked'");
    target.tvVerifyBtn = Utils.castView(view, R.id.tvVerifyBtn, "field 'tvVerifyBtn'", TextView.class);
    view17a6 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // dispatching, so a double tap doesn't verify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two are bound as plain View because the activity only toggles their visibility.
    target.llCardInputSection = Utils.findRequiredView(source, R.id.llCardInputSection, "field 'llCardInputSection'");
    target.llDeviceSection = Utils.findRequiredView(source, R.id.llDeviceSection, "field 'llDeviceSection'");
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    target.tvNoDevice = Utils.findRequiredViewAsType(source, R.id.tvNoDevice, "field 'tvNoDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirmRenew, "field 'tvConfirmRenew' and method 'onViewClicked'");
    target.tvConfirmRenew = Utils.castView(view, R.id.tvConfirmRenew, "field 'tvConfirmRenew'", TextView.class);
    view171e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view14d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CardRenewActivity target = this.target;
    // target doubles as the bound flag: it is nulled below, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.etCardNo = null;
    target.tvVerifyBtn = null;
    target.llCardInputSection = null;
    target.llDeviceSection = null;
    target.rvDeviceList = null;
    target.tvNoDevice = null;
    target.tvConfirmRenew = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views stop
    // referencing the activity.
    view17a6.setOnClickListener(null);
    view17a6 = null;
    view171e.setOnClickListener(null);
    view171e = null;
    view14d8.setOnClickListener(null);
    view14d8 = null;
  }
}
