package com.landalix.appbasic.widget.emptyview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面状态视图：加载中 / 暂无数据 / 网络异常，显示内容时自身隐藏。子控件在代码中创建，不需要布局文件。
 */
public class EmptyView extends FrameLayout {

    private ProgressBar progressBar;
    private TextView tvMessage;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.parseColor("#999999"));
        tvMessage.setTextSize(14);
        tvMessage.setGravity(Gravity.CENTER);
        content.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content.addView(tvMessage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoading() {
        show(true, "加载中...");
    }

    public void showEmpty() {
        show(false, "暂无数据");
    }

    public void showNetwork() {
        show(false, "网络异常，请检查网络后重试");
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private void show(boolean loading, String message) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        tvMessage.setText(message);
        setVisibility(VISIBLE);
    }
}
