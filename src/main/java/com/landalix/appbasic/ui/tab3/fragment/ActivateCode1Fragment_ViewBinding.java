/*
 * Finds the two clickable rows by id and attaches ButterKnife debouncing click listeners that
 * forward the clicked view to the fragment's onViewClicked. References to both rows are kept so
 * that unbind can detach the listeners and release the views. Both ids are required; if either is
 * missing from the layout, construction fails.
 */
package com.landalix.appbasic.ui.tab3.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class ActivateCode1Fragment_ViewBinding implements Unbinder {
    private ActivateCode1Fragment target;

    /**
     * Held only so unbind can remove this row's listener and drop the reference.
     */
    private View llAddCloudPhoneView;
    private View llCloudPhoneRenewView;

    public ActivateCode1Fragment_ViewBinding(final ActivateCode1Fragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.llAddCloudPhone, "method 'onViewClicked'");
        llAddCloudPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCloudPhoneRenew, "method 'onViewClicked'");
        llCloudPhoneRenewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws; otherwise the target is released first, then each row loses its
        // listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        llAddCloudPhoneView.setOnClickListener(null);
        llAddCloudPhoneView = null;
        llCloudPhoneRenewView.setOnClickListener(null);
        llCloudPhoneRenewView = null;
    }
}
