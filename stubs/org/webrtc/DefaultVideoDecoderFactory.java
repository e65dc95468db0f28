// Stand-in for WebRTC's org.webrtc.DefaultVideoDecoderFactory: no decoder runs in this stand-in.
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        return null;
    }
}
