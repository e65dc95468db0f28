// Stand-in for WebRTC's org.webrtc.MediaStreamTrack (the native library can't load here). A track stays live (the
// stand-in's far end never ends one); a disposed track throws IllegalStateException, as the callers expect.
package org.webrtc;

public class MediaStreamTrack {
    public enum State { LIVE }

    private final String id;
    private final String kind;
    private boolean enabled = true;
    private boolean disposed;

    MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    String id() {
        return id;
    }

    public String kind() {
        return kind;
    }

    public synchronized boolean enabled() {
        checkNotDisposed();
        return enabled;
    }

    public synchronized boolean setEnabled(boolean enable) {
        checkNotDisposed();
        enabled = enable;
        return true;
    }

    public synchronized State state() {
        checkNotDisposed();
        return State.LIVE;
    }

    public synchronized void dispose() {
        disposed = true;
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("MediaStreamTrack has been disposed.");
        }
    }
}
