package com.landalix.appbasic.ui.tab1.activity;

import static com.landalix.appbasic.ui.tab1.HomeJobsTest.name;
import static com.landalix.appbasic.ui.tab1.HomeJobsTest.id;
import static com.landalix.appbasic.ui.tab1.HomeJobsTest.devices;
import static com.landalix.appbasic.ui.tab1.activity.GroupJobsTest.clickText;
import static com.landalix.appbasic.AppRun.toast;
import static com.landalix.appbasic.AppRun.click;
import static com.landalix.appbasic.AppRun.post;
import static com.landalix.appbasic.AppRun.text;
import static com.landalix.appbasic.AppRun.texts;
import static com.landalix.appbasic.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.main.MainActivity;
import com.landalix.appbasic.ui.tab3.activity.AccreditManageActivity;
import com.landalix.appbasic.ui.tab3.activity.TransferDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's detail page, reached from its card on the home list, and its actions.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailJobsTest {
    private static final String PASSWORD = "secret123";

    @Test
    public void cardOpensDetailWhichSwipesAndRefreshes() throws Exception {
        AppRun.loggedIn("13600010101", PASSWORD);
        JsonArray devices = devices();
        Activity main = open(MainActivity.class, null);
        waitFor("the device list", () -> texts(main).contains(name(devices, 1)));
        RecyclerView cards = main.findViewById(R.id.rvData);
        waitFor("the screenshot", () -> ((ImageView) cards.getChildAt(1).findViewById(R.id.ivImage)).getDrawable()
                instanceof android.graphics.drawable.BitmapDrawable);
        clickText(main.getWindow().getDecorView(), name(devices, 1));
        Activity detail = next(main);
        assertTrue(detail instanceof DeviceDetailActivity);
        // The card's screenshot is shown at once, before the page loads its own.
        assertTrue(detail.getIntent().hasExtra("preview_image_path"));
        assertTrue(((ImageView) detail.findViewById(R.id.ivPreviewImage)).getDrawable() != null);
        shows(detail, devices, 1);
        assertTrue(text(detail, R.id.tvExpireTime).startsWith("剩余：29天"));

        swipe(detail, 300, 50);
        shows(detail, devices, 2);
        swipe(detail, 300, 50);
        shows(detail, devices, 0);
        swipe(detail, 50, 300);
        shows(detail, devices, 2);

        click(detail, R.id.ivRefresh);
        assertEquals("刷新成功", toast());
    }

    @Test
    public void renamesTheDevice() throws Exception {
        AppRun.loggedIn("13600010102", PASSWORD);
        JsonArray devices = devices();
        Activity detail = detail(id(devices, 0));
        click(detail, R.id.ivEditName);
        EditText field = detail.findViewById(R.id.etDeviceName);
        assertEquals(name(devices, 0), field.getText().toString());
        int from = AppRun.log().length();
        field.setText(" ");
        click(detail, R.id.tvConfirm);
        assertTrue(field.isShown());
        assertFalse(AppRun.log().substring(from).contains("editDeviceName"));
        SystemClock.sleep(600);
        field.setText("  主力机 ");
        click(detail, R.id.tvConfirm);
        waitFor("the new title", () -> "主力机".equals(text(detail, R.id.tvTitle)));
        assertEquals("修改成功", toast());
        assertEquals("主力机", name(devices(), 0));

        // Brackets inside a name reach the screens as typed.
        SystemClock.sleep(600);
        click(detail, R.id.ivEditName);
        ((EditText) detail.findViewById(R.id.etDeviceName)).setText("主力机[]");
        click(detail, R.id.tvConfirm);
        waitFor("the name on the server", () -> "主力机[]".equals(name(devices(), 0)));
        assertEquals("主力机[]", text(detail(id(devices, 0)), R.id.tvTitle));
    }

    @Test
    public void copiesTheDeviceId() throws Exception {
        AppRun.loggedIn("13600010103", PASSWORD);
        JsonArray devices = devices();
        Activity detail = detail(id(devices, 0));
        click(detail, R.id.tvCopy);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pod(devices, 0), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
    }

    @Test
    public void rebootMarksTheCardAndRefusesTheLiveView() throws Exception {
        AppRun.loggedIn("13600010104", PASSWORD);
        JsonArray devices = devices();
        Activity main = open(MainActivity.class, null);
        waitFor("the device list", () -> texts(main).contains(name(devices, 0)));
        clickText(main.getWindow().getDecorView(), name(devices, 0));
        Activity detail = next(main);
        waitFor("the device", () -> name(devices, 0).equals(text(detail, R.id.tvTitle)));
        action(detail, "重启");
        assertTrue(texts(detail).contains("设备重启预计1分钟内完成,是否开始重启?"));
        click(detail, R.id.tv_right);
        waitFor("the reply", () -> toasts().contains("重启成功"));
        waitFor("the page to close", 1500, detail::isFinishing);
        assertEquals(8, device(0).get("device_status").getAsInt());

        AppRun.pass(700);
        waitFor("the card's mask", () -> texts(main).contains("设备重启中"));
        RecyclerView cards = main.findViewById(R.id.rvData);
        cards.getChildAt(0).findViewById(R.id.ivImage).performLongClick();
        assertEquals("设备正在重启，请稍后再试", toast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void resetsTheDevice() throws Exception {
        AppRun.loggedIn("13600010105", PASSWORD);
        JsonArray devices = devices();
        Activity detail = detail(id(devices, 0));
        action(detail, "重置");
        click(detail, R.id.tv_right);
        waitFor("the reply", () -> "重置成功".equals(toast()));
        waitFor("the page to close", 1500, detail::isFinishing);
        assertEquals(9, device(0).get("device_status").getAsInt());

        detail(id(devices, 0));
        int lists = AppRun.count("/api/index/deviceList ->");
        waitFor("the check whether the reset is done", 5000, () -> AppRun.count("/api/index/deviceList ->") > lists);
    }

    @Test
    public void changesThePhone() throws Exception {
        AppRun.loggedIn("13600010106", PASSWORD);
        JsonArray devices = devices();
        Activity detail = detail(id(devices, 0));
        action(detail, "换机");
        click(detail, R.id.tv_right);
        waitFor("the server's answer", () -> "一键新机指令已发送".equals(toast()));
        waitFor("the page reloaded", () -> "重置中".equals(text(detail, R.id.tvDeviceStatusText)));
        JsonObject changed = device(0);
        assertNotEquals(devices.get(0).getAsJsonObject().get("imei"), changed.get("imei"));
        assertEquals(9, changed.get("device_status").getAsInt());
    }

    @Test
    public void sendsHomeAndClean() throws Exception {
        AppRun.loggedIn("13600010107", PASSWORD);
        JsonArray devices = devices();
        Activity detail = detail(id(devices, 0));
        int from = AppRun.log().length();
        action(detail, "一键Home");
        waitFor("the answer", () -> "Home指令已发送".equals(toast()));
        action(detail, "一键清理");
        waitFor("the answer", () -> "清理指令已发送".equals(toast()));
        String log = AppRun.log().substring(from);
        assertTrue(log.contains("POST /api/goods/multiHome -> 1 成功 1 个"));
        assertTrue(log.contains("POST /api/goods/multiClear -> 1 成功 1 个"));
    }

    @Test
    public void opensTransferAndAuthorisation() throws Exception {
        AppRun.loggedIn("13600010108", PASSWORD);
        Activity detail = detail(id(devices(), 0));
        action(detail, "转移");
        assertTrue(next(detail) instanceof TransferDeviceActivity);
        action(detail, "授权");
        assertTrue(next(detail) instanceof AccreditManageActivity);
    }

    // ---- rules and refusals

    @Test
    public void refusesAMissingOrForeignDevice() throws Exception {
        AppRun.loggedIn("13600010109", PASSWORD);
        String mine = id(devices(), 0);
        Activity none = open(DeviceDetailActivity.class, new Intent());
        assertTrue(none.isFinishing());
        assertEquals("设备ID不能为空", toast());

        AppRun.loggedIn("13600010110", PASSWORD);
        Activity foreign = detail(mine);
        waitFor("the refusal", foreign::isFinishing);
        assertEquals("设备不存在", toast());
    }

    @Test
    public void busyDeviceShowsItsStateAndRefusesCommands() throws Exception {
        AppRun.loggedIn("13600010111", PASSWORD);
        String id = id(devices(), 0);
        post("api/goods/resetDevice", "ids", id);
        Activity detail = detail(id);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.flDeviceStatusMask).getVisibility());
        assertEquals("重置中", text(detail, R.id.tvDeviceStatusText));

        int from = AppRun.log().length();
        action(detail, "重启");
        click(detail, R.id.tv_left);
        action(detail, "一键Home");
        waitFor("the refusal", () -> "操作失败，请检查设备状态".equals(toast()));
        assertFalse(detail.isFinishing());
        assertFalse(AppRun.log().substring(from).contains("rebootDevice"));
    }

    @Test
    public void authorisedUserSeesAuthTimeButCannotRename() throws Exception {
        String owner = "13600010112", user = "13600010113";
        AppRun.loggedIn(user, PASSWORD);
        AppRun.loggedIn(owner, PASSWORD);
        post("api/sms/sendCode", "scene", "ZHDLMM", "mobile", owner);
        post("api/user/resetSafeCode", "mobile", owner, "code", AppRun.smsCode(owner), "password", "123456",
                "password_confirm", "123456");
        JsonArray devices = devices();
        post("api/goods/deviceAuth", "safe_code", "123456", "mobile", user, "day", "3", "ids[]", id(devices, 0));
        AppRun.loggedIn(user, PASSWORD);

        Activity detail = detail(id(devices, 0));
        assertTrue(text(detail, R.id.tvExpireTime).startsWith("授权剩余：2天"));
        click(detail, R.id.ivEditName);
        ((EditText) detail.findViewById(R.id.etDeviceName)).setText("我的");
        click(detail, R.id.tvConfirm);
        waitFor("the refusal", () -> "该设备不属于你".equals(toast()));
        assertEquals(name(devices, 0), text(detail, R.id.tvTitle));
    }

    // ---- helpers

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        AppRun.idle();
        return controller.get();
    }

    /** Opens the activity this one asked to start. */
    @SuppressWarnings("unchecked")
    private Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started from " + from, intent != null);
        return open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The detail page as the home list opens it, once it shows the device. */
    private Activity detail(String deviceId) throws Exception {
        Intent intent = new Intent().putExtra("device_id", deviceId);
        Activity detail = open(DeviceDetailActivity.class, intent);
        waitFor("the device", () -> detail.isFinishing() || !"设备详情".equals(text(detail, R.id.tvTitle)));
        return detail;
    }

    private static void shows(Activity detail, JsonArray devices, int i) throws Exception {
        waitFor("device " + i, () -> name(devices, i).equals(text(detail, R.id.tvTitle)));
        assertEquals(pod(devices, i), text(detail, R.id.tvDeviceId));
    }

    /** A quick horizontal swipe over the preview image. */
    private static void swipe(Activity detail, float fromX, float toX) {
        View view = detail.findViewById(R.id.ivPreviewImage);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 100, 0));
        AppRun.idle();
    }

    /** Clicks the action of the detail page's grid with this label. */
    private static void action(Activity detail, String label) {
        RecyclerView grid = detail.findViewById(R.id.rvActions);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (label.equals(((TextView) item.findViewById(R.id.tvActionName)).getText().toString())) {
                click(item);
                return;
            }
        }
        throw new AssertionError("no action " + label);
    }

    /** The texts of the screens' toasts shown so far (one reused toast counts once, with its last text). */
    private static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView message = toast.getView() == null ? null : toast.getView().findViewById(R.id.tvToastMessage);
            if (message != null) {
                out.add(message.getText().toString());
            }
        }
        return out;
    }

    private static JsonObject device(int i) throws Exception {
        return devices().get(i).getAsJsonObject();
    }

    private static String pod(JsonArray devices, int i) {
        return devices.get(i).getAsJsonObject().get("pod_id1").getAsString();
    }
}
