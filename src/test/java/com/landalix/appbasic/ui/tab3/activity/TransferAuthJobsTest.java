package com.landalix.appbasic.ui.tab3.activity;

import static com.landalix.appbasic.AppRun.popup;
import static com.landalix.appbasic.AppRun.toast;
import static com.landalix.appbasic.AppRun.click;
import static com.landalix.appbasic.AppRun.next;
import static com.landalix.appbasic.AppRun.texts;
import static com.landalix.appbasic.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.tab3.xpopup.XPopupAuthDropdown;
import com.landalix.appbasic.ui.tab3.xpopup.XPopupSelectPhone;
import com.landalix.appbasic.ui.tab3.xpopup.XPopupTransferDropdown;
import com.landalix.appbasic.ui.xpopup.XPopupAuthRule;
import com.landalix.appbasic.ui.xpopup.XPopupTip;
import com.landalix.appbasic.ui.xpopup.XPopupTransferConfirm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Picking devices, authorising them to another account and revoking that, the authorisation records
 * of both sides, transferring devices and the transfer records. Each test has its own pair of accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferAuthJobsTest {
    private static final String PASSWORD = "secret123";
    private static final String SAFE_CODE = "135790";

    @Test
    public void authorisesPickedDevicesAndListsThemAsAuthorising() throws Exception {
        String receiver = "13600050101", me = "13600050102";
        AppRun.loggedIn(receiver, PASSWORD);
        AppRun.loggedIn(me, PASSWORD);
        safeCode(me);

        Activity accredit = AppRun.start(AccreditManageActivity.class);
        pick(accredit, 0, 1);
        assertEquals("已选择 2 台", AppRun.text(accredit, R.id.tvSelectPhoneNum));
        type(accredit, R.id.etAccreditAccount, receiver);
        type(accredit, R.id.etAccreditTime, "3");
        type(accredit, R.id.etSecureCode, SAFE_CODE);
        click(accredit, R.id.tvConfirm);
        waitForToast("授权成功");
        assertEquals("已选择 0 台", AppRun.text(accredit, R.id.tvSelectPhoneNum));
        JsonArray granted = AppRun.post("api/goods/getAuthDeviceList").getAsJsonObject("data").getAsJsonArray("lists");
        assertEquals(2, granted.size());
        assertEquals(receiver, granted.get(0).getAsJsonObject().get("to_user_mobile").getAsString());

        Activity records = fromDropdown(accredit, XPopupAuthDropdown.class, R.id.tvAuthRecord);
        assertTrue(records instanceof AuthRecordActivity);
        RecyclerView rows = records.findViewById(R.id.rvData);
        AppRun.waitFor("the authorising records", () -> rows.getAdapter().getItemCount() == 2);
        AppRun.waitForText(records, receiver);
        click(records, R.id.tabReturned);
        assertEquals("暂无授权记录", AppRun.text(records, R.id.tvEmptyText));
        click(records, R.id.tabAuthorizing);
        type(records, R.id.etSearch, "0102");
        assertEquals(View.VISIBLE, records.findViewById(R.id.llEmpty).getVisibility());
        assertEquals("未找到相关记录", AppRun.text(records, R.id.tvEmptyText));
        type(records, R.id.etSearch, "0101");
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void revokesSelectedAuthorisationsWhichThenShowAsReturned() throws Exception {
        String receiver = "13600050111", me = "13600050112";
        AppRun.loggedIn(receiver, PASSWORD);
        AppRun.loggedIn(me, PASSWORD);
        safeCode(me);
        authorise(receiver, 0, 1);

        Activity accredit = AppRun.start(AccreditManageActivity.class);
        Activity manage = fromDropdown(accredit, XPopupAuthDropdown.class, R.id.tvAuthDeviceManage);
        assertTrue(manage instanceof AuthDeviceManageActivity);
        RecyclerView rows = manage.findViewById(R.id.rv_devices);
        AppRun.waitFor("the authorised devices", () -> rows.getAdapter().getItemCount() == 2);
        click(manage, R.id.tv_cancel_auth);
        assertEquals("请选择至少一个设备", toast());
        click(manage, R.id.tv_select_all);
        assertEquals("已选择 2 个", AppRun.text(manage, R.id.tv_selected_count));
        click(manage, R.id.tv_select_all);
        assertEquals("已选择 0 个", AppRun.text(manage, R.id.tv_selected_count));
        click(row(rows, 1).findViewById(R.id.ivChoose));
        assertEquals("已选择 1 个", AppRun.text(manage, R.id.tv_selected_count));
        click(manage, R.id.tv_cancel_auth);
        click(popup(manage, XPopupTip.class).findViewById(R.id.tv_right));
        waitForToast("取消授权成功");
        assertTrue(manage.isFinishing());
        JsonArray granted = AppRun.post("api/goods/getAuthDeviceList").getAsJsonObject("data").getAsJsonArray("lists");
        assertEquals(1, granted.size());
        assertEquals(devices().get(0).getAsJsonObject().get("id").getAsString(), granted.get(0).getAsJsonObject().get("device_id").getAsString());

        Activity records = AppRun.start(AuthRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rvData);
        AppRun.waitFor("the authorising record", () -> list.getAdapter().getItemCount() == 1);
        click(records, R.id.tabReturned);
        assertEquals(1, list.getAdapter().getItemCount());
        AppRun.idle();
        assertTrue(texts(records).contains(devices().get(1).getAsJsonObject().get("pod_id1").getAsString()));
    }

    @Test
    public void receiverSeesAuthorisationsInItsRecordScreens() throws Exception {
        String receiver = "13600050121", me = "13600050122";
        AppRun.loggedIn(receiver, PASSWORD);
        AppRun.loggedIn(me, PASSWORD);
        safeCode(me);
        authorise(receiver, 2);
        AppRun.loggedIn(receiver, PASSWORD);

        Activity received = fromDropdown(AppRun.start(AccreditManageActivity.class), XPopupAuthDropdown.class, R.id.tvAuthRecord1);
        assertTrue(received instanceof AuthReceivedRecordActivity);
        RecyclerView rows = received.findViewById(R.id.rvData);
        AppRun.waitFor("the received record", () -> rows.getAdapter().getItemCount() == 1);
        AppRun.waitForText(received, me);
        type(received, R.id.etSearch, "9999");
        assertEquals("未找到相关记录", AppRun.text(received, R.id.tvEmptyText));

        Activity tabs = AppRun.start(AccreditRecordActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AccreditRecordActivity.class).putExtra("tabIndex", 1));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) tabs.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView given = page(tabs, 0), got = page(tabs, 1);
        AppRun.waitFor("the received page", () -> got.getAdapter().getItemCount() == 1);
        assertEquals(0, given.getAdapter().getItemCount());
        AppRun.idle();
        assertTrue(texts(tabs).contains(me));
    }

    @Test
    public void authorisationRefusesMissingOrWrongInput() throws Exception {
        String other = "13600050131", me = "13600050132";
        AppRun.loggedIn(other, PASSWORD);
        AppRun.loggedIn(me, PASSWORD);
        Activity accredit = AppRun.start(AccreditManageActivity.class);
        click(accredit, R.id.tvAuthRule);
        assertNotNull(popup(accredit, XPopupAuthRule.class));
        click(popup(accredit, XPopupAuthRule.class).findViewById(R.id.tvConfirm));
        assertEquals(null, popup(accredit, XPopupAuthRule.class));

        click(accredit, R.id.tvConfirm);
        assertEquals("请输入被授权方手机号或用户ID", toast());
        type(accredit, R.id.etAccreditAccount, other);
        click(accredit, R.id.tvConfirm);
        assertEquals("请输入授权天数", toast());
        type(accredit, R.id.etAccreditTime, "3");
        click(accredit, R.id.tvConfirm);
        assertEquals("请输入6位数字的安全码", toast());
        type(accredit, R.id.etSecureCode, "13579");
        click(accredit, R.id.tvConfirm);
        assertEquals("安全码必须为6位数字", toast());
        type(accredit, R.id.etSecureCode, SAFE_CODE);
        click(accredit, R.id.tvConfirm);
        waitForToast("请先设置安全码");
        safeCode(me);
        click(accredit, R.id.tvConfirm);
        waitForToast("请选择设备");
        pick(accredit, 0);
        type(accredit, R.id.etAccreditAccount, me);
        click(accredit, R.id.tvConfirm);
        waitForToast("不能授权给自己");
        type(accredit, R.id.etAccreditAccount, other);
        type(accredit, R.id.etSecureCode, "000000");
        click(accredit, R.id.tvConfirm);
        waitForToast("安全码错误");
        assertEquals(0, AppRun.post("api/goods/getAuthDeviceList").getAsJsonObject("data").getAsJsonArray("lists").size());
    }

    @Test
    public void transfersAPickedDeviceAfterConfirmingAndBothSidesSeeTheRecord() throws Exception {
        String receiver = "13600050141", me = "13600050142";
        AppRun.loggedIn(receiver, PASSWORD);
        AppRun.loggedIn(me, PASSWORD);
        safeCode(me);
        String moved = devices().get(1).getAsJsonObject().get("pod_id1").getAsString();

        Activity transfer = AppRun.start(TransferDeviceActivity.class);
        pick(transfer, 1);
        assertEquals("已选择 1 台", AppRun.text(transfer, R.id.tvSelectPhoneNum));
        type(transfer, R.id.etTransferAccount, receiver);
        type(transfer, R.id.etSecureCode, SAFE_CODE);
        click(transfer, R.id.tvConfirm);
        View confirm = popup(transfer, XPopupTransferConfirm.class);
        assertEquals(receiver, ((TextView) confirm.findViewById(R.id.tv_receiver_account)).getText().toString());
        assertEquals("1", ((TextView) confirm.findViewById(R.id.tv_transfer_count)).getText().toString());
        click(confirm.findViewById(R.id.tv_right));
        waitForToast("转移成功");
        assertEquals("已选择 0 台", AppRun.text(transfer, R.id.tvSelectPhoneNum));
        assertEquals(2, devices().size());

        Activity out = fromDropdown(transfer, XPopupTransferDropdown.class, R.id.tvTransferOut);
        assertTrue(out instanceof TransferOutRecordActivity);
        RecyclerView rows = out.findViewById(R.id.rvData);
        AppRun.waitFor("the transfer-out record", () -> rows.getAdapter().getItemCount() == 1);
        AppRun.idle();
        assertTrue(texts(out).contains(receiver));
        assertTrue(texts(out).contains(moved));
        Activity in = fromDropdown(out, XPopupTransferDropdown.class, R.id.tvTransferIn);
        assertTrue(in instanceof TransferInRecordActivity);
        assertTrue(out.isFinishing());
        AppRun.waitForText(in, "暂无转入记录");

        AppRun.loggedIn(receiver, PASSWORD);
        assertEquals(4, devices().size());
        Activity inbox = AppRun.start(TransferInRecordActivity.class);
        AppRun.waitForText(inbox, me);
        Activity tabs = AppRun.start(TransferDeviceRecordActivity.class);
        RecyclerView sent = page(tabs, 0), got = page(tabs, 1);
        AppRun.waitFor("the transfer-in page", () -> got.getAdapter().getItemCount() == 1);
        assertEquals(0, sent.getAdapter().getItemCount());
        AppRun.idle();
        assertTrue(texts(tabs).contains("云手机ID：" + moved));
    }

    @Test
    public void transferRefusesMissingInputAnUnknownReceiverAndSendsNothingWhenCancelled() throws Exception {
        String me = "13600050152";
        AppRun.loggedIn(me, PASSWORD);
        safeCode(me);
        Activity transfer = AppRun.start(TransferDeviceActivity.class);

        click(transfer, R.id.tvConfirm);
        assertEquals("请输入接收转移方手机号", toast());
        type(transfer, R.id.etTransferAccount, "13600050159");
        click(transfer, R.id.tvConfirm);
        assertEquals("请输入6位数字的安全码", toast());
        type(transfer, R.id.etSecureCode, "1357a0");
        click(transfer, R.id.tvConfirm);
        assertEquals("安全码必须为6位数字", toast());
        type(transfer, R.id.etSecureCode, SAFE_CODE);
        click(transfer, R.id.tvConfirm);
        assertEquals("请选择转移设备", toast());
        pick(transfer, 0);
        click(transfer, R.id.tvConfirm);
        click(popup(transfer, XPopupTransferConfirm.class).findViewById(R.id.tv_left));
        assertEquals(null, popup(transfer, XPopupTransferConfirm.class));
        click(transfer, R.id.tvConfirm);
        click(popup(transfer, XPopupTransferConfirm.class).findViewById(R.id.tv_right));
        waitForToast("接收方账号不存在");
        assertEquals(3, devices().size());
        assertEquals(0, AppRun.post("api/user/transferLogPage", "type", "0").getAsJsonObject("data").get("count").getAsInt());
    }

    /** Opens the device picker, ticks the rows at these positions and confirms. */
    private static void pick(Activity activity, int... positions) throws Exception {
        click(activity, R.id.llSelectPhone);
        AppRun.waitFor("the device picker", () -> popup(activity, XPopupSelectPhone.class) != null);
        View picker = popup(activity, XPopupSelectPhone.class);
        RecyclerView list = picker.findViewById(R.id.rvDeviceList);
        assertEquals(devices().size(), list.getAdapter().getItemCount());
        for (int position : positions) {
            click(row(list, position));
        }
        click(picker.findViewById(R.id.tvConfirm));
    }

    /** Opens the screen's top-right dropdown, taps one of its rows and opens the screen it asks for. */
    private static Activity fromDropdown(Activity activity, Class<? extends View> type, int row) throws Exception {
        click(activity, R.id.iv_right);
        View dropdown = popup(activity, type);
        assertNotNull(dropdown);
        click(dropdown.findViewById(row));
        return next(activity);
    }

    /** Authorises the logged-in account's devices at these positions to the receiver for 3 days. */
    private static void authorise(String receiver, int... positions) throws Exception {
        JsonArray devices = devices();
        String[] form = new String[6 + 2 * positions.length];
        String[] fixed = {"mobile", receiver, "day", "3", "safe_code", SAFE_CODE};
        System.arraycopy(fixed, 0, form, 0, 6);
        for (int i = 0; i < positions.length; i++) {
            form[6 + 2 * i] = "ids[]";
            form[7 + 2 * i] = devices.get(positions[i]).getAsJsonObject().get("id").getAsString();
        }
        assertEquals("授权成功", AppRun.post("api/goods/deviceAuth", form).get("msg").getAsString());
    }

    private static JsonArray devices() throws Exception {
        return AppRun.post("api/index/ownerDeviceList").getAsJsonArray("data");
    }

    private static void safeCode(String mobile) throws Exception {
        AppRun.post("api/sms/sendCode", "scene", "ZHDLMM", "mobile", mobile);
        AppRun.post("api/user/resetSafeCode", "mobile", mobile, "code", AppRun.smsCode(mobile), "password", SAFE_CODE,
                "password_confirm", SAFE_CODE);
    }

    /** The list of the tab page whose fragment was made with this "type". */
    private static RecyclerView page(Activity activity, int type) {
        AppRun.idle();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("type") == type && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.rvData);
            }
        }
        throw new AssertionError("no page of type " + type);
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
}
