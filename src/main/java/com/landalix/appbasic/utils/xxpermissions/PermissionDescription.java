package com.landalix.appbasic.utils.xxpermissions;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionDescription;
import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/**
 * 向系统申请权限前告诉用户为什么要申请
 */
public class PermissionDescription implements OnPermissionDescription {

    @Override
    public void onRequestStart(Activity activity, List<IPermission> requestList) {
        Toast.makeText(activity, "为了正常使用该功能，请允许接下来申请的权限", Toast.LENGTH_SHORT).show();
    }
}
