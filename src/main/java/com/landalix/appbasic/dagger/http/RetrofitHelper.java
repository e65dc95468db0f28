/*
 * Adapts every HttpHelper call onto the CommonApi interface and hands back the Flowable of
 * CommonResponse that CommonApi returns, without subscribing to it. Most methods pass their
 * parameter map, id, set or list straight through. A few reshape input first. The two upload
 * methods wrap a File in a multipart part named file. apiGoodsCreateOrder splits a map that holds
 * a device id list into positional arguments. apiCancelAuth pulls its id list out of the map and
 * rejects an empty one. Apart from the injected interfaces no state is kept, so the methods can be
 * called in any order.
 */
package com.landalix.appbasic.dagger.http;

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
import com.landalix.appbasic.http.api.CommonApi;
import com.landalix.appbasic.http.api.OtherApi;
import com.landalix.appbasic.http.response.CommonResponse;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * No method here subscribes to the stream it returns, so no work starts inside this class;
 * threading, retries and error handling are left to whoever subscribes.
 */
public class RetrofitHelper implements HttpHelper {

    private String TAG = this.getClass().getSimpleName();
    /**
     * Every delegated call goes through this reference. The constructor sets it once and nothing
     * replaces it.
     */
    private CommonApi commonApi;
    private OtherApi otherApi;

    /**
     * Dagger calls this through RetrofitHelper_Factory. Neither argument is checked, so a null
     * commonApi would only show up as a NullPointerException at the first delegated call.
     */
    @Inject
    public RetrofitHelper(CommonApi commonApi, OtherApi otherApi) {
        this.commonApi = commonApi;
        this.otherApi = otherApi;
    }

