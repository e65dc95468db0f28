package com.landalix.appbasic.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线（像素）：列之间horizontalSpan，行之间verticalSpan，各列宽度相同；
 * showLastLine为false时最后一行下方不留间距
 */
public class GridItemDivider extends RecyclerView.ItemDecoration {

    private final float horizontalSpan;
    private final float verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();
    private final Rect offsets = new Rect();

    private GridItemDivider(Builder builder) {
        horizontalSpan = builder.horizontalSpan;
        verticalSpan = builder.verticalSpan;
        showLastLine = builder.showLastLine;
        paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = 1;
        GridLayoutManager.SpanSizeLookup lookup = new GridLayoutManager.DefaultSpanSizeLookup();
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            spanCount = manager.getSpanCount();
            lookup = manager.getSpanSizeLookup();
        }
        int column = lookup.getSpanIndex(position, spanCount);
        int row = lookup.getSpanGroupIndex(position, spanCount);
        int lastRow = lookup.getSpanGroupIndex(state.getItemCount() - 1, spanCount);
        int left = Math.round(column * horizontalSpan / spanCount);
        int right = Math.round(horizontalSpan - (column + 1) * horizontalSpan / spanCount);
        int bottom = row < lastRow || showLastLine ? Math.round(verticalSpan) : 0;
        outRect.set(left, 0, right, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getAlpha() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            c.drawRect(l - offsets.left, t, l, b, paint);
            c.drawRect(r, t, r + offsets.right, b, paint);
            c.drawRect(l - offsets.left, b, r + offsets.right, b + offsets.bottom, paint);
        }
    }

    public static class Builder {
        private float horizontalSpan;
        private float verticalSpan;
        private int color;
        private boolean showLastLine;

        public Builder(Context context) {
        }

        public Builder setHorizontalSpan(float horizontalSpan) {
            this.horizontalSpan = horizontalSpan;
            return this;
        }

        public Builder setVerticalSpan(float verticalSpan) {
            this.verticalSpan = verticalSpan;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDivider build() {
            return new GridItemDivider(this);
        }
    }
}
