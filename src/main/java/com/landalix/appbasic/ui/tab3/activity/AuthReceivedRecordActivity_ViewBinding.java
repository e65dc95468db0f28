/*
 * Binds AuthReceivedRecordActivity's header, back, right, search, list and empty-state views from
 * a root, and sends back and right-icon clicks to onViewClicked. The one-argument constructor
 * takes the window's decor view as root. unbind nulls the fields and detaches both listeners, and
 * it may run only once.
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

public class AuthReceivedRecordActivity_ViewBinding implements Unbinder {
  private AuthReceivedRecordActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View view2131299066;

  private View view2131299078;

  public AuthReceivedRecordActivity_ViewBinding(AuthReceivedRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthReceivedRecordActivity_ViewBinding(final AuthReceivedRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is missing or the view
    // has a different type.
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131299066 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131299078 = view;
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

  @Override
  public void unbind() {
    AuthReceivedRecordActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.ivBack = null;
    target.ivRight = null;
    target.etSearch = null;
    target.rvData = null;
    target.llEmpty = null;
    target.tvEmptyText = null;

    // Detaching the listeners keeps later clicks from reaching an activity whose fields are
    // cleared.
    view2131299066.setOnClickListener(null);
    view2131299066 = null;
    view2131299078.setOnClickListener(null);
    view2131299078 = null;
  }
}
