/*
 * Presenter for the batch-management screen: each public method starts one request through the
 * DataManager, applies the same two RxUtil transformers in the same order, and subscribes a
 * CommonSubscriber built with the current view. The subscriber is registered through addSubscribe,
 * and both of its callbacks begin with removeDisposable(true, this). Most failures are logged and
 * passed to the view as onShowError(code, msg). Results go to the matching view method, and action
 * calls also hand back the arguments that started them. Calls share no state of their own; each
 * uses only the mView and mDataManager fields inherited from MyPresent.
 */
package com.landalix.appbasic.ui.tab1.presenter;

import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.bean.ApiIndexOwnerDeviceListBean;
import com.landalix.appbasic.bean.ApiUploadApkListBean;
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
 * The type argument fixes which callbacks mView offers. Each callback checks mView before using
 * it, so a response that arrives while no view is attached is dropped instead of throwing.
 */
public class BatchManagePresenter extends MyPresent<IContract.IBatchManage.View> {

    /**
     * Dagger builds this presenter through BatchManagePresenter_Factory. The DataManager goes to
     * MyPresent, and every request below reads it back as mDataManager.
     */
    @Inject
    public BatchManagePresenter(DataManager mDataManager) {
        super(mDataManager);
    }

    /**
     * Fetches the group list. The view receives only getData() from the response, because there
     * are no arguments to echo back.
     */
    @Override
    public void apiGroupLists() {
        // subscribeWith returns the same CommonSubscriber it was given. So the object handed to
        // addSubscribe is the one each callback later passes to removeDisposable as this.
        addSubscribe(mDataManager.apiGroupLists()
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiGroupListsBean>>>(mView) {
                    @Override
                    public void onFailure(int code, String msg) {
                        // The failure path makes the same removeDisposable call as the success
                        // path, so the entry added through addSubscribe is handled whichever way
                        // the request ends.
                        removeDisposable(true, this);
                        // Every handler in this class logs under the tag Http_Log; only the
                        // message text differs per endpoint.
                        Logger.t("Http_Log").e("获取分组列表异常");
                        // The error is logged even when mView is null; only the view callback is
                        // skipped.
                        if (null != mView) {
                            mView.onShowError(code, msg);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<List<ApiGroupListsBean>> commonResponse) {
                        // Runs before the view is told, so this subscriber is out of the
                        // presenter's care even if the view callback throws.
                        removeDisposable(true, this);
                        // instanceof is false for null, so this check also covers the case where
                        // no view is attached, like the explicit null check in onFailure.
                        if (mView instanceof IContract.IBatchManage.View) {
                            mView.apiGroupLists(commonResponse.getData());
                        }
                    }
                }));
    }

