/*
 * Sends two network requests for the group screen, one that loads the device list and one that
 * edits a device's group, and passes each result to the attached view. Both requests follow the
 * same path. A Flowable from the data manager goes through the RxUtil scheduler transformer and
 * then the common result transformer, and a CommonSubscriber bound to the view receives the
 * result. The subscription is registered with addSubscribe and handed back through
 * removeDisposable in both the success and failure callbacks. The caller's parameter map is
 * returned to the view with the response, so the view knows which request is being answered.
 */
package com.landalix.appbasic.ui.tab1.presenter;

import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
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

public class GroupPresenter extends MyPresent<IContract.IGroup.View> {
    @Inject
    public GroupPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void apiIndexDeviceList(HashMap<String, Object> parameterMap) {
        // The device list result is only used for counting. On failure the error is logged and the
        // view is not told.
        addSubscribe(mDataManager.apiIndexDeviceList(parameterMap)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(
                        new CommonSubscriber<CommonResponse<List<ApiIndexDeviceListBean>>>(mView) {
                            @Override
                            public void onFailure(int reCode, String msg) {
                                GroupPresenter.this.removeDisposable(true, this);
                                Logger.t("Http_Log").e("获取设备列表（用于统计数量）异常");
                            }

                            @Override
                            public void onNext(CommonResponse<List<ApiIndexDeviceListBean>> dataList) {
                                GroupPresenter.this.removeDisposable(true, this);
                                // An instanceof test is false for a null view, so this check also
                                // covers a view that has been detached.
                                if (GroupPresenter.this.mView instanceof IContract.IGroup.View) {
                                    ((IContract.IGroup.View) GroupPresenter.this.mView).apiIndexDeviceList(parameterMap, dataList.getData());
                                }
                            }
                        })
        );
    }

    @Override
    public void apiGoodsEditGroup(HashMap<String, Object> parameterMap) {
        addSubscribe(mDataManager.apiGoodsEditGroup(parameterMap)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(
                        new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int reCode, String msg) {
                                GroupPresenter.this.removeDisposable(true, this);
                                Logger.t("Http_Log").e("修改设备分组异常");
                                // Unlike the device-list request, an edit failure is passed to the
                                // view's onShowError. Here a null check is the only guard before
                                // the cast.
                                if (GroupPresenter.this.mView != null) {
                                    ((IContract.IGroup.View) GroupPresenter.this.mView).onShowError(reCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> dataObject) {
                                GroupPresenter.this.removeDisposable(true, this);
                                if (GroupPresenter.this.mView instanceof IContract.IGroup.View) {
                                    ((IContract.IGroup.View) GroupPresenter.this.mView).apiGoodsEditGroup(parameterMap, dataObject);
                                }
                            }
                        })
        );
    }

}
