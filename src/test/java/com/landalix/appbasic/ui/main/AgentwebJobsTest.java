package com.landalix.appbasic.ui.main;

import static com.landalix.appbasic.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In-app web page: a page opened from the app shows its title and address; links open in the same
 * page (as the page's own navigation, recorded in its history), and back walks the page's history before it closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentwebJobsTest {

    @Test
    public void theUserAgreementOpensInTheAppAndBackWalksItsHistory() throws Exception {
        String api = AppRun.standIns();
        AppRun.loggedIn("13600060051", "secret123");
        Activity main = AppRun.start(MainActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tabLayout)).getChildAt(0);
        click(tabs.getChildAt(1));
        click(main, R.id.tvUserAgreement);
        AppRun.waitFor("the agreement page", () -> shadowOf(main).peekNextStartedActivity() != null);

        Activity page = AppRun.next(main);
        assertTrue(page instanceof AgentwebActivity);
        assertEquals("用户协议", AppRun.text(page, R.id.tv_title));
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(api + "page/service.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(web).getWebViewClient());

        shadowOf(web).pushEntryToHistory(api + "page/service.html");
        shadowOf(web).pushEntryToHistory(api + "page/privacy.html");
        click(page, R.id.iv_back);
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        click(page, R.id.iv_back);
        assertTrue(page.isFinishing());
    }
}
