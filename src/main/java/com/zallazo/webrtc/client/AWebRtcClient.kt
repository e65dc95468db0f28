/*
 * Base for an Android WebRTC client that signals over a websocket and drives the single peer
 * connection returned by getPeer(). Incoming websocket JSON is routed by its "type" field. Offer,
 * answer and candidate handling run on one background thread; the other types run on the socket
 * callback thread. Offer handling applies the remote SDP, turns local capture on or off, sets
 * transceiver directions and creates an answer, and outgoing answers and candidates carry the
 * stored peerId and traceId. Each stage reports a numeric status through updateConnectStatus,
 * which isNeedConnected and isAutoConnected later classify. Callers are expected to run init
 * before createPeerConnectionFactory, because PeerConnectionFactory.initialize must precede
 * building a factory.
 */
package com.zallazo.webrtc.client

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.zallazo.webrtc.api.IService
import com.zallazo.webrtc.api.IWebRtc
import com.zallazo.webrtc.constant.Const
import com.zallazo.webrtc.constant.Constant
import com.zallazo.webrtc.listener.AWebRtcListener
import com.zallazo.webrtc.listener.WebrtcReleaseCallback
import com.zallazo.webrtc.log.LogUtils
import com.zallazo.webrtc.manager.IWebsocketConnectListener
import com.zallazo.webrtc.manager.WebsocketManager
import com.zallazo.webrtc.rtc.APeer
import com.zallazo.webrtc.rtc.H264DecodeFactory
import com.zallazo.webrtc.rtc.H264EncodeFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription
import org.webrtc.VideoEncoderFactory
import org.webrtc.VideoSink
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Subclasses must implement the two sendRequest overloads.
 */
abstract class AWebRtcClient : IService(), IWebRtc {
    private val TAG = "AWebRtcClient"
    /**
     * Created eagerly. createPeerConnectionFactory only re-creates it if it has been set to null,
     * and its context is shared by the default encoder and decoder factories.
     */
    var eglBase: EglBase? = EglBase.create()
    var surface: VideoSink? = null
    var factory: PeerConnectionFactory? = null
    /**
     * Set once, when createPeerConnectionFactory first builds the factory, whichever codec path
     * useHardware selects.
     */
    private var videoEncoderFactory: DefaultVideoEncoderFactory? = null
    /**
     * Read by isConnected and reset to DISCONNECTED by release; both fields are public vars so
     * other code can update them.
     */
    var iceConnectionState: PeerConnection.IceConnectionState = PeerConnection.IceConnectionState.DISCONNECTED
    var peerConnectionState: PeerConnection.PeerConnectionState =  PeerConnection.PeerConnectionState.DISCONNECTED

    /**
     * One worker thread runs offer, answer and candidate handling and release one at a time, in
     * the order they arrive.
     */
    private val mExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Stays -1 until the first updateConnectStatus call, and both isNeedConnected and
     * isAutoConnected return false for -1.
     */
    private var connectStatus = -1
    var peerId: String? = ""
    /**
     * Empty until a "response" message arrives, then sent back as "msgid" in every outgoing
     * answer, offer and candidate.
     */
    private var traceId = ""

    var mWebsocketManager: WebsocketManager? = null
    var webrtcListener: AWebRtcListener? = null

    /**
     * getString throws JSONException if "type" or "sdp" is missing, so a malformed answer ends the
     * task before anything is applied.
     */
    final override fun onAnswerDataReceived(fromId: String, payload: JSONObject) {
        LogUtils.d(TAG, "onAnswerDataReceived: uid: $fromId payload: $payload")
        val peer = getPeer()
        val description = SessionDescription(
            SessionDescription.Type.fromCanonicalForm(payload.getString("type")),
            payload.getString("sdp")
        )
        // The peer object is passed as the SDP observer, so the result of setting the description
        // is reported to it.
        peer?.pc?.setRemoteDescription(peer, description)
    }

