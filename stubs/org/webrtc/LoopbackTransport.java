/*
 * Stand-in for WebRTC's network side (ICE, DTLS, SCTP, RTP): a small TCP link between this peer connection
 * and the far end (a cloud-phone stand-in).
 *
 * Finding the far end: the far end listens on TCP and names that port in a remote ICE candidate, in its offer
 * SDP (a=candidate:...) or trickled, e.g. "candidate:1 1 tcp 2122260223 127.0.0.1 50000 typ host tcptype
 * passive". Once the answer is set as local description this end connects to the first tcp candidate that
 * answers (candidates that are not tcp, or are tcptype active, are ignored); it gives up with ICE FAILED if
 * none arrives or connects within 10 s. Its own candidate is "tcp ... 127.0.0.1 9 typ host tcptype active".
 *
 * Frames, both ways: 1 byte kind, 4 bytes big-endian payload length, payload.
 *   'H' this end -> far end, first frame: UTF-8 ice-ufrag of the offer (which offer this connection answers).
 *   'O' open data channel: int id, UTF-8 label. The far end opens its channels with even ids, this end with
 *       odd ids (its createDataChannel channels, announced when the link is up).
 *   'M' data-channel message: int id, 1 byte binary flag (0 text, 1 binary), the message bytes.
 *   'C' far end -> this end, close data channel: int id.
 *   'V' far end -> this end, one video frame of the first remote video track: int width, int height,
 *       int rotation, int ARGB colour (a plain solid frame); any bytes after these count as its encoded size.
 */
package org.webrtc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

class LoopbackTransport {
    static final String LOCAL_CANDIDATE = "candidate:1 1 tcp 1518280447 127.0.0.1 9 typ host tcptype active";

    private final PeerConnection pc;
    private final LinkedBlockingQueue<InetSocketAddress> candidates = new LinkedBlockingQueue<>();
    private Thread thread;
    private volatile Socket socket;
    private DataOutputStream out;
    private volatile boolean closed;

    LoopbackTransport(PeerConnection pc) {
        this.pc = pc;
    }

    /** Takes an a=candidate / candidate: line; keeps it if it is a tcp candidate this end can connect to. */
    void addRemoteCandidate(String line) {
        String[] t = line.substring(line.indexOf("candidate:")).split(" ");
        if (t.length >= 6 && "tcp".equalsIgnoreCase(t[2]) && !line.toLowerCase(Locale.US).contains("tcptype active")) {
            candidates.add(new InetSocketAddress(t[4], Integer.parseInt(t[5])));
        }
    }

    synchronized void start(String ufrag) {
        if (thread != null || closed) {
            return;
        }
        thread = new Thread(() -> run(ufrag), "LoopbackTransport");
        thread.setDaemon(true);
        thread.start();
    }

    private void run(String ufrag) {
        pc.onTransportChecking();
        DataInputStream in;
        try {
            Socket s = connect();
            if (s == null) {
                if (!closed) pc.onTransportFailed(false);
                return;
            }
            in = new DataInputStream(s.getInputStream());
            synchronized (this) {
                out = new DataOutputStream(s.getOutputStream());
            }
            send('H', ufrag.getBytes(StandardCharsets.UTF_8));
            pc.onTransportConnected();
        } catch (IOException e) {
            if (!closed) pc.onTransportFailed(false);
            return;
        }
        try {
            while (true) {
                int kind = in.readUnsignedByte();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                receive(kind, ByteBuffer.wrap(payload));
            }
        } catch (IOException e) {
            if (!closed) pc.onTransportFailed(true);
        }
    }

    private Socket connect() {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!closed) {
            InetSocketAddress address;
            try {
                address = candidates.poll(Math.max(1, deadline - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return null;
            }
            if (address == null) {
                return null;
            }
            Socket s = new Socket();
            socket = s;
            try {
                s.connect(address, 3000);
                s.setTcpNoDelay(true);
                return s;
            } catch (IOException e) {
                Logging.e("LoopbackTransport", "no answer at " + address, e);
            }
        }
        return null;
    }

    private void receive(int kind, ByteBuffer p) {
        switch (kind) {
            case 'O':
                int id = p.getInt();
                pc.onRemoteChannel(id, StandardCharsets.UTF_8.decode(p).toString());
                break;
            case 'M':
                id = p.getInt();
                boolean binary = p.get() != 0;
                byte[] data = new byte[p.remaining()];
                p.get(data);
                pc.onChannelMessage(id, binary, data);
                break;
            case 'C':
                pc.onChannelClosed(p.getInt());
                break;
            case 'V':
                pc.onVideoFrame(new VideoFrame(p.getInt(), p.getInt(), p.getInt(), p.getInt()), p.capacity());
                break;
            default:
                break;
        }
    }

    boolean sendOpen(int id, String label) {
        byte[] l = label.getBytes(StandardCharsets.UTF_8);
        return send('O', ByteBuffer.allocate(4 + l.length).putInt(id).put(l).array());
    }

    boolean sendMessage(int id, boolean binary, byte[] data) {
        return send('M', ByteBuffer.allocate(5 + data.length).putInt(id).put((byte) (binary ? 1 : 0)).put(data).array());
    }

    private synchronized boolean send(char kind, byte[] payload) {
        if (out == null || closed) {
            return false;
        }
        try {
            out.writeByte(kind);
            out.writeInt(payload.length);
            out.write(payload);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    void close() {
        closed = true;
        Thread t;
        synchronized (this) {
            t = thread;
        }
        if (t != null) {
            t.interrupt();
        }
        try {
            Socket s = socket;
            if (s != null) s.close();
        } catch (IOException ignored) {
        }
    }
}
