/*
 * Loads the current user's cards for the IAgentCenter view. apiMyCards starts the request through
 * mDataManager, runs it through the two RxUtil transformers, and registers the resulting
 * subscriber with addSubscribe. Both callbacks first release that subscriber via removeDisposable,
 * then either log and report the error or hand the data to the view.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.bean.ApiMyCardsBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.http.subscriber.CommonSubscriber;
import com.landalix.appbasic.http.util.RxUtil;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

/**
 * 代理中心
 */
public class AgentCenterPresenter extends MyPresent<IContract.IAgentCenter.View> {

    @Inject
    public AgentCenterPresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * Fire-and-forget: results arrive only through mView.apiMyCards or mView.onShowError, never as
     * a return value.
     */
    public void apiMyCards() {
        // subscribeWith returns the subscriber itself, which is what addSubscribe receives, so the
        // same object is later passed to removeDisposable.
        addSubscribe(mDataManager.apiMyCards().compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<ApiMyCardsBean>>(mView) {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        AgentCenterPresenter.this.removeDisposable(true, this);
                        // Logged under the tag Http_Log with the endpoint path, so a failure can
                        // be matched to this request; for errorCode 500 and msg "fail" the second
                        // line reads "错误码: 500, 错误信息: fail".
                        Logger.t("Http_Log").e("异常接口地址----/api/card/myCards");
                        Logger.t("Http_Log").e("错误码: " + errorCode + ", 错误信息: " + msg);
                        // Skipped when no view is set, so the error is then only logged.
                        if (AgentCenterPresenter.this.mView != null) AgentCenterPresenter.this.mView.onShowError(errorCode, msg);
                    }

                    @Override
                    public void onNext(CommonResponse<ApiMyCardsBean> listCommonResponse) {
                        AgentCenterPresenter.this.removeDisposable(true, this);
                        // A missing view, a null response or a null payload all drop the result
                        // silently, with no error shown.
                        if (AgentCenterPresenter.this.mView != null && listCommonResponse != null && listCommonResponse.getData() != null) {
                            AgentCenterPresenter.this.mView.apiMyCards(listCommonResponse.getData());
                        }
                    }
                }));
    }
}
