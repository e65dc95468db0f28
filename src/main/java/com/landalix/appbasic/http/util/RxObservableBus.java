/*
 * Observable counterpart of RxFlowableBus, built on one serialized PublishSubject without
 * backpressure. post sends an object only while at least one observer is subscribed. Readers take
 * the whole stream or a class-filtered one, and nothing is replayed to late observers.
 */
package com.landalix.appbasic.http.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Description:订阅被观察者使用此方式
 */
public class RxObservableBus {

    private Subject<Object> objectBus;

    private RxObservableBus() {
        // Serialized so that posts from different threads reach observers one at a time.
        objectBus = PublishSubject.create().toSerialized();
    }

    private static class RxHolder {
        private static volatile RxObservableBus bus = new RxObservableBus();
    }

    public static RxObservableBus getInstance() {
        return RxHolder.bus;
    }

    /**
     * 判断是是哟有否有订阅者,有才发送
     *
     * @param object 对象
     */
    public void post(Object object) {
        //是否有订阅者
        if (hasObserve()) {
            objectBus.onNext(object);
        }
    }

    /**
     * 判断是否有订阅者
     *
     * @return ture or false
     */
    private boolean hasObserve() {
        return objectBus.hasObservers();
    }

    /**
     * 订阅源
     *
     * @return 订阅源
     */
    public Observable<Object> toObservable() {
        return objectBus;
    }

    /**
     * 订阅源转换
     *
     * @param tClass 类型
     * @return 源转换
     */
    public <T> Observable<T> toObservable(Class<T> tClass) {
        return objectBus.ofType(tClass);
    }

}
