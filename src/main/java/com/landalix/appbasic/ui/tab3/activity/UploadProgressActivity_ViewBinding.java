/*
 * Binds the upload-progress screen's header, title, app icon, app name, progress bar and text
 * views from a root view into the activity's fields. It also routes taps on the back icon to
 * onViewClicked, and unbind undoes all of this. The one-argument constructor uses the window's
 * decor view as the root, so it only works once the activity's content view exists. Each lookup is
 * required, so a missing id throws while binding instead of leaving a field null.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class UploadProgressActivity_ViewBinding implements Unbinder {
  private UploadProgressActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields have been cleared.
   */
  private View ivBackView;

  public UploadProgressActivity_ViewBinding(UploadProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadProgressActivity_ViewBinding(final UploadProgressActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so
    // onViewClicked is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.ivAppIcon, "field 'ivAppIcon'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.tvUploadTip = Utils.findRequiredViewAsType(source, R.id.tvUploadTip, "field 'tvUploadTip'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadProgressActivity target = this.target;
    // Nulling this.target before the fields makes a second unbind fail here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivAppIcon = null;
    target.tvAppName = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.tvUploadTip = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
