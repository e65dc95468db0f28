/*
 * Binds the change-phone screen's views into a ChangePhoneActivity and routes clicks on the two
 * get-code buttons, the confirm button and the back button to its one onViewClicked(View) handler.
 * The one-argument constructor looks views up from the activity's window decor view, and the
 * two-argument one takes any root view. Each lookup throws if the id is absent or the view has the
 * wrong type, so the layout must contain all nine ids. unbind() reverses the work once: it nulls
 * the activity fields, detaches the four listeners and refuses a second call.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() sets it to null and uses that to detect a repeated call.
     */
    private ChangePhoneActivity target;

    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
        this.target = target;

        View view;
        target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
        target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tvCurrentPhone, "field 'tvCurrentPhone'", TextView.class);
        target.etCurrentSMSCode = Utils.findRequiredViewAsType(source, R.id.etCurrentSMSCode, "field 'etCurrentSMSCode'", EditText.class);
        // The raw view is kept in a private field as well as cast into the activity field, so
        // unbind() can remove the listener even after the activity's field has been cleared.
        view = Utils.findRequiredView(source, R.id.tvGetCurrentSMSCode, "field 'tvGetCurrentSMSCode' and method 'onViewClicked'");
        target.tvGetCurrentSMSCode = Utils.castView(view, R.id.tvGetCurrentSMSCode, "field 'tvGetCurrentSMSCode'", TextView.class);
        tvGetCurrentSMSCodeView = view;
        // DebouncingOnClickListener ignores further clicks, on this or any other debounced view,
        // until a re-enable task it posts to the main thread has run, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.etNewPhone, "field 'etNewPhone'", EditText.class);
        target.etNewSMSCode = Utils.findRequiredViewAsType(source, R.id.etNewSMSCode, "field 'etNewSMSCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvGetNewSMSCode, "field 'tvGetNewSMSCode' and method 'onViewClicked'");
        target.tvGetNewSMSCode = Utils.castView(view, R.id.tvGetNewSMSCode, "field 'tvGetNewSMSCode'", TextView.class);
        tvGetNewSMSCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button is bound only for its click; the activity has no field for it, so it is
        // looked up with findRequiredView and never cast.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhoneActivity target = this.target;
        // A second unbind() fails here instead of calling methods on listener references that were
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeaderBg = null;
        target.tvCurrentPhone = null;
        target.etCurrentSMSCode = null;
        target.tvGetCurrentSMSCode = null;
        target.etNewPhone = null;
        target.etNewSMSCode = null;
        target.tvGetNewSMSCode = null;
        target.tvConfirm = null;

        // Listeners are removed through the saved views, not the activity fields, which were
        // nulled above.
        tvGetCurrentSMSCodeView.setOnClickListener(null);
        tvGetCurrentSMSCodeView = null;
        tvGetNewSMSCodeView.setOnClickListener(null);
        tvGetNewSMSCodeView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }

    private View tvGetCurrentSMSCodeView;
    private View tvGetNewSMSCodeView;
    private View tvConfirmView;
    private View ivBackView;
}
