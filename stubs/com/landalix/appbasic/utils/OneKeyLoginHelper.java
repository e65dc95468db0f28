// Stand-in for the carrier one-key sign-in wrapper: the carrier SDK it wraps can't be had here, so every
// start answers "not available" through the failure listener and the login screen keeps its password form.
package com.landalix.appbasic.utils;

import android.app.Activity;

public class OneKeyLoginHelper {

    private OnLoginFailedListener onLoginFailedListener;

    public OneKeyLoginHelper(Activity activity) {
    }

    public void setOnLoginSuccessListener(OnLoginSuccessListener listener) {
    }

    public void setOnLoginFailedListener(OnLoginFailedListener listener) {
        onLoginFailedListener = listener;
    }

    public void startOneKeyLogin() {
        if (onLoginFailedListener != null) {
            onLoginFailedListener.onFailed("一键登录不可用，请使用密码登录");
        }
    }

    public void release() {
        onLoginFailedListener = null;
    }

    public interface OnLoginSuccessListener {
        void onSuccess(String token);
    }

    public interface OnLoginFailedListener {
        void onFailed(String message);
    }
}
