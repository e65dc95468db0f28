// Stand-in for com.lxj.xpopup's AttachPopupView: a popup placed below the view given to XPopup.Builder.atView
// (above it when there is no room below), lined up with the anchor's nearer screen edge.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    LayoutParams contentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return;
        }
        int[] anchorAt = new int[2];
        int[] layerAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        getLocationInWindow(layerAt);
        int x = anchorAt[0] - layerAt[0];
        int y = anchorAt[1] - layerAt[1];
        int width = popupContentView.getMeasuredWidth();
        int height = popupContentView.getMeasuredHeight();
        // 依附控件在右半边时右对齐，否则左对齐
        int l = x + anchor.getWidth() / 2 > getWidth() / 2 ? x + anchor.getWidth() - width : x;
        l = Math.max(0, Math.min(l, getWidth() - width));
        int t = y + anchor.getHeight() + height <= getHeight() ? y + anchor.getHeight() : Math.max(0, y - height);
        popupContentView.layout(l, t, l + width, t + height);
    }
}
