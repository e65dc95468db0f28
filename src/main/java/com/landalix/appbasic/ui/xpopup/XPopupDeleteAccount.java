package com.landalix.appbasic.ui.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * @desc   : 注销账号确认弹窗
 */
public class XPopupDeleteAccount extends CenterPopupView {
    private XPopupInterface xPopupInterface;
    //内容
    private String content;

    public XPopupDeleteAccount(@NonNull Context context, String content, XPopupInterface xPopupInterface) {
        super(context);
        this.content = content;
        this.xPopupInterface = xPopupInterface;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_delete_account;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tvContent)).setText(content);

        findViewById(R.id.tvCancel).setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                if (xPopupInterface != null) {
                    xPopupInterface.tvCancel();
                }
                dismiss();
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                if (xPopupInterface != null) {
                    xPopupInterface.tvConfirm();
                }
                dismiss();
            }
        });
    }

    public interface XPopupInterface {
        void tvConfirm();

        void tvCancel();
    }
}
