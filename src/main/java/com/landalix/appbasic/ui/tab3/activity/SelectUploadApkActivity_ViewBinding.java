/*
 * Connects an upload-APK selection activity to its layout: it finds a header image, a list, a
 * loading text and a search field by resource id and stores them in the activity. Taps on the back
 * and upload views go through debouncing listeners to the activity's onViewClicked. unbind nulls
 * those fields, detaches both listeners, and throws if it is called a second time.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class SelectUploadApkActivity_ViewBinding implements Unbinder {
  private SelectUploadApkActivity target;

  private View viewBack;

  private View viewUpload;

  public SelectUploadApkActivity_ViewBinding(SelectUploadApkActivity target) {
    // This works only after the activity has set its content view, because the decor view is the
    // search root.
    this(target, target.getWindow().getDecorView());
  }

  public SelectUploadApkActivity_ViewBinding(final SelectUploadApkActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Any of these required lookups throws if its id is absent or the view has another type.
    target.tv_loaddingshow = Utils.findRequiredViewAsType(source, R.id.tv_loaddingshow, "field 'tv_loaddingshow'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadBtn, "method 'onViewClicked'");
    // Stored so unbind can clear this listener.
    viewUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The upload tap shares this handler with back, so the handler must branch on the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectUploadApkActivity target = this.target;
    // The null target marks a binding that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBg = null;
    target.recyclerView = null;
    target.tv_loaddingshow = null;
    target.etSearch = null;

    // Clearing the listeners stops the views from keeping the released activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;
  }
}
