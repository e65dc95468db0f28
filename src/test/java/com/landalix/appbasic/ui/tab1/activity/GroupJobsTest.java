package com.landalix.appbasic.ui.tab1.activity;

import static com.landalix.appbasic.AppRun.popup;
import static com.landalix.appbasic.AppRun.toast;
import static com.landalix.appbasic.AppRun.click;
import static com.landalix.appbasic.AppRun.next;
import static com.landalix.appbasic.AppRun.texts;
import static com.landalix.appbasic.AppRun.waitFor;
import static com.landalix.appbasic.AppRun.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.main.MainActivity;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Group management from the home tab, a group's device list, renaming, deleting, moving devices
 * between groups and adding devices to a group.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /** The home tab's group menu opens group management, which lists the groups with their counts. */
    @Test
    public void homeGroupMenuOpensGroupManagement() throws Exception {
        AppRun.loggedIn("13600030001", "secret123");
        Activity main = AppRun.start(MainActivity.class);
        RecyclerView home = main.findViewById(R.id.rvData);
        waitFor("the home list", () -> home.getAdapter() != null && home.getAdapter().getItemCount() == 3);
        click(main, R.id.llGroupSelector);
        click(popup(main).findViewById(R.id.llGroupManage));

        Activity groups = next(main);
        assertTrue(groups instanceof GroupActivity);
        waitForText(groups, "3台");
        View row = row(groups.findViewById(R.id.rv_groups), "默认分组");
        assertEquals("3台", ((TextView) row.findViewById(R.id.tvDeviceCount)).getText().toString());
        assertTrue(texts(groups).contains("被授权"));
    }

    /** A group is added by name; a blank name sends nothing and a name in use is refused by the server. */
    @Test
    public void addGroupAndItsRefusals() throws Exception {
        AppRun.loggedIn("13600030002", "secret123");
        Activity groups = AppRun.start(GroupActivity.class);
        waitForText(groups, "默认分组");

        click(groups, R.id.tv_add_group);
        BasePopupView add = popup(groups);
        type(add, "   ");
        click(add.findViewById(R.id.tvConfirm));
        assertNotNull("a blank name keeps the dialog open", add.getParent());
        type(add, " 工作室 ");
        AppRun.pass(600);
        click(add.findViewById(R.id.tvConfirm));
        waitForText(groups, "工作室");
        assertEquals("添加成功", toast());
        assertEquals("工作室", name(groupsOnBackend().get(0)));

        click(groups, R.id.tv_add_group);
        add = popup(groups);
        type(add, "工作室");
        AppRun.pass(600);
        click(add.findViewById(R.id.tvConfirm));
        waitFor("the refusal", () -> "分组名称为空或已存在".equals(toast()));
        assertEquals(1, groupsOnBackend().size());
    }

    /** A group row opens that group's devices; the default group lists the rest and can't be managed. */
    @Test
    public void groupRowOpensItsDevices() throws Exception {
        AppRun.loggedIn("13600030003", "secret123");
        String group = addGroup("直播");
        String device = moveFirstDevicesTo(group, 1).get(0);
        Activity groups = AppRun.start(GroupActivity.class);
        waitForText(groups, "直播");
        click(row(groups.findViewById(R.id.rv_groups), "直播").findViewById(R.id.ll_group_item_content));

        Activity list = next(groups);
        assertTrue(list instanceof GroupDeviceListActivity);
        assertEquals("直播", AppRun.text(list, R.id.tv_title));
        RecyclerView devices = list.findViewById(R.id.rv_devices);
        waitFor("the group's devices", () -> devices.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("云手机" + device));

        Activity ungrouped = AppRun.start(GroupDeviceListActivity.class, open("0", "默认分组"));
        RecyclerView rest = ungrouped.findViewById(R.id.rv_devices);
        waitFor("the ungrouped devices", () -> rest.getAdapter().getItemCount() == 2);
        assertFalse(texts(ungrouped).contains("云手机" + device));
        assertEquals(View.GONE, ungrouped.findViewById(R.id.tv_manage).getVisibility());
    }

    /** The manage menu renames the group; a name another group has is refused and the title stays. */
    @Test
    public void renameGroupAndNameInUse() throws Exception {
        AppRun.loggedIn("13600030004", "secret123");
        String group = addGroup("直播");
        addGroup("挂机");
        Activity list = AppRun.start(GroupDeviceListActivity.class, open(group, "直播"));
        waitFor("the groups", () -> !texts(list).isEmpty());

        BasePopupView edit = openRename(list);
        assertEquals("直播", ((EditText) edit.findViewById(R.id.etGroupName)).getText().toString());
        type(edit, "挂机");
        click(edit.findViewById(R.id.tvConfirm));
        waitFor("the refusal", () -> "分组名称已存在".equals(toast()));
        assertEquals("直播", AppRun.text(list, R.id.tv_title));

        AppRun.pass(600);
        edit = openRename(list);
        type(edit, "直播二组");
        click(edit.findViewById(R.id.tvConfirm));
        waitFor("the new title", () -> "直播二组".equals(AppRun.text(list, R.id.tv_title)));
        assertEquals("修改成功", toast());
        assertEquals("直播二组", name(groupsOnBackend().get(0)));
    }

    /** A group holding devices can't be deleted; an empty one is, after confirming, and the screen closes. */
    @Test
    public void deleteGroupOnlyWhenEmpty() throws Exception {
        AppRun.loggedIn("13600030005", "secret123");
        String full = addGroup("直播");
        moveFirstDevicesTo(full, 1);
        Activity list = AppRun.start(GroupDeviceListActivity.class, open(full, "直播"));
        RecyclerView devices = list.findViewById(R.id.rv_devices);
        waitFor("the group's device", () -> devices.getAdapter().getItemCount() == 1);
        click(list, R.id.tv_manage);
        click(popup(list).findViewById(R.id.ll_delete));
        assertEquals("请先移除分组设备，再删除", toast());
        assertNull(popup(list));

        String empty = addGroup("备用");
        Activity emptyList = AppRun.start(GroupDeviceListActivity.class, open(empty, "备用"));
        AppRun.pass(300);
        click(emptyList, R.id.tv_manage);
        click(popup(emptyList).findViewById(R.id.ll_delete));
        clickText(popup(emptyList), "确定");
        waitFor("the deletion", () -> "删除成功".equals(toast()));
        AppRun.pass(1600);
        assertTrue(emptyList.isFinishing());
        assertEquals(1, groupsOnBackend().size());
        assertEquals(full, groupsOnBackend().get(0).getAsJsonObject().get("id").getAsString());
    }

    /**
     * A device's move button offers the groups; picking another group moves it, picking its own is refused;
     * a group left empty says so.
     */
    @Test
    public void moveDeviceToAnotherGroup() throws Exception {
        AppRun.loggedIn("13600030006", "secret123");
        String from = addGroup("直播");
        String to = addGroup("挂机");
        List<String> moved = moveFirstDevicesTo(from, 2);
        Activity list = AppRun.start(GroupDeviceListActivity.class, open(from, "直播"));
        RecyclerView devices = list.findViewById(R.id.rv_devices);
        waitFor("the group's devices", () -> devices.getAdapter().getItemCount() == 2);

        click(row(devices, "云手机" + moved.get(0)).findViewById(R.id.iv_move));
        waitFor("the group picker", () -> popup(list) != null);
        assertTrue(texts(list).contains("未分组"));
        clickText(popup(list), "直播");
        assertEquals("设备已在该分组中", toast());

        AppRun.pass(600);
        click(row(devices, "云手机" + moved.get(0)).findViewById(R.id.iv_move));
        waitFor("the group picker", () -> popup(list) != null);
        clickText(popup(list), "挂机");
        waitFor("the move", () -> "移动成功".equals(toast()));
        waitFor("the reload", () -> devices.getAdapter().getItemCount() == 1);
        assertFalse(texts(list).contains("云手机" + moved.get(0)));
        assertEquals(to, groupOf(moved.get(0)));

        AppRun.pass(600);
        ShadowToast.reset();
        click(row(devices, "云手机" + moved.get(1)).findViewById(R.id.iv_move));
        waitFor("the group picker", () -> popup(list) != null);
        clickText(popup(list), "未分组");
        waitFor("the move", () -> "移动成功".equals(toast()));
        waitFor("the empty group", () -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertTrue(texts(list).contains("暂无数据"));
        assertEquals("0", groupOf(moved.get(1)));
    }

    /** "add device" picks devices and moves each into the group; confirming with none picked is refused. */
    @Test
    public void addDevicesToGroup() throws Exception {
        AppRun.loggedIn("13600030007", "secret123");
        String group = addGroup("直播");
        Activity list = AppRun.start(GroupDeviceListActivity.class, open(group, "直播"));
        click(list, R.id.tv_add_device);

        Activity select = next(list);
        assertTrue(select instanceof SelectDeviceActivity);
        RecyclerView devices = select.findViewById(R.id.rv_devices);
        waitFor("the devices", () -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 3);
        click(select, R.id.tv_confirm);
        assertEquals("请选择至少一个设备", toast());

        List<String> ids = deviceIds();
        click(row(devices, "云手机" + ids.get(0)));
        click(row(devices, "云手机" + ids.get(2)));
        AppRun.pass(600);
        click(select, R.id.tv_confirm);
        waitFor("the moves", () -> "移动成功".equals(toast()));
        AppRun.pass(1600);
        assertTrue(select.isFinishing());
        assertEquals(group, groupOf(ids.get(0)));
        assertEquals("0", groupOf(ids.get(1)));
        assertEquals(group, groupOf(ids.get(2)));
    }

    /** The two authorisation groups: "被授权" lists devices lent to me, "授权" those I lent out. */
    @Test
    public void authorisationGroupsListLentDevices() throws Exception {
        String lent = lend("13600030008", "13600030009");
        String borrowed = lend("13600030009", "13600030008");
        Activity groups = AppRun.start(GroupActivity.class);
        waitForText(groups, "1台");
        for (String[] group : new String[][]{{"被授权", borrowed}, {"授权", lent}}) {
            click(row(groups.findViewById(R.id.rv_groups), group[0]).findViewById(R.id.ll_group_item_content));
            Activity list = next(groups);
            RecyclerView devices = list.findViewById(R.id.rv_devices);
            waitFor(group[0] + "'s device", () -> devices.getAdapter().getItemCount() == 1);
            assertTrue(texts(list).contains("云手机" + group[1]));
            AppRun.pass(600);
        }
    }

    // ---- helpers

    /** The first account sets its safe code and lends its first device to the second; the second is then logged in. */
    private static String lend(String from, String to) throws Exception {
        AppRun.loggedIn(to, "secret123");
        AppRun.loggedIn(from, "secret123");
        AppRun.post("api/sms/sendCode", "scene", "ZHDLMM", "mobile", from);
        AppRun.post("api/user/resetSafeCode", "mobile", from, "code", AppRun.smsCode(from), "password", "123456",
                "password_confirm", "123456");
        String device = deviceIds().get(0);
        AppRun.post("api/goods/deviceAuth", "ids[]", device, "mobile", to, "day", "3", "safe_code", "123456");
        AppRun.loggedIn(to, "secret123");
        return device;
    }

    private static Intent open(String groupId, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), GroupDeviceListActivity.class)
                .putExtra(GroupDeviceListActivity.EXTRA_GROUP_ID, groupId)
                .putExtra(GroupDeviceListActivity.EXTRA_GROUP_NAME, name);
    }

    private static BasePopupView openRename(Activity list) {
        click(list, R.id.tv_manage);
        click(popup(list).findViewById(R.id.ll_edit_name));
        return popup(list);
    }

    private static String addGroup(String name) throws Exception {
        return AppRun.post("api/group/add", "group", name).getAsJsonObject("data").get("id").getAsString();
    }

    /** Moves the account's first n devices into the group on the backend; returns their ids. */
    private static List<String> moveFirstDevicesTo(String group, int n) throws Exception {
        List<String> ids = deviceIds().subList(0, n);
        for (String id : ids) {
            AppRun.post("api/goods/editGroup", "id", id, "group_id", group);
        }
        return ids;
    }

    private static List<String> deviceIds() throws Exception {
        List<String> ids = new ArrayList<>();
        for (JsonElement d : AppRun.post("api/index/deviceList").getAsJsonArray("data")) {
            ids.add(d.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    private static String groupOf(String device) throws Exception {
        for (JsonElement d : AppRun.post("api/index/deviceList").getAsJsonArray("data")) {
            if (d.getAsJsonObject().get("id").getAsString().equals(device)) {
                return d.getAsJsonObject().get("group_id").getAsString();
            }
        }
        return null;
    }

    private static JsonArray groupsOnBackend() throws Exception {
        return AppRun.post("api/group/lists").getAsJsonArray("data");
    }

    private static String name(JsonElement group) {
        return ((JsonObject) group).get("group_name").getAsString();
    }

    private static void type(View popup, String text) {
        ((EditText) popup.findViewById(R.id.etGroupName)).setText(text);
    }

    /** The list row that shows this text, or null (the list is laid out first, so every row is there). */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks the view showing this text, or the row around it that takes the click. */
    static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
