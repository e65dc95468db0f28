// Stand-in for WebRTC's org.webrtc.VideoCapturer (turnOffFlashlight is the project's fork member).
package org.webrtc;

import android.content.Context;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();

    void turnOffFlashlight(boolean off);
}
