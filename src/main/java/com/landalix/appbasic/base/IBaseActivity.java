/*
 * Activity base that runs a fixed setup sequence in onCreate and undoes it in onDestroy. onCreate
 * hides the soft keyboard and calls beforeSetContentView. It then sets the subclass layout, binds
 * views, registers with the event bus when enabled and applies the immersion bar when enabled.
 * Last it calls beforeInitView and initView. Rx subscriptions passed to addSubscribe are collected
 * in one container that is disposed on destroy.
 */
package com.landalix.appbasic.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.zallazo.webrtc.log.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

public abstract class IBaseActivity extends AppCompatActivity implements IBaseImpl {
    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    protected Unbinder mUnbinder;
    protected CompositeDisposable mCompositeDisposable;
    protected ImmersionBar mImmersionBar;

    /**
     * Resets the configuration to defaults on every call, so values such as fontScale go back to
     * their defaults before any resource is read.
     */
    @Override public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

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

    /**
     * Requires mImmersionBar to be set, which happens only in initImmersionBar, and that runs only
     * when isImmersionBarEnabled returns true.
     */
    protected void initWhiteStatusBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG+"--onCreate()——savedInstanceState——"+savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        beforeSetContentView();
        setContentView( getLayoutResId());
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout it just installed.
        mUnbinder = ButterKnife.bind(this);

        if ( isEventBusEnable()) {
            EventBus.getDefault().register(this);
        }

        if ( isImmersionBarEnabled()) {
            initImmersionBar();
        }

        beforeInitView();

        initView(savedInstanceState);
    }

    /**
     * Creates the container lazily on first use, so an activity that never subscribes never
     * allocates one.
     */
    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * After dispose the container stays disposed, so a later addSubscribe disposes the new
     * Disposable at once instead of keeping it.
     */
    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d(TAG+"--onStart()——");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG+"--onResume()——");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG+"--onPause()——");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(TAG+"--onStop()——");
    }

    @Override
    protected void onDestroy() {
        LogUtils.d(TAG+"--onDestroy()——");
        // isEventBusEnable is checked again here, so it must return the same value as in onCreate
        // for registration and unregistration to match.
        if ( isEventBusEnable()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        unSubscribe();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mContext = null;
    }


}
