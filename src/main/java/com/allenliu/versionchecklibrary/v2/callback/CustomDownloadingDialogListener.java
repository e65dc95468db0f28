package com.allenliu.versionchecklibrary.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklibrary.v2.builder.UIData;

public interface CustomDownloadingDialogListener {
  /**
   * Builds the dialog shown while downloading, starting from the given progress value.
   */
  Dialog getCustomDownloadingDialog(Context context,int progress, UIData uiContent);

  /**
   * Refreshes a dialog from getCustomDownloadingDialog with a new progress value.
   */
  void updateUI(Dialog dialog,int progress,UIData uiContent);
}
