/*
 * Binds AllCardsActivity's header, back icon, title, card list and empty-state views by id under a
 * root view, and clears them again in unbind. The one-argument constructor uses the window's decor
 * view as root. Only the back icon gets a listener, which calls onBackClick, and it is held in
 * view14d8 so unbind can detach it.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class AllCardsActivity_ViewBinding implements Unbinder {
    private AllCardsActivity target;
    private View view14d8;

    @UiThread
    public AllCardsActivity_ViewBinding(AllCardsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllCardsActivity_ViewBinding(final AllCardsActivity target, View source) {
        this.target = target;

        View view;
        target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
        // The view is fetched untyped first so one reference serves both the typed ivBack field
        // and the listener. The description names both in case the lookup fails.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view14d8 = view;
        // The debouncing listener filters out repeated clicks arriving in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Every lookup is required, so the layout must contain the list, the empty layout and its
        // text, even though the activity shows only one of them at a time.
        target.rvCards = Utils.findRequiredViewAsType(source, R.id.rvCards, "field 'rvCards'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tvEmptyText, "field 'tvEmptyText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCardsActivity target = this.target;
        // Unbind works only once: target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from referencing views of a layout that is gone.
        target.ivHeaderBg = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.rvCards = null;
        target.llEmpty = null;
        target.tvEmptyText = null;

        // Removing the back icon's listener releases the activity it captured.
        view14d8.setOnClickListener(null);
        view14d8 = null;
    }
}