    final override fun onCandidateDataReceived(fromId: String, payload: JSONObject) {
        LogUtils.d(TAG, "onCandidateDataReceived uid: $fromId payload: $payload")
        val peer = getPeer()
        // Candidates are added only while the connection is not CONNECTED. Once it is connected,
        // later candidates are dropped, but the status update below still runs.
        val isConnected = peer?.pc?.connectionState() == PeerConnection.PeerConnectionState.CONNECTED
        if (!isConnected) {
            val sdpMid = payload.getString("mid")
            val sdpMLineIndex = payload.getInt("sdpMLineIndex")
            val candidate = payload.getString("candidate")
            // The listener may rewrite the candidate string; with no listener the candidate is
            // used unchanged.
            val modifyCandidate = webrtcListener?.replaceCandidate(candidate) ?: candidate
            val iceCandidate = IceCandidate(sdpMid, sdpMLineIndex, modifyCandidate)
            peer?.addIceCandidate(iceCandidate)
        }
        // Reports 1 when isConnected() holds, otherwise 306.
        updateConnectStatus(if (isConnected()) 1 else 306)
    }

    final override fun onErrorDataReceived(fromId: String, payload: JSONObject) {
        LogUtils.i(TAG, "onErrorDataReceived uid: $fromId payload: $payload")
        // Missing fields fall back to "", 0 and "", so the listener is always called even for
        // sparse error messages.
        val peerid = payload.optString("peerid", "")
        val retCode = payload.optInt("retcode", 0)
        val retMsg = payload.optString("retmsg", "")
        webrtcListener?.onErrorReceived(peerid, retCode, retMsg)
        // The status changes only when the error names this peer, either bare or with a "csdk:"
        // prefix. For example, peerId "abc" matches "abc" or "csdk:abc".
        if (TextUtils.equals(peerid, peerId) || TextUtils.equals(peerid, "csdk:$peerId")) {
            updateConnectStatus(retCode)
        }
    }

    override fun onKickoutDataReceived(fromId: String, payload: JSONObject) {
        LogUtils.d(TAG, "onKickoutDataReceived uid: $fromId payload: $payload")
    }

    final override fun onOfferDataReceived(fromId: String, payload: JSONObject) {
        LogUtils.d(TAG, "onOfferMsgReceived uid: $fromId data: $payload")
        // Status 304 is reported before the SDP is parsed, so it is sent even if parsing then
        // throws.
        updateConnectStatus(304)
        val sdp = payload.getString("sdp")
        val peer = getPeer()
        // Exact substring match: the mid line must be followed directly by "a=recvonly" with a
        // CRLF between them. Any other attribute in between, or bare LF line endings, gives false.
        val isStartLocalAudio = sdp.contains("a=mid:audio-recv\r\na=recvonly")
        val isStartLocalVideo = sdp.contains("a=mid:video-recv\r\na=recvonly")
        LogUtils.d(TAG, " isStartLocalAudio = $isStartLocalAudio isStartLocalVideo: $isStartLocalVideo")

        val description = SessionDescription(
            SessionDescription.Type.fromCanonicalForm(payload.getString("type")),
            sdp
        )
        // The transceivers are read right after this call, and the directions below are set on
        // them before the answer is created.
        peer?.pc?.setRemoteDescription(peer, description)
        val transceivers = peer?.pc?.transceivers
        // Numeric mids mean the offer was produced by libwebrtc
        var isLibwebrtcSdp = false
        // Any numeric mid, such as "0", sets the flag; named mids such as "audio-recv" do not.
        transceivers?.forEach {
            val mid = it?.mid
            val toIntOrNull = mid?.toIntOrNull()
            if (toIntOrNull != null) {
                isLibwebrtcSdp = true
            }
        }
        LogUtils.i(TAG, "isLibwebrtcSdp = $isLibwebrtcSdp")
        // Named-mid offers: local capture follows the recvonly flags found in the SDP text.
        if (!isLibwebrtcSdp) {
            if (isStartLocalAudio) {
                peer?.startLocalAudioCapture()
            } else {
                peer?.stopLocalAudioCapture()
            }
            if (isStartLocalVideo) {
                peer?.setLocalVideoCapture(
                    getLocalSurfaceViewRender(),
                    getContext(),
                    getCameraId()
                )
            } else {
                peer?.closeCamera()
                peer?.stopLocalVideoCapture()
            }
            if (isStartLocalAudio) {
                // Only the transceiver whose mid is exactly "audio-recv" becomes SEND_ONLY. It
                // gets the local audio track with takeOwnership false, so the sender does not
                // dispose the track.
                transceivers?.forEach {
                    LogUtils.i(TAG, "transceiver = ${it?.mid}, direction = ${it?.direction?.name}")
                    if ("audio-recv"  == it?.mid) {
                        it.direction = RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
                        it.sender.setTrack(peer.localAudioTrack, false)
                    }
                }
            }
            if (isStartLocalVideo) {
                transceivers?.forEach {
                    LogUtils.i(TAG, "transceiver = ${it?.mid}, direction = ${it?.direction?.name}")
                    if ("video-recv" == it?.mid) {
                        it.direction = RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
                        it.sender.setTrack(peer.localVideoTrack, false)
                        // Capture starts inside the loop, once for each transceiver whose mid is
                        // "video-recv", using the preview width, height and fps from Const.
                        peer.startLocalVideoCapture(
                            Const.cameraPreviewWidth,
                            Const.cameraPreviewHeight,
                            Const.mDefaultSupportPreviewFps
                        )
                    }
                }
            }
        } else {
            // Numeric-mid offers: only the first transceiver with a receiving video track and the
            // first with an audio track become SEND_RECV. Later ones of the same kind keep their
            // direction, and no local capture is started here.
            var isSetAudioRecvMid = false
            var isSetVideoRecvMid = false
            transceivers?.forEach {
                val track = it?.receiver?.track()
                if (track != null) {
                    if (track.kind() == "video") {
                        if (!isSetVideoRecvMid) {
                            LogUtils.i(
                                TAG,
                                "onOfferDataReceived set SEND_RECV for video mid: ${it.mid}"
                            )
                            isSetVideoRecvMid = true
                            it.direction = RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                        }
                    } else if (track.kind() == "audio") {
                        if (!isSetAudioRecvMid) {
                            LogUtils.i(
                                TAG,
                                "onOfferDataReceived set SEND_RECV for audio mid: ${it.mid}"
                            )
                            isSetAudioRecvMid = true
                            it.direction = RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                        }
                    }
                }
            }
        }

        // Empty constraints. The peer is the observer that receives the created answer.
        val sdpConstraints = MediaConstraints()
        peer?.pc?.createAnswer(peer, sdpConstraints)
    }

