/*
 * Binds ToRechargeActivity's amount field and balance label, and sends clicks on back and recharge
 * to onViewClicked. The views are looked up under the decor view, or under a given root. unbind
 * clears the fields and detaches both listeners, and a second call throws.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.appbasic.R;

public class ToRechargeActivity_ViewBinding implements Unbinder {
    private ToRechargeActivity target;
    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View view1;
    private View view2;

    public ToRechargeActivity_ViewBinding(ToRechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ToRechargeActivity_ViewBinding(ToRechargeActivity target, View source) {
        this.target = target;

        // Throws, naming the field, when the id is missing or the view has the wrong type.
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
        target.tvCurrentMoney = Utils.findRequiredViewAsType(source, R.id.tvCurrentMoney, "field 'tvCurrentMoney'", TextView.class);
        // Back and recharge have no fields, only debounced click routing, so onViewClicked
        // separates them by id.
        view1 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.tvRecharge, "method 'onViewClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ToRechargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so that any later unbind fails at the guard.
        this.target = null;

        target.etMoney = null;
        target.tvCurrentMoney = null;

        // Detaching the listeners drops their captured reference to the activity.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
