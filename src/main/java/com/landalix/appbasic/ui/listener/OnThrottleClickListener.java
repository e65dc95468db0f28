package com.landalix.appbasic.ui.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击监听：同一个监听在间隔时间内只响应第一次点击
 */
public abstract class OnThrottleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private long mLastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = now;
            onThrottleClick(v);
        }
    }

    protected abstract void onThrottleClick(View v);
}
