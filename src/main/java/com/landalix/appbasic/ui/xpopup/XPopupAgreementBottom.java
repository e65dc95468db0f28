/*
 * Shows a bottom sheet with a text body and two buttons labelled from the constructor. The left
 * button calls XPopupInterface.tvCancel, the right one calls tvConfirm, and each then dismisses.
 * The body gets links only when it mentions both an agreement term and the privacy term and an
 * OnLinkClickListener is set before onCreate runs. In that case the first occurrence of each term,
 * plus the disclaimer term if present, becomes a colored, non-underlined clickable span routed to
 * the matching listener method. Otherwise the body is set as plain text.
 */
package com.landalix.appbasic.ui.xpopup;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * @desc   : 服务协议弹窗
 */
public class XPopupAgreementBottom extends BottomPopupView {
    /**
     * content is the body text, and leftStr and rightStr are the button labels, which are applied
     * at the end of onCreate.
     */
    private String content,leftStr,rightStr;
    /**
     * Both buttons show by default, and only the seven-argument constructor can turn one off.
     */
    private boolean isShowLeft = true,isShowRight = true;
    /**
     * Both button handlers call this without a null check, so it must be non-null by the time a
     * button is tapped.
     */
    XPopupInterface xPopupInterface;
    /**
     * Must be set through setOnLinkClickListener before the popup is created, because onCreate
     * decides whether to build spans by checking it for null at that moment.
     */
    private OnLinkClickListener onLinkClickListener;
    
    /**
     * Receives taps on the linkable terms, and only methods whose term appears in content can ever
     * fire.
     */
    public interface OnLinkClickListener {
        void onServiceAgreementClick();
        void onPrivacyPolicyClick();
        void onDisclaimerClick();
    }

    public XPopupAgreementBottom(Context context,String content,String leftStr, String rightStr, XPopupInterface xPopupInterface) {
        super(context);
        this.content = content;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.xPopupInterface = xPopupInterface;
    }

    /**
     * Same as the five-argument constructor, except that either button can be hidden with GONE.
     */
    public XPopupAgreementBottom(Context context,String content,String leftStr, String rightStr,boolean isShowLeft,boolean isShowRight, XPopupInterface xPopupInterface) {
        super(context);
        this.content = content;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.isShowLeft = isShowLeft;
        this.isShowRight = isShowRight;
        this.xPopupInterface = xPopupInterface;
    }

    public interface XPopupInterface {
        void tvCancel();
        void tvConfirm();
    }
    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.onLinkClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_agreement_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.viewLine);
        findViewById(R.id.tv_left).setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                xPopupInterface.tvCancel();
                dismiss();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                xPopupInterface.tvConfirm();
                dismiss();
            }

        });
        // Visibility changes after the listeners are attached, so a hidden button keeps its
        // listener but cannot be tapped.
        if (!isShowLeft) {
            findViewById(R.id.tv_left).setVisibility(GONE);
        }

        if (!isShowRight) {
            findViewById(R.id.tv_right).setVisibility(GONE);
        }

        // 设置内容
        TextView tvContent = findViewById(R.id.tv_content);
        
        // 检查内容是否包含服务协议和隐私协议
        boolean hasServiceAgreement = content != null && (content.contains("服务协议") || content.contains("用户协议"));
        // Either the service-agreement or the user-agreement wording counts as the first term. A
        // null content makes all three flags false and falls through to the plain-text branch.
        boolean hasPrivacyPolicy = content != null && content.contains("隐私协议");
        boolean hasDisclaimer = content != null && content.contains("免责协议");
        
        // Links need both the agreement term and the privacy term. Content holding only one of
        // them, or a popup with no listener set, is shown unlinked even when the disclaimer term
        // appears.
        if (hasServiceAgreement && hasPrivacyPolicy && onLinkClickListener != null) {
            SpannableString spannableString = new SpannableString(content);
            
            // 查找服务协议/用户协议的位置（优先查找"用户协议"）
            String agreementText = "用户协议";
            // The user-agreement wording is tried first, and the service-agreement wording is used
            // only when it is absent. For example, content containing both gets a link only on the
            // user-agreement wording. indexOf finds only the first occurrence, so later repeats
            // stay plain.
            int serviceStart = content.indexOf(agreementText);
            // Stays -1 only when neither wording is found, and the check below then skips the
            // span.
            int serviceEnd = -1;
            if (serviceStart < 0) {
                // 如果找不到"用户协议"，再查找"服务协议"
                agreementText = "服务协议";
                serviceStart = content.indexOf(agreementText);
            }
            if (serviceStart >= 0) {
                serviceEnd = serviceStart + agreementText.length();
            }
            
            if (serviceStart >= 0) {
                ClickableSpan serviceSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The field is read at tap time, so a listener replaced after onCreate is
                        // the one that receives the click.
                        if (onLinkClickListener != null) {
                            onLinkClickListener.onServiceAgreementClick();
                        }
                    }
                    
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Only the underline is removed, and the rest of the draw state comes from
                        // ClickableSpan.
                        ds.setUnderlineText(false);
                    }
                };
                // SPAN_EXCLUSIVE_EXCLUSIVE covers exactly the term. For example, a four-character
                // term starting at index 10 covers indices 10 through 13, with 14 as the exclusive
                // end.
                spannableString.setSpan(serviceSpan, serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 0xFFFFA500 is an ARGB color with full alpha, applied over the same range as the
                // click span.
                spannableString.setSpan(new ForegroundColorSpan(0xFFFFA500), serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            
            // 查找隐私协议的位置
            String privacyText = "隐私协议";
            int privacyStart = content.indexOf(privacyText);
            // privacyEnd is computed before the bounds check, so it is only meaningful when
            // privacyStart >= 0.
            int privacyEnd = privacyStart + privacyText.length();
            if (privacyStart >= 0) {
                ClickableSpan privacySpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (onLinkClickListener != null) {
                            onLinkClickListener.onPrivacyPolicyClick();
                        }
                    }
                    
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                spannableString.setSpan(privacySpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(0xFFFFA500), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            
            // 查找免责协议的位置（如果包含）
            if (hasDisclaimer) {
                String disclaimerText = "免责协议";
                int disclaimerStart = content.indexOf(disclaimerText);
                int disclaimerEnd = disclaimerStart + disclaimerText.length();
                if (disclaimerStart >= 0) {
                    ClickableSpan disclaimerSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (onLinkClickListener != null) {
                                onLinkClickListener.onDisclaimerClick();
                            }
                        }
                        
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }
                    };
                    spannableString.setSpan(disclaimerSpan, disclaimerStart, disclaimerEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(0xFFFFA500), disclaimerStart, disclaimerEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            // LinkMovementMethod is needed for the ClickableSpans to receive taps. Without it the
            // terms are colored but do nothing when tapped.
            tvContent.setText(spannableString);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvContent.setText(content);
        }

        // Labels are applied after the visibility changes, so hidden buttons still receive their
        // text.
        TextView tvLeft = findViewById(R.id.tv_left);
        tvLeft.setText(leftStr);
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText(rightStr);
    }
}
