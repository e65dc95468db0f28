// Stand-in for WebRTC's org.webrtc.SoftwareVideoDecoderFactory: the native software decoders can't load here, so it
// offers no codec.
package org.webrtc;

public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        return null;
    }
}
