/*
 * Binds SplashActivity's four view fields to the layout by id and forwards clicks on tv_jump to
 * onViewClicked. unbind() clears the fields, detaches that listener and throws if called a second
 * time.
 */
package com.landalix.appbasic.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.landalix.appbasic.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;
  
  private View tvJumpView;
  
  public SplashActivity_ViewBinding(SplashActivity activity) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }
  
  public SplashActivity_ViewBinding(final SplashActivity target, View rootView) {
    this.target = target;
    target.iv_image_logo = Utils.findRequiredViewAsType(rootView, R.id.iv_image_logo, "field 'iv_image_logo'", ImageView.class);
    // tv_jump is the only view here given a listener, and tvJumpView keeps it so unbind() can
    // remove that listener.
    View view = Utils.findRequiredView(rootView, R.id.tv_jump, "field 'tv_jump' and method 'onViewClicked'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    this.tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    target.iv_ad = Utils.findRequiredViewAsType(rootView, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    // Each required lookup throws IllegalStateException if the id is missing or the type differs,
    // for example if the layout's banner_guide_img is not a BGABanner.
    target.banner_guide_img = Utils.findRequiredViewAsType(rootView, R.id.banner_guide_img, "field 'banner_guide_img'", BGABanner.class);
  }
  
  @Override
  public void unbind() {
    // Nulling target first makes a repeat call reach the throw below rather than clear fields
    // again.
    SplashActivity splashActivity = this.target;
    if (splashActivity != null) {
      this.target = null;
      splashActivity.iv_image_logo = null;
      splashActivity.tv_jump = null;
      splashActivity.iv_ad = null;
      splashActivity.banner_guide_img = null;
      this.tvJumpView.setOnClickListener(null);
      this.tvJumpView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
