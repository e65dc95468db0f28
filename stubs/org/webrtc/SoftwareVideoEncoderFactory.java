// Stand-in for WebRTC's org.webrtc.SoftwareVideoEncoderFactory: the native software encoders can't load here, so it
// offers no codec.
package org.webrtc;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
