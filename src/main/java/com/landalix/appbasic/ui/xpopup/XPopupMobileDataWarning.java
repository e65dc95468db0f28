/*
 * Shows a centered warning with a cancel button, a continue button, a do-not-show-again radio
 * button and a days field. Continue stays disabled and half transparent until the radio button is
 * checked. It then reports the checked state and a day count clamped to 1 through 365 through
 * XPopupInterface.onContinue. Cancel reports onCancel. Both buttons dismiss after calling back.
 */
package com.landalix.appbasic.ui.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * @desc   : 非WIFI 下提醒
 */
public class XPopupMobileDataWarning extends CenterPopupView {
    /**
     * These are kept as fields because updateContinueButtonState reads them both from onCreate and
     * from the checked-change listener.
     */
    private TextView tvRight;
    private RadioButton rbDoNotShow;
    private EditText etDays;
    /**
     * Both buttons call this without a null check, so the constructor must receive a non-null
     * value.
     */
    private XPopupInterface xPopupInterface;

    public XPopupMobileDataWarning(Context context, XPopupInterface xPopupInterface) {
        super(context);
        this.xPopupInterface = xPopupInterface;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_mobile_data_warning;
    }

    public interface XPopupInterface {
        void onCancel();

        /**
         * durationDays is 3 unless the day field holds a parseable number, which is then clamped
         * to 1 through 365.
         */
        void onContinue(boolean doNotShowAgain, int durationDays);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvLeft = findViewById(R.id.tv_left);
        // tvRight and rbDoNotShow must be assigned before updateContinueButtonState runs, because
        // it dereferences both.
        tvRight = findViewById(R.id.tv_right);
        rbDoNotShow = findViewById(R.id.rbDoNotShow);
        etDays = findViewById(R.id.etDays);
        
        // 初始状态：按选中状态设置按钮
        updateContinueButtonState();

        // 取消按钮
        tvLeft.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                xPopupInterface.onCancel();
                dismiss();
            }
        });

        // 不再提醒选项
        rbDoNotShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateContinueButtonState();
            }
        });

        // 继续按钮
        tvRight.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                // 如果按钮置灰，不执行操作
                if (!tvRight.isEnabled()) {
                    return;
                }
                
                boolean doNotShowAgain = rbDoNotShow.isChecked();
                // This default stays when the box is unchecked, the field is blank or the text
                // cannot be parsed.
                int durationDays = 3; // 默认3天
                
                if (doNotShowAgain) {
                    // 如果选中了"不再提醒"，验证天数
                    String daysText = etDays.getText().toString().trim();
                    if (!TextUtils.isEmpty(daysText)) {
                        try {
                            // Worked examples: "0" becomes 1, "500" becomes 365, and "abc" or a
                            // value beyond int range throws NumberFormatException and falls back
                            // to 3.
                            durationDays = Integer.parseInt(daysText);
                            // 限制天数范围在 1-365 天之间
                            if (durationDays < 1) {
                                durationDays = 1;
                            } else if (durationDays > 365) {
                                durationDays = 365;
                            }
                        } catch (NumberFormatException e) {
                            durationDays = 3; // 解析失败使用默认值
                        }
                    }
                }
                
                xPopupInterface.onContinue(doNotShowAgain, durationDays);
                dismiss();
            }
        });
    }
    
    /**
     * 更新继续按钮的状态（置灰/高亮）
     */
    private void updateContinueButtonState() {
        boolean isChecked = rbDoNotShow.isChecked();
        // Enabled state and alpha both follow the radio button, giving 1.0 when checked and 0.5
        // when not. The click handler also checks isEnabled before acting.
        tvRight.setEnabled(isChecked);
        if (isChecked) {
            // 选中时：高亮
            tvRight.setAlpha(1.0f);
        } else {
            // 未选中时：置灰
            tvRight.setAlpha(0.5f);
        }
    }
}
