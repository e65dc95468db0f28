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
import com.landalix.appbasic.http.response.CommonResponse;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 网络请求接口
 * Http Api
 * */
public interface HttpHelper {

    /**
     * 登录接口
     */
    Flowable<CommonResponse<ApiLoginAccountBean>> apiLoginAccount(HashMap<String, Object> map);

    /**
     * 一键登录
     */
    Flowable<CommonResponse<ApiLoginAccountBean>> apiOneKeyLogin(HashMap<String, Object> map);

    /**
     * 获取图形验证码
     */
    Flowable<CommonResponse<ApiLoginGraphicsCodeBean>> apiLoginGraphicsCode(HashMap<String, Object> map);

    /**
     * 注册接口
     */
    Flowable<CommonResponse<Object>> apiLoginRegister(HashMap<String, Object> map);

    /**
     * 发送短信验证码
     */
    Flowable<CommonResponse<Object>> apiSmsSendCode(HashMap<String, Object> map);


    /**
     * @return 首页配置
     */
    Flowable<CommonResponse<ApiIndexConfigBean>> apiIndexConfig();


    /**
     * @return 公告
     */
    Flowable<CommonResponse<List<IndexNoticeBean>>> apiIndexNotice();

    /**
     * @return 轮播图
     */
    Flowable<CommonResponse<IndexAdBean>> apiIndexAd();

    /**
     * @return 挂机广告
     */
    Flowable<CommonResponse<IndexApkBean>> apiIndexApk();


    /**
     * @return 查看云手机代理列表
     */
    Flowable<CommonResponse<List<ApiIndexDeviceListBean>>> apiIndexDeviceList(HashMap<String, Object> map);

    /**
     * @return 设置云手机别名
     */
    Flowable<CommonResponse<Object>> apiIndexEditDeviceName(HashMap<String, Object> map);


    /**
     * @return 云手机管理接口
     */
    Flowable<CommonResponse<List<ApiIndexOwnerDeviceListBean>>> apiIndexOwnerDeviceList();


    /**
     * @return 我的分组
     */
    Flowable<CommonResponse<List<ApiGroupListsBean>>> apiGroupLists();

    /**
     * @return 新增分组
     */
    Flowable<CommonResponse<Object>> apiGroupAdd(HashMap<String, Object> map);


    /**
     * @return 编辑分组
     */
    Flowable<CommonResponse<Object>> apiGroupEdit(HashMap<String, Object> map);


    /**
     * @return 删除分组
     */
    Flowable<CommonResponse<Object>> apiGroupDelete(HashMap<String, Object> map);


    /**
     * @return 获取当前分组
     */
    Flowable<CommonResponse<HashMap<String, Object>>> apiGetCurrentGroup();

    /**
     * @return 分组点击上传
     */
    Flowable<CommonResponse<Object>> apiRecordGroupClick(HashMap<String, Object> map);


    /**
     * @return 获取分组下各个分组的数量接口
     */
    Flowable<CommonResponse<HashMap<String, Integer>>> apiGroupCounts();

    /**
     * @return 上传图片
     */
    Flowable<CommonResponse<ApiUploadImageBean>> apiUploadImage(File file);


    /**
     * @return 上传APK
     */
    Flowable<CommonResponse<Object>> apiUploadApk(File file);

    /**
     * @return 已上传APK列表
     */
    Flowable<CommonResponse<List<ApiUploadApkListBean>>> apiUploadApkList();


    /**
     * @return 删除APK
     */
    Flowable<CommonResponse<Object>> apiUploadApkDel(HashMap<String, Object> map);

    /**
     * @return 一键换机
     */
    Flowable<CommonResponse<Object>> apiGoodsMultiOneChange(List<Long> pidArray);


    /**
     * @return 一键清理
     */
    Flowable<CommonResponse<Object>> apiGoodsMultiClear(List<Long> pidArray);

    /**
     * @return 返回首页
     */
    Flowable<CommonResponse<Object>> apiGoodsMultiHome(List<Long> pidArray);

