/*
 * Shows a centered, read-only list of fixed rules about authorizing another account on a cloud
 * phone, capped at 85% of screen width. A single button dismisses it. The text is set in code
 * rather than in the layout, and no callback reports the dismissal.
 */
package com.landalix.appbasic.ui.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * @desc   : 授权规则提醒
 */
public class XPopupAuthRule extends CenterPopupView {
    public XPopupAuthRule(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_auth_rule;
    }

    @Override
    protected int getMaxWidth() {
        // For example, a 1080-pixel-wide display gives (int)(1080 × 0.85) = 918 pixels, and the
        // cast truncates any fraction.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tvContent);
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        // The rule text is a fixed string, so changing it means editing it here. Double newlines
        // put a blank line between the numbered items.
        tvContent.setText("1、请合法使用云手机授权功能，否则将对授权人账号和\"被授权人账号\"都进行永久封号处理。\n\n" +
                "2、请合理使用云手机功能，切勿将云手机授权给自己所属账号以外的他人账号，避免造成云手机数据丢失、账号被盗用等信息安全风险。\n\n" +
                "3、被授权的账号将获取该台设备的操作、控制和观看权限，如若授权不当，可能会导致你在运行游戏、应用的过程时，被他人观看、控制或操作重启和恢复出厂等行为。\n\n" +
                "4、授权过程中存在账号被盗取等相关风险，本公司不承担因授权发生的任何安全责任，请谨慎使用该功能。\n\n" +
                "5、授权方与被授权方可以取消授权。\n\n" +
                "6、当云手机剩余时间少于24小时，则不能对该云手机进行授权操作。");
        tvConfirm.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                dismiss();
            }
        });

    }
}
