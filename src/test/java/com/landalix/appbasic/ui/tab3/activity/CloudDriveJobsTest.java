package com.landalix.appbasic.ui.tab3.activity;

import static com.landalix.appbasic.AppRun.popup;
import static com.landalix.appbasic.AppRun.toast;
import static com.landalix.appbasic.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.landalix.appbasic.AppRun;
import com.landalix.appbasic.R;
import com.landalix.appbasic.utils.AccountManger;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Cloud drive: list the uploaded APKs with the space they use, upload one of the handset's apps,
 * delete one, install one on cloud phones.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudDriveJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.standIns();
    }

    @Test
    public void driveListsUploadedApksWithTheSpaceTheyUse() throws Exception {
        AppRun.loggedIn("13600060001", "secret123");
        uploadApk("便签", new byte[1024 * 1024]);
        uploadApk("相册", new byte[1024 * 1024]);

        CloudDriveActivity drive = AppRun.start(CloudDriveActivity.class);
        RecyclerView list = drive.findViewById(R.id.rvData);
        AppRun.waitFor("the drive's list", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("0.00G/10G", AppRun.text(drive, R.id.tvStorageSize));
        assertEquals("0.0195%", AppRun.text(drive, R.id.tvProportion));
        assertEquals("便签", ((TextView) row(list, 0).findViewById(R.id.tvPackageName)).getText().toString());
        assertEquals("相册", ((TextView) row(list, 1).findViewById(R.id.tvPackageName)).getText().toString());
    }

    @Test
    public void anAppOfTheHandsetIsUploadedWithItsIcon() throws Exception {
        AppRun.loggedIn("13600060002", "secret123");
        File apk = File.createTempFile("notes", ".apk");
        Files.copy(Paths.get("target/app.ap_"), apk.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        installApp("随手便签", apk);

        CloudDriveActivity drive = AppRun.start(CloudDriveActivity.class);
        click(drive, R.id.llUploadBtn);
        Activity select = AppRun.next(drive);
        RecyclerView apps = select.findViewById(R.id.recyclerView);
        AppRun.waitFor("the handset's apps", () -> apps.getAdapter() != null && apps.getAdapter().getItemCount() > 0);
        click(select, R.id.uploadBtn);
        assertEquals("请先选择应用", toast());

        AppRun.type(select, R.id.etSearch, "便签");
        assertEquals(1, apps.getAdapter().getItemCount());
        click(row(apps, 0));
        click(select, R.id.uploadBtn);

        Activity progress = AppRun.next(select);
        assertEquals("随手便签", AppRun.text(progress, R.id.tvAppName));
        AppRun.waitFor("the upload", () -> "上传成功".equals(toast()));
        AppRun.pass(600);
        assertTrue(progress.isFinishing());
        assertEquals("100%", AppRun.text(progress, R.id.tvProgress));
        assertTrue(AppRun.next(progress) instanceof CloudDriveActivity);

        JsonArray stored = AppRun.post("api/upload/apkList").getAsJsonArray("data");
        assertEquals(1, stored.size());
        assertEquals("随手便签", stored.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(apk.length(), stored.get(0).getAsJsonObject().get("file_size").getAsLong());
        assertTrue(stored.get(0).getAsJsonObject().get("icon_url").getAsString().contains("/files/"));
    }

    @Test
    public void anEmptyApkFileIsNotUploaded() throws Exception {
        AppRun.loggedIn("13600060005", "secret123");
        installApp("空文件", File.createTempFile("empty", ".apk"));
        CloudDriveActivity drive = AppRun.start(CloudDriveActivity.class);
        click(drive, R.id.llUploadBtn);
        Activity select = AppRun.next(drive);
        RecyclerView apps = select.findViewById(R.id.recyclerView);
        AppRun.waitFor("the handset's apps", () -> apps.getAdapter() != null && apps.getAdapter().getItemCount() > 0);
        AppRun.type(select, R.id.etSearch, "空文件");
        click(row(apps, 0));
        click(select, R.id.uploadBtn);
        Activity progress = AppRun.next(select);
        assertEquals("文件大小为0，无法上传", toast());
        assertTrue(progress.isFinishing());
        assertEquals(0, AppRun.post("api/upload/apkList").getAsJsonArray("data").size());
    }

    @Test
    public void anUploadedApkIsDeletedAfterConfirming() throws Exception {
        AppRun.loggedIn("13600060003", "secret123");
        uploadApk("旧版本", new byte[2048]);
        CloudDriveActivity drive = AppRun.start(CloudDriveActivity.class);
        RecyclerView list = drive.findViewById(R.id.rvData);
        AppRun.waitFor("the drive's list", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tvDelete).getVisibility());

        click(drive, R.id.ivDelete);
        click(row(list, 0).findViewById(R.id.tvDelete));
        click(popup(drive).findViewById(R.id.tv_left));
        assertEquals(1, AppRun.post("api/upload/apkList").getAsJsonArray("data").size());

        AppRun.pass(600);
        click(row(list, 0).findViewById(R.id.tvDelete));
        click(popup(drive).findViewById(R.id.tv_right));
        AppRun.waitFor("the delete", () -> "删除成功".equals(toast()));
        assertEquals(0, AppRun.post("api/upload/apkList").getAsJsonArray("data").size());
        // The last APK gone, the empty page covers its row and the space it used.
        AppRun.waitFor("the empty page", () -> AppRun.emptyPage(drive, R.id.tvProportion, R.id.rvData));
    }

    @Test
    public void anUploadedApkIsInstalledOnTheChosenCloudPhone() throws Exception {
        AppRun.loggedIn("13600060004", "secret123");
        uploadApk("游戏助手", new byte[4096]);
        CloudDriveActivity drive = AppRun.start(CloudDriveActivity.class);
        RecyclerView list = drive.findViewById(R.id.rvData);
        AppRun.waitFor("the drive's list", () -> list.getAdapter().getItemCount() == 1);

        click(row(list, 0).findViewById(R.id.tvInstall));
        AppRun.waitFor("the device picker", () -> popup(drive) != null);
        View picker = popup(drive);
        click(picker.findViewById(R.id.tvConfirm));
        assertEquals("请选择至少一个设备", toast());

        click(row(list, 0).findViewById(R.id.tvInstall));
        AppRun.waitFor("the device picker", () -> popup(drive) != null);
        RecyclerView devices = popup(drive).findViewById(R.id.rvDeviceList);
        assertEquals(3, devices.getAdapter().getItemCount());
        click(row(devices, 1));
        click(popup(drive).findViewById(R.id.tvConfirm));
        click(popup(drive).findViewById(R.id.tv_right));
        AppRun.waitFor("the install", () -> "安装成功，1-2分钟云机内查看".equals(toast()));

        int installed = 0;
        for (JsonElement device : AppRun.post("api/index/deviceList").getAsJsonArray("data")) {
            installed += device.getAsJsonObject().getAsJsonArray("apps").size();
        }
        assertEquals(1, installed);
    }

    /** Installs an app on the handset whose APK is the given file. */
    private static void installApp(String label, File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.app" + Math.abs(label.hashCode());
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Uploads a file to the cloud drive as the logged-in user (the app uploads this way too). */
    private static void uploadApk(String name, byte[] bytes) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name + ".apk", RequestBody.create(MediaType.parse("application/octet-stream"), bytes))
                .build();
        Request request = new Request.Builder().url(AppRun.standIns() + "api/upload/apk")
                .header("token", AccountManger.getInstance().getUser_token()).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"code\":1"));
        }
    }

    /** The item view at a position, laid out. */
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
