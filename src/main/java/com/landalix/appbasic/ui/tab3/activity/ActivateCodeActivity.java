/*
 * Shows two pages in a swipeable pager, with a sliding tab strip above it that labels each page,
 * and closes when the back icon is tapped. The activity component injects the presenter in
 * initInject. initView then builds the adapter, adds the two fragments in a fixed order, attaches
 * the adapter to the ViewPager and only then links the tab strip, so titles pair with pages by
 * index.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.main.adapter.FragmentViewPagerAdapter;
import com.landalix.appbasic.ui.tab3.fragment.ActivateCode1Fragment;
import com.landalix.appbasic.ui.tab3.fragment.ActivateCode2Fragment;
import com.landalix.appbasic.ui.tab3.presenter.ActivatioCodePresenter;

/**
 * 激活码
 */
public class ActivateCodeActivity extends BaseMvpActivity<ActivatioCodePresenter> implements IContract.IActivateCode.View {
    @BindView(R2.id.slTablayout)
    SlidingTabLayout slTablayout;
    @BindView(R2.id.viewPage)
    ViewPager viewPage;
    private FragmentViewPagerAdapter mPagerAdapter;
    /**
     * Titles pair with pages by position: index 0 labels the first fragment added in initView and
     * index 1 labels the second, so adding or reordering a page needs the same change here.
     */
    private String[] typeTabStr = new String[]{ "兑换管理", "兑换记录"};

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is passed as the title bar so its top is adjusted for the status bar that
        // the immersive layout draws over.
        ImmersionBar immersionBar = mImmersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarDarkFont(false)   //状态栏字体为亮色
                .init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_activate_code;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.addFragment(ActivateCode1Fragment.newInstance());//兑换管理
        mPagerAdapter.addFragment(ActivateCode2Fragment.newInstance());//兑换记录
        viewPage.setAdapter(mPagerAdapter);
        // This must come after setAdapter because the strip builds its tabs from the pager's
        // adapter, with one title per page.
        slTablayout.setViewPager(viewPage, typeTabStr);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }


    @OnClick({R2.id.iv_back})
    public void onViewClicked(View view) {
        // Only iv_back is listed in the annotation, so this check always matches. It compares
        // against R.id because R2 ids are only for the annotations.
        if (view.getId() == R.id.iv_back){
            finish();
        }
    }
}
