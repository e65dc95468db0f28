package com.landalix.appbasic.ui.tab3.activity;

import static com.landalix.appbasic.AppRun.toast;
import static com.landalix.appbasic.AppRun.click;
import static com.landalix.appbasic.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.main.AgentwebActivity;
import com.landalix.appbasic.ui.main.LoginActivity;
import com.landalix.appbasic.ui.main.MainActivity;
import com.landalix.appbasic.utils.AccountManger;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/** The "mine" tab, the profile screen, avatar, nickname, about us, log out, delete account. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    private static final String MOBILE = "13600040021";

    @Before
    public void setUp() throws Exception {
        AppRun.loggedIn(MOBILE, "mine123456");
        AppRun.post("api/user/setInfo", "field", "nickname", "value", "小明");
    }

    @Test
    public void mineTabShowsTheUserAndOpensTheProfile() throws Exception {
        Activity main = AppRun.start(MainActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tabLayout)).getChildAt(0);
        click(tabs.getChildAt(1));
        AppRun.waitFor("the user centre", () -> "小明".equals(text(main, R.id.tvNickname)));
        assertEquals("账号：136****0021", text(main, R.id.tvAccount));
        click(main, R.id.tvSetting);

        Activity setting = AppRun.next(main);
        assertTrue(setting instanceof SettingActivity);
        AppRun.waitFor("the profile", () -> "小明".equals(text(setting, R.id.tvNicknameValue)));
        Calendar today = Calendar.getInstance();
        assertEquals("注册时间：" + today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日",
                text(setting, R.id.tvRegisterTime));
        assertEquals("136****0021", text(setting, R.id.tvTel));
        assertEquals("未认证", text(setting, R.id.tvAuthStatus));
    }

    @Test
    public void nicknameChangesAfterRefusingAnEmptyOneAndIsCutAtTwentyCharacters() throws Exception {
        Activity setting = profile();
        click(setting, R.id.llNickname);
        EditText name = setting.findViewById(R.id.etNickname);
        assertEquals("小明", name.getText().toString());
        name.setText("   ");
        click(setting, R.id.tvConfirm);
        assertEquals("请输入昵称", toast());
        name.setText("一二三四五六七八九十一二三四五六七八九十一");
        String twenty = "一二三四五六七八九十一二三四五六七八九十";
        assertEquals(twenty, name.getText().toString());
        AppRun.pass(600);
        click(setting, R.id.tvConfirm);
        AppRun.waitFor("the new nickname", () -> twenty.equals(text(setting, R.id.tvNicknameValue)));
        assertEquals("昵称修改成功", toast());
        assertEquals(twenty, center().get("nickname").getAsString());
    }

    @Test
    public void avatarPickedFromTheAlbumIsUploadedAndSet() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        Activity setting = profile();
        click(setting, R.id.ivEditAvatar);
        View album = null;
        for (View v : setting.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "相册".contentEquals(((TextView) v).getText())) {
                album = v;
            }
        }
        AppRun.pass(700);
        click(album);
        Intent picker = shadowOf(setting).getNextStartedActivityForResult().intent;

        File photo = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(setting, photo.getPath());
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        shadowOf(setting).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        AppRun.waitFor("the avatar toast", () -> "头像修改成功".equals(toast()));
        assertTrue(center().get("avatar").getAsString().endsWith(photo.getName()));
    }

    @Test
    public void aboutUsOpensTheUserAgreement() throws Exception {
        Activity setting = profile();
        click(setting, R.id.llAboutUs);
        Activity about = AppRun.next(setting);
        assertTrue(text(about, R.id.tv_version).startsWith("V"));
        click(about, R.id.ll_user_agreement);
        AppRun.waitFor("the agreement page", () -> shadowOf(about).peekNextStartedActivity() != null);
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(AgentwebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("webUrl").endsWith("/page/service.html"));
    }

    @Test
    public void logOutAsksFirstThenClearsTheLoginAndShowsTheLoginScreen() throws Exception {
        Activity setting = profile();
        click(setting, R.id.llLogOut);
        assertEquals("是否清除当前登录信息，退出登录", text(setting, R.id.tv_content));
        click(setting, R.id.tv_left);
        assertFalse(setting.isFinishing());
        assertFalse(AccountManger.getInstance().getUser_token().isEmpty());
        click(setting, R.id.llLogOut);
        click(setting, R.id.tv_right);
        loggedOut(setting);
    }

    @Test
    public void deleteAccountClearsTheLoginLikeLogOut() throws Exception {
        Activity setting = profile();
        click(setting, R.id.llDeleteAccount);
        assertEquals("确认注销账号吗？注销后将无法恢复", text(setting, R.id.tvContent));
        click(setting, R.id.tvConfirm);
        loggedOut(setting);
    }

    private static void loggedOut(Activity setting) throws Exception {
        assertTrue(setting.isFinishing());
        assertTrue(AccountManger.getInstance().getUser_token() == null || AccountManger.getInstance().getUser_token().isEmpty());
        Activity login = AppRun.next(setting);
        assertTrue(login instanceof LoginActivity);
        AppRun.waitFor("the login form", () -> login.findViewById(R.id.tv_login).isShown());
    }

    private static Activity profile() throws Exception {
        Activity setting = AppRun.start(SettingActivity.class);
        AppRun.waitFor("the profile", () -> "小明".equals(text(setting, R.id.tvNicknameValue)));
        return setting;
    }

    private static JsonObject center() throws Exception {
        return AppRun.post("api/user/center").getAsJsonObject("data");
    }

}
