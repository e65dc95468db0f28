// Stand-in for Tencent Mars xlog's com.tencent.mars.xlog.Xlog (not served; its native library can't load
// here): writes through android.util.Log from the level appenderOpen sets; there is no log file to flush.
package com.tencent.mars.xlog;

public class Xlog implements Log.LogImp {
    public static final int LEVEL_DEBUG = 1;
    public static final int AppednerModeAsync = 0;

    volatile int level = LEVEL_DEBUG;

    @Override
    public void log(int priority, String tag, String msg) {
        // xlog levels run from 0 (verbose) up; android.util.Log priorities from 2 (VERBOSE) up.
        if (priority - 2 >= level) {
            android.util.Log.println(priority, tag, msg == null ? "" : msg);
        }
    }

    public void appenderFlush(long timeoutMs, boolean isSync) {
    }

    public void appenderClose() {
    }
}
