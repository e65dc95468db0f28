package com.landalix.appbasic.ui.tab3.activity;

import static com.landalix.appbasic.AppRun.toast;
import static com.landalix.appbasic.AppRun.click;
import static com.landalix.appbasic.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.main.MainActivity;
import com.landalix.appbasic.ui.xpopup.XPopupInviteRules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Notices from the "我的" tab, and inviting friends.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeInviteJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.standIns();
    }

    @Test
    public void aNoticeOpenedFromTheMineTabIsMarkedReadThere() throws Exception {
        AppRun.loggedIn("13600060021", "secret123");
        Activity main = mineTab();
        AppRun.waitForText(main, "1条未读");
        click(main, R.id.llNotice);

        Activity notices = AppRun.next(main);
        RecyclerView list = notices.findViewById(R.id.rvData);
        AppRun.waitFor("the notices", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("欢迎使用云手机", ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.vNoticeBadge).getVisibility());
        click(row(list, 0));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.vNoticeBadge).getVisibility());

        Activity again = mineTab();
        AppRun.waitForText(again, "我的");
        AppRun.pass(500);
        assertFalse(AppRun.texts(again).contains("1条未读"));
    }

    @Test
    public void theInvitePageShowsMyLinkAndTheFriendsIInvited() throws Exception {
        AppRun.loggedIn("13600060022", "secret123");
        String me = AppRun.post("api/user/center").getAsJsonObject("data").get("id").getAsString();
        String friend = "13600060023";
        AppRun.post("api/sms/sendCode", "scene", "YZMDL", "mobile", friend);
        AppRun.post("api/login/register", "account", friend, "code", AppRun.smsCode(friend), "password", "secret123",
                "password_confirm", "secret123", "channel", "6", "invite_code", me);

        Activity invite = AppRun.start(InviteActivity.class);
        RecyclerView records = invite.findViewById(R.id.rvInviteRecords);
        AppRun.waitFor("the invite page", () -> text(invite, R.id.tvInviteLink).endsWith("invite_code=" + me)
                && records.getAdapter().getItemCount() == 1 && text(invite, R.id.tvPendingCount).equals("1人")
                && AppRun.answered(invite));
        assertEquals("用户0022", text(invite, R.id.tvNickname));
        assertEquals("0人", text(invite, R.id.tvSuccessCount));
        assertEquals("0天", text(invite, R.id.tvTotalDays));
        assertEquals("136****0023", ((TextView) row(records, 0).findViewById(R.id.tvInvitedMobile)).getText().toString());
        assertEquals("待激活", ((TextView) row(records, 0).findViewById(R.id.tvStatus)).getText().toString());

        click(invite, R.id.tvCopy);
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(invite, R.id.tvInviteLink), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(invite, R.id.tvExchange);
        assertEquals("烦请联系在线客服，为您兑换开通设备。", toast());
        click(invite, R.id.llRulesBtn);
        ViewGroup content = invite.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof XPopupInviteRules);
    }

    @Test
    public void withNobodyInvitedThePageSaysSo() throws Exception {
        AppRun.loggedIn("13600060024", "secret123");
        Activity invite = AppRun.start(InviteActivity.class);
        AppRun.waitFor("the invite list", () -> invite.findViewById(R.id.rvInviteRecords).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, invite.findViewById(R.id.tvEmptyState).getVisibility());
        AppRun.waitFor("the counts", () -> text(invite, R.id.tvPendingCount).equals("0人"));
    }

    /** The main screen, switched to its "我的" tab as a user taps it. */
    private static Activity mineTab() {
        Activity main = AppRun.start(MainActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tabLayout)).getChildAt(0);
        click(tabs.getChildAt(1));
        return main;
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null || list.hasPendingAdapterUpdates() || list.isLayoutRequested()) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
