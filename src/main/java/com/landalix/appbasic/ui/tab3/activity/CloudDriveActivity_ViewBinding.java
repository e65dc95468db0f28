/*
 * Binds CloudDriveActivity's ten view fields from its layout and routes back-button clicks to
 * onViewClicked. The one-argument constructor searches the activity's window decor view, and each
 * lookup throws if the id is absent or the view has another type. unbind() can run once: it nulls
 * every field, removes the back-button listener and throws on a second call.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CloudDriveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as released.
   */
  private CloudDriveActivity target;

  public CloudDriveActivity_ViewBinding(CloudDriveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudDriveActivity_ViewBinding(CloudDriveActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.tvProportion = Utils.findRequiredViewAsType(source, R.id.tvProportion, "field 'tvProportion'", TextView.class);
    target.tvStorageSize = Utils.findRequiredViewAsType(source, R.id.tvStorageSize, "field 'tvStorageSize'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // llUploadBtn is declared as a plain View, so no type check or cast is applied.
    target.llUploadBtn = Utils.findRequiredView(source, R.id.llUploadBtn, "field 'llUploadBtn'");
    target.tvTabAll = Utils.findRequiredViewAsType(source, R.id.tvTabAll, "field 'tvTabAll'", TextView.class);
    target.tvTabApp = Utils.findRequiredViewAsType(source, R.id.tvTabApp, "field 'tvTabApp'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    // The back button has no activity field; only its listener is wired, and the view reference is
    // kept for unbind().
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debounce ignores further clicks on debounced views until its posted re-enable task runs,
    // so a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CloudDriveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.tvProportion = null;
    target.tvStorageSize = null;
    target.progressBar = null;
    target.llUploadBtn = null;
    target.tvTabAll = null;
    target.tvTabApp = null;
    target.ivDelete = null;
    target.smartRefreshLayout = null;
    target.rvData = null;

    // The listener is detached through the saved view because the activity has no field holding
    // it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }

  private View ivBackView;
}
