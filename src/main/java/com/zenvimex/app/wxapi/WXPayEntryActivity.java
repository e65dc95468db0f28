package com.zenvimex.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.JsonUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * Receives WeChat SDK responses and forwards the outcome through EventBus before closing.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxAPI;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id is passed to PlatformConfig.setWeixin in LandaLixApplication.
        String app_id = "YOUR_WECHAT_APP_ID";
        wxAPI = WXAPIFactory.createWXAPI(this, app_id);
        wxAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("WXPayEntryActivity","code="+baseResp.errCode);

        // The raw response is posted for every response type, before the type-specific handling
        // below.
        EventBus.getDefault().post(baseResp);
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            //小程序支付
            String extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
            // Reads "status" and "errMsg" from the JSON text in extMsg.
            String status = JsonUtils.getString(extMsg, "status");
            String errMsg = JsonUtils.getString(extMsg, "errMsg");
            // Only a status equal to "20" is shown as success; any other value is shown as
            // failure.
            Toast.makeText(getApplicationContext(), "支付" + ("20".equals(status) ? "成功" : "失败") + "," + errMsg, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            //APP支付
            if (baseResp.errCode == 0){
                Logger.e("微信支付结果--WXPayEntryActivity--0");
                // Subscribers must listen on the "WXPayEntryActivity" tag; 0 marks success, 1
                // cancel, 2 any other error code.
                EventBus.getDefault().post(0,"WXPayEntryActivity");
                finish();
            }else if (baseResp.errCode == -2 ){
                Logger.e("微信支付结果--WXPayEntryActivity--1");
                EventBus.getDefault().post(1,"WXPayEntryActivity");
                Log.e("WXPayEntryActivity","取消支付");
            }else {
                Logger.e("微信支付结果--WXPayEntryActivity--2");
                EventBus.getDefault().post(2,"WXPayEntryActivity");
                Log.e("WXPayEntryActivity","支付失败");
            }
            // Every app payment result ends here, so the activity closes whatever the error code.
            finish();
        }
    }


}
