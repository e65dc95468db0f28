package com.landalix.appbasic.ui.tab3.activity;

import static com.landalix.appbasic.AppRun.toast;
import static com.landalix.appbasic.AppRun.click;
import static com.landalix.appbasic.AppRun.count;
import static com.landalix.appbasic.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Renewing devices and recharging the balance, up to WeChat's prepay (what WeChat's result does to these
 * screens is WxPayEntryJobsTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class RenewRechargeJobsTest {
    private static final String MOBILE = "13600040011";

    @Before
    public void setUp() throws Exception {
        AppRun.loggedIn(MOBILE, "renew123456");
    }

    @Test
    public void renewsTwoDevicesForAMonthUpToTheWeChatPrepay() throws Exception {
        Activity renew = AppRun.start(RenewActivity.class);
        RecyclerView packages = renew.findViewById(R.id.rvPackageList);
        AppRun.waitFor("the renew packages", () -> packages.getAdapter().getItemCount() == 2);
        assertEquals("请选择需要续费的设备", text(renew, R.id.tvDeviceSelectText));
        click(renew, R.id.tvRenewBtn);
        assertEquals("请选择设备", toast());

        click(renew, R.id.llDeviceSelectBtn);
        View popup = popup(renew);
        RecyclerView devices = popup.findViewById(R.id.rvData);
        click(row(devices, 0));
        click(row(devices, 2));
        assertEquals("确认选择(2)", ((TextView) popup.findViewById(R.id.tvConfirm)).getText().toString());
        click(popup.findViewById(R.id.tvConfirm));
        assertEquals("已选中 2 台设备", text(renew, R.id.tvDeviceSelectText));
        click(renew, R.id.tvRenewBtn);
        assertEquals("请选择续费套餐", toast());

        click(row(packages, 1));
        assertEquals("¥79.80", text(renew, R.id.tvTotalPrice));
        assertEquals("共计:2台", text(renew, R.id.tvTotalCount));
        click(renew, R.id.tvRenewBtn);
        AppRun.waitFor("the pay ways", () -> renew.findViewById(R.id.tvPay) != null);
        assertEquals("¥79.80", text(renew, R.id.tvAmount));
        int prepays = count("/api/pay/prepay -> 1");
        click(renew, R.id.tvPay);
        AppRun.waitFor("the prepay", () -> count("/api/pay/prepay -> 1") > prepays);
    }

    @Test
    public void renewOffersOnlyDevicesOfTheChosenGoods() throws Exception {
        Activity renew = AppRun.start(RenewActivity.class);
        RecyclerView goods = renew.findViewById(R.id.rvGoodsTags);
        AppRun.waitFor("the goods", () -> goods.getAdapter().getItemCount() == 2);
        click(row(goods, 1));
        click(renew, R.id.llDeviceSelectBtn);
        assertEquals("该商品下暂无设备", toast());
        assertFalse(popup(renew) instanceof BasePopupView);
    }

    @Test
    public void rechargeRefusesAnEmptyOrTooSmallAmountAndAsksTheWeChatPrepay() throws Exception {
        Activity recharge = AppRun.start(ToRechargeActivity.class);
        AppRun.waitFor("the balance", () -> "0.00".equals(text(recharge, R.id.tvCurrentMoney)));
        click(recharge, R.id.tvRecharge);
        assertEquals("请输入充值金额", toast());
        AppRun.type(recharge, R.id.etMoney, "0");
        click(recharge, R.id.tvRecharge);
        assertEquals("请输入充值金额", toast());
        AppRun.type(recharge, R.id.etMoney, "0.5");
        click(recharge, R.id.tvRecharge);
        AppRun.waitFor("the refusal", () -> "充值金额不能低于1元".equals(toast()));

        AppRun.type(recharge, R.id.etMoney, "50");
        click(recharge, R.id.tvRecharge);
        AppRun.waitFor("the pay ways", () -> recharge.findViewById(R.id.tvPay) != null);
        assertTrue(AppRun.texts(recharge).contains("微信支付"));
        int prepays = count("/api/pay/prepay -> 1");
        click(recharge, R.id.tvPay);
        AppRun.waitFor("the prepay", () -> count("/api/pay/prepay -> 1") > prepays);
    }

    private static View popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

}
