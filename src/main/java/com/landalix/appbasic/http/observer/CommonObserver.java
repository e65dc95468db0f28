/*
 * Base RxJava Observer that turns each error into one onFailure(code, message) call and hands the
 * Disposable to subclasses, leaving onNext to them. Errors RxException recognizes take its code
 * and text. An ApiException keeps its code and gets its text from RxResponse.disposeResult.
 * Anything else becomes -1000 with a fixed text.
 */
package com.landalix.appbasic.http.observer;

import com.landalix.appbasic.http.RxException;
import com.landalix.appbasic.http.RxResponse;
import com.landalix.appbasic.http.exception.ApiException;
import com.zallazo.webrtc.log.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//该类主要出来HttpResponse层和具体业务层的交互数据处理问题,据后台具体业务改动此类
public abstract class CommonObserver<T> implements Observer<T> {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Final, so subclasses cannot skip receiving the Disposable; they keep it through onDisposable
     * to cancel the request.
     */
    @Override
    public final void onSubscribe(Disposable d) {
        onDisposable(d);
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
            onFailure(-1000, "未知错误");
        }
    }

    @Override
    public void onComplete() {
    }

    /***
     * 处理请求失败内容
     */
    public abstract void onFailure(int code, String error);

    //管理单个Observable
    public abstract void onDisposable(Disposable d);

}
