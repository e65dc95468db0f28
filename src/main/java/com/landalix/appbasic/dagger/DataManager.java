/*
 * Gives callers one object for both network calls and key-value preferences by implementing
 * HttpHelper and PreferencesHelper and forwarding every method to one of two helpers passed to the
 * constructor. Each network method passes its arguments to mHttpHelper unchanged and returns the
 * Flowable it gets back. The five preference methods at the end forward to mPreferencesHelper in
 * the same way. No state is kept besides the two helper references, and no call has to come before
 * another, except that the constructor must be given working helpers.
 */
package com.landalix.appbasic.dagger;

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
import com.landalix.appbasic.dagger.http.HttpHelper;
import com.landalix.appbasic.dagger.prefs.PreferencesHelper;
import com.landalix.appbasic.http.response.CommonResponse;
import com.zallazo.webrtc.log.LogUtils;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The class is concrete, so any abstract method added to HttpHelper or PreferencesHelper must get
 * a forwarding method here or the class stops compiling. Each override adds no retry, caching,
 * threading or error mapping, so behaviour seen by callers comes entirely from the helper
 * implementations.
 */
public class DataManager implements HttpHelper, PreferencesHelper {

    private static final String TAG = "DataManager";
    /**
     * Every network method below reads this field at call time. It is package-private and not
     * final, so code in the same package can swap it after construction. If it is null, the first
     * forwarding call throws NullPointerException, not the constructor.
     */
    HttpHelper mHttpHelper;
    /**
     * Target of save, get, contain, remove and clear. Like mHttpHelper it is not final and is
     * never null-checked, so a null value fails only when one of those five methods is first
     * called.
     */
    PreferencesHelper mPreferencesHelper;

    /**
     * Stores both helpers as given, with no validation. Any combination of implementations can be
     * injected, for example test doubles, since only the interfaces are used.
     */
    public DataManager(HttpHelper httpHelper, PreferencesHelper preferencesHelper) {
        mHttpHelper = httpHelper;
        mPreferencesHelper = preferencesHelper;
        // Logs once per instance created, so several such lines in a log mean several DataManager
        // objects were built.
        LogUtils.d("DataManager——构造——");
    }

    @Override
    public Flowable<CommonResponse<ApiLoginAccountBean>> apiLoginAccount(HashMap<String, Object> map) {
        // The map reference is handed over as is; DataManager neither copies nor reads it. A
        // caller that changes the map after this call changes what the helper sees if the helper
        // reads the map later.
        return mHttpHelper.apiLoginAccount(map);
    }

    @Override
    public Flowable<CommonResponse<ApiLoginAccountBean>> apiOneKeyLogin(HashMap<String, Object> map) {
        // Returns the same ApiLoginAccountBean type as apiLoginAccount, so one result handler can
        // serve both login paths.
        return mHttpHelper.apiOneKeyLogin(map);
    }

    @Override
    public Flowable<CommonResponse<ApiIndexPolicyBean>> apiIndexPolicy(HashMap<String, Object> map) {
        return mHttpHelper.apiIndexPolicy(map);
    }

