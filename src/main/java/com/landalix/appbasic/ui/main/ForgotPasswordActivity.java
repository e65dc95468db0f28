/*
 * Drives a two-step password reset screen: first the user enters a phone number and requests an
 * SMS code, then, once the presenter reports the code was sent, the screen shows the code,
 * new-password and confirm fields and a reset button. onViewClicked checks input, shows a loading
 * indicator and calls the presenter, and the presenter's callbacks apiSmsSendCode,
 * apiUserResetPassword or onShowError hide it again. The showStep2 flag and timerUtils are shared
 * state: the flag decides whether back returns to step one or closes the screen, and the timer
 * holds off repeat code requests for sixty seconds. The eye icons beside both password fields
 * switch the text between plain and masked, and they show only while their field has focus or
 * non-blank text.
 */
package com.landalix.appbasic.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiLoginGraphicsCodeBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.main.presenter.ForgotPasswordPresenter;
import com.landalix.appbasic.utils.CountDownTimerUtils;

import java.util.HashMap;

/**
 * Serves as the View side of IContract.IForgotPassword; mPresenter, mImmersionBar and the loading
 * and toast helpers used below come from the base class.
 */
public class ForgotPasswordActivity extends
        BaseMvpActivity<ForgotPasswordPresenter> implements IContract.IForgotPassword.View {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.etTel)
    EditText etTel;
    @BindView(R.id.etSMSCode)
    EditText etSMSCode;
    @BindView(R.id.tvGetSMSCode)
    TextView tvGetSMSCode;
    @BindView(R.id.tvGetSMSCodeAgain)
    TextView tvGetSMSCodeAgain;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPasswordAgain)
    EditText etPasswordAgain;
    @BindView(R.id.iv_password)
    ImageView iv_password;
    @BindView(R.id.iv_password_confirm)
    ImageView iv_password_confirm;

    @BindView(R.id.ll_code_input)
    LinearLayout ll_code_input;
    @BindView(R.id.ll_password_input)
    LinearLayout ll_password_input;
    @BindView(R.id.ll_password_confirm_input)
    LinearLayout ll_password_confirm_input;
    @BindView(R.id.tvReset)
    TextView tvReset;

    /**
     * Null until the first successful code send, replaced on each later send, and set back to null
     * in onDestroy; while it reports running, further code requests are ignored.
     */
    private CountDownTimerUtils timerUtils;
    /**
     * True while the code and password fields are showing; the back button reads it to choose
     * between going back to step one and finishing.
     */
    private boolean showStep2 = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // 初始化沉浸式
        mImmersionBar.titleBar(R.id.toolbar).keyboardEnable(true);
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initInject() {
        // Fills mPresenter and the data manager through the activity component; every presenter
        // call in onViewClicked needs this to have run.
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_forgot_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both eye icons start hidden; the focus and text listeners below show them once their
        // field is focused or holds text.
        iv_password.setVisibility(View.GONE);
        iv_password_confirm.setVisibility(View.GONE);
        // A focus change alone can change visibility: leaving an empty field hides its icon again.
        etPassword.setOnFocusChangeListener((v, hasFocus) -> {
            updatePasswordIconVisibility(etPassword, iv_password);
        });
        etPasswordAgain.setOnFocusChangeListener((v, hasFocus) -> {
            updatePasswordIconVisibility(etPasswordAgain, iv_password_confirm);
        });
        // Both onTextChanged and afterTextChanged recompute visibility; the result is the same
        // either way, because the helper reads the field's current state rather than the change.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePasswordIconVisibility(etPassword, iv_password);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePasswordIconVisibility(etPassword, iv_password);
            }
        });
        etPasswordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePasswordIconVisibility(etPasswordAgain, iv_password_confirm);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePasswordIconVisibility(etPasswordAgain, iv_password_confirm);
            }
        });
    }

    /**
     * Hides the icon only when the field has neither focus nor non-blank text, and shows it
     * otherwise. For example, a field holding only spaces hides its icon when it loses focus,
     * because isTrimEmpty counts whitespace as empty. The parameter shadows the field of the same
     * name, so the icon changed is always the one passed in.
     */
    private void updatePasswordIconVisibility(EditText editText, ImageView iv_password) {
        boolean hasFocus = editText.hasFocus();
        boolean hasContent = !StringUtils.isTrimEmpty(editText.getText().toString());

        if (!hasFocus && !hasContent) {
            iv_password.setVisibility(View.GONE);
        } else {
            iv_password.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All six clickable views arrive here, and each block tests a different id, so one tap runs at
     * most one block.
     */
    @OnClick({R.id.iv_back, R.id.tvGetSMSCode, R.id.tvGetSMSCodeAgain, R.id.tvReset, R.id.iv_password, R.id.iv_password_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            // On step two, back returns to phone entry instead of closing the screen.
            if (showStep2) {
                showStep1();
            } else {
                finish();
            }
        }
        if (view.getId() == R.id.tvGetSMSCode || view.getId() == R.id.tvGetSMSCodeAgain) {
            // Rejects a blank number, or one whose raw text is not exactly 11 characters long,
            // with a toast asking for the phone number.
            if (StringUtils.isTrimEmpty(etTel.getText().toString()) || StringUtils.length(etTel.getText().toString()) != 11) {
                onShowToast("请输入手机号");
                return;
            }
            // While a countdown runs, further taps are dropped with no toast.
            if (timerUtils != null && timerUtils.isRunning()) {
                return;
            }
            // The indicator shown here is hidden by apiSmsSendCode on success or by onShowError on
            // failure.
            onShowLoadingContent();
            // Sends a fixed scene value with the trimmed number; the anonymous HashMap subclass
            // fills itself in its initializer block.
            mPresenter.apiSmsSendCode(new HashMap<String, Object>() {
                {
                    put("scene", "ZHDLMM");
                    put("mobile", etTel.getText().toString().trim());
                }
            });
        }
        if (view.getId() == R.id.iv_password) {
            // The icon's selected state drives the field: selected means plain text and unselected
            // means masked.
            iv_password.setSelected(!iv_password.isSelected());
            if (iv_password.isSelected()) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // The cursor is put back at the end of the text after the transformation change.
            etPassword.setSelection(etPassword.getText().length());
            updatePasswordIconVisibility(etPassword, iv_password);
        }

        if (view.getId() == R.id.iv_password_confirm) {
            // Same toggle as the first password icon, applied to the confirm field.
            iv_password_confirm.setSelected(!iv_password_confirm.isSelected());
            if (iv_password_confirm.isSelected()) {
                etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            etPasswordAgain.setSelection(etPasswordAgain.getText().length());
            updatePasswordIconVisibility(etPasswordAgain, iv_password_confirm);
        }

        if (view.getId() == R.id.tvReset) {
            // The reset checks run in order: phone, code, password, then confirmation. The first
            // one that fails shows its toast and stops.
            if (StringUtils.isTrimEmpty(etTel.getText().toString()) || StringUtils.length(etTel.getText().toString()) != 11) {
                onShowToast("请输入手机号");
                return;
            }
            if (StringUtils.isTrimEmpty(etSMSCode.getText().toString())) {
                onShowToast("请输入验证码");
                return;
            }
            if (StringUtils.isTrimEmpty(etPassword.getText().toString())) {
                onShowToast("请输入密码");
                return;
            }
            if (StringUtils.isTrimEmpty(etPasswordAgain.getText().toString())) {
                onShowToast("请再次输入密码");
                return;
            }
            // The raw, untrimmed texts are compared, while the request sends trimmed values; for
            // example, "abc" and "abc " differ here and lead to the mismatch toast.
            if (etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
                onShowLoadingContent();
                mPresenter.apiUserResetPassword(new HashMap<String, Object>() {
                    {
                        put("mobile", etTel.getText().toString().trim());
                        put("code", etSMSCode.getText().toString().trim());
                        put("password", etPassword.getText().toString().trim());
                        put("password_confirm", etPasswordAgain.getText().toString().trim());
                    }
                });
                // Returning here skips the mismatch toast once a request has been sent.
                return;
            }
            onShowToast("两次输入的密码不一致");
        }
    }

    /**
     * Goes back to phone entry: hides the step-two fields, cancels a running countdown, and resets
     * the resend label to its initial text, blue colour and enabled state.
     */
    private void showStep1() {
        showStep2 = false;
        tvGetSMSCode.setVisibility(View.VISIBLE);
        ll_code_input.setVisibility(View.GONE);
        ll_password_input.setVisibility(View.GONE);
        ll_password_confirm_input.setVisibility(View.GONE);
        tvReset.setVisibility(View.GONE);
        if (timerUtils != null && timerUtils.isRunning()) {
            timerUtils.cancel();
        }
        if (tvGetSMSCodeAgain != null) {
            tvGetSMSCodeAgain.setText("获取验证码");
            tvGetSMSCodeAgain.setTextColor(Color.parseColor("#4080FF"));
            tvGetSMSCodeAgain.setEnabled(true);
        }
    }

    /**
     * Only switches visibility; the countdown is started by apiSmsSendCode after this call.
     */
    private void showStep2() {
        showStep2 = true;
        tvGetSMSCode.setVisibility(View.GONE);
        ll_code_input.setVisibility(View.VISIBLE);
        ll_password_input.setVisibility(View.VISIBLE);
        ll_password_confirm_input.setVisibility(View.VISIBLE);
        tvReset.setVisibility(View.VISIBLE);
    }

    @Override
    public void apiUserResetPassword(HashMap<String, Object> params) {
        onHideLoadingContent();
        onShowToast("重置密码成功");
        finish();
    }

    @Override
    public void apiSmsSendCode(HashMap<String, Object> params) {
        onHideLoadingContent();
        onShowToast("发送成功");
        showStep2();
        if (timerUtils != null && timerUtils.isRunning()) {
            timerUtils.cancel();
        }

        // 1000 * 60 = 60000 ms in total with a 1000 ms interval, so the timer runs for 60 ticks of
        // one second.
        timerUtils = new CountDownTimerUtils(1000 * 60, 1000) {
            @Override
            public void onFinish() {
                // After the base class's own finish handling, the resend label is turned back to
                // blue.
                super.onFinish();
                tvGetSMSCodeAgain.setTextColor(Color.parseColor("#4080FF"));
            }
        };

        // The resend label is given to the timer with its text and a grey colour before start()
        // runs.
        timerUtils.setText(tvGetSMSCodeAgain, "重新获取");
        timerUtils.setColors(Color.parseColor("#9CA3AF"));
        timerUtils.start();
    }

    @Override
    public void apiLoginGraphicsCode(HashMap<String, Object> params, ApiLoginGraphicsCodeBean apiLoginGraphicsCodeBean) {

    }

    @Override
    public void onShowError(int errorType, String msg) {
        // The loading indicator is hidden here on either step.
        onHideLoadingContent();
        super.onShowError(errorType, msg);
    }

    @Override
    public boolean isEventBusEnable() {
        // Returns false to opt this screen out of EventBus.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancels and drops the timer, so its ticks stop reaching views of the destroyed activity.
        super.onDestroy();
        if (timerUtils != null) {
            timerUtils.cancel();
            timerUtils = null;
        }
    }
}
