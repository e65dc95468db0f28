/*
 * Reusable RxJava transformers and source builders for network calls. The scheduler helpers move
 * subscription to an IO thread and delivery to the Android main thread. The Flowable helper also
 * resubscribes up to five times, 500 ms apart, after network-type IOExceptions. The result
 * handlers unwrap CommonResponse or UploadImgResponse: success continues with the payload or the
 * whole response, while failure becomes an ApiException. That exception carries the server message
 * and code, which the observers and subscribers turn into onFailure.
 */
package com.landalix.appbasic.http.util;

import com.landalix.appbasic.http.exception.ApiException;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.http.response.UploadImgResponse;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ConnectTimeoutException;
import org.reactivestreams.Publisher;

/**
 * Description:为retrofit的请求设置各种Scheduler
 */
public class RxUtil {

    /**
     * 统一线程处理,网络异常时延迟重试
     *
     * @param <T> 指定的泛型类型
     * @return compose操作符,在IO线程订阅,在主线程接收结果
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerFlowableHelper() {

        //这里的{@link Observable#compose(Transformer)}是针对Observable自身进行变换
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                // Order matters. retryWhen sits after subscribeOn, so each resubscription starts
                // the request on an IO thread again. observeOn comes last, so items and the error
                // that ends retrying are delivered on the main thread.
                return upstream.subscribeOn(Schedulers.io())  //请求在新的线程中执行
                        .retryWhen(new RetryWithDelay(5, 500))
                        .observeOn(AndroidSchedulers.mainThread()); //请求完成后在主线程中执行
            }
        };
    }

    /**
     * 统一返回结果处理
     *
     * @param <T> 指定的泛型类型
     * @return compose操作符, 将 CommonResponse<T> 的结果 转换为 <T>
     */
    public static <T> FlowableTransformer<CommonResponse<T>, T> handleCommonFlowableResult() {

        //这里的 {@link Observable#compose(Transformer)} 是将被观察者Observable自身进行变换
        return new FlowableTransformer<CommonResponse<T>, T>() {
            @Override
            public Flowable<T> apply(Flowable<CommonResponse<T>> upstream) {
                // flatMap turns each envelope into an inner Flowable, so one reply becomes either
                // a payload stream or an error that terminates the chain.
                return upstream.flatMap(new Function<CommonResponse<T>, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(CommonResponse<T> tCommonResponse) throws Exception {
                        if (tCommonResponse.isOk()) {
                            // creatData puts an empty ArrayList in place of null data, because
                            // RxJava 2 rejects null items.
                            return creatData(tCommonResponse.getData());
                        } else {
                            // Argument order is message, then code; observers read them back
                            // through getCode and getMessage.
                            return Flowable.error(new ApiException(tCommonResponse.getMsg(), tCommonResponse.getStatus()));
                        }
                    }
                });
            }
        };
    }

    /**
     * 统一返回结果处理
     *
     * @param <T> 指定的泛型类型
     * @return compose操作符, 成功时原样发射响应 T (CommonResponse), 失败时发射 ApiException
     */
    public static <T extends CommonResponse<?>> FlowableTransformer<T, T> handleCommonFlowableObjectResult() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.flatMap(new Function<T, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(T tCommonResponse) throws Exception {
                        // Keeps the envelope itself, for callers that need the status or message
                        // as well as the data, or fields of a CommonResponse subclass.
                        if (tCommonResponse.isOk()) {
                            //将整个响应对象利用Flowable发射出去
                            return Flowable.just(tCommonResponse);
                        } else {
                            // Failure is detected on the subclass through the inherited isOk,
                            // getMsg and getStatus.
                            return Flowable.error(new ApiException(tCommonResponse.getMsg(), tCommonResponse.getStatus()));
                        }
                    }
                });
            }
        };
    }

    /**
     * 返回结果处理
     *
     * @param <T> 指定的泛型类型
     * @return compose操作符, 将 UploadImgResponse<T> 的结果 转换为 <T>
     */
    public static <T> FlowableTransformer<UploadImgResponse<T>, T> handleUploadImgFlowableResult() {

        //这里的 {@link Observable#compose(Transformer)} 是将被观察者Observable自身进行变换
        return new FlowableTransformer<UploadImgResponse<T>, T>() {
            @Override
            public Flowable<T> apply(Flowable<UploadImgResponse<T>> upstream) {
                // Same unwrapping as handleCommonFlowableResult, but it reads UploadImgResponse's
                // getCode and getMessage instead of getStatus and getMsg.
                return upstream.flatMap(new Function<UploadImgResponse<T>, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(UploadImgResponse<T> tUploadImgResponse) throws Exception {
                        if (tUploadImgResponse.isOk()) {
                            return creatData(tUploadImgResponse.getData());
                        } else {
                            // CommonObserver and CommonSubscriber pass this exception's code to
                            // RxResponse.disposeResult to get the text they report.
                            return Flowable.error(new ApiException(tUploadImgResponse.getMessage(), tUploadImgResponse.getCode()));
                        }
                    }
                });
            }
        };
    }

    /**
     * 生成Flowable
     *
     * @param t   创建Flowable的数据
     * @param <T> 指定的泛型类型
     * @return 具有普通数据的Flowable
     */
    public static <T> Flowable<T> creatData(final T t) {
        //生成Flowable
        //Flowable.create(),这里注意一点：内部的处理一定要try/catch，发射错误事件
        return Flowable.create(new FlowableOnSubscribe<T>() {
            // The BUFFER strategy given below holds the one item until the subscriber requests it,
            // so a slow request does not lose it.
            @Override
            public void subscribe(FlowableEmitter<T> emitter) {
                // Each subscriber gets the same captured value t, emitted once and followed by
                // completion.
                try {
                    // Example: a successful reply whose data is null for a List<String> payload
                    // emits an empty ArrayList, so the subscriber's onNext still runs, with zero
                    // elements.
                    if (t == null) {
                        try {
                            // try 使用空的 List
                            emitter.onNext((T) new ArrayList<>());
                        } catch (ClassCastException e) {
                            // 如果转换失败，说明 T 不是 List 类型，则抛出异常或调用 onError
                            emitter.onError(new NullPointerException("RxJava 2.x does not allow null values. Received null for non-List type."));
                            return;
                        }
                    } else {
                        emitter.onNext(t);
                    }
                    // Reached for both the real value and the substituted empty list; the branch
                    // that reports an error returns before this line.
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 生成Flowable
     *
     * @param t   创建Flowable的数据
     * @param <T> 指定的泛型类型
     * @return 发射整个响应对象的Flowable
     */
    public static <T> Flowable<CommonResponse<T>> creatObjectData(final CommonResponse<T> t) {
        //生成Flowable
        //Flowable.create(),这里注意一点：内部的处理一定要try/catch，发射错误事件
        return Flowable.create(new FlowableOnSubscribe<CommonResponse<T>>() {
            @Override
            public void subscribe(FlowableEmitter<CommonResponse<T>> emitter) {
                try {
                    // A null t is passed straight to the emitter, which in RxJava 2 reports it as
                    // an error instead of an item.
                    emitter.onNext(t);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /*=========================================上面使用Flowable,下面使用Observable=======================================
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerObservableHelper() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Unlike the Flowable helper there is no retryWhen, so an Observable request fails
                // on its first error.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 统一返回结果处理
     *
     * @param <T> 指定的泛型类型
     * @return compose操作符, 将 CommonResponse<T> 的结果 转换为 <T>
     */
    public static <T> ObservableTransformer<CommonResponse<T>, T> handleCommonObservableResult() {

        // 这里的 {@link Observable#compose(Transformer)} 是将被观察者Observable自身进行变换
        return new ObservableTransformer<CommonResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<CommonResponse<T>> upstream) {
                return upstream.flatMap(new Function<CommonResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> apply(CommonResponse<T> tCommonResponse) throws Exception {
                        if (tCommonResponse.isOk()) {
                            // Unlike creatData, null data is not replaced here. createObservableData
                            // then completes without emitting an item.
                            return createObservableData(tCommonResponse.getData());
                        } else {
                            // Builds the same ApiException shape as the Flowable handlers, so one
                            // onError branch in the observers serves both.
                            return Observable.error(new ApiException(tCommonResponse.getMsg(), tCommonResponse.getStatus()));
                        }
                    }
                });
            }
        };
    }

    /**
     * 统一返回结果处理
     *
     * @param <T> 指定的泛型类型
     * @return compose操作符, 将 UploadImgResponse<T> 的结果 转换为 <T>
     */
    public static <T> ObservableTransformer<UploadImgResponse<T>, T> handleUploadImgObservableResult() {

        // 这里的 {@link Observable#compose(Transformer)} 是将被观察者Observable自身进行变换
        return new ObservableTransformer<UploadImgResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<UploadImgResponse<T>> upstream) {
                // Observable twin of handleUploadImgFlowableResult, but a null payload is not
                // replaced by an empty list.
                return upstream.flatMap(new Function<UploadImgResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> apply(UploadImgResponse<T> tUploadImgResponse) throws Exception {
                        if (tUploadImgResponse.isOk()) {
                            // Null data yields an empty completion here too, so onNext never fires
                            // for it.
                            return createObservableData(tUploadImgResponse.getData());
                        } else {
                            return Observable.error(new ApiException(tUploadImgResponse.getMessage(), tUploadImgResponse.getCode()));
                        }
                    }
                });
            }
        };
    }

    /**
     * 生成Observable
     *
     * @param t   创建Observable的数据
     * @param <T> 指定的泛型类型
     * @return 具有普通数据的Observable
     */
    private static <T> Observable<T> createObservableData(final T t) {
        //生成Observable
        //Observable.create(),这里注意一点：内部的处理一定要try/catch，发射错误事件
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    // A null t skips onNext and the source just completes, because RxJava 2 does
                    // not accept null items.
                    if (t != null) {
                        emitter.onNext(t);
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * 添加重试和延迟功能,网络异常时按指定次数和延迟时间重试
     */
    private static class RetryWithDelay implements Function<Flowable<Throwable>, Publisher<?>> {

        private final int maxRetries;       // 最多重试次数
        private final long retryDelayMillis; // 每次重试延迟时间（毫秒）

        /**
         * With the values rxSchedulerFlowableHelper passes, 5 and 500, a request is tried at most
         * six times, and the retries add about 2.5 seconds of waiting.
         */
        RetryWithDelay(int maxRetries, long retryDelayMillis) {
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
        }

        @Override
        public Publisher<?> apply(Flowable<Throwable> attempts) throws Exception {
            // attempts emits each error the upstream ends with, and zipping it with range(1,
            // maxRetries + 1) numbers those errors 1, 2 and so on. Each inner Flowable that emits
            // an item triggers a resubscription, and an inner error ends retrying with that error.
            return attempts
                    .zipWith(
                            Flowable.range(1, maxRetries + 1),
                            new BiFunction<Throwable, Integer, RetryInfo>() {
                                @Override
                                public RetryInfo apply(Throwable throwable, Integer retryCount) throws Exception {
                                    // retryCount starts at 1 for the first failure, not at 0.
                                    return new RetryInfo(throwable, retryCount);
                                }
                            }
                    )
                    .flatMap(new Function<RetryInfo, Flowable<?>>() {
                        @Override
                        public Flowable<?> apply(RetryInfo retryInfo) throws Exception {
                            Throwable throwable = retryInfo.throwable;
                            int retryCount = retryInfo.retryCount;

                            // Trace with maxRetries 5: failures 1 to 5 are network errors, and
                            // each waits 500 ms and resubscribes. Failure 6 has count 6, which
                            // exceeds 5, so it is passed on. A non-network error is passed on at
                            // once, whatever its count.
                            if (!isRetryableException(throwable) || retryCount > maxRetries) {
                                return Flowable.error(throwable); // 不允许重试，则返回错误
                            }

                            // 执行重试操作，延迟一段时间后重新订阅
                            return Flowable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                        }
                    });
        }

        /**
         * 判断是否是网络异常，可以根据异常类型来重试
         */
        private boolean isRetryableException(Throwable throwable) {
            if (throwable == null) return false;
            // Besides the listed connection, timeout and host-lookup errors, any other IOException
            // also qualifies, except FileNotFoundException.
            return throwable instanceof ConnectException
                    || throwable instanceof ConnectTimeoutException
                    || throwable instanceof SocketTimeoutException
                    || throwable instanceof UnknownHostException
                    || throwable instanceof IOException && !(throwable instanceof FileNotFoundException);
        }

        /**
         * 重试信息类，包含异常和当前重试次数
         */
        private static class RetryInfo {
            /**
             * Pairs an upstream error with its 1-based position so the flatMap can decide on both.
             */
            Throwable throwable;
            int retryCount;

            RetryInfo(Throwable throwable, int retryCount) {
                this.throwable = throwable;
                this.retryCount = retryCount;
            }
        }
    }
}
