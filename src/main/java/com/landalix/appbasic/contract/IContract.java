/*
 * Groups the app's screen-level MVP contracts under one namespace. Each nested contract holds a
 * View interface built on IBaseView that receives the outcomes of backend calls, and a few also
 * hold a Presenter built on IPresenter whose methods start those calls. Data goes from a presenter
 * request to the matching View callback. That callback usually takes both the request parameter
 * map and the parsed bean, list or CommonResponse wrapper. Where both sides exist, the trigger and
 * its callback share the same api-prefixed name, so they can be paired by name, while call order
 * and state belong to the implementing classes.
 */
package com.landalix.appbasic.contract;

import com.landalix.appbasic.base.mvp.IBaseView;
import com.landalix.appbasic.base.mvp.IPresenter;
import com.landalix.appbasic.bean.ApiAccountLogListsBean;
import com.landalix.appbasic.bean.ApiAuthDeviceManageBean;
import com.landalix.appbasic.bean.ApiExtractCardBean;
import com.landalix.appbasic.bean.ApiExtractRecordBean;
import com.landalix.appbasic.bean.ApiExtractRecordDetailBean;
import com.landalix.appbasic.bean.ApiGoodsCreateOrderBean;
import com.landalix.appbasic.bean.ApiGoodsGetDeviceSdkBean;
import com.landalix.appbasic.bean.ApiGoodsIndexBean;
import com.landalix.appbasic.bean.ApiGoodsIsActiveCardBean;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.bean.ApiIndexConfigBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.bean.ApiIndexOwnerDeviceListBean;
import com.landalix.appbasic.bean.ApiIndexPolicyBean;
import com.landalix.appbasic.bean.ApiInviteInfoBean;
import com.landalix.appbasic.bean.ApiInviteLinkBean;
import com.landalix.appbasic.bean.ApiInviteListBean;
import com.landalix.appbasic.bean.ApiLoginAccountBean;
import com.landalix.appbasic.bean.ApiLoginGraphicsCodeBean;
import com.landalix.appbasic.bean.ApiMyCardsBean;
import com.landalix.appbasic.bean.ApiPayPayWayBean;
import com.landalix.appbasic.bean.ApiQueryCardBean;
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
import com.landalix.appbasic.http.response.CommonResponse;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Has no members of its own: screens refer to a contract as IContract.ILogin.View and so on, and
 * every nested interface is implicitly public and static because it is declared inside an
 * interface.
 */
public interface IContract {
    /**
     * This contract and the next one declare views with no callbacks, so an implementing screen
     * only has to satisfy IBaseView.
     */
    interface IAgentWebTest {

        interface View extends IBaseView {


        }
    }

    interface IAgentweb {

        interface View extends IBaseView {


        }
    }

    interface ILogin {

        interface View extends IBaseView {

            /**
             * Receives the submitted request map together with the account bean, so the
             * implementation can see what was sent alongside the result it produced.
             */
            void apiLoginAccount(HashMap<String, Object> params, ApiLoginAccountBean bean);

            void apiIndexPolicy(HashMap<String, Object> params, ApiIndexPolicyBean bean);

           /**
            * Delivers the same ApiLoginAccountBean type as the password login above, so both
            * sign-in paths can finish through one shared handling routine in the view.
            */
           void apiOneKeyLogin(HashMap<String, Object> params, ApiLoginAccountBean bean);

        }


    }

    interface IRegister {

        interface View extends IBaseView {

            /**
             * Gets only the request map and no response object, so the view learns that the call
             * completed but has no payload to read.
             */
            void apiSmsSendCode(HashMap<String, Object> params);

            /**
             * Pairs the graphics code bean with the map that requested it, which lets the view tie
             * a refreshed code to the request that produced it.
             */
            void apiLoginGraphicsCode(HashMap<String, Object> params, ApiLoginGraphicsCodeBean bean);

            /**
             * Like the SMS callback, carries only the submitted map.
             */
            void apiLoginRegister(HashMap<String, Object> params);

            /**
             * The policy callback has this exact signature in the login, register, splash, mine
             * and about contracts, so one class implementing several of these views satisfies all
             * of them with a single method.
             */
            void apiIndexPolicy(HashMap<String, Object> params, ApiIndexPolicyBean bean);


        }


    }

    interface IForgotPassword {

        interface View extends IBaseView {

