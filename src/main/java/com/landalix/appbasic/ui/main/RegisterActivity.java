/*
 * Runs a two-step phone sign-up screen: step one takes a phone number and requests an SMS code,
 * and step two collects the code and a password typed twice and registers. After registering, the
 * screen logs in with the same account and password and opens MainActivity. Clicks go through
 * onViewClicked into the injected RegisterPresent, and results come back through the
 * apiSmsSendCode, apiLoginRegister, apiLoginAccount, apiIndexPolicy and onShowError callbacks. The
 * click handler, the two step switchers and those callbacks share the showStep2 flag and the
 * timerUtils countdown. The two agreement check boxes mirror each other, and both sending a code
 * and registering are held back until they are ticked.
 */
package com.landalix.appbasic.ui.main;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiIndexPolicyBean;
import com.landalix.appbasic.bean.ApiLoginAccountBean;
import com.landalix.appbasic.bean.ApiLoginGraphicsCodeBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.main.presenter.RegisterPresent;
import com.landalix.appbasic.ui.xpopup.XPopupAgreementBottom;
import com.landalix.appbasic.utils.AccountManger;
import com.landalix.appbasic.utils.ActivityUtils;
import com.landalix.appbasic.utils.CountDownTimerUtils;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;

public class RegisterActivity extends BaseMvpActivity<RegisterPresent>
        implements IContract.IRegister.View,
        IContract.ILogin.View {

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and lets the layout adjust when the soft keyboard
        // opens; statusBarDarkFont(false) keeps light status-bar icons, and init applies the
        // settings.
        mImmersionBar.titleBar(R.id.toolbar)
                .keyboardEnable(true);
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    protected void initInject() {
        // Fills mPresenter and mDataManager through RegisterActivity_MembersInjector. Every click
        // branch that talks to the server uses mPresenter, so this must run before any click.
        getActivityComponent().inject(RegisterActivity.this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_register;
    }

    @BindView(R.id.etTel)
    EditText etTel;
    @BindView(R.id.tvGetSMSCode)
    TextView tvGetSMSCode;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;

    // 第二步的验证码输入相关
    @BindView(R.id.ll_code_input)
    LinearLayout ll_code_input;
    @BindView(R.id.etSMSCode)
    EditText etSMSCode;
    @BindView(R.id.tvGetSMSCodeAgain)
    TextView tvGetSMSCodeAgain;
    @BindView(R.id.ll_password_input)
    LinearLayout ll_password_input;
    @BindView(R.id.iv_password)
    ImageView iv_password;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.ll_password_confirm_input)
    LinearLayout ll_password_confirm_input;
    @BindView(R.id.iv_password_confirm)
    ImageView iv_password_confirm;
    @BindView(R.id.etPasswordAgain)
    EditText etPasswordAgain;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    // 用户协议和控制显示
    @BindView(R.id.ll_agreement_step1)
    LinearLayout ll_agreement_step1;
    @BindView(R.id.ll_agreement_step2)
    LinearLayout ll_agreement_step2;

    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.cb_agree_step2)
    CheckBox cb_agree_step2;

    /**
     * True while the code, password and register views are shown, and iv_back reads it to step
     * back instead of closing the screen. Only showStep1 and showStep2 change it.
     */
    private boolean showStep2 = false; // 控制显示不同的内容

    /**
     * Countdown for the resend label; it stays null until the first code is sent successfully.
     * While it runs, further send taps are ignored. It is cancelled on going back to step one and
     * in onDestroy.
     */
    private CountDownTimerUtils timerUtils;

    /**
     * Sets up view behaviour: both eye icons start hidden, the agreement boxes get their first
     * tint and are linked to each other, and both password fields refresh their eye icon on focus
     * and text changes.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        // 默认隐藏密码图标
        iv_password.setVisibility(View.GONE);
        iv_password_confirm.setVisibility(View.GONE);

        // 更新CheckBox颜色
        cb_agree.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the view's message queue, so the tint is applied after initView
                // returns and matches the box's starting checked state.
                updateCheckBoxColor(cb_agree);
            }
        });
        cb_agree_step2.post(new Runnable() {
            @Override
            public void run() {
                updateCheckBoxColor(cb_agree_step2);
            }
        });

        // 设置用户协议勾选状态同步
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the state onto the step-two box. That box's listener calls setChecked
                // back on this one, but CompoundButton.setChecked does nothing when the state is
                // unchanged, so the echo stops after one round.
                cb_agree_step2.setChecked(isChecked);
                updateCheckBoxColor(buttonView);
            }
        });

        cb_agree_step2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same mirroring in the other direction, so ticking either box counts as
                // agreement; cb_agree is the box the send and register branches test.
                cb_agree.setChecked(isChecked);
                updateCheckBoxColor(buttonView);
            }
        });

        // 设置密码输入焦点监听
        etPassword.setOnFocusChangeListener((v, hasFocus) -> {
            // Re-evaluated on every focus change, so leaving an empty field hides its eye icon.
            updatePasswordIconVisibility(etPassword, iv_password);
        });
        etPasswordAgain.setOnFocusChangeListener((v, hasFocus) -> {
            updatePasswordIconVisibility(etPasswordAgain, iv_password_confirm);
        });

        // 添加文本变化监听器，处理内容变化时的显示/隐藏
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each edit and again in afterTextChanged, so the icon follows the content
                // while typing.
                updatePasswordIconVisibility(etPassword, iv_password);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePasswordIconVisibility(etPassword, iv_password);
            }
        });

        // Same handling for the confirmation field and its own icon.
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
     * 更新密码输入框右边图标的显示/隐藏状态
     * 当输入框获取焦点时显示图标
     * 当输入框失去焦点且没有内容时隐藏图标
     * 当输入框失去焦点但有内容时显示图标
     */
    private void updatePasswordIconVisibility(EditText editText, ImageView icon) {
        boolean hasFocus = editText.hasFocus();
        // Whitespace-only text counts as empty: an unfocused field holding three spaces hides its
        // icon, while any visible character keeps the icon shown.
        boolean hasContent = !StringUtils.isTrimEmpty(editText.getText().toString());

        if (hasFocus || hasContent) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * Tints the left compound drawable (index 0 in left, top, right, bottom order) orange with
     * SRC_IN when checked and removes the tint when unchecked. Other CompoundButton types, and
     * boxes with no left drawable, are left untouched.
     */
    private void updateCheckBoxColor(CompoundButton view) {
        if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;
            Drawable drawable = checkBox.getCompoundDrawables()[0]; // 获取左侧 CompoundDrawable
            if (drawable != null) {
                if (checkBox.isChecked()) {
                    drawable.setColorFilter(0xFFFFA500, PorterDuff.Mode.SRC_IN); // 设置为橙色
                } else {
                    drawable.clearColorFilter(); // 还原颜色
                }
            }
        }
    }

    /**
     * Single handler for every bound click. The branches are separate if tests, but each view ID
     * matches at most one of them, and the validating branches return at the first failed check.
     */
    @OnClick({
            R.id.iv_back,
            R.id.tvGetSMSCode,
            R.id.tvGetSMSCodeAgain,
            R.id.tv_user_agreement,
            R.id.tv_privacy_policy,
            R.id.tv_disclaimer,
            R.id.tv_user_agreement_step2,
            R.id.tv_privacy_policy_step2,
            R.id.tv_disclaimer_step2,
            R.id.tvRegister,
            R.id.tv_password_login,
            R.id.iv_password,
            R.id.iv_password_confirm
    })
    public void onViewClicked(View view) {
        // On step two, back returns to step one, which also stops the countdown, instead of
        // closing the screen.
        if (view.getId() == R.id.iv_back) {
            // 返回按钮逻辑
            if (showStep2) {
                showStep1(); // 从第二步返回第一步
            } else {
                finish();
            }
        }
        if (view.getId() == R.id.tv_password_login) {
            ActivityUtils.startActivityFade(this, LoginActivity.class);
            finish();
        }
        // The first send button and the step-two resend label run the same checks and the same
        // request.
        if (view.getId() == R.id.tvGetSMSCode || view.getId() == R.id.tvGetSMSCodeAgain) {
            // The number must be non-blank and exactly 11 characters of raw text; for example, 10
            // digits shows the toast and sends nothing.
            if (StringUtils.isTrimEmpty(etTel.getText().toString()) || StringUtils.length(etTel.getText().toString()) != 11) {
                onShowToast("请输入手机号");
                return;
            }

            // 检查是否已同意用户协议
            if (!cb_agree.isChecked()) {
                // 显示用户协议弹窗
                XPopupAgreementBottom agreementPopup = new XPopupAgreementBottom(
                        mContext,
                        "我已阅读并同意：用户协议 和 隐私协议 和 免责协议",
                        "不同意",
                        "同意并注册",
                        true,
                        true,
                        new XPopupAgreementBottom.XPopupInterface() {
                            @Override
                            public void tvConfirm() {
                                // Confirming only ticks the box and, through the listener, its
                                // mirror. The code is not sent until the user taps send again.
                                cb_agree.setChecked(true);
                            }

                            @Override
                            public void tvCancel() {
                            }
                        }
                );

                // 设置链接点击回调
                agreementPopup.setOnLinkClickListener(new XPopupAgreementBottom.OnLinkClickListener() {
                    // The links inside the popup open the same documents as the on-screen links:
                    // the presenter fetches the policy by type, and apiIndexPolicy opens it.
                    @Override
                    public void onServiceAgreementClick() {
                        mPresenter.apiIndexPolicy(new HashMap<String, Object>() {{
                            put("type", "service");
                        }});
                    }

                    @Override
                    public void onPrivacyPolicyClick() {
                        mPresenter.apiIndexPolicy(new HashMap<String, Object>() {{
                            put("type", "privacy");
                        }});
                    }

                    @Override
                    public void onDisclaimerClick() {
                        // The disclaimer needs no request; it opens a fixed page with a fixed
                        // title.
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "免责协议");
                        bundle.putString("webUrl", "https://www.app-host.example/mz.html");
                        ActivityUtils.startActivityFadeWithBundle(RegisterActivity.this, AgentwebActivity.class, bundle);
                    }
                });

                // The popup can be dismissed with back or a tap outside it, which leaves the box
                // unticked.
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(agreementPopup)
                        .show();
                return;
            }

            // Ignores taps during the countdown, so a second code cannot be requested until the
            // timer ends or is cancelled.
            if (timerUtils != null && timerUtils.isRunning()) {
                return;
            }

            // Loading is hidden on success in apiSmsSendCode, or by onShowError.
            onShowLoadingContent();
            // Sends the trimmed number with a fixed scene value. Success lands in apiSmsSendCode,
            // and failure in onShowError.
            mPresenter.apiSmsSendCode(new HashMap<String, Object>() {{
                put("scene", "YZMDL");
                put("mobile", etTel.getText().toString().trim());
            }});
        }

        // Fetches the policy document by type through the presenter. The result arrives in
        // apiIndexPolicy, which opens it in AgentwebActivity.
        if (view.getId() == R.id.tv_user_agreement || view.getId() == R.id.tv_user_agreement_step2) {
            mPresenter.apiIndexPolicy(new HashMap<String, Object>() {{
                put("type", "service");
            }});
        }

        if (view.getId() == R.id.tv_privacy_policy || view.getId() == R.id.tv_privacy_policy_step2) {
            mPresenter.apiIndexPolicy(new HashMap<String, Object>() {{
                put("type", "privacy");
            }});
        }

        if (view.getId() == R.id.tv_disclaimer || view.getId() == R.id.tv_disclaimer_step2) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "免责协议");
            bundle.putString("webUrl", "https://www.app-host.example/mz.html");
            ActivityUtils.startActivityFadeWithBundle(RegisterActivity.this, AgentwebActivity.class, bundle);
        }

        if (view.getId() == R.id.iv_password) {
            // 切换密码可见性
            iv_password.setSelected(!iv_password.isSelected());
            // The icon's selected state records the mode: selected shows plain text through
            // HideReturnsTransformationMethod, and unselected masks the text.
            if (iv_password.isSelected()) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Keeps the cursor at the end of the text after the transformation is swapped.
            etPassword.setSelection(etPassword.getText().length());
            // Re-checks the icon, because tapping it does not go through the field's focus or text
            // listeners.
            updatePasswordIconVisibility(etPassword, iv_password);
        }

        // Same toggle for the confirmation field.
        if (view.getId() == R.id.iv_password_confirm) {
            // 切换确认密码可见性
            iv_password_confirm.setSelected(!iv_password_confirm.isSelected());
            if (iv_password_confirm.isSelected()) {
                etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            etPasswordAgain.setSelection(etPasswordAgain.getText().length());
            updatePasswordIconVisibility(etPasswordAgain, iv_password_confirm);
        }

        // Registering repeats the agreement gate and popup of the send branch. It then validates
        // in order: phone, code, password, confirmation, and equality of the two passwords.
        if (view.getId() == R.id.tvRegister) {
            // 检查是否已同意用户协议
            if (!cb_agree.isChecked()) {
                // 显示用户协议弹窗
                XPopupAgreementBottom agreementPopup = new XPopupAgreementBottom(
                        mContext,
                        "我已阅读并同意：用户协议 和 隐私协议 和 免责协议",
                        "不同意",
                        "同意并注册",
                        true,
                        true,
                        new XPopupAgreementBottom.XPopupInterface() {
                            @Override
                            public void tvConfirm() {
                                cb_agree.setChecked(true);
                            }

                            @Override
                            public void tvCancel() {
                            }
                        }
                );

                // 设置链接点击回调
                agreementPopup.setOnLinkClickListener(new XPopupAgreementBottom.OnLinkClickListener() {
                    @Override
                    public void onServiceAgreementClick() {
                        mPresenter.apiIndexPolicy(new HashMap<String, Object>() {{
                            put("type", "service");
                        }});
                    }

                    @Override
                    public void onPrivacyPolicyClick() {
                        mPresenter.apiIndexPolicy(new HashMap<String, Object>() {{
                            put("type", "privacy");
                        }});
                    }

                    @Override
                    public void onDisclaimerClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "免责协议");
                        bundle.putString("webUrl", "https://www.app-host.example/mz.html");
                        ActivityUtils.startActivityFadeWithBundle(RegisterActivity.this, AgentwebActivity.class, bundle);
                    }
                });

                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(agreementPopup)
                        .show();
                return;
            }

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
            // Compares the untrimmed texts, so "abc" and "abc " count as different.
            if (!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
                onShowToast("两次输入的密码不一致");
                return;
            }

            onShowLoadingContent();
            // apiLoginRegister reads the account and password back from this map to log in, so
            // these keys must stay in step with that method. The channel value is fixed.
            mPresenter.apiLoginRegister(new HashMap<String, Object>() {{
                put("account", etTel.getText().toString().trim());
                put("code", etSMSCode.getText().toString().trim());
                put("password", etPassword.getText().toString().trim());
                put("password_confirm", etPasswordAgain.getText().toString().trim());
                put("channel", 6);
            }});
        }
    }

    /**
     * Shows the phone entry, the send button, the password-login link and the step-one agreement,
     * hides every step-two view, and resets the resend label.
     */
    private void showStep1() {
        showStep2 = false;
        // 第一步：显示手机号输入和用户协议
        tv_password_login.setVisibility(View.VISIBLE);
        tvGetSMSCode.setVisibility(View.VISIBLE);
        ll_agreement_step1.setVisibility(View.VISIBLE);

        // 隐藏第二步内容
        ll_code_input.setVisibility(View.GONE);
        ll_password_input.setVisibility(View.GONE);
        ll_password_confirm_input.setVisibility(View.GONE);

        tvRegister.setVisibility(View.GONE);
        ll_agreement_step2.setVisibility(View.GONE);

        // 重置验证码发送状态
        if (timerUtils != null && timerUtils.isRunning()) {
            timerUtils.cancel();
        }
        if (tvGetSMSCodeAgain != null) {
            // Restores the label text, colour and enabled state that the countdown may have
            // changed.
            tvGetSMSCodeAgain.setText("获取验证码");
            tvGetSMSCodeAgain.setTextColor(Color.parseColor("#4080FF"));
            tvGetSMSCodeAgain.setEnabled(true);
        }
    }

    /**
     * Called only after a code is sent successfully. It swaps visibility and sets the flag, but
     * leaves any code or passwords already typed in place.
     */
    private void showStep2() {
        showStep2 = true;
        // 第二步：显示验证码、密码输入和完成注册按钮
        tv_password_login.setVisibility(View.GONE);
        tvGetSMSCode.setVisibility(View.GONE);
        ll_agreement_step1.setVisibility(View.GONE);

        ll_code_input.setVisibility(View.VISIBLE);
        ll_password_input.setVisibility(View.VISIBLE);
        ll_password_confirm_input.setVisibility(View.VISIBLE);

        tvRegister.setVisibility(View.VISIBLE);
        ll_agreement_step2.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the fetched policy in AgentwebActivity, passing the bean's title and passing its
     * content as the page address.
     */
    @Override
    public void apiIndexPolicy(HashMap<String, Object> formMap, ApiIndexPolicyBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getTitle());
        bundle.putString("webUrl", bean.getContent());
        ActivityUtils.startActivityFadeWithBundle(RegisterActivity.this, AgentwebActivity.class, bundle);
    }

    /**
     * Success callback for the SMS request. It hides the loading view, moves to step two and
     * restarts the resend countdown, cancelling any earlier timer first so only one runs.
     */
    @Override
    public void apiSmsSendCode(HashMap<String, Object> formMap) {
        onHideLoadingContent();
        onShowToast("发送成功");

        // 切换到第二步
        showStep2();

        // 开始倒计时
        if (timerUtils != null && timerUtils.isRunning()) {
            timerUtils.cancel();
        }

        // Built with 60000 and 1000. onFinish runs the base handling and then restores the blue
        // label colour that showStep1 also uses.
        timerUtils = new CountDownTimerUtils(60000, 1000) {
            @Override
            public void onFinish() {
                super.onFinish();
                tvGetSMSCodeAgain.setTextColor(Color.parseColor("#4080FF"));
            }
        };

        timerUtils.setText(tvGetSMSCodeAgain, "重新获取");
        timerUtils.setColors(Color.parseColor("#9CA3AF"));
        timerUtils.start();
    }

    @Override
    public void onShowError(int errCode, String errMsg) {
        // The loading indicator is hidden here in both steps before super.onShowError runs.
        onHideLoadingContent();
        super.onShowError(errCode, errMsg);
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    /**
     * Chains straight into login with the account and password from the map the register request
     * used, which are already trimmed. The loading view is hidden around the toast and shown
     * again, so it stays up until apiLoginAccount or onShowError runs.
     */
    @Override
    public void apiLoginRegister(HashMap<String, Object> formMap) {
        onHideLoadingContent();
        onShowToast("注册成功，正在登录...");
        // 注册成功后自动登录
        String account = (String) formMap.get("account");
        String password = (String) formMap.get("password");

        onShowLoadingContent();
        mPresenter.apiLoginAccount(new HashMap<String, Object>() {{
            put("account", account);
            put("password", password);
            put("scene", 1);
            put("terminal", 6);
        }});
    }

    @Override
    public void apiLoginGraphicsCode(HashMap<String, Object> formMap, ApiLoginGraphicsCodeBean bean) {

    }

    /**
     * Final step of the sign-up flow: stores the login bean as JSON through AccountManger, then
     * opens MainActivity and closes this screen.
     */
    @Override
    public void apiLoginAccount(HashMap<String, Object> formMap, ApiLoginAccountBean bean) {
        // 使用 AccountManger 保存用户信息
        AccountManger.getInstance().saveUserInfoJson(new Gson().toJson(bean));

        onHideLoadingContent();
        onShowToast("注册并登录成功");
        ActivityUtils.startActivityFade(RegisterActivity.this, MainActivity.class);
        finish();
    }

    /**
     * Same storing and navigation as apiLoginAccount, without the success toast.
     */
    @Override
    public void apiOneKeyLogin(HashMap<String, Object> formMap, ApiLoginAccountBean bean) {
        // 使用 AccountManger 保存用户信息
        AccountManger.getInstance().saveUserInfoJson(new Gson().toJson(bean));

        onHideLoadingContent();
        ActivityUtils.startActivityFade(RegisterActivity.this, MainActivity.class);
        finish();
    }

    /**
     * Cancels the countdown when the screen is destroyed, so it is no longer running afterwards,
     * and drops the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerUtils != null) {
            timerUtils.cancel();
            timerUtils = null;
        }
    }
}
