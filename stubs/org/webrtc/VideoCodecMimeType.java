// Stand-in for WebRTC's org.webrtc.VideoCodecMimeType (public here: the SDK names VideoCodecMimeType.H265).
package org.webrtc;

public enum VideoCodecMimeType {
    H265("video/hevc");

    private final String mimeType;

    VideoCodecMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    String mimeType() {
        return mimeType;
    }
}
