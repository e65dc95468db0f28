package com.landalix.appbasic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.landalix.appbasic.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.backend.BackendServer;
import standin.cloudphone.CloudPhoneServer;

/**
 * Test helper: starts the backend and cloud-phone stand-ins once per JVM, points the app at them, and drives the
 * app's screens the way a user does (start the next activity the app asked for, click, type, wait).
 */
public final class AppRun {
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static String api;
    private static android.app.Application application;
    /** The cloud-phone stand-in (its log and kick). */
    public static CloudPhoneServer cloud;

    private AppRun() {
    }

    /** Starts the stand-ins (once) and sets the app's settings to them. Returns the backend's base URL. */
    public static synchronized String standIns() throws Exception {
        // The app's crash reporters end the process on an uncaught exception; in a test it is printed instead.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("uncaught in " + thread.getName());
            e.printStackTrace();
        });
        if (RuntimeEnvironment.getApplication() != application) {
            // A new test: the activities of the last one were never destroyed, so their subscriptions go.
            application = RuntimeEnvironment.getApplication();
            java.lang.reflect.Field subscriptions = org.simple.eventbus.EventBus.class.getDeclaredField("subscriptions");
            subscriptions.setAccessible(true);
            ((java.util.List<?>) subscriptions.get(org.simple.eventbus.EventBus.getDefault())).clear();
        }
        if (api == null) {
            PrintStream out = System.out;
            System.setOut(new PrintStream(new TeeStream(out, LOG), true, "UTF-8"));
            int signal = freePort();
            cloud = new CloudPhoneServer(signal);
            cloud.start();
            int port = freePort();
            BackendServer.main(new String[]{"port=" + port, "dir=target/standin", "signal=ws://127.0.0.1:" + signal + "/"});
            api = "https://127.0.0.1:" + port + "/";
            System.setProperty("javax.net.ssl.trustStore", "target/standin/backend.p12");
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            // The JVM's default SSL context may exist already (made before the store was set): every HTTPS client
            // of the run (OkHttp, HttpsURLConnection) gets one that trusts the stand-in's certificate.
            java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
            try (java.io.InputStream in = new java.io.FileInputStream("target/standin/backend.p12")) {
                store.load(in, "changeit".toCharArray());
            }
            javax.net.ssl.TrustManagerFactory trust = javax.net.ssl.TrustManagerFactory.getInstance(
                    javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
            trust.init(store);
            javax.net.ssl.SSLContext ssl = javax.net.ssl.SSLContext.getInstance("TLS");
            ssl.init(null, trust.getTrustManagers(), null);
            javax.net.ssl.SSLContext.setDefault(ssl);
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        }
        // A test in another sandbox (another graphics mode) has stand-ins of its own: the app goes to this one's.
        System.setProperty("app.api.url", api);
        return api;
    }

    /** How many times the stand-ins have printed text so far. */
    public static int count(String text) {
        return log().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    /** What the stand-ins have printed so far. */
    public static String log() {
        synchronized (LOG) {
            return new String(LOG.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The last SMS code the backend stand-in printed for this mobile. */
    public static String smsCode(String mobile) {
        Matcher m = Pattern.compile("SMS code (\\d+) for " + mobile).matcher(log());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /**
     * Registers the account on the backend stand-in (through its API, with the SMS code from its log) unless it
     * exists, logs in, and stores the reply the way the app's login screen does. Returns the token.
     */
    public static String loggedIn(String mobile, String password) throws Exception {
        register(mobile, password);
        com.google.gson.JsonObject reply = post("api/login/account", "account", mobile, "password", password,
                "scene", "1", "terminal", "6");
        com.landalix.appbasic.utils.AccountManger.getInstance().saveUserInfoJson(reply.get("data").toString());
        pastIntro();
        return reply.getAsJsonObject("data").get("token").getAsString();
    }

    /** Registers the account on the backend stand-in (through its API) unless it can log in already. */
    public static void register(String mobile, String password) throws Exception {
        standIns();
        if (!"1".equals(post("api/login/account", "account", mobile, "password", password, "scene", "1", "terminal", "6")
                .get("code").getAsString())) {
            post("api/sms/sendCode", "scene", "YZMDL", "mobile", mobile);
            post("api/login/register", "account", mobile, "code", smsCode(mobile), "password", password,
                    "password_confirm", password, "channel", "6");
        }
    }

    /** A form POST to the backend stand-in, as the logged-in user when a token is stored. */
    public static com.google.gson.JsonObject post(String path, String... form) throws Exception {
        okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(standIns() + path).post(body.build());
        String token = com.landalix.appbasic.utils.AccountManger.getInstance().getUser_token();
        if (token != null && !token.isEmpty()) {
            request.header("token", token);
        }
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            return new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** Marks the app as past its first launch and permission page, so that a test starts at the login form. */
    public static void pastIntro() {
        SPUtils.save("first_launch", false);
        SPUtils.save("key_permission_intro_shown", true);
        SPUtils.save("key_last_splash_show_time", System.currentTimeMillis());
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Opens the activity that this one asked to start, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity was started from " + from.getClass().getSimpleName());
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The text of the latest toast: the app's own toast layout, a plain toast's message, or the toast's text. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        for (int id : new int[]{R.id.tvToastMessage, android.R.id.message}) {
            TextView text = view == null ? null : view.findViewById(id);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The topmost popup showing over the activity, if any. */
    public static com.lxj.xpopup.core.BasePopupView popup(Activity activity) {
        return popup(activity, com.lxj.xpopup.core.BasePopupView.class);
    }

    /** The topmost view of this type over the activity's content (a popup of that class), if any. */
    public static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    /** Runs the main looper until nothing is due. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run by ms (delayed messages fire), with background threads given time too. */
    public static void pass(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** Waits (up to 15 s of real time) until the check holds, running the main looper meanwhile. */
    public static void waitFor(String what, Callable<Boolean> check) throws Exception {
        waitFor(what, 0, check);
    }

    /**
     * Waits (up to 15 s of real time) until the check holds, running the main looper meanwhile and moving its clock
     * by up to clockMs in all (50 ms a turn), for what the app does after a delay.
     */
    public static void waitFor(String what, long clockMs, Callable<Boolean> check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        long moved = 0;
        while (!Boolean.TRUE.equals(check.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            if (moved < clockMs) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                moved += 50;
            } else {
                idle();
            }
            Thread.sleep(20);
        }
        idle();
    }

    /**
     * Whether the screen (an activity or fragment of the app) has taken the answer to every request it asked: its
     * presenter holds each request until the answer or the failure has reached the main thread.
     */
    public static boolean answered(Object screen) throws Exception {
        java.lang.reflect.Field presenter = (screen instanceof android.app.Activity
                ? com.landalix.appbasic.base.mvp.BaseMvpActivity.class
                : com.landalix.appbasic.base.mvp.BaseMvpFragment.class).getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        java.lang.reflect.Field requests = com.landalix.appbasic.base.mvp.RxPresenter.class
                .getDeclaredField("mCompositeDisposable");
        requests.setAccessible(true);
        Object held = requests.get(presenter.get(screen));
        return held == null || ((io.reactivex.disposables.CompositeDisposable) held).size() == 0;
    }

    public static void waitForText(Activity activity, String text) throws Exception {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> texts(activity).contains(text));
    }

    /** Visible texts of the activity's window and of the dialog showing over it. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** Whether the page's empty view shows "暂无数据" over the whole of each of these views. */
    public static boolean emptyPage(Activity activity, int... covered) {
        View page = activity.findViewById(covered[0]);
        while (page.findViewById(R.id.empty_view) == null && page.getParent() instanceof View) {
            page = (View) page.getParent();
        }
        page = page.findViewById(R.id.empty_view);
        if (page == null || !page.isShown()) {
            return false;
        }
        List<String> shown = new ArrayList<>();
        collect(page, shown);
        android.graphics.Rect over = new android.graphics.Rect();
        android.graphics.Rect under = new android.graphics.Rect();
        boolean covers = page.getGlobalVisibleRect(over);
        for (int id : covered) {
            covers &= activity.findViewById(id).getGlobalVisibleRect(under) && over.contains(under);
        }
        return covers && shown.contains("暂无数据");
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static final class TeeStream extends java.io.OutputStream {
        private final java.io.OutputStream a;
        private final ByteArrayOutputStream b;

        TeeStream(java.io.OutputStream a, ByteArrayOutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) throws java.io.IOException {
            a.write(c);
            synchronized (b) {
                b.write(c);
            }
        }

        @Override
        public void write(byte[] buf, int off, int len) throws java.io.IOException {
            a.write(buf, off, len);
            synchronized (b) {
                b.write(buf, off, len);
            }
        }
    }
}
