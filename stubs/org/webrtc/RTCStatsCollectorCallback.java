// Stand-in for WebRTC's org.webrtc.RTCStatsCollectorCallback (the native library can't load here).
package org.webrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
