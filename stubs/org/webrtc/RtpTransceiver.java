// Stand-in for WebRTC's org.webrtc.RtpTransceiver: one per audio/video section of the remote offer.
package org.webrtc;

public class RtpTransceiver {
    public enum RtpTransceiverDirection { SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE, STOPPED }

    private final String mid;
    private final RtpSender sender = new RtpSender();
    private final RtpReceiver receiver;
    private volatile RtpTransceiverDirection direction;

    RtpTransceiver(String mid, MediaStreamTrack receiverTrack, RtpTransceiverDirection direction) {
        this.mid = mid;
        this.receiver = new RtpReceiver(receiverTrack);
        this.direction = direction;
    }

    public String getMid() {
        return mid;
    }

    public RtpTransceiverDirection getDirection() {
        return direction;
    }

    public void setDirection(RtpTransceiverDirection direction) {
        this.direction = direction;
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }
}
