/*
 * Connects an invite-record row's five text views and two LinearLayout containers to
 * InviteRecordAdapter.ViewHolder, and nulls every field on unbind. The containers are bound as
 * well as their text views because the adapter hides whole sections of the row, not just their
 * text.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class InviteRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteRecordAdapter.ViewHolder target;

  public InviteRecordAdapter$ViewHolder_ViewBinding(InviteRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tvRecordTime, "field 'tvRecordTime'", TextView.class);
    target.tvInvitedMobile = Utils.findRequiredViewAsType(source, R.id.tvInvitedMobile, "field 'tvInvitedMobile'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // Both containers must be LinearLayouts in the layout; a missing id or a view of another type
    // makes the lookup throw an IllegalStateException that names the field.
    target.llOrderTime = Utils.findRequiredViewAsType(source, R.id.llOrderTime, "field 'llOrderTime'", LinearLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.llRewardDays = Utils.findRequiredViewAsType(source, R.id.llRewardDays, "field 'llRewardDays'", LinearLayout.class);
    target.tvRewardDays = Utils.findRequiredViewAsType(source, R.id.tvRewardDays, "field 'tvRewardDays'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteRecordAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecordTime = null;
    target.tvInvitedMobile = null;
    target.tvStatus = null;
    target.llOrderTime = null;
    target.tvOrderTime = null;
    target.llRewardDays = null;
    target.tvRewardDays = null;
  }
}