    private RequestBody getBody(String s) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
    }

    @Override
    public Flowable<CommonResponse<ApiLoginAccountBean>> apiLoginAccount(HashMap<String, Object> params) {
        // The map goes through as is. Nothing here checks or renames its keys, so they must
        // already match what CommonApi expects; the same holds for every map-taking method below.
        return commonApi.apiLoginAccount(params);
    }

    @Override
    public Flowable<CommonResponse<ApiLoginAccountBean>> apiOneKeyLogin(HashMap<String, Object> params) {
        return commonApi.apiOneKeyLogin(params);
    }

    @Override
    public Flowable<CommonResponse<ApiIndexPolicyBean>> apiIndexPolicy(HashMap<String, Object> params) {
        return commonApi.apiIndexPolicy(params);
    }

    @Override
    public Flowable<CommonResponse<ApiLoginGraphicsCodeBean>> apiLoginGraphicsCode(HashMap<String, Object> params) {
        return commonApi.apiLoginGraphicsCode(params);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiSmsSendCode(HashMap<String, Object> params) {
        return commonApi.apiSmsSendCode(params);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiUserResetPassword(HashMap<String, Object> params) {
        return commonApi.apiUserResetPassword(params);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiLoginRegister(HashMap<String, Object> params) {
        return commonApi.apiLoginRegister(params);
    }

    @Override
    public Flowable<CommonResponse<ApiUserCenterBean>> apiUserCenter() {
        return commonApi.apiUserCenter();
    }

    @Override
    public Flowable<CommonResponse<List<ApiIndexDeviceListBean>>> apiIndexDeviceList(HashMap<String, Object> hashMap) {
        return commonApi.apiIndexDeviceList(hashMap);
    }

    @Override
    public Flowable<CommonResponse<List<ApiGroupListsBean>>> apiGroupLists() {
        return commonApi.apiGroupLists();
    }

    @Override
    public Flowable<CommonResponse<HashMap<String, Integer>>> apiGroupCounts() {
        // The counts arrive as a raw String-to-Integer map with no bean in between, so the keys
        // are whatever the response carries.
        return commonApi.apiGroupCounts();
    }

    @Override
    public Flowable<CommonResponse<HashMap<String, Object>>> apiGetCurrentGroup() {
        return commonApi.apiGetCurrentGroup();
    }

    @Override
    public Flowable<CommonResponse<Object>> apiRecordGroupClick(HashMap<String, Object> params) {
        return commonApi.apiRecordGroupClick(params);
    }

    @Override
    public Flowable<CommonResponse<ApiGoodsGetDeviceSdkBean>> apiGoodsGetDeviceSdk(HashMap<String, Object> params) {
        return commonApi.apiGoodsGetDeviceSdk(params);
    }

    @Override
    public Flowable<CommonResponse<ApiUserOrderLogBean>> apiUserOrderLog(HashMap<String, Object> params) {
        return commonApi.apiUserOrderLog(params);
    }

    @Override
    public Flowable<CommonResponse<ApiInviteInfoBean>> apiInviteInfo() {
        return commonApi.apiInviteInfo();
    }

    @Override
    public Flowable<CommonResponse<ApiInviteLinkBean>> apiInviteLink() {
        return commonApi.apiInviteLink();
    }

    /**
     * The list holds the nested ListsBean entries, not ApiInviteListBean objects themselves.
     */
    @Override
    public Flowable<CommonResponse<List<ApiInviteListBean.ListsBean>>> apiInviteList(HashMap<String, Object> params) {
        return commonApi.apiInviteList(params);
    }

    @Override
    public Flowable<CommonResponse<ApiMyCardsBean>> apiMyCards() {
        return commonApi.apiMyCards();
    }

    @Override
    public Flowable<CommonResponse<ApiExtractCardBean>> apiExtractCard(HashMap<String, Object> params) {
        return commonApi.apiExtractCard(params);
    }

    @Override
    public Flowable<CommonResponse<ApiExtractRecordBean>> apiExtractRecords() {
        return commonApi.apiExtractRecords();
    }

    @Override
    public Flowable<CommonResponse<ApiExtractRecordDetailBean>> apiExtractRecordDetail(int id) {
        // The id goes as a plain int rather than inside a map, so there is no key to spell. Zero
        // or a negative id is forwarded unchecked.
        return commonApi.apiExtractRecordDetail(id);
    }

    @Override
    public Flowable<CommonResponse<ApiQueryCardBean>> apiQueryCards(HashMap<String, Object> params) {
        return commonApi.apiQueryCards(params);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGroupDelete(HashMap<String, Object> hashMap) {
        return commonApi.apiGroupDelete(hashMap);
    }


    @Override
    public Flowable<CommonResponse<Object>> apiGroupEdit(HashMap<String, Object> hashMap) {
        return commonApi.apiGroupEdit(hashMap);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGroupAdd(HashMap<String, Object> hashMap) {
        return commonApi.apiGroupAdd(hashMap);
    }

    @Override
    public Flowable<CommonResponse<ApiUploadImageBean>> apiUploadImage(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The form field is always named file and the filename sent is file.getName(): for a file
        // at /sdcard/a/p.png the receiver sees p.png.
        MultipartBody.Part multiPart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        return commonApi.apiUploadImage(multiPart);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiUserSetInfo(HashMap<String, Object> hashMap) {
        return commonApi.apiUserSetInfo(hashMap);
    }

    @Override
    public Flowable<CommonResponse<ApiUserInfoBean>> apiUserInfo() {
        return commonApi.apiUserInfo();
    }

    @Override
    public Flowable<CommonResponse<Object>> apiUserBindMobile(HashMap<String, Object> hashMap) {
        return commonApi.apiUserBindMobile(hashMap);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiUserChangePassword(HashMap<String, Object> params) {
        return commonApi.apiUserChangePassword(params);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiUserBindRealName(HashMap<String, Object> hashMap) {
        return commonApi.apiUserBindRealName(hashMap);
    }

    @Override
    public Flowable<CommonResponse<HashMap<String, Object>>> apiUserGetRealName() {
        return commonApi.apiUserGetRealName();
    }

    @Override
    public Flowable<CommonResponse<List<ApiGoodsIndexBean>>> apiGoodsIndex() {
        return commonApi.apiGoodsIndex();
    }

    @Override
    public Flowable<CommonResponse<ApiGoodsCreateOrderBean>> apiGoodsCreateOrder(HashMap<String, Object> params) {
        // Only a map whose device_ids value is a java.util.List takes the positional endpoint. If
        // the key is absent or holds something else, such as a comma-joined String, the whole map
        // goes unchanged to apiGoodsCreateOrder at the end.
        if (params.containsKey("device_ids") && params.get("device_ids") instanceof java.util.List) {
            @SuppressWarnings("unchecked")
            List<Long> ids = (List<Long>) params.get("device_ids");
            // goods_id and num must be present and numeric. A missing key gives a
            // NullPointerException and a non-Number a ClassCastException, both thrown
            // synchronously before any Flowable is returned.
            int goodsId = ((Number) params.get("goods_id")).intValue();
            // Of the extracted values, only type has a default: 0 when the key is absent.
            int type = ((Number) params.getOrDefault("type", 0)).intValue();
            int num = ((Number) params.get("num")).intValue();
            // day and price become strings through String.valueOf, so 30 turns into 30 as text and
            // a missing key turns into the text null.
            String day = String.valueOf(params.get("day"));
            String price = String.valueOf(params.get("price"));
            // For {device_ids=[7, 9], goods_id=3, num=2, day=30, price=9.9} this calls
            // apiGoodsCreateOrderWithDeviceIds(3, [7, 9], 0, 2, "30", "9.9"). Any other keys in
            // the map are not sent on this path.
            return commonApi.apiGoodsCreateOrderWithDeviceIds(goodsId, ids, type, num, day, price);
        }
        return commonApi.apiGoodsCreateOrder(params);
    }

    @Override
    public Flowable<CommonResponse<ApiPayPayWayBean>> apiPayPayWay(HashMap<String, Object> params) {
        return commonApi.apiPayPayWay(params);
    }

    @Override
    public Flowable<CommonResponse<HashMap<String, Object>>> apiPayPrepay(HashMap<String, Object> params) {
        // The prepay result is an untyped String-to-Object map, so callers read its fields by key
        // and cast them themselves.
        return commonApi.apiPayPrepay(params);
    }

    @Override
    public Flowable<CommonResponse<ApiGoodsIsActiveCardBean>> apiGoodsIsActiveCard(HashMap<String, Object> params) {
        return commonApi.apiGoodsIsActiveCard(params);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsExchange(HashMap<String, Object> params) {
        return commonApi.apiGoodsExchange(params);
    }

    @Override
    public Flowable<CommonResponse<List<ApiIndexOwnerDeviceListBean>>> apiIndexOwnerDeviceList() {
        return commonApi.apiIndexOwnerDeviceList();
    }

    /**
     * Arguments are positional in the order ids, mobile, day, safe code. The transfer call below
     * takes the safe code right after the mobile.
     */
    @Override
    public Flowable<CommonResponse<Object>> apiGoodsDeviceAuth(Set<Long> deviceIds, String mobile, String day, String safeCode) {
        return commonApi.apiGoodsDeviceAuth(deviceIds, mobile, day, safeCode);
    }
    @Override
    public Flowable<CommonResponse<Object>> apiUserResetSafeCode(HashMap<String, Object> hashMap) {
        return commonApi.apiUserResetSafeCode(hashMap);
    }

    @Override
    public Flowable<CommonResponse<ApiRechargeConfigBean>> apiRechargeConfig() {
        return commonApi.apiRechargeConfig();
    }

    @Override
    public Flowable<CommonResponse<ApiAccountLogListsBean>> apiAccountLogLists(HashMap<String, Object> params) {
        return commonApi.apiAccountLogLists(params);
    }
    @Override
    public Flowable<CommonResponse<ApiRechargeRechargeBean>> apiRechargeRecharge(HashMap<String, Object> params) {
        return commonApi.apiRechargeRecharge(params);
    }


    @Override
    public Flowable<CommonResponse<ApiUserAuthLogBean>> apiUserAuthLog(HashMap<String, Object> params) {
        return commonApi.apiUserAuthLog(params);
    }

    /**
     * Note the order mobile, safe code here; isReset is forwarded as given.
     */
    @Override
    public Flowable<CommonResponse<Object>> apiGoodsDeviceTransfer(Set<Long> deviceIds, String mobile, String safeCode, int isReset) {
        return commonApi.apiGoodsDeviceTransfer(deviceIds, mobile, safeCode, isReset);
    }

    @Override
    public Flowable<CommonResponse<ApiUserTransferLogBean>> apiUserTransferLog(HashMap<String, Object> params) {
        return commonApi.apiUserTransferLog(params);
    }

    @Override
    public Flowable<CommonResponse<ApiAuthDeviceManageBean>> apiGetAuthDeviceList(HashMap<String, Object> params) {
        return commonApi.apiGetAuthDeviceList(params);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiCancelAuth(HashMap<String, Object> params) {
        // The value is cast to List<String> without checking its elements; a value that is not a
        // List throws ClassCastException here.
        List<String> ids = (List<String>)params.get("device_ids");
        // Null covers both a missing key and a null value. The exception is thrown synchronously,
        // before any Flowable exists, so callers have to catch it around the call itself rather
        // than in an onError handler.
        if (ids == null || ids.isEmpty()) {
            throw new IllegalArgumentException("device_ids不能为空");
        }
        // Only the id list is forwarded; any other entries in the map are left behind.
        return commonApi.apiCancelAuth(ids);
    }

    @Override
    public Flowable<CommonResponse<ApiIndexConfigBean>> apiIndexConfig() {
        return commonApi.apiIndexConfig();
    }

    @Override
    public Flowable<CommonResponse<Object>> apiIndexEditDeviceName(HashMap<String, Object> params) {
        return commonApi.apiIndexEditDeviceName(params);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsEditGroup(HashMap<String, Object> params) {
        return commonApi.apiGoodsEditGroup(params);
    }

    @Override
    public Flowable<CommonResponse<List<Object>>> apiGoodsRebootDevice(String deviceId) {
        // Here the device id is a single String, unlike the Long ids of the multi-device calls,
        // and the response data comes back as a list.
        return commonApi.apiGoodsRebootDevice(deviceId);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsResetDevice(HashMap<String, Object> params) {
        return commonApi.apiGoodsResetDevice(params);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsOneChange(HashMap<String, Object> params) {
        return commonApi.apiGoodsOneChange(params);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsMultiOneChange(List<Long> deviceIds) {
        // A List, unlike the Set taken by apiGoodsDeviceAuth or apiUploadInstallApk, keeps
        // duplicate ids and their order exactly as given. The same applies to apiGoodsMultiHome
        // and apiGoodsMultiClear.
        return commonApi.apiGoodsMultiOneChange(deviceIds);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsMultiHome(List<Long> deviceIds) {
        return commonApi.apiGoodsMultiHome(deviceIds);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiCloudPhoneChangeModel(HashMap<String, Object> params) {
        return commonApi.apiCloudPhoneChangeModel(params);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiCloudPhoneSetHttpProxy(HashMap<String, Object> params) {
        return commonApi.apiCloudPhoneSetHttpProxy(params);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiCloudPhoneClearHttpProxy(HashMap<String, Object> params) {
        return commonApi.apiCloudPhoneClearHttpProxy(params);
    }


    @Override
    public Flowable<CommonResponse<Object>> apiGoodsMultiClear(List<Long> deviceIds) {
        return commonApi.apiGoodsMultiClear(deviceIds);
    }

    /**
     * The pod ids go as a list, while the packages go as one string whose format is set by the
     * caller. The same shape applies to stop and uninstall.
     */
    @Override
    public Flowable<CommonResponse<Object>> apiCloudPhoneAppStart(List<String> podIds, String appPackages) {
        return commonApi.apiCloudPhoneAppStart(podIds, appPackages);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiCloudPhoneAppStop(List<String> podIds, String appPackages) {
        return commonApi.apiCloudPhoneAppStop(podIds, appPackages);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiCloudPhoneAppUninstall(List<String> podIds, String appPackage) {
        // Unlike the start and stop calls, this takes a single package string, in the same
        // position after the pod ids.
        return commonApi.apiCloudPhoneAppUninstall(podIds, appPackage);
    }




    @Override
    public Flowable<CommonResponse<List<ApiUploadApkListBean>>> apiUploadApkList() {
        return commonApi.apiUploadApkList();
    }

    @Override
    public Flowable<CommonResponse<Object>> apiUploadApkDel(HashMap<String, Object> params) {
        return commonApi.apiUploadApkDel(params);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiUploadApk(File file) {
        // The multipart shape matches apiUploadImage, with the part named file and the file's own
        // name sent. The part is labelled with the Android package archive media type, and again
        // the file is read only when the body is written.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/vnd.android.package-archive"), file);
        MultipartBody.Part multiPart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        return commonApi.apiUploadApk(multiPart);
    }

    /**
     * Devices are a Set, so duplicate ids collapse before sending. apkId is a single
     * string forwarded as is.
     */
    @Override
    public Flowable<CommonResponse<Object>> apiUploadInstallApk(Set<Long> deviceIds, String apkId) {
        return commonApi.apiUploadInstallApk(deviceIds, apkId);
    }

    @Override
    public Flowable<CommonResponse<ApiUserCardOrderListBean>> apiUserCardOrderList(HashMap<String, Object> params) {
        return commonApi.apiUserCardOrderList(params);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsUpdateLayout(HashMap<String, Object> params) {
        return commonApi.apiGoodsUpdateLayout(params);
    }

    @Override
    public Flowable<CommonResponse<Object>> apiGoodsChangeRoot(HashMap<String, Object> params) {
        return commonApi.apiGoodsChangeRoot(params);
    }

    @Override
    public Flowable<CommonResponse<IndexApkBean>> apiIndexApk() {
        // The three index calls at the end take no input and differ only in payload shape: a
        // single bean, a list of notices, and a single bean.
        return commonApi.apiIndexApk();
    }

    @Override
    public Flowable<CommonResponse<List<IndexNoticeBean>>> apiIndexNotice() {
        return commonApi.apiIndexNotice();
    }

    @Override
    public Flowable<CommonResponse<IndexAdBean>> apiIndexAd() {
        return commonApi.apiIndexAd();
    }

}
