/*
 * Looks up cards by number for the IQueryCard view: apiQueryCards sends the numbers to the
 * DataManager and runs the reply through the RxUtil transformers. The result reaches the attached
 * view through a CommonSubscriber that is registered with addSubscribe, while failures are logged
 * under the Http_Log tag and passed to onShowError.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.bean.ApiQueryCardBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.http.subscriber.CommonSubscriber;
import com.landalix.appbasic.http.util.RxUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import javax.inject.Inject;

public class QueryCardPresenter extends MyPresent<IContract.IQueryCard.View> {
    @Inject
    public QueryCardPresenter(DataManager mDataManager) {
        super(mDataManager);
    }

    public void apiQueryCards(String card_nos) {
        HashMap<String, Object> params = new HashMap<>();
        // The whole card_nos string is sent as one value under the card_nos key, with no splitting
        // or checking here, so a null or empty string goes out as given.
        params.put("card_nos", card_nos);
        addSubscribe(
                mDataManager.apiQueryCards(params)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiQueryCardBean>>(mView) {

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                // Both callbacks call removeDisposable(true, this) first, before
                                // any view check, so it runs even when no view is attached.
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/card/queryCards");
                                Logger.t("Http_Log").e("错误码: " + errorCode + ", 错误信息: " + errorMsg);
                                // The view can be gone by the time the request ends, so the error
                                // is only shown while mView is still set.
                                if (mView != null) {
                                    mView.onShowError(errorCode, errorMsg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiQueryCardBean> response) {
                                removeDisposable(true, this);
                                // A reply whose data is null is dropped with no callback to the
                                // view.
                                if (mView != null && response != null && response.getData() != null) {
                                    mView.apiQueryCards(response.getData());
                                }
                            }
                        })
        );
    }
}
