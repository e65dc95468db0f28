/*
 * Top-up screen that turns an entered amount into a payment through a chain of presenter
 * callbacks. initView requests the recharge config, which fills in the current balance. A valid
 * amount creates an order. Its order_id and from are then used to fetch the payment methods, which
 * appear in a popup, and the chosen method triggers a prepay request. A prepay with pay_way 2
 * sends a WeChat PayReq, and the result returns through the EventBus subscriber paySuccWX. A
 * prepay with pay_way 3 runs the Alipay PayTask on a worker thread. Both results reach mHandler on
 * the main thread, and the activity finishes only on success.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiPayPayWayBean;
import com.landalix.appbasic.bean.ApiPayPrepayBean;
import com.landalix.appbasic.bean.ApiRechargeConfigBean;
import com.landalix.appbasic.bean.ApiRechargeRechargeBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.pay.PayResult;
import com.landalix.appbasic.ui.tab2.xpopup.XPopupPayList;
import com.landalix.appbasic.ui.tab3.presenter.ToRechargePresenter;
import com.landalix.appbasic.widget.edittext.EditTextUtils;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ToRechargeActivity extends BaseMvpActivity<ToRechargePresenter> implements IContract.IToRecharge.View {

    /**
     * Both views are filled in by the view binding before initView uses them.
     */
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvCurrentMoney)
    TextView tvCurrentMoney;

    /**
     * Holds the popup most recently shown by apiPayPayWay.
     */
    private XPopupPayList xPopupPayList;
    /**
     * Holds the last Alipay job so it stays referenced while its thread runs.
     */
    private Runnable payRunnable;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads the toolbar so it sits below the status bar.
        mImmersionBar.titleBar(R.id.toolbar);
        //设置状态栏字体为浅色
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        // Enabled because paySuccWX depends on an EventBus subscription to get the WeChat result.
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_to_recharge;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EditTextUtils.getTextWatcher(etMoney);
        // The loading state is shown first, and apiRechargeConfig later fills in the balance from
        // the response.
        onShowLoadingContent();
        mPresenter.apiRechargeConfig();
    }

    @OnClick({R.id.iv_back, R.id.tvRecharge})
    public void onViewClicked(View view) {
        // The two id checks are independent, so back only finishes and never reaches the recharge
        // branch.
        if (view.getId() == R.id.iv_back) {
            finish();
        }

        if (view.getId() == R.id.tvRecharge) {
            // Blank or non-positive amounts stop at a toast: "0" gives 0 <= 0 and shows the toast,
            // while "12.5" goes on to order creation.
            if (StringUtils.isTrimEmpty(etMoney.getText().toString().trim()) || Double.parseDouble(etMoney.getText().toString().trim()) <= 0) {
                onShowToast("请输入充值金额");
            } else {
                // The amount is sent as the trimmed text, not as the parsed double.
                mPresenter.apiRechargeRecharge(new HashMap<String, Object>() {{
                    put("money", etMoney.getText().toString().trim());
                }});
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //获取充值配置接口数据
    @Override
    public void apiRechargeConfig(ApiRechargeConfigBean data) {
        // The balance string is shown exactly as the server returned it.
        tvCurrentMoney.setText(data.getUser_money());
    }

    //充值下单结果，继续获取支付方式
    @Override
    public void apiRechargeRecharge(HashMap<String, Object> parameterMap, ApiRechargeRechargeBean resultData) {
        // This map comes back as parameterMap in apiPayPayWay, which is how order_id and from
        // reach the prepay request.
        mPresenter.apiPayPayWay(new HashMap<String, Object>() {{
            put("order_id", resultData.getOrder_id());
            put("from", resultData.getFrom());
        }});
    }

    //获取支付方式枚举数据
    @Override
    public void apiPayPayWay(HashMap<String, Object> parameterMap, ApiPayPayWayBean data) {
        //默认选中第一个
        if (data != null && data.getLists() != null && data.getLists().size() > 0) {
            // Marks the first method as chosen on the bean list itself, which the popup then
            // receives.
            data.getLists().get(0).setChoose(true);
        }

        xPopupPayList = new XPopupPayList(mContext, data.getLists());
        xPopupPayList.setXPopupInterface(new XPopupPayList.XPopupInterface() {
            @Override
            public void tvPay(ApiPayPayWayBean.Lists item) {
                //获取prepay接口数据
                mPresenter.apiPayPrepay(new HashMap<String, Object>() {{
                    // parameterMap here is the pay-way request map, so the order fields are reused
                    // and only the chosen pay_way is added.
                    put("order_id", parameterMap.get("order_id"));
                    put("from", parameterMap.get("from"));
                    put("pay_way", item.getPay_way());
                }});
            }
        });
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .asCustom(xPopupPayList)
                .show();
    }

    //获取prepay接口数据
    @Override
    public void apiPayPrepay(HashMap<String, Object> parameterMap, HashMap<String, Object> resultData) {
        try {
            // The map goes through Gson into a JSONObject so pay_way can be read as an int; getInt
            // throws when the key is missing or not numeric, and that surfaces as the
            // RuntimeException at the end.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(resultData));
            if (jsonObject.getInt("pay_way") == 2) {//微信支付
                // The nested config map is serialized again and parsed into ConfigBean to get
                // typed WeChat fields.
                ApiPayPrepayBean.ConfigBean configBean = new Gson().fromJson(new Gson().toJson(resultData.get("config")), ApiPayPrepayBean.ConfigBean.class);

                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                // 将该app注册到微信
                api.registerApp("WX_APP_ID_PLACEHOLDER");
                PayReq request = new PayReq();
                request.appId = configBean.getAppid();
                request.partnerId = configBean.getPartnerid();
                request.prepayId = configBean.getPrepayid();
                request.packageValue = configBean.getPackageX();
                request.nonceStr = configBean.getNoncestr();
                // PayReq takes the timestamp as a String, so the number is joined with an empty
                // string.
                request.timeStamp = configBean.getTimestamp() + "";
                request.sign = configBean.getSign();
                // sendReq only hands off to WeChat; the outcome arrives later in paySuccWX.
                api.sendReq(request);
            } else if (jsonObject.getInt("pay_way") == 3) {//支付宝支付
                // The job captures jsonObject and reads the Alipay order string from its "config"
                // key.
                payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the payment ends, which is why it runs on the thread
                        // started below.
                        PayTask alipay = new PayTask(ToRechargeActivity.this);
                        Map<String, String> result = null;
                        try {
                            result = alipay.payV2(jsonObject.getString("config"), true);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        // what = 1 routes the Alipay result map to the first case of mHandler on
                        // the main thread.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 在子线程中调用
                Thread payThread = new Thread(payRunnable);
                // Any pay_way other than 2 or 3 does nothing.
                payThread.start();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 支付结果处理
     */
    private Handler mHandler = new Handler() {
        // This Handler is built on the thread that creates the activity, so both payment paths
        // finish the screen from that thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://支付宝异步通知
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only status "9000" finishes the activity; any other status is just logged
                    // and the screen stays open.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Logger.e("支付宝支付成功");
                        finish();
                    } else {
                        Logger.e("支付宝支付失败");
                    }
                    break;
                case 2://微信异步通知
                    // No status check is needed here, because paySuccWX posts what = 2 only for
                    // status 0.
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付异步通知
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "WXPayEntryActivity")
    public void paySuccWX(int status) {
        Logger.e("微信支付结果--MainTab2Fragment--" + status);
        // Broadcasts an empty string under the tag "ToRechargeActivity" for every status, before
        // the success check.
        EventBus.getDefault().post("", "ToRechargeActivity");
        // Non-zero WeChat statuses leave the screen open.
        if (status == 0) {
            Message message = new Message();
            message.what = 2;
            mHandler.sendMessage(message);
        }
    }
}
