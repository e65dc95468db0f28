// Stand-in for WebRTC's org.webrtc.AudioSource (the native library can't load here).
package org.webrtc;

public class AudioSource {
    public void dispose() {
    }
}
