/*
 * Connects HomeFragment to its layout. The constructor assigns fourteen view fields and wires five
 * clickable views to onViewClicked. Three of these (ivClearSearchEt, llGroupSelector, ivMenu) are
 * also fragment fields, while stExperience and ivRefresh only get listeners. unbind clears the
 * target, nulls every field, removes each listener and throws if it is run twice.
 */
package com.landalix.appbasic.ui.tab1;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These five fields each keep one clickable view so that unbind can detach its listener later.
   */
  private View view14aa;

  private View view151c;

  private View view14be;

  private View view16a4;

  private View view14c8;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // When a view is both a field and a click target, it is looked up once and then shared by the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.ivClearSearchEt, "field 'ivClearSearchEt' and method 'onViewClicked'");
    // castView checks the type and throws, naming the field, if the view is not an ImageView.
    target.ivClearSearchEt = Utils.castView(view, R.id.ivClearSearchEt, "field 'ivClearSearchEt'", ImageView.class);
    view14aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGroupSelector, "field 'llGroupSelector' and method 'onViewClicked'");
    target.llGroupSelector = Utils.castView(view, R.id.llGroupSelector, "field 'llGroupSelector'", LinearLayout.class);
    view151c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    target.tvGroupCount = Utils.findRequiredViewAsType(source, R.id.tvGroupCount, "field 'tvGroupCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    view14be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These display-only views need only a type match; a missing id or the wrong type makes
    // binding throw.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", LinearLayout.class);
    target.llHaveData = Utils.findRequiredViewAsType(source, R.id.llHaveData, "field 'llHaveData'", LinearLayout.class);
    target.rlLoadingMask = Utils.findRequiredViewAsType(source, R.id.rlLoadingMask, "field 'rlLoadingMask'", RelativeLayout.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    // stExperience has no fragment field, so view16a4 is the only reference to it.
    view = Utils.findRequiredView(source, R.id.stExperience, "method 'onViewClicked'");
    view16a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivRefresh is handled the same way: view14c8 is its only reference, and it exists for the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivRefresh, "method 'onViewClicked'");
    view14c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above rather
    // than partway through.
    this.target = null;

    // The fragment's view fields are nulled so that it no longer holds the view tree after
    // unbinding.
    target.rlToolbar = null;
    target.llSearch = null;
    target.etSearch = null;
    target.ivClearSearchEt = null;
    target.llGroupSelector = null;
    target.tvGroupName = null;
    target.tvGroupCount = null;
    target.ivMenu = null;
    target.rlEmpty = null;
    target.llHaveData = null;
    target.rlLoadingMask = null;
    target.tagFlowLayout = null;
    target.smartRefreshLayout = null;
    target.rvData = null;

    // Each listener is removed before its view reference is dropped, so no retained view can still
    // reach onViewClicked.
    view14aa.setOnClickListener(null);
    view14aa = null;
    view151c.setOnClickListener(null);
    view151c = null;
    view14be.setOnClickListener(null);
    view14be = null;
    view16a4.setOnClickListener(null);
    view16a4 = null;
    view14c8.setOnClickListener(null);
    view14c8 = null;
  }
}
