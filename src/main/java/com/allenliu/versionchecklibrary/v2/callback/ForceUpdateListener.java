package com.allenliu.versionchecklibrary.v2.callback;

public interface ForceUpdateListener {
  /**
   * Called back when an update must be forced.
   */
  void onShouldForceUpdate();
}
