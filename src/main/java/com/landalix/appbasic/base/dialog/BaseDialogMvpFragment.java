/*
 * Base for MVP dialog fragments. It injects dependencies through the subclass, attaches the
 * presenter to this fragment as its view, keeps a login snapshot built from the stored user token,
 * and maps the presenter's view callbacks onto an EmptyView, two loading layouts and one reusable
 * custom Toast. IBaseDialogFragment.onCreateView calls beforeInitView after rootView is inflated
 * and bound, so the view lookups here find the subclass layout. Order matters on teardown: the
 * presenter is detached before the parent's onDestroy unregisters EventBus and clears
 * subscriptions.
 */
package com.landalix.appbasic.base.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.IBaseView;
import com.landalix.appbasic.base.mvp.IPresenter;
import com.landalix.appbasic.bean.LoginBean;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.dagger.di.component.DaggerFragmentComponent;
import com.landalix.appbasic.dagger.di.component.FragmentComponent;
import com.landalix.appbasic.dagger.di.module.FragmentModule;
import com.landalix.appbasic.ui.main.LoginActivity;
import com.landalix.appbasic.utils.AccountManger;
import com.landalix.appbasic.utils.ActivityUtils;
import com.zallazo.webrtc.log.LogUtils;
import com.landalix.appbasic.utils.Utils;
import com.landalix.appbasic.utils.constant.ResultConstants;
import com.landalix.appbasic.widget.emptyview.EmptyView;

import java.util.HashMap;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * T is the subclass's presenter type. mPresenter and mDataManager stay null unless the subclass's
 * initInject runs an injector that fills them.
 */