            void apiSmsSendCode(HashMap<String, Object> params);

            void apiLoginGraphicsCode(HashMap<String, Object> params, ApiLoginGraphicsCodeBean bean);


            /**
             * Receives only the submitted map, with no response body passed through.
             */
            void apiUserResetPassword(HashMap<String, Object> params);


        }


    }

    interface IWeb {

        interface View extends IBaseView {


        }

        /**
         * Binds IPresenter to IWeb's own View, so a presenter built on this is typed to that view;
         * the empty body adds nothing beyond IPresenter.
         */
        interface Present extends IPresenter<IContract.IWeb.View> {

        }
    }


    interface ISplash {

        interface View extends IBaseView {

            /**
             * The splash view's only callback is the policy result, with the same signature as in
             * the login contract.
             */
            void apiIndexPolicy(HashMap<String, Object> params, ApiIndexPolicyBean bean);

        }


    }

    interface IMain {

        interface View extends IBaseView {

            /**
             * The IMain callbacks take results alone, with no request map, unlike most views in
             * this file.
             */
            void apiIndexAd(IndexAdBean bean);

            void apiIndexApk(IndexApkBean bean);

            /**
             * Notices arrive as a plain list of beans rather than a wrapper bean.
             */
            void apiIndexNotice(List<IndexNoticeBean> noticeBeans);
        }


    }

    interface INoticeList {

        interface View extends IBaseView {

            void apiIndexNotice(List<IndexNoticeBean> indexNoticeBeans);
        }

        /**
         * Unlike the raw IPresenter uses further down, this presenter is typed to the View
         * declared beside it.
         */
        interface Presenter extends IPresenter<View> {

            /**
             * Takes no argument; its result comes back through View.apiIndexNotice as a list, so
             * the trigger must run before that callback can fire.
             */
            void apiIndexNotice();
        }
    }

    interface IMainHomeF {

        interface View extends IBaseView {
            void apiGoodsGetDeviceSdk(HashMap<String, Object> params, ApiGoodsGetDeviceSdkBean bean);

            void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> beans);

            /**
             * The result is typed Object, so an implementation has to cast it or ignore it.
             */
            void apiRecordGroupClick(HashMap<String, Object> params, Object data);

            /**
             * Group counts arrive as a map from String keys to Integer values rather than as
             * beans; IGroup has the same signature.
             */
            void apiGroupCounts(HashMap<String, Integer> map);

            void apiGroupLists(List<ApiGroupListsBean> beans);

