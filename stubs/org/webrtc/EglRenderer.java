// Stand-in for WebRTC's org.webrtc.EglRenderer (the native library can't load here). There is no EGL: an EGL
// surface is neither made nor needed, and a frame is drawn by keeping its colour (a stand-in frame is one solid
// colour), which the stand-in SurfaceViewRenderer fills its area with. Frame listeners get a Bitmap of the frame.
// As in WebRTC, it reports no RendererEvents (SurfaceEglRenderer does).
package org.webrtc;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EglRenderer implements VideoSink {
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    private final Map<FrameListener, Float> frameListeners = new ConcurrentHashMap<>();
    private boolean initialized;
    private boolean paused;
    /** The ARGB colour of the last frame drawn; 0 (transparent) before the first. */
    volatile int drawn;

    public EglRenderer(String name) {
    }

    public synchronized void init(EglBase.Context sharedContext, int[] configAttributes,
            RendererCommon.GlDrawer drawer) {
        initialized = true;
    }

    public void createEglSurface(SurfaceTexture surfaceTexture) {
    }

    public void releaseEglSurface(Runnable completionCallback) {
        completionCallback.run();
    }

    public synchronized void release() {
        initialized = false;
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
        if (take(frame)) {
            deliver(frame);
        }
    }

    /** Draws the frame (keeps its colour) unless the renderer is released or paused; whether it did. */
    synchronized boolean take(VideoFrame frame) {
        if (!initialized || paused) {
            return false;
        }
        drawn = frame.argb;
        return true;
    }

    /** Hands a drawn frame to the frame listeners. */
    void deliver(VideoFrame frame) {
        for (Map.Entry<FrameListener, Float> entry : frameListeners.entrySet()) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (frame.width * entry.getValue())),
                    Math.max(1, (int) (frame.height * entry.getValue())), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(frame.argb);
            entry.getKey().onFrame(bitmap);
        }
    }
}