    /**
     * Runs directly on the socket callback thread, not on mExecutor.
     */
    final override fun onRespDataReceived(payload: JSONObject) {
        LogUtils.d(TAG, "onResponseMsgReceived data:$payload")
        val instanceId = payload.optString("instanceid")
        val msgId = payload.optString("msgid")
         // Each response replaces traceId, so later signalling uses the latest msgid.
         traceId = msgId
        val isUsed = payload.optBoolean("isused")
        val cloudVersion = payload.optString("version", "")
        val useH265 = payload.optBoolean("useh265", false)
        // These global values are overwritten by every response; without the fields they fall back
        // to "" and false.
        Constant.CLOUD_VERSION = cloudVersion
        Constant.USE_H265 = useH265
        webrtcListener?.onDeviceIsUsed(instanceId, isUsed, cloudVersion)
        // Status 3000 is set only when "isused" is true; otherwise the status is unchanged.
        if (isUsed) {
            updateConnectStatus(3000)
        }
    }

    final override fun onSrsRespDataReceived(fromId: String, payload: JSONObject) {
        LogUtils.d(TAG, "onSrsRespDataReceived uid: $fromId payload: $payload")
        webrtcListener?.onSrsResponseReceived(payload)
    }

    /**
     * Returns false when there is no peer or no touch channel, or when the channel state's name is
     * not "OPEN". Messages containing "inputData" or "devicetype\":3" are sent without logging,
     * and a null msg is sent as an empty string.
     */
    final override fun sendDataChannelMessage(msg: String?): Boolean {
        val peer = getPeer()
        if (peer == null || peer.touchDc == null) {
            return false
        }
        if (peer.touchDcState.toString() == "OPEN") {
            if (null != msg && !msg.contains("inputData") && !msg.contains("devicetype\":3")) {
                LogUtils.d(TAG, "Send DataChannel message: $msg")
            }
            return peer.sendDataMessage(msg ?: "")
        }
        return false
    }

