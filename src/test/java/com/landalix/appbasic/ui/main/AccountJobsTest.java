package com.landalix.appbasic.ui.main;

import static com.landalix.appbasic.AppRun.toast;
import static com.landalix.appbasic.AppRun.click;
import static com.landalix.appbasic.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.landalix.appbasic.utils.AccountManger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Account jobs from the login form: password login, one-key login, password reset by SMS, and the refusals of
 * login, registration and reset.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.standIns();
        AppRun.pastIntro();
        // The stored login lives on in a static preferences cache from one test to the next.
        AccountManger.getInstance().clearUserInfoJson();
    }

    @After
    public void tearDown() throws Exception {
        AppRun.post("standin/options", "oneKeyLogin", "0");
    }

    @Test
    public void passwordLoginOpensHomeAsTheUser() throws Exception {
        account("13600000011", "pass1234");
        Activity login = AppRun.start(LoginActivity.class);
        type(login, R.id.et_tel, "13600000011");
        type(login, R.id.et_password, "pass1234");
        click(login, R.id.cb_agree);
        click(login, R.id.tv_login);
        assertNotNull(started(MainActivity.class.getName()));
        assertTrue(login.isFinishing());
        assertEquals("13600000011", AppRun.post("api/user/center").getAsJsonObject("data").get("mobile").getAsString());
    }

    @Test
    public void loginRefusesWithoutAgreementInputOrRightPassword() throws Exception {
        account("13600000012", "pass1234");
        Activity login = AppRun.start(LoginActivity.class);
        type(login, R.id.et_tel, "13600000012");
        type(login, R.id.et_password, "wrong999");
        click(login, R.id.iv_password);
        assertFalse(((EditText) login.findViewById(R.id.et_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.iv_password);
        assertTrue(((EditText) login.findViewById(R.id.et_password)).getTransformationMethod() instanceof PasswordTransformationMethod);

        click(login, R.id.tv_login);
        TextView agree = login.findViewById(R.id.tv_right);
        assertEquals("同意并登录/注册", agree.getText().toString());
        click(agree);
        assertTrue("agreeing only ticks the box", ((CheckBox) login.findViewById(R.id.cb_agree)).isChecked());
        assertNull(login.findViewById(R.id.tv_right));

        type(login, R.id.et_tel, "1360000001");
        click(login, R.id.tv_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_tel, "13600000012");
        type(login, R.id.et_password, " ");
        click(login, R.id.tv_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.et_password, "wrong999");
        click(login, R.id.tv_login);
        AppRun.waitFor("the refusal", () -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void oneKeyLoginUnavailableKeepsThePasswordForm() throws Exception {
        Activity off = AppRun.start(LoginActivity.class);
        AppRun.pass(4000);
        assertNull("switched off by the server: not tried", toast());
        assertFalse(off.isFinishing());

        AppRun.post("standin/options", "oneKeyLogin", "1");
        Activity login = AppRun.start(LoginActivity.class);
        AppRun.waitFor("the one-key answer", () -> {
            AppRun.pass(100);
            return "一键登录不可用，请使用密码登录".equals(toast());
        });
        assertFalse(login.isFinishing());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_tel).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_login).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetBySms() throws Exception {
        account("13600000013", "oldpass1");
        Activity login = AppRun.start(LoginActivity.class);
        click(login, R.id.tv_forgot_password);
        Activity forgot = AppRun.start(ForgotPasswordActivity.class, started(ForgotPasswordActivity.class.getName()));
        type(forgot, R.id.etTel, "13600000013");
        String before = AppRun.smsCode("13600000013");
        click(forgot, R.id.tvGetSMSCode);
        AppRun.waitFor("the code", () -> forgot.findViewById(R.id.tvReset).getVisibility() == View.VISIBLE);
        assertEquals("发送成功", toast());
        String code = AppRun.smsCode("13600000013");
        assertFalse(code.equals(before));
        type(forgot, R.id.etSMSCode, code);
        type(forgot, R.id.etPassword, "newpass2");
        type(forgot, R.id.etPasswordAgain, "newpass2");
        click(forgot, R.id.tvReset);
        AppRun.waitFor("the reset", forgot::isFinishing);
        assertEquals("重置密码成功", toast());
        assertEquals(1, login("13600000013", "newpass2"));
        assertEquals(0, login("13600000013", "oldpass1"));
    }

    @Test
    public void passwordResetRefusals() throws Exception {
        account("13600000014", "oldpass1");
        Activity forgot = AppRun.start(ForgotPasswordActivity.class);
        type(forgot, R.id.etTel, "13600000999");
        click(forgot, R.id.tvGetSMSCode);
        AppRun.waitFor("the refusal", () -> "该手机号未注册".equals(toast()));
        assertEquals(View.GONE, forgot.findViewById(R.id.tvReset).getVisibility());
        type(forgot, R.id.etTel, "1360000001");
        click(forgot, R.id.tvGetSMSCode);
        assertEquals("请输入手机号", toast());

        type(forgot, R.id.etTel, "13600000014");
        click(forgot, R.id.tvGetSMSCode);
        AppRun.waitFor("the code", () -> forgot.findViewById(R.id.tvReset).getVisibility() == View.VISIBLE);
        click(forgot, R.id.tvReset);
        assertEquals("请输入验证码", toast());
        type(forgot, R.id.etSMSCode, "12345");
        type(forgot, R.id.etPassword, "newpass2");
        type(forgot, R.id.etPasswordAgain, "newpass3");
        click(forgot, R.id.tvReset);
        assertEquals("两次输入的密码不一致", toast());
        type(forgot, R.id.etPasswordAgain, "newpass2");
        click(forgot, R.id.tvReset);
        AppRun.waitFor("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(forgot.isFinishing());
        assertEquals(1, login("13600000014", "oldpass1"));
    }

    @Test
    public void registrationRefusals() throws Exception {
        account("13600000015", "pass1234");
        Activity login = AppRun.start(LoginActivity.class);
        click(login, R.id.tv_register);
        Activity register = AppRun.start(RegisterActivity.class, started(RegisterActivity.class.getName()));
        type(register, R.id.etTel, "13600000015");
        click(register, R.id.tvGetSMSCode);
        TextView agree = register.findViewById(R.id.tv_right);
        assertEquals("同意并注册", agree.getText().toString());
        click(agree);
        assertTrue(((CheckBox) register.findViewById(R.id.cb_agree)).isChecked());
        click(register, R.id.tvGetSMSCode);
        AppRun.waitFor("the refusal", () -> "该手机号已注册".equals(toast()));
        assertEquals(View.GONE, register.findViewById(R.id.tvRegister).getVisibility());

        type(register, R.id.etTel, "13600000016");
        click(register, R.id.tvGetSMSCode);
        AppRun.waitFor("the code", () -> register.findViewById(R.id.tvRegister).getVisibility() == View.VISIBLE);
        type(register, R.id.etSMSCode, "12345");
        type(register, R.id.etPassword, "pass1234");
        type(register, R.id.etPasswordAgain, "pass12345");
        click(register, R.id.tvRegister);
        assertEquals("两次输入的密码不一致", toast());
        type(register, R.id.etPasswordAgain, "pass1234");
        click(register, R.id.tvRegister);
        AppRun.waitFor("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(register.isFinishing());
        assertEquals(0, login("13600000016", "pass1234"));
    }

    /** An account on the backend, not logged in on the handset. */
    private static void account(String mobile, String password) throws Exception {
        AppRun.loggedIn(mobile, password);
        AccountManger.getInstance().clearUserInfoJson();
    }

    private static int login(String mobile, String password) throws Exception {
        return AppRun.post("api/login/account", "account", mobile, "password", password, "scene", "1", "terminal", "6")
                .get("code").getAsInt();
    }

    /** Waits for the app to start an activity of this class name, passing over any other. */
    private static Intent started(String name) throws Exception {
        Intent[] found = {null};
        AppRun.waitFor(name, () -> {
            for (Intent i; found[0] == null
                    && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && name.equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

}
