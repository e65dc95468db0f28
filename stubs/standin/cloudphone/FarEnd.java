// Stand-in for a cloud phone's far end: answers a session's signalling (request -> response, offer, candidate; the
// response says isused when another client's session with open signalling has asked for the same pod),
// then, over the link the org.webrtc stand-in opens (frames as in org.webrtc.LoopbackTransport), opens the
// cph-controller channel, sends plain solid video frames of the session's size and writes what arrives to the log.
package standin.cloudphone;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class FarEnd {
    private static final Gson GSON = new Gson();
    /** The far end's channel ids are even; cph-controller carries input, commands and the replies. */
    private static final int CONTROLLER = 0;
    private static final Map<Integer, String> KEYS = Map.of(4, "Back", 3, "Home", 187, "Recents");
    private static final Map<Integer, String> ACTIONS = Map.of(0, "down", 1, "up", 2, "move", 3, "cancel",
            5, "pointer down", 6, "pointer up");

    private final CloudPhoneServer server;
    private final WebSocket ws;
    final String clientId;
    volatile String pod;
    private String ufrag;
    private volatile int width = 720;
    private volatile int height = 1280;
    private Socket link;
    private DataOutputStream out;
    private ScheduledFuture<?> frames;
    private boolean closed;
    /** One-way delays (ms) of the touches since the last delay report (3013). */
    private final List<Long> delays = new ArrayList<>();

    FarEnd(CloudPhoneServer server, WebSocket ws, String clientId) {
        this.server = server;
        this.ws = ws;
        this.clientId = clientId;
    }

    private String name() {
        return pod != null ? pod : clientId;
    }

    void onSignal(String text) {
        JsonObject m = GSON.fromJson(text, JsonObject.class);
        String type = str(m, "type");
        if (type.equals("request")) {
            request(m);
        } else if (type.equals("candidate")) {
            server.log(name() + ": client candidate " + str(m, "candidate"));
        } else {
            server.log(name() + ": " + type + " received");
        }
    }

    /** A session starts (again): response, then an offer of audio, video and data, then the link's candidate. */
    private void request(JsonObject m) {
        closeLink();
        pod = str(m, "peerid");
        JsonObject size = m.getAsJsonObject("virtual_resolution");
        if (size != null && size.get("width").getAsInt() > 0 && size.get("height").getAsInt() > 0) {
            width = size.get("width").getAsInt();
            height = size.get("height").getAsInt();
        }
        synchronized (this) {
            if (ufrag != null) {
                server.byUfrag.remove(ufrag);
            }
            ufrag = UUID.randomUUID().toString().substring(0, 8);
            server.byUfrag.put(ufrag, this);
        }
        boolean used = heldElsewhere();
        ws.send(GSON.toJson(map("type", "response", "instanceid", pod, "msgid", str(m, "msgid"), "isused", used,
                "version", "standin-1", "useh265", false)));
        String media = "c=IN IP4 0.0.0.0\r\na=ice-ufrag:" + ufrag + "\r\na=ice-pwd:" + UUID.randomUUID()
                + "\r\na=setup:actpass\r\n";
        String sdp = "v=0\r\no=- " + System.nanoTime() + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "a=group:BUNDLE audio-stream video-stream data\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n" + media + "a=mid:audio-stream\r\na=sendonly\r\n"
                + "a=msid:cloudphone audio0\r\na=rtcp-mux\r\na=rtpmap:111 opus/48000/2\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n" + media + "a=mid:video-stream\r\na=sendonly\r\n"
                + "a=msid:cloudphone video0\r\na=rtcp-mux\r\na=rtpmap:96 H264/90000\r\n"
                + "a=fmtp:96 packetization-mode=1;profile-level-id=42e01f\r\n"
                + "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n" + media + "a=mid:data\r\na=sctp-port:5000\r\n";
        ws.send(GSON.toJson(map("type", "offer", "sdp", sdp)));
        ws.send(GSON.toJson(map("type", "candidate", "mid", "audio-stream", "sdpMLineIndex", 0, "candidate",
                "candidate:1 1 tcp 2122260223 127.0.0.1 " + server.link.getLocalPort() + " typ host tcptype passive")));
        server.log(pod + ": request from " + str(m, "userid") + " (token " + str(m, "token") + ", view "
                + str(m, "width") + "x" + str(m, "height") + "): offer sent, video " + width + "x" + height
                + (used ? ", in use by another session" : ""));
    }

    /**
     * Whether another client's session, its signalling still open, has asked for this pod (a client's own earlier
     * session, whose close may arrive after its next request, does not count).
     */
    private boolean heldElsewhere() {
        for (WebSocket conn : server.getConnections()) {
            FarEnd other = conn.getAttachment();
            if (other != null && !clientId.equals(other.clientId) && conn.isOpen() && pod.equals(other.pod)) {
                return true;
            }
        }
        return false;
    }

    /** The client's peer connection reached the link: open cph-controller, send frames, read until it ends. */
    void serve(Socket socket, DataInputStream in) throws IOException {
        synchronized (this) {
            if (closed) {
                return;
            }
            link = socket;
            out = new DataOutputStream(socket.getOutputStream());
            byte[] label = "cph-controller".getBytes(StandardCharsets.UTF_8);
            send('O', ByteBuffer.allocate(4 + label.length).putInt(CONTROLLER).put(label).array());
            frames = server.timer.scheduleAtFixedRate(() -> send('V', ByteBuffer.allocate(16).putInt(width)
                    .putInt(height).putInt(0).putInt(CloudPhoneServer.colour(pod)).array()),
                    0, 200, TimeUnit.MILLISECONDS);
        }
        server.log(pod + ": peer connected, cph-controller opened");
        try {
            while (true) {
                int kind = in.readUnsignedByte();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                ByteBuffer p = ByteBuffer.wrap(payload);
                if (kind == 'O') {
                    p.getInt();
                    server.log(pod + ": client opened channel " + StandardCharsets.UTF_8.decode(p));
                } else if (kind == 'M') {
                    p.getInt();
                    if (p.get() != 0) {
                        server.log(pod + ": binary message, " + p.remaining() + " bytes");
                    } else {
                        String text = StandardCharsets.UTF_8.decode(p).toString();
                        try {
                            message(text);
                        } catch (RuntimeException e) {
                            server.log(pod + ": unreadable message " + text + " (" + e + ")");
                        }
                    }
                }
            }
        } finally {
            synchronized (this) {
                if (link == socket) {
                    closeLink();
                }
            }
            server.log(pod + ": peer link closed");
        }
    }

    private void message(String text) {
        JsonObject m = GSON.fromJson(text, JsonObject.class);
        int type = m.get("type").getAsInt();
        JsonElement body = m.get("message");
        switch (type) {
            case 1: {
                JsonObject b = body.getAsJsonObject();
                JsonObject input = b.getAsJsonObject("inputData");
                int action = input.get("action").getAsInt();
                synchronized (delays) {
                    delays.add(System.currentTimeMillis() - m.get("timestamp").getAsLong());
                }
                server.log(pod + ": touch " + ACTIONS.getOrDefault(action, "action " + action) + " pointer "
                        + input.get("pointerID") + " at (" + input.get("x") + ", " + input.get("y") + ") of "
                        + b.get("physicalWidth") + "x" + b.get("physicalHeight"));
                break;
            }
            case 2: {
                int key = body.getAsJsonObject().get("keyCode").getAsInt();
                int action = body.getAsJsonObject().get("action").getAsInt();
                server.log(pod + ": key " + KEYS.getOrDefault(key, "code " + key) + " " + (action == 0 ? "down" : "up"));
                break;
            }
            case 6003:
                server.log(pod + ": clipboard text \"" + body.getAsString() + "\"");
                break;
            case 5001: {
                JsonObject r = body.getAsJsonObject().getAsJsonObject("physical_resolution");
                width = r.get("width").getAsInt();
                height = r.get("height").getAsInt();
                server.log(pod + ": resolution change to " + width + "x" + height);
                break;
            }
            case 5005:
                server.log(pod + ": exit");
                break;
            case 3010:
                // The client's gauges are known: it is asked to report them every 5 s (3011).
                sendMessage("{\"type\":3011,\"message\":{\"cycle\":5000}}");
                server.log(pod + ": " + body.getAsJsonObject().getAsJsonArray("points").size()
                        + " gauges announced, report cycle 5000 ms asked");
                break;
            case 3012: {
                // Each report is answered with the delays of the touches since the last one (3013).
                String reply = null;
                synchronized (delays) {
                    if (!delays.isEmpty()) {
                        long max = 0;
                        long sum = 0;
                        for (long d : delays) {
                            max = Math.max(max, d);
                            sum += d;
                        }
                        reply = GSON.toJson(map("type", 3013, "message", map("p2pMaxMs", max,
                                "p2pAvgMs", (double) sum / delays.size())));
                        delays.clear();
                    }
                }
                if (reply != null) {
                    sendMessage(reply);
                }
                server.log(pod + ": stats report" + (reply != null ? ", touch delays sent: " + reply : ""));
                break;
            }
            default:
                server.log(pod + ": message " + text.trim());
        }
    }

    void kick() {
        boolean sent = sendMessage("{\"type\":5006,\"message\":{\"quit\":true}}");
        server.log(name() + (sent ? ": kick sent" : ": kick not sent, no peer link"));
    }

    private boolean sendMessage(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        return send('M', ByteBuffer.allocate(5 + data.length).putInt(CONTROLLER).put((byte) 0).put(data).array());
    }

    private synchronized boolean send(char kind, byte[] payload) {
        if (out == null) {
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

    private synchronized void closeLink() {
        if (frames != null) {
            frames.cancel(false);
        }
        try {
            if (link != null) {
                link.close();
            }
        } catch (IOException ignored) {
        }
        link = null;
        out = null;
    }

    /** The signalling connection ended: so does the session. */
    synchronized void close() {
        closed = true;
        if (ufrag != null) {
            server.byUfrag.remove(ufrag);
        }
        closeLink();
    }

    private static String str(JsonObject m, String key) {
        JsonElement e = m.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }
}
