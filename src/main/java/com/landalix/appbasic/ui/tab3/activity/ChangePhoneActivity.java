/*
 * Screen for replacing the account's phone number. initView asks the presenter for user center
 * data, and apiUserCenter stores the current number, which the send-code and confirm actions
 * require. The two send-code buttons each request an SMS code with their own scene tag; on success
 * apiSmsSendCode reads that tag back to start the matching countdown, which also blocks repeat
 * requests while it runs. The confirm button is enabled by text watchers only when the inputs are
 * valid and submits the new number with its code. onDestroy cancels both timers.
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
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiUserCenterBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab3.presenter.ChangePhonePresenter;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.utils.CountDownTimerUtils;

import java.util.HashMap;

// 更换手机号

public class ChangePhoneActivity extends BaseMvpActivity<ChangePhonePresenter> implements IContract.IChangePhone.View {
    @BindView(R2.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R2.id.tvCurrentPhone)
    TextView tvCurrentPhone;
    @BindView(R2.id.etCurrentSMSCode)
    EditText etCurrentSMSCode;
    @BindView(R2.id.tvGetCurrentSMSCode)
    TextView tvGetCurrentSMSCode;
    @BindView(R2.id.etNewPhone)
    EditText etNewPhone;
    @BindView(R2.id.etNewSMSCode)
    EditText etNewSMSCode;
    @BindView(R2.id.tvGetNewSMSCode)
    TextView tvGetNewSMSCode;
    @BindView(R2.id.tvConfirm)
    TextView tvConfirm;
    
    
    /**
     * Stays empty until apiUserCenter sees a non-blank number; while it is empty, both the
     * current-number send and confirm refuse with a toast.
     */
    private String currentMobile = "";
    /**
     * Created on the first successful send for its number and reused afterwards; null means no
     * code has been sent for that number yet.
     */
    private CountDownTimerUtils currentTimerUtils;
    private CountDownTimerUtils newTimerUtils;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        // 处理动态高度
        if (ivHeaderBg != null) {
            // Status bar height plus 55dp in pixels, so the header background also fills the area
            // behind the status bar.
            int headerHeight = ImmersionBar.getStatusBarHeight(this)  + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = headerHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }



    @OnClick({R2.id.tvConfirm,R2.id.tvGetCurrentSMSCode,R2.id.tvGetNewSMSCode,R2.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() ==  R.id.iv_back) {
            finish();
        }
        if (view.getId() ==  R.id.tvGetCurrentSMSCode) {
            // 获取现手机验证码
            if (StringUtils.isTrimEmpty(currentMobile)) {
                onShowToast("未获取到当前手机号，请稍后再试");
                return;
            }
            // A running countdown means a code was sent recently, so tapping again only shows a
            // toast instead of sending another request.
            if (currentTimerUtils != null && currentTimerUtils.isRunning()){
                onShowToast("请稍后再获取验证码");
                return;
            }
            onShowLoadingContent();
            // An anonymous HashMap subclass filled in its initializer; the scene value is what
            // apiSmsSendCode later uses to pick the timer.
            mPresenter.apiSmsSendCode(new HashMap<String, Object>() {{
                put("scene","GHSJHM");
                put("mobile",currentMobile);

            }});
        }
        if (view.getId() ==  R.id.tvGetNewSMSCode) {
            // 获取新手机验证码
            if (StringUtils.isTrimEmpty(etNewPhone.getText().toString()) || StringUtils.length(etNewPhone.getText().toString())!=11) {
                onShowToast("请输入新手机号码");
                return;
            }
            if (newTimerUtils != null && newTimerUtils.isRunning()){
                onShowToast("请稍后再获取验证码");
                return;
            }
            onShowLoadingContent();
            mPresenter.apiSmsSendCode(new HashMap<String, Object>() {{
                put("scene","BGSJHM");
                put("mobile",etNewPhone.getText().toString().trim());
            }});
        }
        // Checks run in screen order and stop at the first failure, each with its own toast.
        if (view.getId() ==  R.id.tvConfirm) {
            if (StringUtils.isTrimEmpty(currentMobile)) {
                onShowToast("未获取到当前手机号，请稍后再试");
                return;
            }
            if (StringUtils.isTrimEmpty(etCurrentSMSCode.getText().toString())) {
                onShowToast("请输入当前手机号验证码");
                return;
            }
            if (StringUtils.isTrimEmpty(etNewPhone.getText().toString()) || StringUtils.length(etNewPhone.getText().toString())!=11) {
                onShowToast("请输入新手机号码");
                return;
            }
            if (StringUtils.isTrimEmpty(etNewSMSCode.getText().toString())) {
                onShowToast("请输入新手机号验证码");
                return;
            }
            onShowLoadingContent();
            // The request map holds the fixed change type, the new number and the code typed for
            // that number.
            mPresenter.apiUserBindMobile(new HashMap<String, Object>() {{
                put("type","change");
                put("mobile",etNewPhone.getText().toString().trim());
                put("code",etNewSMSCode.getText().toString().trim());

            }});

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_change_phone;
    }




    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Requested before the watchers are attached; until the reply arrives, currentMobile is
        // empty and the send and confirm actions refuse.
        mPresenter.apiUserCenter();


        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
            }
        };

        etCurrentSMSCode.addTextChangedListener(textWatcher);
        etNewPhone.addTextChangedListener(textWatcher);
        etNewSMSCode.addTextChangedListener(textWatcher);
        updateButtonState();
    }



    private void updateButtonState() {
        boolean isItemOneReady = !StringUtils.isTrimEmpty(etCurrentSMSCode.getText().toString());
        // The new number must be non-blank and exactly 11 characters, so ten digits leave the
        // button disabled. The current number is not checked here, so confirm can be enabled
        // before apiUserCenter replies; onViewClicked then stops it.
        boolean isItemTwoReady = !StringUtils.isTrimEmpty(etNewPhone.getText().toString()) && StringUtils.length(etNewPhone.getText().toString())==11;
        boolean isItemThreeReady = !StringUtils.isTrimEmpty(etNewSMSCode.getText().toString());
        boolean isAllReady = isItemOneReady && isItemTwoReady && isItemThreeReady;

        if (isAllReady) {
            tvConfirm.setBackgroundResource(R.drawable.zhio_bg_shape_ffa500_12);
            tvConfirm.setClickable(true);
            tvConfirm.setEnabled(true);
        } else {
            tvConfirm.setBackgroundResource(R.drawable.zhio_bg_shape_cccccc_12);
            tvConfirm.setClickable(false);
            tvConfirm.setEnabled(false);
        }
    }

    @Override
    public void apiSmsSendCode(HashMap<String, Object> params) {
        onShowToast("验证码已发送");

        // The scene from the params decides which countdown starts; a scene matching neither
        // leaves both timers untouched after the toast.
        String currentScene = (String) params.get("scene");
        if ("GHSJHM".equals(currentScene)) {
            if (currentTimerUtils==null) {
                // 获取现手机验证码
                currentTimerUtils = new CountDownTimerUtils(60000, 1000);
                currentTimerUtils.setText(tvGetCurrentSMSCode,"获取验证码");
            }
            currentTimerUtils.start();
        }else if ("BGSJHM".equals(currentScene)) {
            // 获取新手机验证码
            if (newTimerUtils==null) {
                newTimerUtils = new CountDownTimerUtils(60000, 1000);
                newTimerUtils.setText(tvGetNewSMSCode,"获取验证码");
            }
            newTimerUtils.start();
        }

    }

    @Override
    public void apiUserCenter(ApiUserCenterBean apiUserCenterBean) {
        String mobile = apiUserCenterBean.getMobile();
        // A null or blank number shows the unbound label and leaves currentMobile empty; otherwise
        // the number is shown masked and kept unmasked for sending codes.
        if (mobile == null || mobile.trim().isEmpty()) {
            tvCurrentPhone.setText("未绑定");
        } else {
            currentMobile = mobile;
            tvCurrentPhone.setText(CommonUtil.hideMiddleFourDigits(mobile));
        }
    }

    @Override
    public void apiUserBindMobile(HashMap<String, Object> params, Object o) {
        // Tells the user to log in with the new number, then closes the screen.
        onShowToast("修改成功，请使用新手机号登录");
        finish();
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Timers are cancelled and dropped before super.onDestroy so no countdown keeps running
        // after the screen is gone.
        if (currentTimerUtils != null) {
            currentTimerUtils.cancel();
            currentTimerUtils = null;
        }
        if (newTimerUtils != null) {
            newTimerUtils.cancel();
            newTimerUtils = null;
        }
        super.onDestroy();
    }
}
