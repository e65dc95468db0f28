package com.landalix.appbasic.ui.tab1.activity;

import static com.landalix.appbasic.AppRun.click;
import static com.landalix.appbasic.AppRun.next;
import static com.landalix.appbasic.AppRun.text;
import static com.landalix.appbasic.AppRun.waitFor;
import static com.landalix.appbasic.ui.tab1.activity.GroupJobsTest.clickText;
import static com.landalix.appbasic.AppRun.popup;
import static com.landalix.appbasic.ui.tab1.activity.GroupJobsTest.row;
import static com.landalix.appbasic.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.main.MainActivity;
import com.landalix.appbasic.utils.AccountManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Batch management from the home menu (picking devices across groups, reboot/reset, copying IDs and
 * names, renaming, one-key Home/clean, starting/stopping/uninstalling an uploaded app) and batch reboot/reset
 * from the "我的" tab.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchManageJobsTest {

    /** The home menu opens batch management; picks made in one group stay when another group is shown. */
    @Test
    public void homeMenuOpensBatchManagementAndPicksPersistAcrossGroups() throws Exception {
        devicesWithoutGroups("13600030101", BatchManageActivity.class, R.id.rv_devices);
        List<String> ids = account("13600030101");
        Activity main = AppRun.start(MainActivity.class);
        RecyclerView home = main.findViewById(R.id.rvData);
        waitFor("the home list", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        click(main, R.id.ivMenu);
        click(popup(main).findViewById(R.id.llBatchManage));

        Activity batch = next(main);
        assertTrue(batch instanceof BatchManageActivity);
        RecyclerView devices = batch.findViewById(R.id.rv_devices);
        waitFor("the default group's devices", () -> devices.getAdapter().getItemCount() == 2);
        click(row(devices, "云手机" + ids.get(1)));
        click(row(batch.findViewById(R.id.rv_groups), "直播"));
        assertEquals(1, devices.getAdapter().getItemCount());
        click(row(devices, "云手机" + ids.get(0)));
        assertEquals("2", text(batch, R.id.tv_selected_count));
        assertEquals("取消全选", text(batch, R.id.tv_select_all));
        click(row(batch.findViewById(R.id.rv_groups), "默认分组"));
        assertEquals("全选", text(batch, R.id.tv_select_all));
        assertEquals("2", text(batch, R.id.tv_selected_count));
    }

    /** Reboot and reset go to the picked devices after confirming; with nothing picked an action is refused. */
    @Test
    public void rebootAndResetPickedDevices() throws Exception {
        List<String> ids = account("13600030102");
        Activity batch = open();
        RecyclerView devices = batch.findViewById(R.id.rv_devices);
        action(batch, "重启");
        assertEquals("请选择至少一个设备", toast());

        click(row(devices, "云手机" + ids.get(1)));
        action(batch, "重启");
        click(popup(batch).findViewById(R.id.tv_right));
        waitFor("the reboot", () -> "重启指令已发送".equals(toast()));
        assertEquals("0", text(batch, R.id.tv_selected_count));

        click(row(devices, "云手机" + ids.get(2)));
        action(batch, "重置");
        click(popup(batch).findViewById(R.id.tv_right));
        waitFor("the reset", () -> "恢复出厂指令已发送".equals(toast()));
        assertEquals(8, device(ids.get(1)).get("device_status").getAsInt());
        assertEquals(9, device(ids.get(2)).get("device_status").getAsInt());
        assertEquals(2, device(ids.get(0)).get("device_status").getAsInt());
    }

    /** The picked devices of the shown group are copied one per line, as their ID or name. */
    @Test
    public void copyIdsAndNames() throws Exception {
        List<String> ids = account("13600030103");
        Activity batch = open();
        RecyclerView devices = batch.findViewById(R.id.rv_devices);
        click(batch, R.id.ll_select_all);
        action(batch, "复制ID");
        assertEquals("复制成功", toast());
        String pod1 = device(ids.get(1)).get("pod_id1").getAsString();
        String pod2 = device(ids.get(2)).get("pod_id1").getAsString();
        assertEquals("设备ID：" + pod1 + "\n设备ID：" + pod2, clipboard(batch));
        action(batch, "复制名称");
        assertEquals("云手机名称：云手机" + ids.get(1) + "\n云手机名称：云手机" + ids.get(2), clipboard(batch));
        assertEquals(2, devices.getAdapter().getItemCount());
    }

    /** The picked devices are renamed base001, base002… in list order; a blank name sends nothing. */
    @Test
    public void batchRename() throws Exception {
        List<String> ids = account("13600030104");
        Activity batch = open();
        click(batch, R.id.ll_select_all);
        action(batch, "修改名称");
        EditText name = popup(batch).findViewById(R.id.etDeviceName);
        click(popup(batch).findViewById(R.id.tvConfirm));
        assertTrue("a blank name keeps the dialog open", popup(batch) != null);
        name.setText("直播机");
        AppRun.pass(600);
        click(popup(batch).findViewById(R.id.tvConfirm));
        waitFor("the renames", () -> "修改成功".equals(toast()));
        assertEquals("直播机001", device(ids.get(1)).get("device_name").getAsString());
        assertEquals("直播机002", device(ids.get(2)).get("device_name").getAsString());
        assertEquals("云手机" + ids.get(0), device(ids.get(0)).get("device_name").getAsString());
        RecyclerView devices = batch.findViewById(R.id.rv_devices);
        waitFor("the reloaded list", () -> row(devices, "直播机002") != null);
        assertEquals("0", text(batch, R.id.tv_selected_count));
    }

    /** One-key Home and clean go to the picked devices; a device still rebooting makes the server refuse. */
    @Test
    public void oneKeyHomeAndCleanAndBusyDevice() throws Exception {
        List<String> ids = account("13600030105");
        Activity batch = open();
        RecyclerView devices = batch.findViewById(R.id.rv_devices);
        click(batch, R.id.ll_select_all);
        action(batch, "一键Home");
        waitFor("Home", () -> "成功 2 个，失败 0 个".equals(toast()));
        assertEquals("0", text(batch, R.id.tv_selected_count));

        AppRun.post("api/goods/rebootDevice", "ids", ids.get(1));
        click(row(devices, "云手机" + ids.get(1)));
        action(batch, "一键清理");
        waitFor("the refusal", () -> "操作失败，请检查设备状态".equals(toast()));
    }

    /** An uploaded app is started, stopped and uninstalled on the picked device; one without it refuses. */
    @Test
    public void startStopUninstallUploadedApp() throws Exception {
        List<String> ids = account("13600030106");
        Activity batch = open();
        RecyclerView devices = batch.findViewById(R.id.rv_devices);
        click(row(devices, "云手机" + ids.get(1)));
        action(batch, "启动应用");
        waitFor("no apps", () -> "暂无可用应用，请先上传".equals(toast()));

        String apk = upload();
        AppRun.post("api/upload/installApk", "ids[]", ids.get(1), "id", apk);
        String pkg = "com.zenvimex.app";
        AppRun.pass(600);
        runApp(batch, "启动应用", "操作成功");
        assertEquals(pkg, device(ids.get(1)).get("foreground").getAsString());
        click(row(devices, "云手机" + ids.get(1)));
        runApp(batch, "停止应用", "操作成功");
        assertEquals(0, device(ids.get(1)).getAsJsonArray("running_apps").size());
        click(row(devices, "云手机" + ids.get(1)));
        runApp(batch, "卸载应用", "操作成功");
        assertEquals(0, device(ids.get(1)).getAsJsonArray("apps").size());

        click(row(devices, "云手机" + ids.get(2)));
        runApp(batch, "启动应用", "应用未安装");
    }

    /** "我的" → 批量重启 reboots the devices picked across group tabs; 批量重置 resets; none picked is refused. */
    @Test
    public void batchRebootAndResetByGroupPicker() throws Exception {
        devicesWithoutGroups("13600030107", DeviceBatchActivity.class, R.id.rvData);
        List<String> ids = account("13600030107");
        Activity main = AppRun.start(MainActivity.class);
        clickText(main.findViewById(R.id.common_tabLayout), "我的");
        click(main, R.id.tvBatchReboot);
        Activity batch = next(main);
        assertEquals("批量重启", text(batch, R.id.tv_title));
        RecyclerView devices = batch.findViewById(R.id.rvData);
        waitFor("the default group's devices", () -> "全部(2)".equals(text(batch, R.id.tvSelectAllLabel)));
        click(batch, R.id.tvConfirm);
        assertEquals("请选择至少一个设备", toast());
        click(row(devices, "云手机" + ids.get(1)));
        click(row(batch.findViewById(R.id.hAutoScrollRecylerView), "直播(1)"));
        click(batch, R.id.llSelectAll);
        click(batch, R.id.tvConfirm);
        click(popup(batch).findViewById(R.id.tv_right));
        waitFor("the reboot", () -> "重启指令已发送".equals(toast()));
        assertTrue(batch.isFinishing());
        assertEquals(8, device(ids.get(0)).get("device_status").getAsInt());
        assertEquals(8, device(ids.get(1)).get("device_status").getAsInt());
        assertEquals(2, device(ids.get(2)).get("device_status").getAsInt());

        Activity reset = AppRun.start(DeviceBatchActivity.class,
                new android.content.Intent(main, DeviceBatchActivity.class).putExtra("type", 2));
        RecyclerView resetDevices = reset.findViewById(R.id.rvData);
        waitFor("the default group's devices", () -> row(resetDevices, "云手机" + ids.get(2)) != null);
        click(row(resetDevices, "云手机" + ids.get(2)));
        click(reset, R.id.tvConfirm);
        click(popup(reset).findViewById(R.id.tv_right));
        waitFor("the reset", () -> "恢复出厂指令已发送".equals(toast()));
        assertEquals(9, device(ids.get(2)).get("device_status").getAsInt());
    }

    // ---- helpers

    /** Logs in a new account whose first device is in a group "直播"; returns the device ids. */
    public static List<String> account(String mobile) throws Exception {
        AppRun.loggedIn(mobile, "secret123");
        String group = AppRun.post("api/group/add", "group", "直播").getAsJsonObject("data").get("id").getAsString();
        List<String> ids = new ArrayList<>();
        for (JsonElement d : AppRun.post("api/index/deviceList").getAsJsonArray("data")) {
            ids.add(d.getAsJsonObject().get("id").getAsString());
        }
        AppRun.post("api/goods/editGroup", "id", ids.get(0), "group_id", group);
        return ids;
    }

    /** A new account, with no groups of its own yet: the screen lists its devices under the default group. */
    public static void devicesWithoutGroups(String mobile, Class<? extends Activity> screen, int list) throws Exception {
        AppRun.loggedIn(mobile, "secret123");
        int devices = AppRun.post("api/index/deviceList").getAsJsonArray("data").size();
        Activity page = AppRun.start(screen);
        RecyclerView rows = page.findViewById(list);
        waitFor("the default group's devices", () -> AppRun.texts(page).stream().anyMatch(t -> t.startsWith("默认分组"))
                && rows.getAdapter().getItemCount() == devices && !AppRun.emptyPage(page, list));
    }

    private static Activity open() throws Exception {
        Activity batch = AppRun.start(BatchManageActivity.class);
        RecyclerView devices = batch.findViewById(R.id.rv_devices);
        waitFor("the devices", () -> devices.getAdapter().getItemCount() == 2);
        return batch;
    }

    private static void action(Activity batch, String name) {
        click(row(batch.findViewById(R.id.rv_actions), name));
    }

    private static void runApp(Activity batch, String action, String reply) throws Exception {
        ShadowToast.reset();
        action(batch, action);
        waitFor("the app picker", () -> popup(batch) != null);
        click(row(popup(batch).findViewById(R.id.rvAppList), "com.zenvimex.app"));
        click(popup(batch).findViewById(R.id.tvConfirm));
        waitFor(reply, () -> reply.equals(toast()));
    }

    public static JsonObject device(String id) throws Exception {
        for (JsonElement d : AppRun.post("api/index/deviceList").getAsJsonArray("data")) {
            if (d.getAsJsonObject().get("id").getAsString().equals(id)) {
                return d.getAsJsonObject();
            }
        }
        throw new AssertionError("no device " + id);
    }

    private static String clipboard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Uploads the app's own resource package (an APK with a manifest) to the cloud drive; returns its id. */
    private static String upload() throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "app.apk", RequestBody.create(MediaType.parse("application/octet-stream"),
                        new File("target/app.ap_"))).build();
        Request request = new Request.Builder().url(AppRun.standIns() + "api/upload/apk")
                .header("token", AccountManger.getInstance().getUser_token()).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("id").getAsString();
        }
    }
}
