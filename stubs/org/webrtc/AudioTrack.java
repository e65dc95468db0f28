// Stand-in for WebRTC's org.webrtc.AudioTrack: no audio is played in this stand-in.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id, "audio");
    }

    public void setVolume(double volume) {
    }
}
