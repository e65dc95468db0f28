// Stand-in for WebRTC's org.webrtc.Logging: writes through android.util.Log when debug output is enabled.
package org.webrtc;

import android.util.Log;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_NONE }

    private static volatile Severity severity = Severity.LS_NONE;

    public static void enableLogToDebugOutput(Severity severity) {
        Logging.severity = severity;
    }

    public static void e(String tag, String message, Throwable e) {
        if (severity != Severity.LS_NONE) {
            Log.e(tag, message, e);
        }
    }
}
