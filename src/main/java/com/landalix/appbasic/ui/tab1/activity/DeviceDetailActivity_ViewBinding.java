package com.landalix.appbasic.ui.tab1.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;
import com.landalix.appbasic.widget.imageview.RoundImageView;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  private DeviceDetailActivity target;

  private View viewTvCopy;

  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivEditName = Utils.findRequiredViewAsType(source, R.id.ivEditName, "field 'ivEditName'", ImageView.class);
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.ivHeaderBg, "field 'ivHeaderBg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivPreviewImage = Utils.findRequiredViewAsType(source, R.id.ivPreviewImage, "field 'ivPreviewImage'", RoundImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tvExpireTime, "field 'tvExpireTime'", TextView.class);
    target.tvEnterDevice = Utils.findRequiredViewAsType(source, R.id.tvEnterDevice, "field 'tvEnterDevice'", TextView.class);
    target.rvActions = Utils.findRequiredViewAsType(source, R.id.rvActions, "field 'rvActions'", RecyclerView.class);
    target.tvDeviceStatusText = Utils.findRequiredViewAsType(source, R.id.tvDeviceStatusText, "field 'tvDeviceStatusText'", TextView.class);
    target.flDeviceStatusMask = Utils.findRequiredViewAsType(source, R.id.flDeviceStatusMask, "field 'flDeviceStatusMask'", FrameLayout.class);
    // tvCopy has no field; only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onViewClicked'");
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivEditName = null;
    target.ivHeaderBg = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.ivPreviewImage = null;
    target.ivRefresh = null;
    target.tvDeviceId = null;
    target.tvExpireTime = null;
    target.tvEnterDevice = null;
    target.rvActions = null;
    target.tvDeviceStatusText = null;
    target.flDeviceStatusMask = null;

    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
  }
}
