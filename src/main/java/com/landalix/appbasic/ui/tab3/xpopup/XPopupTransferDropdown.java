/*
 * Anchored dropdown with two options. A tap calls onTransferOut or onTransferIn on the optional
 * listener and then closes the dropdown. The listener is read at tap time, so it can be set before
 * or after showing, and without one a tap only closes the popup.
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
public class XPopupTransferDropdown extends AttachPopupView {

    /**
     * Stays null until setXPopupInterface is called; both click handlers check it before calling
     * it.
     */
    private XPopupInterface xPopupInterface;

    public XPopupTransferDropdown(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_transfer_dropdown;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTransferOut = findViewById(R.id.tvTransferOut);
        TextView tvTransferIn = findViewById(R.id.tvTransferIn);
        tvTransferOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (xPopupInterface != null){
                    xPopupInterface.onTransferOut();
                }
                // The popup is dismissed whether or not a listener handled the tap.
                dismiss();
            }
        });
        tvTransferIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (xPopupInterface != null){
                    xPopupInterface.onTransferIn();
                }
                dismiss();
            }
        });
    }

    public interface XPopupInterface {
        void onTransferOut();
        void onTransferIn();
    }

    public void setXPopupInterface(XPopupInterface xPopupInterface){
        this.xPopupInterface=xPopupInterface;
    }
}
