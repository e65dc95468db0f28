/*
 * Centered dialog that asks for a new group name and hands the trimmed, non-empty name to a
 * callback passed in through the constructor. The one-argument constructor leaves the callback
 * null, and confirming then just closes the dialog.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

public class XPopupGroupAdd extends CenterPopupView {
    private XPopupInterface xPopupInterface;

    public XPopupGroupAdd(@NonNull Context context) {
        super(context);
    }

    public XPopupGroupAdd(@NonNull Context context, XPopupInterface xPopupInterface) {
        super(context);
        this.xPopupInterface = xPopupInterface;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_group_add;
    }

    @Override
    protected int getMaxWidth() {
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Caps the dialog at 80% of the screen width, for example 864 px on a screen 1080 px wide.
        return (int) (screenWidth * 0.8f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        EditText etGroupName = findViewById(R.id.etGroupName);
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvConfirm = findViewById(R.id.tvConfirm);

        tvCancel.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                // Leading and trailing spaces are removed first, so input made only of spaces
                // counts as empty. The dialog then stays open and shows a toast.
                String groupName = etGroupName.getText().toString().trim();
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtils.showShort("请输入分组名");
                    return;
                }

                if (xPopupInterface != null) {
                    xPopupInterface.onConfirm(groupName);
                }
                // The dialog is dismissed only after a valid name has been passed on.
                dismiss();
            }
        });
    }

    public interface XPopupInterface {
        void onConfirm(String groupName);
    }
}