    /**
     * Byte variant: returns nothing, and the data is silently dropped when the sensor channel is
     * missing or not OPEN.
     */
    final override fun sendFastDataChannelMessage(byteArray: ByteArray) {
        val peer = getPeer()
        if (peer == null || peer.sensorDc == null) {
            return
        }
        if (peer.sensorDcState.toString() == "OPEN") {
            peer.sendFastDataMessage(byteArray)
        }
    }

    final override fun sendFastDataChannelMessage(msg: String?): Boolean {
        val peer = getPeer()
        if (peer == null || peer.sensorDc == null) {
            return false
        }
        if (peer.sensorDcState.toString() == "OPEN") {
            return peer.sendFastDataMessage(msg ?: "")
        }
        return false
    }

    @Throws(JSONException::class)
    final override fun sendCandidateData(sdp: String, mid: String, sdpMLineIndex: String) {
        val json = JSONObject()
        json.put("peerid", peerId)
        json.put("msgid", traceId)
        json.put("sdpMLineIndex", sdpMLineIndex)
        json.put("mid", mid)
        json.put("type", "candidate")
        json.put("candidate", sdp)
        mWebsocketManager?.sendMessage(json.toString())
    }

    @Throws(JSONException::class)
    final override fun sendOfferData(sdp: String, type: String) {
        sendAnswerData(sdp, type)
    }

    @Throws(JSONException::class)
    final override fun sendAnswerData(sdp: String, type: String) {
        val json = JSONObject()
        json.put("peerid", peerId)
        json.put("msgid", traceId)
        json.put("type", type)
        json.put("sdp", sdp)
        mWebsocketManager?.sendMessage(json.toString())
        // Status 305 is reported after the message is handed to the manager; if there is no
        // manager, nothing is sent but the status still changes.
        updateConnectStatus(305)
    }

    /**
     * Stores the code and notifies the listener on every call, even when the code is unchanged.
     */
    fun updateConnectStatus(connectStatus: Int) {
        this.connectStatus = connectStatus
        webrtcListener?.onConnectStatusChange(connectStatus)
    }

    final override fun isConnected(): Boolean {
        // && binds tighter than ||. The result is true when ICE is CONNECTED whatever the peer
        // state is, or when ICE is COMPLETED and the peer connection is CONNECTED.
        return iceConnectionState == PeerConnection.IceConnectionState.CONNECTED || iceConnectionState == PeerConnection.IceConnectionState.COMPLETED && peerConnectionState == PeerConnection.PeerConnectionState.CONNECTED
    }

    final override fun isNeedConnected(): Boolean {
        LogUtils.d(TAG, "isneedConnected connectStatus: $connectStatus")
        // The range 2002..2010 is inclusive. Status 0, which release sets, counts here but not in
        // isAutoConnected.
        return when (connectStatus) {
            0, 1, 102, 1800, 3000, 1003, 1004,
            201, 202, 203,
            301, 302, 303,
            in 2002..2010 -> true
            else -> {
                false
            }
        }
    }

    override fun isAutoConnected(): Boolean {
        LogUtils.d(TAG, "isAutoConnected connectStatus: $connectStatus")
        // Every code listed here is also accepted by isNeedConnected.
        return when (connectStatus) {
            202, 3000, 1003, 1004,
            301, 302, 303,
            in 2002..2010 -> true
            else -> {
                false
            }
        }
    }

    final override fun isSocketConnected(): Boolean {
        // False when no manager exists, for example after disconnectWebSocket.
        return mWebsocketManager?.isConnected() ?: false
    }

    final override fun disconnectWebSocket() {
        LogUtils.i(TAG, "释放ws连接...")
        // Clearing the field makes the next createWebSocket build a new manager.
        mWebsocketManager?.disconnect()
        mWebsocketManager = null
    }

