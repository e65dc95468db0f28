package com.zallazo.business.webrtcsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.landalix.appbasic.AppRun;
import com.zallazo.business.webrtcsdk.client.WebRtcClient;
import com.zallazo.business.webrtcsdk.config.CloudPhoneConfig;
import com.zallazo.business.webrtcsdk.listener.CloudPhoneStateListener;
import com.zallazo.business.webrtcsdk.manager.CloudPhoneManager;
import com.zallazo.business.webrtcsdk.model.CPHMediaCommon;
import com.zallazo.business.webrtcsdk.model.StateReport;
import com.zallazo.business.webrtcsdk.simulation.sensor.SensorConfig;
import com.zallazo.business.webrtcsdk.view.MySurfaceViewRender;
import com.zallazo.webrtc.rtc.APeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The cloud-phone SDK's API (ICloudPhone), driven as the app drives it, against the cloud-phone
 * stand-in. (The app/cloud-OS controller has no implementation anywhere in the program.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudPhoneSdkJobsTest {
    private final Set<String> events = new CopyOnWriteArraySet<>();
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private final AtomicInteger frames = new AtomicInteger();
    private List<String> log;
    private ICloudPhone phone;
    private FrameLayout root;
    private MySurfaceViewRender view;

    private final CloudPhoneStateListener listener = new CloudPhoneStateListener() {
        @Override
        public void onP2PConnected() {
            events.add("connected");
        }

        @Override
        public void onFirstFrameRendered() {
            events.add("first frame " + frames.get());
        }

        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
            events.add("size " + videoWidth + "x" + videoHeight);
        }

        @Override
        public void onDataChannelConnected() {
            events.add("data channel");
        }

        @Override
        public void onShowLoadingAnim() {
            events.add("loading");
        }

        @Override
        public void onStateReportUpdate(StateReport report) {
            if (report != null && report.getFramesDecoded() > 0) {
                events.add("report " + report.getFrameWidth() + "x" + report.getFrameHeight());
            }
        }

        @Override
        public void onSocketError(String error) {
            events.add("socket error");
        }

        @Override
        public void onPhoneConnectError(int errorCode, String errorMsg) {
            events.add("connect error " + errorCode);
        }

        @Override
        public void onKickEachOther() {
            events.add("kicked");
        }

        @Override
        public void onWebrtcReleaseFinished() {
            events.add("released");
        }

        @Override
        public void onExitCloudPhone() {
            events.add("exited");
        }

        @Override
        public void onCloudPhoneIsUsed(String deviceId, boolean isUsed) {
            events.add((isUsed ? "in use " : "free ") + deviceId);
        }
    };

    /**
     * The SDK is initialised as the app does it (initSdk(app); the overload with channel and version also
     * opens the xlog file log, whose native libraries can't load on this host); the view is a 720x1280 surface.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.standIns();
        log = AppRun.cloud.log();
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        phone = CloudPhoneManager.Companion.getInstance();
        phone.initSdk(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        view = new MySurfaceViewRender(activity);
        view.addFrameListener(bitmap -> frames.incrementAndGet(), 0.01f);
        root.addView(view, new FrameLayout.LayoutParams(720, 1280));
        activity.setContentView(root);
        phone.registerCloudPhoneStateListener(listener);
        phone.registerCloudPhoneMessageListener(messages::add);
    }

    @After
    public void tearDown() {
        phone.unRegisterCloudPhoneStateListener(listener);
    }

    /** A session starts, carries keys, touches and text, reports versions, and exits. */
    @Test
    public void sessionStartsCarriesInputAndExitsSavingTheLastFrame() throws Exception {
        phone.startCloudPhone(root, view, config("sdk-1", AppRun.cloud.getPort()));
        await("connected, first frame, 720x1280", () -> events.contains("connected") && events.contains("first frame 0")
                && events.contains("size 720x1280") && events.contains("data channel"));
        assertTrue(log.contains("sdk-1: request from sdk-1_uid (token t0k3n, view 720x1280): offer sent, video 720x1280"));
        assertTrue(events.contains("free sdk-1"));
        assertEquals("2.1.2", phone.getSelfVersion());
        assertEquals("standin-1", phone.getCloudVersion());

        phone.injectKeyEvent(4, 0);
        phone.injectKeyEvent(4, 1);
        phone.injectKeyEvent(187, 1);
        phone.sendDataToCloudPhone("{\"type\":6003,\"message\":\"你好 cloud\"}");
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 110, 210, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, 110, 210, 0));
        await("input at the cloud phone", () -> log.contains("sdk-1: key Back down") && log.contains("sdk-1: key Back up")
                && log.contains("sdk-1: key Recents up") && log.contains("sdk-1: clipboard text \"你好 cloud\"")
                && log.contains("sdk-1: touch down pointer 0 at (100, 200) of 720x1280")
                && log.contains("sdk-1: touch move pointer 0 at (110, 210) of 720x1280")
                && log.contains("sdk-1: touch up pointer 0 at (110, 210) of 720x1280"));

        phone.exitCloudPhone();
        // The teardown waits 100 ms of the clock; the stand-in sends 5 frames a second, so the clock stands still
        // until the next frame is saved.
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shortcut/sdk-1.jpg");
        AppRun.waitFor("the last frame saved", () -> saved.length() > 0);
        await("exit", () -> log.contains("sdk-1: exit") && logged("sdk-1_uid: signalling closed")
                && events.contains("released") && events.contains("exited"));
    }

    /** Switch to another phone, restart it, resize its screen, ask for a screenshot and video settings. */
    @Test
    public void sessionSwitchesRestartsAndResizes() throws Exception {
        phone.startCloudPhone(root, view, config("sdk-2", AppRun.cloud.getPort()));
        await("sdk-2", () -> events.contains("size 720x1280") && log.contains("sdk-2: peer connected, cph-controller opened"));
        phone.switchCloudPhone(config("sdk-3", AppRun.cloud.getPort()));
        await("switch to sdk-3", () -> events.contains("loading") && logged("sdk-2_uid: signalling closed")
                && log.contains("sdk-3: peer connected, cph-controller opened") && announced("sdk-3") > 0);
        assertEquals("the old phone's peer goes with it: no reconnect", 1,
                count("sdk-3_uid: signalling connected (/?client_id=sdk-3_uid&component=app)"));
        long switched = announced("sdk-3");
        phone.reStartCloudPhone();
        // What follows goes over the SDK's data channel, which drops it until the new connection's channel is open:
        // the channel is open, and what the SDK sent on it when it opened has reached the cloud phone.
        await("restart of sdk-3", () -> count("sdk-3: peer connected, cph-controller opened") == 2
                && announced("sdk-3") > switched && channelOpen());

        phone.resetPhysicalResolution(540, 963);
        phone.screenCap();
        CPHMediaCommon.VideoParams video = new CPHMediaCommon.VideoParams();
        video.frameRate = 30;
        phone.setVideoConfig(video);
        await("resize, screenshot, video settings", () -> events.contains("size 536x960")
                && log.contains("sdk-3: resolution change to 536x960")
                && logged("sdk-3: message", "\"cmd\":\"screencap\"", "/sdcard/Pictures/Screenshot_")
                && logged("sdk-3: message", "\"type\":3,", "\"frameRate\":30"));
        exit("sdk-3");
    }

    /** The remote video pauses and resumes; mute, unmute and volume switch the remote audio. */
    @Test
    public void remoteStreamPausesResumesAndMutes() throws Exception {
        phone.startCloudPhone(root, view, config("sdk-4", AppRun.cloud.getPort()));
        await("sdk-4", () -> events.contains("first frame 0") && frames.get() > 0);
        APeer peer = WebRtcClient.getInstance().getPeer();
        phone.mute();
        assertTrue(!peer.getMRemoteAudioTrack().enabled());
        phone.unMute();
        assertTrue(peer.getMRemoteAudioTrack().enabled());
        phone.setAudioVolume(0, true);
        assertTrue(!peer.getMRemoteAudioTrack().enabled());

        phone.pauseRemoteVideoStream(view, 0);
        // The link hands frames over one at a time, counting each as it starts: once one more is counted, the frame in
        // hand at the pause is through; once two more are counted than when the view's frames are read, a frame has
        // been handed over whole since that read.
        long atPause = received(peer);
        await("a frame over the link", () -> received(peer) > atPause);
        int paused = frames.get();
        long atRead = received(peer);
        await("two more frames over the link", () -> received(peer) > atRead + 1);
        assertEquals("no frames while paused", paused, frames.get());
        phone.resumeRemoteVideoStream(view, true);
        await("frames again", () -> events.contains("first frame " + paused) && frames.get() > paused);
        assertTrue(peer.getMRemoteAudioTrack().enabled());
        exit("sdk-4");
    }

    /** Cloud messages, Wi-Fi and device simulation, shared-room nav, stats reports and the kick. */
    @Test
    public void cloudMessagesSimulationSharedRoomStatsAndKick() throws Exception {
        phone.startCloudPhone(root, view, config("sdk-5", AppRun.cloud.getPort()));
        await("sdk-5 asked for reports", () -> events.contains("data channel")
                && messages.contains("{\"type\":3011,\"message\":{\"cycle\":5000}}"));
        assertTrue(logged("sdk-5: message", "\"cmd\":\"setprop\"", "com.cph.wifi.bassid"));
        // A cloud text that is not JSON is dropped without an error out of the channel's callback.
        WebRtcClient.getInstance().getPeer().onMessage("type and message, not json");

        Map<String, Object> data = new HashMap<>();
        data.put("x", 1);
        phone.sendVirtualDeviceData(2, 1, data);
        Map<String, Object> gps = new HashMap<>();
        gps.put("longitude", 116.4);
        gps.put("latitude", 39.9);
        phone.mockGps(gps);
        phone.srsMainControllerShowNav(true);
        phone.srsShareShowNav(false);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 20, 0));
        await("simulation and nav messages", () -> logged("sdk-5: message", "\"type\":1001", "\"deviceid\":2", "\"opttype\":1,")
                && logged("sdk-5: message", "\"type\":1001", "\"latitude\":\"39.9\"",
                        "\"longitude\":\"116.4\"", "\"opttype\":16")
                && log.contains("sdk-5: message {\"type\": 2002,\"message\": {\"subtype\": 3}}")
                && log.contains("sdk-5: message {\"type\": 2002,\"message\": {\"subtype\": 6}}"));
        fastForward("a stats report answered with the touch delays", 8000,
                () -> events.contains("report 720x1280") && logged("sdk-5: stats report, touch delays sent"));

        AppRun.cloud.kick("sdk-5");
        await("the kick", () -> events.contains("kicked") && messages.contains("{\"type\":5006,\"message\":{\"quit\":true}}"));
        exit("sdk-5");
    }

    /**
     * A start on a pod another session holds: the far end says it is in use, and the SDK shows its reconnect; the
     * session is up once the other one has gone. After a reconnect the far end may not hear the exit message, so the
     * SDK's release is what is waited for.
     */
    @Test
    public void podHeldByAnotherSessionIsInUse() throws Exception {
        okhttp3.WebSocket other = new okhttp3.OkHttpClient().newWebSocket(new okhttp3.Request.Builder()
                .url("ws://127.0.0.1:" + AppRun.cloud.getPort() + "/?client_id=sdk-7_other").build(),
                new okhttp3.WebSocketListener() {
                });
        other.send("{\"type\":\"request\",\"peerid\":\"sdk-7\",\"userid\":\"sdk-7_other\"}");
        await("the other session's request", () -> logged("sdk-7: request from sdk-7_other"));
        phone.startCloudPhone(root, view, config("sdk-7", AppRun.cloud.getPort()));
        await("in use, the reconnect shown", () -> events.contains("in use sdk-7") && events.contains("loading"));
        assertTrue(logged("sdk-7: request from sdk-7_uid", "in use by another session"));
        other.close(1000, null);
        await("the other session gone, connected", () -> logged("sdk-7_other: signalling closed")
                && events.contains("connected") && events.contains("first frame 0"));
        phone.exitCloudPhone();
        await("the release", () -> events.contains("exited"));
    }

    /** The connect error path: signalling that never answers is reported as a connect error after 10 s. */
    @Test
    public void signallingThatNeverAnswersIsAConnectError() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        phone.startCloudPhone(root, view, config("sdk-6", closed));
        await("the socket error", () -> events.contains("socket error"));
        assertTrue(!events.contains("connect error -2"));
        fastForward("the connect error", 11000, () -> events.contains("connect error -2"));
        phone.exitCloudPhone();
        await("the release", () -> events.contains("exited"));
    }

    // ---- helpers

    /** The config the live view builds (CloudViewActivity), for pod at the stand-in on port. */
    private static CloudPhoneConfig config(String pod, int port) {
        return new CloudPhoneConfig.Builder().instanceId(pod).userId(pod + "_uid").phyWidth(720).phyHeight(1280)
                .useHardware(true).manager(1).sensorConfig(new SensorConfig.Builder().build()).cameraUseDC(false)
                .deviceId("handset").startCalMos(true).isNeedReconnect(true).idleReminderTimeMillis(10000)
                .calMosPoint(12).enableWebsocketSSL(false).enableLogToDebugOutput(false)
                .webSocketUrl("ws://127.0.0.1:" + port + "/").token("t0k3n").build();
    }

    private void exit(String pod) throws Exception {
        int closed = count(pod + "_uid: signalling closed");
        phone.exitCloudPhone();
        await(pod + " exit", () -> log.contains(pod + ": exit") && count(pod + "_uid: signalling closed") > closed);
    }

    /**
     * How many cloud-phone stand-in lines start with line. A close is counted whatever its code: the stand-in's
     * WebSocket server logs an orderly close as 1006 when the client's TCP end overtakes the close frame it has not
     * yet decoded.
     */
    public static int count(String line) {
        int n = 0;
        for (String l : AppRun.cloud.log()) {
            n += l.startsWith(line) ? 1 : 0;
        }
        return n;
    }

    /** Whether the stand-in logged a line starting with prefix and holding every part. */
    private boolean logged(String prefix, String... parts) {
        for (String l : log) {
            boolean all = l.startsWith(prefix);
            for (String p : parts) {
                all &= l.contains(p);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** How many times the pod's cloud phone heard the SDK announce its gauges, which it does as its channel opens. */
    private long announced(String pod) {
        return log.stream().filter(l -> l.startsWith(pod + ": ") && l.contains(" gauges announced")).count();
    }

    /**
     * Whether a message on the SDK's data channel goes now: the state the peer last read from its channel is OPEN (the
     * peer checks that) and the channel itself is open (the channel checks that).
     */
    public static boolean channelOpen() {
        APeer peer = WebRtcClient.getInstance().getPeer();
        return peer != null && peer.getTouchDcState() == org.webrtc.DataChannel.State.OPEN
                && peer.getTouchDc() != null && peer.getTouchDc().state() == org.webrtc.DataChannel.State.OPEN;
    }

    /** The frames the peer connection has taken over the link (its stats' framesReceived). */
    private static long received(APeer peer) throws Exception {
        java.util.concurrent.CompletableFuture<org.webrtc.RTCStatsReport> report =
                new java.util.concurrent.CompletableFuture<>();
        peer.getPc().getStats(report::complete);
        return ((Number) report.get(5, java.util.concurrent.TimeUnit.SECONDS).getStatsMap().get("IT01V").getMembers()
                .get("framesReceived")).longValue();
    }

    /** Runs the main looper with its clock (the SDK's timers use it) moving at real time until the check holds. */
    private void await(String what, Callable<Boolean> check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!Boolean.TRUE.equals(check.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " " + events);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Moves the clock up to ms ahead, ten times faster than real time, until the check holds. */
    private void fastForward(String what, long ms, Callable<Boolean> check) throws Exception {
        for (long t = 0; t < ms && !Boolean.TRUE.equals(check.call()); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        await(what, check);
    }
}
