/*
 * Binds ExtractCardActivity's header image, back icon, title, goods list, two input fields and
 * confirm button from a root view, and sends back and confirm clicks to onViewClicked. Both
 * clickable views are also fields, so each is found once, cast into its field and kept again for
 * listener removal. unbind clears the seven fields and both listeners and may run only once.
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

public class ExtractCardActivity_ViewBinding implements Unbinder {
  private ExtractCardActivity target;

  private View viewIvBack;

  private View viewTvConfirm;

  public ExtractCardActivity_ViewBinding(ExtractCardActivity target) {
    // Using the decor view requires the activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ExtractCardActivity_ViewBinding(final ExtractCardActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    // A missing view, or one that is not an ImageView, makes binding fail here with the field
    // named in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvGoodsName = Utils.findRequiredViewAsType(source, R.id.rvGoodsName, "field 'rvGoodsName'", RecyclerView.class);
    target.etQuantity = Utils.findRequiredViewAsType(source, R.id.etQuantity, "field 'etQuantity'", EditText.class);
    target.etSecureCode = Utils.findRequiredViewAsType(source, R.id.etSecureCode, "field 'etSecureCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    // The debouncing listener drops confirm taps that arrive before it resets, so these do not
    // reach handleConfirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExtractCardActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rvGoodsName = null;
    target.etQuantity = null;
    target.etSecureCode = null;
    target.tvConfirm = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
