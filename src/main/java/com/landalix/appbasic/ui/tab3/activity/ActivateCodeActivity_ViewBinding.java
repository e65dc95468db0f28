/*
 * Looks up ActivateCodeActivity's tab strip, pager and back icon by id under a root view, and
 * unbind reverses every assignment. The one-argument constructor uses the window's decor view as
 * that root. The back icon's listener forwards to onViewClicked, and the icon is also held in
 * view14d8 so unbind can detach it.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.landalix.appbasic.R;

public class ActivateCodeActivity_ViewBinding implements Unbinder {
    private ActivateCodeActivity target;
    private View view14d8;

    @UiThread
    public ActivateCodeActivity_ViewBinding(ActivateCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivateCodeActivity_ViewBinding(final ActivateCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // a layout mismatch fails at bind time rather than on first use.
        target.slTablayout = Utils.findRequiredViewAsType(source, R.id.slTablayout, "field 'slTablayout'", SlidingTabLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view14d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivateCodeActivity target = this.target;
        // Unbind works only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slTablayout = null;
        target.viewPage = null;

        // Removing the listener drops the anonymous class that captured the activity, so the view
        // no longer references it.
        view14d8.setOnClickListener(null);
        view14d8 = null;
    }
}
