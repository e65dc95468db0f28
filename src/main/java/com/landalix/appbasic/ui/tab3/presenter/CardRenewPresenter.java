/*
 * Loads device lists for the card-key recharge screen and passes them to the view. There are two
 * independent requests, and they share one pattern: compose the DataManager Flowable with RxUtil's
 * transformers, subscribe with a CommonSubscriber on mView, register the subscription through
 * addSubscribe, and call removeDisposable first in either callback. Failures go to
 * mView.onShowError without any logging.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.bean.ApiIndexOwnerDeviceListBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.http.subscriber.CommonSubscriber;
import com.landalix.appbasic.http.util.RxUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 卡密充值
 */
public class CardRenewPresenter extends MyPresent<IContract.IRenew.View> {
    @Inject
    public CardRenewPresenter(DataManager mDataManager) {
        super(mDataManager);
    }

    @Override
    public void apiIndexOwnerDeviceList() {
        addSubscribe(mDataManager.apiIndexOwnerDeviceList().compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiIndexOwnerDeviceListBean>>>(mView) {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        removeDisposable(true, this);
                        if (mView != null)
                            mView.onShowError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(CommonResponse<List<ApiIndexOwnerDeviceListBean>> result) {
                        removeDisposable(true, this);
                        // Although the presenter is typed for IRenew.View, data is delivered only
                        // when mView also implements IContract.IDeviceBatch.View. Otherwise, or
                        // when mView is null, the result is discarded once the disposable has been
                        // removed.
                        if (mView instanceof IContract.IDeviceBatch.View) {
                            IContract.IDeviceBatch.View view = (IContract.IDeviceBatch.View) mView;
                            view.apiIndexOwnerDeviceList(result.getData());
                        }
                    }
                }));
    }

    @Override
    public void apiIndexDeviceList(HashMap<String, Object> maps) {
        // The request maps are returned to the view with the list, so the view can match each
        // response to the parameters that produced it.
        addSubscribe(mDataManager.apiIndexDeviceList(maps).compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiIndexDeviceListBean>>>(mView) {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        removeDisposable(true, this);
                        if (mView != null)
                            mView.onShowError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(CommonResponse<List<ApiIndexDeviceListBean>> result) {
                        removeDisposable(true, this);
                        if (mView instanceof IContract.IDeviceBatch.View) {
                            IContract.IDeviceBatch.View view = (IContract.IDeviceBatch.View) mView;
                            view.apiIndexDeviceList(maps, result.getData());
                        }
                    }
                }));
    }

}
