// Stand-in for the flowlayout library (not served): a FlowLayout of tags from a TagAdapter, with a selection
// (checked state, for state_checked selectors) that clicks change, up to setMaxSelectCount tags.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private int maxSelectCount = -1;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * At most this many tags selected; -1 for no limit, 1 for single choice.
     */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        while (adapter != null && count >= 0 && adapter.selected.size() > count) {
            adapter.selected.remove(adapter.selected.iterator().next());
        }
        refreshChecked();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            tagView.setLayoutParams(lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            view.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            view.setDuplicateParentStateEnabled(true);
            tagView.addView(view);
            int position = i;
            tagView.setOnClickListener(v -> onTagClicked(view, position));
            addView(tagView);
        }
        refreshChecked();
    }

    private void onTagClicked(View view, int position) {
        if (adapter.selected.contains(position)) {
            if (maxSelectCount != 1) {
                adapter.selected.remove(position);
            }
        } else if (maxSelectCount == 1) {
            adapter.selected.clear();
            adapter.selected.add(position);
        } else if (maxSelectCount < 0 || adapter.selected.size() < maxSelectCount) {
            adapter.selected.add(position);
        }
        refreshChecked();
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }

    void refreshChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setChecked(adapter != null && adapter.selected.contains(i));
        }
    }

    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            return checked ? mergeDrawableStates(state, CHECKED) : state;
        }
    }
}
