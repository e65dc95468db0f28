package com.landalix.appbasic.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向RecyclerView（布局未指定LayoutManager时使用横向LinearLayoutManager），autoScroll把指定项滚动到中间
 */
public class HAutoScrollRecyclerView extends RecyclerView {

    public HAutoScrollRecyclerView(Context context) {
        this(context, null);
    }

    public HAutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    public void autoScroll(int position) {
        if (position == NO_POSITION || getLayoutManager() == null) {
            return;
        }
        View item = getLayoutManager().findViewByPosition(position);
        if (item == null) {
            smoothScrollToPosition(position);
            return;
        }
        int itemCenter = (item.getLeft() + item.getRight()) / 2;
        smoothScrollBy(itemCenter - getWidth() / 2, 0);
    }
}
