// Stand-in for the XXPermissions library (not served): the runtime permissions the app asks for.
package com.hjq.permissions.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

public final class PermissionLists {

    private PermissionLists() {
    }

    public static IPermission getCameraPermission() {
        return new Permission(Manifest.permission.CAMERA, 1, null);
    }

    /**
     * Before Android 13, images are read under READ_EXTERNAL_STORAGE.
     */
    public static IPermission getReadMediaImagesPermission() {
        return new Permission(Manifest.permission.READ_MEDIA_IMAGES, Build.VERSION_CODES.TIRAMISU,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Before Android 13 there is nothing to ask: granted means notifications are on.
     */
    public static IPermission getPostNotificationsPermission() {
        return new Permission(Manifest.permission.POST_NOTIFICATIONS, Build.VERSION_CODES.TIRAMISU, null) {
            @Override
            public boolean isGranted(Context context) {
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? super.isGranted(context)
                        : NotificationManagerCompat.from(context).areNotificationsEnabled();
            }
        };
    }

    /**
     * A vendor permission: where the system doesn't define it, the app list is open and it counts as granted.
     */
    public static IPermission getGetInstalledAppsPermission() {
        return new Permission("com.android.permission.GET_INSTALLED_APPS", 1, null) {
            @Override
            public String getRequestName(Context context) {
                try {
                    context.getPackageManager().getPermissionInfo(getPermissionName(), 0);
                    return getPermissionName();
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            }
        };
    }

    private static class Permission implements IPermission {
        private final String name;
        private final int sinceSdk;
        private final String olderName;

        Permission(String name, int sinceSdk, String olderName) {
            this.name = name;
            this.sinceSdk = sinceSdk;
            this.olderName = olderName;
        }

        @Override
        public String getPermissionName() {
            return name;
        }

        @Override
        public String getRequestName(Context context) {
            return Build.VERSION.SDK_INT >= sinceSdk ? name : olderName;
        }

        @Override
        public boolean isGranted(Context context) {
            String request = getRequestName(context);
            return request == null || ContextCompat.checkSelfPermission(context, request) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
