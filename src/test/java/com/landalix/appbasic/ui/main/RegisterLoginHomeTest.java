package com.landalix.appbasic.ui.main;

import static com.landalix.appbasic.AppRun.click;
import static com.landalix.appbasic.AppRun.next;
import static com.landalix.appbasic.AppRun.texts;
import static com.landalix.appbasic.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the launcher: a new account registers with the SMS code from the backend's log, is logged in, and the home
 * tab lists its cloud phones.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginHomeTest {

    @Before
    public void setUp() throws Exception {
        AppRun.standIns();
    }

    @Test
    public void newAccountRegistersLogsInAndSeesItsCloudPhones() throws Exception {
        Activity splash = AppRun.start(SplashActivity.class);
        android.app.Dialog agreement = ShadowDialog.getLatestDialog();
        ((CheckBox) agreement.findViewById(R.id.cb_agree)).setChecked(true);
        click(agreement.findViewById(R.id.agreementpolicy_yes));

        Activity login = next(splash);
        assertTrue(login instanceof LoginActivity);
        AppRun.pass(2500);
        Activity intro = next(login);
        assertTrue(intro instanceof PermissionIntroActivity);
        click(intro, R.id.tvAgree);
        login = next(intro);
        click(login, R.id.tv_register);

        Activity register = next(login);
        String mobile = "13900000001";
        type(register, R.id.etTel, mobile);
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        click(register, R.id.tvGetSMSCode);
        AppRun.waitFor("the SMS code", () -> AppRun.smsCode(mobile) != null);
        type(register, R.id.etSMSCode, AppRun.smsCode(mobile));
        type(register, R.id.etPassword, "secret123");
        type(register, R.id.etPasswordAgain, "secret123");
        click(register, R.id.tvRegister);
        AppRun.waitFor("login after register", () -> register.isFinishing());

        Activity main = next(register);
        assertTrue(main instanceof MainActivity);
        RecyclerView list = main.findViewById(R.id.rvData);
        assertNotNull(list);
        AppRun.waitFor("the device list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        System.out.println(texts(main));
    }
}
