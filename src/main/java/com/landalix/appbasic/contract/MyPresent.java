/*
 * Turns each remote call that DataManager exposes into a one-shot request whose result goes to
 * whichever view contracts the current view implements. Every public method has the same shape. It
 * calls the matching mDataManager method, applies RxUtil's scheduler transformer and then its
 * common-result transformer, subscribes a CommonSubscriber built from mView, and registers that
 * subscriber with addSubscribe from RxPresenter. Both callbacks first pass the subscriber to
 * removeDisposable. After that, onFailure logs under the Http_Log tag and forwards the code and
 * message to mView.onShowError, while onNext casts mView to each matching IContract view and hands
 * it the data, often with the request arguments captured as final. The shared state is
 * mDataManager, set once by the constructor, and the inherited mView that the callbacks test
 * before use.
 */
package com.landalix.appbasic.contract;

import com.landalix.appbasic.utils.constant.ResultConstants;
import com.landalix.appbasic.base.mvp.IBaseView;
import com.landalix.appbasic.base.mvp.RxPresenter;
import com.landalix.appbasic.bean.ApiAccountLogListsBean;
import com.landalix.appbasic.bean.ApiAuthDeviceManageBean;
import com.landalix.appbasic.bean.ApiGoodsCreateOrderBean;
import com.landalix.appbasic.bean.ApiGoodsGetDeviceSdkBean;
import com.landalix.appbasic.bean.ApiGoodsIndexBean;
import com.landalix.appbasic.bean.ApiGoodsIsActiveCardBean;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.bean.ApiIndexConfigBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.bean.ApiIndexOwnerDeviceListBean;
import com.landalix.appbasic.bean.ApiIndexPolicyBean;
import com.landalix.appbasic.bean.ApiLoginAccountBean;
import com.landalix.appbasic.bean.ApiLoginGraphicsCodeBean;
import com.landalix.appbasic.bean.ApiPayPayWayBean;
import com.landalix.appbasic.bean.ApiRechargeConfigBean;
import com.landalix.appbasic.bean.ApiRechargeRechargeBean;
import com.landalix.appbasic.bean.ApiUploadApkListBean;
import com.landalix.appbasic.bean.ApiUploadImageBean;
import com.landalix.appbasic.bean.ApiUserAuthLogBean;
import com.landalix.appbasic.bean.ApiUserCardOrderListBean;
import com.landalix.appbasic.bean.ApiUserCenterBean;
import com.landalix.appbasic.bean.ApiUserInfoBean;
import com.landalix.appbasic.bean.ApiUserOrderLogBean;
import com.landalix.appbasic.bean.ApiUserTransferLogBean;
import com.landalix.appbasic.bean.IndexAdBean;
import com.landalix.appbasic.bean.IndexApkBean;
import com.landalix.appbasic.bean.IndexNoticeBean;
import com.landalix.appbasic.contract.IContract.IAboutUs;
import com.landalix.appbasic.contract.IContract.IAccreditManage;
import com.landalix.appbasic.contract.IContract.IAccreditRecord1F;
import com.landalix.appbasic.contract.IContract.IActivateCode2F;
import com.landalix.appbasic.contract.IContract.IAuthDeviceManage;
import com.landalix.appbasic.contract.IContract.IAuthReceivedRecord;
import com.landalix.appbasic.contract.IContract.IAuthRecord;
import com.landalix.appbasic.contract.IContract.IBatchExchange;
import com.landalix.appbasic.contract.IContract.IBatchManage;
import com.landalix.appbasic.contract.IContract.IChangePassword;
import com.landalix.appbasic.contract.IContract.IChangePhone;
import com.landalix.appbasic.contract.IContract.ICloudDrive;
import com.landalix.appbasic.contract.IContract.ICloudView;
import com.landalix.appbasic.contract.IContract.IDeviceBatch;
import com.landalix.appbasic.contract.IContract.IDeviceDetail;
import com.landalix.appbasic.contract.IContract.IDeviceSettingsF;
import com.landalix.appbasic.contract.IContract.IForgotPassword;
import com.landalix.appbasic.contract.IContract.IGroup;
import com.landalix.appbasic.contract.IContract.ILogin;
import com.landalix.appbasic.contract.IContract.IMain;
import com.landalix.appbasic.contract.IContract.IMainHomeF;
import com.landalix.appbasic.contract.IContract.IMainMineF;
import com.landalix.appbasic.contract.IContract.IMainTab2;
import com.landalix.appbasic.contract.IContract.IMyOrder;
import com.landalix.appbasic.contract.IContract.IMyWallet;
import com.landalix.appbasic.contract.IContract.IMyWalletF;
import com.landalix.appbasic.contract.IContract.INoticeList;
import com.landalix.appbasic.contract.IContract.IRealName;
import com.landalix.appbasic.contract.IContract.IRegister;
import com.landalix.appbasic.contract.IContract.IRenew;
import com.landalix.appbasic.contract.IContract.ISecurePassword;
import com.landalix.appbasic.contract.IContract.ISelectPhone;
import com.landalix.appbasic.contract.IContract.ISetting;
import com.landalix.appbasic.contract.IContract.IToRecharge;
import com.landalix.appbasic.contract.IContract.ITransferDevice;
import com.landalix.appbasic.contract.IContract.ITransferInRecord;
import com.landalix.appbasic.contract.IContract.ITransferOutRecord;
import com.landalix.appbasic.contract.IContract.TransferDeviceRecordF;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.http.subscriber.CommonSubscriber;
import com.landalix.appbasic.http.util.RxUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Abstract and generic over T extends IBaseView, so a concrete presenter binds one view type and
 * still inherits every request below. Dispatch uses instanceof checks against IContract views
 * rather than T itself. A request whose contract the view does not implement therefore finishes
 * silently: no callback on success, and only onShowError on failure.
 */
public abstract class MyPresent<T extends IBaseView> extends RxPresenter<T> {
    /**
     * Source of every Flowable used in this class. It is protected, so subclasses can issue their
     * own calls through the same DataManager. It is assigned only in the constructor and no method
     * checks it for null, so a presenter built with a null DataManager throws a
     * NullPointerException on its first request.
     */
    protected DataManager mDataManager;

    /**
     * Stores the given DataManager without validation. No request is started here, so constructing
     * a presenter has no network side effects; each request begins only when one of the api
     * methods is called.
     */
    public MyPresent(DataManager dataManager) {
        mDataManager = dataManager;
    }

