/*
 * Binds QueryCardActivity's eight view fields by id under a root view. It wires both the back
 * arrow and the confirm button to the same onViewClicked, each through a debouncing click
 * listener. unbind clears all eight fields and removes both listeners; it may run only once, and a
 * second call throws IllegalStateException.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class QueryCardActivity_ViewBinding implements Unbinder {
    private QueryCardActivity target;

    /**
     * Holds the back arrow so unbind can remove its listener.
     */
    private View view148;

    /**
     * Holds the confirm button for the same reason.
     */
    private View view137;

    public QueryCardActivity_ViewBinding(QueryCardActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public QueryCardActivity_ViewBinding(final QueryCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when an id is missing from the layout, and the quoted text names
        // the field in that error.
        view = Utils.findRequiredView(source, R.id.iv_header_bg, "field 'ivHeaderBg'");
        target.ivHeaderBg = Utils.castView(view, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
        // The same view object fills ivBack and is kept in view148.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view148 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.etCardNos, "field 'etCardNos'");
        target.etCardNos = Utils.castView(view, R.id.etCardNos, "field 'etCardNos'", EditText.class);
        // The confirm button is both stored in tvConfirm and wired to onViewClicked, which tells
        // the two clicks apart by view id.
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        view137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rvResults, "field 'rvResults'");
        target.rvResults = Utils.castView(view, R.id.rvResults, "field 'rvResults'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = Utils.castView(view, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvEmptyText, "field 'tvEmptyText'");
        target.tvEmptyText = Utils.castView(view, R.id.tvEmptyText, "field 'tvEmptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        QueryCardActivity target = this.target;
        // The target is cleared first, so any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeaderBg = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.etCardNos = null;
        target.tvConfirm = null;
        target.rvResults = null;
        target.llEmpty = null;
        target.tvEmptyText = null;

        // Removing the listeners stops clicks from reaching the activity once its fields have been
        // cleared.
        view148.setOnClickListener(null);
        view148 = null;
        view137.setOnClickListener(null);
        view137 = null;
    }
}
