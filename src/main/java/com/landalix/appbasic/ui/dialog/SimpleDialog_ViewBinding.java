/*
 * Binds the five SimpleDialog fields and forwards both button clicks to onViewClicked; unbind
 * clears them. tv_hint, tv_content and view_line are looked up only as fields. tv_left and
 * tv_right serve as both field and click source, and are kept so their listeners can be removed
 * later.
 */
package com.landalix.appbasic.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class SimpleDialog_ViewBinding implements Unbinder {
  private SimpleDialog target;

  private View leftView;

  private View rightView;

  @UiThread
  public SimpleDialog_ViewBinding(SimpleDialog target) {
    // Uses the window's decor view as the root, so this needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleDialog_ViewBinding(final SimpleDialog target, View source) {
    this.target = target;

    View view;
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // view_line is fetched without a type check, so any kind of View under that id is accepted.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onViewClicked'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    leftView = view;
    // Debouncing stops a fast double tap on either button from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleDialog target = this.target;
    // Clearing target first makes any second unbind call throw here, before any field or listener
    // is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hint = null;
    target.tv_content = null;
    target.view_line = null;
    target.tv_left = null;
    target.tv_right = null;

    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
