/*
 * ButterKnife binding for MainTab2Fragment. The constructor looks up each annotated view in the
 * inflated layout and casts it into the fragment's fields. It also routes clicks on reduce, add
 * and buy to onViewClicked through debouncing listeners. unbind reverses this by nulling the
 * fields and removing the three click listeners, and it can succeed only once.
 */
package com.landalix.appbasic.ui.tab2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class MainTab2Fragment_ViewBinding implements Unbinder {
  private MainTab2Fragment target;

  /**
   * The three view fields are kept only so that unbind can remove the click listeners.
   */
  private View reduceView;

  private View addView;

  private View buyView;

  public MainTab2Fragment_ViewBinding(MainTab2Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.rvVipType = Utils.findRequiredViewAsType(source, R.id.rvVipType, "field 'rvVipType'", RecyclerView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvHtml = Utils.findRequiredViewAsType(source, R.id.tvHtml, "field 'tvHtml'", TextView.class);
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rvPrice, "field 'rvPrice'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvReduce, "field 'tvReduce' and method 'onViewClicked'");
    target.tvReduce = Utils.castView(view, R.id.tvReduce, "field 'tvReduce'", TextView.class);
    reduceView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    // tvBuy binds only the method, so buyView is the only reference to this view.
    view = Utils.findRequiredView(source, R.id.tvBuy, "method 'onViewClicked'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainTab2Fragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvVipType = null;
    target.ivImage = null;
    target.tvHtml = null;
    target.rvPrice = null;
    target.tvReduce = null;
    target.tvNum = null;
    target.tvAdd = null;
    target.tvTotal = null;

    reduceView.setOnClickListener(null);
    reduceView = null;
    addView.setOnClickListener(null);
    addView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
