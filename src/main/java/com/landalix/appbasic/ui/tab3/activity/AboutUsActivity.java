package com.landalix.appbasic.ui.tab3.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiIndexPolicyBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.main.AgentwebActivity;
import com.landalix.appbasic.ui.tab3.presenter.AboutUsPersenter;
import com.landalix.appbasic.utils.ActivityUtils;

import java.util.HashMap;

/**
 * 关于我们页面
 * 显示应用名称和版本，用户协议、隐私政策在网页页面打开
 */
public class AboutUsActivity extends BaseMvpActivity<AboutUsPersenter> implements IContract.IAboutUs.View {

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_about_us;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppUtils.getAppVersionName());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.ll_user_agreement).setOnClickListener(v -> mPresenter.apiIndexPolicy(new HashMap<String, Object>() {{
            put("type", "service");
        }}));
        findViewById(R.id.ll_privacy_policy).setOnClickListener(v -> mPresenter.apiIndexPolicy(new HashMap<String, Object>() {{
            put("type", "privacy");
        }}));
    }

    @Override
    public void apiIndexPolicy(HashMap<String, Object> params, ApiIndexPolicyBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getTitle());
        bundle.putString("webUrl", bean.getContent());
        ActivityUtils.startActivityFadeWithBundle(this, AgentwebActivity.class, bundle);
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
