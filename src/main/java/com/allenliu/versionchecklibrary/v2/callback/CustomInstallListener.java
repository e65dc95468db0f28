package com.allenliu.versionchecklibrary.v2.callback;

import android.content.Context;
import android.net.Uri;

/**
 * Replaces the default install step for the file at the given path.
 */
public interface CustomInstallListener {
  void install(Context context, Uri path);
}
