/*
 * Fills a notice row holder with its icon, title, time, content and badge views, which are found
 * in the row view, and clears them again on unbind. Unbind may run only once.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class NoticeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeListAdapter.ViewHolder target;

  public NoticeListAdapter$ViewHolder_ViewBinding(NoticeListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, so the row layout must keep all five ids.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.vNoticeBadge = Utils.findRequiredView(source, R.id.vNoticeBadge, "field 'vNoticeBadge'");
  }

  @Override
  public void unbind() {
    // Taking and nulling target first makes a repeated unbind throw rather than clear the fields
    // twice.
    NoticeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.vNoticeBadge = null;
  }
}
