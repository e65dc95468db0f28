/*
 * Tells an image load whether its context is still usable. It returns false when the context is an
 * Activity that is finishing or destroyed, or is a ContextWrapper whose base is such an Activity,
 * and true for any other context.
 */
package com.landalix.appbasic.ui.pictrueselector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one layer of wrapping is opened, so a wrapper around another wrapper falls
            // through to true.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) contextWrapper.getBaseContext());
            }
        }
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return false;
    }
}
