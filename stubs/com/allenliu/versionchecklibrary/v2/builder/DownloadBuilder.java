// Stand-in for the version checker library (not served): the settings of one upgrade mission, and its start.
package com.allenliu.versionchecklibrary.v2.builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.allenliu.versionchecklibrary.callback.CommitClickListener;
import com.allenliu.versionchecklibrary.callback.OnCancelListener;
import com.allenliu.versionchecklibrary.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklibrary.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklibrary.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklibrary.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklibrary.v2.ui.UIActivity;

public class DownloadBuilder {

    private final UIData versionBundle;
    private CustomVersionDialogListener customVersionDialogListener;
    private CustomDownloadingDialogListener customDownloadingDialogListener;
    private CustomDownloadFailedListener customDownloadFailedListener;
    private boolean forceRedownload;
    private boolean showNotification = true;
    private boolean showDownloadingDialog = true;
    private boolean showDownloadFailDialog = true;
    private NotificationBuilder notificationBuilder = NotificationBuilder.create();
    private CommitClickListener readyDownloadCommitClickListener;
    private ForceUpdateListener forceUpdateListener;
    private OnCancelListener onCancelListener;

    public DownloadBuilder(UIData versionBundle) {
        this.versionBundle = versionBundle;
    }

    public UIData getVersionBundle() {
        return versionBundle;
    }

    public CustomVersionDialogListener getCustomVersionDialogListener() {
        return customVersionDialogListener;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        customVersionDialogListener = listener;
        return this;
    }

    public CustomDownloadingDialogListener getCustomDownloadingDialogListener() {
        return customDownloadingDialogListener;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        customDownloadingDialogListener = listener;
        return this;
    }

    public CustomDownloadFailedListener getCustomDownloadFailedListener() {
        return customDownloadFailedListener;
    }

    public DownloadBuilder setCustomDownloadFailedListener(CustomDownloadFailedListener listener) {
        customDownloadFailedListener = listener;
        return this;
    }

    public boolean isForceRedownload() {
        return forceRedownload;
    }

    /**
     * If false, an APK already downloaded from the same URL is installed again without downloading.
     */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public boolean isShowDownloadingDialog() {
        return showDownloadingDialog;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public boolean isShowDownloadFailDialog() {
        return showDownloadFailDialog;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    /**
     * Taken and not kept: this stand-in downloads in the app's process either way, showing its progress
     * notification.
     */
    public DownloadBuilder setRunOnForegroundService(boolean runOnForegroundService) {
        return this;
    }

    public NotificationBuilder getNotificationBuilder() {
        return notificationBuilder;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    public CommitClickListener getReadyDownloadCommitClickListener() {
        return readyDownloadCommitClickListener;
    }

    /**
     * Called when the user confirms the upgrade, just before the download starts.
     */
    public DownloadBuilder setReadyDownloadCommitClickListener(CommitClickListener listener) {
        readyDownloadCommitClickListener = listener;
        return this;
    }

    public ForceUpdateListener getForceUpdateListener() {
        return forceUpdateListener;
    }

    /**
     * Set for a forced update: called when the user gives up the upgrade.
     */
    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
        return this;
    }

    public OnCancelListener getOnCancelListener() {
        return onCancelListener;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    /**
     * Makes this the mission under way and opens the upgrade dialog over the current screen.
     */
    public void executeMission(Context context) {
        BuilderManager.init(this);
        Intent intent = new Intent(context, UIActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
