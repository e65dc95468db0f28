/*
 * Process-wide event bus: post pushes any object into one serialized PublishProcessor, and
 * subscribers filter that stream by class. Subscribers see only events posted after they
 * subscribe, and a post with no subscriber is lost.
 */
package com.landalix.appbasic.http.util;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * Description:event bus
 */
public class RxBus {

    private final FlowableProcessor<Object> bus; //  FlowableProcessor 支持“背压”的Subject

    private RxBus() {
        // toSerialized lets several threads call post without breaking the one-at-a-time onNext
        // rule.
        bus = PublishProcessor.create().toSerialized(); // PublishProcessor 当订阅后，仅仅只发射自订阅之后的数据
    }

    private static class RxBusHolder {
        private static final RxBus sInstance = new RxBus();
    }

    //获得单例RxBus
    public static RxBus getDefault() {
        return RxBusHolder.sInstance;
    }

    //发送事件
    public void post(Object object) {
        bus.onNext(object);
    }

    //订阅事件源
    public <T> Flowable<T> toFlowable(Class<T> tClass) {
        return bus.ofType(tClass);
    }

    //订阅指定类型的事件,在主线程中接收
    public <T> Disposable toDefaultFlowable(Class<T> tClass, Consumer<T> next) {
        // Goes through rxSchedulerFlowableHelper, so the subscription is made on an IO thread and
        // events reach next on the Android main thread.
        return bus.ofType(tClass).compose(RxUtil.rxSchedulerFlowableHelper()).subscribe(next);
    }

}
