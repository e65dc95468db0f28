/*
 * Binds a CloudViewActivity's layout with ButterKnife. Seven views, including an HWLayout and a
 * MySurfaceViewRender, are looked up by id into the activity's fields. Six clickable views get
 * debounced listeners that all forward to onViewClicked. The click views are also kept in this
 * object's fields so that unbind, which may be called only once, can clear both the activity's
 * references and the listeners.
 */
package com.landalix.appbasic.ui.tab1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;
import com.landalix.appbasic.widget.HWLayout;
import com.zallazo.business.webrtcsdk.view.MySurfaceViewRender;

public class CloudViewActivity_ViewBinding implements Unbinder {
  private CloudViewActivity target;

  private View viewIvBack;

  private View viewIvGame;

  private View viewTvExitCloudPhone;

  private View viewTvCloudBack;

  private View viewTvCloudHome;

  private View viewTvCloudTaskbar;

  /**
   * Uses the window's decor view as the search root, which requires setContentView to have run
   * first.
   */
  public CloudViewActivity_ViewBinding(CloudViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudViewActivity_ViewBinding(final CloudViewActivity target, View source) {
    this.target = target;

    // A missing id or a view of a different class throws IllegalStateException, and its message
    // quotes the field name given here.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", HWLayout.class);
    target.llBottomButtons = Utils.findRequiredViewAsType(source, R.id.llBottomButtons, "field 'llBottomButtons'", LinearLayout.class);
    target.mySurfaceViewRender = Utils.findRequiredViewAsType(source, R.id.mySurfaceViewRender, "field 'mySurfaceViewRender'", MySurfaceViewRender.class);
    target.ivPlaceholder = Utils.findRequiredViewAsType(source, R.id.ivPlaceholder, "field 'ivPlaceholder'", ImageView.class);
    target.rlPlaceholderMask = Utils.findRequiredViewAsType(source, R.id.rlPlaceholderMask, "field 'rlPlaceholderMask'", RelativeLayout.class);
    target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    // The "method 'onViewClicked'" text only appears in the error thrown when iv_back is missing.
    viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which guards these handlers against double taps.
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewIvGame = Utils.findRequiredView(source, R.id.ivGame, "method 'onViewClicked'");
    viewIvGame.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvExitCloudPhone = Utils.findRequiredView(source, R.id.tvExitCloudPhone, "method 'onViewClicked'");
    viewTvExitCloudPhone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvCloudBack = Utils.findRequiredView(source, R.id.tvCloudBack, "method 'onViewClicked'");
    viewTvCloudBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvCloudHome = Utils.findRequiredView(source, R.id.tvCloudHome, "method 'onViewClicked'");
    viewTvCloudHome.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All six listeners share onViewClicked, so the activity must branch on the view id. Adding a
    // button means adding a lookup, a field and its cleanup in unbind.
    viewTvCloudTaskbar = Utils.findRequiredView(source, R.id.tvCloudTaskbar, "method 'onViewClicked'");
    viewTvCloudTaskbar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CloudViewActivity target = this.target;
    // Throws if unbind already ran, since target was then set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding the views after unbinding.
    target.ll = null;
    target.rl = null;
    target.llBottomButtons = null;
    target.mySurfaceViewRender = null;
    target.ivPlaceholder = null;
    target.rlPlaceholderMask = null;
    target.tvLoadingText = null;

    // Detaching each listener removes the view's reference to the activity that the anonymous
    // listener held.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvGame.setOnClickListener(null);
    viewIvGame = null;
    viewTvExitCloudPhone.setOnClickListener(null);
    viewTvExitCloudPhone = null;
    viewTvCloudBack.setOnClickListener(null);
    viewTvCloudBack = null;
    viewTvCloudHome.setOnClickListener(null);
    viewTvCloudHome = null;
    viewTvCloudTaskbar.setOnClickListener(null);
    viewTvCloudTaskbar = null;
  }
}