    /**
     * Example with isYnDevice false: surface 2160x3840 and physicalWidth 1600. The width is capped
     * to 1440, rate is 1.5, the height is 3840/1.5=2560, and 1440x2560 is sent. With isYnDevice
     * true, the surface size is sent as given and physicalWidth is ignored.
     */
    fun resetPhysicalResolution(
        surfaceWidth: Int,
        surfaceHeight: Int,
        physicalWidth: Int,
        isYnDevice: Boolean
    ) {
        var physicalWidth = physicalWidth
        var surfaceHeight = surfaceHeight
        var surfaceWidth = surfaceWidth
        if (!isYnDevice) {
            // The width is first limited to the surface width and then to 1440.
            if (physicalWidth > surfaceWidth) {
                physicalWidth = surfaceWidth
            }
            if (physicalWidth >= 1440) {
                physicalWidth = 1440
            }
            // A physicalWidth of 0 makes rate infinite, so the height becomes 0.
            val rate = surfaceWidth.toFloat() / physicalWidth
            surfaceHeight = (surfaceHeight / rate).toInt()
            // Rounds down to a multiple of 8; for example, 2565 becomes 2560.
            surfaceHeight = surfaceHeight / 8 * 8

            surfaceWidth = physicalWidth
        }
        val physicalStr =
            "{\"type\": 5001,\"message\": {\"physical_resolution\": {\"width\": $surfaceWidth,\"height\": $surfaceHeight}}}"
        // Delivered only if the touch channel is OPEN; the boolean result is ignored.
        sendDataChannelMessage(physicalStr)
    }

    final override fun createWebSocket(
        userId: String,
        enableWebsocketSSL: Boolean,
        wsSocketAddress: String?
    ) {
        // When a connected manager already exists, only onWebSocketConnected is fired again. A
        // null address with no connection does nothing.
        if (mWebsocketManager != null && isSocketConnected()) {
            if (isSocketConnected()) {
                onWebSocketConnected()
            }
        } else {
            LogUtils.d(TAG, "address===$wsSocketAddress")
            wsSocketAddress?.let {
                // A new manager is created for each connect attempt, and its callbacks capture
                // userId.
                mWebsocketManager = WebsocketManager()
                mWebsocketManager?.connect(it, enableWebsocketSSL,object : IWebsocketConnectListener {
                    override fun onConnected() {
                        onWebSocketConnected()
                    }

                    override fun onMessage(message: String?) {
                        LogUtils.i(TAG, "收到消息：$message")
                        message?.let {
                            // The JSONObject constructor throws JSONException on text that is not
                            // JSON.
                            val jsonData = JSONObject(it)
                            when (jsonData.optString("type")) {
                                "offer" -> {
                                    // Only offer, answer and candidate go to the worker thread,
                                    // keeping them ordered with each other and with release.
                                    // Response, srsresponse, error and kickout run inline.
                                    mExecutor.execute { onOfferDataReceived(userId, jsonData) }
                                }
                                "answer" -> {
                                    mExecutor.execute { onAnswerDataReceived(userId, jsonData) }
                                }
                                "candidate" -> {
                                    mExecutor.execute {
                                        onCandidateDataReceived(
                                            userId,
                                            jsonData
                                        )
                                    }
                                }
                                "response" -> onRespDataReceived(jsonData)
                                "srsresponse" -> onSrsRespDataReceived(
                                    userId,
                                    jsonData
                                )
                                "error" -> onErrorDataReceived(userId, jsonData)
                                "kickout" -> onKickoutDataReceived(userId, jsonData)
                                else -> {
                                    // Types not listed above are passed to onWebSocketMessage.
                                    onWebSocketMessage(jsonData)
                                }
                            }
                        }
                    }

                    override fun onError(ex: Exception?) {
                        LogUtils.d(TAG, "socket 连接失败 $ex")
                        // Status 203 is set before the listener hears of the error.
                        updateConnectStatus(203)
                        webrtcListener?.onSocketConnectionChanged("error", -1, ex?.message)
                    }

                    // Close code 1000, the WebSocket normal closure, is ignored. Other codes
                    // notify the listener and set status 202, but only when a listener exists,
                    // since both happen inside let.
                    override fun onClose(code: Int, reason: String?, remote: Boolean) {
                        LogUtils.d(TAG, "socket 关闭 code：$code，reason：$reason")
                        webrtcListener?.let { listener ->
                            if (code != 1000) {
                                listener.onSocketConnectionChanged(
                                    "close",
                                    code,
                                    reason ?: ""
                                )
                                updateConnectStatus(202)
                            }
                        }
                    }
                })
            }
        }
    }

