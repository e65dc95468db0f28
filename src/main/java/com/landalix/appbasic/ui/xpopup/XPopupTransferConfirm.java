/*
 * Shows a centered dialog asking the user to confirm a transfer to a receiver account, displaying
 * the account, a count and a fixed red warning. The constructor stores the values and onCreate
 * writes them into the views. The left and right buttons report to the optional XPopupInterface
 * and then dismiss, so the caller learns the choice before the dialog closes.
 */
package com.landalix.appbasic.ui.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 设备转移确认弹窗
 */
public class XPopupTransferConfirm extends CenterPopupView {
    private XPopupInterface xPopupInterface;
    private String receiverAccount;
    private int transferCount;
    public XPopupTransferConfirm(@NonNull Context context, String receiverAccount, int transferCount, XPopupInterface xPopupInterface) {
        super(context);
        this.receiverAccount = receiverAccount;
        this.transferCount = transferCount;
        this.xPopupInterface = xPopupInterface;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_transfer_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        
        // 设置温馨提示
        TextView tvWarning = findViewById(R.id.tv_warning);
        tvWarning.setText("请慎重确认对方账号与个人信息的安全性与可靠性，谨防上当受骗。");
        tvWarning.setTextColor(android.graphics.Color.RED);
        
        TextView tvReceiverAccount = findViewById(R.id.tv_receiver_account);
        // A null account is shown as empty text instead of being passed to setText.
        tvReceiverAccount.setText(receiverAccount != null ? receiverAccount : "");
        
        TextView tvTransferCount = findViewById(R.id.tv_transfer_count);
        // String.valueOf is needed, because passing the int straight to setText would be read as a
        // string resource id.
        tvTransferCount.setText(String.valueOf(transferCount));
        
        findViewById(R.id.tv_left).setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                if (xPopupInterface != null) {
                    xPopupInterface.onCancel();
                }
                dismiss();
            }
        });
        
        findViewById(R.id.tv_right).setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                if (xPopupInterface != null) {
                    xPopupInterface.onConfirm();
                }
                dismiss();
            }
        });
    }

    /**
     * onCancel comes from the left button and onConfirm from the right.
     */
    public interface XPopupInterface {
        void onCancel();
        void onConfirm();
    }
}
