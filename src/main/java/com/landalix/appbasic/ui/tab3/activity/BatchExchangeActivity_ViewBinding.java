/*
 * Binds BatchExchangeActivity's views from its layout and sends clicks on the card-renew text, the
 * back icon and the confirm button to the single onViewClicked handler. The constructor finds each
 * view by id, fills the activity's fields and keeps the three clickable views in private fields.
 * unbind later clears those fields and listeners, and it may run only once.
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

public class BatchExchangeActivity_ViewBinding implements Unbinder {
  private BatchExchangeActivity target;

  private View view1712;

  private View view14d8;

  private View view171b;

  public BatchExchangeActivity_ViewBinding(BatchExchangeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BatchExchangeActivity_ViewBinding(final BatchExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.etRedemptionCode = Utils.findRequiredViewAsType(source, R.id.etRedemptionCode, "field 'etRedemptionCode'", EditText.class);
    // findRequiredView throws when the id is absent from the layout, naming the quoted field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.tvCardRenew, "field 'tvCardRenew' and method 'onViewClicked'");
    target.tvCardRenew = Utils.castView(view, R.id.tvCardRenew, "field 'tvCardRenew'", TextView.class);
    view1712 = view;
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
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    view171b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BatchExchangeActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.etRedemptionCode = null;
    target.tvCardRenew = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
    view1712.setOnClickListener(null);
    view1712 = null;
    view14d8.setOnClickListener(null);
    view14d8 = null;
    view171b.setOnClickListener(null);
    view171b = null;
  }
}
