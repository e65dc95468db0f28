package com.landalix.appbasic.utils.xxpermissions;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/**
 * 权限被拒绝时提示用户，再把结果交给调用方
 */
public class PermissionInterceptor implements OnPermissionInterceptor {

    @Override
    public void onResult(Activity activity, List<IPermission> grantedList, List<IPermission> deniedList,
                         OnPermissionCallback callback) {
        if (!deniedList.isEmpty()) {
            Toast.makeText(activity, XXPermissions.isDoNotAskAgainPermissions(activity, deniedList)
                    ? "权限已被拒绝且不再询问，请在系统设置中开启" : "授权失败，请允许相关权限", Toast.LENGTH_SHORT).show();
        }
        callback.onResult(grantedList, deniedList);
    }
}
