package com.landalix.appbasic.ui.main;

import static com.landalix.appbasic.AppRun.toast;
import static com.landalix.appbasic.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.allenliu.versionchecklibrary.v2.ui.UIActivity;
import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.tab1.HomeFragment;
import com.landalix.appbasic.ui.tab3.MineFragment;
import com.landalix.appbasic.utils.AccountManger;
import com.landalix.appbasic.utils.SPUtils;
import com.umeng.socialize.PlatformConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Start sequence and start jobs: privacy agreement, permission page, policy pages, update dialog, advertisement,
 * main tabs and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.standIns();
        // The stored login lives on in a static preferences cache from one test to the next.
        AccountManger.getInstance().clearUserInfoJson();
    }

    @After
    public void tearDown() throws Exception {
        AppRun.post("standin/options", "apkVersion", "0", "apkForce", "0", "adStatus", "0", "oneKeyLogin", "0");
    }

    @Test
    public void firstLaunchAgreesToPolicyThenToPermissionPage() throws Exception {
        PlatformConfig.setWeixin(null, null);
        AppRun.post("standin/options", "oneKeyLogin", "1");
        Activity splash = AppRun.start(SplashActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        TextView content = agreement.findViewById(R.id.tv_content_2);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        String[][] pages = {{"用户协议", "/page/service.html"}, {"隐私政策", "/page/privacy.html"}};
        for (int i = 0; i < pages.length; i++) {
            links[i].onClick(content);
            Activity page = AppRun.start(AgentwebActivity.class, started(AgentwebActivity.class.getName()));
            assertEquals(pages[i][0], AppRun.text(page, R.id.tv_title));
            assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith(pages[i][1]));
            click(page, R.id.iv_back);
            assertTrue(page.isFinishing());
            assertTrue("back returns to the dialog", agreement.isShowing());
            assertEquals("nothing agreed", true, SPUtils.get("first_launch", true));
        }
        click(agreement.findViewById(R.id.agreementpolicy_yes));
        assertTrue("agreeing needs the box ticked", agreement.isShowing());
        assertEquals("请阅读并同意全部条款", toast());
        ((CheckBox) agreement.findViewById(R.id.cb_agree)).setChecked(true);
        click(agreement.findViewById(R.id.agreementpolicy_yes));
        assertFalse(agreement.isShowing());
        assertEquals(false, SPUtils.get("first_launch", true));
        assertNotNull("third-party SDKs set up", PlatformConfig.getWeixinAppId());

        Activity login = AppRun.start(LoginActivity.class, started(LoginActivity.class.getName()));
        assertTrue(splash.isFinishing());
        assertEquals("splash image first", 0f, login.findViewById(android.R.id.content).getAlpha(), 0f);
        AppRun.waitFor("the login screen's answers", () -> AppRun.answered(login));
        AppRun.pass(2100);
        assertNotEquals("no one-key login under the splash", "一键登录不可用，请使用密码登录", toast());
        Activity intro = AppRun.start(PermissionIntroActivity.class, started(PermissionIntroActivity.class.getName()));
        assertTrue(login.isFinishing());
        intro.onBackPressed();
        assertFalse("back is disabled", intro.isFinishing());
        click(intro, R.id.tvAgree);
        assertTrue(intro.isFinishing());
        assertEquals(true, SPUtils.get("key_permission_intro_shown", false));
        Activity form = AppRun.start(LoginActivity.class, started(LoginActivity.class.getName()));
        AppRun.pass(2100);
        assertFalse("the form stays", form.isFinishing());
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void laterLaunchesSkipAgreementAndSplashAndLoggedInOpensHome() throws Exception {
        AppRun.pastIntro();
        Activity splash = AppRun.start(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        Activity login = AppRun.start(LoginActivity.class, started(LoginActivity.class.getName()));
        assertEquals(1f, login.findViewById(android.R.id.content).getAlpha(), 0f);
        assertFalse(login.isFinishing());

        // An hour after the last splash image it shows again.
        SPUtils.save("key_last_splash_show_time", System.currentTimeMillis() - 3600_001L);
        login = AppRun.start(LoginActivity.class);
        assertEquals(0f, login.findViewById(android.R.id.content).getAlpha(), 0f);

        AppRun.loggedIn("13600000001", "pass1234");
        Activity again = AppRun.start(LoginActivity.class);
        assertTrue(again.isFinishing());
        assertNotNull(started(MainActivity.class.getName()));

        // Logged in, no splash due, the permission page not yet shown: only that page opens; home comes after it.
        SPUtils.save("key_permission_intro_shown", false);
        AppRun.start(LoginActivity.class);
        assertEquals(PermissionIntroActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void disagreeingExitsTheApp() throws Exception {
        Activity splash = AppRun.start(SplashActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals(Integer.valueOf(0), exitStatus(() -> click(agreement.findViewById(R.id.agreementpolicy_no))));
        assertTrue(splash.isFinishing());
        assertEquals("asked again next launch", true, SPUtils.get("first_launch", true));

        Activity intro = AppRun.start(PermissionIntroActivity.class);
        assertEquals(Integer.valueOf(0), exitStatus(() -> click(intro, R.id.tvDisagree)));
        assertTrue(intro.isFinishing());
        assertEquals(false, SPUtils.get("key_permission_intro_shown", false));
    }

    @Test
    public void policyPagesOpenFromLoginAndPermissionPage() throws Exception {
        AppRun.pastIntro();
        Activity login = AppRun.start(LoginActivity.class);
        click(login, R.id.tv_user_agreement);
        Activity page = AppRun.start(AgentwebActivity.class, started(AgentwebActivity.class.getName()));
        assertEquals("用户协议", AppRun.text(page, R.id.tv_title));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/page/service.html"));
        click(login, R.id.tv_privacy_policy);
        assertPage("隐私政策", "/page/privacy.html");
        click(login, R.id.tv_disclaimer);
        assertPage("免责协议", "https://www.app-host.example/mz.html");

        Activity intro = AppRun.start(PermissionIntroActivity.class);
        for (int id : new int[]{R.id.tvTip, R.id.tvDescription}) {
            TextView text = intro.findViewById(id);
            ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
            assertEquals(2, links.length);
            links[0].onClick(text);
            assertPage("用户协议", "/page/service.html");
            links[1].onClick(text);
            assertPage("隐私政策", "/page/privacy.html");
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void newerVersionOffersUpdateAndDownloadsIt() throws Exception {
        AppRun.pastIntro();
        AppRun.post("standin/options", "apkVersion", "113");
        int asked = count("GET /api/index/apk");
        AppRun.start(LoginActivity.class);
        AppRun.waitFor("the version check", () -> count("GET /api/index/apk") > asked);
        AppRun.pass(300);
        assertNull("same version: no update", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        AppRun.post("standin/options", "apkVersion", "114");
        AppRun.start(LoginActivity.class);
        AppRun.start(UIActivity.class, started(UIActivity.class.getName()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("云手机 V1.0.114", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.versionchecklib_version_dialog_cancel).getVisibility());
        // At a phone's size its texts show whole: each on one line, not cut short, the title clear of the close icon.
        for (int id : new int[]{R.id.tv_title, R.id.tv_msg, R.id.versionchecklib_version_dialog_commit}) {
            TextView text = dialog.findViewById(id);
            assertEquals(text.getText().toString(), 1, text.getLineCount());
            assertEquals(0, text.getLayout().getEllipsisCount(0));
            assertTrue(text.getLayout().getLineWidth(0) <= text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight());
        }
        assertTrue(dialog.findViewById(R.id.tv_title).getRight()
                <= dialog.findViewById(R.id.versionchecklib_version_dialog_cancel).getLeft());
        click(dialog.findViewById(R.id.versionchecklib_version_dialog_commit));
        Intent install = started(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals("下载完成，点击安装", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        AppRun.pastIntro();
        AppRun.post("standin/options", "apkVersion", "115", "apkForce", "1");
        AppRun.start(LoginActivity.class);
        Activity ui = AppRun.start(UIActivity.class, started(UIActivity.class.getName()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.versionchecklib_version_dialog_cancel).getVisibility());
        dialog.onBackPressed();
        AppRun.idle();
        assertTrue(dialog.isShowing());
        assertFalse(ui.isFinishing());
    }

    @Test
    public void homeShowsUpdateAndAdvertisementThatOpensItsPage() throws Exception {
        AppRun.loggedIn("13600000002", "pass1234");
        AppRun.post("standin/options", "apkVersion", "114", "adStatus", "1");
        MainActivity main = AppRun.start(MainActivity.class);
        assertNotNull(started(UIActivity.class.getName()));
        AppRun.waitFor("the advertisement's picture from the backend", () -> main.findViewById(R.id.ivAdImage) != null
                && ((android.widget.ImageView) main.findViewById(R.id.ivAdImage)).getDrawable() != null);
        click(main, R.id.ivAdImage);
        assertNull("the popup closes", main.findViewById(R.id.ivAdImage));
        Intent page = started(AgentwebActivity.class.getName());
        assertEquals("活动", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("webUrl").endsWith("/page/ad.html"));
    }

    @Test
    public void tabsSwitchPauseHomePollingAndDoubleBackExits() throws Exception {
        AppRun.loggedIn("13600000003", "pass1234");
        MainActivity main = AppRun.start(MainActivity.class);
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.rvData);
        AppRun.waitFor("the device list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        settled(main);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tabLayout)).getChildAt(0);
        click(tabs.getChildAt(1));
        assertTrue(fragment(main, MineFragment.class).isVisible());
        assertTrue(fragment(main, HomeFragment.class).isHidden());
        int before = count("GET /api/index/deviceList");
        click(tabs.getChildAt(0));
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        assertTrue(fragment(main, MineFragment.class).isHidden());
        AppRun.waitFor("the list again", () -> count("GET /api/index/deviceList") > before);
        settled(main);
        click(tabs.getChildAt(1));
        settled(main);
        int polled = count("GET /api/index/deviceList");
        AppRun.pass(6000);
        settled(main);
        assertEquals("no polling off the home tab", polled, count("GET /api/index/deviceList"));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    private static androidx.fragment.app.Fragment fragment(MainActivity main, Class<?> type) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void assertPage(String title, String url) throws Exception {
        Intent page = started(AgentwebActivity.class.getName());
        assertEquals(title, page.getStringExtra("title"));
        assertTrue(page.getStringExtra("webUrl"), page.getStringExtra("webUrl").endsWith(url));
    }

    /** Waits for the app to start an activity of this class name or action, passing over any other. */
    private static Intent started(String what) throws Exception {
        Intent[] found = {null};
        AppRun.waitFor(what, () -> {
            for (Intent i; found[0] == null
                    && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (what.equals(i.getAction()) || i.getComponent() != null && what.equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until the home tab has taken the answer to every request it asked, and to what those asked next. */
    private static void settled(MainActivity main) throws Exception {
        AppRun.waitFor("the home tab's answers", () -> AppRun.answered(fragment(main, HomeFragment.class)));
    }

    private static int count(String request) {
        return AppRun.count("[backend] " + request);
    }

    /** Runs the action with System.exit trapped; returns the exit status asked for, or null. */
    @SuppressWarnings("removal")
    private static Integer exitStatus(Runnable action) {
        Integer[] status = {null};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
            // the app asked to exit
        } finally {
            System.setSecurityManager(before);
        }
        return status[0];
    }
}
