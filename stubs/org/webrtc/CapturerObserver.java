// Stand-in for WebRTC's org.webrtc.CapturerObserver: capture has no media path in this stand-in.
package org.webrtc;

public interface CapturerObserver {
}
