/*
 * Shows the phone-and-password login screen, or sends the user elsewhere before it appears: a
 * splash background that fades the content in at most once an hour, a one-time permission intro,
 * or MainActivity straight away when a stored user token exists. Otherwise it wires the
 * password-eye and agreement-checkbox listeners, asks the presenter for the index config and the
 * app version, and waits up to three seconds for the config before deciding on its own whether to
 * open the one-key login authorization page. Presenter results return through the view callbacks:
 * a successful password or one-key login saves the account as JSON and opens MainActivity, and
 * policy results open a web page. The flags mConfigReceived, mOneKeyLoginEnabled and
 * mHasAutoShownAuthPage are shared by the config callback, the timeout runnable and
 * tryShowOneKeyLogin, and they keep the auth page from auto-opening more than once per instance.
 */
package com.landalix.appbasic.ui.main;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiIndexPolicyBean;
import com.landalix.appbasic.bean.ApiLoginAccountBean;
import com.landalix.appbasic.bean.ApiUserCenterBean;
import com.landalix.appbasic.bean.IndexAdBean;
import com.landalix.appbasic.bean.IndexApkBean;
import com.landalix.appbasic.bean.IndexNoticeBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.main.presenter.LoginPresent;
import com.landalix.appbasic.ui.xpopup.XPopupAgreementBottom;
import com.landalix.appbasic.utils.AccountManger;
import com.landalix.appbasic.utils.ActivityUtils;
import com.zallazo.webrtc.log.LogUtils;
import com.landalix.appbasic.utils.OneKeyLoginHelper;
import com.landalix.appbasic.utils.SPUtils;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseMvpActivity<LoginPresent> implements IContract.ILogin.View,IContract.IMainMineF.View, IContract.IMain.View {

    /**
     * Injection fills the presenter and data manager fields that every mPresenter call in this
     * class relies on.
     */
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    /**
     * The status bar is transparent with dark icons and the window does not fit system windows, so
     * the layout draws underneath the status bar; navigation bar handling is turned off.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarEnable(false);
        mImmersionBar.navigationBarWithKitkatEnable(false);

        mImmersionBar.transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_password)
    ImageView iv_password;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;

    /**
     * Created lazily on the first startOneKeyLogin call, then reused; released and nulled in
     * onDestroy.
     */
    private OneKeyLoginHelper mOneKeyLoginHelper;
    
    // 标记是否已自动弹出过一键登录授权页面
    private boolean mHasAutoShownAuthPage = false;
    
    // 一键登录开关状态（默认为true，启用一键登录）
    private boolean mOneKeyLoginEnabled = true;
    
    // 标记是否已从接口获取到配置（用于处理超时逻辑）
    private boolean mConfigReceived = false;
    
    // 配置获取超时时间（毫秒）
    private static final int CONFIG_TIMEOUT = 3000; // 3秒
    

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_login;
    }
    
    @Override
    public void beforeSetContentView() {
        super.beforeSetContentView();
        // 设置窗口背景图片，等比例放大居中裁切
        try {
            // The splash image is wrapped so it fills the window at its own aspect ratio. If
            // loading or wrapping throws, the trace is printed and the window keeps its default
            // background, while the fullscreen layout flags below are still set either way.
            android.graphics.drawable.Drawable originalDrawable = getResources().getDrawable(R.drawable.splash_bg);
            if (originalDrawable != null) {
                // 使用CenterCropBitmapDrawable包装，实现等比例放大居中裁切
                com.landalix.appbasic.drawable.CenterCropBitmapDrawable backgroundDrawable = 
                    new com.landalix.appbasic.drawable.CenterCropBitmapDrawable(originalDrawable);
                getWindow().setBackgroundDrawable(backgroundDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置系统UI标志，确保全屏显示
        getWindow().getDecorView().setSystemUiVisibility(
            android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // 检查是否需要显示全屏广告
        boolean shouldShowSplash = shouldShowSplashScreen();
        boolean isOneKeyLoginStarted = (boolean) SPUtils.get("key_one_key_login_started", false);
        
        // 获取内容View，用于控制alpha动画
        final android.view.View contentView = findViewById(android.R.id.content);
        // The splash only runs when the content view is found. With no content view, the else
        // branch runs instead and the show time is not recorded, so the next launch still counts
        // as due. Example: last shown 30 minutes ago gives 1,800,000 ms, which is under an hour,
        // so there is no splash and the intro check runs at once.
        if (shouldShowSplash && contentView != null) {
            // 设置初始透明度为0，隐藏内容View
            contentView.setAlpha(0f);
            
            // 记录显示时间
            SPUtils.save("key_last_splash_show_time", System.currentTimeMillis());
            
            // 延迟2秒执行后续逻辑，让背景图片有充足时间被看到
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 检查权限说明页面是否已显示过，如果没有则跳转到权限说明页面
                    checkAndShowPermissionIntro();
                    // 显示内容View，实现从透明到不透明的过渡动画
                    if (contentView != null) {
                        contentView.animate()
                            .alpha(1f)
                            .setDuration(300)
                            .start();
                    }
                }
            }, 2000);
        } else {
            // 不显示全屏广告时，直接检查权限说明页面
            checkAndShowPermissionIntro();
        }
        // While the permission intro is still due this screen leaves for it (at once, or when the splash ends), and
        // the LoginActivity the intro opens afterwards does what follows.
        if (!(boolean) SPUtils.get("key_permission_intro_shown", false)) {
            return;
        }
        
        // A non-blank stored token skips the form entirely. finish() removes this screen, so Back
        // from MainActivity does not return to it.
        if (!StringUtils.isTrimEmpty(AccountManger.getInstance().getUser_token())) {
            ActivityUtils.startActivityFade(this, MainActivity.class);
            finish();
        } else {
            // The eye icon starts hidden; the focus and text listeners below show it once the
            // field is focused or holds non-blank text.
            iv_password.setVisibility(View.GONE);

            // 确保 CheckBox 颜色正确（在初始设置后立即应用）
            cb_agree.post(new Runnable() {
                @Override
                public void run() {
                    updateCheckBoxColor(cb_agree);
                }
            });

            // 监听 CheckBox 状态变化，更新颜色
            cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateCheckBoxColor(buttonView);
                }
            });

            // 监听密码输入框焦点变化，控制密码图标显示/隐藏
            et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    updatePasswordIconVisibility();
                }
            });
            
            // 监听密码输入框文本变化，控制密码图标显示/隐藏
            et_password.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updatePasswordIconVisibility();
                }
                
                @Override
                public void afterTextChanged(android.text.Editable s) {
                    updatePasswordIconVisibility();
                }
            });
            
            // 获取配置（包括一键登录开关）
            mPresenter.apiIndexConfig();
            // 获取App版本更新信息
            mPresenter.apiIndexApk();
            
            // 设置超时机制：3秒后如果未收到配置，使用默认设置（启用一键登录）
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mConfigReceived && !mHasAutoShownAuthPage) {
                        // 超时未收到配置，使用默认设置：启用一键登录
                        LogUtils.d("LoginActivity", "配置获取超时，使用默认设置（启用一键登录）");
                        mOneKeyLoginEnabled = true;
                        // 尝试显示一键登录
                        tryShowOneKeyLogin();
                    }
                }
            }, CONFIG_TIMEOUT);
        }
    }

    /**
     * 更新密码图标可见性
     * 只有当输入框获得焦点或输入框内有文字时才显示，否则隐藏
     */
    private void updatePasswordIconVisibility() {
        // isTrimEmpty makes whitespace-only text count as empty, so a field holding only spaces
        // and no focus hides the icon.
        boolean hasFocus = et_password.hasFocus();
        boolean hasText = !StringUtils.isTrimEmpty(et_password.getText().toString());
        if (hasFocus || hasText) {
            iv_password.setVisibility(View.VISIBLE);
        } else {
            iv_password.setVisibility(View.GONE);
        }
    }

    /**
     * Only the left compound drawable (index 0 of getCompoundDrawables) is tinted. If there is
     * none, nothing changes. SRC_IN keeps the drawable's shape and replaces its colour; clearing
     * the filter restores the drawable's own look.
     */
    private void updateCheckBoxColor(CompoundButton buttonView) {
        // 更新 CheckBox 复选框颜色（#FFA500）
        if (buttonView instanceof CheckBox) {
            CheckBox cb = (CheckBox) buttonView;
            android.graphics.drawable.Drawable[] drawables = cb.getCompoundDrawables();
            if (drawables[0] != null) {
                if (cb.isChecked()) {
                    // 选中状态：设置为橙色 #FFA500
                    drawables[0].setColorFilter(0xFFFFA500, android.graphics.PorterDuff.Mode.SRC_IN);
                } else {
                    // 未选中状态：清除颜色过滤器，使用默认样式
                    drawables[0].clearColorFilter();
                }
            }
        }
    }

    /**
     * One handler serves all bound views, and each branch tests the id. Only the login branch
     * returns early.
     */
    @OnClick({R.id.tv_user_agreement, R.id.tv_privacy_policy, R.id.tv_disclaimer, R.id.iv_password, R.id.tv_forgot_password
            , R.id.tv_register, R.id.tv_login})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_password) {
            // The selected state means plain text is shown. Changing the transformation method
            // resets the cursor, so setSelection moves it back to the end of the text.
            iv_password.setSelected(!iv_password.isSelected());
            if (iv_password.isSelected()) {
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            et_password.setSelection(et_password.getText().length());
            // 更新图标可见性（确保正确显示或隐藏）
            updatePasswordIconVisibility();
        }
        if (view.getId() == R.id.tv_user_agreement) {
             // The policy text is fetched by type, "service" here and "privacy" below. The reply
             // lands in apiIndexPolicy, which opens it.
             mPresenter.apiIndexPolicy(new HashMap<String, Object>() {{
                put("type", "service");
            }});
        }
        if (view.getId() == R.id.tv_privacy_policy) {
            mPresenter.apiIndexPolicy(new HashMap<String, Object>() {{
                put("type", "privacy");
            }});
        }
        if (view.getId() == R.id.tv_disclaimer) {
            // The disclaimer needs no server call; it opens a fixed page with a fixed title.
            Bundle bundle = new Bundle();
            bundle.putString("title", "免责协议");
            bundle.putString("webUrl", "https://www.app-host.example/mz.html");
            ActivityUtils.startActivityFadeWithBundle(this, AgentwebActivity.class, bundle);
        }
        if (view.getId() == R.id.tv_forgot_password) {
            ActivityUtils.startActivityFade(this, ForgotPasswordActivity.class);
        }
        if (view.getId() == R.id.tv_register) {
            ActivityUtils.startActivityFade(this, RegisterActivity.class);
        }
        if (view.getId() == R.id.tv_login) {
            // With the box unticked, the popup is shown and login stops. Confirming only ticks the
            // box, so the user must tap login again to submit.
            if (!cb_agree.isChecked()) {
                // 使用自定义底部弹窗显示用户协议、隐私政策和免责协议
                final XPopupAgreementBottom bottomPopup = new XPopupAgreementBottom(mContext, 
                    "我已阅读并同意：用户协议 和 隐私协议 和 免责协议", 
                    "不同意", "同意并登录/注册", 
                    true, true, 
                    new XPopupAgreementBottom.XPopupInterface() {
                        @Override
                        public void tvConfirm() {
                            // 用户同意协议，勾选 CheckBox
                            cb_agree.setChecked(true);
                        }
                        
                        @Override
                        public void tvCancel() {
                            // 用户不同意协议，不执行登录操作
                        }
                    });
                    
                // 设置链接点击回调，打开相应的协议页面
                bottomPopup.setOnLinkClickListener(new XPopupAgreementBottom.OnLinkClickListener() {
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
                        ActivityUtils.startActivityFadeWithBundle(LoginActivity.this, AgentwebActivity.class, bundle);
                    }
                });
                
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(bottomPopup)
                        .show();
                return;
            }
            // The length is checked on the untrimmed text, and both blank and wrong-length numbers
            // give the same toast. Example: " 1234567890" is 11 characters long and passes, then
            // is trimmed to 10 digits before sending.
            if (StringUtils.isTrimEmpty(et_tel.getText().toString()) || StringUtils.length(et_tel.getText().toString()) != 11) {
                onShowToast("请输入手机号");
                return;
            }
            if (StringUtils.isTrimEmpty(et_password.getText().toString())) {
                onShowToast("请输入密码");
                return;
            }
            // Both values are trimmed before sending, so leading or trailing spaces in the
            // password are dropped.
            String account = et_tel.getText().toString().trim();
            String password = et_password.getText().toString().trim();
            onShowLoadingContent();
            // Fixed scene and terminal values go with the credentials, and the successful reply is
            // handled in apiLoginAccount.
            mPresenter.apiLoginAccount(new HashMap<String, Object>() {{
                put("account", account);
                put("password", password);
                put("scene", 1);
                put("terminal", 6);
            }});
        }
    }
    
    /**
     * 启动一键登录授权页面
     */
    private void startOneKeyLogin() {
        // Listeners are attached only when the helper is first built. On a success the SDK token
        // is sent to the server with the same terminal value used for password login. On a failure
        // or cancel, loading is hidden and the helper's message is shown as a toast.
        if (mOneKeyLoginHelper == null) {
            mOneKeyLoginHelper = new OneKeyLoginHelper(this);
            mOneKeyLoginHelper.setOnLoginSuccessListener(new OneKeyLoginHelper.OnLoginSuccessListener() {
                @Override
                public void onSuccess(String token) {
                    // 一键登录成功，调用服务器接口
                    onShowLoadingContent();
                    mPresenter.apiOneKeyLogin(new HashMap<String, Object>() {{
                        put("access_token", token);
                        put("terminal", 6);
                    }});
                }
            });
            mOneKeyLoginHelper.setOnLoginFailedListener(new OneKeyLoginHelper.OnLoginFailedListener() {
                @Override
                public void onFailed(String message) {
                    // 一键登录失败或取消
                    onHideLoadingContent();
                    // 显示失败提示
                    onShowToast(message);
                }
            });
        }
        mOneKeyLoginHelper.startOneKeyLogin();
    }

    /**
     * The whole reply is serialized with Gson and stored, and then MainActivity replaces this
     * screen.
     */
    @Override
    public void apiLoginAccount(HashMap<String, Object> inputParams, ApiLoginAccountBean bean) {
        // 保存用户信息
        AccountManger.getInstance().saveUserInfoJson(new Gson().toJson(bean));
        // 跳转到主页面
        ActivityUtils.startActivityFade(this, MainActivity.class);
        finish();
    }
    
    /**
     * Handled the same way as password login: the reply is stored as JSON and MainActivity
     * replaces this screen.
     */
    @Override
    public void apiOneKeyLogin(HashMap<String, Object> inputParams, ApiLoginAccountBean bean) {
        // 一键登录成功，保存用户信息
        AccountManger.getInstance().saveUserInfoJson(new Gson().toJson(bean));
        // 跳转到主页面
        ActivityUtils.startActivityFade(this, MainActivity.class);
        finish();
    }

    /**
     * Required by the IMainMineF and IMain view contracts this class also implements. This screen
     * ignores these results.
     */
    @Override
    public void apiUserCenter(ApiUserCenterBean bean) {
    }

    @Override
    public void apiIndexAd(IndexAdBean bean) {
        
    }

    @Override
    public void apiIndexNotice(List<IndexNoticeBean> list) {

    }

    /**
     * The bean's content is passed as the web URL, so the web activity loads whatever the server
     * put in content, titled with the server's title.
     */
    @Override
    public void apiIndexPolicy(HashMap<String, Object> inputParams, ApiIndexPolicyBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getTitle());
        bundle.putString("webUrl", bean.getContent());
        ActivityUtils.startActivityFadeWithBundle(this, AgentwebActivity.class, bundle);
    }

    /**
     * Any reply, even a null bean or a null sysSet, sets mConfigReceived and so disarms the
     * three-second timeout. Only status 1 enables one-key login; any other value, such as 0 or 2,
     * disables it, and a missing sysSet enables it.
     */
    @Override
    public void apiIndexConfig(com.landalix.appbasic.bean.ApiIndexConfigBean bean) {
        // 标记配置已获取
        mConfigReceived = true;
        
        // 获取一键登录开关状态（1=开启）
        if (bean != null && bean.getSysSet() != null) {
            // 优先使用接口返回的值
            int status = bean.getSysSet().getOne_key_login_status();
            mOneKeyLoginEnabled = (status == 1);
            LogUtils.d("LoginActivity", "一键登录开关状态: " + status + ", 是否启用: " + mOneKeyLoginEnabled);
        } else {
            // 如果获取失败或sysSet为null，默认启用
            mOneKeyLoginEnabled = true;
            LogUtils.d("LoginActivity", "配置获取失败或sysSet为null，默认启用一键登录");
        }
        
        // 尝试弹出一键登录授权页面
        tryShowOneKeyLogin();
    }
    
    /**
     * A null bean is ignored. The upgrade flow starts only when the installed version code is
     * strictly lower than the server's. Example: installed 5 and server 6 triggers it, while 6
     * against 6 does nothing.
     */
    @Override
    public void apiIndexApk(IndexApkBean indexApkBean) {
        LogUtils.d("LoginActivity----》获取App版本更新信息");
        if (indexApkBean == null) {
            return;
        }
        if (AppUtils.getAppVersionCode() < indexApkBean.getVersion()) {
            this.indexApkBean = indexApkBean;
            VersionUpgrade();
        }
    }
    
    /**
     * 尝试显示一键登录授权页面
     * 前提：开关开启 && 还未弹出过
     */
    private void tryShowOneKeyLogin() {
        // The guard stops further work when the switch is off or the page has already opened, and
        // it logs whichever of the two applies.
        if (!mOneKeyLoginEnabled || mHasAutoShownAuthPage) {
            if (!mOneKeyLoginEnabled) {
                LogUtils.d("LoginActivity", "一键登录开关已关闭，不弹出一键登录");
            }
            if (mHasAutoShownAuthPage) {
                LogUtils.d("LoginActivity", "一键登录授权页已弹出过，不再弹出");
            }
            return;
        }
        
        // 读取是否已启动过一键登录
        final boolean allowAutoOneKeyLogin = (boolean) SPUtils.get("key_one_key_login_started", false);
        
        // 调试日志
        LogUtils.d("LoginActivity", "tryShowOneKeyLogin - allowAutoOneKeyLogin: " + allowAutoOneKeyLogin
                + ", mHasAutoShownAuthPage: " + mHasAutoShownAuthPage);
        
        if (allowAutoOneKeyLogin || mOneKeyLoginEnabled) {
            // 延迟一小段时间后弹出，确保页面已加载完成
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both flags are checked again inside the runnable because the config callback
                    // and the timeout can each schedule one within the same 500 ms. The first
                    // runnable sets mHasAutoShownAuthPage before starting, so the second one sees
                    // it and skips.
                    if (mOneKeyLoginEnabled && !mHasAutoShownAuthPage) {
                        LogUtils.d("LoginActivity", "开始弹出一键登录授权页");
                        mHasAutoShownAuthPage = true;
                        // 标记已启动过一键登录
                        SPUtils.save("key_one_key_login_started", true);
                        startOneKeyLogin();
                    }
                }
            }, 500); // 延迟500ms，确保页面已完全加载
        } else {
            LogUtils.d("LoginActivity", "不允许自动弹出一键登录（KEY_ONE_KEY_LOGIN_STARTED为false且开关未开启）");
        }
    }
    
    /**
     * 判断是否应该显示全屏广告
     * 首次打开APP时显示全屏广告
     * 之后与上次显示相隔一小时以上才再次显示
     * @return true 如果应该显示全屏广告
     */
    private boolean shouldShowSplashScreen() {
        // The default of 0 means the splash was never recorded, so it is due. The comparison is
        // >=, so exactly 3,600,000 ms after the last show already counts as due.
        long lastShowTime = (long) SPUtils.get("key_last_splash_show_time", 0L);
        
        // 首次打开，显示全屏广告
        if (lastShowTime == 0) {
            return true;
        }
        
        // 检查是否超过一小时（3600000毫秒）
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastShowTime;
        
        // 如果超过一小时，显示全屏广告
        return timeDiff >= 3600000; // 一小时 = 3600000毫秒
    }
    
    /**
     * 检查并显示权限说明页面（只显示一次）
     */
    private void checkAndShowPermissionIntro() {
        // This method only redirects when the flag is false and never sets the flag itself.
        // finish() keeps this screen from staying under the intro.
        boolean isPermissionIntroShown = (boolean) SPUtils.get("key_permission_intro_shown", false);
        if (!isPermissionIntroShown) {
            // 如果从未显示过权限说明页面，则跳转到权限说明页面
            LogUtils.d(TAG + "——权限说明页面未显示过，跳转到权限说明页面");
            ActivityUtils.startActivityFade(this, PermissionIntroActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released after the base teardown and nulled, so a later startOneKeyLogin
        // would build a fresh one.
        if (mOneKeyLoginHelper != null) {
            mOneKeyLoginHelper.release();
            mOneKeyLoginHelper = null;
        }
    }
}
