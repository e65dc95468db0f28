package com.landalix.appbasic.ui.tab3.activity;

import static com.landalix.appbasic.AppRun.popup;
import static com.landalix.appbasic.AppRun.toast;
import static com.landalix.appbasic.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * SK5 proxy: pick one cloud phone of a group, set a SOCKS5 proxy on it, clear it again.
 */
@RunWith(RobolectricTestRunner.class)
public class Sk5ProxyJobsTest {

    private Sk5ProxyActivity screen;
    private RecyclerView devices;

    @Before
    public void setUp() throws Exception {
        AppRun.standIns();
    }

    private void open(String mobile) throws Exception {
        AppRun.loggedIn(mobile, "secret123");
        AppRun.post("api/group/add", "group", "工作室");
        screen = AppRun.start(Sk5ProxyActivity.class);
        devices = screen.findViewById(R.id.rv_devices);
        AppRun.waitFor("the default group's devices", () -> devices.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aProxyIsSetOnTheChosenCloudPhoneAndCleared() throws Exception {
        open("13600060011");
        click(row(devices, 1));
        click(screen, R.id.tv_set_sk5);
        fill("user1", "pass1", "10.0.0.8", "1080");
        AppRun.waitFor("the proxy", () -> "设置SK5代理成功".equals(toast()));
        assertEquals("socks5://user1@10.0.0.8:1080", device(1).get("proxy").getAsString());

        click(screen, R.id.tv_clear_sk5);
        assertEquals("请选择一台设备", toast());
        click(row(devices, 1));
        click(screen, R.id.tv_clear_sk5);
        AppRun.waitFor("the proxy cleared", () -> "关闭SK5代理成功".equals(toast()));
        assertNull(device(1).get("proxy"));
    }

    @Test
    public void theProxyFormRefusesMissingOrWrongValuesAndAGroupWithoutDevicesOffersNone() throws Exception {
        open("13600060012");
        click(screen, R.id.tv_set_sk5);
        assertEquals("请选择一台设备", toast());

        click(row(devices, 0));
        click(screen, R.id.tv_set_sk5);
        String[][] wrong = {{"", "p", "1.2.3.4", "80", "请输入代理用户名"}, {"u", "", "1.2.3.4", "80", "请输入代理密码"},
                {"u", "p", "", "80", "请输入代理IP地址"}, {"u", "p", "1.2.3.256", "80", "请输入有效的IP地址"},
                {"u", "p", "1.2.3.4", "", "请输入代理端口号"}, {"u", "p", "1.2.3.4", "65536", "端口号必须是1-65535之间的数字"},
                {"u", "p", "1.2.3.4", "8o", "端口号必须是数字"}};
        for (String[] w : wrong) {
            fill(w[0], w[1], w[2], w[3]);
            assertEquals(w[4], toast());
            assertNotNull(popup(screen));
        }
        click(popup(screen).findViewById(R.id.tvCancel));
        for (JsonElement d : AppRun.post("api/index/deviceList").getAsJsonArray("data")) {
            assertNull(d.getAsJsonObject().get("proxy"));
        }

        click(row((RecyclerView) screen.findViewById(R.id.rv_groups), 1));
        assertEquals(View.GONE, devices.getVisibility());
        assertEquals("暂无设备", AppRun.text(screen, R.id.tv_tip_message));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_action_section).getVisibility());
    }

    /** Types the proxy form's fields and confirms. */
    private void fill(String user, String password, String ip, String port) throws Exception {
        View form = popup(screen);
        ((EditText) form.findViewById(R.id.etUsername)).setText(user);
        ((EditText) form.findViewById(R.id.etPassword)).setText(password);
        ((EditText) form.findViewById(R.id.etIp)).setText(ip);
        ((EditText) form.findViewById(R.id.etPort)).setText(port);
        AppRun.pass(600);
        click(form.findViewById(R.id.tvConfirm));
    }

    /** The backend's record of the cloud phone shown at a row of the default group. */
    private JsonObject device(int position) throws Exception {
        String id = String.valueOf(((com.landalix.appbasic.ui.tab1.adapter.BatchManageDeviceAdapter) devices.getAdapter())
                .datas.get(position).getId());
        for (JsonElement d : AppRun.post("api/index/deviceList").getAsJsonArray("data")) {
            if (d.getAsJsonObject().get("id").getAsString().equals(id)) {
                return d.getAsJsonObject();
            }
        }
        throw new AssertionError("no device " + id);
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
