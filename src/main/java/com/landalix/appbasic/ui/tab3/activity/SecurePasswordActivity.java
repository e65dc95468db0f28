/*
 * Screen for setting a six-digit security code confirmed by SMS. On start it asks the presenter
 * for user-center data, and the callback stores the mobile number for requests and shows a masked
 * copy. Get-code sends that stored number, and a successful send starts a 60-second countdown that
 * is created once and reused. Confirm checks the code and both entries before sending them with
 * the same number, and a shared watcher enables the confirm button once all three fields are
 * non-blank. The success callback closes the page, and onDestroy cancels any countdown.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiUserCenterBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.presenter.SecurePasswordPresenter;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.utils.CountDownTimerUtils;

import java.util.HashMap;

/**
 * 安全密码页面
 */
public class SecurePasswordActivity extends BaseMvpActivity<SecurePasswordPresenter> implements IContract.ISecurePassword.View {


    /**
     * This header image is resized in initImmersionBar to the status bar height plus a 55dp
     * toolbar, as on the real-name page.
     */
    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.etSMSCode)
    EditText etSMSCode;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPasswordAgain)
    EditText etPasswordAgain;
    @BindView(R.id.tvConfirmPassword)
    TextView tvConfirmPassword;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvGetSMSCode)
    TextView tvGetSMSCode;

    /**
     * Stays null until the first successful code send, when apiSmsSendCode creates it, and only
     * then does the resend guard in onViewClicked apply.
     */
    private CountDownTimerUtils timerUtils;
    /**
     * Holds the unmasked mobile from the user-center callback and stays empty until a non-blank
     * number arrives, and both get-code and confirm refuse to proceed while it is blank.
     */
    private String currentMobile = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        // 设置图片高度为状态栏高度加标题栏高度
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            // 标题栏高度约为55dp，转换为像素
            int toolbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            int imageHeight = statusBarHeight + toolbarHeight;
            
            // The cast requires the header image's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = imageHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_secure_password;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * The user-center fetch supplies currentMobile, and until its callback runs, both action
     * buttons only show the missing-number toast.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // 获取手机号
        mPresenter.apiUserCenter();
        
        // 添加输入监听器
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
            }
        };
        
        // One watcher serves all three inputs because the button check reads every field on each
        // change.
        etSMSCode.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        etPasswordAgain.addTextChangedListener(textWatcher);
        
        // 初始化按钮状态
        updateButtonState();
    }

    /**
     * 更新提交按钮状态
     * 三个输入框都有内容时按钮变为可点击状态
     */
    private void updateButtonState() {
        String smsCode = etSMSCode.getText().toString();
        String password = etPassword.getText().toString();
        String passwordAgain = etPasswordAgain.getText().toString();
        
        // Only non-blank input is required here, since the match and six-digit rules are checked
        // on click, so an enabled button can still end in a toast.
        boolean isSmsCodeValid = !StringUtils.isTrimEmpty(smsCode);
        boolean isPasswordValid = !StringUtils.isTrimEmpty(password);
        boolean isPasswordAgainValid = !StringUtils.isTrimEmpty(passwordAgain);
        
        if (isSmsCodeValid && isPasswordValid && isPasswordAgainValid) {
            tvConfirmPassword.setBackgroundResource(R.drawable.zhio_bg_shape_ffa500_12);
            tvConfirmPassword.setClickable(true);
            tvConfirmPassword.setEnabled(true);
        } else {
            tvConfirmPassword.setBackgroundResource(R.drawable.zhio_bg_shape_cccccc_12);
            tvConfirmPassword.setClickable(false);
            tvConfirmPassword.setEnabled(false);
        }
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.tvGetSMSCode, R.id.tvConfirmPassword})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        
        // 获取验证码按钮点击事件
        if (view.getId() == R.id.tvGetSMSCode) {
            if (StringUtils.isTrimEmpty(currentMobile)) {
                onShowToast("未获取到手机号，请稍后再试");
                return;
            }
            
            // 如果按钮被禁用，不处理点击事件
            if (timerUtils != null && !tvGetSMSCode.isEnabled()) {
                onShowToast("请稍后再获取验证码");
                return;
            }
            
            // 显示加载中
            onShowLoadingContent();
            
            // 调用API发送验证码
            mPresenter.apiSmsSendCode(new HashMap<String, Object>() {{
                // The scene value is passed through unchanged, together with the stored unmasked
                // mobile.
                put("scene", "ZHDLMM");
                put("mobile", currentMobile);
            }});
        }
        
        // 确认按钮点击事件
        if (view.getId() == R.id.tvConfirmPassword) {
            if (StringUtils.isTrimEmpty(currentMobile)) {
                onShowToast("未获取到手机号，请稍后再试");
                return;
            }
            
            if (StringUtils.isTrimEmpty(etSMSCode.getText().toString())) {
                onShowToast("请输入短信验证码");
                return;
            }
            
            if (StringUtils.isTrimEmpty(etPassword.getText().toString())) {
                onShowToast("请输入安全码");
                return;
            }
            
            if (StringUtils.isTrimEmpty(etPasswordAgain.getText().toString())) {
                onShowToast("请再次输入安全码");
                return;
            }
            
            // Equality is checked on the raw text before trimming, so "123456 " against "123456"
            // is rejected as a mismatch even though both trim to the same code.
            if (!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
                onShowToast("两次输入的安全码不一致");
                return;
            }
            
            // 检查安全码长度
            String safeCode = etPassword.getText().toString().trim();
            // Example: "12345" fails here, and "12a456" passes this length check but fails the
            // digit pattern below.
            if (safeCode.length() != 6) {
                onShowToast("安全码必须为6位数字");
                return;
            }
            
            // 检查安全码是否都是数字
            if (!safeCode.matches("^\\d{6}$")) {
                onShowToast("安全码必须为6位数字");
                return;
            }
            
            // 显示加载中
            onShowLoadingContent();
            
            // 调用API设置安全码
            mPresenter.apiUserResetSafeCode(new HashMap<String, Object>() {{
                // The request carries the unmasked mobile and the trimmed SMS code and entries,
                // and the map's initializer reads the fields at the moment it is built.
                put("mobile", currentMobile);
                put("code", etSMSCode.getText().toString().trim());
                put("password", etPassword.getText().toString().trim());
                put("password_confirm", etPasswordAgain.getText().toString().trim());
            }});
        }
    }


    /**
     * The timer is built once with a 60000 ms total and 1000 ms ticks and attached to the get-code
     * label, and every later successful send restarts the same instance.
     */
    @Override
    public void apiSmsSendCode(HashMap<String, Object> getParams) {
        onShowToast("验证码已发送");
        
        // 初始化倒计时工具类（如果尚未初始化）
        if (timerUtils == null) {
            // 创建60秒的倒计时，每秒更新一次
            timerUtils = new CountDownTimerUtils(60000, 1000);
            timerUtils.setText(tvGetSMSCode, "获取验证码");
        }
        
        // 启动倒计时
        timerUtils.start();
    }


    /**
     * Only a non-blank mobile replaces currentMobile, and otherwise the label shows the not-bound
     * text while any earlier value is kept.
     */
    @Override
    public void apiUserCenter(ApiUserCenterBean userCenterBean) {
        // 从个人中心数据中获取手机号
        String mobile = userCenterBean.getMobile();
        
        // 检查手机号是否非空
        if (mobile != null && !mobile.trim().isEmpty()) {
            // 保存当前手机号
            currentMobile = mobile;
            // 使用CommonUtil工具类隐藏手机号中间四位
            String maskedMobile = CommonUtil.hideMiddleFourDigits(mobile);
            
            // 在UI上显示隐藏后的手机号
            tvPhone.setText(maskedMobile);
        } else {
            // 如果手机号为空，显示"未绑定"
            tvPhone.setText("未绑定");
        }
    }

    /**
     * The page closes right after the toast with no delay, unlike the real-name page's 1500 ms
     * wait.
     */
    @Override
    public void apiUserResetSafeCode(HashMap<String, Object> getParams, Object needBack) {
        onShowToast("安全码设置成功");
        // 设置成功后关闭页面
        finish();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled and its reference dropped before the base teardown, so no
        // countdown keeps running after the page is gone.
        if (timerUtils != null) {
            timerUtils.cancel();
            timerUtils = null;
        }
        super.onDestroy();
    }
}
