package com.zallazo.webrtc.log;

/**
 * Where LogUtils sends its messages.
 */
public interface LogDelegate {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg);

    void init(LogUtils.Config config);

    void updateUserId(String userId);
}
