/*
 * Binds ExtractRecordActivity's annotated view fields to views found under a source view, and
 * wires the back icon to onBackClick; unbind reverses this. The one-argument constructor searches
 * the activity window's decor view. Every lookup is required, so a layout missing any of these ids
 * fails at bind time, with the field named in the error message.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class ExtractRecordActivity_ViewBinding implements Unbinder {
  private ExtractRecordActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back icon.
   */
  private View viewIvBack;

  @UiThread
  public ExtractRecordActivity_ViewBinding(ExtractRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractRecordActivity_ViewBinding(final ExtractRecordActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rvRecords, "field 'rvRecords'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tvEmptyText, "field 'tvEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractRecordActivity target = this.target;
    // Because target is cleared first, a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listener lets neither side keep the other referenced.
    target.ivHeaderBg = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rvRecords = null;
    target.llEmpty = null;
    target.tvEmptyText = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
