package com.zenvimex.app.wxapi;

import static com.landalix.appbasic.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.ui.tab3.activity.RenewActivity;
import com.landalix.appbasic.ui.tab3.activity.ToRechargeActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat pay result: WeChat calls the pay entry back; the paying screens close on success and stay on a
 * cancel or failure; a mini-program payment's result is shown as a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class WxPayEntryJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.loggedIn("13600060041", "secret123");
    }

    @Test
    public void aWeChatPaySuccessClosesTheScreensThatPaid() throws Exception {
        Activity recharge = AppRun.start(ToRechargeActivity.class);
        Activity renew = AppRun.start(RenewActivity.class);
        Activity entry = AppRun.start(WXPayEntryActivity.class, fromWeChat(pay(0)));
        assertTrue(entry.isFinishing());
        assertTrue(recharge.isFinishing());
        assertTrue(renew.isFinishing());
        assertEquals("支付成功", toast());
    }

    @Test
    public void aCancelledOrFailedWeChatPayLeavesThePayingScreensOpen() throws Exception {
        Activity recharge = AppRun.start(ToRechargeActivity.class);
        Activity renew = AppRun.start(RenewActivity.class);
        for (int code : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM}) {
            Activity entry = AppRun.start(WXPayEntryActivity.class, fromWeChat(pay(code)));
            assertTrue(entry.isFinishing());
            assertFalse(recharge.isFinishing());
            assertFalse(renew.isFinishing());
            assertEquals("支付失败", toast());
        }
    }

    @Test
    public void eachMiniProgramPayResultIsShown() throws Exception {
        ActivityController<WXPayEntryActivity> entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                fromWeChat(miniProgram("{\"status\":\"20\",\"errMsg\":\"ok\"}"))).setup();
        AppRun.idle();
        assertEquals("支付成功,ok", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.get().isFinishing());
        entry.newIntent(fromWeChat(miniProgram("{\"status\":\"10\",\"errMsg\":\"余额不足\"}")));
        AppRun.idle();
        assertEquals("支付失败,余额不足", ShadowToast.getTextOfLatestToast());
    }

    private static PayResp pay(int code) {
        PayResp resp = new PayResp();
        resp.errCode = code;
        resp.prepayId = "wx-prepay";
        return resp;
    }

    private static WXLaunchMiniProgram.Resp miniProgram(String extMsg) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = extMsg;
        return resp;
    }

    /** The intent WeChat starts the app's entry with: the response, signed with the WeChat SDK's checksum. */
    private static Intent fromWeChat(BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        return intent;
    }
}
