// Stand-in for the XXPermissions library (not served): sees each request's result before the callback does.
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionInterceptor {

    /**
     * Receives the result first; passes it on to the caller's callback unless overridden.
     */
    default void onResult(Activity activity, List<IPermission> grantedList, List<IPermission> deniedList,
                          OnPermissionCallback callback) {
        callback.onResult(grantedList, deniedList);
    }
}
