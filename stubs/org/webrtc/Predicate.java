// Stand-in for WebRTC's org.webrtc.Predicate (package-private helper used by MediaCodecFormatUtils).
package org.webrtc;

interface Predicate<T> {
    boolean test(T arg);
}
