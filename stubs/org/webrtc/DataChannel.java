// Stand-in for WebRTC's org.webrtc.DataChannel (Init.priority is the project's fork member): messages travel
// over the peer connection's LoopbackTransport.
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public int priority;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public enum State { CONNECTING, OPEN, CLOSED }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    private final LoopbackTransport transport;
    final int id;
    private final String label;
    private volatile State state = State.CONNECTING;
    private volatile Observer observer;

    DataChannel(LoopbackTransport transport, int id, String label) {
        this.transport = transport;
        this.id = id;
        this.label = label;
    }

    public String label() {
        return label;
    }

    public State state() {
        return state;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        observer = null;
    }

    public void dispose() {
        state = State.CLOSED;
    }

    public boolean send(Buffer buffer) {
        if (state != State.OPEN) {
            return false;
        }
        byte[] bytes = new byte[buffer.data.remaining()];
        buffer.data.duplicate().get(bytes);
        return transport.sendMessage(id, buffer.binary, bytes);
    }

    void setState(State state) {
        this.state = state;
        Observer o = observer;
        if (o != null) {
            o.onStateChange();
        }
    }

    void receive(byte[] data, boolean binary) {
        Observer o = observer;
        if (o != null) {
            o.onMessage(new Buffer(ByteBuffer.wrap(data), binary));
        }
    }
}
