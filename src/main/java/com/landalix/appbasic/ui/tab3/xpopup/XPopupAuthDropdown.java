/*
 * Shows an anchored dropdown with three text options. Each tap calls the matching method on the
 * listener given to setXPopupInterface and then closes the popup. The listener is read when the
 * tap happens, so it can be set before or after the popup is shown. If no listener is set, a tap
 * only closes the popup.
 */
package com.landalix.appbasic.ui.tab3.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landalix.appbasic.R;
import com.lxj.xpopup.core.AttachPopupView;

/**
 * 功能模块: tab3 - 切换下拉
 */
public class XPopupAuthDropdown extends AttachPopupView {

    /**
     * Receives the three option callbacks. It stays null until setXPopupInterface is called, and
     * each click handler checks for null before using it.
     */
    private XPopupInterface xPopupInterface;

    public XPopupAuthDropdown(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_auth_dropdown;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvAuthDeviceManage = findViewById(R.id.tvAuthDeviceManage);
        TextView tvAuthRecord = findViewById(R.id.tvAuthRecord);
        TextView tvAuthRecord1 = findViewById(R.id.tvAuthRecord1);
        tvAuthDeviceManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (xPopupInterface != null){
                    xPopupInterface.onAuthDeviceManage();
                }
                // dismiss runs after the callback whether or not a listener exists, so each option
                // closes the dropdown even when nothing handles it.
                dismiss();
            }
        });
        tvAuthRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (xPopupInterface != null){
                    xPopupInterface.onAuthRecord();
                }
                dismiss();
            }
        });
        tvAuthRecord1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (xPopupInterface != null){
                    xPopupInterface.onAuthRecord1();
                }
                dismiss();
            }
        });
    }

    public interface XPopupInterface {
        void onAuthDeviceManage();
        void onAuthRecord();
        void onAuthRecord1();
    }

    public void setXPopupInterface(XPopupInterface xPopupInterface){
        this.xPopupInterface=xPopupInterface;
    }
}
