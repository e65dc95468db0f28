// Stand-in for the XXPermissions library (not served): the result callback of a permission request.
package com.hjq.permissions;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * What Android answered: the permissions granted and those denied.
     */
    void onResult(List<IPermission> grantedList, List<IPermission> deniedList);
}
