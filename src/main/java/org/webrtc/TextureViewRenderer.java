package org.webrtc;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.concurrent.CountDownLatch;

/**
 * Renders a video track into a TextureView (which, unlike SurfaceViewRenderer, can be rotated and composed
 * with other views). Frames go through a SurfaceEglRenderer, as in SurfaceViewRenderer: it draws them on the
 * view's SurfaceTexture while that exists and reports the RendererEvents.
 */
public class TextureViewRenderer extends TextureView implements VideoSink, TextureView.SurfaceTextureListener {
    private final SurfaceEglRenderer eglRenderer = new SurfaceEglRenderer("TextureViewRenderer");

    public TextureViewRenderer(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        eglRenderer.init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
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

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        eglRenderer.createEglSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /** The texture goes once the renderer has let go of its EGL surface. */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        CountDownLatch released = new CountDownLatch(1);
        eglRenderer.releaseEglSurface(released::countDown);
        try {
            released.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
