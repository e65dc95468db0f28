package standin.cloudphone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.zallazo.business.webrtcsdk.api.ICloudPhone;
import com.zallazo.business.webrtcsdk.config.CloudPhoneConfig;
import com.zallazo.business.webrtcsdk.listener.CloudPhoneStateListener;
import com.zallazo.business.webrtcsdk.manager.CloudPhoneManager;
import com.zallazo.business.webrtcsdk.simulation.sensor.SensorConfig;
import com.zallazo.business.webrtcsdk.view.MySurfaceViewRender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.BooleanSupplier;

/**
 * The SDK, driven directly, against the cloud-phone stand-in: connects, renders, carries keys, text and touches,
 * is kicked, exits, and connects to another device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudPhoneStandInTest {
    private final Set<String> events = new CopyOnWriteArraySet<>();

    @Test
    public void connectsRendersAndCarriesInput() throws Exception {
        CloudPhoneServer server = new CloudPhoneServer(0);
        server.start();
        List<String> log = server.log();
        await(() -> !log.isEmpty());
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ICloudPhone phone = CloudPhoneManager.Companion.getInstance();
        phone.initSdk(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        MySurfaceViewRender view = new MySurfaceViewRender(activity);
        root.addView(view, new FrameLayout.LayoutParams(720, 1280));
        activity.setContentView(root);
        CloudPhoneStateListener listener = new CloudPhoneStateListener() {
            @Override
            public void onP2PConnected() {
                events.add("connected");
            }

            @Override
            public void onFirstFrameRendered() {
                events.add("first frame");
            }

            @Override
            public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                events.add("size " + videoWidth + "x" + videoHeight);
            }

            @Override
            public void onKickEachOther() {
                events.add("kicked");
            }

            @Override
            public void onExitCloudPhone() {
                events.add("exited");
            }
        };
        phone.registerCloudPhoneStateListener(listener);
        phone.startCloudPhone(root, view, config("pod-1", server));
        await(() -> events.contains("connected") && events.contains("first frame") && events.contains("size 720x1280"));

        phone.injectKeyEvent(4, 0);
        phone.injectKeyEvent(4, 1);
        phone.injectKeyEvent(3, 0);
        phone.injectKeyEvent(3, 1);
        phone.injectKeyEvent(187, 0);
        phone.injectKeyEvent(187, 1);
        phone.sendDataToCloudPhone("{\"type\":6003,\"message\":\"你好 cloud\"}");
        await(() -> log.contains("pod-1: key Back up") && log.contains("pod-1: key Home up")
                && log.contains("pod-1: key Recents up") && log.contains("pod-1: clipboard text \"你好 cloud\""));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 200, 0));
        await(() -> log.contains("pod-1: touch up pointer 0 at (100, 200) of 720x1280"));
        server.kick("pod-1");
        await(() -> events.contains("kicked"));
        phone.exitCloudPhone();
        await(() -> log.contains("pod-1: exit") && log.contains("pod-1_uid: signalling closed (1000)")
                && events.contains("exited"));
        events.clear();
        phone.registerCloudPhoneStateListener(listener);
        phone.startCloudPhone(root, view, config("pod-2", server));
        await(() -> events.contains("connected") && events.contains("first frame"));
        phone.resetPhysicalResolution(540, 960);
        await(() -> events.contains("size 536x960"));
        phone.exitCloudPhone();
        await(() -> log.contains("pod-2_uid: signalling closed (1000)"));
        server.stop();
    }

    private static CloudPhoneConfig config(String pod, CloudPhoneServer server) {
        return new CloudPhoneConfig.Builder().instanceId(pod).userId(pod + "_uid").phyWidth(720).phyHeight(1280)
                .useHardware(true).manager(1).sensorConfig(new SensorConfig.Builder().build()).cameraUseDC(false)
                .deviceId("handset").startCalMos(true).isNeedReconnect(true).idleReminderTimeMillis(10000)
                .calMosPoint(12).enableWebsocketSSL(false).enableLogToDebugOutput(false)
                .webSocketUrl("ws://127.0.0.1:" + server.getPort() + "/").token("t0k3n").build();
    }

    /** Runs the main looper (its clock moving with real time) until the condition holds, for at most 10 s. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(events.toString(), condition.getAsBoolean());
    }
}
