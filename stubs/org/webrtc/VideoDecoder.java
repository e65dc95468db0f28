// Stand-in for WebRTC's org.webrtc.VideoDecoder: no decoder runs in this stand-in.
package org.webrtc;

public interface VideoDecoder {
}
