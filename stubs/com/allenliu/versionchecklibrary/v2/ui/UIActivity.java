// Stand-in for the version checker library (not served): the see-through screen that shows the upgrade
// dialogs of the mission under way (the app's own ones when it supplies them, plain ones otherwise) and
// starts the download.
package com.allenliu.versionchecklibrary.v2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allenliu.versionchecklibrary.callback.CommitClickListener;
import com.allenliu.versionchecklibrary.callback.DownloadListener;
import com.allenliu.versionchecklibrary.callback.OnCancelListener;
import com.allenliu.versionchecklibrary.v2.builder.BuilderManager;
import com.allenliu.versionchecklibrary.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklibrary.v2.builder.UIData;
import com.allenliu.versionchecklibrary.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklibrary.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklibrary.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklibrary.v2.callback.ForceUpdateListener;

import java.io.File;

public class UIActivity extends Activity implements DownloadListener {

    /** Opens the download-failed dialog instead of the version dialog. */
    static final String EXTRA_FAILED = "versionchecklib_failed";

    private DownloadBuilder builder;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        builder = BuilderManager.getDownloadBuilder();
        if (builder == null) {
            finish();
            return;
        }
        show(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (builder != null) {
            show(intent);
        }
    }

    private void show(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_FAILED, false)) {
            onDownloadFail();
            return;
        }
        UIData data = builder.getVersionBundle();
        CustomVersionDialogListener custom = builder.getCustomVersionDialogListener();
        show(custom != null ? custom.getCustomVersionDialog(this, data)
                        : plain(data.getTitle(), data.getContent(), "立即升级", this::commit),
                "versionchecklib_version_dialog_commit", this::commit, "versionchecklib_version_dialog_cancel");
    }

    private Dialog plain(String title, String message, String ok, Runnable onOk) {
        AlertDialog.Builder plain = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setNegativeButton("取消", (d, which) -> cancel());
        if (ok != null) {
            plain.setPositiveButton(ok, (d, which) -> onOk.run());
        }
        return plain.create();
    }

    /**
     * Shows the dialog, wiring the views that carry these id names (looked up in the app's resources).
     */
    private void show(Dialog next, String okId, Runnable onOk, String cancelId) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = next;
        click(okId, onOk);
        click(cancelId, this::cancel);
        next.setOnCancelListener(d -> cancel());
        next.show();
    }

    private void click(String idName, Runnable action) {
        int id = idName == null ? 0 : getResources().getIdentifier(idName, "id", getPackageName());
        View view = id == 0 ? null : dialog.findViewById(id);
        if (view != null) {
            view.setOnClickListener(v -> action.run());
        }
    }

    private void commit() {
        dialog.dismiss();
        CommitClickListener listener = builder.getReadyDownloadCommitClickListener();
        if (listener != null) {
            listener.onCommitClick();
        }
        download();
    }

    private void download() {
        ApkDownload.start(this, builder);
        if (!builder.isShowDownloadingDialog()) {
            finish();
            return;
        }
        ApkDownload.ui = this;
        CustomDownloadingDialogListener custom = builder.getCustomDownloadingDialogListener();
        show(custom != null ? custom.getCustomDownloadingDialog(this, 0, builder.getVersionBundle())
                : plain(builder.getVersionBundle().getTitle(), "0%", null, null),
                null, null, "versionchecklib_loading_dialog_cancel");
    }

    /**
     * The user gives the upgrade up: the download stops, the mission ends, and the listeners hear of it.
     */
    private void cancel() {
        OnCancelListener onCancel = builder.getOnCancelListener();
        ForceUpdateListener forceUpdate = builder.getForceUpdateListener();
        ApkDownload.cancel();
        BuilderManager.dispose();
        finish();
        if (onCancel != null) {
            onCancel.onCancel();
        }
        if (forceUpdate != null) {
            forceUpdate.onShouldForceUpdate();
        }
    }

    @Override
    public void onDownloading(int progress) {
        CustomDownloadingDialogListener custom = builder.getCustomDownloadingDialogListener();
        if (custom != null) {
            custom.updateUI(dialog, progress, builder.getVersionBundle());
        } else {
            ((AlertDialog) dialog).setMessage(progress + "%");
        }
    }

    @Override
    public void onDownloadSuccess(File file) {
        finish();
    }

    @Override
    public void onDownloadFail() {
        ApkDownload.ui = null;
        UIData data = builder.getVersionBundle();
        CustomDownloadFailedListener custom = builder.getCustomDownloadFailedListener();
        show(custom != null ? custom.getCustomDownloadFailed(this, data) : plain(data.getTitle(), "下载失败", "重试", this::retry),
                "versionchecklib_failed_dialog_retry", this::retry, "versionchecklib_failed_dialog_cancel");
    }

    private void retry() {
        dialog.dismiss();
        download();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ApkDownload.ui == this) {
            ApkDownload.ui = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
