// Stand-in for WebRTC's org.webrtc.SurfaceEglRenderer: the stand-in EglRenderer that also reports the
// RendererEvents (a size or rotation change, then the first frame after init) for the frames it draws.
package org.webrtc;

public class SurfaceEglRenderer extends EglRenderer {
    private RendererCommon.RendererEvents rendererEvents;
    private boolean firstFrameRendered;
    private int width;
    private int height;
    private int rotation;

    public SurfaceEglRenderer(String name) {
        super(name);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents,
            int[] configAttributes, RendererCommon.GlDrawer drawer) {
        synchronized (this) {
            this.rendererEvents = rendererEvents;
            firstFrameRendered = false;
            width = height = rotation = -1;
        }
        super.init(sharedContext, configAttributes, drawer);
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (!take(frame)) {
            return;
        }
        RendererCommon.RendererEvents events;
        boolean sizeChanged;
        boolean first;
        synchronized (this) {
            events = rendererEvents;
            sizeChanged = frame.width != width || frame.height != height || frame.rotation != rotation;
            width = frame.width;
            height = frame.height;
            rotation = frame.rotation;
            first = !firstFrameRendered;
            firstFrameRendered = true;
        }
        if (events != null && sizeChanged) {
            events.onFrameResolutionChanged(frame.width, frame.height, frame.rotation);
        }
        if (events != null && first) {
            events.onFirstFrameRendered();
        }
        deliver(frame);
    }
}
