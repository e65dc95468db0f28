// Stand-in for the XXPermissions library (not served): one runtime permission.
package com.hjq.permissions.permission.base;

import android.content.Context;

public interface IPermission {

    /**
     * The Android permission name.
     */
    String getPermissionName();

    /**
     * The name to ask Android for on this device, or null when nothing needs asking here.
     */
    String getRequestName(Context context);

    boolean isGranted(Context context);
}
