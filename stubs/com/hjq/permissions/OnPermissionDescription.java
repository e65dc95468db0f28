// Stand-in for the XXPermissions library (not served): explains to the user why permissions are asked for.
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionDescription {

    /**
     * Called just before Android is asked for the permissions that are not granted yet.
     */
    default void onRequestStart(Activity activity, List<IPermission> requestList) {
    }

    /**
     * Called once Android has answered (or the request ended).
     */
    default void onRequestEnd(Activity activity, List<IPermission> requestList) {
    }
}
