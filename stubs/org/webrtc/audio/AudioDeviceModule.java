// Stand-in for WebRTC's org.webrtc.audio.AudioDeviceModule (the native library can't load here).
package org.webrtc.audio;

public interface AudioDeviceModule {
    void release();
}
