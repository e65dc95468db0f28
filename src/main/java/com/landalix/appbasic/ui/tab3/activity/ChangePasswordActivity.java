/*
 * Screen that either sets a first login password or changes an existing one, chosen by the "type"
 * extra read in initView: "set" hides the old-password row and leaves it out of the request. Text
 * watchers on the three inputs keep the submit button enabled only while every required field is
 * non-blank. The click handler repeats those checks, adds an equality check, then passes a form
 * map to the presenter. The result comes back through apiUserChangePassword, which shows the
 * server message and closes the screen.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.tab3.presenter.ChangePasswordPresenter;

import java.util.HashMap;

// 修改密码

public class ChangePasswordActivity extends BaseMvpActivity<ChangePasswordPresenter> implements IContract.IChangePassword.View {
    @BindView(R2.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R2.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R2.id.etNewPasswordAgain)
    EditText etNewPasswordAgain;
    @BindView(R2.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R2.id.llOldPassword)
    LinearLayout llOldPassword;
    @BindView(R2.id.tvModifyPassword)
    TextView tvModifyPassword;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * Holds the mode from the intent extra and stays empty when there are no extras, which counts
     * as change mode. Both updateButtonState and onViewClicked read it, so it must be assigned
     * before the first updateButtonState call.
     */
    private String type = ""; // 当前页面类型 set 设置密码  不是 set 修改密码

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        // 处理动态高度
        if (ivHeaderBg != null) {
            // The header image covers the status bar plus a 55dp toolbar converted to pixels for
            // the current density; at density 3 with a 72px status bar that is 72 + 165 = 237px.
            int headerHeight = ImmersionBar.getStatusBarHeight(this)  + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = headerHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }

    @OnClick({R2.id.tvModifyPassword, R2.id.iv_back})
    public void onViewClicked(View view) {
        // Both bound views arrive here and are told apart by id; the back branch has no return,
        // but its id cannot also match the submit branch.
        if (view.getId() ==  R.id.iv_back) {
            finish();
        }
        if (view.getId() ==  R.id.tvModifyPassword) {
            // The old password is required only in change mode, matching the row that initView
            // hides in set mode.
            if (!"set".equals(type)) {
                if (StringUtils.isTrimEmpty(etOldPassword.getText().toString())) {
                    onShowToast("请输入旧密码");
                    return;
                }
            }
            if (StringUtils.isTrimEmpty(etNewPassword.getText().toString())) {
                onShowToast("请输入新密码");
                return;
            }
            if (StringUtils.isTrimEmpty(etNewPasswordAgain.getText().toString())) {
                onShowToast("请再次输入新密码");
                return;
            }
            // The two entries are compared without trimming, so "abc " and "abc" count as
            // different even though each passes the blank checks.
            if (!etNewPassword.getText().toString().equals(etNewPasswordAgain.getText().toString())) {
                onShowToast("两次输入的密码不一致");
                return;
            }
            // Loading is shown only after every check passes; each failed check returns early with
            // a toast and sends no request.
            onShowLoadingContent();
            HashMap<String, Object> params = new HashMap<>();
            // In set mode old_password is left out of the map entirely rather than sent empty.
            if (!"set".equals(type)) {
                params.put("old_password",etOldPassword.getText().toString());
            }
            params.put("password",etNewPassword.getText().toString());
            params.put("password_confirm",etNewPasswordAgain.getText().toString());
            mPresenter.apiUserChangePassword(params);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_change_password;
    }




    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type", "");
        }


        if ("set".equals(type)) {
            // 设置
            llOldPassword.setVisibility(View.GONE);
            tvTitle.setText("设置登录密码");
        }else {
            // 修改
            llOldPassword.setVisibility(View.VISIBLE);
            tvTitle.setText("修改密码");
        }

        // Both onTextChanged and afterTextChanged recompute the button state; the result depends
        // only on the current text, so running it twice per edit gives the same outcome.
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

        // The old-password field is watched even in set mode; updateButtonState ignores it there.
        etOldPassword.addTextChangedListener(textWatcher);
        etNewPassword.addTextChangedListener(textWatcher);
        etNewPasswordAgain.addTextChangedListener(textWatcher);
        // Initial call so the button starts disabled until the fields are filled.
        updateButtonState();
    }



    private void updateButtonState() {
        // In set mode the first item is always ready, so only the two new-password fields decide;
        // whitespace-only text counts as empty.
        boolean isItemOneReady = "set".equals(type) || !StringUtils.isTrimEmpty(etOldPassword.getText().toString());
        boolean isItemTwoReady = !StringUtils.isTrimEmpty(etNewPassword.getText().toString());
        boolean isItemThreeReady = !StringUtils.isTrimEmpty(etNewPasswordAgain.getText().toString());
        boolean isAllReady = isItemOneReady && isItemTwoReady && isItemThreeReady;

        // Background, clickable and enabled are switched together so the look matches whether
        // clicks are accepted.
        if (isAllReady) {
            tvModifyPassword.setBackgroundResource(R.drawable.zhio_bg_shape_ffa500_12);
            tvModifyPassword.setClickable(true);
            tvModifyPassword.setEnabled(true);
        } else {
            tvModifyPassword.setBackgroundResource(R.drawable.zhio_bg_shape_cccccc_12);
            tvModifyPassword.setClickable(false);
            tvModifyPassword.setEnabled(false);
        }
    }

    @Override
    public void apiUserChangePassword(HashMap<String, Object> params, CommonResponse<Object> response) {
        // Shows the server's message and then closes the screen.
        onShowToast(response.getMsg());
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
}
