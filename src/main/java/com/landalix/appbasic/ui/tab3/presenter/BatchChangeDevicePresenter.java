/*
 * Runs the network requests behind the batch device-change screen through the injected DataManager
 * and reports each result to the bound view. Every request follows the same path. The DataManager
 * Flowable is composed with RxUtil's scheduler and common-result transformers, subscribed with a
 * CommonSubscriber built on mView, and the subscription is registered through addSubscribe. Each
 * callback first passes its own subscriber to removeDisposable. It then either logs and forwards
 * the error code and message to mView.onShowError, or casts mView to the batch-change view and
 * hands it the data. The requests are independent, and none of them waits on another.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.bean.ApiIndexOwnerDeviceListBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.http.subscriber.CommonSubscriber;
import com.landalix.appbasic.http.util.RxUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 批量换机
 */
public class BatchChangeDevicePresenter extends MyPresent<IContract.IBatchChangeDevice.View> {

    /**
     * Dagger calls this constructor and passes the DataManager up to MyPresent; the request
     * methods below then read it as mDataManager.
     */
    @Inject
    public BatchChangeDevicePresenter(DataManager mDataManager) {
        super(mDataManager);
    }

    @Override
    public void apiGroupLists() {
        // Fetches the group list with no parameters. The subscriber is registered with
        // addSubscribe here and dropped again by removeDisposable in whichever callback fires.
        addSubscribe(mDataManager.apiGroupLists().compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiGroupListsBean>>>(mView) {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Removes this subscriber from the presenter's disposables before anything
                        // else, the same first step that onNext takes.
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("获取分组列表异常");
                        // With a null mView the failure is still logged, but nothing is shown.
                        if (mView != null)
                            mView.onShowError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(CommonResponse<List<ApiGroupListsBean>> result) {
                        removeDisposable(true, this);
                        // instanceof is false for a null mView, so a result that arrives with no
                        // view bound is dropped without an exception; the cast is what exposes the
                        // batch-change callbacks.
                        if (mView instanceof IContract.IBatchChangeDevice.View) {
                            IContract.IBatchChangeDevice.View view = (IContract.IBatchChangeDevice.View) mView;
                            view.apiGroupLists(result.getData());
                        }
                    }
                }));
    }

    @Override
    public void apiIndexOwnerDeviceList() {
        // Requests the device list from apiIndexOwnerDeviceList, which takes no parameters; on
        // success result.getData() goes to the view unchanged.
        addSubscribe(mDataManager.apiIndexOwnerDeviceList().compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiIndexOwnerDeviceListBean>>>(mView) {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("获取设备列表异常");
                        if (mView != null)
                            mView.onShowError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(CommonResponse<List<ApiIndexOwnerDeviceListBean>> result) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.IBatchChangeDevice.View) {
                            IContract.IBatchChangeDevice.View view = (IContract.IBatchChangeDevice.View) mView;
                            view.apiIndexOwnerDeviceList(result.getData());
                        }
                    }
                }));
    }

    @Override
    public void apiIndexDeviceList(HashMap<String, Object> maps) {
        // The maps sent as request parameters are handed back to the view along with the data.
        // This lets the view tell which request a response answers when several calls are in
        // flight. The anonymous subscriber captures the same map object, so the view sees any
        // later changes the caller makes to it.
        addSubscribe(mDataManager.apiIndexDeviceList(maps).compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiIndexDeviceListBean>>>(mView) {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // A failure here is logged and passed to the view, like the other
                        // requests in this class.
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("获取设备列表（带商品信息）异常");
                        if (mView != null)
                            mView.onShowError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(CommonResponse<List<ApiIndexDeviceListBean>> result) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.IBatchChangeDevice.View) {
                            IContract.IBatchChangeDevice.View view = (IContract.IBatchChangeDevice.View) mView;
                            view.apiIndexDeviceList(maps, result.getData());
                        }
                    }
                }));
    }

    @Override
    public void apiGoodsOneChange(HashMap<String, Object> maps) {
        // Sends a single change request built from maps. The response is typed Object, so the view
        // receives the whole CommonResponse rather than getData(), together with the original
        // maps.
        addSubscribe(mDataManager.apiGoodsOneChange(maps).compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("换机异常");
                        if (mView != null)
                            mView.onShowError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(CommonResponse<Object> result) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.IBatchChangeDevice.View) {
                            IContract.IBatchChangeDevice.View view = (IContract.IBatchChangeDevice.View) mView;
                            view.apiGoodsOneChange(maps, result);
                        }
                    }
                }));
    }

    public void apiGoodsMultiOneChange(List<Long> goods_ids) {
        addSubscribe(mDataManager.apiGoodsMultiOneChange(goods_ids).compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("批量换机异常");
                        if (mView != null)
                            mView.onShowError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(CommonResponse<Object> result) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.IBatchChangeDevice.View) {
                            IContract.IBatchChangeDevice.View view = (IContract.IBatchChangeDevice.View) mView;
                            view.apiGoodsMultiOneChange(goods_ids, result);
                        }
                    }
                }));
    }

}
