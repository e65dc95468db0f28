/*
 * Shows a centered confirm dialog with a title, a message and up to two buttons, and can turn
 * agreement names inside the message into tappable links. Constructors only store texts and flags;
 * onCreate reads them later, so the texts and setOnLinkClickListener must be in place before the
 * popup is created. Each button first reports to the optional XPopupInterface and then dismisses.
 * Links are built only when the message names both a service or user agreement and a privacy
 * agreement and a link listener is set; otherwise the message is plain text.
 */
package com.landalix.appbasic.ui.xpopup;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

public class XPopupTip extends CenterPopupView {
    XPopupInterface xPopupInterface;
    //标题
    private String title;
    //内容
    private String content;
    //左侧文本
    private String leftStr;
    //右侧文本
    private String rightStr;
    // 左右是否显示
    private boolean isShowLeft = true;
    private boolean isShowRight = true;
    /**
     * Must be set before the popup is created for links to be built, since onCreate checks it when
     * choosing between linked and plain text.
     */
    private OnLinkClickListener onLinkClickListener;

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.onLinkClickListener = listener;
    }

    /**
     * Leaves title, content and button texts null, so the title view keeps its layout text and the
     * message and button views receive null text.
     */
    public XPopupTip(@NonNull Context context) {
        super(context);
    }

    public XPopupTip(@NonNull Context context, String content, String leftStr, String rightStr, XPopupInterface xPopupInterface) {
        super(context);
        this.title = "提示";
        this.content = content;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.xPopupInterface = xPopupInterface;
    }

    /**
     * Same as the five-argument constructor, but lets callers hide either button; a hidden
     * button's callback can then never fire.
     */
    public XPopupTip(@NonNull Context context, String content, String leftStr, String rightStr, boolean isShowLeft, boolean isShowRight, XPopupInterface xPopupInterface) {
        super(context);
        this.content = content;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.isShowLeft = isShowLeft;
        this.isShowRight = isShowRight;
        this.xPopupInterface = xPopupInterface;
        this.title = "提示";
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_tip;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.viewLine);

        findViewById(R.id.tv_left).setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                // The callback runs before dismiss, so the caller sees the choice while the dialog
                // is still showing.
                if (xPopupInterface != null) {
                    xPopupInterface.tvCancel();
                }
                XPopupTip.this.dismiss();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                if (xPopupInterface != null) {
                    xPopupInterface.tvConfirm();
                }
                XPopupTip.this.dismiss();
            }
        });
        // GONE rather than INVISIBLE, so a hidden button takes no space and the other one can use
        // the row.
        if (!isShowLeft) {
            findViewById(R.id.tv_left).setVisibility(GONE);
        }
        if (!isShowRight) {
            findViewById(R.id.tv_right).setVisibility(GONE);
        }
        if (title != null) {
            ((TextView) findViewById(R.id.tv_hint)).setText(title);
        }
        
        // 设置内容，支持带超链接的文字显示
        TextView tvContent = findViewById(R.id.tv_content);
        
        // 检查是否包含超链接内容并且设置了点击监听器
        boolean hasServiceProtocol = content != null && (content.contains("服务协议") || content.contains("用户协议"));
        boolean hasPrivacyPolicy = content != null && content.contains("隐私协议");
        
        // All three conditions are required: a message naming only the privacy agreement, or any
        // message shown without a link listener, falls through to plain text with no links.
        if (hasServiceProtocol && hasPrivacyPolicy && onLinkClickListener != null) {
            SpannableString spannableString = new SpannableString(content);
            
            // 处理"用户协议"或"服务协议"
            String linkText1 = "用户协议";
            // The user agreement name is searched first and the service agreement name only when
            // it is absent; in each case only the first occurrence becomes a link.
            int startIndex1 = content.indexOf(linkText1);
            if (startIndex1 < 0) {
                linkText1 = "服务协议";
                startIndex1 = content.indexOf(linkText1);
            }
            int endIndex1 = startIndex1 >= 0 ? startIndex1 + linkText1.length() : -1;
            
            if (startIndex1 >= 0) {
                ClickableSpan clickableSpan1 = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The listener is read at tap time, so a later setOnLinkClickListener call
                        // changes where taps go, and a null listener makes the tap do nothing.
                        if (onLinkClickListener != null) {
                            onLinkClickListener.onServiceAgreementClick();
                        }
                    }
                };
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at
                // either edge of the link.
                spannableString.setSpan(clickableSpan1, startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置颜色为橙色 (#FFA500 = -23296)
                spannableString.setSpan(new ForegroundColorSpan(-23296), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            
            // 处理"隐私协议"
            String linkText2 = "隐私协议";
            int startIndex2 = content.indexOf(linkText2);
            int endIndex2 = startIndex2 >= 0 ? startIndex2 + linkText2.length() : -1;
            
            if (startIndex2 >= 0) {
                ClickableSpan clickableSpan2 = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (onLinkClickListener != null) {
                            onLinkClickListener.onPrivacyPolicyClick();
                        }
                    }
                };
                spannableString.setSpan(clickableSpan2, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置颜色为橙色 (#FFA500 = -23296)
                spannableString.setSpan(new ForegroundColorSpan(-23296), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            
            tvContent.setText(spannableString);
            // Without LinkMovementMethod the TextView would not deliver taps to the
            // ClickableSpans, and the links would only be colored.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // 没有超链接或没有设置监听器，直接显示文本
            tvContent.setText(content);
        }
        
        ((TextView) findViewById(R.id.tv_left)).setText(leftStr);
        ((TextView) findViewById(R.id.tv_right)).setText(rightStr);

    }

    /**
     * tvCancel fires from the left button and tvConfirm from the right, each just before the
     * dialog dismisses.
     */
    public interface XPopupInterface {
        void tvCancel();

        void tvConfirm();
    }

    /**
     * onServiceAgreementClick covers whichever of the user or service agreement names was linked.
     */
    public interface OnLinkClickListener {
        void onServiceAgreementClick();
        void onPrivacyPolicyClick();
    }
}
