/*
 * Decides the first screen after launch from stored flags. On a first launch it shows the
 * agreement dialog and waits for the user's answer; otherwise it marks one-key login as started
 * and moves straight to LoginActivity. The dialog callbacks can exit the app, record consent and
 * continue to login, or ask the presenter for a policy document by type. The presenter's reply
 * arrives in apiIndexPolicy, which opens AgentwebActivity. The presenter and data manager used
 * throughout come from the injection requested in initInject.
 */
package com.landalix.appbasic.ui.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.AppUtils;
import com.landalix.appbasic.LandaLixApplication;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiIndexPolicyBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.dialog.AgreementPolicyDialog;
import com.landalix.appbasic.ui.main.presenter.SplashPresent;
import com.landalix.appbasic.utils.ActivityUtils;
import com.zallazo.webrtc.log.LogUtils;

import java.util.HashMap;

/**
 * 开屏页：首次启动时弹出隐私协议弹窗，用户同意后才初始化第三方SDK，然后跳转到登录页
 */
public class SplashActivity extends BaseMvpActivity<SplashPresent> implements IContract.ISplash.View {
    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still showing when the activity
     * goes away.
     */
    private AgreementPolicyDialog agreementPolicyDialog;
    @BindView(R.id.banner_guide_img)
    BGABanner banner_guide_img;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    @BindView(R.id.iv_image_logo)
    ImageView iv_image_logo;

    @Override
    public int getLayoutResId() {
        return R.layout.app_activity_splash;
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * 判断 是否在 task 的根部 isTaskRoot()，不是则直接结束
     */
    @Override
    public void initView(Bundle bundle) {
        // The launch flow runs only when this activity is the root of its task. Otherwise it
        // finishes without navigating.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        //是否第一次启动
        boolean isFirstLaunch = (boolean) mDataManager.get("first_launch", true);
        // Read with a default of false and only logged in this class.
        boolean isPermissionIntroShown = (boolean) mDataManager.get("key_permission_intro_shown", false);
        LogUtils.d(TAG + "——判断是否是第一次打开App---" + isFirstLaunch);
        LogUtils.d(TAG + "——权限说明页面是否已显示---" + isPermissionIntroShown);
        if (isFirstLaunch) {
            // The skip label is hidden, so it can't be tapped while the consent dialog is up.
            tv_jump.setVisibility(View.GONE);
            agreementPolicyDialog = new AgreementPolicyDialog(mContext, R.style.Custom_Dialog);
            agreementPolicyDialog.setDialogInterface(new AgreementPolicyDialog.DialogInterface() {
                @Override
                public void agreementNo() {
                    // Declining never saves first_launch, so the next start shows the dialog
                    // again.
                    AppUtils.exitApp();// 退出app
                }

                @Override
                public void agreement() {
                    // Third-party SDKs start only on this path, after consent. The first_launch
                    // value saved next makes later starts take the else branch instead.
                    LandaLixApplication.getInstance().initThirdPartySDK();
                    // 记录已不是第一次启动
                    mDataManager.save("first_launch", false);
                    //是否开启一键登录
                    mDataManager.save("key_one_key_login_started", true);
                    LogUtils.d(TAG + "——用户同意协议，跳转到登录页（会显示启动图，然后显示权限说明）");
                    ActivityUtils.startActivityFade(SplashActivity.this, LoginActivity.class);
                    SplashActivity.this.finish();
                }

                @Override
                public void getUserAgreementUrl() {
                    // The type value picks which policy to fetch: "service" here, "privacy" below.
                    // The result comes back through apiIndexPolicy in this activity.
                    mPresenter.apiIndexPolicy(new HashMap<String, Object>() {{
                        put("type", "service");
                    }});
                }

                @Override
                public void getPrivacyPolicyUrl() {
                    mPresenter.apiIndexPolicy(new HashMap<String, Object>() {{
                        put("type", "privacy");
                    }});
                }
            });
            agreementPolicyDialog.show();
        } else {
            LogUtils.d(TAG + "——非首次启动，跳转到登录页（会显示启动图，然后检查是否需要显示权限说明）");
            // Saved on this path as well as in agreement(), so LoginActivity finds the one-key
            // flag set after either route.
            mDataManager.save("key_one_key_login_started", true);
            ActivityUtils.startActivityFade(SplashActivity.this, LoginActivity.class);
            finish();
        }
    }

    @OnClick({R.id.tv_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jump:
                // Cancelling stops onFinish from launching LoginActivity a second time after this
                // click has already done so.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                LogUtils.d(TAG + "--->跳转到登录页");
                ActivityUtils.startActivityFade(this, LoginActivity.class);
                finish();
                break;
        }
    }

    /**
     * Runs 5000 * 2 = 10000 ms and ticks every 1000 ms. The label shows the remaining whole
     * seconds by integer division, so 9600 ms left shows 9. On finish it navigates the same way as
     * the skip button.
     */
    CountDownTimer countDownTimer = new CountDownTimer(5000 * 2, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_jump.setText("跳过" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            LogUtils.d(TAG + "--CountDownTimer-->跳转到登录页");
            ActivityUtils.startActivityFade(SplashActivity.this, LoginActivity.class);
            SplashActivity.this.finish();
        }
    };

    @Override
    public void apiIndexPolicy(HashMap<String, Object> params, ApiIndexPolicyBean bean) {
        // The bean's content is passed as the page URL and its title as the page title.
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getTitle());
        bundle.putString("webUrl", bean.getContent());
        ActivityUtils.startActivityFadeWithBundle(this, AgentwebActivity.class, bundle);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here avoids leaving a dialog window attached to a destroyed activity.
        if (agreementPolicyDialog != null) {
            agreementPolicyDialog.dismiss();
            agreementPolicyDialog = null;
        }
    }

}
