// Stand-in for the AgentWeb library (not served): the WebView data directory per process.
package com.just.agentweb;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

public final class AgentWebCompat {

    private AgentWebCompat() {
    }

    /**
     * From Android 9 a WebView may not share its data directory between processes: every process
     * but the main one gets its own, named after the process. Call before any WebView is made.
     */
    public static void setDataDirectorySuffix(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        String processName = Application.getProcessName();
        if (processName != null && !processName.equals(context.getPackageName())) {
            WebView.setDataDirectorySuffix(processName);
        }
    }
}
