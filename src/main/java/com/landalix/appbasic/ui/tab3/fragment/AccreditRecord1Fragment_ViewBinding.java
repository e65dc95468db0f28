/*
 * Fills the fragment's smartRefreshLayout and rvData fields from views found by id under the given
 * root, and nulls them again on unbind. findRequiredViewAsType fails when an id is missing or the
 * view has another type, so the layout must contain both.
 */
package com.landalix.appbasic.ui.tab3.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AccreditRecord1Fragment_ViewBinding implements Unbinder {
    private AccreditRecord1Fragment target;

    public AccreditRecord1Fragment_ViewBinding(AccreditRecord1Fragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AccreditRecord1Fragment target = this.target;
        // unbind can run once per binding; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.rvData = null;
    }
}
