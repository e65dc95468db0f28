package com.landalix.appbasic.ui.tab2;

import static com.landalix.appbasic.AppRun.click;
import static com.landalix.appbasic.AppRun.text;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The buy tab fragment, which no tab of the main screen holds; here it is put in the main screen's content
 * frame, where a tab's fragment goes.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTab2JobsTest {

    @Test
    public void buyTabCreatesTheOrderAndOffersThePayWays() throws Exception {
        AppRun.loggedIn("13600040071", "tab123456");
        MainActivity main = AppRun.start(MainActivity.class);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, MainTab2Fragment.newInstance()).commitNow();
        RecyclerView prices = main.findViewById(R.id.rvPrice);
        AppRun.waitFor("the packages", () -> prices.getAdapter() != null && prices.getAdapter().getItemCount() > 0);
        click(main, R.id.tvAdd);
        click(main, R.id.tvAdd);
        assertEquals("29.70元", text(main, R.id.tvTotal));
        click(main, R.id.tvBuy);
        AppRun.waitFor("the pay ways", () -> main.findViewById(R.id.tvPay) != null);
        String order = AppRun.post("api/user/orderLogPage").getAsJsonObject("data").getAsJsonArray("lists").get(0).getAsJsonObject()
                .get("num").getAsString();
        assertEquals("3", order);
        int prepays = AppRun.log().split("/api/pay/prepay -> 1", -1).length;
        click(main, R.id.tvPay);
        AppRun.waitFor("the prepay", () -> AppRun.log().split("/api/pay/prepay -> 1", -1).length > prepays);
    }
}
