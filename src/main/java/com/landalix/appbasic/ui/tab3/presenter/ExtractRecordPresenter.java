/*
 * Loads the card-extraction record list and the detail of a single record for the IExtractRecord
 * view. Both methods share one pipeline: a DataManager request, the two RxUtil transformers, and a
 * CommonSubscriber registered with addSubscribe. Each callback passes the subscriber to
 * removeDisposable first. Failures log the endpoint path with the error code and message, then go
 * to onShowError. Successes reach the view only when data is present.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.bean.ApiExtractRecordBean;
import com.landalix.appbasic.bean.ApiExtractRecordDetailBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.http.subscriber.CommonSubscriber;
import com.landalix.appbasic.http.util.RxUtil;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

public class ExtractRecordPresenter extends MyPresent<IContract.IExtractRecord.View> {

    @Inject
    public ExtractRecordPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * 提卡记录接口
     */
    public void apiExtractRecords() {
        // Takes no paging or filter arguments, so every call requests the same list.
        addSubscribe(mDataManager.apiExtractRecords()
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<ApiExtractRecordBean>>(mView) {
                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        removeDisposable(true,this);
                        Logger.t("Http_Log").e("异常接口地址----/api/card/extractRecords");
                        Logger.t("Http_Log").e("错误码: " + errCode + ", 错误信息: " + errMessage);
                        if (mView != null) {
                            mView.onShowError(errCode, errMessage);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<ApiExtractRecordBean> result) {
                        removeDisposable(true,this);
                        // A null response or null data is dropped without telling the view, so the
                        // view gets neither a result nor an error for that call.
                        if (mView != null && result != null && result.getData() != null) {
                            mView.apiExtractRecords(result.getData());
                        }
                    }
                }));
    }

    /**
     * 提卡记录详情接口
     *
     * @param id 记录ID
     */
    public void apiExtractRecordDetail(int id) {
        // id is used only for the request and is not passed back with the result, so the view
        // receives just the detail bean.
        addSubscribe(mDataManager.apiExtractRecordDetail(id)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<ApiExtractRecordDetailBean>>(mView) {
                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        removeDisposable(true,this);
                        Logger.t("Http_Log").e("异常接口地址----/api/card/extractRecordDetail");
                        Logger.t("Http_Log").e("错误码: " + errCode + ", 错误信息: " + errMessage);
                        if (mView != null) {
                            mView.onShowError(errCode, errMessage);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<ApiExtractRecordDetailBean> result) {
                        removeDisposable(true,this);
                        // Same rule as the list: the detail reaches the view only when both the
                        // response and its data are non-null.
                        if (mView != null && result != null && result.getData() != null) {
                            mView.apiExtractRecordDetail(result.getData());
                        }
                    }
                }));
    }
}
