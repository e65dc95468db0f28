/*
 * ButterKnife binding for RenewActivity. It finds the header image, two lists, the device and
 * package sections, and the price and count labels under a root view, and assigns them to the
 * activity. It also routes device-select, renew and back taps to onViewClicked. unbind clears
 * every assigned field, detaches the three listeners, and throws if called twice.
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

public class RenewActivity_ViewBinding implements Unbinder {
  private RenewActivity target;

  private View llDeviceSelectBtnView;

  private View tvRenewBtnView;

  private View ivBackView;

  public RenewActivity_ViewBinding(RenewActivity target) {
    // The single-argument form searches the activity's decor view, so every id below must exist
    // somewhere in the window's layout.
    this(target, target.getWindow().getDecorView());
  }

  public RenewActivity_ViewBinding(final RenewActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.rvGoodsTags = Utils.findRequiredViewAsType(source, R.id.rvGoodsTags, "field 'rvGoodsTags'", RecyclerView.class);
    target.llDeviceSection = Utils.findRequiredViewAsType(source, R.id.llDeviceSection, "field 'llDeviceSection'", LinearLayout.class);
    target.tvDeviceSelectText = Utils.findRequiredViewAsType(source, R.id.tvDeviceSelectText, "field 'tvDeviceSelectText'", TextView.class);
    // Device select is both a field and a click target, so one lookup serves both, and the raw
    // view is also kept so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.llDeviceSelectBtn, "field 'llDeviceSelectBtn' and method 'onViewClicked'");
    target.llDeviceSelectBtn = Utils.castView(view, R.id.llDeviceSelectBtn, "field 'llDeviceSelectBtn'", LinearLayout.class);
    llDeviceSelectBtnView = view;
    // Each listener is a debouncing wrapper that forwards the tapped view, which lets
    // onViewClicked tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llPackageSection = Utils.findRequiredViewAsType(source, R.id.llPackageSection, "field 'llPackageSection'", LinearLayout.class);
    target.rvPackageList = Utils.findRequiredViewAsType(source, R.id.rvPackageList, "field 'rvPackageList'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    // Renew follows the same pattern: one lookup gives the typed field, the stored view and the
    // click target.
    view = Utils.findRequiredView(source, R.id.tvRenewBtn, "field 'tvRenewBtn' and method 'onViewClicked'");
    target.tvRenewBtn = Utils.castView(view, R.id.tvRenewBtn, "field 'tvRenewBtn'", TextView.class);
    tvRenewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Back is bound only for clicks and gets no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RenewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the exception above.
    this.target = null;

    target.ivHeaderBg = null;
    target.rvGoodsTags = null;
    target.llDeviceSection = null;
    target.tvDeviceSelectText = null;
    target.llDeviceSelectBtn = null;
    target.llPackageSection = null;
    target.rvPackageList = null;
    target.tvTotalPrice = null;
    target.tvTotalCount = null;
    target.tvRenewBtn = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous click
    // handlers.
    llDeviceSelectBtnView.setOnClickListener(null);
    llDeviceSelectBtnView = null;
    tvRenewBtnView.setOnClickListener(null);
    tvRenewBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
