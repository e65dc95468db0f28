/*
 * Displays a centered popup built from the agent-image layout and closes it when the blank area
 * around the content is tapped. The image container gets its own no-op click listener, so taps on
 * it are consumed and do not close the popup.
 */
package com.landalix.appbasic.ui.xpopup;

import android.content.Context;
import android.view.View;

import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 代理人图片展示弹窗
 */
public class XPopupAgentImage extends CenterPopupView {

    public XPopupAgentImage(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_dialog_agent_image;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        
        // 点击空白区域关闭弹窗
        View vBlankArea = findViewById(R.id.vBlankArea);
        // The null check lets the layout leave out vBlankArea, and then no tap handled here closes
        // the popup.
        if (vBlankArea != null) {
            vBlankArea.setOnClickListener(new OnThrottleClickListener() {
                @Override
                protected void onThrottleClick(View v) {
                    dismiss();
                }
            });
        }
        
        // 点击内容区域不关闭弹窗
        View llImageContainer = findViewById(R.id.llImageContainer);
        if (llImageContainer != null) {
            llImageContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 阻止事件冒泡，防止触发外层的dismiss
                    // 这里什么都不做，只是消费事件
                }
            });
        }
    }
}
