/*
 * Shows a centered popup with one image loaded from imageUrl and a close icon. Tapping the image
 * hands jumpUrl to the registered XPopupInterface, if there is one, and then dismisses the popup.
 * Tapping the close icon only dismisses. The listener field is read when the click happens, not in
 * onCreate, so setXPopupInterface can be called at any time before the tap.
 */
package com.landalix.appbasic.ui.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.landalix.appbasic.utils.glide.GlideUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * @desc   : 图片弹窗
 */
public class XPopupAd extends CenterPopupView {
    private String imageUrl;
    private String jumpUrl;
    /**
     * Optional. It stays null unless setXPopupInterface is called, and in that case an image tap
     * only dismisses.
     */
    private XPopupInterface xPopupInterface;
    public void setXPopupInterface(XPopupInterface xPopupInterface) {
        this.xPopupInterface = xPopupInterface;
    }

    public XPopupAd(Context context, String imageUrl, String jumpUrl) {
        super(context);
        this.imageUrl = imageUrl;
        this.jumpUrl = jumpUrl;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_ad;
    }

    public interface XPopupInterface {
        void onImageClick(String jumpUrl);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivAdImage = findViewById(R.id.ivAdImage);
        ImageView ivClose = findViewById(R.id.ivClose);
        // A null or empty imageUrl skips loading, so the image view keeps whatever the layout
        // defines.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            GlideUtils.getInstance().load(getContext(), ivAdImage, imageUrl, "");
        }
        ivAdImage.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                if (xPopupInterface != null && jumpUrl != null && !jumpUrl.isEmpty()) {
                    xPopupInterface.onImageClick(jumpUrl);
                }
                // Dismissal runs whether or not the callback fired, so an image tap always closes
                // the popup.
                dismiss();
            }
        });
        ivClose.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                dismiss();
            }
        });

    }
}
