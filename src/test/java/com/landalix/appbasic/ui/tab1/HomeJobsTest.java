package com.landalix.appbasic.ui.tab1;

import static com.landalix.appbasic.AppRun.toast;
import static com.landalix.appbasic.AppRun.click;
import static com.landalix.appbasic.AppRun.post;
import static com.landalix.appbasic.AppRun.text;
import static com.landalix.appbasic.AppRun.texts;
import static com.landalix.appbasic.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.main.MainActivity;
import com.landalix.appbasic.ui.tab2.activity.BuyActivity;
import com.landalix.appbasic.ui.tab1.activity.BatchManageActivity;
import com.landalix.appbasic.ui.tab3.activity.CloudDriveActivity;
import com.landalix.appbasic.ui.tab3.activity.RenewActivity;
import com.landalix.appbasic.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's device list, its groups, search, refresh, layouts and menu.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private static final String PASSWORD = "secret123";
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Test
    public void listsDefaultGroupAndReloadsItEveryFiveSeconds() throws Exception {
        AppRun.loggedIn("13600010001", PASSWORD);
        JsonArray devices = devices();
        String groupId = addGroup("工作");
        // A bought one-day phone: its card alone tells the hours left.
        String order = post("api/goods/createOrder", "goods_id", "1", "day", "1", "price", "9.90", "num", "1")
                .getAsJsonObject("data").get("order_id").getAsString();
        post("standin/paid", "order_id", order);
        Activity main = home();
        assertEquals(4, cards(main).getAdapter().getItemCount());
        assertEquals("默认分组", text(main, R.id.tvGroupName));
        assertEquals("(4)", text(main, R.id.tvGroupCount));
        assertEquals(List.of("被授权", "授权", "默认分组", "工作"), tags(main));
        assertTrue(texts(main).contains(name(devices, 0)));
        assertEquals(1, texts(main).stream().filter(t -> t.startsWith("剩余：")).count());
        assertTrue(texts(main).contains("剩余：23小时"));

        post("api/goods/editGroup", "id", id(devices, 0), "group_id", groupId);
        AppRun.pass(5000);
        waitFor("the reload", () -> cards(main).getAdapter().getItemCount() == 3);
        assertFalse(texts(main).contains(name(devices, 0)));

        // Not while the screen is away; at once when it is back.
        ActivityController<?> controller = opened.get(0);
        controller.pause();
        post("api/goods/editGroup", "id", id(devices, 1), "group_id", groupId);
        AppRun.pass(6000);
        waitFor("the answers to what the list asked", () -> AppRun.answered(homeTab(main)));
        assertEquals(3, cards(main).getAdapter().getItemCount());
        controller.resume();
        waitFor("the reload on return", () -> cards(main).getAdapter().getItemCount() == 2);
    }

    @Test
    public void switchesGroupByTagAndMenuAndKeepsTheChoice() throws Exception {
        AppRun.loggedIn("13600010002", PASSWORD);
        JsonArray devices = devices();
        String work = addGroup("工作");
        addGroup("授权");
        post("api/goods/editGroup", "id", id(devices, 0), "group_id", work);
        Activity main = home();
        assertEquals(List.of("被授权", "授权", "默认分组", "工作"), tags(main));

        String recorded = "[backend] GET /api/index/recordGroupClick -> 1 ";
        int records = AppRun.count(recorded);
        click(((ViewGroup) main.findViewById(R.id.tagFlowLayout)).getChildAt(3));
        waitFor("the group's devices", () -> cards(main).getAdapter().getItemCount() == 1);
        assertTrue(texts(main).contains(name(devices, 0)));
        assertEquals(work, SPUtils.get("key_current_group_id", ""));
        waitFor("the click recorded", () -> AppRun.count(recorded) > records);

        click(main, R.id.llGroupSelector);
        clickText(main, "默认分组", 1);
        waitFor("the default group", () -> cards(main).getAdapter().getItemCount() == 2);
        click(main, R.id.llGroupSelector);
        clickText(main, "工作", 1);
        waitFor("the group again", () -> cards(main).getAdapter().getItemCount() == 1);
        assertEquals("工作", text(main, R.id.tvGroupName));

        // The list asked for on resume, before the groups are known, may answer last; the next 5 s reload mends it.
        Activity again = home();
        waitFor("the saved group", () -> reloaded() && cards(again).getAdapter().getItemCount() == 1
                && "工作".equals(text(again, R.id.tvGroupName)));

        // A saved group that no longer exists falls back to the default group.
        post("api/group/delete", "id", work);
        Activity third = home();
        waitFor("the default group", () -> reloaded() && cards(third).getAdapter().getItemCount() == 3
                && "默认分组".equals(text(third, R.id.tvGroupName)));
    }

    @Test
    public void showsDevicesAuthorisedToMe() throws Exception {
        String device = authorisedDevice("13600010003", "13600010004");
        Activity main = home();
        click(main, R.id.llGroupSelector);
        assertEquals("1", text(main, R.id.tvAuthCount));
        click(main, R.id.llAuthDevices);
        waitFor("the authorised device", () -> texts(main).contains(device));
        assertEquals(1, cards(main).getAdapter().getItemCount());
        assertEquals("被授权", text(main, R.id.tvGroupName));
        assertEquals("(1)", text(main, R.id.tvGroupCount));

        // The owner finds it under the 授权 tag.
        AppRun.loggedIn("13600010003", PASSWORD);
        Activity owner = home();
        assertEquals(3, cards(owner).getAdapter().getItemCount());
        click(((ViewGroup) owner.findViewById(R.id.tagFlowLayout)).getChildAt(1));
        waitFor("the device authorised by me", () -> cards(owner).getAdapter().getItemCount() == 1);
        assertTrue(texts(owner).contains(device));
    }

    @Test
    public void searchFiltersByNameAndClearShowsAll() throws Exception {
        AppRun.loggedIn("13600010005", PASSWORD);
        JsonArray devices = devices();
        Activity main = home();
        AppRun.type(main, R.id.etSearch, name(devices, 1));
        assertEquals(1, cards(main).getAdapter().getItemCount());
        assertTrue(texts(main).contains(name(devices, 1)));
        assertFalse(texts(main).contains(name(devices, 0)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivClearSearchEt).getVisibility());
        // No device has the name: the empty page covers the cards; the list's 5 s reload keeps it once the shown
        // device is renamed away from the search.
        AppRun.type(main, R.id.etSearch, "改名机");
        assertTrue(AppRun.emptyPage(main, R.id.smartRefreshLayout));
        AppRun.type(main, R.id.etSearch, name(devices, 1));
        assertFalse(AppRun.emptyPage(main, R.id.smartRefreshLayout));
        post("api/index/editDeviceName", "id", id(devices, 1), "device_name", "改名机");
        AppRun.pass(5000);
        waitFor("the empty page", () -> AppRun.emptyPage(main, R.id.smartRefreshLayout));

        click(main, R.id.ivClearSearchEt);
        assertEquals("", text(main, R.id.etSearch));
        assertEquals(3, cards(main).getAdapter().getItemCount());
        assertFalse(AppRun.emptyPage(main, R.id.smartRefreshLayout));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ivClearSearchEt).getVisibility());
    }

    @Test
    public void refreshButtonReloadsTheList() throws Exception {
        AppRun.loggedIn("13600010006", PASSWORD);
        JsonArray devices = devices();
        Activity main = home();
        post("api/index/editDeviceName", "id", id(devices, 2), "device_name", "备用机");
        click(main, R.id.ivRefresh);
        // The toast follows the 600 ms animation; the clock stays short of the 5 s reload.
        waitFor("the new name and the toast", 700,
                () -> texts(main).contains("备用机") && "刷新成功".equals(toast()));
    }

    @Test
    public void displayModeChangesColumnsAndIsKept() throws Exception {
        AppRun.loggedIn("13600010007", PASSWORD);
        Activity main = home();
        assertEquals(4, ((GridLayoutManager) cards(main).getLayoutManager()).getSpanCount());
        click(main, R.id.ivMenu);
        click(main, R.id.llDesign);
        click(main, R.id.llSingleCard);
        assertFalse(cards(main).getLayoutManager() instanceof GridLayoutManager);
        click(main, R.id.ivMenu);
        click(main, R.id.llDesign);
        click(main, R.id.llSmallIcon);
        assertEquals(5, ((GridLayoutManager) cards(main).getLayoutManager()).getSpanCount());
        assertEquals(4, (int) SPUtils.get("key_display_mode", 0));

        Activity again = home();
        assertEquals(5, ((GridLayoutManager) cards(again).getLayoutManager()).getSpanCount());
    }

    @Test
    public void menuAndEmptyListOpenTheirScreens() throws Exception {
        AppRun.loggedIn("13600010008", PASSWORD);
        Activity main = home();
        int[] rows = {R.id.llBuy, R.id.llRenew, R.id.llPan, R.id.llBatchManage};
        Class<?>[] screens = {BuyActivity.class, RenewActivity.class, CloudDriveActivity.class, BatchManageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, R.id.ivMenu);
            click(main, rows[i]);
            assertEquals(screens[i].getName(), started(main));
        }

        click(((ViewGroup) main.findViewById(R.id.tagFlowLayout)).getChildAt(1));
        waitFor("the empty list", () -> main.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE);
        click(main, R.id.stExperience);
        assertEquals(BuyActivity.class.getName(), started(main));
    }

    // ---- helpers

    /**
     * Opens the main screen and waits for its device list and for the answers to every request it asked on opening:
     * an answer served before the test acts could otherwise come after the one its action asks for.
     */
    private Activity home() throws Exception {
        // A main screen opened earlier goes to the background, as under a newly started one.
        for (ActivityController<?> earlier : opened) {
            earlier.pause().stop();
        }
        opened.clear();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        AppRun.idle();
        Activity main = controller.get();
        waitFor("the device list", () -> main.findViewById(R.id.rlLoadingMask).getVisibility() == View.GONE
                && (cards(main).getAdapter().getItemCount() > 0 || main.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE)
                && AppRun.answered(homeTab(main)));
        return main;
    }

    /** Lets a second of the clock run, so the home list's 5 s reload comes in turn. */
    private static boolean reloaded() throws InterruptedException {
        AppRun.pass(1000);
        return true;
    }

    private static HomeFragment homeTab(Activity main) {
        for (androidx.fragment.app.Fragment tab : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment) {
                return (HomeFragment) tab;
            }
        }
        throw new AssertionError("no home tab");
    }

    private static RecyclerView cards(Activity main) {
        return main.findViewById(R.id.rvData);
    }

    private static List<String> tags(Activity main) {
        List<String> out = new ArrayList<>();
        ViewGroup tags = main.findViewById(R.id.tagFlowLayout);
        for (int i = 0; i < tags.getChildCount(); i++) {
            out.add(((TextView) ((ViewGroup) tags.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return out;
    }

    /** Clicks the n-th (from 0) view showing this text, or the nearest ancestor that handles clicks. */
    private static void clickText(Activity activity, String text, int nth) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), text, found);
        View view = found.get(nth);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static void find(View view, String text, List<View> out) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, out);
            }
        }
    }

    private static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The logged-in account's devices on the backend (all groups). */
    public static JsonArray devices() throws Exception {
        return post("api/index/deviceList").getAsJsonArray("data");
    }

    public static String id(JsonArray devices, int i) {
        return devices.get(i).getAsJsonObject().get("id").getAsString();
    }

    public static String name(JsonArray devices, int i) {
        return devices.get(i).getAsJsonObject().get("device_name").getAsString();
    }

    private static String addGroup(String name) throws Exception {
        return post("api/group/add", "group", name).getAsJsonObject("data").get("id").getAsString();
    }

    /**
     * The owner (with a safe code) authorises its first device to the user for 3 days; the user is then logged in.
     * Returns the device's name.
     */
    private static String authorisedDevice(String owner, String user) throws Exception {
        AppRun.loggedIn(user, PASSWORD);
        AppRun.loggedIn(owner, PASSWORD);
        post("api/sms/sendCode", "scene", "ZHDLMM", "mobile", owner);
        post("api/user/resetSafeCode", "mobile", owner, "code", AppRun.smsCode(owner), "password", "123456",
                "password_confirm", "123456");
        JsonArray devices = devices();
        post("api/goods/deviceAuth", "safe_code", "123456", "mobile", user, "day", "3", "ids[]", id(devices, 0));
        AppRun.loggedIn(user, PASSWORD);
        return name(devices, 0);
    }
}
