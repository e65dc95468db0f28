package com.zallazo.webrtc.log;

import android.util.Log;

/**
 * Passes each log call unchanged to android.util.Log with the caller's tag, so messages reach the
 * platform log. init and updateUserId have empty bodies, so configuration and user id are ignored
 * here.
 */
public class DefaultLogDelegate implements LogDelegate {
    @Override
    public void d(String tag, String message) {
        Log.d(tag,message);
    }

    @Override
    public void e(String tag, String message) {
        Log.e(tag,message);
    }
    @Override
    public void e(String tag, String message, Throwable tr) {
        Log.e(tag,message,tr);
    }
    @Override
    public void i(String tag, String message) {
        Log.i(tag,message);
    }

    @Override
    public void v(String tag, String message) {
        Log.v(tag,message);
    }

    @Override
    public void w(String tag, String message) {
        Log.w(tag,message);
    }

    @Override
    public void init(LogUtils.Config config) {

    }

    @Override
    public void updateUserId(String userId) {

    }
}
