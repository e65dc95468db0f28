// Stand-in for the version checker library (not served): told when the user gives up the upgrade.
package com.allenliu.versionchecklibrary.callback;

public interface OnCancelListener {

    void onCancel();
}
