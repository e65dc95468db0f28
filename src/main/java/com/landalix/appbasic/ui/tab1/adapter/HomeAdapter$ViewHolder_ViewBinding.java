/*
 * Wires a HomeAdapter.ViewHolder to its item layout. The constructor finds nine views by id inside
 * the given source view and stores them in the holder's fields. unbind sets those same fields back
 * to null, so the holder no longer points at the views.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;
import com.landalix.appbasic.widget.imageview.RoundImageView;

public class HomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolder target;

  public HomeAdapter$ViewHolder_ViewBinding(HomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent from the layout or, for
    // typed calls, if the view is not of the given class. llAuthStatus is fetched untyped because
    // its field is a plain View.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", RoundImageView.class);
    target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.ivGoodsIcon, "field 'ivGoodsIcon'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.llAuthStatus = Utils.findRequiredView(source, R.id.llAuthStatus, "field 'llAuthStatus'");
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tvAuthStatus, "field 'tvAuthStatus'", TextView.class);
    target.flRebootMask = Utils.findRequiredViewAsType(source, R.id.flRebootMask, "field 'flRebootMask'", FrameLayout.class);
    target.tvRebootStatus = Utils.findRequiredViewAsType(source, R.id.tvRebootStatus, "field 'tvRebootStatus'", TextView.class);
    target.tvRebootTime = Utils.findRequiredViewAsType(source, R.id.tvRebootTime, "field 'tvRebootTime'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tvExpireTime, "field 'tvExpireTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.ViewHolder target = this.target;
    // A binding can be released only once: the first call nulls target, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivGoodsIcon = null;
    target.tvDeviceName = null;
    target.llAuthStatus = null;
    target.tvAuthStatus = null;
    target.flRebootMask = null;
    target.tvRebootStatus = null;
    target.tvRebootTime = null;
    target.tvExpireTime = null;
  }
}
