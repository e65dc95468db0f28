/*
 * Wires the eight view fields of an AuthRecordAdapter row holder to their views in the row when
 * constructed, and nulls them again on unbind. The constructor does every lookup up front, and
 * unbind may be called only once.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class AuthRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. Null afterwards marks the bindings as cleared, which is
   * what the check in unbind tests.
   */
  private AuthRecordAdapter.ViewHolder target;

  public AuthRecordAdapter$ViewHolder_ViewBinding(AuthRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required-view lookup fails, naming the quoted field, if the row layout lacks the id or
    // the view has another type. So every id here must exist in the row layout with that view
    // class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAuthTime = Utils.findRequiredViewAsType(source, R.id.tvAuthTime, "field 'tvAuthTime'", TextView.class);
    target.tvPodId = Utils.findRequiredViewAsType(source, R.id.tvPodId, "field 'tvPodId'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvUserLabel = Utils.findRequiredViewAsType(source, R.id.tvUserLabel, "field 'tvUserLabel'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tvUserMobile, "field 'tvUserMobile'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes a repeat call hit the exception above
    // rather than run twice.
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvAuthTime = null;
    target.tvPodId = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvUserLabel = null;
    target.tvUserMobile = null;
  }
}
