/*
 * Callback interface for WebRTC events: connection and ICE state, remote tracks, data channel
 * state and messages, microphone and camera changes, socket state and server replies. Methods with
 * bodies are optional no-ops; onStateReportUpdate, onShowLoadingAnim, replaceCandidate,
 * onP2pDelayTime, onSrsResponseReceived and onKickEachOther have none, so every implementer must
 * provide them.
 */
package com.zallazo.webrtc.listener

import com.zallazo.webrtc.model.MicRecord
import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver

interface AWebRtcListener {

    fun onStateReportUpdate()

    fun onShowLoadingAnim()

    /**
     * Takes an SDP string and returns the string to use instead; both sides may be null.
     */
    fun replaceCandidate(sdp: String?): String?

    fun onConnectionChanged(state: PeerConnection.PeerConnectionState) {

    }

    fun onIceConnectionChanged(state: PeerConnection.IceConnectionState) {

    }

    fun onRemoteTrackAdd(rtpReceiver: RtpReceiver?, mediaStreams: Array<out MediaStream>?) {

    }

    fun onDataChannelStateChanged(state: DataChannel.State) {}

    fun onDataChannelMsgReceived(message: String?) {}

    // P2P 延迟时间回调
    fun onP2pDelayTime(p2pMaxMs: Double, p2pAvgMs: Double)

    fun onMicroPhoneOpen() {}

    fun onMicroPhoneClosed() {}

    // 麦克风设置回调
    fun onMicroPhoneSet(micRecord: MicRecord) {}


    fun onCameraOpen(width: Int, height: Int, fps: Int, cameraId: Int) {}

    fun onCloseCamera() {}

    fun onDeviceIsUsed(deviceId: String, isUsed: Boolean, sdkVersion: String) {
    }


    fun onSocketConnectionChanged(state: String, code: Int, reason: String?) {

    }

    //连接状态回调
    fun onConnectStatusChange(connectStatus: Int) {
    }

    fun onSrsResponseReceived(payload: JSONObject?)

    fun onKickEachOther()

    fun onErrorReceived(id: String, errCode: Int, errMsg: String) {}

    fun onRoomKickOut(userId: String?) {

    }
}
