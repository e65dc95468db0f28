/*
 * Fetches the invite info, the invite link and the list of invitees for the IInvite view. The info
 * and link calls use the same pipeline as the other presenters here, log the response and data at
 * debug level, and forward getData() to the view even when it is null. The list call uses
 * handleCommonFlowableResult instead, so its subscriber receives the list itself. It turns errors
 * and null data into an empty list, so the apiInviteList callback of the view receives a list on
 * both the success and the failure path, never onShowError.
 */
package com.landalix.appbasic.ui.tab3.presenter;

import com.landalix.appbasic.bean.ApiInviteInfoBean;
import com.landalix.appbasic.bean.ApiInviteLinkBean;
import com.landalix.appbasic.bean.ApiInviteListBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.contract.MyPresent;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.http.subscriber.CommonSubscriber;
import com.landalix.appbasic.http.util.RxUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class InvitePresenter extends MyPresent<IContract.IInvite.View> {

    @Inject
    public InvitePresenter(DataManager dataManager) {
        super(dataManager);
    }


    /**
     * 邀请信息
     */
    public void apiInviteInfo() {
        addSubscribe(mDataManager.apiInviteInfo()
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<ApiInviteInfoBean>>(mView) {
                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        removeDisposable(true,this);
                        Logger.t("Http_Log").e("异常接口地址----/api/invite/info");
                        Logger.t("Http_Log").e("错误码: " + errCode + ", 错误信息: " + errMessage);
                        if (mView != null) {
                            mView.onShowError(errCode, errMessage);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<ApiInviteInfoBean> result) {
                        removeDisposable(true,this);
                        Logger.t("Http_Log").d("apiInviteInfo 成功 - response: " + (result != null ? result.toString() : "null"));
                        // The instanceof check also rejects a detached, null view. Inside it, the
                        // null guard on result means a missing response still reaches the view, as
                        // null data.
                        if (mView instanceof IContract.IInvite.View) {
                            ApiInviteInfoBean data = result != null ? result.getData() : null;
                            Logger.t("Http_Log").d("apiInviteInfo data: " + (data != null ? data.toString() : "null"));
                            ((IContract.IInvite.View) mView).apiInviteInfo(data);
                        }
                    }
                }));
    }

    /**
     * 邀请链接
     */
    public void apiInviteLink() {
        addSubscribe(mDataManager.apiInviteLink()
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableObjectResult())
                .subscribeWith(new CommonSubscriber<CommonResponse<ApiInviteLinkBean>>(mView) {
                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        removeDisposable(true,this);
                        Logger.t("Http_Log").e("异常接口地址----/api/invite/link");
                        Logger.t("Http_Log").e("错误码: " + errCode + ", 错误信息: " + errMessage);
                        if (mView != null) {
                            mView.onShowError(errCode, errMessage);
                        }
                    }

                    @Override
                    public void onNext(CommonResponse<ApiInviteLinkBean> result) {
                        removeDisposable(true,this);
                        Logger.t("Http_Log").d("apiInviteLink 成功 - response: " + (result != null ? result.toString() : "null"));
                        if (mView instanceof IContract.IInvite.View) {
                            // As with apiInviteInfo, a null link is delivered to the view rather
                            // than dropped, so the view receives null in that case.
                            ApiInviteLinkBean data = result != null ? result.getData() : null;
                            Logger.t("Http_Log").d("apiInviteLink data: " + (data != null ? data.toString() : "null"));
                            ((IContract.IInvite.View) mView).apiInviteLink(data);
                        }
                    }
                }));
    }

    /**
     * parameterMap is sent unchanged. Unlike the other requests in this file, this stream recovers
     * from errors itself instead of surfacing them to the view as errors.
     */
    public void apiInviteList(HashMap<String, Object> parameterMap) {
        // handleCommonFlowableResult is used here instead of the Object variant. Downstream the
        // element is the list itself, as the List<ApiInviteListBean.ListsBean> type of the
        // subscriber shows.
        addSubscribe(mDataManager.apiInviteList(parameterMap)
                .compose(RxUtil.rxSchedulerFlowableHelper())
                .compose(RxUtil.handleCommonFlowableResult())
                .onErrorReturn(e -> {
                    // Any error from the request or the two transformers is logged here and
                    // replaced with an empty list. The subscriber then sees a normal onNext
                    // followed by completion instead of an error.
                    Logger.t("Http_Log").e("apiInviteList onErrorReturn: " + e.getMessage());
                    return new ArrayList<>();
                })
                .map(data -> data == null ? new ArrayList<ApiInviteListBean.ListsBean>() : data)
                .subscribeWith(new CommonSubscriber<List<ApiInviteListBean.ListsBean>>(mView) {
                    // Upstream errors have already been absorbed by onErrorReturn. Even on this
                    // path the view gets an empty list instead of onShowError, so it sees the same
                    // callback on success and failure.
                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        removeDisposable(true,this);
                        Logger.t("Http_Log").e("异常接口地址----/api/invite/list");
                        Logger.t("Http_Log").e("错误码: " + errCode + ", 错误信息: " + errMessage);
                        if (mView instanceof IContract.IInvite.View) {
                            ((IContract.IInvite.View) mView).apiInviteList(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onNext(List<ApiInviteListBean.ListsBean> result) {
                        removeDisposable(true,this);
                        // For null the size log falls back to 0, so writing the debug line cannot
                        // throw.
                        Logger.t("Http_Log").d("apiInviteList 成功 - data size: " + (result != null ? result.size() : 0));
                        if (mView instanceof IContract.IInvite.View) {
                            // Null is guarded again here, after onErrorReturn and map, so both
                            // callbacks always hand the view a non-null list.
                            List<ApiInviteListBean.ListsBean> dataList = (result == null) ? new ArrayList<>() : result;
                            ((IContract.IInvite.View) mView).apiInviteList(dataList);
                        }
                    }
                }));
    }
}
