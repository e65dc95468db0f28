/*
 * Shows a consent dialog whose second paragraph has two tappable, theme-coloured titles. Taps on
 * those titles, and on the two buttons, are passed to the host through DialogInterface. Decline
 * closes the dialog and reports the choice. Accept does the same only while the checkbox is
 * ticked; otherwise it shows a toast and the dialog stays open. setDialogInterface must be called
 * before any tap, because every handler calls the interface without a null check.
 */
package com.landalix.appbasic.ui.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.dialog.IBaseDialog;

public class AgreementPolicyDialog extends IBaseDialog {
    @BindView(R2.id.tv_content_1)
    TextView tv_content_1;
    @BindView(R2.id.tv_content_2)
    TextView tv_content_2;
    @BindView(R2.id.cb_agree)
    CheckBox cb_agree;


    /**
     * Host callback set through setDialogInterface and shared by both buttons and both clickable
     * spans.
     */
    private DialogInterface dialogInterface;

    public AgreementPolicyDialog(@NonNull Context context) {
        super(context);
    }

    public AgreementPolicyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_agreement_policy;
    }

    @Override
    public void initView() {
        // Both flags are false here, while the other dialogs in this package set them true.
        Cancelable = false;
        CanceledOutside = false;
        tv_content_1.setText("感谢您对zhio云手机一直以来的信任！");
        SpannableString spanString = new SpannableString("我们依据最新的监管要求更新了zhio云手机《用户注册协议》和《隐私政策》，特向您说明如下：\n" +
                "1.为向您提供交易相关基本功能，我们会收集、使用必要的信息；\n" +
                "2.基于您的明示授权，我们可能会获取您的位置（为您提供个性化推送）、设备ID（以保障您账号安全）、存储权限（保存/上传图片）等信息，您有权拒绝或取消授权；\n" +
                "3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "4.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n" +
                "5.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。"
        );
        // Span offsets are UTF-16 indices into the text above. [21,29) covers the bracketed
        // user-agreement title, eight characters including both brackets, and [30,36) covers the
        // bracketed privacy-policy title, six characters. Any edit to the text before them shifts
        // these ranges.
        spanString.setSpan(new agreementOnClick(), 21, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets a tap on a ClickableSpan reach its onClick; without it
        // the ranges would only show the colour.
        tv_content_2.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置部分文字的前景色
        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), 21, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new privacypolicyOnClick(), 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content_2.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置部分文字的前景色
        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content_2.setText(spanString);
    }

    @OnClick({R2.id.agreementpolicy_no, R2.id.agreementpolicy_yes})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Decline ignores the checkbox and dismisses before calling agreementNo.
        if (id == R.id.agreementpolicy_no) {
            dismiss();
            dialogInterface.agreementNo();
        } else if (id == R.id.agreementpolicy_yes) {
            // Accept is gated on the checkbox. When it is unchecked, the dialog stays open and
            // only a toast asks the user to read and agree to all terms.
            if (cb_agree.isChecked()) {
                dismiss();
                dialogInterface.agreement();
            } else {
                ToastUtils.showShort("请阅读并同意全部条款");
            }
        }
    }

    /**
     * Link span for the user-agreement range. super applies the default link styling and the
     * underline is then switched off. A tap asks the host to handle the agreement page through
     * getUserAgreementUrl.
     */
    private class agreementOnClick extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            dialogInterface.getUserAgreementUrl();
        }
    }

    /**
     * Same as agreementOnClick, but covers the privacy-policy range and calls getPrivacyPolicyUrl.
     */
    private class privacypolicyOnClick extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            dialogInterface.getPrivacyPolicyUrl();
        }
    }

    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    /**
     * agreement and agreementNo report the button choice after the dialog has been dismissed. The
     * two get...Url methods fire on span taps while the dialog stays open, and they return
     * nothing, so the host must act on them itself.
     */
    public  interface DialogInterface {
        void agreement();

        void agreementNo();

        void getPrivacyPolicyUrl();

        void getUserAgreementUrl();
    }
}
