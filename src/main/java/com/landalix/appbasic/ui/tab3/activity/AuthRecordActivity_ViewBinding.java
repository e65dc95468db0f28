/*
 * Connects AuthRecordActivity's bound fields and its onViewClicked handler to the views of a
 * layout, and undoes that on unbind. The constructor looks up each view by id under the source
 * view, failing if a required view is missing or has the wrong type. Clicks on iv_back and
 * iv_right go through debouncing listeners to onViewClicked. The two clickable views are kept in
 * fields so unbind can detach their listeners; unbind then nulls every bound field and may run
 * only once.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class AuthRecordActivity_ViewBinding implements Unbinder {
  private AuthRecordActivity target;

  private View view14d8;

  private View view14e5;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set.
   */
  public AuthRecordActivity_ViewBinding(AuthRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthRecordActivity_ViewBinding(final AuthRecordActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    // The description string is what the failure message shows if this id is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view14d8 = view;
    // Filters out rapid repeat clicks before calling doClick, so a double tap on back or on the
    // menu acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view14e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tabAuthorizing = Utils.findRequiredViewAsType(source, R.id.tabAuthorizing, "field 'tabAuthorizing'", RelativeLayout.class);
    target.tabReturned = Utils.findRequiredViewAsType(source, R.id.tabReturned, "field 'tabReturned'", RelativeLayout.class);
    target.tvAuthorizing = Utils.findRequiredViewAsType(source, R.id.tvAuthorizing, "field 'tvAuthorizing'", TextView.class);
    target.tvReturned = Utils.findRequiredViewAsType(source, R.id.tvReturned, "field 'tvReturned'", TextView.class);
    target.viewAuthorizingIndicator = Utils.findRequiredView(source, R.id.viewAuthorizingIndicator, "field 'viewAuthorizingIndicator'");
    target.viewReturnedIndicator = Utils.findRequiredView(source, R.id.viewReturnedIndicator, "field 'viewReturnedIndicator'");
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tvEmptyText, "field 'tvEmptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthRecordActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.ivBack = null;
    target.ivRight = null;
    target.etSearch = null;
    target.tabAuthorizing = null;
    target.tabReturned = null;
    target.tvAuthorizing = null;
    target.tvReturned = null;
    target.viewAuthorizingIndicator = null;
    target.viewReturnedIndicator = null;
    target.rvData = null;
    target.llEmpty = null;
    target.tvEmptyText = null;

    // Detaching the listeners drops their references to the activity held by the views.
    view14d8.setOnClickListener(null);
    view14d8 = null;
    view14e5.setOnClickListener(null);
    view14e5 = null;
  }
}
