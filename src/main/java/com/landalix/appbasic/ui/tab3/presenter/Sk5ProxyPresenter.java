/*
 * Presents device-list and HTTP-proxy requests to an IContract.ISk5Proxy.View, using the
 * DataManager inherited from MyPresent. Each request method builds a Flowable from DataManager and
 * applies RxUtil's scheduler transformer, then its result transformer, in that order. It then
 * subscribes a CommonSubscriber and registers it with addSubscribe. Both callbacks first call
 * removeDisposable on the subscriber and only then report to the view: data or a response on
 * success, a code and message through onShowError on failure. The methods share no state beyond
 * mView and mDataManager, so they can be called in any order and may overlap.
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

public class Sk5ProxyPresenter extends MyPresent<IContract.ISk5Proxy.View> {

    /**
     * The injector supplies the DataManager, which is handed straight to MyPresent; nothing else
     * is set up here.
     */
    @Inject
    public Sk5ProxyPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * Takes no parameters; the list from the response's data field reaches view.apiGroupLists as
     * is, with no filtering or null check on getData.
     */
    @Override
    public void apiGroupLists() {
        addSubscribe(mDataManager.apiGroupLists()
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiGroupListsBean>>>(mView) {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // Because removeDisposable runs before any view call, the subscriber is
                        // released even if the view callback below throws.
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("获取分组列表异常");
                        // When no view is set, the failure is still logged but nobody is told.
                        if (null != mView) {
                            mView.onShowError(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<List<ApiGroupListsBean>> response) {
                        removeDisposable(true, this);
                        // instanceof is false for a null mView, so this check doubles as the null
                        // guard; for any non-null view of the declared type it always passes.
                        if (mView instanceof IContract.ISk5Proxy.View) {
                            mView.apiGroupLists(response.getData());
                        }
                    }
                }));
    }

    /**
     * Same flow as apiGroupLists, but the owned-device list is delivered to
     * view.apiIndexOwnerDeviceList.
     */
    @Override
    public void apiIndexOwnerDeviceList() {
        addSubscribe(mDataManager.apiIndexOwnerDeviceList()
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiIndexOwnerDeviceListBean>>>(mView) {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("获取设备列表异常");
                        if (null != mView) {
                            mView.onShowError(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<List<ApiIndexOwnerDeviceListBean>> response) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.ISk5Proxy.View) {
                            mView.apiIndexOwnerDeviceList(response.getData());
                        }
                    }
                }));
    }

    /**
     * The caller's parameterMap is sent with the request and also captured by the subscriber. The
     * view gets that same map back beside the device list, so it can tell which query a result
     * answers when several are in flight.
     */
    @Override
    public void apiIndexDeviceList(HashMap<String, Object> parameterMap) {
        addSubscribe(mDataManager.apiIndexDeviceList(parameterMap)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiIndexDeviceListBean>>>(mView) {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // Failure here is logged and reported to the view, so any loading state
                        // it shows can be cleared by this path.
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("获取设备列表（带商品信息）异常");
                        if (null != mView) {
                            mView.onShowError(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<List<ApiIndexDeviceListBean>> response) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.ISk5Proxy.View) {
                            // The map passed back is the caller's own object, so changes the
                            // caller makes to it before the response arrives are visible here.
                            mView.apiIndexDeviceList(parameterMap, response.getData());
                        }
                    }
                }));
    }

    /**
     * Sends parameterMap to set the proxy and hands the whole CommonResponse, not only its data,
     * back to the view together with the map.
     */
    public void apiCloudPhoneSetHttpProxy(HashMap<String, Object> parameterMap) {
        addSubscribe(mDataManager.apiCloudPhoneSetHttpProxy(parameterMap)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("设置HTTP代理异常");
                        if (null != mView) {
                            // A 404 code has its server message replaced by a fixed text that
                            // points to server configuration; every other code passes errorCode
                            // and errorMessage through unchanged.
                            if(errorCode == 404){
                                mView.onShowError(errorCode, "接口不存在，请检查服务器配置或联系管理员");
                            }else{
                                mView.onShowError(errorCode, errorMessage);
                            }
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<Object> response) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.ISk5Proxy.View) {
                            mView.apiCloudPhoneSetHttpProxy(parameterMap, response);
                        }
                    }
                }));
    }

    /**
     * Mirrors apiCloudPhoneSetHttpProxy for clearing the proxy, with the same 404 replacement and
     * the same map-plus-response callback to the view.
     */
    public void apiCloudPhoneClearHttpProxy(HashMap<String, Object> parameterMap) {
        addSubscribe(mDataManager.apiCloudPhoneClearHttpProxy(parameterMap)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        removeDisposable(true, this);
                        Logger.t("Http_Log").e("清除HTTP代理异常");
                        if (null != mView) {
                            if(errorCode == 404){
                                mView.onShowError(errorCode, "接口不存在，请检查服务器配置或联系管理员");
                            }else{
                                mView.onShowError(errorCode, errorMessage);
                            }
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<Object> response) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.ISk5Proxy.View) {
                            mView.apiCloudPhoneClearHttpProxy(parameterMap, response);
                        }
                    }
                }));
    }
}
