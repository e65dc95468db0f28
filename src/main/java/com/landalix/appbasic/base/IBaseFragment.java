/*
 * Fragment base that mirrors the activity one. onCreateView inflates the subclass layout, binds
 * views and registers with the event bus; onViewCreated applies the immersion bar and calls
 * initView; onDestroyView undoes the binding and the registration. It also tracks visibility:
 * onHiddenChanged, setUserVisibleHint and a check in onCreateView all lead to onVisibleChanged.
 * That method retries every two seconds while mIsViewLoaded is false and otherwise calls lazyLoad.
 * Rx subscriptions, including the retry timer, share one container that is cleared in onDestroy.
 */
package com.landalix.appbasic.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.http.util.RxUtil;
import com.zallazo.webrtc.log.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public abstract class IBaseFragment extends Fragment implements IBaseImpl {
    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    /**
     * Set true on every attach and turned off by lazyLoad the first time it runs with the view
     * loaded.
     */
    protected boolean mIsFirstShow;
    /**
     * Gate for onVisibleChanged: while false, a visible event becomes a two-second retry instead
     * of calling lazyLoad.
     */
    protected boolean mIsViewLoaded;
    /**
     * Becomes true on the first onVisibleChanged call, so the check in onCreateView fires only if
     * no visibility callback came before it.
     */
    protected boolean mIsVisibleChanged = false;
    protected View rootView;
    protected ImmersionBar mImmersionBar;
    protected Unbinder mUnbinder;

    private CompositeDisposable mCompositeDisposable;
    /**
     * The single pending retry timer; each onVisibleChanged call cancels it before possibly
     * scheduling a new one, so at most one is pending.
     */
    private Disposable mVisibleRetry;

    protected abstract boolean isImmersionBarEnabled();

    @Override
    public void beforeInitView() {}

    @Override
    public void beforeSetContentView() {}

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarEnable(false);               // 禁止修改导航栏颜色
        mImmersionBar.navigationBarWithKitkatEnable(false);     // 4.4手机，不修改导航栏颜色
        mImmersionBar.init();
    }

    protected void initWhiteStatusBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();;
    }

    /**
     * Sets the top margin to the status bar height plus marginDp in pixels. For example, a 72 px
     * status bar with marginDp 10 at density 3 gives 72 + 30 = 102 px. A null view, or layout
     * params of any other type, leaves the view unchanged.
     */
    protected void addTopMargin(View view, int marginDp) {
        if (view == null) return;
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.topMargin = ImmersionBar.getStatusBarHeight(this) + ConvertUtils.dp2px(marginDp);
            view.setLayoutParams(lp);
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams){
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.topMargin = ImmersionBar.getStatusBarHeight(this) + ConvertUtils.dp2px(marginDp);
            view.setLayoutParams(lp);
        } else if (view.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lp.topMargin = ImmersionBar.getStatusBarHeight(this) + ConvertUtils.dp2px(marginDp);
            view.setLayoutParams(lp);
        } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams){
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.topMargin = ImmersionBar.getStatusBarHeight(this) + ConvertUtils.dp2px(marginDp);
            view.setLayoutParams(lp);
        }
    }

    /**
     * True when the manager holds zero or one fragment, or when there is no manager, since the
     * count then falls back to 0.
     */
    protected boolean isSingleFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        int fs_count = (fragmentManager != null && fragmentManager.getFragments() != null) ?
                fragmentManager.getFragments().size() : 0;
        LogUtils.d(TAG+"——FragmentManager承载Fragment数量:"+fs_count);
        return fs_count <= 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtils.d(TAG+"——onAttach()");

        mContext = context;
        // Reset on each attach, so a fragment attached again treats its next load as the first.
        mIsFirstShow = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.d(TAG+"——onSaveInstanceState()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG+"——onCreate()--savedInstanceState--"+savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d(TAG+"——onCreateView()——savedInstanceState——"+savedInstanceState);

        beforeSetContentView();
        rootView = inflater.inflate(getLayoutResId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);

        if ( isEventBusEnable()) {
            EventBus.getDefault().register(this);
        }

        beforeInitView();
        // Any one of the three visibility checks is enough, so a fragment that was never hidden
        // passes through !isHidden() alone.
        if (isSingleFragment() && !mIsVisibleChanged          // 状态未被onVisibleChanged处理过
                && (getUserVisibleHint() || isVisible() || !isHidden()) ) {
            onVisibleChanged(true);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d(TAG+"——onViewCreated()——savedInstanceState——"+savedInstanceState);

        if ( isImmersionBarEnabled()) {
            initImmersionBar();
        }

        initView(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.d(TAG+"——onActivityCreated()——savedInstanceState——"+savedInstanceState);
        if (savedInstanceState != null) {
            LogUtils.d(TAG+"——onActivityCreated()——程序被系统回收,需要重新登录");
            return;
        }
        LogUtils.d(TAG+"——onActivityCreated()——5——");
    }

    /**
     * Only clears, so the container stays usable and addSubscribe still works afterwards, unlike
     * the activity version, which disposes.
     */
    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibleChanged(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibleChanged(isVisibleToUser);
    }

    protected void onVisibleChanged(boolean isVisibleToUser) {
        mIsVisibleChanged = true;
        if (mVisibleRetry != null) {
            // A non-null mVisibleRetry means addSubscribe has already created the container;
            // remove also disposes the timer, so it cannot fire later.
            mCompositeDisposable.remove(mVisibleRetry);
            mVisibleRetry = null;
        }
        if (isVisibleToUser) {
            if (!mIsViewLoaded) {   // Fragment是否加载完视图
                // After 2000 ms this calls onVisibleChanged again with the same flag. The chain
                // repeats every two seconds until mIsViewLoaded is true, an invisible call arrives
                // or onDestroy clears the container.
                mVisibleRetry = Flowable.timer(2000, TimeUnit.MILLISECONDS).compose(RxUtil.rxSchedulerFlowableHelper()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // 延迟再次执行
                        onVisibleChanged(isVisibleToUser);
                    }
                });
                addSubscribe(mVisibleRetry);
            } else {
                lazyLoad();
            }
        }
    }

    /**
     * Reached only with mIsViewLoaded true, so the first call turns mIsFirstShow off and later
     * calls change nothing until the next attach.
     */
    private void lazyLoad() {
        if (mIsFirstShow && mIsViewLoaded) {
            mIsFirstShow = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(TAG+"——IBaseFragment--onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG+"——IBaseFragment--onResume()");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG+"——IBaseFragment--onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d(TAG+"IBaseFragment--onStop()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d(TAG+"——IBaseFragment--onDestroyView()");
        // Each view creation registers and each view destruction unregisters, so a fragment whose
        // view is rebuilt re-registers in onCreateView without duplicating.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if ( isEventBusEnable()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG+"——IBaseFragment--onDestroy()");
        // Clearing also disposes any pending visibility retry, ending the two-second chain.
        unSubscribe();
    }
}
