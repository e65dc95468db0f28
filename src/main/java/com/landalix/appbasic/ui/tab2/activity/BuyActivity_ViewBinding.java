/*
 * Binds the views of a BuyActivity layout into the activity's fields and sends clicks on four of
 * those views to its single onViewClicked method, following ButterKnife's Unbinder contract. The
 * one-argument constructor only picks the window's decor view as the root, and the two-argument
 * constructor does the lookups. The four clicked views are kept in fields so that unbind can
 * detach their listeners. unbind then nulls every field, and it may be called only once.
 */
package com.landalix.appbasic.ui.tab2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class BuyActivity_ViewBinding implements Unbinder {
  private BuyActivity target;

  private View tvReduceView;

  private View tvAddView;

  private View tvBuyView;

  private View ivBackView;

  public BuyActivity_ViewBinding(BuyActivity target) {
    // The decor view is the search root, so the activity's content view must already be set or the
    // required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  public BuyActivity_ViewBinding(final BuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.rvVipType = Utils.findRequiredViewAsType(source, R.id.rvVipType, "field 'rvVipType'", RecyclerView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvHtml = Utils.findRequiredViewAsType(source, R.id.tvHtml, "field 'tvHtml'", TextView.class);
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rvPrice, "field 'rvPrice'", RecyclerView.class);
    // tvReduce is both a field and a click source, so the view is found once, cast for the field,
    // and kept in tvReduceView for unbind.
    view = Utils.findRequiredView(source, R.id.tvReduce, "field 'tvReduce' and method 'onViewClicked'");
    target.tvReduce = Utils.castView(view, R.id.tvReduce, "field 'tvReduce'", TextView.class);
    tvReduceView = view;
    // All four listeners call the same onViewClicked, which must tell the sources apart by the
    // view it receives; the debouncing base filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    // tvBuy and iv_back have no field, only a listener; the view is stored solely so unbind can
    // remove it.
    view = Utils.findRequiredView(source, R.id.tvBuy, "method 'onViewClicked'");
    tvBuyView = view;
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
  }

  @Override
  public void unbind() {
    BuyActivity target = this.target;
    // Clearing this.target before the fields marks the binding as spent, so a second unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivHeaderBg = null;
    target.rvVipType = null;
    target.ivImage = null;
    target.tvHtml = null;
    target.rvPrice = null;
    target.tvReduce = null;
    target.tvNum = null;
    target.tvAdd = null;
    target.tvTotal = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    tvReduceView.setOnClickListener(null);
    tvReduceView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
