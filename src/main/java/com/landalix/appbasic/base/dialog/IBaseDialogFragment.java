/*
 * Base DialogFragment with a fixed setup order. onCreate applies the FullDialogFragment style.
 * onCreateView calls beforeSetContentView, inflates the subclass layout, binds ButterKnife,
 * optionally registers with EventBus and calls beforeInitView. onViewCreated optionally starts
 * ImmersionBar and then calls initView. onStart captures the dialog window and the real screen
 * size, which is refreshed on configuration changes. Teardown is split: onDestroyView unbinds
 * views and hides the keyboard, and onDestroy unregisters EventBus and clears the RxJava
 * disposables collected through addSubscribe.
 */
package com.landalix.appbasic.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.IBaseImpl;
import com.zallazo.webrtc.log.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

public abstract class IBaseDialogFragment extends DialogFragment implements IBaseImpl {

    /**日志标签*/
    protected final String TAG = getClass().getSimpleName();
    /**
     * Set in onAttach; null before that.
     */
    protected Context mContext;
    protected Unbinder mUnbinder;
    /**跟View对象*/
    protected View rootView;
    /**
     * Created lazily by addSubscribe, so it stays null when nothing subscribes.
     */
    private CompositeDisposable mCompositeDisposable;
    /**沉浸式*/
    protected ImmersionBar mImmersionBar;
    /**沉浸式是否启用*/
    protected abstract boolean isImmersionBarEnabled();

    /**
     * Called from onViewCreated only when isImmersionBarEnabled returns true.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        //所有子类都将继承这些相同的属性
        mImmersionBar.navigationBarEnable(false);
        mImmersionBar.navigationBarWithKitkatEnable(false);
        mImmersionBar.init();
    }

    protected void initWhiteStatusBar() {
        // Requires initImmersionBar to have run first; otherwise mImmersionBar is null.
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }




    //---------------------------生命周期---------------------------

    /**
     * Activity回调接口
     * <p>Called when a fragment is first attached to its context.
     * {@link #onCreate(Bundle)} will be called after this.
     * Fragment声明周期执行的第一个方法，该方法在Fragment和Activity关联时调用。
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtils.d(TAG+"——onAttach()");
        this.mContext = context;
    }

    /**
     * <p>Called to ask the fragment to save its current dynamic state, so it
     * can later be reconstructed in a new instance of its process is
     * restarted.  If a new instance of the fragment later needs to be
     * created, the data you place in the Bundle here will be available
     * in the Bundle given to {@link #onCreate(Bundle)},
     * {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}, and
     * {@link #onActivityCreated(Bundle)}.
     * 当系统将要销毁Fragment时会调用该方法，我们通常把需要保存的数据通过该方法存储起来以便在使用
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.d(TAG+"——onSaveInstanceState()");
    }

    /***
     * Description: 在onAttach()之后调用
     *
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG+"——onCreate()"+"--savedInstanceState--"+savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is here and not in
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.FullDialogFragment);//使用FullDialogFragment样式
    }

    /**
     * 该方法依旧在Activity创建完毕Fragment之后调用，只是在onCreate方法后调用
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d(TAG+"——onCreateView()——savedInstanceState——"+savedInstanceState);
        //返回该Fragment的布局文件对应的View
        beforeSetContentView();//设置布局文件之前方法
        // attachToRoot is false because the DialogFragment places the returned view itself.
        rootView = inflater.inflate(getLayoutResId(), container, false);

        mUnbinder = ButterKnife.bind(this, rootView);
        // 注册EventBus
        if (isEventBusEnable()) {
            EventBus.getDefault().register(this);
        }
        // Subclass hook; rootView and the bound views exist by now.
        beforeInitView();//初始化view之前方法
        return rootView;
    }

    /**
     * 该方法依旧在Activity创建完毕Fragment之后调用，并且是在onCreateView()之后
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d(TAG+"——onViewCreated()——savedInstanceState——"+savedInstanceState);
        if (isImmersionBarEnabled()) {//子类是否启动沉浸式
            //初始化沉浸式
            initImmersionBar();
        }
        initView(savedInstanceState);//初始化widget
    }

    /**
     * RXjava取消注册
     */
    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes every held subscription but keeps the container usable, so
            // addSubscribe can add more afterwards.
            mCompositeDisposable.clear();
        }
    }

    /***
     * Description: RXjava添加订阅
     *
     */
    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    /**
     * 隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(TAG+"——IBaseFragment--onStart()");

        Dialog dialog = getDialog();
        // Reapplied on every start, overriding any earlier setting.
        dialog.setCanceledOnTouchOutside(true);// 点击外部可以关闭
        mWindow = dialog.getWindow();
        // The window is cached so onConfigurationChanged can measure again without the dialog.
        mWidthAndHeight = getWidthAndHeight(mWindow);
    }

    /**
     * 重新获取屏幕宽高
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // If no onStart has run yet, mWindow is null and the result is null.
        mWidthAndHeight = getWidthAndHeight(mWindow);
    }

    public Integer[] mWidthAndHeight;
    /**
     * Returns {widthPixels, heightPixels} of the real display, system bars included. For example,
     * a 1080x2340 panel gives {1080, 2340}. Returns null for a null window.
     */
    public static Integer[] getWidthAndHeight(Window window){
        if (window == null){
            return null;
        }

        Integer[] windowLength = new Integer[2];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        defaultDisplay.getRealMetrics(displayMetrics);

        windowLength[0] = displayMetrics.widthPixels;
        windowLength[1] = displayMetrics.heightPixels;
        return windowLength;
    }



    protected Window mWindow;

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG + "——IBaseFragment--onResume()");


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
        if (mUnbinder != null) {//解绑
            mUnbinder.unbind();
        }
        // The cast requires the attached context to be an Activity.
        KeyboardUtils.hideSoftInput((Activity) mContext);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the parent's teardown, so no events arrive during destruction.
        if (isEventBusEnable()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        LogUtils.d(TAG+"——IBaseFragment--onDestroy()");

        // Disposes any pending RxJava work after the fragment is destroyed.
        unSubscribe();//解除订阅
    }

    @Override
    public void beforeSetContentView() {

    }

    @Override
    public void beforeInitView() {

    }
}
