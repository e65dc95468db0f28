package com.landalix.appbasic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 按云手机画面宽高比（720x1280）确定大小的容器：在给定空间内取最大的该比例尺寸。
 * setDisableRatio(true)后不再保持比例，按布局参数测量（全屏模式）。
 */
public class HWLayout extends RelativeLayout {

    /** 高/宽 */
    private static final float RATIO = 1280f / 720f;
    private boolean disableRatio;

    public HWLayout(Context context) {
        super(context);
    }

    public HWLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableRatio(boolean disableRatio) {
        this.disableRatio = disableRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (!disableRatio && width > 0) {
            int height = Math.round(width * RATIO);
            int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > maxHeight) {
                height = maxHeight;
                width = Math.round(maxHeight / RATIO);
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
