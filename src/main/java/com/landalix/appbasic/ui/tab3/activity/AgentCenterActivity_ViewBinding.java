/*
 * Binds the eleven view fields of AgentCenterActivity from a root view and attaches click
 * listeners to six of them: the back icon and the five option rows. The one-argument constructor
 * uses the window's decor view as root. Each clickable view is also stored in its own field so
 * unbind can detach its listener after clearing the activity's fields. Each listener forwards to
 * the activity's handler, either onBackClick or onViewClicked.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class AgentCenterActivity_ViewBinding implements Unbinder {
    private AgentCenterActivity target;
    /**
     * These six fields are the only route unbind has back to the clickable views, since the
     * activity's own fields are nulled before the listeners are removed.
     */
    private View view14d8;
    private View view14fe;
    private View view1519;
    private View view151a;
    private View view152a;
    private View view14fd;

    @UiThread
    public AgentCenterActivity_ViewBinding(AgentCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentCenterActivity_ViewBinding(final AgentCenterActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or the view is not the given class. The
        // quoted text names the field for that error message.
        target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
        // The view is first fetched untyped so one reference can serve both the typed field and
        // the listener. The description names both uses in case the lookup fails.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view14d8 = view;
        // A debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // double tap does not finish the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The back handler takes no argument, so the clicked view is not passed on.
                target.onBackClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tvTotalValue, "field 'tvTotalValue'", TextView.class);
        target.tvAvailableValue = Utils.findRequiredViewAsType(source, R.id.tvAvailableValue, "field 'tvAvailableValue'", TextView.class);
        target.tvUsedValue = Utils.findRequiredViewAsType(source, R.id.tvUsedValue, "field 'tvUsedValue'", TextView.class);
        // All five option rows forward to the same onViewClicked, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.llAllCards, "field 'llAllCards' and method 'onViewClicked'");
        target.llAllCards = Utils.castView(view, R.id.llAllCards, "field 'llAllCards'", LinearLayout.class);
        view14fe = view;
        // As with the back icon, the debounce keeps a double tap from opening the same screen
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llExtractCard, "field 'llExtractCard' and method 'onViewClicked'");
        target.llExtractCard = Utils.castView(view, R.id.llExtractCard, "field 'llExtractCard'", LinearLayout.class);
        view1519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llExtractRecord, "field 'llExtractRecord' and method 'onViewClicked'");
        target.llExtractRecord = Utils.castView(view, R.id.llExtractRecord, "field 'llExtractRecord'", LinearLayout.class);
        view151a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llQueryCard, "field 'llQueryCard' and method 'onViewClicked'");
        target.llQueryCard = Utils.castView(view, R.id.llQueryCard, "field 'llQueryCard'", LinearLayout.class);
        view152a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The last row opens the agent popup rather than a screen, yet it follows the same binding
        // pattern.
        view = Utils.findRequiredView(source, R.id.llAgentButton, "field 'llAgentButton' and method 'onViewClicked'");
        target.llAgentButton = Utils.castView(view, R.id.llAgentButton, "field 'llAgentButton'", LinearLayout.class);
        view14fd = view;
        // Passing the clicked view through lets onViewClicked read its id.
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
        AgentCenterActivity target = this.target;
        // Unbind works only once: target is cleared first, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the activity from holding views from a layout that is being
        // torn down.
        target.ivHeaderBg = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvTotalValue = null;
        target.tvAvailableValue = null;
        target.tvUsedValue = null;
        target.llAllCards = null;
        target.llExtractCard = null;
        target.llExtractRecord = null;
        target.llQueryCard = null;
        target.llAgentButton = null;

        // Each listener is removed before its field is cleared. Skipping one would leave that view
        // pointing at the activity through its anonymous listener.
        view14d8.setOnClickListener(null);
        view14d8 = null;
        view14fe.setOnClickListener(null);
        view14fe = null;
        view1519.setOnClickListener(null);
        view1519 = null;
        view151a.setOnClickListener(null);
        view151a = null;
        view152a.setOnClickListener(null);
        view152a = null;
        view14fd.setOnClickListener(null);
        view14fd = null;
    }
}
