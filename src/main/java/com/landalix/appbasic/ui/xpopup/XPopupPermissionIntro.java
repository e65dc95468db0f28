/*
 * Shows a centered introduction to permission use, capped at 85% of screen width, with agree and
 * disagree buttons. Each button calls the matching XPopupInterface method, skipping the call when
 * the interface is null, and then dismisses. This class reports no choice when the popup is closed
 * any other way.
 */
package com.landalix.appbasic.ui.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * @desc   : 权限调用功能介绍
 */
public class XPopupPermissionIntro extends CenterPopupView {
    private XPopupInterface xPopupInterface;

    public XPopupPermissionIntro(Context context, XPopupInterface xPopupInterface) {
        super(context);
        this.xPopupInterface = xPopupInterface;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_permission_intro;
    }

    @Override
    protected int getMaxWidth() {
        // For example, a 1440-pixel-wide display gives (int)(1440 × 0.85) = 1224 pixels.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    /**
     * Exactly one of these runs per button tap, and a null interface just closes the popup.
     */
    public interface XPopupInterface {
        void onAgree();
        void onDisagree();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvAgree = findViewById(R.id.tvAgree);
        TextView tvDisagree = findViewById(R.id.tvDisagree);
        tvAgree.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                if (xPopupInterface != null) {
                    xPopupInterface.onAgree();
                }
                dismiss();
            }
        });
        tvDisagree.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                if (xPopupInterface != null) {
                    xPopupInterface.onDisagree();
                }
                dismiss();
            }
        });
    }
}
