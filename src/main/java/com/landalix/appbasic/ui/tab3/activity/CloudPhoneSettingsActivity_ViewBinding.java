/*
 * Binds CloudPhoneSettingsActivity's four view fields and its back-icon click from a root view,
 * and undoes both in unbind. The one-argument constructor uses the window's decor view as root, so
 * the activity's layout must already be set; a required view that is missing or of the wrong type
 * makes binding fail. The back icon is not a field of the activity and is kept in viewIvBack only
 * so unbind can remove its listener.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class CloudPhoneSettingsActivity_ViewBinding implements Unbinder {
  private CloudPhoneSettingsActivity target;

  private View viewIvBack;

  public CloudPhoneSettingsActivity_ViewBinding(CloudPhoneSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudPhoneSettingsActivity_ViewBinding(final CloudPhoneSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.seekBarVolume = Utils.findRequiredViewAsType(source, R.id.seekBarVolume, "field 'seekBarVolume'", SeekBar.class);
    target.tvVolumePercent = Utils.findRequiredViewAsType(source, R.id.tvVolumePercent, "field 'tvVolumePercent'", TextView.class);
    target.switchFullScreen = Utils.findRequiredViewAsType(source, R.id.switchFullScreen, "field 'switchFullScreen'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener drops repeat clicks that arrive before it resets, then forwards to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CloudPhoneSettingsActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.seekBarVolume = null;
    target.tvVolumePercent = null;
    target.switchFullScreen = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
