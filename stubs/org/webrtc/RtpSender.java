// Stand-in for WebRTC's org.webrtc.RtpSender (the native library can't load here).
package org.webrtc;

public class RtpSender {
    private volatile MediaStreamTrack track;

    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        this.track = track;
        return true;
    }

    MediaStreamTrack track() {
        return track;
    }
}
