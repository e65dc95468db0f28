/*
 * Bottom sheet offering two actions on a group, renaming and deleting, each forwarded to a
 * callback set with setXPopupInterface. Either tap calls its callback method if one is set and
 * then closes the sheet. The sheet itself neither renames nor deletes anything.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.BottomPopupView;

public class XPopupGroupDeviceManage extends BottomPopupView {

    /**
     * Null until setXPopupInterface is called; until then taps only dismiss the sheet.
     */
    private XPopupInterface xPopupInterface;

    public XPopupGroupDeviceManage(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_group_device_manage;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        
        LinearLayout llEditName = findViewById(R.id.ll_edit_name);
        LinearLayout llDelete = findViewById(R.id.ll_delete);
        
        llEditName.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                if (xPopupInterface != null) {
                    xPopupInterface.onEditName();
                }
                dismiss();
            }
        });
        
        llDelete.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                if (xPopupInterface != null) {
                    xPopupInterface.onDelete();
                }
                dismiss();
            }
        });
    }

    /**
     * Can be called before or after the sheet is shown, because the listeners read the field at
     * tap time.
     */
    public void setXPopupInterface(XPopupInterface xPopupInterface) {
        this.xPopupInterface = xPopupInterface;
    }

    public interface XPopupInterface {
        void onEditName();
        void onDelete();
    }
}
