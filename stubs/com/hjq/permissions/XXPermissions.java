// Stand-in for the XXPermissions library (not served): asks Android for runtime permissions through the
// activity's result registry and reports what it answered.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    private static final AtomicInteger SEQ = new AtomicInteger();

    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();
    private OnPermissionDescription description;
    private OnPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(IPermission permission) {
        permissions.add(permission);
        return this;
    }

    public XXPermissions description(OnPermissionDescription description) {
        this.description = description;
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Asks for those not granted yet; the callback gets the granted and the denied ones.
     */
    public void request(OnPermissionCallback callback) {
        ComponentActivity activity = findActivity(context);
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        List<IPermission> asked = new ArrayList<>();
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (IPermission permission : permissions) {
            String name = permission.getRequestName(activity);
            if (permission.isGranted(activity)) {
                granted.add(permission);
            } else if (name == null) {
                denied.add(permission);
            } else {
                asked.add(permission);
                names.add(name);
            }
        }
        if (asked.isEmpty()) {
            deliver(activity, granted, denied, callback);
            return;
        }
        if (description != null) {
            description.onRequestStart(activity, asked);
        }
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(activity.getActivityResultRegistry().register("XXPermissions#" + SEQ.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher.get(0).unregister();
                    if (description != null) {
                        description.onRequestEnd(activity, asked);
                    }
                    for (IPermission permission : asked) {
                        Boolean answer = result.get(permission.getRequestName(activity));
                        boolean ok = answer != null ? answer : permission.isGranted(activity);
                        (ok ? granted : denied).add(permission);
                    }
                    deliver(activity, granted, denied, callback);
                }));
        launcher.get(0).launch(names.toArray(new String[0]));
    }

    private void deliver(Activity activity, List<IPermission> granted, List<IPermission> denied,
                         OnPermissionCallback callback) {
        if (interceptor != null) {
            interceptor.onResult(activity, granted, denied, callback);
        } else {
            callback.onResult(granted, denied);
        }
    }

    /**
     * True when one of the permissions is denied and Android will no longer ask for it.
     */
    public static boolean isDoNotAskAgainPermissions(Activity activity, List<IPermission> permissions) {
        for (IPermission permission : permissions) {
            String name = permission.getRequestName(activity);
            if (!permission.isGranted(activity)
                    && (name == null || !activity.shouldShowRequestPermissionRationale(name))) {
                return true;
            }
        }
        return false;
    }

    private static ComponentActivity findActivity(Context context) {
        while (!(context instanceof ComponentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (ComponentActivity) context;
    }
}
