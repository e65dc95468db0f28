/*
 * Singleton event bus built like RxBus over a serialized PublishProcessor, except that post checks
 * hasSubscribers first and drops the event when nobody listens. toFlowable returns the raw stream
 * or a class-filtered view. toDefaultFlowable subscribes on an IO thread and delivers on the main
 * thread.
 */
package com.landalix.appbasic.http.util;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * Description:rxbusFlowable使用方法
 */
public class RxFlowableBus {

    private final FlowableProcessor<Object> bus; //  FlowableProcessor 支持“背压”的Subject

    private RxFlowableBus() {
        bus = PublishProcessor.create().toSerialized(); // PublishProcessor 当订阅后，仅仅只发射自订阅之后的数据
    }

    private static class RxBusHolder {
        /**
         * The holder class is loaded on the first getInstance call, so the JVM creates the single
         * instance lazily and once.
         */
        private static final RxFlowableBus bus = new RxFlowableBus();
    }

    //获得单例RxFlowableBus
    public static RxFlowableBus getInstance() {
        return RxBusHolder.bus;
    }


    //判断是是哟有否有订阅者,有才发送
    public void post(Object object) {

        // 是否有订阅者
        if (hasSubscribers()) {
            bus.onNext(object);
        }
    }

    //订阅事件源
    public <T> Flowable<T> toFlowable(Class<T> tClass) {
        return bus.ofType(tClass);
    }

    //订阅事件源
    public Flowable<Object> toFlowable() {
        return bus;
    }

    //订阅指定类型的事件,在主线程中接收
    public <T> Disposable toDefaultFlowable(Class<T> tClass, Consumer<T> next) {
        return bus.ofType(tClass).compose(RxUtil.rxSchedulerFlowableHelper()).subscribe(next);
    }

    //判断是否有订阅者
    public boolean hasSubscribers() {
        return bus.hasSubscribers();
    }


}
