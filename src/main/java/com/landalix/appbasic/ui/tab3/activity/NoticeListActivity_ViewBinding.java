/*
 * Binds NoticeListActivity's views. The constructor finds the header image and the list by id
 * under a root view, stores them in the activity's fields, and wires the back arrow to
 * onViewClicked through a debouncing click listener. unbind clears those fields and the listener;
 * it may run only once, and a second call throws IllegalStateException.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class NoticeListActivity_ViewBinding implements Unbinder {
    private NoticeListActivity target;

    /**
     * Holds the back arrow so unbind can remove its click listener.
     */
    private View view440;

    public NoticeListActivity_ViewBinding(NoticeListActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set;
        // findRequiredView fails on any id it cannot find.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeListActivity_ViewBinding(final NoticeListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_header_bg, "field 'ivHeaderBg'");
        target.ivHeaderBg = Utils.castView(view, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rvData, "field 'rvData'");
        target.rvData = Utils.castView(view, R.id.rvData, "field 'rvData'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NoticeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeaderBg = null;
        target.rvData = null;

        view440.setOnClickListener(null);
        view440 = null;
    }
}