public abstract class BaseDialogMvpFragment<T extends IPresenter> extends IBaseDialogFragment implements
        IBaseView {
    //emptyview
    protected EmptyView emptyView;
    @Inject
    protected T mPresenter;
    @Inject
    protected DataManager mDataManager;
    /**
     * Shown by onShowLoadingContent and hidden by onHideLoadingContent. Either stays null when the
     * subclass layout lacks its id, which is why every use checks for null.
     */
    protected LinearLayout gifImageViewLl;
    protected LinearLayout loadingViewImagLl;
    //toast
    protected Toast toast;
    /**登录Bean*/
    protected LoginBean loginBean;

    /**
     * {@inheritDoc}
     * 页面初始化之前
     *
     */
    public void beforeInitView() {
        super.beforeInitView();
        // Must run before the null check below; otherwise mPresenter is still null and attachView
        // is silently skipped.
        initInject();
        // rootView is already inflated at this point. findViewById returns null for ids that are
        // missing from the subclass layout.
        emptyView = rootView.findViewById(R.id.empty_view);
        gifImageViewLl = rootView.findViewById(R.id.gifImageView_ll);
        loadingViewImagLl = rootView.findViewById(R.id.loading_view_imag_ll);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Takes the login snapshot once per view creation; updataLoginBean rebuilds it later.
        getLoginBean();
    }

    /**
     * 登录Bean
     *
     */
    private void getLoginBean() {
        // A new bean replaces the old one each time instead of the old one being updated.
        loginBean = new LoginBean();
        String token = AccountManger.getInstance().getUser_token();
        // StringUtils.isEmpty treats both null and "" as empty. For example, a null token gives
        // login false, and that null is still stored as the token.
        if (StringUtils.isEmpty(token)) {
            loginBean.setLogin(false);
        } else {
            loginBean.setLogin(true);
        }
        loginBean.setToken(token);
    }

    /***
     * Description: 更新LOGINBEAN---UPDATASLOGINBEAN
     *
     */
    @Subscriber(tag = "updata_loginbean", mode = ThreadMode.MAIN)
    public void updataLoginBean(String req) {
        // Delivered on the main thread for events posted with the tag updata_loginbean. It arrives
        // only when isEventBusEnable made onCreateView register this fragment. The req payload is
        // ignored and the bean is rebuilt from the current token.
        LogUtils.d(TAG+"——更新——");
        getLoginBean();
    }

    /**
     * 设置登录
     *
     */
    public boolean setLogin() {
        // Needs loginBean, which is built in beforeInitView. Returns true only for a non-empty
        // token with isLogin set; otherwise it opens LoginActivity with a fade and returns false.
        if (StringUtils.isEmpty(loginBean.getToken())) {
            ActivityUtils.startActivityFade(getActivity(), LoginActivity.class);//LoginActivity
            return false;
        } else {
            //已登录
            if (loginBean.isLogin()) {
                return true;
            } else {
                ActivityUtils.startActivityFade(getActivity(), LoginActivity.class);//跳转登录页
                return false;
            }
        }

    }

    /**
     * Detaching first stops the presenter from calling back into a view that is being destroyed.
     */
    @Override
    public void onDestroy() {
        //you need to detch mPresenter
        if (mPresenter != null) {
            mPresenter.detachView();

        }
        super.onDestroy();

        // Drops the cached Toast, which holds mContext.
        if (toast != null) {
            toast = null;
        }
    }

    @Override
    public void onShowError(int errorCode, String msg) {
        // Hands the code and message to ResultConstants together with the attached context.
        ResultConstants.getInstance().disposeResult(mContext, errorCode, msg);
    }

    /**
     * The overloads that take extras, sub codes or a token do nothing here; a subclass overrides
     * whichever one it needs.
     */
    @Override
    public void onShowError(int errorCode, String msg,
                            HashMap<String, Object> extras) {

    }

    @Override
    public void onShowError(int errorCode, String msg, int errorsubCode) {

    }

    @Override
    public void onShowError(int errorCode, String msg, int errorsubCode,
                            HashMap<String, Object> extras) {

    }

    @Override
    public void onShowError(int errorCode, String msg, int errorsubCode,
                            String token) {

    }

    @Override
    public void onShowErrorPage(int errorCode, String msg, int type) {
        // The type argument is ignored; this falls back to the two-argument handler.
        onShowError(errorCode, msg);
    }

    @Override
    public void onShowErrorEmptyView(int errorCode, String errorMsg) {
        if (emptyView != null) {
            // Runs only when the layout has empty_view, so the error can be shown inside it.
            ResultConstants.getInstance().disposeResultAndView(mContext, errorCode, errorMsg, emptyView);
        }
    }

    @Override
    public void onShowLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    @Override
    public void onShowLoadingContent() {
        if (gifImageViewLl != null) {
            gifImageViewLl.setVisibility(View.VISIBLE);
        }
        if (loadingViewImagLl != null) {
            loadingViewImagLl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onHideLoadingContent() {
        if (gifImageViewLl != null) {
            gifImageViewLl.setVisibility(View.GONE);
        }
        if (loadingViewImagLl != null) {
            loadingViewImagLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowEmpty() {
        if (emptyView != null) {
            emptyView.showEmpty();
        }
    }

    /**
     * Fixed to true in this base class.
     */
    @Override
    public boolean onEmptyViewIsShowLoading() {
        return true;
    }

    @Override
    public void onShowNoNetwork() {
        if (emptyView != null) {
            emptyView.showNetwork();
        }
    }

    @Override
    public void onShowMain() {
        if (emptyView != null) {
            emptyView.showContent();
        }
    }

    @Override
    public void onShowToast(String msg) {
        // Creates the toast once, lazily, and reuses it on later calls. It is inflated with no
        // parent, set to long duration and centered.
        if (toast == null) {
            toast = new Toast(mContext);
            View toast_layout =  LayoutInflater.from(mContext).inflate(R.layout.zhio_custom_toast, null);
            toast.setView(toast_layout);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }

        // Each call only swaps the message text in the cached layout. If tvToastMessage is
        // missing, the text is left unchanged but the toast still shows.
        View toast_ = toast.getView();
        if (toast_ != null) {
            TextView tvToastMessage = toast_.findViewById(R.id.tvToastMessage);
            if (tvToastMessage != null) {
                tvToastMessage.setText(msg);
            }
        }
        toast.show();
    }

    /**
     * 初始化dagger2注解
     *
     */
    protected abstract void initInject();

    /**
     * Each call builds a new component on top of the app-wide component from Utils.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder().appComponent(Utils.getAppComponent()).fragmentModule(getFragmentModule()).build();
    }

    protected FragmentModule getFragmentModule() {
        // The module is given this fragment.
        return new FragmentModule(this);
    }

}
