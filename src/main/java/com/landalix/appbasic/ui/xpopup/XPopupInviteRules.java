package com.landalix.appbasic.ui.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * @desc   : 邀请规则说明
 */
public class XPopupInviteRules extends CenterPopupView {
    public XPopupInviteRules(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_invite_rules;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tvContent);
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        tvContent.setText("1、复制你的专属推广链接分享给好友，好友通过该链接注册即计入你的邀请记录。\n\n" +
                "2、邀请成功后获得的奖励天数计入累计天数，尚未兑换的部分显示为剩余天数。\n\n" +
                "3、剩余天数请联系在线客服兑换开通设备。");
        tvConfirm.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                dismiss();
            }
        });
    }
}
