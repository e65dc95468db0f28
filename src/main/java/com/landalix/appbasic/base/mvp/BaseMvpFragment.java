/*
 * Base fragment that mirrors BaseMvpActivity for fragments: it holds the injected presenter and
 * data manager, shows loading, empty, error and toast states and keeps a login snapshot, with no
 * version upgrade. beforeInitView runs initInject, looks up the status views in rootView, attaches
 * the presenter and builds the login snapshot; onDestroy detaches the presenter again. Every
 * status callback checks its view for null, so layouts without those views still work.
 */
package com.landalix.appbasic.base.mvp;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseFragment;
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

public abstract class BaseMvpFragment<T extends IPresenter> extends BaseFragment implements IBaseView {

    @Inject
    protected T mPresenter;
    @Inject
    protected DataManager mDataManager;

    /**
     * Builds a new component from the app-wide component and this fragment's module on every call.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(Utils.getAppComponent())
                .fragmentModule(getFragmentModule())
                .build();
    }

    protected FragmentModule getFragmentModule() {
        return new FragmentModule(this);
    }

    protected EmptyView emptyView;

    protected LoginBean loginBean;

    protected LinearLayout gifImageViewLl;
    protected LinearLayout loadingViewImagLl;

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        initInject();
        // Views are searched in rootView, so rootView must already be inflated when beforeInitView
        // runs.
        emptyView = rootView.findViewById(R.id.empty_view);

        gifImageViewLl = rootView.findViewById(R.id.gifImageView_ll);
        loadingViewImagLl = rootView.findViewById(R.id.loading_view_imag_ll);

        // Paired with detachView in onDestroy.
        if (mPresenter != null)
            mPresenter.attachView(this);
        getLoginBean();
    }

    protected abstract void initInject();


    /**
     * A null or empty token gives isLogin false, anything else true; the token is stored
     * unchanged.
     */
    private void getLoginBean() {
        loginBean = new LoginBean();
        String token_id = AccountManger.getInstance().getUser_token();
        if (StringUtils.isEmpty(token_id)) {
            loginBean.setLogin(false);
        } else {
            loginBean.setLogin(true);
        }
        loginBean.setToken(token_id);
    }

    /**
     * The payload is ignored; the same tag as the activity's subscriber, so one post can refresh
     * both.
     */
    @Subscriber(
            mode = ThreadMode.MAIN,
            tag = "updata_loginbean")
    public void updataLoginBean(String isLogin) {
        LogUtils.d(TAG + "——更新——");
        getLoginBean();
    }

    /**
     * 判断登录
     */
    public boolean setLogin() {
        //是否登陆
        if (StringUtils.isEmpty(loginBean.getToken())) {
            // Opens LoginActivity from the host activity; both false paths behave the same way.
            ActivityUtils.startActivityFade(getActivity(), LoginActivity.class);
            return false;
        } else {
            if (loginBean.isLogin()) {
                return true;
            } else {
                ActivityUtils.startActivityFade(getActivity(), LoginActivity.class);
                return false;
            }
        }
    }

    /**
     * Detaches before super.onDestroy; the toast is dropped so a new one is built on the next use.
     */
    @Override
    public void onDestroy() {
        if (mPresenter != null)
            mPresenter.detachView();

        super.onDestroy();
        if (toast != null) {
            toast = null;
        }
    }

    /**
     * Toast 弹窗
     */
    protected Toast toast;

    @Override
    public void onShowError(int code, String msg) {
        // Uses mContext, where the activity passes itself.
        ResultConstants.getInstance().disposeResult(mContext, code, msg);
    }

    @Override
    public void onShowErrorEmptyView(int code, String msg) {
        if (emptyView != null) {
            // Without an empty view the error is not passed on.
            ResultConstants.getInstance().disposeResultAndView(mContext, code, msg, emptyView);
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
        // Each loading container is toggled on its own.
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

    /**
     * pageType is ignored.
     */
    @Override
    public void onShowErrorPage(int code, String msg, int pageType) {
        onShowError(code, msg);
    }

    @Override
    public boolean onEmptyViewIsShowLoading() {
        return true;
    }

    @Override
    public void onShowToast(String msg) {
        if (null == toast) {
            toast = new Toast(mContext);
            View toastView = LayoutInflater.from(mContext).inflate(R.layout.zhio_custom_toast, null);
            toast.setView(toastView);
            // Unlike the activity, this toast uses the long duration; it is created once and later
            // calls only change its text.
            toast.setDuration(Toast.LENGTH_LONG);
            //设置Toast在中间显示
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        //设置msg
        View view = toast.getView();
        if (null != view) {
            TextView msgTextView = view.findViewById(R.id.tvToastMessage);
            if (null != msgTextView) {
                msgTextView.setText(msg);
            }
        }
        toast.show();
    }

    /**
     * This overload and the three below do nothing here; subclasses override the ones they need.
     */
    @Override
    public void onShowError(int code, String msg, int pageType) {
    }

    @Override
    public void onShowError(int code, String msg, int pageType, String top) {
    }

    @Override
    public void onShowError(int code, String msg, int pageType, HashMap<String, Object> extra) {
    }

    @Override
    public void onShowError(int code, String msg, HashMap<String, Object> extra) {
    }

}
