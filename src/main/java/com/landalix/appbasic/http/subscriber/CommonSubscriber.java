/*
 * Backpressured subscriber base for requests tied to an optional IBaseView. It shows the view's
 * loading state at start when the view asks for it and hides it on completion or error. It maps
 * each error to onFailure(code, message), leaving onNext to subclasses, and onFailure does nothing
 * by default.
 */
package com.landalix.appbasic.http.subscriber;

import com.landalix.appbasic.base.mvp.IBaseView;
import com.landalix.appbasic.http.RxException;
import com.landalix.appbasic.http.RxResponse;
import com.landalix.appbasic.http.exception.ApiException;
import com.zallazo.webrtc.log.LogUtils;

import io.reactivex.subscribers.ResourceSubscriber;

//该类主要出来HttpResponse层和具体业务层的交互数据处理问题,据后台具体业务改动此类
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    private IBaseView baseView;

    private final String TAG = "CommonSubscriber";

    public CommonSubscriber() {
    }

    /**
     * 带baseView参数，以方便之后统一对加载进度条的显示和错误信息的处理
     */
    public CommonSubscriber(IBaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    protected void onStart() {
        // ResourceSubscriber's own onStart requests Long.MAX_VALUE items; without this call no
        // item would ever be requested.
        super.onStart();
        LogUtils.d(TAG + "——onStart()——");

        // Null-checked because the no-argument constructor leaves baseView unset.
        if (baseView != null && baseView.onEmptyViewIsShowLoading()) {
            baseView.onShowLoadingContent();
        }
    }

    @Override
    public void onComplete() {
        LogUtils.d(TAG + "——onComplete()——");

        //无关加载成功还是加载失败都要隐藏加载进度条
        if (baseView != null) {
            baseView.onHideLoadingContent();
        }
    }

    @Override
    public void onError(Throwable e) {

        if (RxException.handleException(e)) {
            LogUtils.d(TAG + "——onError(Throwable e)——" + e.getMessage());
            onFailure(RxException.getExceptionInt(), RxException.getExceptionStr());
        } else if (e instanceof ApiException) {
            String message = RxResponse.getInstance().disposeResult(((ApiException) e).getCode(), ((ApiException) e).getMessage());
            onFailure(((ApiException) e).getCode(), message);
        } else {
            LogUtils.d(TAG + "——onError(Throwable e)——" + e.getMessage());
            // The fallback passes the throwable's own message, which may be null.
            onFailure(-1000, e.getMessage());
        }
        //加载错误界面隐藏进度框
        if (baseView != null) {
            baseView.onHideLoadingContent();
        }
    }

    /***
     * 处理请求失败内容
     */
    public void onFailure(int code, String error) {
    }

}
