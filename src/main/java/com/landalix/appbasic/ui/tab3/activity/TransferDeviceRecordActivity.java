/*
 * Shows transfer records on two pages, outgoing and incoming, each a TransferDeviceRecordFragment
 * created with index 0 or 1. The user can switch pages by tapping a segmented tab bar or by
 * swiping. Listeners on both sides keep the selected tab and the visible page on the same index.
 * An optional tabIndex extra chooses the page shown first.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.main.adapter.FragmentViewPagerAdapter;
import com.landalix.appbasic.ui.tab3.fragment.TransferDeviceRecordFragment;
import com.landalix.appbasic.ui.tab3.presenter.TransferDeviceRecordPresenter;

/**
 * 转移设备记录
 */
public class TransferDeviceRecordActivity extends BaseMvpActivity<TransferDeviceRecordPresenter> implements IContract.ITransferDeviceRecord.View {

    @BindView(R2.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R2.id.segmentTabLayout)
    SegmentTabLayout segmentTabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    private FragmentViewPagerAdapter mPagerAdapter;

    /**
     * Tab titles are in the same order as the fragments added in initView: index 0 for outgoing
     * records, index 1 for incoming.
     */
    private String[] typeTabStr = {"转出记录", "转入记录"};

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        if (ivHeaderBg != null) {
            // Same sizing as the transfer screen, status bar height plus 55dp, for example 72px
            // plus 165px at density 3 gives 237px.
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            int toolbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            int targetHeight = statusBarHeight + toolbarHeight;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            params.height = targetHeight;
            ivHeaderBg.setLayoutParams(params);
        }
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_transfer_device_record;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        // The order in which fragments are added fixes the page index each tab maps to, so it must
        // match typeTabStr.
        mPagerAdapter.addFragment(TransferDeviceRecordFragment.newInstance(0));
        mPagerAdapter.addFragment(TransferDeviceRecordFragment.newInstance(1));

        segmentTabLayout.setTabData(typeTabStr);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager, and the page listener below moves the tab, so both stay
                // on the same index whichever one the user touches.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                segmentTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        viewPager.setAdapter(mPagerAdapter);
        // A limit of 2 covers the single neighbour of either page, so both fragments stay alive
        // while switching.
        viewPager.setOffscreenPageLimit(2);

        // When there are no extras the start page is 0, the outgoing records. The tab bar is set
        // explicitly because onPageSelected fires only when the page actually changes, which does
        // not happen for index 0.
        int tabIndex = 0;
        if (getIntent() != null && getIntent().getExtras() != null) {
            tabIndex = getIntent().getExtras().getInt("tabIndex", 0);
        }
        viewPager.setCurrentItem(tabIndex);
        segmentTabLayout.setCurrentTab(tabIndex);
    }

    @OnClick({R2.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
