package com.landalix.appbasic.ui.tab3.activity;

import static com.landalix.appbasic.AppRun.popup;
import static com.landalix.appbasic.AppRun.toast;
import static com.landalix.appbasic.AppRun.click;
import static com.landalix.appbasic.AppRun.next;
import static com.landalix.appbasic.AppRun.texts;
import static com.landalix.appbasic.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.xpopup.XPopupExtractCardResult;
import com.landalix.appbasic.ui.xpopup.XPopupExtractRecordDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * The activation-code hub, redeeming and renewing with a code, the exchange records, and the agent
 * center's card keys (list, extract, extraction records, query). Each test has its own account: a new account on
 * the stand-in owns three cloud phones and five unused 30-day card keys.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {
    private static final String PASSWORD = "secret123";

    @Test
    public void hubRedeemsACodeForANewCloudPhoneAndListsTheExchange() throws Exception {
        String mobile = "13600050001";
        AppRun.loggedIn(mobile, PASSWORD);
        String card = cards().get(0).getAsJsonObject().get("card_no").getAsString();

        Activity main = AppRun.start(com.landalix.appbasic.ui.main.MainActivity.class);
        RecyclerView home = main.findViewById(R.id.rvData);
        AppRun.waitFor("the home list", () -> home.getAdapter() != null && home.getAdapter().getItemCount() == 3);

        Activity hub = AppRun.start(ActivateCodeActivity.class);
        assertTrue(texts(hub).contains("兑换管理"));
        assertTrue(texts(hub).contains("兑换记录"));
        click(hub, R.id.llCloudPhoneRenew);
        assertEquals(RenewActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub, R.id.llAddCloudPhone);
        Activity exchange = next(hub);
        assertTrue(exchange instanceof BatchExchangeActivity);
        type(exchange, R.id.etRedemptionCode, card);
        click(exchange, R.id.tvConfirm);
        waitForToast("兑换成功");
        AppRun.waitFor("the home list to show the new phone", () -> home.getAdapter().getItemCount() == 4);

        Activity again = AppRun.start(ActivateCodeActivity.class);
        RecyclerView records = again.findViewById(R.id.rvData);
        AppRun.waitFor("the exchange record", () -> records.getAdapter().getItemCount() == 1);
        AppRun.waitForText(again, "商品名称：安卓云手机");
        assertTrue(texts(again).contains("30天"));
    }

    @Test
    public void redeemRefusesAnEmptyOrUsedCode() throws Exception {
        String mobile = "13600050002";
        AppRun.loggedIn(mobile, PASSWORD);
        String card = cards().get(0).getAsJsonObject().get("card_no").getAsString();
        AppRun.post("api/goods/exchange", "card_no", card, "type", "new");

        Activity exchange = AppRun.start(BatchExchangeActivity.class);
        type(exchange, R.id.etRedemptionCode, "   ");
        click(exchange, R.id.tvConfirm);
        assertEquals("请输入兑换码", toast());
        type(exchange, R.id.etRedemptionCode, card);
        click(exchange, R.id.tvConfirm);
        waitForToast("卡密不存在或已使用");
        assertEquals(4, AppRun.post("api/index/ownerDeviceList").getAsJsonArray("data").size());
    }

    @Test
    public void renewWithACodeExtendsThePickedDeviceByTheCardsDays() throws Exception {
        String mobile = "13600050003";
        AppRun.loggedIn(mobile, PASSWORD);
        String card = cards().get(0).getAsJsonObject().get("card_no").getAsString();
        JsonObject device = AppRun.post("api/index/ownerDeviceList").getAsJsonArray("data").get(0).getAsJsonObject();
        // A paid cloud phone of the other goods: the card (goods 1) can't renew it, so it is not offered.
        String order = AppRun.post("api/goods/createOrder", "goods_id", "2", "num", "1", "day", "30", "price", "79.90")
                .getAsJsonObject("data").get("order_id").getAsString();
        AppRun.post("standin/paid", "order_id", order);
        assertEquals(4, AppRun.post("api/index/ownerDeviceList").getAsJsonArray("data").size());

        Activity exchange = AppRun.start(BatchExchangeActivity.class);
        click(exchange, R.id.tvCardRenew);
        Activity renew = next(exchange);
        assertTrue(renew instanceof CardRenewActivity);
        type(renew, R.id.etCardNo, card);
        click(renew, R.id.tvVerifyBtn);
        waitForToast("验证成功，请选择要续费的设备（共3台）");
        RecyclerView list = renew.findViewById(R.id.rvDeviceList);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(renew).contains(device.get("device_name").getAsString()));
        click(row(list, 0));
        click(renew, R.id.tvConfirmRenew);
        waitForToast("兑换成功");
        assertTrue(renew.isFinishing());

        JsonObject after = AppRun.post("api/index/ownerDeviceList").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(device.get("id").getAsLong(), after.get("id").getAsLong());
        assertEquals(30, Duration.between(time(device.get("over_time").getAsString()), time(after.get("over_time").getAsString())).toDays());
    }

    @Test
    public void renewRefusesAnEmptyOrUnknownCodeAndAConfirmWithoutADevice() throws Exception {
        AppRun.loggedIn("13600050004", PASSWORD);
        String card = cards().get(0).getAsJsonObject().get("card_no").getAsString();

        Activity renew = AppRun.start(CardRenewActivity.class);
        click(renew, R.id.tvVerifyBtn);
        assertEquals("请输入激活码", toast());
        type(renew, R.id.etCardNo, "NOSUCHCARD000000");
        click(renew, R.id.tvVerifyBtn);
        waitForToast("卡密不存在或已使用");
        assertEquals(View.GONE, renew.findViewById(R.id.tvConfirmRenew).getVisibility());

        type(renew, R.id.etCardNo, card);
        click(renew, R.id.tvVerifyBtn);
        waitForToast("验证成功，请选择要续费的设备（共3台）");
        assertTrue(!renew.findViewById(R.id.tvConfirmRenew).isEnabled());
        click(renew, R.id.tvConfirmRenew);
        assertEquals("请选择要续费的设备", toast());

        type(renew, R.id.etCardNo, "NOSUCHCARD000000");
        click(renew, R.id.tvVerifyBtn);
        waitForToast("卡密不存在或已使用");
        assertEquals(View.GONE, renew.findViewById(R.id.tvConfirmRenew).getVisibility());
    }

    @Test
    public void agentCenterCountsListsExtractsAndShowsTheExtractionRecord() throws Exception {
        String mobile = "13600050005";
        AppRun.loggedIn(mobile, PASSWORD);
        safeCode(mobile, "246810");
        AppRun.post("api/goods/exchange", "card_no", cards().get(4).getAsJsonObject().get("card_no").getAsString(), "type", "new");

        Activity center = AppRun.start(AgentCenterActivity.class);
        AppRun.waitFor("the card counts", () -> AppRun.text(center, R.id.tvTotalValue).equals("5"));
        assertEquals("4", AppRun.text(center, R.id.tvAvailableValue));
        assertEquals("1", AppRun.text(center, R.id.tvUsedValue));
        click(center, R.id.llAgentButton);
        assertTrue(popup(center, com.landalix.appbasic.ui.xpopup.XPopupAgentImage.class) != null);

        click(center, R.id.llAllCards);
        Activity all = next(center);
        assertTrue(all instanceof AllCardsActivity);
        RecyclerView cards = all.findViewById(R.id.rvCards);
        AppRun.waitFor("all cards", () -> cards.getAdapter().getItemCount() == 5);

        click(center, R.id.llExtractCard);
        Activity extract = next(center);
        assertTrue(extract instanceof ExtractCardActivity);
        AppRun.waitForText(extract, "安卓云手机");
        type(extract, R.id.etQuantity, "2");
        type(extract, R.id.etSecureCode, "246810");
        click(extract, R.id.tvConfirm);
        AppRun.waitFor("the extracted keys", () -> popup(extract, XPopupExtractCardResult.class) != null);
        JsonArray mine = cards();
        String first = mine.get(0).getAsJsonObject().get("card_no").getAsString();
        String second = mine.get(1).getAsJsonObject().get("card_no").getAsString();
        assertTrue(texts(extract).contains(first));
        assertTrue(texts(extract).contains(second));

        click(center, R.id.llExtractRecord);
        Activity records = next(center);
        assertTrue(records instanceof ExtractRecordActivity);
        RecyclerView rows = records.findViewById(R.id.rvRecords);
        AppRun.waitFor("the extraction record", () -> rows.getAdapter().getItemCount() == 1);
        click(row(rows, 0).findViewById(R.id.tvCardCount));
        AppRun.waitFor("the record's keys", () -> popup(records, XPopupExtractRecordDetail.class) != null);
        List<String> shown = texts(records);
        assertTrue(shown.toString(), shown.contains(first) && shown.contains(second));
        assertTrue(!shown.contains(mine.get(2).getAsJsonObject().get("card_no").getAsString()));
    }

    @Test
    public void extractRefusesBadQuantitiesAndSecurityCodes() throws Exception {
        String mobile = "13600050006";
        AppRun.loggedIn(mobile, PASSWORD);
        Activity extract = AppRun.start(ExtractCardActivity.class);
        AppRun.waitForText(extract, "安卓云手机");

        click(extract, R.id.tvConfirm);
        assertEquals("请输入数量", toast());
        type(extract, R.id.etQuantity, "0");
        click(extract, R.id.tvConfirm);
        assertEquals("数量必须大于0", toast());
        type(extract, R.id.etQuantity, "6");
        click(extract, R.id.tvConfirm);
        assertEquals("提取数量不能超过可用卡密数量（5）", toast());
        type(extract, R.id.etQuantity, "1");
        click(extract, R.id.tvConfirm);
        assertEquals("请输入6位数字的安全码", toast());
        type(extract, R.id.etSecureCode, "12a456");
        click(extract, R.id.tvConfirm);
        assertEquals("安全码必须为6位数字", toast());
        type(extract, R.id.etSecureCode, "123456");
        click(extract, R.id.tvConfirm);
        waitForToast("请先设置安全码");
        safeCode(mobile, "654321");
        click(extract, R.id.tvConfirm);
        waitForToast("安全码错误");
        assertEquals(0, AppRun.post("api/card/extractRecords").getAsJsonObject("data").getAsJsonArray("lists").size());
    }

    @Test
    public void queryShowsEachCardsStateAndRefusesAnEmptyQuery() throws Exception {
        AppRun.loggedIn("13600050007", PASSWORD);
        JsonArray mine = cards();
        String used = mine.get(0).getAsJsonObject().get("card_no").getAsString();
        String unused = mine.get(1).getAsJsonObject().get("card_no").getAsString();
        AppRun.post("api/goods/exchange", "card_no", used, "type", "new");

        Activity query = AppRun.start(QueryCardActivity.class);
        click(query, R.id.tvConfirm);
        assertEquals("请输入卡密号", toast());
        type(query, R.id.etCardNos, used + "\n" + unused + "\nNOSUCHCARD000000");
        click(query, R.id.tvConfirm);
        RecyclerView results = query.findViewById(R.id.rvResults);
        AppRun.waitFor("the query results", () -> results.getAdapter().getItemCount() == 3);
        row(results, 2);
        List<String> shown = texts(query);
        assertTrue(shown.toString(), shown.contains("已使用 (136****0007)"));
        assertTrue(shown.toString(), shown.contains("未使用") && shown.contains("卡密不存在"));
    }

    /** The account's card keys, as the backend lists them. */
    private static JsonArray cards() throws Exception {
        return AppRun.post("api/card/myCards").getAsJsonObject("data").getAsJsonArray("lists");
    }

    /** Sets the account's 6-digit security code through the backend, with the SMS code from its log. */
    private static void safeCode(String mobile, String code) throws Exception {
        AppRun.post("api/sms/sendCode", "scene", "ZHDLMM", "mobile", mobile);
        AppRun.post("api/user/resetSafeCode", "mobile", mobile, "code", AppRun.smsCode(mobile), "password", code,
                "password_confirm", code);
    }

    private static void waitForToast(String text) throws Exception {
        AppRun.waitFor("toast \"" + text + "\" (last: " + toast() + ")", () -> text.equals(toast()));
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static LocalDateTime time(String text) {
        return LocalDateTime.parse(text, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
