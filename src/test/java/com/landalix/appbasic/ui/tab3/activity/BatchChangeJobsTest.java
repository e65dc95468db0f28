package com.landalix.appbasic.ui.tab3.activity;

import static com.landalix.appbasic.ui.tab1.activity.BatchManageJobsTest.device;
import static com.landalix.appbasic.ui.tab1.activity.BatchManageJobsTest.account;
import static com.landalix.appbasic.ui.tab1.activity.BatchManageJobsTest.devicesWithoutGroups;
import static com.landalix.appbasic.AppRun.toast;
import static com.landalix.appbasic.AppRun.click;
import static com.landalix.appbasic.AppRun.next;
import static com.landalix.appbasic.AppRun.text;
import static com.landalix.appbasic.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.landalix.appbasic.bean.DeviceModelBean;
import com.landalix.appbasic.ui.main.MainActivity;
import com.landalix.appbasic.utils.DeviceModelConstants;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * From the "我的" tab: batch "change phone" (new identity) and batch change of device model.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchChangeJobsTest {

    /** The picked devices get a new identity after confirming; with none picked the button is refused. */
    @Test
    public void batchChangePhoneFromMineTab() throws Exception {
        devicesWithoutGroups("13600030201", BatchChangeDeviceActivity.class, R.id.rv_devices);
        List<String> ids = account("13600030201");
        String imei = device(ids.get(1)).get("imei").getAsString();
        Activity batch = fromMineTab(R.id.tvBatchChangeDevice);
        assertTrue(batch instanceof BatchChangeDeviceActivity);
        click(batch, R.id.tv_batch_change);
        assertEquals("请选择至少一个设备", toast());

        click(row(batch.findViewById(R.id.rv_devices), "云手机" + ids.get(1)));
        click(row(batch.findViewById(R.id.rv_groups), "直播"));
        click(row(batch.findViewById(R.id.rv_devices), "云手机" + ids.get(0)));
        assertEquals("2", text(batch, R.id.tv_selected_count));
        click(batch, R.id.tv_batch_change);
        assertTrue(has(popup(batch), "将对选中的 2 台设备进行换机，预计1分钟内完成，是否开始换机?"));
        click(popup(batch).findViewById(R.id.tv_right));
        waitFor("the change", () -> "成功 2 个，失败 0 个".equals(toast()));
        assertEquals("0", text(batch, R.id.tv_selected_count));
        assertNotEquals(imei, device(ids.get(1)).get("imei").getAsString());
        assertEquals(9, device(ids.get(0)).get("device_status").getAsInt());
        assertEquals(2, device(ids.get(2)).get("device_status").getAsInt());
    }

    /** The batch change's refusal: devices still busy are refused by the server and stay picked for another try. */
    @Test
    public void batchChangePhoneOfBusyDevicesIsRefused() throws Exception {
        List<String> ids = account("13600030202");
        AppRun.post("api/goods/rebootDevice", "ids", ids.get(1) + "," + ids.get(2));
        Activity batch = AppRun.start(BatchChangeDeviceActivity.class);
        RecyclerView devices = batch.findViewById(R.id.rv_devices);
        waitFor("the devices", () -> row(devices, "云手机" + ids.get(2)) != null);
        click(batch, R.id.ll_select_all);
        click(batch, R.id.tv_batch_change);
        click(popup(batch).findViewById(R.id.tv_right));
        waitFor("the refusal", () -> "操作失败，请检查设备状态".equals(toast()));
        assertEquals("2", text(batch, R.id.tv_selected_count));
    }

    /** The picked devices get a random model from the app's list and are rebooted. */
    @Test
    public void batchChangeModelFromMineTab() throws Exception {
        devicesWithoutGroups("13600030203", DeviceModelSettingsActivity.class, R.id.rv_devices);
        List<String> ids = account("13600030203");
        Activity settings = fromMineTab(R.id.tvDeviceModelSettings);
        assertTrue(settings instanceof DeviceModelSettingsActivity);
        click(settings, R.id.tv_batch_change_model);
        assertEquals("请选择至少一个设备", toast());

        click(row(settings.findViewById(R.id.rv_devices), "云手机" + ids.get(2)));
        click(settings, R.id.tv_batch_change_model);
        click(popup(settings).findViewById(R.id.tv_right));
        waitFor("the change", () -> "机型更换成功，设备重启中".equals(toast()));
        JsonObject changed = device(ids.get(2));
        assertEquals(8, changed.get("device_status").getAsInt());
        boolean known = false;
        for (DeviceModelBean model : DeviceModelConstants.getAllDeviceModels()) {
            known |= model.getBrand().equals(changed.get("brand").getAsString())
                    && model.getModel().equals(changed.get("model").getAsString());
        }
        assertTrue(changed.get("brand") + " " + changed.get("model"), known);
        assertEquals(2, device(ids.get(1)).get("device_status").getAsInt());
    }

    // ---- helpers

    /** Opens the "我的" tab and the entry there; waits until the screen lists the default group's two devices. */
    private static Activity fromMineTab(int entry) throws Exception {
        Activity main = AppRun.start(MainActivity.class);
        View tabs = main.findViewById(R.id.common_tabLayout);
        click(((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(1));
        click(main, entry);
        Activity screen = next(main);
        RecyclerView devices = screen.findViewById(R.id.rv_devices);
        waitFor("the devices", () -> devices.getAdapter().getItemCount() == 2);
        return screen;
    }

    private static BasePopupView popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof BasePopupView ? (BasePopupView) last : null;
    }

    /** The list row that shows this text, or null (the list is laid out first, so every row is there). */
    private static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean has(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (has(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
