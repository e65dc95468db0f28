/*
 * Runs the five server calls of the device-model settings screen and hands each result to the
 * attached view. Each method takes a Flowable from DataManager, runs it through the two RxUtil
 * transformers, subscribes a CommonSubscriber built on mView, and registers it with addSubscribe.
 * Both callbacks first pass the subscriber to removeDisposable, then report. A failure is logged
 * under the Http_Log tag and sent to onShowError. A result goes to the view method of the same
 * name, together with the parameters the caller passed, where the call took any.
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
 * Typed to the IDeviceModelSettings view, so once a view is attached, mView already has that type.
 * The instanceof checks in onNext therefore act mainly as null checks for a detached view.
 */
public class DeviceModelSettingsPresenter extends MyPresent<IContract.IDeviceModelSettings.View> {

    /**
     * Dagger builds this through DeviceModelSettingsPresenter_Factory. The DataManager goes to
     * MyPresent, and every request below reads it back as mDataManager.
     */
    @Inject
    public DeviceModelSettingsPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * 分组列表
     */
    @Override
    public void apiGroupLists() {
        // Every request in this file has this shape. The response type parameter of the subscriber
        // has to match what handleCommonFlowableObjectResult emits, because onNext reads getData()
        // from it.
        addSubscribe(mDataManager.apiGroupLists()
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiGroupListsBean>>>(mView) {
                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        // removeDisposable runs before the view is touched in both callbacks, so
                        // the subscriber is handed back even if the view call below throws.
                        removeDisposable(true,this);
                        Logger.t("Http_Log").e("获取分组列表异常");
                        // The view may be detached while the request is still in flight. In that
                        // case the error report is skipped, but the log line above is still
                        // written.
                        if (mView != null) {
                            mView.onShowError(errCode, errMessage);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<List<ApiGroupListsBean>> result) {
                        removeDisposable(true,this);
                        // result.getData() is forwarded without a null check, so whatever the
                        // response holds, including null, reaches the view.
                        if (mView instanceof IContract.IDeviceModelSettings.View) {
                            ((IContract.IDeviceModelSettings.View) mView).apiGroupLists(result.getData());
                        }
                    }
                }));
    }

    /**
     * 设备列表
     */
    @Override
    public void apiIndexOwnerDeviceList() {
        addSubscribe(mDataManager.apiIndexOwnerDeviceList()
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiIndexOwnerDeviceListBean>>>(mView) {
                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        removeDisposable(true,this);
                        Logger.t("Http_Log").e("获取设备列表异常");
                        if (mView != null) {
                            mView.onShowError(errCode, errMessage);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<List<ApiIndexOwnerDeviceListBean>> result) {
                        removeDisposable(true,this);
                        // Same delivery as apiGroupLists: the owner device list goes to the view
                        // unchecked.
                        if (mView instanceof IContract.IDeviceModelSettings.View) {
                            ((IContract.IDeviceModelSettings.View) mView).apiIndexOwnerDeviceList(result.getData());
                        }
                    }
                }));
    }

    /**
     * 设备列表（带商品信息）
     */
    @Override
    public void apiIndexDeviceList(HashMap<String, Object> parameterMap) {
        // The same parameterMap instance is sent with the request and captured by the subscriber.
        // Changing the map after this call changes what the view later receives with the result.
        addSubscribe(mDataManager.apiIndexDeviceList(parameterMap)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiIndexDeviceListBean>>>(mView) {
                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        removeDisposable(true,this);
                        Logger.t("Http_Log").e("获取设备列表（带商品信息）异常");
                        if (mView != null) {
                            mView.onShowError(errCode, errMessage);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<List<ApiIndexDeviceListBean>> result) {
                        removeDisposable(true,this);
                        // Returning parameterMap alongside the list lets the view match the list
                        // to the parameters that produced it.
                        if (mView instanceof IContract.IDeviceModelSettings.View) {
                            ((IContract.IDeviceModelSettings.View) mView).apiIndexDeviceList(parameterMap,result.getData());
                        }
                    }
                }));
    }

    /**
     * 切换机型
     */
    public void apiCloudPhoneChangeModel(HashMap<String, Object> parameterMap) {
        // The result type is CommonResponse<Object>, and the view receives the whole response
        // rather than getData(), together with the parameters that were sent.
        addSubscribe(mDataManager.apiCloudPhoneChangeModel(parameterMap)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        removeDisposable(true,this);
                        Logger.t("Http_Log").e("更换机型异常");
                        if (mView != null) {
                            mView.onShowError(errCode, errMessage);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<Object> result) {
                        removeDisposable(true,this);
                        if (mView instanceof IContract.IDeviceModelSettings.View) {
                            ((IContract.IDeviceModelSettings.View) mView).apiCloudPhoneChangeModel(parameterMap,result);
                        }
                    }
                }));
    }

    /**
     * 设备重启
     */
    @Override
    public void apiGoodsRebootDevice(String goodsIds) {
        // goodsIds goes to DataManager unchanged and is echoed back to the view with the whole
        // response, so the view can tell which reboot request finished.
        addSubscribe(mDataManager.apiGoodsRebootDevice(goodsIds)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<Object>>>(mView) {
                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        removeDisposable(true,this);
                        Logger.t("Http_Log").e("设备重启异常");
                        if (mView != null) {
                            mView.onShowError(errCode, errMessage);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<List<Object>> result) {
                        removeDisposable(true,this);
                        if (mView instanceof IContract.IDeviceModelSettings.View) {
                            ((IContract.IDeviceModelSettings.View) mView).apiGoodsRebootDevice(goodsIds, result);
                        }
                    }
                }));
    }
}
