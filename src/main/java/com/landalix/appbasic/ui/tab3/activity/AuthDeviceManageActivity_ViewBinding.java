/*
 * Binds AuthDeviceManageActivity's view fields to views found under a root, and routes clicks on
 * the select-all, cancel-auth and back views to onViewClicked. The one-argument constructor uses
 * the window's decor view as that root. unbind clears every field and listener, and works only
 * once per instance because it nulls target before anything else.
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

public class AuthDeviceManageActivity_ViewBinding implements Unbinder {
  private AuthDeviceManageActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners; the back view exists
   * only in this reference, with no field on the activity.
   */
  private View view2131299066;

  private View view2131299109;

  private View view2131299068;

  public AuthDeviceManageActivity_ViewBinding(AuthDeviceManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthDeviceManageActivity_ViewBinding(final AuthDeviceManageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is absent from the
    // layout or the view has the wrong type.
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    target.llActionSection = Utils.findRequiredViewAsType(source, R.id.ll_action_section, "field 'llActionSection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    view2131299109 = view;
    // The debouncing listener drops rapid repeat clicks before handing the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_auth, "field 'tvCancelAuth' and method 'onViewClicked'");
    target.tvCancelAuth = Utils.castView(view, R.id.tv_cancel_auth, "field 'tvCancelAuth'", TextView.class);
    view2131299068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back is bound only for its click, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131299066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthDeviceManageActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.rvDevices = null;
    target.llEmpty = null;
    target.tvEmptyText = null;
    target.llActionSection = null;
    target.tvSelectAll = null;
    target.tvSelectedCount = null;
    target.tvCancelAuth = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    view2131299109.setOnClickListener(null);
    view2131299109 = null;
    view2131299068.setOnClickListener(null);
    view2131299068 = null;
    view2131299066.setOnClickListener(null);
    view2131299066 = null;
  }
}
