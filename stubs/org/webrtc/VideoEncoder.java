// Stand-in for WebRTC's org.webrtc.VideoEncoder: no encoder runs in this stand-in.
package org.webrtc;

public interface VideoEncoder {
}