    @Override
    public Flowable<CommonResponse<ApiLoginGraphicsCodeBean>> apiLoginGraphicsCode(HashMap<String, Object> map) {
        return mHttpHelper.apiLoginGraphicsCode(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiSmsSendCode(HashMap<String, Object> map) {
        // The CommonResponse<Object> result carries no typed payload. Callers that need fields
        // from it must cast or inspect the Object themselves.
        return mHttpHelper.apiSmsSendCode(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiUserResetPassword(HashMap<String, Object> map) {
        return mHttpHelper.apiUserResetPassword(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiLoginRegister(HashMap<String, Object> map) {
        return mHttpHelper.apiLoginRegister(map);
    }

    @Override
    public Flowable<CommonResponse<ApiUserCenterBean>> apiUserCenter() {
        // Takes no arguments, so nothing identifying the user is supplied at this layer. Whatever
        // the request needs besides the endpoint must come from inside the HttpHelper
        // implementation.
        return mHttpHelper.apiUserCenter();
    }

    @Override
    public Flowable<CommonResponse<List<ApiIndexDeviceListBean>>> apiIndexDeviceList(HashMap<String, Object> map) {
        return mHttpHelper.apiIndexDeviceList(map);
    }

    @Override
    public Flowable<CommonResponse<List<ApiGroupListsBean>>> apiGroupLists() {
        return mHttpHelper.apiGroupLists();
    }

    @Override
    public Flowable<CommonResponse<HashMap<String, Integer>>> apiGroupCounts() {
        // The result is a raw HashMap<String, Integer> rather than a bean. Missing keys come back
        // as null from HashMap.get, so unboxing such a value straight into an int throws
        // NullPointerException.
        return mHttpHelper.apiGroupCounts();
    }

    @Override
    public Flowable<CommonResponse<HashMap<String, Object>>> apiGetCurrentGroup() {
        // Payload values are typed Object, so each value read from the map needs a cast by the
        // caller.
        return mHttpHelper.apiGetCurrentGroup();
    }

    @Override
    public Flowable<CommonResponse<Object>> apiRecordGroupClick(HashMap<String, Object> map) {
        return mHttpHelper.apiRecordGroupClick(map);
    }

    @Override
    public Flowable<CommonResponse<ApiGoodsGetDeviceSdkBean>> apiGoodsGetDeviceSdk(HashMap<String, Object> map) {
        return mHttpHelper.apiGoodsGetDeviceSdk(map);
    }

    @Override
    public Flowable<CommonResponse<ApiUserOrderLogBean>> apiUserOrderLog(HashMap<String, Object> map) {
        return mHttpHelper.apiUserOrderLog(map);
    }

    @Override
    public Flowable<CommonResponse<ApiInviteInfoBean>> apiInviteInfo() {
        return mHttpHelper.apiInviteInfo();
    }

    @Override
    public Flowable<CommonResponse<ApiInviteLinkBean>> apiInviteLink() {
        return mHttpHelper.apiInviteLink();
    }

    @Override
    public Flowable<CommonResponse<List<ApiInviteListBean.ListsBean>>> apiInviteList(HashMap<String, Object> map) {
        // Unlike most methods here, the payload is a list of the nested
        // ApiInviteListBean.ListsBean type, not the outer ApiInviteListBean.
        return mHttpHelper.apiInviteList(map);
    }

    @Override
    public Flowable<CommonResponse<ApiMyCardsBean>> apiMyCards() {
        return mHttpHelper.apiMyCards();
    }

    @Override
    public Flowable<CommonResponse<ApiExtractCardBean>> apiExtractCard(HashMap<String, Object> map) {
        return mHttpHelper.apiExtractCard(map);
    }

    @Override
    public Flowable<CommonResponse<ApiExtractRecordBean>> apiExtractRecords() {
        return mHttpHelper.apiExtractRecords();
    }

    @Override
    public Flowable<CommonResponse<ApiExtractRecordDetailBean>> apiExtractRecordDetail(int id) {
        // The id is a primitive int, so null cannot be passed; any int, including zero or a
        // negative value, is forwarded without a range check.
        return mHttpHelper.apiExtractRecordDetail(id);
    }

    @Override
    public Flowable<CommonResponse<ApiQueryCardBean>> apiQueryCards(HashMap<String, Object> map) {
        return mHttpHelper.apiQueryCards(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGroupDelete(HashMap<String, Object> map) {
        return mHttpHelper.apiGroupDelete(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGroupEdit(HashMap<String, Object> map) {
        return mHttpHelper.apiGroupEdit(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGroupAdd(HashMap<String, Object> map) {
        return mHttpHelper.apiGroupAdd(map);
    }
    @Override
    public Flowable<CommonResponse<ApiUploadImageBean>> apiUploadImage(File f) {
            // The File is forwarded without checking that it exists or can be read. Any such
            // failure surfaces from the helper or its Flowable.
            return mHttpHelper.apiUploadImage(f);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiUserSetInfo(HashMap<String, Object> map) {
        return mHttpHelper.apiUserSetInfo(map);
    }

    @Override
    public Flowable<CommonResponse<ApiUserInfoBean>> apiUserInfo() {
        return mHttpHelper.apiUserInfo();
    }

    @Override
    public Flowable<CommonResponse<Object>> apiUserBindMobile(HashMap<String, Object> map) {
        return mHttpHelper.apiUserBindMobile(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiUserChangePassword(HashMap<String, Object> map) {
        return mHttpHelper.apiUserChangePassword(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiUserBindRealName(HashMap<String, Object> map) {
        return mHttpHelper.apiUserBindRealName(map);
    }

    @Override
    public Flowable<CommonResponse<HashMap<String, Object>>> apiUserGetRealName() {
        return mHttpHelper.apiUserGetRealName();
    }

    @Override
    public Flowable<CommonResponse<List<ApiGoodsIndexBean>>> apiGoodsIndex() {
        return mHttpHelper.apiGoodsIndex();
    }

    @Override
    public Flowable<CommonResponse<ApiGoodsCreateOrderBean>> apiGoodsCreateOrder(HashMap<String, Object> map) {
        return mHttpHelper.apiGoodsCreateOrder(map);
    }

    @Override
    public Flowable<CommonResponse<ApiPayPayWayBean>> apiPayPayWay(HashMap<String, Object> map) {
        return mHttpHelper.apiPayPayWay(map);
    }

    @Override
    public Flowable<CommonResponse<HashMap<String, Object>>> apiPayPrepay(HashMap<String, Object> map) {
        // The payload comes back as a generic map rather than a bean, so the caller reads its
        // entries by key and casts each value.
        return mHttpHelper.apiPayPrepay(map);
    }

    @Override
    public Flowable<CommonResponse<ApiGoodsIsActiveCardBean>> apiGoodsIsActiveCard(HashMap<String, Object> map) {
        return mHttpHelper.apiGoodsIsActiveCard(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsExchange(HashMap<String, Object> map) {
        return mHttpHelper.apiGoodsExchange(map);
    }

    @Override
    public Flowable<CommonResponse<List<ApiIndexOwnerDeviceListBean>>> apiIndexOwnerDeviceList() {
        return mHttpHelper.apiIndexOwnerDeviceList();
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsDeviceAuth(Set<Long> deviceIds, String mobile, String day, String safeCode) {
        // Mobile, day and safeCode are all Strings in a fixed order, so swapping two of them still
        // compiles and sends the wrong values. The deviceIds Set is passed by reference, not
        // copied.
        return mHttpHelper.apiGoodsDeviceAuth(deviceIds, mobile, day, safeCode);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiUserResetSafeCode(HashMap<String, Object> map) {
        return mHttpHelper.apiUserResetSafeCode(map);
    }

    @Override
    public Flowable<CommonResponse<ApiRechargeConfigBean>> apiRechargeConfig() {
        return mHttpHelper.apiRechargeConfig();
    }

    @Override
    public Flowable<CommonResponse<ApiAccountLogListsBean>> apiAccountLogLists(HashMap<String, Object> map) {
        return mHttpHelper.apiAccountLogLists(map);
    }

    @Override
    public Flowable<CommonResponse<ApiRechargeRechargeBean>> apiRechargeRecharge(HashMap<String, Object> map) {
        return mHttpHelper.apiRechargeRecharge(map);
    }

    @Override
    public Flowable<CommonResponse<ApiUserAuthLogBean>> apiUserAuthLog(HashMap<String, Object> map) {
        return mHttpHelper.apiUserAuthLog(map);
    }

    @Override
    public Flowable<CommonResponse<ApiAuthDeviceManageBean>> apiGetAuthDeviceList(HashMap<String, Object> map) {
        return mHttpHelper.apiGetAuthDeviceList(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiCancelAuth(HashMap<String, Object> map) {
        return mHttpHelper.apiCancelAuth(map);
    }

    /**
     * Same shape as apiGoodsDeviceAuth, with the safe code in place of the day, plus an int flag.
     * The ids are de-duplicated by the Set.
     */
    @Override
    public Flowable<CommonResponse<Object>> apiGoodsDeviceTransfer(Set<Long> deviceIds, String mobile, String safeCode, int isReset) {
        // The isReset int is forwarded with no range check, so any value, not just 0 or 1, reaches
        // the helper.
        return mHttpHelper.apiGoodsDeviceTransfer(deviceIds, mobile, safeCode, isReset);
    }

    @Override
    public Flowable<CommonResponse<ApiUserTransferLogBean>> apiUserTransferLog(HashMap<String, Object> map) {
        return mHttpHelper.apiUserTransferLog(map);
    }

    @Override
    public Flowable<CommonResponse<ApiIndexConfigBean>> apiIndexConfig() {
        return mHttpHelper.apiIndexConfig();
    }

    @Override
    public Flowable<CommonResponse<Object>> apiIndexEditDeviceName(HashMap<String, Object> map) {
        return mHttpHelper.apiIndexEditDeviceName(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsEditGroup(HashMap<String, Object> map) {
        return mHttpHelper.apiGoodsEditGroup(map);
    }

    @Override
    public Flowable<CommonResponse<List<Object>>> apiGoodsRebootDevice(String device_ids) {
        // Unlike the multi-device methods that take a List<Long>, this one takes the device ids as
        // one String. Any joining or formatting of several ids must be done by the caller before
        // this call.
        return mHttpHelper.apiGoodsRebootDevice(device_ids);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsResetDevice(HashMap<String, Object> map) {
        return mHttpHelper.apiGoodsResetDevice(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsOneChange(HashMap<String, Object> map) {
        return mHttpHelper.apiGoodsOneChange(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsMultiOneChange(List<Long> multiple_device_ids) {
        // A List, unlike the Set taken by apiGoodsDeviceTransfer, keeps duplicates and order. For
        // example, ids [5, 5, 7] reach the helper as three entries.
        return mHttpHelper.apiGoodsMultiOneChange(multiple_device_ids);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsMultiHome(List<Long> multiple_device_ids) {
        // Same shape as apiGoodsMultiOneChange: the List is forwarded as given, duplicates
        // included. An empty list is not rejected here.
        return mHttpHelper.apiGoodsMultiHome(multiple_device_ids);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsMultiClear(List<Long> multiple_device_ids) {
        return mHttpHelper.apiGoodsMultiClear(multiple_device_ids);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiCloudPhoneAppStart(List<String> podIds, String appPackages) {
        // The pods are a List<String>, while the apps are a single String. No splitting or joining
        // happens here, so the caller supplies appPackages in the form the helper expects.
        return mHttpHelper.apiCloudPhoneAppStart(podIds, appPackages);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiCloudPhoneAppStop(List<String> podIds, String appPackages) {
        return mHttpHelper.apiCloudPhoneAppStop(podIds, appPackages);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiCloudPhoneAppUninstall(List<String> podIds, String appPackage) {
        // Takes one appPackage String against a list of podIds, so the same package is targeted on
        // every pod in the list.
        return mHttpHelper.apiCloudPhoneAppUninstall(podIds, appPackage);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiCloudPhoneChangeModel(HashMap<String, Object> map) {
        // The change-model, set-proxy and clear-proxy calls all take a loose map. Key names and
        // value types are not checked at this layer, so a misspelt key only shows up in the server
        // response.
        return mHttpHelper.apiCloudPhoneChangeModel(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiCloudPhoneSetHttpProxy(HashMap<String, Object> map) {
        return mHttpHelper.apiCloudPhoneSetHttpProxy(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiCloudPhoneClearHttpProxy(HashMap<String, Object> map) {
        return mHttpHelper.apiCloudPhoneClearHttpProxy(map);
    }

    @Override
    public Flowable<CommonResponse<List<ApiUploadApkListBean>>> apiUploadApkList() {
        // Returns the list from which callers can pick an id for apiUploadApkDel or
        // apiUploadInstallApk. This class does not link those calls; the caller carries the id
        // between them.
        return mHttpHelper.apiUploadApkList();
    }

    @Override
    public Flowable<CommonResponse<Object>> apiUploadApkDel(HashMap<String, Object> map) {
        return mHttpHelper.apiUploadApkDel(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiUploadApk(File f) {
        // Takes the File itself, like apiUploadImage, and forwards it unchecked.
        return mHttpHelper.apiUploadApk(f);
    }

    /**
     * Install targets are a Set<Long>, so a device listed twice gets one entry. The apk id
     * is a String, not the File given to apiUploadApk.
     */
    @Override
    public Flowable<CommonResponse<Object>> apiUploadInstallApk(Set<Long> deviceIds, String apkId) {
        return mHttpHelper.apiUploadInstallApk(deviceIds, apkId);
    }

    @Override
    public Flowable<CommonResponse<ApiUserCardOrderListBean>> apiUserCardOrderList(HashMap<String, Object> map) {
        return mHttpHelper.apiUserCardOrderList(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsUpdateLayout(HashMap<String, Object> map) {
        return mHttpHelper.apiGoodsUpdateLayout(map);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsChangeRoot(HashMap<String, Object> map) {
        return mHttpHelper.apiGoodsChangeRoot(map);
    }

    @Override
    public Flowable<CommonResponse<IndexApkBean>> apiIndexApk() {
        return mHttpHelper.apiIndexApk();
    }

    @Override
    public Flowable<CommonResponse<List<IndexNoticeBean>>> apiIndexNotice() {
        return mHttpHelper.apiIndexNotice();
    }

    @Override
    public Flowable<CommonResponse<IndexAdBean>> apiIndexAd() {
        return mHttpHelper.apiIndexAd();
    }


    /********* 下面是PreferencesHelper中的方法 ***********/
    @Override
    public void save(String key, Object value) {
        // Value is typed Object, so which value types can be stored is decided entirely by the
        // PreferencesHelper implementation; this method does not filter them.
        mPreferencesHelper.save(key, value);
    }

    @Override
    public Object get(String key, Object defaultValue) {
        // Returns Object, so callers cast the result. If the stored value is of a different type
        // than the cast, the caller gets a ClassCastException, not this method. Passing a
        // defaultValue of the expected type keeps that cast valid when the key is absent, provided
        // the helper returns it in that case.
        return mPreferencesHelper.get(key, defaultValue);
    }

    @Override
    public boolean contain(String key) {
        // Forwards the key as given; whether a key holding a null value counts as present is
        // decided by the helper.
        return mPreferencesHelper.contain(key);
    }

    @Override
    public void remove(String key) {
        // Removes only the one key passed, by forwarding it.
        mPreferencesHelper.remove(key);
    }

    @Override
    public void clear() {
        // Forwards with no key filter, so every entry the helper manages is affected, not just
        // those written through this class.
        mPreferencesHelper.clear();
    }
}
