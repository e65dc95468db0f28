/*
 * Finds the row's pod-id, start-time, end-time and user text views inside the given item view and
 * assigns them to the holder's fields. It throws at bind time if any of these ids is missing from
 * the layout. There is no one-argument constructor, so the caller must always pass the row view as
 * source.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class AccreditRecord1FAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccreditRecord1FAdapter.ViewHolder target;

  public AccreditRecord1FAdapter$ViewHolder_ViewBinding(AccreditRecord1FAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCloudPhoneId = Utils.findRequiredViewAsType(source, R.id.tvCloudPhoneId, "field 'tvCloudPhoneId'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
  }

  @Override
  public void unbind() {
    AccreditRecord1FAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; any later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCloudPhoneId = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvUser = null;
  }
}
