/*
 * Centered dialog for renaming a group: it shows the current name, lets the user edit it, and on
 * confirm passes the trimmed new name to the callback. The sort value goes along unchanged; it is
 * never shown or edited here and only travels from the constructor to onConfirm. Both values and
 * the callback come from the four-argument constructor, and the one-argument constructor leaves
 * them null.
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

public class XPopupGroupNameEdit extends CenterPopupView {

    private String currentGroupName;
    private String sort;
    private XPopupInterface xPopupInterface;

    public XPopupGroupNameEdit(@NonNull Context context) {
        super(context);
    }

    public XPopupGroupNameEdit(@NonNull Context context, String currentGroupName, String sort,XPopupInterface xPopupInterface) {
        super(context);
        this.currentGroupName = currentGroupName;
        this.sort = sort;
        this.xPopupInterface = xPopupInterface;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_group_name_edit;
    }

    @Override
    protected int getMaxWidth() {
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        return (int) (screenWidth * 0.8f); // 80% 屏幕宽度
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        EditText etGroupName = findViewById(R.id.etGroupName);
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvConfirm = findViewById(R.id.tvConfirm);

        // Fills in the name only when it is non-empty and moves the cursor to its end; for
        // example, "Home" puts the cursor at 4.
        if (!TextUtils.isEmpty(currentGroupName)) {
            etGroupName.setText(currentGroupName);
            etGroupName.setSelection(currentGroupName.length());
        }

        tvCancel.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                // Input made only of whitespace trims to empty, which shows a toast and keeps the
                // dialog open.
                String newGroupName = etGroupName.getText().toString().trim();
                if (TextUtils.isEmpty(newGroupName)) {
                    ToastUtils.showShort("请输入分组名");
                    return;
                }

                if (xPopupInterface != null) {
                    // sort is passed back exactly as it was received in the constructor.
                    xPopupInterface.onConfirm(newGroupName, sort);
                }
                dismiss();
            }
        });
    }

    public interface XPopupInterface {
        void onConfirm(String newGroupName, String sort);
    }
}