    //用户登录
    public void apiLoginAccount(final HashMap<String, Object> parameterMap) {
        // Sends parameterMap to mDataManager.apiLoginAccount, which must yield a Flowable of
        // CommonResponse<ApiLoginAccountBean>. The explicit type argument on
        // handleCommonFlowableObjectResult must match the subscriber's type for subscribeWith to
        // compile. Changing the bean type therefore means changing the DataManager method, both
        // generics here and the ILogin.View callback together.
        addSubscribe(
                mDataManager
                        .apiLoginAccount(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiLoginAccountBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiLoginAccountBean>>(mView) {
                            // This path is taken when the pipeline reports an error to
                            // CommonSubscriber as an error code and a message. No bean and no
                            // echoed map reach the view here; the view learns of the failure only
                            // through onShowError.
                            @Override
                            public void onFailure(int errCode, String msg) {
                                // Comes first in the callback, so the subscriber reaches
                                // removeDisposable before any view code runs; if the view callback
                                // below throws, this step has already happened. The same pairing
                                // with addSubscribe is repeated in both callbacks of every request
                                // in this class.
                                removeDisposable(true, this);
                                // Logging runs whether or not a view is present, so failures are
                                // still written to the Http_Log channel after the view has gone.
                                Logger.t("Http_Log").e("异常接口地址----getV1_5b5bdc44796e8");
                                // The null check is needed because onShowError is called on mView
                                // directly. In onNext the instanceof tests already evaluate to
                                // false for null, so no separate null check is written on the
                                // success paths.
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            // Receives the whole CommonResponse envelope, not the bean. The bean
                            // is pulled out with getData() at the call site and passed on without
                            // a check, so the view gets whatever the envelope holds, including
                            // null.
                            @Override
                            public void onNext(CommonResponse<ApiLoginAccountBean> bean) {
                                removeDisposable(true, this);
                                // The same map object that was sent comes back alongside the login
                                // bean. Only a view implementing ILogin.View is called; any other
                                // view gets nothing on success.
                                if (mView instanceof ILogin.View) {
                                    ((ILogin.View) mView).apiLoginAccount(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }

    /**
     * 一键登录
     */
    public void apiOneKeyLogin(final HashMap<String, Object> parameterMap) {
        // Same pipeline and result type as apiLoginAccount, but through
        // mDataManager.apiOneKeyLogin. Success is routed to a separate callback,
        // ILogin.View.apiOneKeyLogin, so a screen that issues both requests can tell by which
        // method is invoked which one finished.
        addSubscribe(
                mDataManager
                        .apiOneKeyLogin(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiLoginAccountBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiLoginAccountBean>>(mView) {
                            // Failure handling matches apiLoginAccount. Every errCode, connection
                            // errors included, reaches onShowError, because this path never
                            // consults isNetworkConnectionError.
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----apiOneKeyLogin");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiLoginAccountBean> bean) {
                                removeDisposable(true, this);
                                // There is no fallback dispatch: a view that is not an ILogin.View
                                // is not notified of a successful one-key login.
                                if (mView instanceof ILogin.View) {
                                    ((ILogin.View) mView).apiOneKeyLogin(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }

    /**
     * 政策查询
     */
    public void apiIndexPolicy(final HashMap<String, Object> parameterMap) {
        // Requests policy content with the given map. Unlike the other methods that serve several
        // views, success is dispatched through an else-if chain, so at most one view callback
        // fires per response.
        addSubscribe(
                mDataManager
                        .apiIndexPolicy(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiIndexPolicyBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiIndexPolicyBean>>(mView) {
                            // The failure path does not look at which contracts the view
                            // implements. Any of the five policy views gets the same onShowError
                            // call with the raw code and message.
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/index/policy");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            // The bean is read with getData() inside the branch that matches, so
                            // it is fetched once when a contract matches and not at all when none
                            // does.
                            @Override
                            public void onNext(CommonResponse<ApiIndexPolicyBean> bean) {
                                removeDisposable(true, this);
                                // Else-if chain, unlike most methods here. A view that implements
                                // more than one of these contracts gets the policy through the
                                // first match only, in the order ILogin, IRegister, IAboutUs,
                                // IMainMineF, ISplash. Reordering the branches changes which callback such
                                // a view receives.
                                if (mView instanceof ILogin.View) {
                                    ((ILogin.View) mView).apiIndexPolicy(parameterMap, bean.getData());
                                } else if (mView instanceof IRegister.View) {
                                    ((IRegister.View) mView).apiIndexPolicy(parameterMap, bean.getData());
                                } else if (mView instanceof IAboutUs.View) {
                                    ((IAboutUs.View) mView).apiIndexPolicy(parameterMap, bean.getData());
                                } else if (mView instanceof IMainMineF.View) {
                                    ((IMainMineF.View) mView).apiIndexPolicy(parameterMap, bean.getData());
                                } else if (mView instanceof IContract.ISplash.View) {
                                    ((IContract.ISplash.View) mView).apiIndexPolicy(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }


    //获取图形验证码
    public void apiLoginGraphicsCode(final HashMap<String, Object> parameterMap) {
        // Fetches an ApiLoginGraphicsCodeBean. Both the register and the forgot-password contracts
        // can receive it, each together with the same map that was sent.
        addSubscribe(
                mDataManager
                        .apiLoginGraphicsCode(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiLoginGraphicsCodeBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiLoginGraphicsCodeBean>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----getV1_5b5bdc44796e8");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            // getData() is called once per matching contract. A view implementing
                            // both contracts triggers two reads of the same envelope, which yield
                            // the same bean reference.
                            @Override
                            public void onNext(CommonResponse<ApiLoginGraphicsCodeBean> bean) {
                                removeDisposable(true, this);
                                // These are two independent ifs, not else-if. A view implementing
                                // both IRegister.View and IForgotPassword.View receives
                                // apiLoginGraphicsCode twice, the register callback first, each
                                // time with the same map and bean.
                                if (mView instanceof IContract.IRegister.View) {
                                    ((IContract.IRegister.View) mView).apiLoginGraphicsCode(parameterMap, bean.getData());
                                }
                                if (mView instanceof IContract.IForgotPassword.View) {
                                    ((IContract.IForgotPassword.View) mView).apiLoginGraphicsCode(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }


    //发送验证码
    public void apiSmsSendCode(final HashMap<String, Object> parameterMap) {
        // Declared with CommonResponse<?> because the payload is never read. The views learn that
        // a code was sent only because the callback fires with the original map.
        addSubscribe(
                mDataManager
                        .apiSmsSendCode(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<?>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<?>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----getV1_5b5bdc44796e8");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            // With the wildcard payload type nothing in the response can be used
                            // without a cast. The callback only reports success back to the view.
                            @Override
                            public void onNext(CommonResponse<?> bean) {
                                removeDisposable(true, this);
                                // Four separate checks follow, in the order IRegister,
                                // IForgotPassword, ISecurePassword and IChangePhone. Each contract
                                // the view implements gets its own call; for example, a view
                                // implementing ISecurePassword.View and IChangePhone.View receives
                                // apiSmsSendCode twice, ISecurePassword first.
                                if (mView instanceof IContract.IRegister.View) {
                                    ((IContract.IRegister.View) mView).apiSmsSendCode(parameterMap);
                                }
                                if (mView instanceof IContract.IForgotPassword.View) {
                                    ((IContract.IForgotPassword.View) mView).apiSmsSendCode(parameterMap);
                                }

                                if (mView instanceof IContract.ISecurePassword.View) {
                                    ((IContract.ISecurePassword.View) mView).apiSmsSendCode(parameterMap);
                                }
                                if (mView instanceof IContract.IChangePhone.View) {
                                    ((IContract.IChangePhone.View) mView).apiSmsSendCode(parameterMap);
                                }
                            }

                        })
        );
    }


    //重置密码
    public void apiUserResetPassword(final HashMap<String, Object> parameterMap) {
        // Resets the password from the given map. The response body is ignored: only
        // IForgotPassword.View is notified, and it receives the map alone.
        addSubscribe(
                mDataManager
                        .apiUserResetPassword(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<?>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<?>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----getV1_5b5bdc44796e8");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<?> bean) {
                                removeDisposable(true, this);
                                // Only IForgotPassword.View is checked. A register view that also
                                // sends SMS codes through apiSmsSendCode is not told about a
                                // reset.
                                if (mView instanceof IForgotPassword.View) {
                                    ((IForgotPassword.View) mView).apiUserResetPassword(parameterMap);
                                }
                            }

                        })
        );
    }


    //用户注册
    public void apiLoginRegister(final HashMap<String, Object> parameterMap) {
        // Registers an account. As in apiUserResetPassword, the response payload is discarded, so
        // anything the server puts in the data field does not reach IRegister.View; only the map
        // is passed back.
        addSubscribe(
                mDataManager
                        .apiLoginRegister(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<?>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<?>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----getV1_5b5bdc44796e8");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<?> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IRegister.View) {
                                    ((IRegister.View) mView).apiLoginRegister(parameterMap);
                                }
                            }

                        })
        );
    }


    //用户中心------如果在网络请求失败的情况下，不显示错误弹窗
    public void apiUserCenter() {
        // Takes no arguments, so the views receive only the ApiUserCenterBean. This is one of five
        // requests in the class whose failure path filters connection errors through
        // isNetworkConnectionError; the other four are apiIndexConfig, apiIndexApk, apiIndexNotice
        // and apiIndexAd.
        addSubscribe(
                mDataManager
                        .apiUserCenter()
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiUserCenterBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiUserCenterBean>>(mView) {
                            // This failure path differs from the plain pattern only in its error
                            // filter. removeDisposable and the log line still run for connection
                            // errors; only the user-facing error is skipped.
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/user/center");
                                // onShowError is skipped when isNetworkConnectionError returns
                                // true. With errCode equal to ResultConstants.NETWORK_ERROR or
                                // NETWORK_TIMEOUT nothing is shown; any other code, such as a
                                // server-side business error, still reaches onShowError.
                                if (mView != null && !isNetworkConnectionError(errCode)) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiUserCenterBean> bean) {
                                removeDisposable(true, this);
                                // Up to four contracts receive the bean, in the order IMainMineF,
                                // ISetting, ISecurePassword and IChangePhone. The same object is
                                // passed to each, so a view implementing several of them shares
                                // one instance between its callbacks.
                                if (mView instanceof IMainMineF.View) {
                                    ((IMainMineF.View) mView).apiUserCenter(bean.getData());
                                }
                                if (mView instanceof ISetting.View) {
                                    ((ISetting.View) mView).apiUserCenter(bean.getData());
                                }
                                if (mView instanceof ISecurePassword.View) {
                                    ((ISecurePassword.View) mView).apiUserCenter(bean.getData());
                                }
                                if (mView instanceof IContract.IChangePhone.View) {
                                    ((IContract.IChangePhone.View) mView).apiUserCenter(bean.getData());
                                }
                            }

                        })
        );
    }


    //获取云手机列表----Fragment----MainHomeF
    public void apiIndexDeviceList(final HashMap<String, Object> parameterMap) {
        // Device list request keyed by parameterMap. The type
        // CommonResponse<List<ApiIndexDeviceListBean>> appears in both the transformer and the
        // subscriber and must stay identical in both places.
        addSubscribe(
                mDataManager
                        .apiIndexDeviceList(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<List<ApiIndexDeviceListBean>>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiIndexDeviceListBean>>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----getV1_5b5bdc44796e8");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            // The list is delivered exactly as getData() returns it. An empty list
                            // is passed through unchanged, so each view decides how to present
                            // zero devices.
                            @Override
                            public void onNext(CommonResponse<List<ApiIndexDeviceListBean>> bean) {
                                removeDisposable(true, this);
                                // Five independent checks pass the same list and map to
                                // IMainHomeF, ICloudView, IDeviceDetail, ISelectPhone and
                                // IDeviceBatch, in that order. Each contract the view implements
                                // produces its own call, so adding a contract to a view adds a
                                // callback here as well.
                                if (mView instanceof IMainHomeF.View) {
                                    ((IMainHomeF.View) mView).apiIndexDeviceList(parameterMap, bean.getData());
                                }
                                if (mView instanceof ICloudView.View) {
                                    ((ICloudView.View) mView).apiIndexDeviceList(parameterMap, bean.getData());
                                }
                                if (mView instanceof IDeviceDetail.View) {
                                    ((IDeviceDetail.View) mView).apiIndexDeviceList(parameterMap, bean.getData());
                                }
                                if (mView instanceof ISelectPhone.View) {
                                    ((ISelectPhone.View) mView).apiIndexDeviceList(parameterMap, bean.getData());
                                }
                                if (mView instanceof IDeviceBatch.View) {
                                    ((IDeviceBatch.View) mView).apiIndexDeviceList(parameterMap, bean.getData());
                                }

                            }

                        })
        );

    }

    //获取所有分组信息---Fragment----MainHomeF
    public void apiGroupLists() {
        // Takes no request arguments, so none of the six possible receivers gets a map. The group
        // list is fanned out to every matching contract.
        addSubscribe(
                mDataManager
                        .apiGroupLists()
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<List<ApiGroupListsBean>>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiGroupListsBean>>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----getV1_5b5bdc44796e8");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            // Every matching contract receives the same List instance. If a view
                            // mutates the list in one callback, a later callback in this sequence
                            // sees the mutated list.
                            @Override
                            public void onNext(CommonResponse<List<ApiGroupListsBean>> bean) {
                                removeDisposable(true, this);
                                // Delivery order is IMainHomeF, IGroup, ISelectPhone,
                                // IDeviceSettingsF, IDeviceBatch and ICloudView. A view
                                // implementing IGroup.View and ICloudView.View gets apiGroupLists
                                // twice, IGroup first.
                                if (mView instanceof IMainHomeF.View) {
                                    ((IMainHomeF.View) mView).apiGroupLists(bean.getData());
                                }
                                if (mView instanceof IGroup.View) {
                                    ((IGroup.View) mView).apiGroupLists(bean.getData());
                                }
                                if (mView instanceof ISelectPhone.View) {
                                    ((ISelectPhone.View) mView).apiGroupLists(bean.getData());
                                }

                                if (mView instanceof IDeviceSettingsF.View) {
                                    ((IDeviceSettingsF.View) mView).apiGroupLists(bean.getData());
                                }
                                if (mView instanceof IDeviceBatch.View) {
                                    ((IDeviceBatch.View) mView).apiGroupLists(bean.getData());
                                }
                                if (mView instanceof ICloudView.View) {
                                    ((ICloudView.View) mView).apiGroupLists(bean.getData());
                                }

                            }

                        })
        );
    }

    //获取所有分组下的数量---Fragment----MainHomeF
    public void apiGroupCounts() {
        // Returns per-group counts as a HashMap<String, Integer>. Keys and values are passed
        // through untouched, and there is no parameter to echo.
        addSubscribe(
                mDataManager
                        .apiGroupCounts()
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<HashMap<String, Integer>>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<HashMap<String, Integer>>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----apiGroupCounts");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<HashMap<String, Integer>> bean) {
                                removeDisposable(true, this);
                                // Only IMainHomeF.View and IGroup.View take the counts. Other
                                // views that issue this request get nothing on success.
                                if (mView instanceof IMainHomeF.View) {
                                    ((IMainHomeF.View) mView).apiGroupCounts(bean.getData());
                                }
                                if (mView instanceof IGroup.View) {
                                    ((IGroup.View) mView).apiGroupCounts(bean.getData());
                                }
                            }

                        })
        );
    }

    //获取上次handle分组信息---Fragment----MainHomeF
    public void apiGetCurrentGroup() {
        // Fetches the last handled group as a loosely typed HashMap<String, Object>. Looking up
        // fields and casting them is left entirely to IMainHomeF.View.
        addSubscribe(
                mDataManager
                        .apiGetCurrentGroup()
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<HashMap<String, Object>>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<HashMap<String, Object>>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----apiGetCurrentGroup");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            // Whatever getData() returns, including null, is passed on. There is
                            // no null filter like the one in apiIndexApk.
                            @Override
                            public void onNext(CommonResponse<HashMap<String, Object>> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IMainHomeF.View) {
                                    ((IMainHomeF.View) mView).apiGetCurrentGroup(bean.getData());
                                }
                            }

                        })
        );
    }


    //记录分组点击----------Fragment----MainHomeF
    public void apiRecordGroupClick(final HashMap<String, Object> parameterMap) {
        // Records a group click with the given map. The response data is typed Object and is
        // passed through as is, together with the map, to IMainHomeF.View only.
        addSubscribe(
                mDataManager
                        .apiRecordGroupClick(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----apiRecordGroupClick");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IMainHomeF.View) {
                                    ((IMainHomeF.View) mView).apiRecordGroupClick(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }


    //获取对应型号的参数--连接参数
    public void apiGoodsGetDeviceSdk(final HashMap<String, Object> parameterMap) {
        // Requests connection parameters for a device model described by the map. The
        // ApiGoodsGetDeviceSdkBean and the map go to up to three contracts.
        addSubscribe(
                mDataManager
                        .apiGoodsGetDeviceSdk(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiGoodsGetDeviceSdkBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiGoodsGetDeviceSdkBean>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----getV1_5b5bdc44796e8");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiGoodsGetDeviceSdkBean> bean) {
                                removeDisposable(true, this);
                                // Dispatch order is IMainHomeF, ICloudView, IDeviceDetail. Unlike
                                // apiIndexDeviceList, ISelectPhone and IDeviceBatch are not
                                // offered this bean.
                                if (mView instanceof IMainHomeF.View) {
                                    ((IMainHomeF.View) mView).apiGoodsGetDeviceSdk(parameterMap, bean.getData());
                                }
                                if (mView instanceof ICloudView.View) {
                                    ((ICloudView.View) mView).apiGoodsGetDeviceSdk(parameterMap, bean.getData());
                                }
                                if (mView instanceof IDeviceDetail.View) {
                                    ((IDeviceDetail.View) mView).apiGoodsGetDeviceSdk(parameterMap, bean.getData());
                                }

                            }

                        })
        );
    }

    //访问订单记录列表
    public void apiUserOrderLog(final HashMap<String, Object> map) {
        // The argument is named map rather than parameterMap and, unlike most list requests here,
        // it is not echoed back. IMyOrder.View receives only the ApiUserOrderLogBean.
        addSubscribe(
                mDataManager
                        .apiUserOrderLog(map)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiUserOrderLogBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiUserOrderLogBean>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/user/orderLog");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiUserOrderLogBean> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IMyOrder.View) {
                                    ((IMyOrder.View) mView).apiUserOrderLog(bean.getData());
                                }
                            }

                        })
        );
    }

    //删除分组
    public void apiGroupDelete(final int position, final HashMap<String, Object> parameterMap) {
        // position is never sent to the DataManager. It is captured as final so the success
        // callback can hand it back with the map; what the index refers to is up to the view.
        addSubscribe(
                mDataManager
                        .apiGroupDelete(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            // A failed delete is reported without the position. The view gets only
                            // the code and message through onShowError.
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/group/delete");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                // apiGroupDelete on the view runs only after success, so anything
                                // it does with the position happens only for deletes the server
                                // accepted.
                                if (mView instanceof IGroup.View) {
                                    ((IGroup.View) mView).apiGroupDelete(position, parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }

    //编辑分组
    public void apiGroupEdit(final int position, final HashMap<String, Object> parameterMap) {
        // Same shape as apiGroupDelete, including the echoed position, but through
        // mDataManager.apiGroupEdit.
        addSubscribe(
                mDataManager
                        .apiGroupEdit(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/group/delete");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            // position reaches IGroup.View.apiGroupEdit exactly as it was passed
                            // in. Nothing here recomputes it if the view's list changed while the
                            // request was in flight.
                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IGroup.View) {
                                    ((IGroup.View) mView).apiGroupEdit(position, parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }


    //添加分组
    public void apiGroupAdd(final HashMap<String, Object> parameterMap) {
        // Takes no position, unlike delete and edit. IGroup.View receives the map and the untyped
        // response data.
        addSubscribe(
                mDataManager
                        .apiGroupAdd(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/group/add");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IGroup.View) {
                                    ((IGroup.View) mView).apiGroupAdd(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }


    //上传文件---单文件
    public void apiUploadImage(final File file) {
        // Uploads a single File. The same File reference is echoed to ISetting.View together with
        // the ApiUploadImageBean.
        addSubscribe(
                mDataManager
                        .apiUploadImage(file)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiUploadImageBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiUploadImageBean>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/group/delete");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiUploadImageBean> bean) {
                                removeDisposable(true, this);
                                // ISetting.View is the only receiver. A view without that contract
                                // can upload but is never told the result.
                                if (mView instanceof ISetting.View) {
                                    ((ISetting.View) mView).apiUploadImage(file, bean.getData());
                                }
                            }

                        })
        );
    }


    //编辑修改个人信息----用户中心--个人资料
    public void apiUserSetInfo(final HashMap<String, Object> parameterMap) {
        // Saves profile edits. Only the map comes back to ISetting.View; the response data is
        // dropped.
        addSubscribe(
                mDataManager
                        .apiUserSetInfo(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/group/delete");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            // The Object payload is never read. ISetting.View learns of success
                            // only through the echoed map.
                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof ISetting.View) {
                                    ((ISetting.View) mView).apiUserSetInfo(parameterMap);
                                }
                            }

                        })
        );
    }


    //用户信息----用户中心--个人资料
    public void apiUserInfo() {
        // Loads profile info without arguments for ISetting.View. apiUserCenter also reaches
        // ISetting.View, but through a different callback with a different bean type.
        addSubscribe(
                mDataManager
                        .apiUserInfo()
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiUserInfoBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiUserInfoBean>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/group/delete");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiUserInfoBean> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof ISetting.View) {
                                    ((ISetting.View) mView).apiUserInfo(bean.getData());
                                }
                            }

                        })
        );
    }


    //绑定手机---IChangePhone
    public void apiUserBindMobile(final HashMap<String, Object> parameterMap) {
        // Binds a mobile number using the map. The view receives the map plus the untyped response
        // data taken with getData().
        addSubscribe(
                mDataManager
                        .apiUserBindMobile(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/user/bindMobile");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IChangePhone.View) {
                                    ((IChangePhone.View) mView).apiUserBindMobile(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }

    //修改密码---IChangePassword
    public void apiUserChangePassword(final HashMap<String, Object> parameterMap) {
        // Unlike the earlier Object-typed requests, IChangePassword.View receives the whole
        // CommonResponse rather than getData(), so its callback signature takes the envelope type.
        addSubscribe(
                mDataManager
                        .apiUserChangePassword(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/user/changePassword");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            // Because the envelope itself is delivered, the view can inspect every
                            // part of the response, not just its data field.
                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IChangePassword.View) {
                                    ((IChangePassword.View) mView).apiUserChangePassword(parameterMap, bean);
                                }
                            }

                        })
        );
    }


    //获取当前用户实名信息---IRealName
    public void apiUserGetRealName() {
        // Fetches real-name info as an untyped HashMap<String, Object> for IRealName.View. It
        // takes no arguments.
        addSubscribe(
                mDataManager
                        .apiUserGetRealName()
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<HashMap<String, Object>>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<HashMap<String, Object>>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/user/getRealName");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<HashMap<String, Object>> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IRealName.View) {
                                    ((IRealName.View) mView).apiUserGetRealName(bean.getData());
                                }
                            }

                        })
        );
    }


    //绑定实名信息---IRealName
    public void apiUserBindRealName(final HashMap<String, Object> parameterMap) {
        // The binding result is passed as the whole CommonResponse, together with the map.
        // apiUserGetRealName and this method reach the same view through different callbacks.
        addSubscribe(
                mDataManager
                        .apiUserBindRealName(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/user/bindRealName");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IRealName.View) {
                                    ((IRealName.View) mView).apiUserBindRealName(parameterMap, bean);
                                }
                            }

                        })
        );
    }


    //获取商品列表--云手机购买
    public void apiGoodsIndex() {
        // Goods list without arguments, consumed only by IMainTab2.View.
        addSubscribe(
                mDataManager
                        .apiGoodsIndex()
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<List<ApiGoodsIndexBean>>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiGoodsIndexBean>>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/user/changePassword");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<List<ApiGoodsIndexBean>> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IMainTab2.View) {
                                    ((IMainTab2.View) mView).apiGoodsIndex(bean.getData());
                                }
                            }

                        })
        );
    }


    //创建订单
    public void apiGoodsCreateOrder(final HashMap<String, Object> parameterMap) {
        // Creates an order from the map. The ApiGoodsCreateOrderBean goes to IMainTab2.View
        // together with the same map.
        addSubscribe(
                mDataManager
                        .apiGoodsCreateOrder(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiGoodsCreateOrderBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiGoodsCreateOrderBean>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/goods/createOrder");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiGoodsCreateOrderBean> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IMainTab2.View) {
                                    ((IMainTab2.View) mView).apiGoodsCreateOrder(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }


    //支付方式
    public void apiPayPayWay(final HashMap<String, Object> parameterMap) {

        // Payment methods for the given map. Both IMainTab2.View and IToRecharge.View can receive
        // them.
        addSubscribe(
                mDataManager
                        .apiPayPayWay(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiPayPayWayBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiPayPayWayBean>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/pay/payWay");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiPayPayWayBean> bean) {
                                removeDisposable(true, this);
                                // Two independent checks follow. A view that is both
                                // IMainTab2.View and IToRecharge.View receives apiPayPayWay twice,
                                // IMainTab2 first.
                                if (mView instanceof IMainTab2.View) {
                                    ((IMainTab2.View) mView).apiPayPayWay(parameterMap, bean.getData());
                                }

                                if (mView instanceof IToRecharge.View) {
                                    ((IToRecharge.View) mView).apiPayPayWay(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }


    //预先下单
    public void apiPayPrepay(final HashMap<String, Object> parameterMap) {
        // Prepay returns an untyped HashMap<String, Object>. Its keys are read by the views, not
        // here, and the same two contracts as apiPayPayWay receive it in the same order.
        addSubscribe(
                mDataManager
                        .apiPayPrepay(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<HashMap<String, Object>>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<HashMap<String, Object>>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/pay/prepay");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            // The map is handed over without any key being checked, so a missing
                            // field only shows up inside the view callback.
                            @Override
                            public void onNext(CommonResponse<HashMap<String, Object>> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IMainTab2.View) {
                                    ((IMainTab2.View) mView).apiPayPrepay(parameterMap, bean.getData());
                                }

                                if (mView instanceof IToRecharge.View) {
                                    ((IToRecharge.View) mView).apiPayPrepay(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }


    //检测卡密是否激活
    public void apiGoodsIsActiveCard(final HashMap<String, Object> parameterMap) {
        // Checks a card's state for IRenew.View only, passing back the map with the
        // ApiGoodsIsActiveCardBean.
        addSubscribe(
                mDataManager
                        .apiGoodsIsActiveCard(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiGoodsIsActiveCardBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiGoodsIsActiveCardBean>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/goods/isActiveCard");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiGoodsIsActiveCardBean> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IRenew.View) {
                                    ((IRenew.View) mView).apiGoodsIsActiveCard(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }


    //使用卡密续费-----兑换
    public void apiGoodsExchange(final HashMap<String, Object> parameterMap) {
        // Redeems a card. Receivers get the whole CommonResponse rather than its data, together
        // with the map.
        addSubscribe(
                mDataManager
                        .apiGoodsExchange(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/goods/exchange");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                // IRenew.View is called before IBatchExchange.View. A view
                                // implementing both receives the same envelope and map twice.
                                if (mView instanceof IRenew.View) {
                                    ((IRenew.View) mView).apiGoodsExchange(parameterMap, bean);
                                }

                                if (mView instanceof IBatchExchange.View) {
                                    ((IBatchExchange.View) mView).apiGoodsExchange(parameterMap, bean);
                                }
                            }

                        })
        );
    }


    //获取自己名下的设备列表
    public void apiIndexOwnerDeviceList() {
        // Devices owned by the user, requested without arguments. The list goes to
        // ISelectPhone.View and IDeviceBatch.View, in that order.
        addSubscribe(
                mDataManager
                        .apiIndexOwnerDeviceList()
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<List<ApiIndexOwnerDeviceListBean>>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiIndexOwnerDeviceListBean>>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/index/ownerDeviceList");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<List<ApiIndexOwnerDeviceListBean>> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof ISelectPhone.View) {
                                    ((ISelectPhone.View) mView).apiIndexOwnerDeviceList(bean.getData());
                                }
                                if (mView instanceof IDeviceBatch.View) {
                                    ((IDeviceBatch.View) mView).apiIndexOwnerDeviceList(bean.getData());
                                }
                            }

                        })
        );
    }

    //二次授权-----授权管理
    public void apiGoodsDeviceAuth(final Set<Long> deviceIds, final String mobile, final String day, final String safeCode) {
        // Forwards a Set<Long> of device ids plus the mobile, day and safeCode strings to
        // mDataManager.apiGoodsDeviceAuth as separate arguments. Because the ids are a Set,
        // duplicates are already collapsed before the call. None of the inputs is echoed;
        // IAccreditManage.View gets only the response envelope.
        addSubscribe(
                mDataManager
                        .apiGoodsDeviceAuth(deviceIds, mobile, day, safeCode)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            // On failure only the code and message reach the view. Any context
                            // about the device ids or mobile has to be kept by the caller.
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/index/ownerDeviceList");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IAccreditManage.View) {
                                    ((IAccreditManage.View) mView).apiGoodsDeviceAuth(bean);
                                }
                            }

                        })
        );
    }

    //重置安全码-----安全码
    public void apiUserResetSafeCode(final HashMap<String, Object> parameterMap) {
        // Resets the safe code from the map. ISecurePassword.View receives the map together with
        // the full CommonResponse.
        addSubscribe(
                mDataManager
                        .apiUserResetSafeCode(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/index/ownerDeviceList");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                // ISecurePassword.View is the only receiver. apiSmsSendCode and
                                // apiUserCenter also reach that contract, each through its own
                                // callback.
                                if (mView instanceof ISecurePassword.View) {
                                    ((ISecurePassword.View) mView).apiUserResetSafeCode(parameterMap, bean);
                                }
                            }

                        })
        );
    }

    //获取充值金额---充值
    public void apiRechargeConfig() {
        // Recharge amounts, requested without arguments and delivered to IMyWallet.View and
        // IToRecharge.View in that order.
        addSubscribe(
                mDataManager
                        .apiRechargeConfig()
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiRechargeConfigBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiRechargeConfigBean>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/index/ownerDeviceList");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiRechargeConfigBean> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IMyWallet.View) {
                                    ((IMyWallet.View) mView).apiRechargeConfig(bean.getData());
                                }

                                if (mView instanceof IToRecharge.View) {
                                    ((IToRecharge.View) mView).apiRechargeConfig(bean.getData());
                                }
                            }

                        })
        );
    }


    //我的钱包----------流水记录
    public void apiAccountLogLists(final HashMap<String, Object> parameterMap) {
        // Account log page for the given map. The map is echoed with the ApiAccountLogListsBean to
        // IMyWalletF.View.
        addSubscribe(
                mDataManager
                        .apiAccountLogLists(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiAccountLogListsBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiAccountLogListsBean>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/index/ownerDeviceList");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiAccountLogListsBean> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IMyWalletF.View) {
                                    ((IMyWalletF.View) mView).apiAccountLogLists(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }


    //充值接口
    public void apiRechargeRecharge(final HashMap<String, Object> parameterMap) {
        // Starts a recharge with the map. Only IToRecharge.View receives the
        // ApiRechargeRechargeBean, even though IMyWallet.View also receives the recharge config.
        addSubscribe(
                mDataManager
                        .apiRechargeRecharge(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiRechargeRechargeBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiRechargeRechargeBean>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/index/ownerDeviceList");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiRechargeRechargeBean> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IToRecharge.View) {
                                    ((IToRecharge.View) mView).apiRechargeRecharge(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }


    //二次授权记录
    public void apiUserAuthLog(final HashMap<String, Object> parameterMap) {
        // Auth log for the given map, delivered to up to three contracts: IAccreditRecord1F,
        // IAuthRecord and IAuthReceivedRecord, in that order, each with the same map.
        addSubscribe(
                mDataManager
                        .apiUserAuthLog(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiUserAuthLogBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiUserAuthLogBean>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/user/authLog");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            // getData() is called separately for each receiver on the same
                            // envelope. The values are identical, so the order matters only for
                            // side effects inside the views.
                            @Override
                            public void onNext(CommonResponse<ApiUserAuthLogBean> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IAccreditRecord1F.View) {
                                    ((IAccreditRecord1F.View) mView).apiUserAuthLog(parameterMap, bean.getData());
                                }

                                if (mView instanceof IAuthRecord.View) {
                                    ((IAuthRecord.View) mView).apiUserAuthLog(parameterMap, bean.getData());
                                }

                                if (mView instanceof IAuthReceivedRecord.View) {
                                    ((IAuthReceivedRecord.View) mView).apiUserAuthLog(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }


    //获取授权设备列表
    public void apiGetAuthDeviceList(final HashMap<String, Object> parameterMap) {
        // Auth device list keyed by the map, for IAuthDeviceManage.View only.
        addSubscribe(
                mDataManager
                        .apiGetAuthDeviceList(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiAuthDeviceManageBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiAuthDeviceManageBean>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/goods/getAuthDeviceList");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiAuthDeviceManageBean> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IAuthDeviceManage.View) {
                                    ((IAuthDeviceManage.View) mView).apiGetAuthDeviceList(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }


    //解除二次授权
    public void apiCancelAuth(final HashMap<String, Object> parameterMap) {
        // Cancels authorisation. IAuthDeviceManage.View gets the map and the full envelope,
        // through a different callback from the one used by apiGetAuthDeviceList on the same
        // contract.
        addSubscribe(
                mDataManager
                        .apiCancelAuth(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/goods/cancelAuth");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IAuthDeviceManage.View) {
                                    ((IAuthDeviceManage.View) mView).apiCancelAuth(parameterMap, bean);
                                }
                            }

                        })
        );
    }


    //转移设备---ITransferDevice
    public void apiGoodsDeviceTransfer(final Set<Long> deviceIds, final String mobile, final String safeCode, final int isReset) {
        // Forwards a Set<Long> of device ids, a mobile, a safe code and an int isReset to
        // mDataManager.apiGoodsDeviceTransfer. How isReset values are interpreted is decided
        // outside this class. None of the arguments is echoed to ITransferDevice.View.
        addSubscribe(
                mDataManager
                        .apiGoodsDeviceTransfer(deviceIds, mobile, safeCode, isReset)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            // Failure reports only the code and message. The device ids, mobile
                            // and safe code cannot be recovered from this callback.
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----/api/user/authLog");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof ITransferDevice.View) {
                                    ((ITransferDevice.View) mView).apiGoodsDeviceTransfer(bean);
                                }
                            }

                        })
        );
    }


    //转移记录

    public void apiUserTransferLog(final HashMap<String, Object> parameterMap) {
        // Transfer log for the given map. TransferDeviceRecordF, ITransferOutRecord and
        // ITransferInRecord can each receive it, in that order.
        addSubscribe(
                mDataManager
                        .apiUserTransferLog(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiUserTransferLogBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiUserTransferLogBean>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/user/transferLog");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiUserTransferLogBean> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof TransferDeviceRecordF.View) {
                                    ((TransferDeviceRecordF.View) mView).apiUserTransferLog(parameterMap, bean.getData());
                                }
                                if (mView instanceof ITransferOutRecord.View) {
                                    ((ITransferOutRecord.View) mView).apiUserTransferLog(parameterMap, bean.getData());
                                }
                                if (mView instanceof ITransferInRecord.View) {
                                    ((ITransferInRecord.View) mView).apiUserTransferLog(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }


    //获取首页配置---MainMineF---IMainMineF
    public void apiIndexConfig() {
        // Home configuration for IMainMineF.View, requested without arguments. The failure path
        // filters connection errors in the same way as apiUserCenter.
        addSubscribe(
                mDataManager
                        .apiIndexConfig()
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiIndexConfigBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiIndexConfigBean>>(mView) {
                            // The log line runs before the filter is evaluated, so the log records
                            // connection failures that the view never sees.
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/index/config");
                                if (mView != null && !isNetworkConnectionError(errCode)) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiIndexConfigBean> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IMainMineF.View) {
                                    ((IMainMineF.View) mView).apiIndexConfig(bean.getData());
                                }
                            }

                        })
        );
    }


    //修改设备名称---IDeviceDetail---
    public void apiIndexEditDeviceName(final HashMap<String, Object> parameterMap) {
        // Renames a device from the map. Delivery uses else-if, so at most one of
        // IDeviceSettingsF.View and IDeviceDetail.View is notified.
        addSubscribe(
                mDataManager
                        .apiIndexEditDeviceName(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/user/transferLog");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                // A view implementing both contracts gets only
                                // IDeviceSettingsF.View.apiIndexEditDeviceName. The IDeviceDetail
                                // version runs only when the view is not an IDeviceSettingsF.View.
                                if (mView instanceof IDeviceSettingsF.View) {
                                    ((IDeviceSettingsF.View) mView).apiIndexEditDeviceName(parameterMap, bean);
                                } else if (mView instanceof IDeviceDetail.View) {
                                    ((IDeviceDetail.View) mView).apiIndexEditDeviceName(parameterMap, bean);
                                }
                            }

                        })
        );
    }


    //分组移动分组
    public void apiGoodsEditGroup(final HashMap<String, Object> parameterMap) {

        // Moves devices between groups using the map. Only IDeviceSettingsF.View hears of success.
        addSubscribe(
                mDataManager
                        .apiGoodsEditGroup(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/user/transferLog");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IDeviceSettingsF.View) {
                                    ((IDeviceSettingsF.View) mView).apiGoodsEditGroup(parameterMap, bean);
                                }
                            }

                        })
        );
    }


    //重启设备
    public void apiGoodsRebootDevice(final String parameterMap) {

        // The parameter is a String despite its name. It is passed straight to
        // mDataManager.apiGoodsRebootDevice and echoed unchanged; the response is typed
        // List<Object> and delivered as the whole envelope.
        addSubscribe(
                mDataManager
                        .apiGoodsRebootDevice(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<List<Object>>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<List<Object>>>(mView) {
                            // The failure path is not told which String was sent; only the success
                            // callback echoes it.
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/user/transferLog");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<List<Object>> bean) {
                                removeDisposable(true, this);
                                // Four independent checks follow: IDeviceSettingsF, IDeviceBatch,
                                // ICloudView, IDeviceDetail. A view implementing several of these
                                // is called once per contract.
                                if (mView instanceof IDeviceSettingsF.View) {
                                    ((IDeviceSettingsF.View) mView).apiGoodsRebootDevice(parameterMap, bean);
                                }

                                if (mView instanceof IDeviceBatch.View) {
                                    ((IDeviceBatch.View) mView).apiGoodsRebootDevice(parameterMap, bean);
                                }

                                if (mView instanceof ICloudView.View) {
                                    ((ICloudView.View) mView).apiGoodsRebootDevice(parameterMap, bean);
                                }

                                if (mView instanceof IDeviceDetail.View) {
                                    ((IDeviceDetail.View) mView).apiGoodsRebootDevice(parameterMap, bean);
                                }
                            }

                        })
        );
    }


    //重置设备
    public void apiGoodsResetDevice(final HashMap<String, Object> parameterMap) {

        // Same four-way dispatch and order as apiGoodsRebootDevice, but the request takes a map
        // and the envelope is typed Object.
        addSubscribe(
                mDataManager
                        .apiGoodsResetDevice(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/user/transferLog");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IDeviceSettingsF.View) {
                                    ((IDeviceSettingsF.View) mView).apiGoodsResetDevice(parameterMap, bean);
                                }
                                if (mView instanceof IDeviceBatch.View) {
                                    ((IDeviceBatch.View) mView).apiGoodsResetDevice(parameterMap, bean);
                                }
                                if (mView instanceof ICloudView.View) {
                                    ((ICloudView.View) mView).apiGoodsResetDevice(parameterMap, bean);
                                }
                                if (mView instanceof IDeviceDetail.View) {
                                    ((IDeviceDetail.View) mView).apiGoodsResetDevice(parameterMap, bean);
                                }
                            }

                        })
        );
    }


    //一键新机

    public void apiGoodsOneChange(final HashMap<String, Object> parameterMap) {

        // Same shape: map in, envelope out. Only IDeviceSettingsF.View and IDeviceDetail.View are
        // offered the result, in that order, and a view implementing both gets both calls.
        addSubscribe(
                mDataManager
                        .apiGoodsOneChange(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/user/transferLog");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IDeviceSettingsF.View) {
                                    ((IDeviceSettingsF.View) mView).apiGoodsOneChange(parameterMap, bean);
                                }
                                if (mView instanceof IDeviceDetail.View) {
                                    ((IDeviceDetail.View) mView).apiGoodsOneChange(parameterMap, bean);
                                }
                            }

                        })
        );
    }


    //设置多开---------------IDeviceDetail
    public void apiGoodsMultiHome(final List<Long> parameterMap) {

        // Takes a List<Long> named parameterMap, forwarded and echoed as is. A List keeps order
        // and duplicates, unlike the Set used by apiGoodsDeviceAuth.
        addSubscribe(
                mDataManager
                        .apiGoodsMultiHome(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/goods/multiHome");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IDeviceDetail.View) {
                                    ((IDeviceDetail.View) mView).apiGoodsMultiHome(parameterMap, bean);
                                }
                            }

                        })
        );
    }


    //清理缓存
    public void apiGoodsMultiClear(final List<Long> parameterMap) {

        // Same List<Long> input as apiGoodsMultiHome. Results go to IDeviceDetail.View first and
        // then ICloudView.View.
        addSubscribe(
                mDataManager
                        .apiGoodsMultiClear(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/goods/multiClear");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IDeviceDetail.View) {
                                    ((IDeviceDetail.View) mView).apiGoodsMultiClear(parameterMap, bean);
                                }

                                if (mView instanceof ICloudView.View) {
                                    ((ICloudView.View) mView).apiGoodsMultiClear(parameterMap, bean);
                                }
                            }

                        })
        );
    }


    //批量启动应用
    public void apiCloudPhoneAppStart(final List<String> podIds, final String appPackages) {
        // Sends a list of podIds with a single appPackages string. Both are echoed with the
        // envelope to IBatchManage.View.
        addSubscribe(
                mDataManager
                        .apiCloudPhoneAppStart(podIds, appPackages)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            // On failure podIds and appPackages are not echoed; the view gets only
                            // the error code and message.
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/CloudPhoneApp/start");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IBatchManage.View) {
                                    ((IBatchManage.View) mView).apiCloudPhoneAppStart(podIds, appPackages, bean);
                                }
                            }

                        })
        );
    }

    //上传文件列表---向设备投放文件
    public void apiUploadApkList() {

        // Uploaded file list, requested without arguments, for ICloudDrive.View.
        addSubscribe(
                mDataManager
                        .apiUploadApkList()
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<List<ApiUploadApkListBean>>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<List<ApiUploadApkListBean>>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/user/transferLog");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<List<ApiUploadApkListBean>> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof ICloudDrive.View) {
                                    ((ICloudDrive.View) mView).apiUploadApkList(bean.getData());
                                }
                            }

                        })
        );
    }


    //上传文件删除---向设备投放文件
    public void apiUploadApkDel(final HashMap<String, Object> parameterMap) {
        // Deletes an uploaded file identified by the map. ICloudDrive.View gets the map and the
        // envelope.
        addSubscribe(
                mDataManager
                        .apiUploadApkDel(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/user/transferLog");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof ICloudDrive.View) {
                                    ((ICloudDrive.View) mView).apiUploadApkDel(parameterMap, bean);
                                }
                            }

                        })
        );
    }

    //上传文件---投放文件
    public void apiUploadApk(final File parameterMap) {
        // Uploads a File held in a parameter named parameterMap. The same File reference is handed
        // back to ICloudDrive.View with the response.
        addSubscribe(
                mDataManager
                        .apiUploadApk(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/user/transferLog");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof ICloudDrive.View) {
                                    ((ICloudDrive.View) mView).apiUploadApk(parameterMap, bean);
                                }
                            }

                        })
        );
    }

    //上传文件安装---向设备投放文件
    public void apiUploadInstallApk(final Set<Long> deviceIds, final String apkId) {

        // deviceIds and apkId are not echoed. IDeviceBatch.View receives only the response.
        addSubscribe(
                mDataManager
                        .apiUploadInstallApk(deviceIds, apkId)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            // Every error, connection errors included, is shown through
                            // onShowError here. Only the five requests that call
                            // isNetworkConnectionError filter those out.
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/user/transferLog");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                // Only IDeviceBatch.View is notified. Unlike apiGoodsRebootDevice,
                                // no other device contract receives install results.
                                if (mView instanceof IDeviceBatch.View) {
                                    ((IDeviceBatch.View) mView).apiUploadInstallApk(bean);
                                }
                            }

                        })
        );
    }


    //我的订单----卡密订单列表
    public void apiUserCardOrderList(final HashMap<String, Object> parameterMap) {
        // Card order list for the map, with the map echoed to IActivateCode2F.View.
        addSubscribe(
                mDataManager
                        .apiUserCardOrderList(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<ApiUserCardOrderListBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<ApiUserCardOrderListBean>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/user/transferLog");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<ApiUserCardOrderListBean> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof IActivateCode2F.View) {
                                    ((IActivateCode2F.View) mView).apiUserCardOrderList(parameterMap, bean.getData());
                                }
                            }

                        })
        );
    }


    //更新窗口类型--IContract.ICloudView.View
    public void apiGoodsUpdateLayout(final HashMap<String, Object> parameterMap) {
        // Updates the layout setting from the map. Only ICloudView.View receives the map and the
        // envelope.
        addSubscribe(
                mDataManager
                        .apiGoodsUpdateLayout(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/user/transferLog");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof ICloudView.View) {
                                    ((ICloudView.View) mView).apiGoodsUpdateLayout(parameterMap, bean);
                                }
                            }

                        })
        );
    }


    //切换Root--IContract.ICloudView.View
    public void apiGoodsChangeRoot(final HashMap<String, Object> parameterMap) {
        // Same single-contract shape as apiGoodsUpdateLayout, through
        // mDataManager.apiGoodsChangeRoot.
        addSubscribe(
                mDataManager
                        .apiGoodsChangeRoot(parameterMap)
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<Object>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<Object>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/user/transferLog");
                                if (mView != null) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<Object> bean) {
                                removeDisposable(true, this);
                                if (mView instanceof ICloudView.View) {
                                    ((ICloudView.View) mView).apiGoodsChangeRoot(parameterMap, bean);
                                }
                            }

                        })
        );
    }


    /**
     * 最新APP
     */
    public void apiIndexApk() {
        // Latest app info, requested without arguments. Connection errors are filtered on failure,
        // and on success a null data bean is dropped rather than delivered.
        addSubscribe(
                mDataManager
                        .apiIndexApk()
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<IndexApkBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<IndexApkBean>>(mView) {
                            // With connection errors suppressed, an offline attempt ends with
                            // neither an update callback nor a visible error.
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/index/apk");
                                if (mView != null && !isNetworkConnectionError(errCode)) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<IndexApkBean> objectCommonResponse) {
                                removeDisposable(true, this);
                                // The data is read only after the IMain.View check, so for any
                                // other view getData() is never called.
                                if (mView instanceof IMain.View) {
                                    IndexApkBean indexApkBean = objectCommonResponse.getData();
                                    // A null bean leads to no callback at all, and not to
                                    // onShowError either.
                                    if (indexApkBean != null) {
                                        ((IMain.View) mView).apiIndexApk(indexApkBean);
                                    }
                                }
                            }

                        })
        );
    }

    /**
     * Loads the notice list without arguments. Unlike apiIndexApk and apiIndexAd, a null list is
     * not filtered out; it is passed to every matching contract.
     */
    public void apiIndexNotice() {
        addSubscribe(
                mDataManager
                        .apiIndexNotice()
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<List<IndexNoticeBean>>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<List<IndexNoticeBean>>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/index/notice");
                                if (mView != null && !isNetworkConnectionError(errCode)) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<List<IndexNoticeBean>> objectCommonResponse) {
                                removeDisposable(true, this);
                                // Read before any instanceof check, so the debug log below runs
                                // for every successful response, whichever view is attached.
                                List<IndexNoticeBean> indexNoticeListBean = objectCommonResponse.getData();
                                // Logs the item count followed by 条, for example 3条 for a
                                // three-element list, or the word null when getData() returned
                                // null. The ternary keeps size() from being called on null.
                                Logger.t("Http_Log").d("通知接口返回 - 数据: " + (indexNoticeListBean != null ? indexNoticeListBean.size() + "条" : "null"));
                                // IMain, INoticeList and IMainMineF can each receive the same list
                                // reference, possibly null, in that order.
                                if (mView instanceof IMain.View) {
                                    ((IMain.View) mView).apiIndexNotice(indexNoticeListBean);
                                }
                                if (mView instanceof INoticeList.View) {
                                    ((INoticeList.View) mView).apiIndexNotice(indexNoticeListBean);
                                }
                                if (mView instanceof IMainMineF.View) {
                                    ((IMainMineF.View) mView).apiIndexNotice(indexNoticeListBean);
                                }
                            }

                        })
        );
    }

    /**
     * Ad data, requested without arguments and consumed only by IMain.View. Connection errors are
     * filtered on failure.
     */
    public void apiIndexAd() {
        addSubscribe(
                mDataManager
                        .apiIndexAd()
                        .compose(RxUtil.rxSchedulerFlowableHelper())
                        .compose(RxUtil.<CommonResponse<IndexAdBean>>handleCommonFlowableObjectResult())
                        .subscribeWith(new CommonSubscriber<CommonResponse<IndexAdBean>>(mView) {
                            @Override
                            public void onFailure(int errCode, String msg) {
                                removeDisposable(true, this);
                                Logger.t("Http_Log").e("异常接口地址----api/index/ad");
                                // Connection errors are not shown, as in the other index requests
                                // that use this filter.
                                if (mView != null && !isNetworkConnectionError(errCode)) {
                                    mView.onShowError(errCode, msg);
                                }
                            }

                            @Override
                            public void onNext(CommonResponse<IndexAdBean> objectCommonResponse) {
                                removeDisposable(true, this);
                                // Extracted before the IMain.View check, unlike in apiIndexApk,
                                // but used only inside that check.
                                IndexAdBean indexAdBean = objectCommonResponse.getData();
                                if (mView instanceof IMain.View) {
                                    // Null data is dropped silently; neither the view callback nor
                                    // onShowError fires.
                                    if (indexAdBean != null) {
                                        ((IMain.View) mView).apiIndexAd(indexAdBean);
                                    }
                                }
                            }

                        })
        );
    }

    /**
     * 判断是否为网络连接错误
     * 网络连接错误时不显示错误提示
     *
     * @param errCode 错误码
     * @return true-网络连接错误，false-其他错误
     */
    private boolean isNetworkConnectionError(int errCode) {
        // Compares against exactly two codes, ResultConstants.NETWORK_ERROR and NETWORK_TIMEOUT;
        // any other value, including codes carried by server responses, returns false. It is
        // private, so subclasses cannot reuse it. It is consulted only by the five failure
        // handlers that suppress onShowError.
        return errCode == ResultConstants.NETWORK_ERROR || errCode == ResultConstants.NETWORK_TIMEOUT;
    }

}