    /**
     * @return 云手机进入分组
     */
    Flowable<CommonResponse<Object>> apiGoodsEditGroup(HashMap<String, Object> map);

    /**
     * @return 云手机重置
     */
    Flowable<CommonResponse<Object>> apiGoodsResetDevice(HashMap<String, Object> map);


    /**
     * @return 换机/换位置
     */
    Flowable<CommonResponse<Object>> apiGoodsOneChange(HashMap<String, Object> map);

    /**
     * @return 更新布局
     */
    Flowable<CommonResponse<Object>> apiGoodsUpdateLayout(HashMap<String, Object> map);


    /**
     * 重启云手机
     */
    Flowable<CommonResponse<List<Object>>> apiGoodsRebootDevice(String deviceIds);

    /**
     * @return 换Root
     */
    Flowable<CommonResponse<Object>> apiGoodsChangeRoot(HashMap<String, Object> map);

    /**
     * @return APk上传/安装/下载
     */
    Flowable<CommonResponse<Object>> apiUploadInstallApk(Set<Long> deviceIds, String apkId);


    /**
     * @return 授权
     */
    Flowable<CommonResponse<Object>> apiGoodsDeviceAuth(Set<Long> deviceIds, String mobile, String day, String safeCode);


    /**
     * @return 转移
     */
    Flowable<CommonResponse<Object>> apiGoodsDeviceTransfer(Set<Long> deviceIds, String mobile,String safeCode, int isReset);


    /**
     * @return 云手机SDK生成Token获取地址
     */
    Flowable<CommonResponse<ApiGoodsGetDeviceSdkBean>> apiGoodsGetDeviceSdk(HashMap<String, Object> map);

    /**
     * @return 查看我的云手机
     */
    Flowable<CommonResponse<List<ApiGoodsIndexBean>>> apiGoodsIndex();


    /**
     * @return 创建订单
     */
    Flowable<CommonResponse<ApiGoodsCreateOrderBean>> apiGoodsCreateOrder(HashMap<String, Object> map);


    /**
     * @return 获取云手机套餐
     */
    Flowable<CommonResponse<ApiRechargeConfigBean>> apiRechargeConfig();


    /**
     * @return 我的提卡记录
     */
    Flowable<CommonResponse<ApiExtractRecordBean>> apiExtractRecords();


    /**
     * @return 提卡记录详情
     */
    Flowable<CommonResponse<ApiExtractRecordDetailBean>> apiExtractRecordDetail(int recordId);


    /**
     * @return 查询卡密
     */
    Flowable<CommonResponse<ApiQueryCardBean>> apiQueryCards(HashMap<String, Object> map);

    /**
     * @return 查卡密订单列表
     */
    Flowable<CommonResponse<ApiUserCardOrderListBean>> apiUserCardOrderList(HashMap<String, Object> map);


    /**
     * @return 我的卡密
     */
    Flowable<CommonResponse<ApiMyCardsBean>> apiMyCards();


    /**
     * @return 充值卡基点
     */
    Flowable<CommonResponse<ApiRechargeRechargeBean>> apiRechargeRecharge(HashMap<String, Object> map);

    /**
     * @return 提取卡密
     */
    Flowable<CommonResponse<ApiExtractCardBean>> apiExtractCard(HashMap<String, Object> map);


    /**
     * @return 卡密是否已激活
     */
    Flowable<CommonResponse<ApiGoodsIsActiveCardBean>> apiGoodsIsActiveCard(HashMap<String, Object> map);


    /**
     * @return 激活卡密换机
     */
    Flowable<CommonResponse<Object>> apiGoodsExchange(HashMap<String, Object> map);


    /**
     * @return 获取支付方式
     */
    Flowable<CommonResponse<ApiPayPayWayBean>> apiPayPayWay(HashMap<String, Object> map);


    /**
     * @return 支付宝/微信支付
     */
    Flowable<CommonResponse<HashMap<String, Object>>> apiPayPrepay(HashMap<String, Object> map);


