/*
 * Asks the server to extract cards and reports the outcome to the IExtractCard view.
 * apiExtractCard packs its two arguments into a parameter map and sends it through DataManager
 * with the RxUtil pipeline. When the call ends, the subscriber is passed to removeDisposable, and
 * then either the failure is logged and shown or the extracted data is delivered.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.bean.ApiExtractCardBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.http.subscriber.CommonSubscriber;
import com.landalix.appbasic.http.util.RxUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import javax.inject.Inject;

public class ExtractCardPresenter extends MyPresent<IContract.IExtractCard.View> {

    @Inject
    public ExtractCardPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * 提卡接口
     *
     * @param quantity 卡密数量
     * @param safeCode 安全码
     */
    public void apiExtractCard(int quantity, String safeCode) {
        // These keys are what DataManager.apiExtractCard receives. quantity is boxed to an
        // Integer, not turned into a String.
        HashMap<String, Object> params = new HashMap<>();
        params.put("quantity", quantity);
        params.put("safe_code", safeCode);

        addSubscribe(mDataManager.apiExtractCard(params)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<ApiExtractCardBean>>(mView) {
                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        removeDisposable(true,this);
                        Logger.t("Http_Log").e("异常接口地址----/api/card/extract");
                        Logger.t("Http_Log").e("错误码: " + errCode + ", 错误信息: " + errMessage);
                        if (mView != null) {
                            mView.onShowError(errCode, errMessage);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<ApiExtractCardBean> result) {
                        removeDisposable(true,this);
                        // A null response or null data produces no view callback at all. In that
                        // case a view waiting on this call gets neither a result nor an error.
                        if (mView != null && result != null && result.getData() != null) {
                            mView.apiExtractCard(result.getData());
                        }
                    }
                }));
    }
}
