// Stand-in for WebRTC's org.webrtc.SurfaceViewRenderer: a SurfaceView that hands its frames to the stand-in
// SurfaceEglRenderer (which reports the RendererEvents and feeds the frame listeners) and shows the last frame that
// renderer drew as a plain fill of the frame's colour over the view's area. The fill is drawn with the view, since
// a SurfaceView's own surface never shows in a picture of the view tree; nothing shows before the first frame.
package org.webrtc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private final SurfaceEglRenderer eglRenderer = new SurfaceEglRenderer("SurfaceViewRenderer");
    private final Paint fill = new Paint();

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        eglRenderer.init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
    }

    public void release() {
        eglRenderer.release();
    }

    public void setMirror(boolean mirror) {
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
        int shown = eglRenderer.drawn;
        eglRenderer.onFrame(frame);
        if (eglRenderer.drawn != shown) {
            postInvalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        fill.setColor(eglRenderer.drawn);
        canvas.drawRect(0, 0, getWidth(), getHeight(), fill);
    }
}
