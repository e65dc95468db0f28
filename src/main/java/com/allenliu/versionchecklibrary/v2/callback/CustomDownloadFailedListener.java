package com.allenliu.versionchecklibrary.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklibrary.v2.builder.UIData;

/**
 * Supplies the dialog shown when a download fails, built from the given UI data.
 */
public interface CustomDownloadFailedListener {
  Dialog getCustomDownloadFailed(Context context, UIData uiData);
}