    /**
     * @return 邀请链接
     */
    Flowable<CommonResponse<ApiInviteLinkBean>> apiInviteLink();

    /**
     * @return 邀请好友
     */
    Flowable<CommonResponse<ApiInviteInfoBean>> apiInviteInfo();


    /**
     * @return 邀请得卡
     */
    Flowable<CommonResponse<List<ApiInviteListBean.ListsBean>>> apiInviteList(HashMap<String, Object> map);

    /**
     * @return 授权账号
     */
    Flowable<CommonResponse<ApiAuthDeviceManageBean>> apiGetAuthDeviceList(HashMap<String, Object> map);

    /**
     * @return 取消授权
     */
    Flowable<CommonResponse<Object>> apiCancelAuth(HashMap<String, Object> map);


    /**
     * @return 我的信息
     */
    Flowable<CommonResponse<ApiUserInfoBean>> apiUserInfo();


    /**
     * @return 个人中心
     */
    Flowable<CommonResponse<ApiUserCenterBean>> apiUserCenter();


    /**
     * @return 获取实名认证
     */
    Flowable<CommonResponse<HashMap<String, Object>>> apiUserGetRealName();


    /**
     * @return 个人信息修改备注和头像
     */
    Flowable<CommonResponse<Object>> apiUserSetInfo(HashMap<String, Object> map);


    /**
     * @return 绑定手机
     */
    Flowable<CommonResponse<Object>> apiUserBindMobile(HashMap<String, Object> map);


    /**
     * @return 重置密码
     */
    Flowable<CommonResponse<Object>> apiUserResetPassword(HashMap<String, Object> map);


    /**
     * @return 安全码
     */
    Flowable<CommonResponse<Object>> apiUserResetSafeCode(HashMap<String, Object> map);


    /**
     * @return 修改密码
     */
    Flowable<CommonResponse<Object>> apiUserChangePassword(HashMap<String, Object> map);


    /**
     * @return 绑定实名认证
     */
    Flowable<CommonResponse<Object>> apiUserBindRealName(HashMap<String, Object> map);


    /**
     * @return 账户明细
     */
    Flowable<CommonResponse<ApiAccountLogListsBean>> apiAccountLogLists(HashMap<String, Object> map);


    /**
     * @return 购买记录
     */
    Flowable<CommonResponse<ApiUserOrderLogBean>> apiUserOrderLog(HashMap<String, Object> map);


    /**
     * @return 转移记录
     */
    Flowable<CommonResponse<ApiUserTransferLogBean>> apiUserTransferLog(HashMap<String, Object> map);


    /**
     * @return 授权记录
     */
    Flowable<CommonResponse<ApiUserAuthLogBean>> apiUserAuthLog(HashMap<String, Object> map);


    /**
     * @return 挂机规则
     */
    Flowable<CommonResponse<ApiIndexPolicyBean>> apiIndexPolicy(HashMap<String, Object> map);

    /**
     * @return 设置流量代理
     */
    Flowable<CommonResponse<Object>> apiCloudPhoneSetHttpProxy(HashMap<String, Object> map);


    /**
     * @return 清除流量代理
     */
    Flowable<CommonResponse<Object>> apiCloudPhoneClearHttpProxy(HashMap<String, Object> map);


    /**
     * @return 云手机换型号
     */
    Flowable<CommonResponse<Object>> apiCloudPhoneChangeModel(HashMap<String, Object> map);


    /**
     * @return 启动APP
     */
    Flowable<CommonResponse<Object>> apiCloudPhoneAppStart(List<String> podIds, String appPackages);

    /**
     * @return 关闭APP
     */
    Flowable<CommonResponse<Object>> apiCloudPhoneAppStop(List<String> podIds, String appPackages);

    /**
     * @return 卸载APP
     */
    Flowable<CommonResponse<Object>> apiCloudPhoneAppUninstall(List<String> podIds, String appPackage);
}
