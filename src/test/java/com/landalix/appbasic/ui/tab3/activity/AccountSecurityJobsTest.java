package com.landalix.appbasic.ui.tab3.activity;

import static com.landalix.appbasic.AppRun.toast;
import static com.landalix.appbasic.AppRun.click;
import static com.landalix.appbasic.AppRun.text;
import static com.landalix.appbasic.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each from the profile screen: bound phone, login password, security code, real name. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityJobsTest {

    @Test
    public void changesTheBoundPhoneWithCodesSentToBothNumbers() throws Exception {
        String old = "13600040031", taken = "13600040032", fresh = "13600040033";
        AppRun.loggedIn(taken, "phone123456");
        AppRun.loggedIn(old, "phone123456");
        Activity change = from(R.id.llChangePhone);
        AppRun.waitFor("the current phone", () -> "136****0031".equals(text(change, R.id.tvCurrentPhone)));
        click(change, R.id.tvGetCurrentSMSCode);
        AppRun.waitFor("the code sent", () -> "验证码已发送".equals(toast()));
        type(change, R.id.etCurrentSMSCode, AppRun.smsCode(old));

        type(change, R.id.etNewPhone, taken);
        click(change, R.id.tvGetNewSMSCode);
        AppRun.waitFor("the refusal", () -> "该手机号已注册".equals(toast()));
        type(change, R.id.etNewPhone, fresh);
        assertFalse(change.findViewById(R.id.tvConfirm).isEnabled());
        click(change, R.id.tvGetNewSMSCode);
        AppRun.waitFor("the new code", () -> AppRun.smsCode(fresh) != null
                && !change.findViewById(R.id.tvGetNewSMSCode).isEnabled());
        type(change, R.id.etNewSMSCode, "000000".equals(AppRun.smsCode(fresh)) ? "111111" : "000000");
        click(change, R.id.tvConfirm);
        AppRun.waitFor("the wrong code", () -> "验证码错误".equals(toast()));
        assertFalse(change.isFinishing());

        click(change, R.id.tvGetNewSMSCode);
        assertEquals("请稍后再获取验证码", toast());
        type(change, R.id.etNewSMSCode, AppRun.smsCode(fresh));
        click(change, R.id.tvConfirm);
        AppRun.waitFor("the change", change::isFinishing);
        assertEquals("修改成功，请使用新手机号登录", toast());
        assertEquals("1", AppRun.post("api/login/account", "account", fresh, "password", "phone123456").get("code").getAsString());
    }

    @Test
    public void changesThePasswordOnlyWithTheOldOneAndAMatchingRepeat() throws Exception {
        String mobile = "13600040041";
        AppRun.loggedIn(mobile, "pass123456");
        Activity change = from(R.id.llChangePassword);
        assertEquals("修改密码", text(change, R.id.tv_title));
        assertFalse(change.findViewById(R.id.tvModifyPassword).isEnabled());
        type(change, R.id.etOldPassword, "pass123456");
        type(change, R.id.etNewPassword, "next123456");
        type(change, R.id.etNewPasswordAgain, "next654321");
        click(change, R.id.tvModifyPassword);
        assertEquals("两次输入的密码不一致", toast());

        type(change, R.id.etOldPassword, "wrong12345");
        type(change, R.id.etNewPasswordAgain, "next123456");
        click(change, R.id.tvModifyPassword);
        AppRun.waitFor("the refusal", () -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());

        type(change, R.id.etOldPassword, "pass123456");
        click(change, R.id.tvModifyPassword);
        AppRun.waitFor("the change", change::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("1", AppRun.post("api/login/account", "account", mobile, "password", "next123456").get("code").getAsString());
    }

    @Test
    public void setsASixDigitSecurityCodeWithTheSmsCode() throws Exception {
        String mobile = "13600040051";
        AppRun.loggedIn(mobile, "safe123456");
        Activity secure = from(R.id.llSecurePassword);
        AppRun.waitFor("the phone", () -> "136****0051".equals(text(secure, R.id.tvPhone)));
        click(secure, R.id.tvGetSMSCode);
        AppRun.waitFor("the code sent", () -> "验证码已发送".equals(toast()));
        String code = AppRun.smsCode(mobile);
        type(secure, R.id.etSMSCode, code.equals("000000") ? "111111" : "000000");
        String[][] refused = {{"12345", "12345", "安全码必须为6位数字"}, {"12345a", "12345a", "安全码必须为6位数字"},
                {"123456", "654321", "两次输入的安全码不一致"}};
        for (String[] r : refused) {
            type(secure, R.id.etPassword, r[0]);
            type(secure, R.id.etPasswordAgain, r[1]);
            click(secure, R.id.tvConfirmPassword);
            assertEquals(r[2], toast());
        }
        type(secure, R.id.etPasswordAgain, "123456");
        click(secure, R.id.tvConfirmPassword);
        AppRun.waitFor("the wrong SMS code", () -> "验证码错误".equals(toast()));

        type(secure, R.id.etSMSCode, code);
        click(secure, R.id.tvConfirmPassword);
        AppRun.waitFor("the security code", secure::isFinishing);
        assertEquals("安全码设置成功", toast());
        assertEquals(1, AppRun.post("api/user/center").getAsJsonObject("data").get("safe_code_set").getAsInt());
    }

    @Test
    public void bindsTheRealNameOnceThenShowsItReadOnly() throws Exception {
        AppRun.loggedIn("13600040061", "real123456");
        Activity real = from(R.id.llAuthentication);
        type(real, R.id.etRealName, "张三");
        type(real, R.id.etIdNumber, "1101011990");
        type(real, R.id.etPhoneNumber, "1360004006");
        assertFalse(real.findViewById(R.id.tvConfirm).isEnabled());
        type(real, R.id.etPhoneNumber, "13600040061");
        click(real, R.id.tvConfirm);
        assertEquals("请输入正确的身份证号", toast());
        type(real, R.id.etIdNumber, "110101199001011234");
        click(real, R.id.tvConfirm);
        AppRun.waitFor("the binding", () -> "操作成功".equals(toast()));
        AppRun.pass(1600);
        assertTrue(real.isFinishing());

        Activity setting = AppRun.start(SettingActivity.class);
        AppRun.waitFor("the verified status", () -> "已认证".equals(text(setting, R.id.tvAuthStatus)));
        click(setting, R.id.llAuthentication);
        Activity again = AppRun.next(setting);
        AppRun.waitFor("the stored name", () -> "张三".equals(text(again, R.id.etRealName)));
        assertFalse(again.findViewById(R.id.etRealName).isEnabled());
        assertFalse(again.findViewById(R.id.tvConfirm).isEnabled());
    }

    /** Opens the profile screen and, from it, the screen of the given row. */
    private static Activity from(int row) throws Exception {
        Activity setting = AppRun.start(SettingActivity.class);
        click(setting, row);
        return AppRun.next(setting);
    }

}
