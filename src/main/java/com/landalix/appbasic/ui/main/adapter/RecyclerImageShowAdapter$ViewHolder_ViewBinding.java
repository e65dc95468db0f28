/*
 * Attaches a RecyclerImageShowAdapter.ViewHolder to its row views. The constructor finds the
 * square layout and the rounded image by id and stores them in the holder's fields, and unbind
 * clears those fields again.
 */
package com.landalix.appbasic.ui.main.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;
import com.landalix.appbasic.widget.MSquareRelativeLayout;
import com.landalix.appbasic.widget.imageview.RoundImageView;

public class RecyclerImageShowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerImageShowAdapter.ViewHolder target;

  public RecyclerImageShowAdapter$ViewHolder_ViewBinding(RecyclerImageShowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.square_layout = Utils.findRequiredViewAsType(source, R.id.square_layout, "field 'square_layout'", MSquareRelativeLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    RecyclerImageShowAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and fails here, because the first call
    // cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.square_layout = null;
    target.iv_image = null;
  }
}
