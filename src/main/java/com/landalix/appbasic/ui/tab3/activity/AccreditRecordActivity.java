/*
 * Shows two record lists, given and received authorizations, as pages of a ViewPager driven by a
 * two-segment tab bar. initView builds the adapter with AccreditRecord1Fragment instances 0 and 1,
 * in the same order as typeTabStr. It wires listeners in both directions, so a tab tap moves the
 * pager and a swipe moves the tab. The starting page comes from the optional tabIndex extra and
 * defaults to 0. The header is sized to the status bar height plus 55 dp.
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
import com.landalix.appbasic.ui.tab3.fragment.AccreditRecord1Fragment;
import com.landalix.appbasic.ui.tab3.presenter.AccreditRecordPresenter;

/**
 * @Description 授权记录
 */
public class AccreditRecordActivity extends BaseMvpActivity<AccreditRecordPresenter> implements IContract.IAccreditRecord.View {

    @BindView(R2.id.iv_header_bg)
    ImageView ivHeaderBg;

    @BindView(R2.id.segmentTabLayout)
    SegmentTabLayout segmentTabLayout;

    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    private FragmentViewPagerAdapter mPagerAdapter;
    /**
     * Tab titles; title i must match the fragment added i-th in initView.
     */
    private String[] typeTabStr = {"授权记录", "被授权记录"}; //分类标签

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();//false表示状态栏使用浅色字体
        
        // 动态设置顶部背景高度：状态栏高度 + 55dp
        if (ivHeaderBg != null) {
            // Example: a 72 px status bar plus 55 dp at density 3 (165 px) gives a 237 px header.
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            int contentHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            int totalHeight = statusBarHeight + contentHeight;
            
            // The cast requires the header's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            params.height = totalHeight;
            ivHeaderBg.setLayoutParams(params);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_accredit_record;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 初始化fragment
        mPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        // The fragment order must follow typeTabStr: position 0 gets argument 0 and position 1
        // gets argument 1.
        mPagerAdapter.addFragment(AccreditRecord1Fragment.newInstance(0));
        mPagerAdapter.addFragment(AccreditRecord1Fragment.newInstance(1));

        segmentTabLayout.setTabData(typeTabStr);
        // Tab-to-pager direction of the sync.
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        // Pager-to-tab direction; it is added before setAdapter, so the initial selection below
        // can also reach it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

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
        // There are only two pages, so a limit of 3 keeps both fragments alive while switching.
        viewPager.setOffscreenPageLimit(3);

        
        // 从Intent中获取tabIndex参数，默认为0
        int tabIndex = 0;
        // Missing extras leave tabIndex at 0, and getInt also returns 0 when the key is absent or
        // holds another type.
        if (getIntent() != null && getIntent().getExtras() != null) {
            tabIndex = getIntent().getExtras().getInt("tabIndex", 0);
        }
        
        // 设置ViewPager和TabLayout的当前位置
        viewPager.setCurrentItem(tabIndex);
        // The tab is also set directly, so it matches without relying on the page-change callback.
        segmentTabLayout.setCurrentTab(tabIndex);
    }

    @OnClick({R2.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) { //返回键
            finish();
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
