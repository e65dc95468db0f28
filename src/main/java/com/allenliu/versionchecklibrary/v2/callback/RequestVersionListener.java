package com.allenliu.versionchecklibrary.v2.callback;

import com.allenliu.versionchecklibrary.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklibrary.v2.builder.UIData;

public interface RequestVersionListener {
  /**
   * Request version Bundle interface call back
   */
  UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result);

  /**
   * Receives a message describing why the version request failed.
   */
  void onRequestVersionFailure(String message);
}
