package com.landalix.appbasic.ui.tab1.activity;

import static com.landalix.appbasic.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Jobs 27-36: the live view of a cloud phone, opened from the home list, against the backend and cloud-phone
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

    /** Issue 9's done-when: open from the list, connected + first frame, keys, clipboard, next device, exit. */
    @Test
    public void liveViewConnectsCarriesInputSwitchesAndExitsToTheList() throws Exception {
        MainActivity main = home("13600020001", true);
        String[] pods = pods();
        CloudViewActivity view = open(main, 0);
        connected(view, pods[0]);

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

        click(view, R.id.ivGame);
        click(view, R.id.ivNext);
        await("exit of the first device", () -> log.contains(pods[0] + ": exit"));
        connected(view, pods[1]);

        click(view, R.id.tvExitCloudPhone);
        assertTrue(view.isFinishing());
        await("exit of the second device", () -> log.contains(pods[1] + ": exit"));
        assertTrue(!main.isFinishing());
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

    /** Long-presses the card image at position, as the user opens a live view. */
    private CloudViewActivity open(MainActivity main, int position) throws Exception {
        RecyclerView list = main.findViewById(R.id.rvData);
        list.getLayoutManager().findViewByPosition(position).findViewById(R.id.ivImage).performLongClick();
        await("the live view to be started", () -> shadowOf(main).peekNextStartedActivity() != null);
        return (CloudViewActivity) AppRun.next(main);
    }

    /** Waits for the live view of pod: the stand-in's peer link is up and the first frame hid the placeholder. */
    private void connected(CloudViewActivity view, String pod) throws Exception {
        await(pod + " connected with its first frame", () -> log.contains(pod + ": peer connected, cph-controller opened")
                && view.findViewById(R.id.rlPlaceholderMask).getVisibility() == View.GONE
                && view.findViewById(R.id.llBottomButtons).getVisibility() == View.VISIBLE);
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
