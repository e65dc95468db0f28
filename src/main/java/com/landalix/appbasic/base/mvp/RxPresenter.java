/*
 * Base presenter that holds one attached view and collects RxJava subscriptions in a lazily
 * created CompositeDisposable. Subclasses register work with addSubscribe or addRxBusSubscribe and
 * call removeDisposable as each piece finishes. Once the container is empty, the view leaves its
 * loading state. detachView drops the view and disposes whatever is still pending.
 */
package com.landalix.appbasic.base.mvp;

import com.landalix.appbasic.http.util.RxBus;
import com.zallazo.webrtc.log.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * <p>描述：presenter基类</p>
 */
public class RxPresenter<T extends IBaseView> implements IPresenter<T> {

    public String TAG = getClass().getSimpleName();
    protected T mView;

    protected CompositeDisposable mCompositeDisposable;


    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        unSubscribe();
    }

    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear() disposes every held subscription but, unlike dispose(), leaves the container
            // usable for later adds.
            mCompositeDisposable.clear();
        }
    }

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    /**
     * 添加订阅者
     * @param eventType:具体接收的什么类型的消息
     * @param action1:接收到消息后的回调
     * **/
    protected <T> void addRxBusSubscribe(Class<T> eventType, Consumer<T> action1) {
        // The method's own T is the event type, separate from the class's view type T.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(RxBus.getDefault().toDefaultFlowable(eventType,action1));
    }

    /** 移除指定订阅者 */
    protected void removeDisposable(boolean isCache,Disposable disposable) {
        // Needs an earlier addSubscribe or addRxBusSubscribe, because the container is otherwise
        // null. remove also disposes the subscription if it was held. With two requests pending,
        // the first removal leaves size 1 and changes nothing; the second reaches 0 and updates
        // the view.
        mCompositeDisposable.remove(disposable);

        //当所有订阅者都移除时，才消除加载状态
        LogUtils.d("RxPresenter——1——" + mCompositeDisposable.size());
        if(isDisposableAll()){
            LogUtils.d("RxPresenter——2——mView.onShowMain()——" + mCompositeDisposable.size());
            if(isCache){
                if(null != mView){
                    mView.onHideLoadingContent();
                }
            }else{
                if(null != mView){
                    mView.onShowMain();
                }
            }
        }else{
            LogUtils.d("RxPresenter——3——" + mCompositeDisposable.size());
        }
    }


    private boolean isDisposableAll() {
        return mCompositeDisposable.size() == 0;
    }
}
