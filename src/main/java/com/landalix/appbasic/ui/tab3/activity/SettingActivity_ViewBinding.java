/*
 * Connects a SettingActivity to its inflated layout. The constructor looks up eight display views
 * by id and stores them in the activity's fields. It then finds twelve clickable views, keeps each
 * one in a private field and sends its clicks to the activity's single onViewClicked handler,
 * which tells them apart by the view passed in. unbind reverses all of this: it clears the
 * activity fields, detaches every listener and drops the stored views, and it may run only once
 * per binding.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;
import com.landalix.appbasic.widget.imageview.RoundImageView;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this constructor runs, or the required lookups find nothing.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The string passed to each lookup names the field or method that needed the view. ButterKnife
     * puts that name in the exception it throws when the id is absent or the view has the wrong
     * type, so a layout that lacks any of these ids fails here, at bind time, rather than later
     * inside the activity.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
        // The view with this id must be a RoundImageView, not just any ImageView, or the typed
        // lookup fails.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", RoundImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tvRegisterTime, "field 'tvRegisterTime'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tvNicknameValue = Utils.findRequiredViewAsType(source, R.id.tvNicknameValue, "field 'tvNicknameValue'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
        target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tvAuthStatus, "field 'tvAuthStatus'", TextView.class);

        // One local is reused for every clickable view, and each value is copied into its own
        // field before the next lookup overwrites it, because unbind needs each view again to
        // remove its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // queued reset, so a fast double tap does not call onViewClicked twice. target is final so
        // that the anonymous listener can reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivEditAvatar, "method 'onViewClicked'");
        ivEditAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAccount, "method 'onViewClicked'");
        llAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llNickname, "method 'onViewClicked'");
        llNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llTel, "method 'onViewClicked'");
        llTelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llChangePassword, "method 'onViewClicked'");
        llChangePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSecurePassword, "method 'onViewClicked'");
        llSecurePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llChangePhone, "method 'onViewClicked'");
        llChangePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llDeleteAccount, "method 'onViewClicked'");
        llDeleteAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAuthentication, "method 'onViewClicked'");
        llAuthenticationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAboutUs, "method 'onViewClicked'");
        llAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llLogOut, "method 'onViewClicked'");
        llLogOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called at most once; a second call throws IllegalStateException instead of touching
     * the activity again.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is nulled before the activity's fields are cleared, so the guard above trips
        // on any later call even if this one is interrupted.
        this.target = null;

        target.ivHeaderBg = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvRegisterTime = null;
        target.tvAccount = null;
        target.tvNicknameValue = null;
        target.tvTel = null;
        target.tvAuthStatus = null;

        // Each listener is removed before its field is cleared, because the anonymous listener
        // holds the activity and would otherwise keep it reachable through the view.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivEditAvatarView.setOnClickListener(null);
        ivEditAvatarView = null;
        llAccountView.setOnClickListener(null);
        llAccountView = null;
        llNicknameView.setOnClickListener(null);
        llNicknameView = null;
        llTelView.setOnClickListener(null);
        llTelView = null;
        llChangePasswordView.setOnClickListener(null);
        llChangePasswordView = null;
        llSecurePasswordView.setOnClickListener(null);
        llSecurePasswordView = null;
        llChangePhoneView.setOnClickListener(null);
        llChangePhoneView = null;
        llDeleteAccountView.setOnClickListener(null);
        llDeleteAccountView = null;
        llAuthenticationView.setOnClickListener(null);
        llAuthenticationView = null;
        llAboutUsView.setOnClickListener(null);
        llAboutUsView = null;
        llLogOutView.setOnClickListener(null);
        llLogOutView = null;
    }

    /**
     * These fields are set in the constructor and read only by unbind, which needs them to detach
     * the listeners. The activity has no fields of its own for these clickable views.
     */
    private View ivBackView;
    private View ivEditAvatarView;
    private View llAccountView;
    private View llNicknameView;
    private View llTelView;
    private View llChangePasswordView;
    private View llSecurePasswordView;
    private View llChangePhoneView;
    private View llDeleteAccountView;
    private View llAuthenticationView;
    private View llAboutUsView;
    private View llLogOutView;
}
