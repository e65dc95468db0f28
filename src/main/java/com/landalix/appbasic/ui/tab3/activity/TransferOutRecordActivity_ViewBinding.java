/*
 * Binds TransferOutRecordActivity's seven view fields by resource id within a root view. Back and
 * right icon clicks are forwarded to onViewClicked through debouncing listeners. The two clickable
 * views are kept so that unbind can detach their listeners and clear every field. Unbind may run
 * once only.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class TransferOutRecordActivity_ViewBinding implements Unbinder {
  private TransferOutRecordActivity target;

  /**
   * Holds the back icon so unbind can remove its click listener.
   */
  private View view14d8;

  /**
   * Holds the right icon so unbind can remove its click listener.
   */
  private View view14e5;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set when this
   * runs.
   */
  public TransferOutRecordActivity_ViewBinding(TransferOutRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferOutRecordActivity_ViewBinding(final TransferOutRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing from the layout or has an
    // incompatible type.
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view14d8 = view;
    // The debouncing listener drops extra clicks that arrive before the first one is handled, so a
    // double tap does not finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view14e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tvEmptyText, "field 'tvEmptyText'", TextView.class);
  }

  /**
   * A second call throws, because target is cleared at its first call. After unbinding, the
   * activity's bound fields are all null.
   */
  @Override
  public void unbind() {
    TransferOutRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.ivBack = null;
    target.ivRight = null;
    target.etSearch = null;
    target.rvData = null;
    target.llEmpty = null;
    target.tvEmptyText = null;

    // Removing the listeners stops the views from calling the activity once it is unbound.
    view14d8.setOnClickListener(null);
    view14d8 = null;
    view14e5.setOnClickListener(null);
    view14e5 = null;
  }
}
