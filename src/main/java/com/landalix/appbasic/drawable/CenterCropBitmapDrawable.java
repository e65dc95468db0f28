package com.landalix.appbasic.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws the wrapped drawable scaled by the same factor on both axes until it fills the bounds,
 * centred, with the overflow cropped. A drawable with no intrinsic size is stretched to the bounds.
 */
public class CenterCropBitmapDrawable extends Drawable {

    private final Drawable source;

    public CenterCropBitmapDrawable(Drawable source) {
        this.source = source;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = source.getIntrinsicWidth();
        int height = source.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            source.setBounds(bounds);
            source.draw(canvas);
            return;
        }
        float scale = Math.max((float) bounds.width() / width, (float) bounds.height() / height);
        int scaledWidth = Math.round(width * scale);
        int scaledHeight = Math.round(height * scale);
        int left = bounds.left + (bounds.width() - scaledWidth) / 2;
        int top = bounds.top + (bounds.height() - scaledHeight) / 2;
        canvas.save();
        canvas.clipRect(bounds);
        source.setBounds(left, top, left + scaledWidth, top + scaledHeight);
        source.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        source.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        source.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return source.getOpacity();
    }
}
