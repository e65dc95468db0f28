package com.landalix.appbasic.ui.tab2.activity;

import static com.landalix.appbasic.AppRun.toast;
import static com.landalix.appbasic.AppRun.click;
import static com.landalix.appbasic.AppRun.count;
import static com.landalix.appbasic.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying cloud phones (packages, quantity, limits, order, pay way, prepay). */
@RunWith(RobolectricTestRunner.class)
public class BuyJobsTest {
    private static final String MOBILE = "13600040001";

    @Before
    public void setUp() throws Exception {
        AppRun.loggedIn(MOBILE, "buy123456");
    }

    @Test
    public void buysTwoMonthCardsAndPaysByAlipay() throws Exception {
        Activity buy = AppRun.start(BuyActivity.class);
        RecyclerView prices = buy.findViewById(R.id.rvPrice);
        AppRun.waitFor("the packages", () -> prices.getAdapter().getItemCount() == 2);
        assertEquals("9.90元", text(buy, R.id.tvTotal));
        click(row(prices, 1));
        click(buy, R.id.tvAdd);
        assertEquals("2", text(buy, R.id.tvNum));
        assertEquals("79.80元", text(buy, R.id.tvTotal));
        int devices = AppRun.post("api/index/ownerDeviceList").getAsJsonArray("data").size();

        click(buy, R.id.tvBuy);
        AppRun.waitFor("the pay ways", () -> buy.findViewById(R.id.tvPay) != null);
        assertEquals("¥79.80", text(buy, R.id.tvAmount));
        ViewGroup ways = buy.findViewById(R.id.llPayWay);
        assertEquals("微信支付", ((TextView) ways.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        click(ways.getChildAt(1));
        int prepays = count("/api/pay/prepay -> 1");
        click(buy, R.id.tvPay);
        JsonObject order = AppRun.post("api/user/orderLogPage").getAsJsonObject("data").getAsJsonArray("lists").get(0).getAsJsonObject();
        assertEquals("2", order.get("num").getAsString());
        assertEquals("30", order.get("day_num").getAsString());
        assertTrue(buy.findViewById(R.id.tvPay) == null);
        AppRun.waitFor("the prepay", () -> count("/api/pay/prepay -> 1") > prepays);

        // The billing stand-in answers unpaid; once the order is marked paid, the two phones are there.
        AppRun.post("standin/paid", "order_id", order.get("order_id").getAsString());
        assertEquals(devices + 2, AppRun.post("api/index/ownerDeviceList").getAsJsonArray("data").size());
        assertEquals("支付宝", AppRun.post("api/user/orderLogPage").getAsJsonObject("data").getAsJsonArray("lists").get(0)
                .getAsJsonObject().get("pay_way_name").getAsString());
    }

    @Test
    public void quantityStaysWithinOneAndThePackageLimit() throws Exception {
        Activity buy = AppRun.start(BuyActivity.class);
        RecyclerView types = buy.findViewById(R.id.rvVipType);
        AppRun.waitFor("the goods", () -> types.getAdapter().getItemCount() == 2);
        click(buy, R.id.tvReduce);
        assertEquals("1", text(buy, R.id.tvNum));
        for (int i = 0; i < 6; i++) {
            click(buy, R.id.tvAdd);
        }
        assertEquals("7", text(buy, R.id.tvNum));

        // The second goods is limited to 5 a purchase: the quantity comes down to it, and stops there.
        click(row(types, 1));
        assertEquals("5", text(buy, R.id.tvNum));
        assertEquals("该套餐限购5台，已自动调整数量", toast());
        assertEquals("99.50元", text(buy, R.id.tvTotal));
        click(buy, R.id.tvAdd);
        assertEquals("5", text(buy, R.id.tvNum));
        assertEquals("该套餐限购5台", toast());
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

}
