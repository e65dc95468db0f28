package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Renders a video track into a TextureView (which, unlike SurfaceViewRenderer, can be rotated and composed
 * with other views). Frames go through an EglRenderer.
 */
public class TextureViewRenderer extends TextureView implements VideoSink {
    private final EglRenderer eglRenderer = new EglRenderer();

    public TextureViewRenderer(Context context) {
        super(context);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        eglRenderer.init(sharedContext, rendererEvents);
    }

    public void release() {
        eglRenderer.release();
    }

    public void setMirror(boolean mirror) {
        setScaleX(mirror ? -1f : 1f);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    public void disableFpsReduction() {
        eglRenderer.disableFpsReduction();
    }

    public void pauseVideo() {
        eglRenderer.pauseVideo();
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        eglRenderer.addFrameListener(listener, scale);
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        eglRenderer.removeFrameListener(listener);
    }

    @Override
    public void onFrame(VideoFrame frame) {
        eglRenderer.onFrame(frame);
    }
}
