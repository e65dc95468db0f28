/*
 * A bottom sheet menu with five rows (buy, renew, pan, batch manage, design). Tapping a row calls
 * the matching XPopupInterface method and then dismisses the sheet. The caller must register a
 * listener through setXPopupInterface before any row can be tapped, because every row handler
 * calls it directly. Taps on the empty part of the content view also dismiss, and the popup
 * reports no animation time.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.landalix.appbasic.R;
import com.lxj.xpopup.core.BottomPopupView;

public class XPopupHomeMenu extends BottomPopupView {

    int gravity;
    XPopupInterface xPopupInterface;
    public XPopupHomeMenu(@NonNull Context context,int gravity) {
        super(context);
        this.gravity = gravity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_home_menu;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout llBuy = findViewById(R.id.llBuy);
        LinearLayout llRenew = findViewById(R.id.llRenew);
        LinearLayout llPan = findViewById(R.id.llPan);
        LinearLayout llBatchManage = findViewById(R.id.llBatchManage);
        LinearLayout llDesign = findViewById(R.id.llDesign);
        llBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the listener acts while the sheet is still
                // on screen.
                xPopupInterface.tvBuy();
                dismiss();
            }
        });
        llRenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xPopupInterface.tvRenew();
                dismiss();
            }
        });
        llPan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xPopupInterface.tvPan();
                dismiss();
            }
        });
        llBatchManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xPopupInterface.tvBatchManage();
                dismiss();
            }
        });
        llDesign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xPopupInterface.tvDesign();
                dismiss();
            }
        });

        // 点击弹窗内容区域的空白处时关闭
        View popupImplView = getPopupImplView();
        // Rows with their own click listeners consume their taps, so this listener only fires for
        // taps elsewhere in the content. The null check covers a content view that is not
        // available.
        if (popupImplView != null) {
            popupImplView .setOnClickListener(v -> {
                if (v == popupImplView) {
                    dismiss();
                }
            });
        }
    }

    //接口定义
    public interface XPopupInterface{
        void tvBuy();
        void tvRenew();
        void tvPan();
        void tvBatchManage();
        void tvDesign();
    }


    public void setXPopupInterface(XPopupInterface xPopupInterface) {
        this.xPopupInterface = xPopupInterface;
    }


    /**
     * A zero duration makes the XPopup show and dismiss transitions instant.
     */
    @Override
    public int getAnimationDuration() {
        return 0;
    }
}
