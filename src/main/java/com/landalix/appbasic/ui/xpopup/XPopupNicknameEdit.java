/*
 * Shows a centered nickname editor capped at 80% of screen width. It is pre-filled with the
 * current nickname unless that is empty or the literal 未设置. Confirm trims the input and rejects an
 * empty or over-20-character value with a toast, leaving the popup open. Otherwise it passes the
 * trimmed value to XPopupInterface.onConfirm and dismisses. Cancel only dismisses.
 */
package com.landalix.appbasic.ui.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * @desc   : 昵称编辑弹窗
 */
public class XPopupNicknameEdit extends CenterPopupView {
    private XPopupInterface xPopupInterface;
    private String currentNickname;

    public interface XPopupInterface {
        void onConfirm(String nickname);
    }

    /**
     * Leaves both fields null, so the editor opens empty and confirm dismisses without any
     * callback.
     */
    public XPopupNicknameEdit(Context context) {
        super(context);
    }
    
    public XPopupNicknameEdit(Context context, String currentNickname, XPopupInterface xPopupInterface) {
        super(context);
        this.currentNickname = currentNickname;
        this.xPopupInterface = xPopupInterface;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_nickname_edit;
    }

    @Override
    protected int getMaxWidth() {
        // For example, a 720-pixel-wide screen gives (int)(720 × 0.8) = 576 pixels.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText etNickname = findViewById(R.id.etNickname);
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvConfirm = findViewById(R.id.tvConfirm);

        // 设置当前昵称
        if (!TextUtils.isEmpty(currentNickname) && !"未设置".equals(currentNickname)) {
            etNickname.setText(currentNickname);
            // Puts the cursor after the last character so that typing appends to the existing
            // name.
            etNickname.setSelection(currentNickname.length());
        }

        // 取消按钮
        tvCancel.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                dismiss();
            }
        });

        // 确定按钮
        tvConfirm.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                String nickname = etNickname.getText().toString().trim();
                if (nickname.isEmpty()) {
                    ToastUtils.showShort("请输入昵称");
                    return;
                }
                // length() counts UTF-16 code units after trimming, so exactly 20 passes and 21 is
                // rejected. Characters outside the Basic Multilingual Plane count as two.
                if (nickname.length() > 20) {
                    ToastUtils.showShort("昵称长度不能超过20个字符");
                    return;
                }
                // A null interface is allowed, as with the one-argument constructor, and the popup
                // still closes.
                if (xPopupInterface != null) {
                    xPopupInterface.onConfirm(nickname);
                }
                dismiss();
            }
        });
    }
}
