package com.landalix.appbasic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形RelativeLayout（高等于宽）；setWap(true)后按内容包裹，不再保持正方形
 */
public class MSquareRelativeLayout extends RelativeLayout {

    private boolean wap;

    public MSquareRelativeLayout(Context context) {
        super(context);
    }

    public MSquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWap(boolean wap) {
        this.wap = wap;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, wap ? heightMeasureSpec : widthMeasureSpec);
    }
}
