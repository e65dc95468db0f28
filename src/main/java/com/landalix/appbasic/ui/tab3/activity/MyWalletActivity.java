package com.landalix.appbasic.ui.tab3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiRechargeConfigBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.main.adapter.FragmentViewPagerAdapter;
import com.landalix.appbasic.ui.tab3.fragment.MyWalletFragment;
import com.landalix.appbasic.ui.tab3.presenter.MyWalletPresenter;
import com.landalix.appbasic.utils.ActivityUtils;

/**
 * 我的钱包：余额、充值入口、账变明细
 */
public class MyWalletActivity extends BaseMvpActivity<MyWalletPresenter> implements IContract.IMyWallet.View, View.OnClickListener {

    private TextView tvBalance;
    private SegmentTabLayout segmentTabLayout;
    private ViewPager viewPager;
    private String[] typeTabStr = {"全部", "收入", "支出"}; //分类标签
    /**
     * 明细接口的action，与typeTabStr一一对应
     */
    private String[] typeTabAction = {"0", "1", "2"};

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_my_wallet;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvBalance = findViewById(R.id.tvBalance);
        segmentTabLayout = findViewById(R.id.segmentTabLayout);
        viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tvRecharge).setOnClickListener(this);

        FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        for (String action : typeTabAction) {
            pagerAdapter.addFragment(MyWalletFragment.newInstance(action));
        }
        segmentTabLayout.setTabData(typeTabStr);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                segmentTabLayout.setCurrentTab(i);
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(typeTabStr.length);
    }

    /**
     * 充值后回到本页时刷新余额
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.apiRechargeConfig();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tvRecharge) {
            ActivityUtils.startActivityFade(this, ToRechargeActivity.class);
        }
    }

    @Override
    public void apiRechargeConfig(ApiRechargeConfigBean bean) {
        if (bean != null) {
            tvBalance.setText(bean.getUser_money());
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }
}
