package com.allenliu.versionchecklibrary.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklibrary.v2.builder.UIData;

public interface CustomVersionDialogListener {
  /**
   * Supplies the dialog that presents the version data in versionBundle.
   */
  Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
