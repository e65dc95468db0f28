/*
 * Real-name verification screen. On start it asks the presenter for any stored name, ID number and
 * phone, and while the user types, one shared watcher decides whether the confirm button may be
 * pressed. Confirm re-checks the trimmed inputs and, if they pass, sends them under the same keys
 * that the fetch callback reads back. A stored non-blank name puts the page into view mode, which
 * keeps the button disabled, and a successful bind shows a toast and closes the page after a short
 * delay.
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
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.tab3.presenter.RealNamePresenter;

import java.util.HashMap;

/**
 * 实名认证页面
 */
public class RealNameActivity extends BaseMvpActivity<RealNamePresenter> implements IContract.IRealName.View {

    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etIdNumber)
    EditText etIdNumber;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    // 查看模式标志
    private boolean isViewMode = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registering the toolbar with ImmersionBar keeps it clear of the status bar, and the
        // header image below is then stretched to sit behind both.
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        // 设置图片高度为状态栏高度加标题栏高度
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            // 标题栏高度约为55dp，转换为像素
            int toolbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            // Example: at a density of 3.0 the 55dp toolbar is 165px, so with a 72px status bar
            // the header image becomes 237px tall.
            int imageHeight = statusBarHeight + toolbarHeight;
            
            // The cast requires the header image's parent to be a RelativeLayout, and any other
            // parent throws ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = imageHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_real_name;
    }

    @Override
    protected void initInject() {
        // The activity component sets mPresenter and mDataManager, the two members
        // RealNameActivity_MembersInjector fills.
        getActivityComponent().inject(this);
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * The fetch is started before the watchers are attached, and its result comes back through
     * apiUserGetRealName, which fills the fields and may switch to view mode.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // 获取实名认证信息
        mPresenter.apiUserGetRealName();
        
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
        
        // One watcher instance serves all three fields, because updateButtonState reads every
        // field no matter which one changed.
        etRealName.addTextChangedListener(textWatcher);
        etIdNumber.addTextChangedListener(textWatcher);
        etPhoneNumber.addTextChangedListener(textWatcher);
        
        // 初始化按钮状态
        updateButtonState();
    }

    /**
     * 更新提交按钮状态
     */
    private void updateButtonState() {
        // 如果是查看模式，按钮始终禁用
        if (isViewMode) {
            // In view mode the button is greyed and disabled whatever the fields hold, and the
            // method returns before reading them.
            tvConfirm.setBackgroundResource(R.drawable.zhio_bg_shape_cccccc_12);
            tvConfirm.setClickable(false);
            tvConfirm.setEnabled(false);
            return;
        }
        
        String realName = etRealName.getText().toString();
        String idNumber = etIdNumber.getText().toString();
        String phoneNumber = etPhoneNumber.getText().toString();
        
        // Name and ID only need to be non-blank here; the 15-or-18 ID length is checked only on
        // click. The phone length here is counted after trimming, as the click handler does.
        boolean isRealNameValid = !StringUtils.isTrimEmpty(realName);
        boolean isIdNumberValid = !StringUtils.isTrimEmpty(idNumber);
        // Example: "12345678901 " with a trailing space trims to 11 characters and counts as
        // valid, while a 10-digit entry keeps the button grey.
        boolean isPhoneNumberValid = !StringUtils.isTrimEmpty(phoneNumber) && 
                                    StringUtils.length(phoneNumber.trim()) == 11;
        
        if (isRealNameValid && isIdNumberValid && isPhoneNumberValid) {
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
    public boolean isEventBusEnable() {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.tvConfirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        
        if (view.getId() == R.id.tvConfirm) {
            // 如果是查看模式，只提示已认证
            if (isViewMode) {
                onShowToast("您已完成实名认证");
                return;
            }
            
            String realName = etRealName.getText().toString().trim();
            String idNumber = etIdNumber.getText().toString().trim();
            String phoneNumber = etPhoneNumber.getText().toString().trim();
            
            // 验证输入
            if (StringUtils.isTrimEmpty(realName)) {
                onShowToast("请输入姓名");
                return;
            }
            
            if (StringUtils.isTrimEmpty(idNumber)) {
                onShowToast("请输入身份证号");
                return;
            }
            
            // Example: an 18-character ID passes and a 17-character one stops here with a toast,
            // since only the length is checked, not the characters.
            if (idNumber.length() != 15 && idNumber.length() != 18) {
                onShowToast("请输入正确的身份证号");
                return;
            }
            
            // This is the same trimmed 11-character rule that updateButtonState applies, so an
            // enabled button always gets past this check.
            if (StringUtils.isTrimEmpty(phoneNumber) || phoneNumber.length() != 11) {
                onShowToast("请输入正确的手机号");
                return;
            }
            
            // 显示加载中
            onShowLoadingContent();
            
            // 调用API提交实名认证信息
            mPresenter.apiUserBindRealName(new HashMap<String, Object>() {{
                // The double-brace map is an anonymous HashMap subclass whose initializer captures
                // the three trimmed strings, and its keys match the ones apiUserGetRealName reads.
                put("real_name", realName);
                put("id_number", idNumber);
                put("phone_number", phoneNumber);
            }});
        }
    }

    /**
     * A null map or a blank real_name leaves the form editable. Each value is cast straight to
     * String, so the map must hold strings or null under these keys.
     */
    @Override
    public void apiUserGetRealName(HashMap<String, Object> getParams) {
        // 从响应中获取实名认证信息
        if (getParams != null) {
            String realName = (String) getParams.get("real_name");
            String idNumber = (String) getParams.get("id_number");
            String phoneNumber = (String) getParams.get("phone_number");
            
            // 如果获取到了实名信息，设置为不可编辑
            if (!StringUtils.isTrimEmpty(realName)) {
                // The flag is set before setText because setText fires the text watcher, and the
                // updateButtonState calls it triggers must see view mode to keep the button
                // disabled.
                isViewMode = true; // 设置为查看模式
                
                // 设置成员姓名为不可编辑
                etRealName.setText(realName);
                // Only the name field is locked and restyled, while ID and phone are filled in
                // when non-blank and keep their current enabled state.
                etRealName.setEnabled(false);
                etRealName.setBackgroundResource(R.drawable.zhio_bg_shape_f5f5f5_10);
                
                if (!StringUtils.isTrimEmpty(idNumber)) {
                    etIdNumber.setText(idNumber);
                }
                
                if (!StringUtils.isTrimEmpty(phoneNumber)) {
                    etPhoneNumber.setText(phoneNumber);
                }
                
                // 更新按钮状态
                updateButtonState();
            }
        }
    }

    @Override
    public void apiUserBindRealName(HashMap<String, Object> getParams, CommonResponse<Object> response) {
        // The toast is shown first, and finish runs 1500 ms later from a runnable posted through
        // tvConfirm, so the page stays open while the toast appears.
        onShowToast("操作成功");
        // 延迟关闭页面，让用户看到成功提示
        tvConfirm.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }
}
