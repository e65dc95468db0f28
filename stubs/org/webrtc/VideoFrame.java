// Stand-in for WebRTC's org.webrtc.VideoFrame: a plain solid frame (size, rotation, one ARGB colour), as the
// loopback transport carries it; there is no pixel buffer.
package org.webrtc;

public class VideoFrame {
    final int width;
    final int height;
    final int rotation;
    final int argb;

    VideoFrame(int width, int height, int rotation, int argb) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.argb = argb;
    }
}