            /**
             * Carries only the request map, with no result object.
             */
            void apiGetCurrentGroup(HashMap<String, Object> params);

        }

    }

    interface IMainTab2 {

        interface View extends IBaseView {
            void apiPayPayWay(HashMap<String, Object> params, ApiPayPayWayBean payWayBean);

            void apiGoodsIndex(List<ApiGoodsIndexBean> beans);

            void apiGoodsCreateOrder(HashMap<String, Object> params, ApiGoodsCreateOrderBean goodsCreateOrderBean);

            /**
             * The prepay result is a raw HashMap instead of a bean, so the implementation reads
             * entries by key; IToRecharge declares the same signature.
             */
            void apiPayPrepay(HashMap<String, Object> params, HashMap<String, Object> result);
        }

    }

    interface IMainMineF {

        interface View extends IBaseView {
            /**
             * The personal centre view collects user centre, policy, notice and config results;
             * only the policy callback also gets a request map.
             */
            void apiUserCenter(ApiUserCenterBean bean);

            void apiIndexPolicy(HashMap<String, Object> params, ApiIndexPolicyBean bean);

            void apiIndexNotice(List<IndexNoticeBean> indexNoticeBeans);

            void apiIndexConfig(ApiIndexConfigBean bean);

        }


    }

    interface IAboutUs {

        interface View extends IBaseView {
            void apiIndexPolicy(HashMap<String, Object> params, ApiIndexPolicyBean bean);
        }


    }

    interface ISetting {

        interface View extends IBaseView {
            void apiUserInfo(ApiUserInfoBean bean);

            void apiUserSetInfo(HashMap<String, Object> params);

            /**
             * Receives the File that was uploaded together with the upload bean, so the view knows
             * which local file the result belongs to.
             */
            void apiUploadImage(File file, ApiUploadImageBean bean);

            /**
             * The same user centre callback appears in ISecurePassword and IChangePhone, which
             * lets those screens refresh account data after a change.
             */
            void apiUserCenter(ApiUserCenterBean bean);

        }


    }

    interface IChangePassword {

        interface View extends IBaseView {

            /**
             * Receives the whole CommonResponse wrapper rather than an unwrapped bean, so any
             * reading of its contents happens in the implementation.
             */
            void apiUserChangePassword(HashMap<String, Object> params, CommonResponse<Object> commonResponse);
        }


    }

    interface ISecurePassword {

        interface View extends IBaseView {

            void apiSmsSendCode(HashMap<String, Object> params);

            /**
             * The result is typed Object, so the view gets no typed payload here.
             */
            void apiUserResetSafeCode(HashMap<String, Object> params, Object data);

            void apiUserCenter(ApiUserCenterBean bean);
        }


    }

    interface IBuy {

        interface View extends IBaseView {
        }


    }

    interface IActivateCode {

        interface View extends IBaseView {
        }


    }

    interface IActivateCode1F {

        interface View extends IBaseView {
        }


    }

    interface IActivateCode2F {

        interface View extends IBaseView {
            /**
             * Pairs each order list bean with the map that requested it, which lets the view tell
             * which request a result answers.
             */
            void apiUserCardOrderList(HashMap<String, Object> params, ApiUserCardOrderListBean bean);
        }


    }

    interface IBatchExchange {

        interface View extends IBaseView {
            /**
             * IBatchExchange and IRenew declare this callback with identical signatures.
             */
            void apiGoodsExchange(HashMap<String, Object> params, CommonResponse<Object> commonResponse);
        }


    }

    interface IRenew {

        interface View extends IBaseView {
            void apiGoodsExchange(HashMap<String, Object> params, CommonResponse<Object> commonResponse);

            /**
             * Reports the active-card check as a single bean paired with its request map.
             */
            void apiGoodsIsActiveCard(HashMap<String, Object> params, ApiGoodsIsActiveCardBean beans);
        }


    }

    interface ICloudDrive {

        interface View extends IBaseView {

            /**
             * The drive view gets the list, the upload result for a given File, and the delete
             * result with its request map.
             */
            void apiUploadApkList(List<ApiUploadApkListBean> apkListBeans);

            void apiUploadApk(File file, CommonResponse<Object> response);

            void apiUploadApkDel(HashMap<String, Object> params, CommonResponse<Object> commonResponse);
        }

    }

    interface IAccreditManage {

        interface View extends IBaseView {
            /**
             * Gets only the response wrapper, so the caller has to keep its own record of which
             * request it answered.
             */
            void apiGoodsDeviceAuth(CommonResponse<Object> commonResponse);
        }

    }

    interface IAccreditRecord {

        interface View extends IBaseView {
        }

    }

    interface IAccreditRecord1F {

        interface View extends IBaseView {
            /**
             * This signature is repeated in IAuthRecord and IAuthReceivedRecord, so one
             * implementation can serve all three.
             */
            void apiUserAuthLog(HashMap<String, Object> params, ApiUserAuthLogBean bean);
        }

    }

    interface ICloudView {

        interface View extends IBaseView {

           /**
            * Reboot identifies the device by a single String id, and its response wrapper carries
            * a list. The multi-device callbacks below instead take lists of Long ids.
            */
           void apiGoodsRebootDevice(String deviceId, CommonResponse<List<Object>> listCommonResponse);

            void apiGroupLists(List<ApiGroupListsBean> beans);

           void apiGoodsGetDeviceSdk(HashMap<String, Object> params, ApiGoodsGetDeviceSdkBean bean);

            void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> beans);

            void apiGoodsResetDevice(HashMap<String, Object> params, CommonResponse<Object> commonResponse);

            /**
             * Device ids arrive as a List of Long values, together with the response for the whole
             * batch.
             */
            void apiGoodsMultiClear(List<Long> integerList, CommonResponse<Object> commonResponse);

            void apiGoodsUpdateLayout(HashMap<String, Object> params, CommonResponse<Object> commonResponse);

            void apiGoodsChangeRoot(HashMap<String, Object> params, CommonResponse<Object> commonResponse);
        }


    }

    interface IMyOrder {

        interface View extends IBaseView {
            /**
             * Gets only the order log bean, with no request map.
             */
            void apiUserOrderLog(ApiUserOrderLogBean bean);
        }


    }

     interface IInvite {

        /**
         * Extends IPresenter without a type argument, so the compiler does not tie it to the View
         * declared beside it; the same holds for the presenters of IAgentCenter, IExtractCard,
         * IExtractRecord and IQueryCard.
         */
        interface Presenter extends IPresenter {
            void apiInviteInfo();

            /**
             * The only trigger here that takes a parameter map; the other two take no arguments.
             */
            void apiInviteList(HashMap<String, Object> params);

            void apiInviteLink();
        }

        interface View extends IBaseView {

            void apiInviteInfo(ApiInviteInfoBean ad);

            /**
             * Receives the inner ListsBean entries rather than the whole ApiInviteListBean.
             */
            void apiInviteList(List<ApiInviteListBean.ListsBean> bean);

            void apiInviteLink(ApiInviteLinkBean bean);
        }
    }

    interface IAgentCenter {

        interface Presenter extends IPresenter {
            /**
             * A no-argument trigger whose result comes back through View.apiMyCards.
             */
            void apiMyCards();

        }

        interface View extends IBaseView {

            void apiMyCards(ApiMyCardsBean bannerBeans);


        }


    }

    interface IExtractCard {

        interface Presenter extends IPresenter {
            /**
             * The id and code are passed as plain arguments rather than through a parameter map.
             */
            void apiExtractCard(int id, String code);
        }

        interface View extends IBaseView {
            void apiExtractCard(ApiExtractCardBean ad);
        }
    }

    interface IExtractRecord {

        interface Presenter extends IPresenter {
            /**
             * Two triggers with two callbacks matched by name: the detail request takes an id,
             * while the record list takes nothing.
             */
            void apiExtractRecordDetail(int id);

            void apiExtractRecords();
        }

        interface View extends IBaseView {

            void apiExtractRecords(ApiExtractRecordBean recordBean);


            void apiExtractRecordDetail(ApiExtractRecordDetailBean bean);
        }
    }

    interface IQueryCard {

        interface Presenter extends IPresenter {
            /**
             * The code is passed as a plain String and comes back as an ApiQueryCardBean through
             * View.apiQueryCards.
             */
            void apiQueryCards(String code);
        }

        interface View extends IBaseView {

            void apiQueryCards(ApiQueryCardBean bean);
        }
    }

    interface IMyWallet {

        interface View extends IBaseView {


            /**
             * The wallet view receives only the recharge config, with no request map.
             */
            void apiRechargeConfig(ApiRechargeConfigBean bean);


        }

    }

    interface IMyWalletF {

        interface View extends IBaseView {

            /**
             * Pairs each account log bean with its request map, as the other list screens do.
             */
            void apiAccountLogLists(HashMap<String, Object> params, ApiAccountLogListsBean logListsBean);
        }

    }

     interface IGroup {

        interface View extends IBaseView {
            void apiGroupLists(List<ApiGroupListsBean> bean);

            void apiGroupCounts(HashMap<String, Integer> map);


            void apiGoodsEditGroup(HashMap<String, Object> params, CommonResponse<Object> commonResponse);

            /**
             * Edit and delete take the group id as a separate int argument beside the map, while
             * add takes no id.
             */
            void apiGroupEdit(int id, HashMap<String, Object> params, Object data);

            void apiGroupAdd(HashMap<String, Object> params, Object data);

            void apiGroupDelete(int id, HashMap<String, Object> params, Object data);

            /**
             * Device list results here have the same signature as in the home, cloud view and
             * device screens.
             */
            void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> beans);

        }


    }


     interface IChangePhone {

        interface View extends IBaseView {

            void apiSmsSendCode(HashMap<String, Object> params);

            /**
             * The result is typed Object, so the view gets no typed payload from a mobile rebind.
             */
            void apiUserBindMobile(HashMap<String, Object> params, Object data);

            void apiUserCenter(ApiUserCenterBean bean);

        }

    }

     interface IRealName {

        interface View extends IBaseView {

            /**
             * Receives only the request map, while binding a real name also returns the response
             * wrapper.
             */
            void apiUserGetRealName(HashMap<String, Object> params);

            void apiUserBindRealName(HashMap<String, Object> params, CommonResponse<Object> commonResponse);
        }

    }

     interface ISelectPhone {

        interface View extends IBaseView {

            /**
             * The device list callback takes its request map, while the owner device list arrives
             * without one.
             */
            void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> bean);

            void apiGroupLists(List<ApiGroupListsBean> bean);


            void apiIndexOwnerDeviceList(List<ApiIndexOwnerDeviceListBean> beans);

        }

    }

     interface IToRecharge {

        interface View extends IBaseView {

            void apiRechargeConfig(ApiRechargeConfigBean bean);

            void apiRechargeRecharge(HashMap<String, Object> params, ApiRechargeRechargeBean bean);


            /**
             * Pay way and prepay signatures match IMainTab2, so the same handling can serve both
             * screens.
             */
            void apiPayPayWay(HashMap<String, Object> params, ApiPayPayWayBean payWayBean);

            void apiPayPrepay(HashMap<String, Object> params, HashMap<String, Object> result);


        }

    }

     interface ITransferDevice {

        interface View extends IBaseView {
            /**
             * Gets only the response wrapper, with no request map or device id.
             */
            void apiGoodsDeviceTransfer(CommonResponse<Object> commonResponse);
        }
    }

      /**
       * Declares a view with no callbacks, so an implementing screen only has to satisfy
       * IBaseView.
       */
      interface ITransferDeviceRecord {

        interface View extends IBaseView {
        }

    }

     interface TransferDeviceRecordF {

        interface View extends IBaseView {
            /**
             * TransferDeviceRecordF, ITransferOutRecord and ITransferInRecord declare the same
             * callback, so one class can implement all three with one method.
             */
            void apiUserTransferLog(HashMap<String, Object> params, ApiUserTransferLogBean bean);
        }

    }

     interface ITransferOutRecord {

        interface View extends IBaseView {
            void apiUserTransferLog(HashMap<String, Object> params, ApiUserTransferLogBean bean);
        }

    }

     interface ITransferInRecord {

        interface View extends IBaseView {
            void apiUserTransferLog(HashMap<String, Object> params, ApiUserTransferLogBean bean);
        }

    }

     interface IAuthRecord {

        interface View extends IBaseView {
            void apiUserAuthLog(HashMap<String, Object> params, ApiUserAuthLogBean bean);
        }

    }

     interface IAuthDeviceManage {

        interface View extends IBaseView {

            /**
             * The device list arrives as one ApiAuthDeviceManageBean with its request map;
             * cancelling returns the raw wrapper.
             */
            void apiGetAuthDeviceList(HashMap<String, Object> params, ApiAuthDeviceManageBean bean);

            void apiCancelAuth(HashMap<String, Object> params, CommonResponse<Object> commonResponse);
        }

    }

     interface IAuthReceivedRecord {

        interface View extends IBaseView {

            void apiUserAuthLog(HashMap<String, Object> params, ApiUserAuthLogBean bean);
        }

    }

     interface IDeviceSettingsF {

        interface View extends IBaseView {

            /**
             * The device settings view combines rename, group edit, one-change, reset and reboot
             * callbacks, each with the result shape used elsewhere in this file.
             */
            void apiIndexEditDeviceName(HashMap<String, Object> params, CommonResponse<Object> commonResponse);

            void apiGoodsEditGroup(HashMap<String, Object> params, CommonResponse<Object> commonResponse);

            void apiGroupLists(List<ApiGroupListsBean> bean);

            void apiGoodsOneChange(HashMap<String, Object> params, CommonResponse<Object> commonResponse);

            void apiGoodsResetDevice(HashMap<String, Object> params, CommonResponse<Object> commonResponse);

            void  apiGoodsRebootDevice(String deviceId, CommonResponse<List<Object>> listCommonResponse);
        }

    }

     interface IDeviceDetail {

        interface View extends IBaseView {

            void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> bean);

            void apiGoodsGetDeviceSdk(HashMap<String, Object> params, ApiGoodsGetDeviceSdkBean bean);

            void apiIndexEditDeviceName(HashMap<String, Object> params, CommonResponse<Object> commonResponse);

            /**
             * Home and clear both take Long id lists with a single response for the whole batch.
             */
            void apiGoodsMultiHome(List<Long> integerList, CommonResponse<Object> commonResponse);

            void apiGoodsMultiClear(List<Long> integerList, CommonResponse<Object> commonResponse);

            void apiGoodsOneChange(HashMap<String, Object> params,CommonResponse<Object> commonResponse);;

            void apiGoodsResetDevice(HashMap<String, Object> params, CommonResponse<Object> commonResponse);

            void  apiGoodsRebootDevice(String deviceId, CommonResponse<List<Object>> listCommonResponse);
        }
    }

     interface IDeviceBatch {

        interface View extends IBaseView {

            /**
             * The install upload callback gets only the response wrapper.
             */
            void apiUploadInstallApk(CommonResponse<Object> commonResponse);


            void apiGroupLists(List<ApiGroupListsBean> bean);

            void apiIndexOwnerDeviceList(List<ApiIndexOwnerDeviceListBean> bean);

            void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> bean);

            void apiGoodsResetDevice(HashMap<String, Object> params, CommonResponse<Object> commonResponse);

            void apiGoodsRebootDevice(String deviceId, CommonResponse<List<Object>> listCommonResponse);
        }


    }

    interface IBatchManage {

        interface View extends IBaseView {

            void apiGroupLists(List<ApiGroupListsBean> bean);

            void apiUploadApkList(List<ApiUploadApkListBean> bean);

            /**
             * Receives the device beans that were renamed and the single name applied to all of
             * them.
             */
            void apiBatchEditDeviceNames(List<ApiIndexOwnerDeviceListBean> bean, String name, CommonResponse<Object> commonResponse);

            void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> bean);

            void apiIndexOwnerDeviceList(List<ApiIndexOwnerDeviceListBean> bean);

            void apiIndexEditDeviceName(HashMap<String, Object> params, CommonResponse<Object> commonResponse);

            void apiGoodsMultiHome(List<Long> integerList, CommonResponse<Object> commonResponse);

            void apiGoodsMultiClear(List<Long> integerList, CommonResponse<Object> commonResponse);

            /**
             * App start, stop and uninstall take String device ids plus one package name, unlike
             * the Long id lists used by the multi-device callbacks.
             */
            void apiCloudPhoneAppStart(List<String>  list, String packageName, CommonResponse<Object> commonResponse);

            void apiCloudPhoneAppStop(List<String>  list, String packageName, CommonResponse<Object> commonResponse);

            void apiCloudPhoneAppUninstall(List<String>  list, String packageName, CommonResponse<Object> commonResponse);

            void apiGoodsResetDevice(HashMap<String, Object> params, CommonResponse<Object> commonResponse);

            void  apiGoodsRebootDevice(String deviceId, CommonResponse<List<Object>> listCommonResponse);
        }

    }


    interface ISelectUploadApk {

        interface View extends IBaseView {


        }

    }



    interface IBatchChangeDevice {

        interface View extends IBaseView {

            void apiGroupLists(List<ApiGroupListsBean> bean);

            void apiIndexOwnerDeviceList(List<ApiIndexOwnerDeviceListBean> beans);

            void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> bean);

            void apiGoodsOneChange(HashMap<String, Object> params,CommonResponse<Object> commonResponse);

            /**
             * Unlike apiGoodsOneChange, which gets a parameter map, the batch variant gets a list
             * of Long ids.
             */
            void apiGoodsMultiOneChange(List<Long> integerList, CommonResponse<Object> commonResponse);


        }

    }

    interface IDeviceModelSettings {

        interface View extends IBaseView {

            void apiGroupLists(List<ApiGroupListsBean> getGroupListsBeans);

            void apiIndexOwnerDeviceList(List<ApiIndexOwnerDeviceListBean> beans);

            void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> beans);

            /**
             * The model change result comes as the raw wrapper paired with its request map.
             */
            void apiCloudPhoneChangeModel(HashMap<String, Object> params, CommonResponse<Object> commonResponse);

            void  apiGoodsRebootDevice(String deviceId, CommonResponse<List<Object>> listCommonResponse);
        }

    }

    interface ISk5Proxy {

        interface View extends IBaseView {

            void apiIndexOwnerDeviceList(List<ApiIndexOwnerDeviceListBean>  beans);

            void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> beans);

            void apiGroupLists(List<ApiGroupListsBean> beans);

            /**
             * Setting and clearing the proxy share one signature, request map plus raw wrapper, so
             * a view can tell the two outcomes apart only by which method is called.
             */
            void apiCloudPhoneSetHttpProxy(HashMap<String, Object> params, CommonResponse<Object> commonResponse);

            void apiCloudPhoneClearHttpProxy(HashMap<String, Object> params, CommonResponse<Object> commonResponse);


        }

    }

}