    final override fun createPeerConnectionFactory(
        applicationContext: Context,
        useHardware: Boolean,
        enableLogToDebugOutput: Boolean
    ) {
        // The factory is built once; later calls only change the logging severity.
        if (factory == null) {
            eglBase = eglBase ?: EglBase.create()
            val options = PeerConnectionFactory.Options()
            val defaultVideoEncoderFactory = DefaultVideoEncoderFactory(
                eglBase?.eglBaseContext,  /* enableIntelVp8Encoder */false,  /* enableH264HighProfile */
                false
            )
            videoEncoderFactory = defaultVideoEncoderFactory
            val defaultVideoDecoderFactory = DefaultVideoDecoderFactory(eglBase?.eglBaseContext)
            val nativeAndroidVideoEncoderFactory: VideoEncoderFactory = H264EncodeFactory()
            val nativeAndroidVideoDecoderFactory = H264DecodeFactory()
            // The audio module asks for the hardware echo canceler and noise suppressor.
            val audioDeviceModule = JavaAudioDeviceModule.builder(applicationContext)
                .setUseHardwareAcousticEchoCanceler(true)
                .setUseHardwareNoiseSuppressor(true)
                .createAudioDeviceModule()
            // useHardware true selects the default EGL-backed encoder and decoder factories; false
            // selects the H264 factories.
            factory = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(if (useHardware) defaultVideoEncoderFactory else nativeAndroidVideoEncoderFactory)
                .setVideoDecoderFactory(if (useHardware) defaultVideoDecoderFactory else nativeAndroidVideoDecoderFactory)
                .setAudioDeviceModule(audioDeviceModule)
                .setOptions(options).createPeerConnectionFactory()
            // The factory keeps its own reference to the audio module, so the Java handle is
            // released right after the build.
            audioDeviceModule.release()
        }
        // Applied on every call, including when the factory already exists.
        Logging.enableLogToDebugOutput(if (enableLogToDebugOutput) Logging.Severity.LS_VERBOSE else Logging.Severity.LS_NONE)
    }

    private fun requestEncoderKeyFrame() {
        videoEncoderFactory?.requestKeyFrame()
    }

    /**
     * A fecMode of 1 appends the extra "WebRTC-USERSFEC" field trial; every other value uses the
     * base string.
     */
    final override fun init(application: Application, fecMode: Int) {
        var videoUseH264ModeField = "WebRTC-SpsPpsIdrIsH264Keyframe/Enabled/WebRTC-FrameDropper/Disabled/"
        if (fecMode == 1) {
            videoUseH264ModeField =
                "WebRTC-SpsPpsIdrIsH264Keyframe/Enabled/WebRTC-FrameDropper/Disabled/WebRTC-USERSFEC/Enabled/"
        }
        val initializationOptions = PeerConnectionFactory.InitializationOptions.builder(application)
            .setFieldTrials(videoUseH264ModeField)
            .setEnableInternalTracer(true)
            .createInitializationOptions()
        PeerConnectionFactory.initialize(initializationOptions)
    }

    final override fun release(webrtcReleaseCallback: WebrtcReleaseCallback?) {
        // Queued on the worker thread, so it runs after any offer, answer or candidate tasks
        // already waiting.
        mExecutor.execute {
            try {
                if (isSocketConnected()) {
                    disconnectWebSocket()
                }
                LogUtils.i(TAG, "释放dc、pc连接...")
                getPeer()?.release()
                iceConnectionState = PeerConnection.IceConnectionState.DISCONNECTED
                peerConnectionState = PeerConnection.PeerConnectionState.DISCONNECTED
                updateConnectStatus(0)
                webrtcReleaseCallback?.onWebrtcReleaseFinish()
            } catch (e:Exception){
                e.printStackTrace()
                LogUtils.e(TAG, "release failed " + e.message)
            }
        }
    }

    /**
     * Both overloads take the display size, the physical width and traceId; this one also takes
     * the physical height.
     */
    abstract fun sendRequest(displayWidth: Int, displayHeight: Int, phyWidth: Int, phyHeight: Int, traceId: String)

    abstract fun sendRequest(displayWidth: Int, displayHeight: Int, phyWidth: Int, traceId: String)
}
