/*
 * Connects DeviceSettingsFragment to its inflated layout. The constructor looks up four display
 * views and assigns them to the fragment's fields, then attaches a listener that forwards to
 * onViewClicked on six clickable views. Each clickable view is kept in a field so that unbind can
 * detach its listener and drop every reference.
 */
package com.landalix.appbasic.ui.tab1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class DeviceSettingsFragment_ViewBinding implements Unbinder {
  private DeviceSettingsFragment target;

  /**
   * These six fields each hold one clickable view found in the constructor, kept only so unbind
   * can remove its listener.
   */
  private View view1737;

  private View view1736;

  private View view1720;

  private View view1739;

  private View view1738;

  private View view1735;

  public DeviceSettingsFragment_ViewBinding(final DeviceSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or has another type,
    // so the layout and the fields must stay in step.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEditName, "method 'onViewClicked'");
    view1737 = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has run again
    // after an earlier one, across all such listeners, so a double tap within one frame reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditGroup, "method 'onViewClicked'");
    view1736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onViewClicked'");
    view1720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditRestart, "method 'onViewClicked'");
    view1739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditRecover, "method 'onViewClicked'");
    view1738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditChangePhone, "method 'onViewClicked'");
    view1735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSettingsFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later access to these fragment fields, such as in a late presenter callback,
    // finds null.
    target.ivGoods = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvID = null;

    // Listeners are removed before the views are dropped, so a view that is still held can no
    // longer call into the fragment.
    view1737.setOnClickListener(null);
    view1737 = null;
    view1736.setOnClickListener(null);
    view1736 = null;
    view1720.setOnClickListener(null);
    view1720 = null;
    view1739.setOnClickListener(null);
    view1739 = null;
    view1738.setOnClickListener(null);
    view1738 = null;
    view1735.setOnClickListener(null);
    view1735 = null;
  }
}
