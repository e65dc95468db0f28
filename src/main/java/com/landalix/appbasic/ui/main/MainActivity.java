/*
 * Hosts the two-tab main screen: a CommonTabLayout bar sits over a FrameLayout, and each tab's
 * fragment is added there once and afterwards only hidden or shown, never replaced. Tab changes
 * come from the bar itself and from EventBus tags, and all of them go through onTabSelect. That
 * method also posts EventBus tags that tell the home fragment when to pause or resume its
 * requests. The "upApp" event makes the injected presenter fetch version and ad data, which come
 * back through apiIndexApk and apiIndexAd. The back key must be pressed twice within two seconds
 * to exit.
 */
package com.landalix.appbasic.ui.main;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.IndexAdBean;
import com.landalix.appbasic.bean.IndexApkBean;
import com.landalix.appbasic.bean.IndexNoticeBean;
import com.landalix.appbasic.bean.TabEntity;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.main.presenter.MainPresent;
import com.landalix.appbasic.ui.tab1.HomeFragment;
import com.landalix.appbasic.ui.tab3.MineFragment;
import com.landalix.appbasic.ui.xpopup.XPopupAd;
import com.landalix.appbasic.utils.ActivityUtils;
import com.zallazo.webrtc.log.LogUtils;
import com.landalix.appbasic.utils.ToastUtils;
import com.landalix.appbasic.utils.Utils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity<MainPresent> implements IContract.IMain.View, OnTabSelectListener {

    @BindView(R.id.content_frame)
    FrameLayout content_frame;
    @BindView(R.id.common_tabLayout)
    CommonTabLayout common_tabLayout;

    /**
     * Position of the last selected tab, 0 or 1; onResume reads it to decide whether the home
     * fragment should resume its requests.
     */
    private int tabIndex = 0;

    /**
     * Created on first selection, or recovered from the fragment manager after recreation; null
     * means this fragment has not been added yet.
     */
    private HomeFragment tab1Fragemt;
    private MineFragment tab3Fragemt;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * These three arrays are indexed by tab position. initView reads mTitles.length entries from
     * each, so both icon arrays must be at least as long as mTitles.
     */
    private final String[] mTitles = {"云手机", "我的"};
    private int[] mIconUnselectIds = {R.drawable.tabbar_home, R.drawable.tabbar_user};
    private int[] mIconSelectIds = {R.drawable.tabbar_home_s, R.drawable.tabbar_user_s};
    protected FragmentTransaction transaction;
    /**
     * Every fragment added to content_frame, so onTabSelect can hide all of them before it shows
     * one.
     */
    protected ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initInject() {
        // Fills mPresenter and the data manager through the activity component; the work is done
        // by MainActivity_MembersInjector.
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        common_tabLayout.setTabData(mTabEntities);
        // Converts 8 dp to pixels for the icon size; on a screen with density 3.0 this gives 24
        // px.
        int x = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        common_tabLayout.setIconWidth(x);
        common_tabLayout.setIconHeight(x);
        common_tabLayout.setOnTabSelectListener(this);
        // After recreation the fragment manager already holds the old fragments. Adopting them
        // here stops onTabSelect from adding a second copy of each.
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment) {
                    tab1Fragemt = (HomeFragment) f;
                    fragments.add(f);
                } else if (f instanceof MineFragment) {
                    tab3Fragemt = (MineFragment) f;
                    fragments.add(f);
                }
            }
        }
        // Always opens on the home tab, also after recreation; in that case the adopted fragment
        // is shown instead of a new one being added.
        onTabSelect(0);
    }

    /**
     * Asks the presenter for version info and for the ad; the answers arrive in apiIndexApk and
     * apiIndexAd.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "upApp")
    public void upApp(String empty) {
        mPresenter.apiIndexApk();
        /*调用广告接口*/
        mPresenter.apiIndexAd();
    }

    /**
     * Lets other code switch tabs; it moves the bar highlight and the shown content together.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "MainTabSelect")
    public void mainTabSelect(int position) {
        common_tabLayout.setCurrentTab(position);
        onTabSelect(position);
    }

    /**
     * On logout the screen goes back to the home tab.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "logoutAccount")
    public void updateLoginInfo(String s) {
        onTabSelect(0);
        common_tabLayout.setCurrentTab(0);
    }


    /* 开启页面 */
    @Override
    public void onTabSelect(int position) {
        LogUtils.d(TAG + "——onTabSelect——" + position);
        // Each switch uses one transaction: hide every known fragment, then show or add the chosen
        // one. A position other than 0 or 1 only hides them all.
        transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            transaction.hide(f);
        }
        switch (position) {
            case 0:
                tabIndex = 0;
                // The first visit adds the fragment. Later visits show it and post the resume tag,
                // so no resume tag is sent when the fragment is first created.
                if (tab1Fragemt == null) {
                    tab1Fragemt = HomeFragment.newInstance();
                    transaction.add(R.id.content_frame, tab1Fragemt);
                    fragments.add(tab1Fragemt);
                } else {
                    transaction.show(tab1Fragemt);
                    EventBus.getDefault().post("", "onResumeHttpHomeFragment");
                }
                // The home tab uses dark status bar icons; the mine tab below switches to a
                // transparent bar with light icons.
                mImmersionBar.statusBarDarkFont(true, 0.2f).init();
                break;
            case 1:
                // Leaving for the mine tab tells the home fragment to pause its requests.
                EventBus.getDefault().post("", "onPauseHttpHomeFragment");
                tabIndex = 1;
                if (tab3Fragemt == null) {
                    tab3Fragemt = MineFragment.newInstance();
                    transaction.add(R.id.content_frame, tab3Fragemt);
                    fragments.add(tab3Fragemt);
                } else {
                    transaction.show(tab3Fragemt);
                }
                mImmersionBar.transparentStatusBar().init();
                mImmersionBar.statusBarDarkFont(false).init();
                break;
        }
        // Allows the commit even after state has been saved, for example when an EventBus tag
        // arrives at that point; the change may then not be kept on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Tapping the tab that is already selected does nothing.
     */
    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void apiIndexAd(IndexAdBean indexAdBean) {
        // The popup is shown only when status is 1 and the image URL is non-empty; any other
        // response is dropped.
        if (indexAdBean != null && indexAdBean.getStatus() == 1) {
            String imageUrl = indexAdBean.getImage();
            String target = indexAdBean.getUrl();

            if (imageUrl != null && !imageUrl.isEmpty()) {
                XPopupAd xPopupAd = new XPopupAd(mContext, imageUrl, target);
                xPopupAd.setXPopupInterface(new XPopupAd.XPopupInterface() {
                    @Override
                    public void onImageClick(String url) {
                        // A click opens the URL in AgentwebActivity. The page title is the ad
                        // title, or a default when that is null; an empty URL does nothing.
                        if (url != null && !url.isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", indexAdBean.getTitle() != null ? indexAdBean.getTitle() : "广告");
                            bundle.putString("webUrl", url);
                            ActivityUtils.startActivityFadeWithBundle(MainActivity.this, AgentwebActivity.class, bundle);
                        }
                    }
                });

                // The popup is destroyed when dismissed and is drawn with no shadow or blur behind
                // it.
                new XPopup.Builder(mContext).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .hasShadowBg(false)
                        .hasBlurBg(false)
                        .asCustom(xPopupAd)
                        .show();
            }
        }
    }

    @Override
    public void apiIndexApk(IndexApkBean indexApkBean) {
        LogUtils.d(TAG + "----》获取App版本更新信息");
        if (indexApkBean == null) {
            return;
        }
        // An upgrade happens only when the server version is strictly greater than the installed
        // version code, for example 12 against 11; an equal or lower version is ignored.
        int version = indexApkBean.getVersion();
        long appVersionCode = AppUtils.getAppVersionCode();
        if (appVersionCode < version) {
            // The bean is stored in the inherited field before VersionUpgrade is called.
            this.indexApkBean = indexApkBean;
            VersionUpgrade();
        }
    }

    /**
     * Notice data is received here but not used.
     */
    @Override
    public void apiIndexNotice(List<IndexNoticeBean> indexNoticeBeans) {
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * 两次点击退出app
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mExitTime starts at 0, so the first press always shows the hint. Presses at t and
            // t+1500 ms exit the app; a second press at t+2500 ms shows the hint again and
            // restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                mExitTime = System.currentTimeMillis();
                ToastUtils.showToast(this, R.string.log_out_app);
            } else {
                Utils.exit();
            }
            // The back key is consumed in both branches, so the default back handling never runs
            // for it.
            return true;
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    protected long mExitTime;

    /**
     * 通知首页暂停请求
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The pause tag is posted whichever tab is showing.
        EventBus.getDefault().post("", "onPauseHttpHomeFragment");
    }

    /**
     * 当前为首页标签时通知首页恢复请求
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resume is posted only when the home tab is the visible one, so the home fragment does
        // not resume behind the mine tab.
        if (tabIndex == 0) {
            EventBus.getDefault().post("", "onResumeHttpHomeFragment");
        }
    }

    /**
     * 通知首页页面已销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the home fragment that this activity is being destroyed.
        EventBus.getDefault().post("", "onDestroyHttpHomeFragment");
    }
}
