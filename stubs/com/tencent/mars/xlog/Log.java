// Stand-in for Tencent Mars xlog's com.tencent.mars.xlog.Log (not served; its native library can't load here):
// the messages go to the LogImp set, which writes through android.util.Log (there is no file appender, so
// console output is always on).
package com.tencent.mars.xlog;

public class Log {
    public interface LogImp {
        void log(int priority, String tag, String msg);
    }

    private static volatile LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void setConsoleLogOpen(boolean open) {
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        if (logImp instanceof Xlog) {
            ((Xlog) logImp).level = level;
        }
    }

    public static void v(String tag, String msg) {
        write(android.util.Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(android.util.Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(android.util.Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        write(android.util.Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(android.util.Log.ERROR, tag, msg);
    }

    private static void write(int priority, String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.log(priority, tag, msg);
        }
    }
}
