/*
 * Connects the Sk5ProxyActivity layout to the activity: the constructor looks up each required
 * view under a root view, stores it in the activity's fields, and sends clicks on three of those
 * views to the activity's single onViewClicked method. unbind reverses this by clearing the
 * activity's fields and detaching the listeners. Because the lookups run in the constructor, the
 * binding must be created after the layout is attached, and unbind can run only once.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class Sk5ProxyActivity_ViewBinding implements Unbinder {
    private Sk5ProxyActivity target;
    /**
     * Only the clickable views are kept here, so that unbind can detach their listeners later.
     */
    private View view1;
    private View view2;
    private View view5;

    public Sk5ProxyActivity_ViewBinding(Sk5ProxyActivity target) {
        // Uses the window's decor view as the lookup root, so the search covers the whole activity
        // content, toolbar included.
        this(target, target.getWindow().getDecorView());
    }

    public Sk5ProxyActivity_ViewBinding(final Sk5ProxyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, citing the quoted field description, when the id is absent
        // from the layout or the view is not of the requested class.
        target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

        target.rv_groups = Utils.findRequiredViewAsType(source, R.id.rv_groups, "field 'rv_groups'", RecyclerView.class);
        target.rv_devices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rv_devices'", RecyclerView.class);
        target.tv_tip_message = Utils.findRequiredViewAsType(source, R.id.tv_tip_message, "field 'tv_tip_message'", TextView.class);
        target.ll_action_section = Utils.findRequiredViewAsType(source, R.id.ll_action_section, "field 'll_action_section'", LinearLayout.class);
        
        // The view is looked up once and used twice: it is cast into the field and it gets a click
        // listener, so the failure message names both uses.
        view1 = Utils.findRequiredView(source, R.id.tv_set_sk5, "field 'tv_set_sk5' and method 'onViewClicked'");
        target.tv_set_sk5 = Utils.castView(view1, R.id.tv_set_sk5, "field 'tv_set_sk5'", TextView.class);
        // The debouncing listener drops rapid repeat clicks, so a double tap on set does not call
        // onViewClicked twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same method, so the activity must tell the clicks
                // apart by view id.
                target.onViewClicked(p0);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.tv_clear_sk5, "field 'tv_clear_sk5' and method 'onViewClicked'");
        target.tv_clear_sk5 = Utils.castView(view2, R.id.tv_clear_sk5, "field 'tv_clear_sk5'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The back view has no field in the activity; only its click is bound.
        view5 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Sk5ProxyActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled before the fields are cleared, so even a repeated call that fails
        // part way still meets the guard.
        this.target = null;

        target.ivHeaderBg = null;
        target.tv_title = null;
        target.rv_groups = null;
        target.rv_devices = null;
        target.tv_tip_message = null;
        target.ll_action_section = null;
        target.tv_set_sk5 = null;
        target.tv_clear_sk5 = null;

        // Removing the anonymous listeners drops their captured reference to the activity.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}
