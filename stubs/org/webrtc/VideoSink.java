// Stand-in for WebRTC's org.webrtc.VideoSink (the native library can't load here).
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
