package com.landalix.appbasic.ui.tab1.activity;

import static com.landalix.appbasic.AppRun.click;
import static com.zallazo.business.webrtcsdk.api.CloudPhoneSdkJobsTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.main.MainActivity;
import com.landalix.appbasic.ui.tab1.HomeFragment;
import com.landalix.appbasic.ui.tab3.activity.CloudDriveActivity;
import com.landalix.appbasic.ui.tab3.activity.CloudPhoneSettingsActivity;
import com.landalix.appbasic.utils.SPUtils;
import com.zallazo.business.webrtcsdk.api.CloudPhoneSdkJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The live view of a cloud phone, opened from the home list, against the backend and cloud-phone
 * stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudViewJobsTest {
    private static final String PASSWORD = "secret123";
    private final List<String> log = cloudLog();

    private static List<String> cloudLog() {
        try {
            AppRun.standIns();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return AppRun.cloud.log();
    }

    /**
     * Issue 9's done-when: open from the list, connected + first frame, keys, clipboard, next device, exit; a picture
     * of the live view shows each cloud phone's screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveViewConnectsCarriesInputSwitchesAndExitsToTheList() throws Exception {
        MainActivity main = home("13600020001", true);
        String[] pods = pods();
        CloudViewActivity view = open(main, 0);
        connected(view, pods[0]);
        await(pods[0] + "'s screen in a picture", () -> pictured(view, pods[0]));

        click(view, R.id.tvCloudBack);
        click(view, R.id.tvCloudHome);
        click(view, R.id.tvCloudTaskbar);
        ((ClipboardManager) view.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("t", "你好 cloud"));
        click(view, R.id.ivGame);
        click(view, R.id.ivClipboard);
        assertEquals("你好 cloud", ((EditText) view.findViewById(R.id.etContent1)).getText().toString());
        click(view, R.id.tvSend1);
        await("keys and text at the cloud phone", () -> log.contains(pods[0] + ": key Back up")
                && log.contains(pods[0] + ": key Home up") && log.contains(pods[0] + ": key Recents up")
                && log.contains(pods[0] + ": clipboard text \"你好 cloud\""));
        click(view, R.id.tvClose);

        click(view, R.id.ivGame);
        click(view, R.id.ivNext);
        await("exit of the first device", () -> log.contains(pods[0] + ": exit"));
        connected(view, pods[1]);
        AppRun.popup(view).dismiss(); // the panel that switched it stays over the video until closed
        await(pods[1] + "'s screen in a picture", () -> pictured(view, pods[1]));

        exit(view, pods[1]);
        assertFalse(main.isFinishing());
    }

    /** On mobile data the live view asks first; cancel leaves, "不再提醒" N days (1-365) is remembered. */
    @Test
    public void mobileDataAsksFirstAndRemembersTheChoiceForTheGivenDays() throws Exception {
        MainActivity main = home("13600020002", false);
        String[] pods = pods();
        CloudViewActivity view = open(main, 0);
        click(view, R.id.tv_right);
        assertNotNull("continue needs 不再提醒 ticked", view.findViewById(R.id.rbDoNotShow));
        click(view, R.id.tv_left);
        assertTrue(view.isFinishing());

        view = open(main, 1);
        ((CompoundButton) view.findViewById(R.id.rbDoNotShow)).setChecked(true);
        AppRun.type(view, R.id.etDays, "500");
        click(view, R.id.tv_right);
        long end = (Long) SPUtils.get("key_mobile_data_warning_end_time", 0L);
        assertEquals(System.currentTimeMillis() + 365L * 24 * 3600 * 1000, end, 60000);
        connected(view, pods[1]);
        exit(view, pods[1]);
        assertFalse("no stream before the user continued", log.toString().contains(pods[0] + ": request"));

        view = open(main, 2);
        assertNull(view.findViewById(R.id.rbDoNotShow));
        connected(view, pods[2]);
        exit(view, pods[2]);
    }

    /** The panel sets the picture quality, cleans background apps and opens the cloud drive. */
    @Test
    public void panelSetsQualityCleansAndOpensTheCloudDrive() throws Exception {
        MainActivity main = home("13600020003", true);
        String[] pods = pods();
        CloudViewActivity view = open(main, 0);
        connected(view, pods[0]);
        click(view, R.id.ivGame);
        click(view, R.id.rb1080);
        await("quality 1080 at the backend", () -> device(0).get("qxd").getAsInt() == 1080
                && log.contains(pods[0] + ": resolution change to 720x1280"));
        assertEquals(1080, view.getSharedPreferences("zhio_phone", Context.MODE_PRIVATE).getInt("key_resolution", 0));

        click(view, R.id.ivClear);
        await("the clean toast", () -> toasted("清理指令已发送"));
        AppRun.post("api/goods/rebootDevice", "ids", device(0).get("id").getAsString());
        click(view, R.id.ivClear);
        await("the refusal of a rebooting device", () -> toasted("操作失败，请检查设备状态"));

        click(view, R.id.ivUpload);
        assertEquals(CloudDriveActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        exit(view, pods[0]);
    }

    /** Previous/next walk the device's group and stop at its ends; the switch list picks any device. */
    @Test
    public void switchWalksTheGroupAndPicksFromTheSwitchList() throws Exception {
        MainActivity main = home("13600020004", true);
        AppRun.post("api/group/add", "group", "办公");
        String[] pods = pods();
        CloudViewActivity view = open(main, 0);
        connected(view, pods[0]);
        click(view, R.id.ivGame);
        await("the first-device refusal", () -> {
            click(view, R.id.ivPrevious);
            return toasted("已是第一台设备");
        });

        click(view, R.id.ivSwitch);
        RecyclerView list = view.findViewById(R.id.rvData);
        await("the group's devices in the switch list", () -> list.getAdapter().getItemCount() == 3);
        list.scrollToPosition(2);
        AppRun.idle();
        list.getLayoutManager().findViewByPosition(2).performClick();
        await("exit of the first device", () -> log.contains(pods[0] + ": exit"));
        connected(view, pods[2]);
        click(view, R.id.ivNext);
        await("the last-device refusal", () -> toasted("已是最后一台设备"));
        exit(view, pods[2]);
    }

    /** In the background the stream lives a minute, then leaves until the page is back; a kick offers to leave. */
    @Test
    public void backgroundKeepsTheStreamAMinuteThenReconnectsAndAKickLeaves() throws Exception {
        MainActivity main = home("13600020005", true);
        String[] pods = pods();
        CloudViewActivity view = open(main, 0);
        connected(view, pods[0]);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(View.GONE, view.findViewById(R.id.rlPlaceholderMask).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重连中...", AppRun.text(view, R.id.tvLoadingText));
        released(pods[0], 1);
        AppRun.pass(1000);
        Thread.sleep(1000);
        assertEquals(1, count(pods[0] + "_uid: signalling connected"));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(view);
        await("the reconnect", () -> count(pods[0] + ": peer connected, cph-controller opened") == 2);
        connected(view, pods[0]);

        AppRun.cloud.kick(pods[0]);
        await("the kick dialog", () -> AppRun.texts(view).contains("您的云机已在其他设备登录，当前连接已断开"));
        click(view, R.id.tv_right);
        assertTrue(view.isFinishing());
        released(pods[0], 2);
    }

    /** Entering from the detail page, and its refusals: a device the server or the app knows as rebooting. */
    @Test
    public void detailPageEntersTheDeviceAndRebootingDevicesAreRefused() throws Exception {
        MainActivity main = home("13600020006", true);
        String[] pods = pods();
        AppRun.post("api/goods/rebootDevice", "ids", device(2).get("id").getAsString());
        card(main, 2).performLongClick();
        await("the server's refusal", () -> toasted("设备重启中，请稍后再试"));
        assertNull(shadowOf(main).peekNextStartedActivity());

        click(card(main, 0));
        Activity detail = AppRun.next(main);
        AppRun.waitForText(detail, device(0).get("device_name").getAsString());
        click(detail, R.id.ivPreviewImage);
        await("the live view to be started", () -> shadowOf(detail).peekNextStartedActivity() != null);
        CloudViewActivity view = (CloudViewActivity) AppRun.next(detail);
        connected(view, pods[0]);
        exit(view, pods[0]);

        RecyclerView actions = detail.findViewById(R.id.rvActions);
        click(actions.getLayoutManager().findViewByPosition(1));
        click(detail, R.id.tv_right);
        await("the reboot", () -> toasted("重启成功"));
        click(detail, R.id.ivPreviewImage);
        assertTrue(toasted("设备正在重启，请稍后再试"));
        assertNull(shadowOf(detail).peekNextStartedActivity());
    }

    /** The local settings screen (started by no present class, so it is opened directly): settings apply to the view. */
    @Test
    public void cloudPhoneSettingsApplyFullScreenAndVolume() throws Exception {
        MainActivity main = home("13600020007", true);
        String[] pods = pods();
        Activity settings = AppRun.start(CloudPhoneSettingsActivity.class);
        click(settings, R.id.switchFullScreen);
        SeekBar volume = settings.findViewById(R.id.seekBarVolume);
        volume.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(51, SPUtils.get("key_cloud_phone_volume", 50));
        assertEquals("51%", AppRun.text(settings, R.id.tvVolumePercent));
        click(settings, R.id.iv_back);
        assertTrue(settings.isFinishing());

        CloudViewActivity view = open(main, 0);
        connected(view, pods[0]);
        View screen = view.findViewById(R.id.rl);
        assertEquals(((View) screen.getParent()).getWidth(), screen.getLayoutParams().width);
        exit(view, pods[0]);
    }

    // ---- helpers

    /** Logged in as mobile, on Wi-Fi or mobile data, at the home list with its 3 cloud phones. */
    private MainActivity home(String mobile, boolean wifi) throws Exception {
        AppRun.loggedIn(mobile, PASSWORD);
        // A handset has an ANDROID_ID (the live view sends it as its device id); the host has none until set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, mobile);
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        MainActivity main = AppRun.start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.rvData);
        AppRun.waitFor("the device list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return main;
    }

    /** The pod names of the account's cloud phones, in list order, as the backend holds them. */
    private static String[] pods() throws Exception {
        List<String> out = new java.util.ArrayList<>();
        for (JsonElement d : AppRun.post("api/index/deviceList").getAsJsonArray("data")) {
            out.add(d.getAsJsonObject().get("pod_id").getAsString());
        }
        return out.toArray(new String[0]);
    }

    /**
     * Long-presses the card image at position, as the user opens a live view, once the list takes long presses again
     * (it ignores one within LONG_CLICK_INTERVAL of the last, on the wall clock).
     */
    private CloudViewActivity open(MainActivity main, int position) throws Exception {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(HomeFragment.class::isInstance).findFirst().get();
        java.lang.reflect.Field last = HomeFragment.class.getDeclaredField("lastLongClickTime");
        java.lang.reflect.Field interval = HomeFragment.class.getDeclaredField("LONG_CLICK_INTERVAL");
        last.setAccessible(true);
        interval.setAccessible(true);
        AppRun.waitFor("the list to take a long press", () -> System.currentTimeMillis() - last.getLong(home)
                >= interval.getLong(null));
        card(main, position).performLongClick();
        await("the live view to be started", () -> shadowOf(main).peekNextStartedActivity() != null);
        return (CloudViewActivity) AppRun.next(main);
    }

    /**
     * Waits for the live view of pod: the stand-in's peer link is up, the SDK's data channel (keys, text and the exit
     * go over it) is open and the first frame hid the placeholder.
     */
    private void connected(CloudViewActivity view, String pod) throws Exception {
        await(pod + " connected with its first frame", () -> log.contains(pod + ": peer connected, cph-controller opened")
                && CloudPhoneSdkJobsTest.channelOpen()
                && view.findViewById(R.id.rlPlaceholderMask).getVisibility() == View.GONE
                && view.findViewById(R.id.llBottomButtons).getVisibility() == View.VISIBLE);
    }

    /** Whether a picture of the live view shows, amid its video area, the solid colour the far end sends for pod. */
    private static boolean pictured(CloudViewActivity view, String pod) {
        View root = view.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        int[] at = new int[2];
        view.mySurfaceViewRender.getLocationInWindow(at);
        return picture.getPixel(at[0] + view.mySurfaceViewRender.getWidth() / 2,
                at[1] + view.mySurfaceViewRender.getHeight() / 2) == standin.cloudphone.CloudPhoneServer.colour(pod);
    }

    /** Leaves the live view by its exit button: the page closes, the cloud phone hears the exit, the SDK lets go. */
    private void exit(CloudViewActivity view, String pod) throws Exception {
        int before = count(pod + "_uid: signalling closed");
        click(view, R.id.tvExitCloudPhone);
        assertTrue(view.isFinishing());
        released(pod, before + 1);
    }

    /** Waits until the SDK has closed the pod's signalling n times, each after the exit message. */
    private void released(String pod, int n) throws Exception {
        await(pod + " released", () -> count(pod + ": exit") >= n && count(pod + "_uid: signalling closed") == n);
    }

    /** The device at position of the account's list, as the backend holds it. */
    private static JsonObject device(int position) throws Exception {
        return AppRun.post("api/index/deviceList").getAsJsonArray("data").get(position).getAsJsonObject();
    }

    private static View card(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.rvData);
        return list.getLayoutManager().findViewByPosition(position).findViewById(R.id.ivImage);
    }

    /** Whether a toast now shows text (toasts with their own layout, ToastUtils' or the app's, are reused). */
    private static boolean toasted(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && shows(toast.getView(), text)) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper with its clock moving at real time (the SDK's timers use it) until the check holds. */
    private static void await(String what, Callable<Boolean> check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!Boolean.TRUE.equals(check.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
