// Stand-in for WebRTC's org.webrtc.EglRenderer: draws nothing. It tracks the frames a renderer is given, so
// that RendererEvents fire (first frame, size or rotation change) and frame listeners get a Bitmap of the frame.
package org.webrtc;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EglRenderer implements VideoSink {
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    private final Map<FrameListener, Float> frameListeners = new ConcurrentHashMap<>();
    private RendererCommon.RendererEvents events;
    private boolean initialized;
    private boolean paused;
    private boolean firstFrameRendered;
    private int width;
    private int height;
    private int rotation;

    public synchronized void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
        this.events = events;
        initialized = true;
        firstFrameRendered = false;
        width = height = rotation = -1;
    }

    public synchronized void release() {
        initialized = false;
        events = null;
    }

    public synchronized void pauseVideo() {
        paused = true;
    }

    public synchronized void disableFpsReduction() {
        paused = false;
    }

    public void addFrameListener(FrameListener listener, float scale) {
        frameListeners.put(listener, scale);
    }

    public void removeFrameListener(FrameListener listener) {
        frameListeners.remove(listener);
    }

    @Override
    public void onFrame(VideoFrame frame) {
        RendererCommon.RendererEvents events;
        boolean sizeChanged;
        boolean first;
        synchronized (this) {
            if (!initialized || paused) {
                return;
            }
            events = this.events;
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
        for (Map.Entry<FrameListener, Float> entry : frameListeners.entrySet()) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (frame.width * entry.getValue())),
                    Math.max(1, (int) (frame.height * entry.getValue())), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(frame.argb);
            entry.getKey().onFrame(bitmap);
        }
    }
}
