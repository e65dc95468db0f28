// Stand-in for the version checker library (not served): downloads the APK with OkHttp, shows the progress
// in a notification and hands the finished file to the system installer.
package com.allenliu.versionchecklibrary.v2.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.allenliu.versionchecklibrary.callback.DownloadListener;
import com.allenliu.versionchecklibrary.v2.builder.BuilderManager;
import com.allenliu.versionchecklibrary.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklibrary.v2.builder.NotificationBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class ApkDownload implements DownloadListener {

    private static final int NOTIFICATION_ID = 0x7e51;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ApkDownload current;
    /** The UIActivity showing the downloading dialog, if any. */
    static DownloadListener ui;

    private final Context context;
    private final DownloadBuilder builder;
    private final File apk;
    private Call call;
    private int progress = -1;

    private ApkDownload(Context context, DownloadBuilder builder) {
        this.context = context;
        this.builder = builder;
        String url = builder.getVersionBundle().getDownloadUrl();
        apk = new File(VersionFileProvider.dir(context), "apk_" + Integer.toHexString(String.valueOf(url).hashCode()) + ".apk");
    }

    static void start(Context context, DownloadBuilder builder) {
        cancel();
        current = new ApkDownload(context.getApplicationContext(), builder);
        current.run();
    }

    static void cancel() {
        if (current != null) {
            if (current.call != null) {
                current.call.cancel();
            }
            ((NotificationManager) current.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
            current = null;
        }
    }

    private void run() {
        if (!builder.isForceRedownload() && apk.isFile()) {
            post(() -> onDownloadSuccess(apk));
            return;
        }
        String url = builder.getVersionBundle().getDownloadUrl();
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            post(this::onDownloadFail);
            return;
        }
        post(() -> onDownloading(0));
        call = new OkHttpClient().newCall(new Request.Builder().url(httpUrl).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                post(ApkDownload.this::onDownloadFail);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File part = new File(apk.getPath() + ".part");
                try (ResponseBody body = response.body(); InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(part)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int last = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != last) {
                            last = percent;
                            post(() -> onDownloading(percent));
                        }
                    }
                } catch (IOException e) {
                    part.delete();
                    post(ApkDownload.this::onDownloadFail);
                    return;
                }
                if (part.renameTo(apk)) {
                    post(() -> onDownloadSuccess(apk));
                } else {
                    post(ApkDownload.this::onDownloadFail);
                }
            }
        });
    }

    /** Runs on the main thread, unless this download has been cancelled or replaced meanwhile. */
    private void post(Runnable step) {
        MAIN.post(() -> {
            if (current == this) {
                step.run();
            }
        });
    }

    @Override
    public void onDownloading(int progress) {
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        notify(builder.getNotificationBuilder().getContentText(), progress, null);
        if (ui != null) {
            ui.onDownloading(progress);
        }
    }

    @Override
    public void onDownloadSuccess(File file) {
        current = null;
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(VersionFileProvider.uri(context, file), VersionFileProvider.APK_TYPE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        notify("下载完成，点击安装", -1, PendingIntent.getActivity(context, 0, install,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (ui != null) {
            ui.onDownloadSuccess(file);
        }
        BuilderManager.dispose();
        context.startActivity(install);
    }

    @Override
    public void onDownloadFail() {
        current = null;
        notify("下载失败", -1, null);
        if (ui != null) {
            ui.onDownloadFail();
        } else if (builder.isShowDownloadFailDialog()) {
            context.startActivity(new Intent(context, UIActivity.class).putExtra(UIActivity.EXTRA_FAILED, true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            BuilderManager.dispose();
        }
    }

    private void notify(String text, int progress, PendingIntent intent) {
        if (!builder.isShowNotification()) {
            return;
        }
        NotificationBuilder look = builder.getNotificationBuilder();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = look.isRingtone() ? "versionchecklib_sound" : "versionchecklib";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channel, "版本更新",
                    look.isRingtone() ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(look.getIcon() != 0 ? look.getIcon() : context.getApplicationInfo().icon)
                .setTicker(look.getTicker())
                .setContentTitle(look.getContentTitle())
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setContentIntent(intent)
                .setAutoCancel(intent != null);
        if (progress >= 0) {
            notification.setProgress(100, progress, false).setOngoing(true);
        }
        if (look.isRingtone()) {
            notification.setDefaults(NotificationCompat.DEFAULT_SOUND);
        }
        manager.notify(NOTIFICATION_ID, notification.build());
    }
}
