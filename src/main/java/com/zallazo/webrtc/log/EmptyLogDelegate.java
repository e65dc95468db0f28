/*
 * Implements every LogDelegate method as an empty body, so nothing is printed or kept. LogUtils
 * starts with an instance of it.
 */
package com.zallazo.webrtc.log;

class EmptyLogDelegate implements LogDelegate {
    @Override
    public void d(String tag, String message) {

    }

    @Override
    public void e(String tag, String message) {

    }
    @Override
    public void e(String tag, String message, Throwable tr) {

    }
    @Override
    public void i(String tag, String message) {

    }

    @Override
    public void v(String tag, String message) {

    }

    @Override
    public void w(String tag, String message) {

    }

    @Override
    public void init(LogUtils.Config config) {

    }

    @Override
    public void updateUserId(String userId) {

    }
}
