// Stand-in for WebRTC's org.webrtc.VideoDecoderFactory: no codecs run in this stand-in.
package org.webrtc;

public interface VideoDecoderFactory {
    VideoDecoder createDecoder(VideoCodecInfo info);

    default VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
