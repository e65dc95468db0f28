package com.landalix.appbasic.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 淡入淡出打开界面
 */
public class ActivityUtils {

    public static void startActivityFade(Activity activity, Class<?> cls) {
        startActivityFadeWithBundle(activity, cls, null);
    }

    public static void startActivityFadeWithBundle(Activity activity, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
