// Stand-in for the cloud phones' side (not served here): the signalling websocket server at the signal_url the
// backend hands out, and one far-end peer per session (FarEnd) that the org.webrtc stand-in's loopback link reaches.
package standin.cloudphone;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Start: java -cp ... standin.cloudphone.CloudPhoneServer [port=8100]; it serves plain ws on loopback at
 * ws://127.0.0.1:port/?client_id=POD_uid&component=app. Console commands: "kick [pod]" sends the kick (5006)
 * to the sessions of that pod, to all when none is named. Everything that arrives is written to the log.
 */
public class CloudPhoneServer extends WebSocketServer {
    /** Where the client's peer connection connects: the tcp candidate every offer names. */
    final ServerSocket link;
    final Map<String, FarEnd> byUfrag = new ConcurrentHashMap<>();
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "cloudphone-frames");
        t.setDaemon(true);
        return t;
    });
    private final List<String> log = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws Exception {
        int port = 8100;
        for (String a : args) {
            if (a.startsWith("port=")) {
                port = Integer.parseInt(a.substring(5));
            }
        }
        CloudPhoneServer server = new CloudPhoneServer(port);
        server.start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("kick")) {
                server.kick(words.length > 1 ? words[1] : null);
            }
        }
    }

    public CloudPhoneServer(int port) throws IOException {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
        link = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** The opaque colour of the frames sent for pod: one per pod, spread so that pods named alike look apart. */
    public static int colour(String pod) {
        return 0xFF000000 | (pod.hashCode() * 0x9E3779B9) >>> 8;
    }

    /** The lines written so far. */
    public List<String> log() {
        return log;
    }

    void log(String line) {
        log.add(line);
        System.out.println("[cloudphone] " + line);
    }

    /** Sends the kick to the sessions of pod (all when null). */
    public void kick(String pod) {
        for (WebSocket conn : getConnections()) {
            FarEnd end = conn.getAttachment();
            if (end != null && (pod == null || pod.equals(end.pod))) {
                end.kick();
            }
        }
    }

    @Override
    public void onStart() {
        Thread t = new Thread(this::acceptLinks, "cloudphone-link");
        t.setDaemon(true);
        t.start();
        log("listening on ws://127.0.0.1:" + getPort() + "/ (peer link on tcp 127.0.0.1:" + link.getLocalPort() + ")");
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String clientId = "";
        String query = conn.getResourceDescriptor().replaceFirst("^[^?]*\\??", "");
        for (String pair : query.split("&")) {
            if (pair.startsWith("client_id=")) {
                clientId = URLDecoder.decode(pair.substring(10), StandardCharsets.UTF_8);
            }
        }
        conn.setAttachment(new FarEnd(this, conn, clientId));
        log(clientId + ": signalling connected (" + conn.getResourceDescriptor() + ")");
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        FarEnd end = conn.getAttachment();
        try {
            end.onSignal(message);
        } catch (RuntimeException e) {
            log(end.clientId + ": unreadable signal " + message + " (" + e + ")");
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        FarEnd end = conn.getAttachment();
        if (end != null) {
            end.close();
            log(end.clientId + ": signalling closed (" + code + ")");
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        FarEnd end = conn == null ? null : conn.getAttachment();
        log((end == null ? "server" : end.clientId) + ": error " + ex);
    }

    @Override
    public void stop(int timeout, String closeMessage) throws InterruptedException {
        try {
            link.close();
        } catch (IOException ignored) {
        }
        super.stop(timeout, closeMessage);
    }

    private void acceptLinks() {
        while (!link.isClosed()) {
            try {
                Socket s = link.accept();
                Thread t = new Thread(() -> serveLink(s), "cloudphone-peer");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** The first frame ('H') names the offer's ice-ufrag, that is the session the link belongs to. */
    private void serveLink(Socket s) {
        try (Socket socket = s) {
            socket.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            int kind = in.readUnsignedByte();
            byte[] ufrag = new byte[in.readInt()];
            in.readFully(ufrag);
            FarEnd end = kind == 'H' ? byUfrag.get(new String(ufrag, StandardCharsets.UTF_8)) : null;
            if (end == null) {
                log("peer link with an unknown ice-ufrag refused");
                return;
            }
            end.serve(socket, in);
        } catch (IOException e) {
            // the link ended
        }
    }
}
