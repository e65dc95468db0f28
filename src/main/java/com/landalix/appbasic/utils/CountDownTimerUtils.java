/*
 * Drives a TextView from CountDownTimer callbacks. Each tick disables the view, shows the whole
 * seconds left with a 秒 suffix and applies colorRes. Finish re-enables the view and restores the
 * text passed to setText. setText must run before start, since both callbacks dereference timeTv.
 */
package com.landalix.appbasic.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时的Utils<br>
 * 使用方法：<br>
 * CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(60000, 1000); <br>
 * mCountDownTimerUtils.setText(textView, text); <br>
 * mCountDownTimerUtils.start();
 * */

public class CountDownTimerUtils extends CountDownTimer {

    private TextView timeTv;

    private String timeStr;

    private int colorRes = Color.parseColor("#ffffff");
    /**
     * Set by onTick and cleared only by onFinish.
     */
    private boolean running = false;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setText(TextView tv,String timer) {
        timeTv = tv;
        timeStr = timer;
    }

    public void setColors(int color) {
        colorRes = color;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        running = true;
        timeTv.setEnabled(false);
        // Integer division truncates, so 59500 ms left shows "59秒".
        timeTv.setText((millisUntilFinished / 1000) + "秒");
        timeTv.setTextColor(colorRes);
    }

    @Override
    public void onFinish() {
        timeTv.setEnabled(true);
        timeTv.setText(timeStr);
        running = false;
    }

    public boolean  isRunning() {
        return running;
    }
}
