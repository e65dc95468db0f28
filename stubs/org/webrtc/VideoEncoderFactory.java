// Stand-in for WebRTC's org.webrtc.VideoEncoderFactory: no codecs run in this stand-in.
package org.webrtc;

public interface VideoEncoderFactory {
    VideoEncoder createEncoder(VideoCodecInfo info);

    VideoCodecInfo[] getSupportedCodecs();
}
