/*
 * Shows a centered, read-only dialog with fixed transfer rules and one button that closes it;
 * onCreate builds the rules text, and nothing is reported back to the caller.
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
 * 设备转移规则说明弹窗
 */
public class XPopupTransferRule extends CenterPopupView {
    
    public XPopupTransferRule(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_transfer_rule;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the width at 85% of the screen, for example 918 pixels on a 1080-pixel-wide screen.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        
        TextView tvContent = findViewById(R.id.tvContent);
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        
        // The doubled newlines put a blank line between the numbered rules and before the closing
        // note.
        String content = "1、在进行设备转移操作时，设备剩余时间需要大于24小时。\n\n" +
                "2、每台设备24小时内只能进行1次转移操作。\n\n" +
                "3、由于设备转移操作不可逆，在转移前请确认账号信息准确。\n\n" +
                "注意：设备转移是转移你的设备到你其他的账号，而不是转移设备的时间！请合理且合法利用设备转移功能！";
        
        tvContent.setText(content);
        
        tvConfirm.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                // Closing is the only effect, because this dialog has no callback interface.
                dismiss();
            }
        });
    }
}
