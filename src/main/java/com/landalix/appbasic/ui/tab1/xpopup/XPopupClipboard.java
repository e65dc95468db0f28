/*
 * Shows a centred popup with five text fields, each with its own send button, and can fill the
 * first field in advance. On a throttled click, a send button trims its field's text. Empty text
 * shows a toast with the field's index; otherwise the text goes to the callback. Sending never
 * dismisses the popup, so several fields can be sent one after another, and only the close button
 * dismisses it.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

public class XPopupClipboard extends CenterPopupView {
    /**
     * The callback stays null when the one-argument constructor is used, and send clicks then do
     * nothing beyond the empty check.
     */
    private XPopupInterface xPopupInterface;
    private String defaultFirstText;

    public XPopupClipboard(Context context) {
        super(context);
    }

    public XPopupClipboard(Context context, String defaultFirstText, XPopupInterface xPopupInterface) {
        super(context);
        this.defaultFirstText = defaultFirstText;
        this.xPopupInterface = xPopupInterface;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_clipboard;
    }

    @Override
    protected int getMaxWidth() {
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Limits the popup to 90% of the screen width; a 1080-pixel-wide screen gives a maximum of
        // 972 pixels.
        return (int) (screenWidth * 0.9f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvClose = findViewById(R.id.tvClose);
        final EditText etContent1 = findViewById(R.id.etContent1);
        final EditText etContent2 = findViewById(R.id.etContent2);
        final EditText etContent3 = findViewById(R.id.etContent3);
        final EditText etContent4 = findViewById(R.id.etContent4);
        final EditText etContent5 = findViewById(R.id.etContent5);
        final TextView tvSend1 = findViewById(R.id.tvSend1);
        final TextView tvSend2 = findViewById(R.id.tvSend2);
        final TextView tvSend3 = findViewById(R.id.tvSend3);
        final TextView tvSend4 = findViewById(R.id.tvSend4);
        final TextView tvSend5 = findViewById(R.id.tvSend5);
        // 设置第一个文本框默认内容
        if (!TextUtils.isEmpty(defaultFirstText)) {
            etContent1.setText(defaultFirstText);
            // 设置光标位置到末尾
            etContent1.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        CharSequence text = etContent1.getText();
                        if (text != null && text.length() > 0) {
                            // 将光标设置到文本末尾
                            etContent1.setSelection(text.length());
                        }
                    } catch (Exception e) {
                        // 忽略可能的异常
                        Log.e("XPopupClipboard", "设置光标位置失败: " + e.getMessage());
                    }
                }
            });
        }
        tvClose.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                dismiss();
            }
        });
        setupSendButton(tvSend1, etContent1, 1);
        setupSendButton(tvSend2, etContent2, 2);
        setupSendButton(tvSend3, etContent3, 3);
        setupSendButton(tvSend4, etContent4, 4);
        setupSendButton(tvSend5, etContent5, 5);
    }

    /**
     * The index only serves to name the field in the toast. Because the text is trimmed, a field
     * holding only spaces counts as empty; for example, "   " in field 3 gives the toast for field
     * 3 and nothing is sent.
     */
    private void setupSendButton(TextView tvSend, EditText etContent, int index) {
        tvSend.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("内容" + index + "不能为空");
                } else {
                    if (xPopupInterface != null)
                        xPopupInterface.onSend(content);
                }
            }
        });
    }

    public interface XPopupInterface {
        void onSend(String content);
    }
}
