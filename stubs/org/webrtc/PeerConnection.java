// Stand-in for WebRTC's org.webrtc.PeerConnection, answering side only: it reads the remote offer's media
// sections into transceivers and remote tracks, writes an answer, reaches the far end through a
// LoopbackTransport (see there) and reports ICE/connection states, data channels and frames to its Observer.
// Observer and SdpObserver callbacks run on one signalling thread per peer connection; frames are delivered
// on the transport's thread.
package org.webrtc;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class PeerConnection {
    public static class IceServer {
    }

    public enum SdpSemantics { UNIFIED_PLAN }

    public static class RTCConfiguration {
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public int audioJitterBufferMaxPackets = 200;

        public RTCConfiguration(List<IceServer> iceServers) {
        }
    }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_REMOTE_OFFER, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onConnectionChange(PeerConnectionState newState) {
        }

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }
    }

    /** One m= section of an SDP. */
    private static class Section {
        String kind;
        String mid;
        String direction = "sendrecv";
        String stream;
        final List<String> lines = new ArrayList<>();
    }

    private final Observer observer;
    private final ExecutorService signaling = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "PeerConnection-signaling");
        t.setDaemon(true);
        return t;
    });
    private final LoopbackTransport transport = new LoopbackTransport(this);
    private final List<RtpTransceiver> transceivers = new CopyOnWriteArrayList<>();
    private final List<DataChannel> dataChannels = new CopyOnWriteArrayList<>();
    private volatile SessionDescription remoteDescription;
    private volatile IceConnectionState iceState = IceConnectionState.NEW;
    private volatile PeerConnectionState connectionState = PeerConnectionState.NEW;
    private volatile IceGatheringState gatheringState = IceGatheringState.NEW;
    private volatile boolean disposed;
    private int nextLocalChannelId = 1;
    private VideoTrack remoteVideo;
    private long framesReceived;
    private long bytesReceived;
    private VideoFrame lastFrame;
    private long lastFrameTime;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        List<Section> sections = parse(sdp.description);
        remoteDescription = sdp;
        for (Section section : sections) {
            for (String line : section.lines) {
                if (line.startsWith("a=candidate:")) transport.addRemoteCandidate(line);
            }
            if (sdp.type != SessionDescription.Type.OFFER || section.mid == null
                    || !("audio".equals(section.kind) || "video".equals(section.kind)) || transceiver(section.mid) != null) {
                continue;
            }
            boolean remoteSends = section.direction.startsWith("send");
            String trackId = UUID.randomUUID().toString();
            MediaStreamTrack track = "video".equals(section.kind) ? new VideoTrack(trackId) : new AudioTrack(trackId);
            RtpTransceiver transceiver = new RtpTransceiver(section.mid, track, remoteSends
                    ? RtpTransceiver.RtpTransceiverDirection.RECV_ONLY : RtpTransceiver.RtpTransceiverDirection.INACTIVE);
            transceivers.add(transceiver);
            if (remoteSends) {
                synchronized (this) {
                    if (track instanceof VideoTrack && remoteVideo == null) remoteVideo = (VideoTrack) track;
                }
                MediaStream stream = new MediaStream(section.stream != null ? section.stream : "stream_" + section.mid);
                stream.tracks.add(track);
                post(() -> observer.onAddTrack(transceiver.getReceiver(), new MediaStream[] {stream}));
            }
        }
        if (sdp.type == SessionDescription.Type.OFFER) {
            post(() -> observer.onSignalingChange(SignalingState.HAVE_REMOTE_OFFER));
        }
        post(sdpObserver::onSetSuccess);
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SessionDescription offer = remoteDescription;
        if (offer == null || offer.type != SessionDescription.Type.OFFER) {
            post(() -> sdpObserver.onCreateFailure("No remote offer to answer"));
            return;
        }
        String ufrag = UUID.randomUUID().toString().substring(0, 8);
        StringBuilder b = new StringBuilder("v=0\r\no=- ").append(System.nanoTime())
                .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (Section section : parse(offer.description)) {
            if (section.kind == null) {
                for (String line : section.lines) {
                    if (line.startsWith("a=group:")) b.append(line).append("\r\n");
                }
                continue;
            }
            String[] m = section.lines.get(0).split(" ", 3);
            b.append(m[0]).append(" 9 ").append(m.length > 2 ? m[2] : "").append("\r\nc=IN IP4 0.0.0.0\r\n");
            b.append("a=mid:").append(section.mid).append("\r\na=ice-ufrag:").append(ufrag)
                    .append("\r\na=ice-pwd:").append(UUID.randomUUID()).append("\r\na=setup:active\r\n");
            for (String line : section.lines) {
                if (line.startsWith("a=rtpmap:") || line.startsWith("a=fmtp:") || line.startsWith("a=rtcp-fb:")
                        || line.startsWith("a=sctp-port:") || line.startsWith("a=max-message-size:")
                        || line.equals("a=rtcp-mux")) {
                    b.append(line).append("\r\n");
                }
            }
            RtpTransceiver transceiver = transceiver(section.mid);
            if (transceiver != null) {
                String direction = answerDirection(transceiver.getDirection(), section.direction);
                b.append("a=").append(direction).append("\r\n");
                MediaStreamTrack track = transceiver.getSender().track();
                if (track != null && direction.startsWith("send")) {
                    b.append("a=msid:local ").append(track.id()).append("\r\n");
                }
            }
        }
        SessionDescription answer = new SessionDescription(SessionDescription.Type.ANSWER, b.toString());
        post(() -> sdpObserver.onCreateSuccess(answer));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(sdpObserver::onSetSuccess);
        if (sdp.type != SessionDescription.Type.ANSWER || remoteDescription == null) {
            return;
        }
        List<Section> sections = parse(remoteDescription.description);
        String mid = sections.size() > 1 ? sections.get(1).mid : "0";
        String ufrag = "";
        for (Section section : sections) {
            for (String line : section.lines) {
                if (line.startsWith("a=ice-ufrag:") && ufrag.isEmpty()) ufrag = line.substring(12);
            }
        }
        post(() -> {
            observer.onSignalingChange(SignalingState.STABLE);
            gatheringState = IceGatheringState.GATHERING;
            observer.onIceGatheringChange(gatheringState);
            observer.onIceCandidate(new IceCandidate(mid, 0, LoopbackTransport.LOCAL_CANDIDATE));
            gatheringState = IceGatheringState.COMPLETE;
            observer.onIceGatheringChange(gatheringState);
        });
        transport.start(ufrag);
    }

    public List<RtpTransceiver> getTransceivers() {
        return new ArrayList<>(transceivers);
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public PeerConnectionState connectionState() {
        return connectionState;
    }

    public IceConnectionState iceConnectionState() {
        return iceState;
    }

    public IceGatheringState iceGatheringState() {
        return gatheringState;
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null) {
            return false;
        }
        transport.addRemoteCandidate(candidate.sdp);
        return true;
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel;
        synchronized (this) {
            channel = new DataChannel(transport, nextLocalChannelId, label);
            nextLocalChannelId += 2;
        }
        dataChannels.add(channel);
        return channel;
    }

    public boolean removeTrack(RtpSender sender) {
        for (RtpTransceiver transceiver : transceivers) {
            if (transceiver.getSender() == sender) {
                sender.setTrack(null, false);
                RtpTransceiver.RtpTransceiverDirection d = transceiver.getDirection();
                if (d == RtpTransceiver.RtpTransceiverDirection.SEND_RECV) {
                    transceiver.setDirection(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY);
                } else if (d == RtpTransceiver.RtpTransceiverDirection.SEND_ONLY) {
                    transceiver.setDirection(RtpTransceiver.RtpTransceiverDirection.INACTIVE);
                }
                return true;
            }
        }
        return false;
    }

    /** Reports what the link carried: one inbound-rtp video entry (frames, bytes, last frame size). */
    public void getStats(RTCStatsCollectorCallback callback) {
        Map<String, Object> video = new HashMap<>();
        synchronized (this) {
            video.put("kind", "video");
            video.put("bytesReceived", BigInteger.valueOf(bytesReceived));
            video.put("packetsReceived", framesReceived);
            video.put("framesReceived", framesReceived);
            video.put("framesDecoded", framesReceived);
            video.put("frameWidth", (long) (lastFrame != null ? lastFrame.width : 0));
            video.put("frameHeight", (long) (lastFrame != null ? lastFrame.height : 0));
            video.put("lastPacketReceivedTimestamp", (double) lastFrameTime);
        }
        Map<String, RTCStats> stats = new HashMap<>();
        stats.put("IT01V", new RTCStats("inbound-rtp", video));
        post(() -> callback.onStatsDelivered(new RTCStatsReport(stats)));
    }

    public void dispose() {
        disposed = true;
        transport.close();
        signaling.shutdown();
        for (RtpTransceiver transceiver : transceivers) {
            transceiver.getReceiver().track().dispose();
        }
        iceState = IceConnectionState.CLOSED;
        connectionState = PeerConnectionState.CLOSED;
    }

    void onTransportChecking() {
        post(() -> {
            iceState = IceConnectionState.CHECKING;
            observer.onIceConnectionChange(iceState);
            connectionState = PeerConnectionState.CONNECTING;
            observer.onConnectionChange(connectionState);
        });
    }

    void onTransportConnected() {
        post(() -> {
            iceState = IceConnectionState.CONNECTED;
            observer.onIceConnectionChange(iceState);
            connectionState = PeerConnectionState.CONNECTED;
            observer.onConnectionChange(connectionState);
            for (DataChannel channel : dataChannels) {
                if (channel.id % 2 == 1 && transport.sendOpen(channel.id, channel.label())) {
                    channel.setState(DataChannel.State.OPEN);
                }
            }
        });
    }

    /** The link could not be made, or (wasConnected) it was lost; it cannot be restored. */
    void onTransportFailed(boolean wasConnected) {
        post(() -> {
            for (DataChannel channel : dataChannels) {
                if (channel.state() != DataChannel.State.CLOSED) channel.setState(DataChannel.State.CLOSED);
            }
            if (wasConnected) {
                iceState = IceConnectionState.DISCONNECTED;
                observer.onIceConnectionChange(iceState);
                connectionState = PeerConnectionState.DISCONNECTED;
                observer.onConnectionChange(connectionState);
            }
            iceState = IceConnectionState.FAILED;
            observer.onIceConnectionChange(iceState);
            connectionState = PeerConnectionState.FAILED;
            observer.onConnectionChange(connectionState);
        });
    }

    void onRemoteChannel(int id, String label) {
        post(() -> {
            DataChannel channel = new DataChannel(transport, id, label);
            dataChannels.add(channel);
            observer.onDataChannel(channel);
            channel.setState(DataChannel.State.OPEN);
        });
    }

    void onChannelMessage(int id, boolean binary, byte[] data) {
        post(() -> {
            DataChannel channel = channel(id);
            if (channel != null) channel.receive(data, binary);
        });
    }

    void onChannelClosed(int id) {
        post(() -> {
            DataChannel channel = channel(id);
            if (channel != null) channel.setState(DataChannel.State.CLOSED);
        });
    }

    void onVideoFrame(VideoFrame frame, int size) {
        VideoTrack track;
        synchronized (this) {
            framesReceived++;
            bytesReceived += size;
            lastFrame = frame;
            lastFrameTime = System.currentTimeMillis();
            track = remoteVideo;
        }
        if (track != null) {
            track.deliver(frame);
        }
    }

    private DataChannel channel(int id) {
        for (DataChannel channel : dataChannels) {
            if (channel.id == id) return channel;
        }
        return null;
    }

    private RtpTransceiver transceiver(String mid) {
        for (RtpTransceiver transceiver : transceivers) {
            if (transceiver.getMid().equals(mid)) return transceiver;
        }
        return null;
    }

    private void post(Runnable task) {
        if (disposed) {
            return;
        }
        try {
            signaling.execute(task);
        } catch (RejectedExecutionException ignored) {
            // disposed meanwhile
        }
    }

    private static String answerDirection(RtpTransceiver.RtpTransceiverDirection local, String offered) {
        boolean send = (local == RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                || local == RtpTransceiver.RtpTransceiverDirection.SEND_ONLY)
                && (offered.equals("sendrecv") || offered.equals("recvonly"));
        boolean receive = (local == RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                || local == RtpTransceiver.RtpTransceiverDirection.RECV_ONLY) && offered.startsWith("send");
        return send ? (receive ? "sendrecv" : "sendonly") : (receive ? "recvonly" : "inactive");
    }

    /** Splits an SDP into its session part (kind null) and its m= sections. */
    private static List<Section> parse(String sdp) {
        List<Section> sections = new ArrayList<>();
        Section current = new Section();
        sections.add(current);
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                current = new Section();
                current.kind = line.substring(2, line.indexOf(' '));
                sections.add(current);
            } else if (line.startsWith("a=mid:")) {
                current.mid = line.substring(6).trim();
            } else if (line.equals("a=sendrecv") || line.equals("a=sendonly") || line.equals("a=recvonly")
                    || line.equals("a=inactive")) {
                current.direction = line.substring(2);
            } else if (line.startsWith("a=msid:")) {
                current.stream = line.substring(7).split(" ")[0];
            }
            current.lines.add(line);
        }
        return sections;
    }
}
