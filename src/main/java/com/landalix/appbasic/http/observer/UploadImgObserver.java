/*
 * Observer for UploadImgResponse streams that unwraps each response itself. When isOk holds,
 * getData goes to onSuccess; otherwise the response's code and message go to onFailure. Errors
 * RxException recognizes use its code and text. Any other error, ApiException included, becomes
 * -1000 with a fixed text, and the Disposable goes to onDisposable.
 */
package com.landalix.appbasic.http.observer;

import com.landalix.appbasic.http.RxException;
import com.landalix.appbasic.http.response.UploadImgResponse;
import com.zallazo.webrtc.log.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//该类主要出来HttpResponse层和具体业务层的交互数据处理问题,据后台具体业务改动此类
public abstract class UploadImgObserver<T> implements Observer<UploadImgResponse<T>> {

    private final String TAG = this.getClass().getSimpleName();

    @Override
    public final void onSubscribe(Disposable d) {
        onDisposable(d);
    }

    @Override
    public void onNext(UploadImgResponse<T> t) {
        if (t.isOk()) {
            onSuccess(t.getData());
        } else {
            onFailure(t.getCode(), t.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (RxException.handleException(e)) {
            LogUtils.d(TAG + "——onError(Throwable e)——" + e.getMessage());
            onFailure(RxException.getExceptionInt(), RxException.getExceptionStr());
        } else {
            LogUtils.d(TAG + "——onError(Throwable e)——" + e.getMessage());
            onFailure(-1000, "未知错误");
        }
    }

    /**
     * Final and empty, because each result has already reached onSuccess or onFailure from onNext.
     */
    @Override
    public final void onComplete() {
    }

    /***
     * 请求成功返回数据处理
     */
    public abstract void onSuccess(T data);

    /***
     * 处理请求失败内容
     */
    public abstract void onFailure(int code, String error);

    //管理单个Observable
    public abstract void onDisposable(Disposable d);

}
