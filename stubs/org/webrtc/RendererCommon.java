// Stand-in for WebRTC's org.webrtc.RendererCommon (the native library can't load here).
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    /** What draws a frame with GL; nothing here calls its drawing methods (there is no GL). */
    public interface GlDrawer {
    }

    public enum ScalingType { SCALE_ASPECT_FIT }
}
