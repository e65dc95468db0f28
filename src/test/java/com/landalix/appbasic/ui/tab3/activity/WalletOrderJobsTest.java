package com.landalix.appbasic.ui.tab3.activity;

import static com.landalix.appbasic.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My wallet: balance and ledger by kind; my orders: paid and unpaid orders.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletOrderJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.standIns();
    }

    @Test
    public void theWalletShowsThePaidRechargeAsBalanceAndIncome() throws Exception {
        AppRun.loggedIn("13600060031", "secret123");
        String order = AppRun.post("api/recharge/recharge", "money", "50").getAsJsonObject("data").get("order_id").getAsString();
        AppRun.post("api/recharge/recharge", "money", "20");
        AppRun.post("standin/paid", "order_id", order);

        MyWalletActivity wallet = AppRun.start(MyWalletActivity.class);
        AppRun.waitFor("the balance", () -> AppRun.text(wallet, R.id.tvBalance).equals("50.00"));
        RecyclerView all = ledger(wallet, "0"), income = ledger(wallet, "1"), spent = ledger(wallet, "2");
        AppRun.waitFor("the ledgers", () -> all.getAdapter().getItemCount() == 1 && income.getAdapter().getItemCount() == 1);
        AppRun.pass(200);
        assertEquals(0, spent.getAdapter().getItemCount());
        View row = row(all, 0);
        assertEquals("充值", ((TextView) row.findViewById(R.id.tvTypeName)).getText().toString());
        assertEquals("+50.00", ((TextView) row.findViewById(R.id.tvMoney)).getText().toString());

        click(wallet, R.id.tvRecharge);
        assertTrue(AppRun.next(wallet) instanceof ToRechargeActivity);
    }

    @Test
    public void myOrdersListPaidAndUnpaidOrdersNewestFirst() throws Exception {
        AppRun.loggedIn("13600060032", "secret123");
        AppRun.post("api/goods/createOrder", "goods_id", "1", "day", "30", "price", "39.90", "num", "1");
        String paid = AppRun.post("api/goods/createOrder", "goods_id", "2", "day", "1", "price", "19.90", "num", "2")
                .getAsJsonObject("data").get("order_id").getAsString();
        AppRun.post("api/pay/prepay", "order_id", paid, "from", "goods", "pay_way", "3");
        AppRun.post("standin/paid", "order_id", paid);

        MyOrderActivity orders = AppRun.start(MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rvData);
        AppRun.waitFor("the orders", () -> list.getAdapter().getItemCount() == 2);
        String[][] expected = {{"高配云手机", "1天", "2", "支付宝"}, {"安卓云手机", "30天", "1", "未支付"}};
        int[] ids = {R.id.tvGoodsName, R.id.tvDuration, R.id.tvNum, R.id.tvPayWayName};
        for (int r = 0; r < 2; r++) {
            for (int c = 0; c < ids.length; c++) {
                assertEquals(expected[r][c], ((TextView) row(list, r).findViewById(ids[c])).getText().toString());
            }
        }
    }

    /** The ledger list of the wallet's tab for one kind ("0" all, "1" income, "2" spending). */
    private static RecyclerView ledger(MyWalletActivity wallet, String action) {
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && action.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.rvData);
            }
        }
        throw new AssertionError("no ledger tab " + action);
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
