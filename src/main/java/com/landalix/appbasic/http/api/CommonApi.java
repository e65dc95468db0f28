/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. A Retrofit instance turns
 * each method into a request whose path, verb and body encoding come from its annotations, and the
 * response body is decoded into CommonResponse with a payload type for each endpoint. Reads mostly
 * use GET with a query map. Calls that change state mostly use form-encoded POST with a field map
 * or named fields, and uploads use multipart POST. The interface holds no state and imposes no
 * call order, so any sequencing between requests is up to the callers.
 */
package com.landalix.appbasic.http.api;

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

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CommonApi {
    @GET("/api/login/graphicsCode")
    Flowable<CommonResponse<ApiLoginGraphicsCodeBean>> apiLoginGraphicsCode(@QueryMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/api/sms/sendCode")
    Flowable<CommonResponse<Object>> apiSmsSendCode(@FieldMap HashMap<String, Object> params);


    /**
     * Returns the same ApiLoginAccountBean payload as apiLoginAccount, so both login routes can
     * share one handler for the account data they get back.
     */
    @FormUrlEncoded
    @POST("/api/login/oneKeyLogin")
    Flowable<CommonResponse<ApiLoginAccountBean>> apiOneKeyLogin(@FieldMap HashMap<String, Object> params);


    /**
     * Unlike apiIndexConfig at the end of the interface, this GET takes a query map. An empty map
     * yields a bare request to the path with no parameters.
     */
    @GET("/api/index/policy")
    Flowable<CommonResponse<ApiIndexPolicyBean>> apiIndexPolicy(@QueryMap HashMap<String, Object> params);
    /**
     * Because this login is a form POST, whatever the map holds travels in the request body rather
     * than in the URL. The payload type matches the one-key login above.
     */
    @FormUrlEncoded
    @POST("/api/login/account")
    Flowable<CommonResponse<ApiLoginAccountBean>> apiLoginAccount(@FieldMap HashMap<String, Object> params);

    /**
     * 注册
     * @param params mobile、sms code、password、invite_code
     */
    @FormUrlEncoded
    @POST("/api/login/register")
    Flowable<CommonResponse<Object>> apiLoginRegister(@FieldMap HashMap<String, Object> params);

    /**
     * 用户信息
     */
    @POST("/api/user/info")
    Flowable<CommonResponse<ApiUserInfoBean>> apiUserInfo();

    /**
     * 用户中心
     */
    @GET("/api/user/center")
    Flowable<CommonResponse<ApiUserCenterBean>> apiUserCenter();

    /**
     * 获取用户实名
     */
    @GET("/api/user/getRealName")
    Flowable<CommonResponse<HashMap<String,Object>>> apiUserGetRealName();

    /**
     * 绑定用户实名
     * @param params real_name、card_no、card_face、card_back、is_alert
     */
    @FormUrlEncoded
    @POST("/api/user/bindRealName")
    Flowable<CommonResponse<Object>> apiUserBindRealName(@FieldMap HashMap<String, Object> params);

    /**
     * 绑定用户手机号
     * @param params mobile、sms_code
     */
    @FormUrlEncoded
    @POST("/api/user/bindMobile")
    Flowable<CommonResponse<Object>> apiUserBindMobile(@FieldMap HashMap<String, Object> params);

    /**
     * 设置用户信息
     * @param params nickname、avatar、safe_code、safe_code_resubmit
     */
    @FormUrlEncoded
    @POST("/api/user/setInfo")
    Flowable<CommonResponse<Object>> apiUserSetInfo(@FieldMap HashMap<String, Object> params);

    /**
     * 账变日志分页
     * @param params account_type 0 全部 1 现金余额 2 平台币 3 结算 page size
     */
    @GET("/api/account_log/lists")
    Flowable<CommonResponse<ApiAccountLogListsBean>> apiAccountLogLists(@QueryMap HashMap<String, Object> params);

    /**
     * 修改密码
     * @param params 登入检测密码password 支付密码检测safe_password
     */
    @FormUrlEncoded
    @POST("/api/user/changePassword")
    Flowable<CommonResponse<Object>> apiUserChangePassword(@FieldMap HashMap<String, Object> params);

    /**
     * 重置安全码
     * @param params safe_code old_code
     */
    @FormUrlEncoded
    @POST("/api/user/resetSafeCode")
    Flowable<CommonResponse<Object>> apiUserResetSafeCode(@FieldMap HashMap<String, Object> params);

    /**
     * 授权设备
     */
    @FormUrlEncoded
    @POST("/api/goods/deviceAuth")
    Flowable<CommonResponse<Object>> apiGoodsDeviceAuth(@Field("ids[]")Set<Long> params,@Field("mobile") String mobile,@Field("day") String day,@Field("safe_code")String safe_code);

    /**
     * 设备转让
     */
    @FormUrlEncoded
    @POST("/api/goods/deviceTransfer")
    Flowable<CommonResponse<Object>> apiGoodsDeviceTransfer(@Field("ids[]")Set<Long> params,@Field("mobile") String mobile,@Field("safe_code")String safe_code,@Field("is_reset")int is_reset);

    /**
     * 取消授权设备
     */
    @FormUrlEncoded
    @POST("/api/goods/cancelAuth")
    Flowable<CommonResponse<Object>> apiCancelAuth(@Field("device_ids[]")List<String> params);

    /**
     * 授权设备列表
     */
    @FormUrlEncoded
    @POST("/api/goods/getAuthDeviceList")
    Flowable<CommonResponse<ApiAuthDeviceManageBean>> apiGetAuthDeviceList(@FieldMap HashMap<String, Object> params);

    /**
     * 用户授权日志
     */
    @GET("/api/user/authLogPage")
    Flowable<CommonResponse<ApiUserAuthLogBean>> apiUserAuthLog(@QueryMap HashMap<String, Object> params);

    /**
     * 用户订单日志
     */
    @GET("/api/user/orderLogPage")
    Flowable<CommonResponse<ApiUserOrderLogBean>> apiUserOrderLog(@QueryMap HashMap<String, Object> params);

    /**
     * 用户卡密订单日志
     */
    @GET("/api/user/cardOrderList")
    Flowable<CommonResponse<ApiUserCardOrderListBean>> apiUserCardOrderList(@QueryMap HashMap<String, Object> params);

    /**
     * 用户转让日志
     */
    @GET("/api/user/transferLogPage")
    Flowable<CommonResponse<ApiUserTransferLogBean>> apiUserTransferLog(@QueryMap HashMap<String, Object> params);

    /**
     * 重置密码
     * @param params mobile、sms_code、password
     */
    @FormUrlEncoded
    @POST("/api/user/resetPassword")
    Flowable<CommonResponse<Object>> apiUserResetPassword(@FieldMap HashMap<String, Object> params);

    /**
     * 充值配置
     */
    @GET("/api/recharge/config")
    Flowable<CommonResponse<ApiRechargeConfigBean>> apiRechargeConfig();

    /**
     * 充值
     * @param params type amount pay_way_id
     */
    @FormUrlEncoded
    @POST("/api/recharge/recharge")
    Flowable<CommonResponse<ApiRechargeRechargeBean>> apiRechargeRecharge(@FieldMap HashMap<String, Object> params);

    /**
     * 支付方式
     * @param params type 2 微信  3 支付宝 4 线下支付 5 银行卡
     */
    @GET("/api/pay/payWay")
    Flowable<CommonResponse<ApiPayPayWayBean>> apiPayPayWay(@QueryMap HashMap<String, Object> params);

    /**
     * 预支付
     */
    @FormUrlEncoded
    @POST("/api/pay/prepay")
    Flowable<CommonResponse<HashMap<String,Object>>> apiPayPrepay(@FieldMap HashMap<String, Object> params);

    /**
     * 兑换
     * @param params goods_code,num,safe_code
     */
    @FormUrlEncoded
    @POST("/api/goods/exchange")
    Flowable<CommonResponse<Object>> apiGoodsExchange(@FieldMap HashMap<String, Object> params);

    /**
     * 首页设备列表
     */
    @GET("/api/index/deviceList")
    Flowable<CommonResponse<List<ApiIndexDeviceListBean>>> apiIndexDeviceList(@QueryMap HashMap<String, Object> params);

    /**
     * 商品
     */
    @GET("/api/goods/index")
    Flowable<CommonResponse<List<ApiGoodsIndexBean>>> apiGoodsIndex();

    /**
     * 轮播
     */
    @GET("/api/index/advertisement")
    Flowable<CommonResponse<IndexAdBean>> apiIndexAd();

    /**
     * 公告
     */
    @GET("/api/index/notice")
    Flowable<CommonResponse<List<IndexNoticeBean>>> apiIndexNotice();

    /**
     *默认应用
     */
    @GET("/api/index/apk")
    Flowable<CommonResponse<IndexApkBean>> apiIndexApk();

    /**
     * 设置默认应用生效
     */
    @FormUrlEncoded
    @POST("/api/upload/installApk")
    Flowable<CommonResponse<Object>> apiUploadInstallApk(@Field("ids[]")Set<Long> params,@Field("id")String id);

    /**
     * 更新布局
     */
    @FormUrlEncoded
    @POST("/api/goods/updateLayout")
    Flowable<CommonResponse<Object>> apiGoodsUpdateLayout(@FieldMap HashMap<String, Object> params);

    /**
     * 更换模式
     */
    @FormUrlEncoded
    @POST("/api/goods/changeRoot")
    Flowable<CommonResponse<Object>> apiGoodsChangeRoot(@FieldMap HashMap<String, Object> params);

    /**
     * 重置
     */
    @GET("/api/goods/resetDevice")
    Flowable<CommonResponse<Object>> apiGoodsResetDevice(@QueryMap HashMap<String, Object> params);

    /**
     * 切换
     */
    @GET("/api/goods/oneChange")
    Flowable<CommonResponse<Object>> apiGoodsOneChange(@QueryMap HashMap<String, Object> params);

    /*
     *一键新机
     */
    @GET("/api/goods/rebootDevice")
    Flowable<CommonResponse<List<Object>>> apiGoodsRebootDevice(@Query("ids")String params);

    /**
     * 我的卡密
     */
    @GET("/api/card/myCards")
    Flowable<CommonResponse<ApiMyCardsBean>> apiMyCards();

    /**
     * 卡密查询
     */
    @FormUrlEncoded
    @POST("/api/card/queryCards")
    Flowable<CommonResponse<ApiQueryCardBean>> apiQueryCards(@FieldMap HashMap<String, Object> params);

    /**
     * 卡密提取
     */
    @FormUrlEncoded
    @POST("/api/card/extract")
    Flowable<CommonResponse<ApiExtractCardBean>> apiExtractCard(@FieldMap HashMap<String, Object> params);

    /**
     * 卡密提取记录
     */
    @GET("/api/card/extractRecords")
    Flowable<CommonResponse<ApiExtractRecordBean>> apiExtractRecords();

    /**
     * 卡密提取详情
     */
    @GET("/api/card/extractRecordDetail")
    Flowable<CommonResponse<ApiExtractRecordDetailBean>> apiExtractRecordDetail(@Query("record_id")int recordId);

    /**
     * 当前分组名称
     */
    @GET("/api/index/getCurrentGroup")
    Flowable<CommonResponse<HashMap<String,Object>>> apiGetCurrentGroup();

    /**
     * 记录分组点击
     */
    @GET("/api/index/recordGroupClick")
    Flowable<CommonResponse<Object>> apiRecordGroupClick(@QueryMap HashMap<String, Object> params);

    /**
     * 分组
     */
    @GET("/api/group/lists")
    Flowable<CommonResponse<List<ApiGroupListsBean>>> apiGroupLists();

    /**
     * 分组统计
     */
    @GET("/api/index/groupCounts")
    Flowable<CommonResponse<HashMap<String,Integer>>> apiGroupCounts();

    /**
     * 删除分组
     * @param params id
     */
    @FormUrlEncoded
    @POST("/api/group/delete")
    Flowable<CommonResponse<Object>> apiGroupDelete(@FieldMap HashMap<String, Object> params);
    /**
     * 删除应用
     */
    @FormUrlEncoded
    @POST("/api/upload/apkDel")
    Flowable<CommonResponse<Object>> apiUploadApkDel(@FieldMap HashMap<String, Object> params);

    /**
     * 编辑设备分组
     */
    @FormUrlEncoded
    @POST("/api/goods/editGroup")
    Flowable<CommonResponse<Object>> apiGoodsEditGroup(@FieldMap HashMap<String, Object> params);

    /**
     * 组清空
     */
    @FormUrlEncoded
    @POST("/api/goods/multiClear")
    Flowable<CommonResponse<Object>> apiGoodsMultiClear(@Field("ids[]") List<Long> param);

    /**
     * 重置
     */
    @FormUrlEncoded
    @POST("/api/goods/multiHome")
    Flowable<CommonResponse<Object>> apiGoodsMultiHome(@Field("ids[]") List<Long> param);

    /**
     * 一键换机
     */
    @FormUrlEncoded
    @POST("/api/goods/multiOneChange")
    Flowable<CommonResponse<Object>> apiGoodsMultiOneChange(@Field("ids[]")List<Long> param);

    /**
     * 应用上传列表
     */
    @GET("/api/upload/apkList")
    Flowable<CommonResponse<List<ApiUploadApkListBean>>> apiUploadApkList();

    /**
     * 上传图片
     */
    @Multipart
    @POST("/api/upload/image")
    Flowable<CommonResponse<ApiUploadImageBean>> apiUploadImage(@Part MultipartBody.Part file);

    /**
     * 上传Apk图片
     */
    @Multipart
    @POST("/api/upload/apkIcon")
    Flowable<CommonResponse<Object>> apiUploadApkIcon(@Part MultipartBody.Part part, @Part("apk_id")RequestBody body);

    /**
     * 上传apk包
     */
    @Multipart
    @POST("/api/upload/apk")
    Flowable<CommonResponse<Object>> apiUploadApk(@Part MultipartBody.Part file);

    /**
     * 备注修改
     * @param params   备注value   mobile
     */
    @FormUrlEncoded
    @POST("/api/index/editDeviceName")
    Flowable<CommonResponse<Object>> apiIndexEditDeviceName(@FieldMap HashMap<String, Object> params);

    /**
     * 授权机器数据
     */
    @GET("/api/index/ownerDeviceList")
    Flowable<CommonResponse<List<ApiIndexOwnerDeviceListBean>>> apiIndexOwnerDeviceList();

    /**
     *商品购买
     */
    @FormUrlEncoded
    @POST("/api/goods/createOrder")
    Flowable<CommonResponse<ApiGoodsCreateOrderBean>> apiGoodsCreateOrder(@FieldMap HashMap<String, Object> params);

    /**
     * Hits the same /api/goods/createOrder path as apiGoodsCreateOrder, but uses named fields so
     * that device IDs can be sent as a repeated field. Retrofit writes one device_ids[] pair for
     * each list element, in list order, and the form encoder percent-encodes the brackets.
     * Example: goods_id 3, device_ids [10, 11], type 1 and num 2 give goods_id=3, device_ids[]=10,
     * device_ids[]=11, type=1, num=2, followed by day and price. The int fields are always sent. A
     * null day or price is left out of the body. An empty list sends no device_ids[] pair, and
     * null elements in the list are skipped.
     */
    @FormUrlEncoded
    @POST("/api/goods/createOrder")
    Flowable<CommonResponse<ApiGoodsCreateOrderBean>> apiGoodsCreateOrderWithDeviceIds(@Field("goods_id")int goods_id,@Field("device_ids[]")  List<Long> device_ids,
                                                                            @Field("type")int type,
                                                                            @Field("num") int num,
                                                                            @Field("day") String day,
                                                                            @Field("price") String price);

    /**
     * 是否激活卡密
     */
    @FormUrlEncoded
    @POST("/api/goods/isActiveCard")
    Flowable<CommonResponse<ApiGoodsIsActiveCardBean>> apiGoodsIsActiveCard(@FieldMap HashMap<String, Object> params);

    /**
     * 获取Sdk
     */
    @GET("/api/goods/getDeviceSdk")
    Flowable<CommonResponse<ApiGoodsGetDeviceSdkBean>> apiGoodsGetDeviceSdk(@QueryMap HashMap<String, Object> params);

    /**
     * 设置http代理
     */
    @FormUrlEncoded
    @POST("/api/CloudPhoneApp/setHttpProxy")
    Flowable<CommonResponse<Object>> apiCloudPhoneSetHttpProxy(@FieldMap HashMap<String, Object> params);

    /**
     * Apk 多命令启动
     */
    @FormUrlEncoded
    @POST("/api/CloudPhoneApp/start")
    Flowable<CommonResponse<Object>> apiCloudPhoneAppStart(@Field("pod_ids[]") List<String> pod_ids,@Field("app_packages") String packages);

    /**
     * Apk 多停止
     */
    @FormUrlEncoded
    @POST("/api/CloudPhoneApp/stop")
    Flowable<CommonResponse<Object>> apiCloudPhoneAppStop(@Field("pod_ids[]") List<String> pod_ids,@Field("app_packages") String packages);

    /**
     * Apk 多卸载
     */
    @FormUrlEncoded
    @POST("/api/CloudPhoneApp/uninstall")
    Flowable<CommonResponse<Object>> apiCloudPhoneAppUninstall(@Field("pod_ids[]") List<String> pod_ids,@Field("app_package") String packages);

    /**
     *清除Http代理
     */
    @FormUrlEncoded
    @POST("/api/CloudPhoneApp/clearHttpProxy")
    Flowable<CommonResponse<Object>> apiCloudPhoneClearHttpProxy(@FieldMap HashMap<String, Object> params);

    /**
     *变更机型
     */
    @FormUrlEncoded
    @POST("/api/CloudPhoneApp/changeModel")
    Flowable<CommonResponse<Object>> apiCloudPhoneChangeModel(@FieldMap HashMap<String, Object> params);
    /**
     * 编辑分组
     */
    @FormUrlEncoded
    @POST("/api/group/edit")
    Flowable<CommonResponse<Object>> apiGroupEdit(@FieldMap HashMap<String, Object> params);

    /**
     * 添加分组
     * @param params group safe_code
     */
    @FormUrlEncoded
    @POST("/api/group/add")
    Flowable<CommonResponse<Object>> apiGroupAdd(@FieldMap HashMap<String, Object> params);

    /**
     * 邀请信息
     */
    @GET("/api/invite/info")
    Flowable<CommonResponse<ApiInviteInfoBean>> apiInviteInfo();

    /**
     * 邀请链接
     */
    @GET("/api/invite/link")
    Flowable<CommonResponse<ApiInviteLinkBean>> apiInviteLink();

    /**
     * 邀请注册用户
     * @param params    date、type（1.今日邀请2.昨日邀请3.本月邀请4.上月邀请）
     */
    @GET("/api/invite/list")
    Flowable<CommonResponse<List<ApiInviteListBean.ListsBean>>> apiInviteList(@QueryMap HashMap<String, Object> params);

    /**
     * Takes no parameters, so every call sends the same GET, and each subscription fetches the
     * configuration again instead of reusing an earlier result.
     */
    @GET("/api/index/config")
    Flowable<CommonResponse<ApiIndexConfigBean>> apiIndexConfig();
}