    /**
     * Same flow as apiGroupLists, using the apiIndexOwnerDeviceList call and its own bean type.
     * The view gets just the data list.
     */
    @Override
    public void apiIndexOwnerDeviceList() {
        addSubscribe(mDataManager.apiIndexOwnerDeviceList()
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiIndexOwnerDeviceListBean>>>(mView) {
                    // Apart from the log text, this failure handler matches the one in
                    // apiGroupLists.
                    @Override
                    public void onFailure(int code, String msg) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("获取设备列表异常");
                        if (null != mView) {
                            mView.onShowError(code, msg);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<List<ApiIndexOwnerDeviceListBean>> commonResponse) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.IBatchManage.View) {
                            mView.apiIndexOwnerDeviceList(commonResponse.getData());
                        }
                    }
                }));
    }

    /**
     * The caller's parameterMap is sent to DataManager. It is also captured by the subscriber and
     * returned with the list, so the view can tell which query a result answers.
     */
    @Override
    public void apiIndexDeviceList(HashMap<String, Object> parameterMap) {
        addSubscribe(mDataManager.apiIndexDeviceList(parameterMap)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiIndexDeviceListBean>>>(mView) {
                    // A failure here is logged and reported to the view.
                    @Override
                    public void onFailure(int code, String msg) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("获取设备列表（带商品信息）异常");
                        if (null != mView) {
                            mView.onShowError(code, msg);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<List<ApiIndexDeviceListBean>> commonResponse) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.IBatchManage.View) {
                            // This is the same HashMap object the caller passed, not a copy. Any
                            // change the caller makes to it after the call is visible when it
                            // comes back here.
                            mView.apiIndexDeviceList(parameterMap, commonResponse.getData());
                        }
                    }
                }));
    }

    /**
     * Unlike the home and clear actions, the ids arrive as a single String. That String is echoed
     * to the view together with the whole CommonResponse, not only its data.
     */
    @Override
    public void apiGoodsRebootDevice(String ids) {
        addSubscribe(mDataManager.apiGoodsRebootDevice(ids)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<Object>>>(mView) {
                    @Override
                    public void onFailure(int code, String msg) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("设备重启异常");
                        if (null != mView) {
                            mView.onShowError(code, msg);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<List<Object>> commonResponse) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.IBatchManage.View) {
                            // The full response is forwarded, so the view reads any status or
                            // message from it itself.
                            mView.apiGoodsRebootDevice(ids, commonResponse);
                        }
                    }
                }));
    }

    /**
     * Sends the params map to apiGoodsResetDevice. On success it returns that same map and the
     * whole CommonResponse to the view.
     */
    @Override
    public void apiGoodsResetDevice(HashMap<String, Object> params) {
        addSubscribe(mDataManager.apiGoodsResetDevice(params)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                    @Override
                    public void onFailure(int code, String msg) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("设备重置异常");
                        if (null != mView) {
                            mView.onShowError(code, msg);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<Object> commonResponse) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.IBatchManage.View) {
                            mView.apiGoodsResetDevice(params, commonResponse);
                        }
                    }
                }));
    }

    /**
     * Device ids arrive as a List<Long>. The same list reference goes back to the view with the
     * response.
     */
    @Override
    public void apiGoodsMultiHome(List<Long> ids) {
        addSubscribe(mDataManager.apiGoodsMultiHome(ids)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                    @Override
                    public void onFailure(int code, String msg) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("一键Home异常");
                        if (null != mView) {
                            mView.onShowError(code, msg);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<Object> commonResponse) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.IBatchManage.View) {
                            mView.apiGoodsMultiHome(ids, commonResponse);
                        }
                    }
                }));
    }

    /**
     * Mirrors apiGoodsMultiHome, with a different DataManager call and log message. The view again
     * receives ids and the full response.
     */
    @Override
    public void apiGoodsMultiClear(List<Long> ids) {
        addSubscribe(mDataManager.apiGoodsMultiClear(ids)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                    @Override
                    public void onFailure(int code, String msg) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("一键清理异常");
                        if (null != mView) {
                            mView.onShowError(code, msg);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<Object> commonResponse) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.IBatchManage.View) {
                            mView.apiGoodsMultiClear(ids, commonResponse);
                        }
                    }
                }));
    }

    /**
     * Sends the params map to apiIndexEditDeviceName. On success it returns that map and the full
     * response to the view.
     */
    @Override
    public void apiIndexEditDeviceName(HashMap<String, Object> params) {
        addSubscribe(mDataManager.apiIndexEditDeviceName(params)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                    @Override
                    public void onFailure(int code, String msg) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("修改设备名称异常");
                    }

                    @Override
                    public void onNext(CommonResponse<Object> commonResponse) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.IBatchManage.View) {
                            mView.apiIndexEditDeviceName(params, commonResponse);
                        }
                    }
                }));
    }

    /**
     * Like apiGroupLists, this takes no arguments and forwards only getData() to the view.
     */
    @Override
    public void apiUploadApkList() {
        addSubscribe(mDataManager.apiUploadApkList()
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiUploadApkListBean>>>(mView) {
                    @Override
                    public void onFailure(int code, String msg) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("获取APP列表异常");
                        if (null != mView) {
                            mView.onShowError(code, msg);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<List<ApiUploadApkListBean>> commonResponse) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.IBatchManage.View) {
                            mView.apiUploadApkList(commonResponse.getData());
                        }
                    }
                }));
    }

    /**
     * podIds and appPackages pass unchanged to DataManager and are echoed back, with the full
     * response, to the view.
     */
    @Override
    public void apiCloudPhoneAppStart(List<String> podIds, String appPackages) {
        addSubscribe(mDataManager.apiCloudPhoneAppStart(podIds, appPackages)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                    @Override
                    public void onFailure(int code, String msg) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("批量启动应用异常");
                        if (null != mView) {
                            mView.onShowError(code, msg);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<Object> commonResponse) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.IBatchManage.View) {
                            mView.apiCloudPhoneAppStart(podIds, appPackages, commonResponse);
                        }
                    }
                }));
    }

    /**
     * Same shape as apiCloudPhoneAppStart. The arguments captured by this subscriber are the ones
     * returned, so several stop calls in flight can each be matched to their pod list.
     */
    public void apiCloudPhoneAppStop(List<String> podIds, String appPackages) {
        addSubscribe(mDataManager.apiCloudPhoneAppStop(podIds, appPackages)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                    @Override
                    public void onFailure(int code, String msg) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("批量停止应用异常");
                        if (null != mView) {
                            mView.onShowError(code, msg);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<Object> commonResponse) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.IBatchManage.View) {
                            mView.apiCloudPhoneAppStop(podIds, appPackages, commonResponse);
                        }
                    }
                }));
    }

    /**
     * Takes one appPackage and returns it, along with podIds and the full response, to the view.
     * Failures are handled as in the other batch actions.
     */
    public void apiCloudPhoneAppUninstall(List<String> podIds, String appPackage) {
        addSubscribe(mDataManager.apiCloudPhoneAppUninstall(podIds, appPackage)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                    @Override
                    public void onFailure(int code, String msg) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("批量卸载应用异常");
                        if (null != mView) {
                            mView.onShowError(code, msg);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<Object> commonResponse) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.IBatchManage.View) {
                            mView.apiCloudPhoneAppUninstall(podIds, appPackage, commonResponse);
                        }
                    }
                }));
    }

}
