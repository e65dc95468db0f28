/*
 * Base WebRTC peer that builds a unified-plan PeerConnection with two data channels, drives local
 * camera and microphone capture, and relays SDP and ICE events to the owning AWebRtcClient.
 * Subclasses supply message handling, a handler started when ICE connects, and the release of that
 * handler. Offer or answer SDP goes from onCreateSuccess to the client's signalling and then into
 * setLocalDescription. Remote ICE candidates wait in a cache until onSetSuccess sees a remote
 * description. Outgoing data uses the touch channel or the sensor channel, and incoming messages
 * from both arrive through one shared observer. createPeerConnectionInternal must run before
 * anything is sent, and release tears everything down in a fixed order.
 */
package com.zallazo.webrtc.rtc

import android.content.Context
import com.zallazo.webrtc.api.IPeer
import com.zallazo.webrtc.client.AWebRtcClient
import com.zallazo.webrtc.log.LogUtils
import java.nio.ByteBuffer
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import org.json.JSONObject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

/**
 * Acts as its own SdpObserver, PeerConnection.Observer and DataChannel.Observer, so each create or
 * set result, connection event and channel event for both data channels lands in the methods below
 * on WebRTC's callback threads.
 */
abstract class APeer(id: String, webrtcClient: AWebRtcClient) : IPeer(), SdpObserver,
    PeerConnection.Observer, DataChannel.Observer {

    companion object {
        val TAG = APeer::class.java.simpleName
    }

    /**
     * Null until createPeerConnectionInternal and again after release; every use below goes
     * through ?., so calls on a released peer do nothing or yield null.
     */
    var pc: PeerConnection? = null
    var localVideoTrack: VideoTrack? = null
    /**
     * In this class the remote tracks are only read by setAudioTrackEnable and cleared by release.
     */
    var mRemoteVideoTrack: VideoTrack? = null
    var localAudioTrack: AudioTrack? = null
    var mRemoteAudioTrack: AudioTrack? = null

    /**
     * 手势触摸的通道
     */
    var touchDc: DataChannel? = null

    /**
     * Mirrors touchDc.state() and is refreshed only in onStateChange; sending checks this cached
     * value, so nothing goes out until a state callback has reported OPEN.
     */
    var touchDcState: DataChannel.State = DataChannel.State.CONNECTING

    /**
     * 传感器数据的通道
     */
    var sensorDc: DataChannel? = null
    var sensorDcState: DataChannel.State = DataChannel.State.CONNECTING

    var localVideoCapturer: VideoCapturer? = null

    /**
     * Single worker thread that runs the string sensor sends one at a time in submission order;
     * release shuts it down and createPeerConnectionInternal recreates it.
     */
    private var fastDataSendThread: ExecutorService

    private var mSurfaceTextureHelper: SurfaceTextureHelper? = null

    private var mLocalVideoSource: VideoSource? = null
    private var mLocalAudioSource: AudioSource? = null

    // WebRTC 状态管理相关变量
    private var mId = ""
    val mWebRtcClient: AWebRtcClient
    /**
     * True while a camera switch is in flight, so switchCamera ignores further requests until the
     * switch handler reports done or error.
     */
    private var isSwitch = false
    /**
     * Becomes true once onSetSuccess sees a remote description and false again in release;
     * addIceCandidate and onSetSuccess read and write it under the pendingIceCandidates lock.
     */
    private var isRemoteDescriptionSet = false
    private val pendingIceCandidates = mutableListOf<IceCandidate>()


    init {
        LogUtils.d(TAG, "new Peer: $id")
        this.mId = id
        this.mWebRtcClient = webrtcClient
        this.fastDataSendThread = Executors.newSingleThreadExecutor()
    }


    /**
     * Received remote datachannel byte buffer message.
     */
    final override fun onMessage(buffer: DataChannel.Buffer) {
        val data = buffer.data
        // The backing buffer is copied in full, sized by its capacity, and decoded as UTF-8
        // whatever the binary flag says, so binary frames also reach onMessage(String) as text.
        val bytes = ByteArray(data.capacity())
        data[bytes]
        val strData = String(bytes, Charsets.UTF_8)
        LogUtils.d(TAG, "onMessage datachannel received: $strData")
        //Message processing callback
        this.onMessage(strData)
    }

    /**
     * Send message to the remote by touch datachannel
     *
     * @param message Message to be sent
     * @return false: not open and send error; true: send.
     */
    override fun sendDataMessage(message: String): Boolean {
        // The enum name of DataChannel.State.OPEN is "OPEN", so this tests the cached state rather
        // than asking the channel; a null touchDc or a send that throws also yields false.
        if ("OPEN" == touchDcState.toString()) {
            val data = message.toByteArray(Charsets.UTF_8)
            //The second parameter, binary, must be set to false.
            val buffer = DataChannel.Buffer(ByteBuffer.wrap(data), false)
            try {
                return touchDc?.send(buffer) ?: false
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            return false
        }
        return false
    }

    /**
     * Send message to the remote by sensor datachannel, asynchronously
     *
     * @param message Message to be sent
     * @return always true
     */
    override fun sendFastDataMessage(message: String): Boolean {
        try {
            // The state is read when the task runs, not when it is queued, so a message queued
            // while the channel was open is silently dropped if the channel closes first; the
            // caller never learns the outcome.
            fastDataSendThread.execute {
                if ("OPEN" == sensorDcState.toString()) {
                    val data = message.toByteArray(Charsets.UTF_8)
                    //The second parameter, binary, must be set to false.
                    val buffer = DataChannel.Buffer(ByteBuffer.wrap(data), false)
                    try {
                        sensorDc?.send(buffer)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: RejectedExecutionException) {
            // After release the executor is shut down, and the message is dropped as on a closed channel.
            e.printStackTrace()
        }
        return true
    }

    /**
     * Send message to the remote by touch datachannel
     *
     * @param byteArray Message to be sent
     * @return false: not open and send error; true:  send
     */
    override fun sendDataMessage(byteArray: ByteArray): Boolean {
        if ("OPEN" == touchDcState.toString()) {
            //The second parameter, binary, must be set to true.
            val buffer = DataChannel.Buffer(ByteBuffer.wrap(byteArray), true)
            try {
                return touchDc?.send(buffer) ?: false
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            return false
        }
        return false
    }

    /**
     * Unlike the string variant, this sends on the caller's thread and returns the real result, so
     * byte and string sensor messages are not ordered relative to each other.
     */
    override fun sendFastDataMessage(byteArray: ByteArray): Boolean {
        if ("OPEN" == sensorDcState.toString()) {
            //The second parameter, binary, must be set to true.
            val buffer = DataChannel.Buffer(ByteBuffer.wrap(byteArray), true)
            try {
                return sensorDc?.send(buffer) ?: false
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            return false
        }
        return false
    }

    /**
     * Scans devices in enumerator order and returns the first capturer that can be created: facing
     * 0 picks any non-front camera, every other value a front one. For example, with back "0" and
     * front "1", facing 1 skips "0" and returns the capturer for "1". It returns null if no device
     * matches or every createCapturer call returns null.
     */
    private fun createCameraCapture(enumerator: CameraEnumerator, facing: Int): VideoCapturer? {
        val deviceNames: Array<String> = enumerator.deviceNames
        if (facing == 0) {
            LogUtils.d(TAG, "Looking for back facing cameras.")
            val length: Int = deviceNames.size
            var index = 0
            while (index < length) {
                val deviceName = deviceNames[index]
                if (!enumerator.isFrontFacing(deviceName)) {
                    LogUtils.d(TAG, "Creating other camera capturer. deviceName = $deviceName")
                    val videoCapturer = enumerator.createCapturer(deviceName, null)
                    if (videoCapturer != null) {
                        return videoCapturer
                    }
                }
                ++index
            }
        } else {
            LogUtils.d(TAG, "Looking for front facing cameras.")
            val length: Int = deviceNames.size
            var index = 0
            while (index < length) {
                val deviceName = deviceNames[index]
                if (enumerator.isFrontFacing(deviceName)) {
                    LogUtils.d(TAG, "Creating front facing camera capturer.")
                    val videoCapturer = enumerator.createCapturer(deviceName, null)
                    if (videoCapturer != null) {
                        return videoCapturer
                    }
                }
                ++index
            }
        }
        return null
    }

    private fun createVideoCapturer(facing: Int, context: Context): VideoCapturer? {
        // Prefers Camera2 where the device supports it; Camera1 is built with captureToTexture
        // true, which matches the SurfaceTextureHelper that setLocalVideoCapture hands to the
        // capturer.
        if (Camera2Enumerator.isSupported(context)) {
            val enumerator = Camera2Enumerator(context)
            return this.createCameraCapture(enumerator, facing)
        } else {
            val enumerator = Camera1Enumerator(true)
            return createCameraCapture(enumerator, facing)
        }
    }

    /**
     * 远端描述已设置时直接添加候选者，否则先缓存
     */
    fun addIceCandidate(candidate: IceCandidate) {
        // Candidates that arrive before the remote description is applied are held here and added
        // in onSetSuccess, since a peer connection without a remote description cannot use them.
        // This runs on the signalling executor and onSetSuccess on the peer connection's thread:
        // the lock keeps a candidate from being cached just after the cache was flushed.
        synchronized(pendingIceCandidates) {
            if (isRemoteDescriptionSet) {
                pc?.addIceCandidate(candidate)
                LogUtils.d(TAG, "Added ICE candidate directly: ${candidate.sdp}")
            } else {
                pendingIceCandidates.add(candidate)
                LogUtils.d(TAG, "Cached ICE candidate, pending count: ${pendingIceCandidates.size}")
            }
        }
    }

    /**
     * 关闭摄像头并释放采集相关资源
     */
    fun closeCamera() {
        // The capturer is stopped and disposed before its video source and SurfaceTextureHelper,
        // because it was initialised with both; an InterruptedException from stopCapture is logged
        // and disposal goes on.
        if (null != localVideoCapturer) {
            if (localVideoCapturer != null) {
                try {
                    localVideoCapturer!!.stopCapture()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            localVideoCapturer?.dispose()
            this.localVideoCapturer = null
        }
        mLocalVideoSource?.let {
            mLocalVideoSource?.dispose()
            mLocalVideoSource = null
        }
        mSurfaceTextureHelper?.let {
            mSurfaceTextureHelper?.dispose()
            this.mSurfaceTextureHelper = null
        }
        // The listener is told even when no camera was open.
        mWebRtcClient?.webrtcListener?.onCloseCamera()
    }

    /**
     * 创建p2p链接
     */
    fun createPeerConnectionInternal() {
        // release shuts this executor down, so a peer rebuilt after release needs a fresh one
        // before string sensor sends can run again.
        if (fastDataSendThread.isShutdown) {
            fastDataSendThread = Executors.newSingleThreadExecutor()
        }
        // The server list stays empty, so no STUN or TURN server is contacted during gathering.
        val iceServers = LinkedList<PeerConnection.IceServer>()
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers)
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        // Audio jitter buffer holds at most 50 packets
        rtcConfig.audioJitterBufferMaxPackets = 50
        this.pc = mWebRtcClient.factory?.createPeerConnection(rtcConfig, this)

        //创建用于传输touch的dc
        var touchDataChannelId = DataChannel.Init()
        //Ordered delivery
        touchDataChannelId.ordered = true
        //优先级
        touchDataChannelId.priority = 3
        // Ordered and reliable, since no retransmit limit is set. A channel the remote opens with
        // the label cph-controller later replaces this reference in onDataChannel.
        this.touchDc = this.pc?.createDataChannel("datachannel", touchDataChannelId)

        //Create fast dc for transmission sensor data
        var sensorDataChannelId = DataChannel.Init()
        //Unordered delivery
        sensorDataChannelId.ordered = false
        //Maximum number of retransmissions
        sensorDataChannelId.maxRetransmits = 0
        //Maximum retransmission time left unset, since only one limit may be given
        sensorDataChannelId.maxRetransmitTimeMs = -1
        //优先级
        sensorDataChannelId.priority = 0
        // With unordered delivery and maxRetransmits 0, each sensor message gets a single attempt:
        // a lost packet is never resent, and late packets are not held back to keep order.
        this.sensorDc = pc?.createDataChannel("fastDataChannel", sensorDataChannelId)
    }

    override fun onAddStream(mediaStream: MediaStream) {
        LogUtils.d(TAG, "onAddStream timestamp: ${System.currentTimeMillis()}")
    }

    override fun onBufferedAmountChange(amount: Long) {

    }

    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
        super.onConnectionChange(newState)
        // Only mirrors the aggregate state onto the client; connect status updates come from
        // onIceConnectionChange.
        mWebRtcClient.peerConnectionState = newState
    }

    override fun onCreateFailure(error: String?) {
        // Reports status 301 when creating an offer or answer fails; nothing is retried here.
        mWebRtcClient.updateConnectStatus(301)
        LogUtils.d(TAG, "onCreateFailure: $error")
    }

    override fun onCreateSuccess(sdp: SessionDescription) {
        LogUtils.d(TAG, "onCreateSuccess: ${sdp.description}")
        // The SDP is sent to the remote through the client before it is applied locally;
        // setLocalDescription reports back to this object, so onSetSuccess also runs for the local
        // description.
        if ("answer" == sdp.type.canonicalForm()) {
            mWebRtcClient.sendAnswerData(
                sdp.description, sdp.type
                    .canonicalForm()
            )
        } else if ("offer" == sdp.type.canonicalForm()) {
            mWebRtcClient.sendOfferData(
                sdp.description, sdp.type
                    .canonicalForm()
            )
        }
        pc?.setLocalDescription(this, sdp)
        LogUtils.d(TAG, "onCreateSuccess iceGatheringState: ${pc?.iceGatheringState()}")
    }

    /**
     * Data transfer channel opened by the remote.
     * A channel labelled cph-controller becomes the touch channel, any other the sensor channel.
     *
     * @param dc the remote datachannel
     */
    override fun onDataChannel(dc: DataChannel) {
        LogUtils.d(TAG, "onDataChannel label: ${dc.label()}")
        // Remote channels override the references made in createPeerConnectionInternal;
        // registering this object as observer is what makes onStateChange and onMessage fire for
        // them.
        if ("cph-controller" == dc.label()) {
            touchDc = dc
        } else {
            sensorDc = dc
        }
        dc.registerObserver(this)
    }

    override fun onIceCandidate(iceCandidate: IceCandidate) {
        val candidateJson = JSONObject()
        candidateJson.put("sdpMLineIndex", iceCandidate.sdpMLineIndex)
        candidateJson.put("mid", iceCandidate.sdpMid)
        candidateJson.put("candidate", iceCandidate.sdp)
        // Fields go to the client as strings, with the line index converted, so index 0 is sent as
        // "0".
        mWebRtcClient.sendCandidateData(
            iceCandidate.sdp,
            iceCandidate.sdpMid,
            iceCandidate.sdpMLineIndex.toString()
        )
    }

    override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>?) {
        LogUtils.d(TAG, "--- onIceCandidatesRemoved")
    }


    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
        mWebRtcClient.iceConnectionState = iceConnectionState
        LogUtils.d(TAG, "onIceConnectionChange: ${iceConnectionState.name}")
        // CONNECTED and COMPLETED both report status 1, but only CONNECTED starts processHandler,
        // so the handler starts on each transition into CONNECTED. FAILED reports 303, and every
        // state, including those not listed, reaches the client and the listener.
        if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
            mWebRtcClient.updateConnectStatus(1)
            processHandler()
        } else if (iceConnectionState == PeerConnection.IceConnectionState.COMPLETED) {
            mWebRtcClient.updateConnectStatus(1)
        } else if (iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
            mWebRtcClient.updateConnectStatus(303)
        }
        mWebRtcClient?.webrtcListener?.onIceConnectionChanged(iceConnectionState)
    }

    override fun onIceConnectionReceivingChange(b: Boolean) {
        LogUtils.d(TAG, "onIceConnectionReceivingChange: $b")
    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState?) {
        LogUtils.d(TAG, "onIceGatheringChange iceGatheringState: $iceGatheringState")
    }

    /**
     * Message processing callback
     *
     * @param message text received on a datachannel
     */
    abstract fun onMessage(message: String)

    fun onReceiveTouch(timestamp: Long) {
        // The delay is the local clock minus the given timestamp; for example, timestamp 1000 and
        // now 1045 logs 45 ms.
        val now = System.currentTimeMillis()
        LogUtils.d(TAG, "touch delay = " + (now - timestamp) + " ms")
    }

    override fun onRemoveStream(mediaStream: MediaStream) {
        LogUtils.d(TAG, " --- onRemoveStream")
    }

    override fun onRenegotiationNeeded() {
        LogUtils.d(TAG, " --- onRenegotiationNeeded")
    }

    override fun onSetFailure(error: String?) {
        // Reports 302 for a failed local or remote description; cached candidates stay pending
        // because the flag is not set.
        mWebRtcClient.updateConnectStatus(302)
        LogUtils.d(TAG, "onSetFailure: $error")
        LogUtils.d(TAG, "onSetFailure iceGatheringState: ${pc?.iceGatheringState()}")
    }

    override fun onSetSuccess() {
        LogUtils.d(TAG, "onSetSuccess iceGatheringState ${pc?.iceGatheringState()}")
        // 标记远程描述已设置
        // 只有在远程描述设置成功后才添加候选者
        synchronized(pendingIceCandidates) {
            // Results for both local and remote descriptions arrive here, so the
            // remote-description check keeps a local set from flushing the cache. After an
            // offerer's own setLocalDescription, remoteDescription is still null and candidates
            // stay cached. The flag then stops later sets from replaying an emptied list.
            if (pc?.remoteDescription != null && !isRemoteDescriptionSet) {
                isRemoteDescriptionSet = true
                if (pendingIceCandidates.isNotEmpty()) {
                    LogUtils.d(TAG, "Adding ${pendingIceCandidates.size} pending ICE candidates")
                    pendingIceCandidates.forEach { candidate ->
                        pc?.addIceCandidate(candidate)
                        LogUtils.d(TAG, "Added pending ICE candidate: ${candidate.sdp}")
                    }
                    pendingIceCandidates.clear()
                }
            }
        }
    }

    override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
        LogUtils.d(TAG, "onSignalingChange signaling state: ${signalingState.name}")
    }

    override fun onStateChange() {
        this.touchDc?.let {
            // One observer serves both channels, so both states are re-read whichever channel
            // changed; the listener hears only the touch channel's state.
            touchDcState = touchDc!!.state()
        }
        this.sensorDc?.let {
            sensorDcState = sensorDc!!.state()
        }
        LogUtils.d(
            TAG,
            "onStateChange dc state: $touchDcState, fast dc state: $sensorDcState"
        )
        mWebRtcClient?.webrtcListener?.onDataChannelStateChanged(touchDcState)
    }

    abstract fun processHandler()

    override fun release() {
        // Teardown order: the subclass handler thread first, then the sensor executor, which
        // accepts no new tasks after this, then capture, the data channels, the PeerConnection and
        // finally the sources.
        releaseHandlerThread()
        fastDataSendThread.shutdown()
        stopLocalAudioCapture()
        closeCamera()
        stopLocalVideoCapture()

        // Observers are unregistered and channels disposed whatever their state; the references
        // are dropped in every case.
        if (touchDc != null) {
            touchDc?.unregisterObserver()
            touchDc?.dispose()
        }
        touchDc = null

        if (sensorDc != null) {
            sensorDc?.unregisterObserver()
            sensorDc?.dispose()
        }
        sensorDc = null

        pc?.dispose()
        pc = null

        mRemoteVideoTrack = null
        mRemoteAudioTrack = null
        // 清理状态标志
        isRemoteDescriptionSet = false
        // Clearing the flag and the cache lets a peer rebuilt by createPeerConnectionInternal
        // cache candidates again until its next remote description.
        pendingIceCandidates.clear()

        LogUtils.d(TAG, " 释放audioSource... ")
        mLocalAudioSource?.dispose()
        mLocalAudioSource = null
        LogUtils.d(TAG, "释放localVideoSource...")
        // closeCamera above has already disposed and cleared the video source, so this call finds
        // null.
        mLocalVideoSource?.dispose()
        mLocalVideoSource = null
    }

    abstract fun releaseHandlerThread()

    override fun setAudioTrackEnable(isEnable: Boolean) {
        try {
            // Toggles playback of the remote audio track; a track that was already disposed throws
            // IllegalStateException, which is logged.
            mRemoteAudioTrack?.setEnabled(isEnable)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun setAudioVolume(volume: Int, isForeground: Boolean) {
        // Volume only switches remote audio on or off: any value above 0 enables it, 0 or less
        // mutes it, so 30 enables and 0 mutes.
        setAudioTrackEnable(volume > 0)
    }

    override fun setLocalVideoCapture(
        localSurfaceView: SurfaceViewRenderer?, context: Context?,
        cameraId: Int
    ) {
        // Returns without a context or factory. Everything is built only once: while
        // localVideoTrack exists, further calls change nothing, even with another view or camera.
        context?: return
        val factory = (mWebRtcClient?.factory?: return)
        if (localVideoTrack == null) {
            mLocalVideoSource = factory.createVideoSource(true)
            // This is null when no camera matches the facing chosen by cameraId; the track is
            // still created, on a source that then gets no frames.
            localVideoCapturer = createVideoCapturer(cameraId, context.applicationContext)

            localVideoCapturer?.apply {
                // The helper's thread is named after the calling thread and uses the client's EGL
                // context.
                mSurfaceTextureHelper = SurfaceTextureHelper.create(
                    Thread.currentThread().name,
                    mWebRtcClient?.eglBase?.eglBaseContext
                )
                initialize(
                    mSurfaceTextureHelper, context.applicationContext,
                    mLocalVideoSource?.capturerObserver
                )
            }
            // Capture is not started here; startLocalVideoCapture must follow with the size and
            // frame rate.
            localVideoTrack =
                factory.createVideoTrack("videotrack", mLocalVideoSource)
            localVideoTrack?.addSink(localSurfaceView)
            val localStream =
                factory.createLocalMediaStream("localVideoStream")
            localStream.addTrack(localVideoTrack)
        }
    }

    override fun startLocalAudioCapture() {
        val factory = (mWebRtcClient?.factory?: return)
        if (localAudioTrack == null) {
            val constraints = MediaConstraints()
            constraints.mandatory.add(MediaConstraints.KeyValuePair("googEchoCancellation", "true"))
            constraints.mandatory.add(MediaConstraints.KeyValuePair("googAutoGainControl", "true"))
            constraints.mandatory.add(MediaConstraints.KeyValuePair("googHighpassFilter", "true"))
            constraints.mandatory.add(MediaConstraints.KeyValuePair("googNoiseSuppression", "true"))
            // An audio source left over from earlier is reused, so after stopLocalAudioCapture
            // only the track is created again.
            if (mLocalAudioSource == null) {
                mLocalAudioSource = mWebRtcClient?.factory?.createAudioSource(constraints)
            }
            localAudioTrack =
                factory.createAudioTrack("audiotrack", mLocalAudioSource)
        }
    }

    fun startLocalVideoCapture(width: Int, height: Int, fps: Int) {
        LogUtils.i(TAG, "startLocalVideoCapture width = $width , height = $height , fps = $fps")
        // Does nothing until setLocalVideoCapture has found a camera.
        localVideoCapturer?.apply {
            localVideoCapturer?.startCapture(width, height, fps)
        }
    }

    override fun stopLocalAudioCapture() {
        localAudioTrack?.apply {
            LogUtils.i(TAG, "localAudioCapture...")
            val transceivers = pc?.transceivers
            try {
                for (rtpTransceiver in transceivers?: listOf()) {
                    // Only a send-only transceiver whose mid is "audio-recv" has its sender
                    // removed. The track is then disposed, and the reference is cleared even when
                    // an exception skipped disposal.
                    if ("audio-recv" == rtpTransceiver.mid) {
                        if (rtpTransceiver.direction === RtpTransceiver.RtpTransceiverDirection.SEND_ONLY) {
                            pc?.removeTrack(rtpTransceiver.sender)
                        }
                    }
                }
                this.dispose()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        localAudioTrack = null
    }

    open fun stopLocalVideoCapture() {
        // Returns at once when there is no peer connection, leaving localVideoTrack untouched;
        // otherwise it handles the "video-recv" transceiver the same way stopLocalAudioCapture
        // handles audio.
        val transceivers = pc?.transceivers ?: return
        try {
            for (rtpTransceiver in transceivers) {
                if ("video-recv" == rtpTransceiver.mid) {
                    if (rtpTransceiver.direction === RtpTransceiver.RtpTransceiverDirection.SEND_ONLY) {
                        pc?.removeTrack(rtpTransceiver.sender)
                    }
                }
            }
            localVideoTrack?.dispose()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        localVideoTrack = null
    }

    fun switchCamera(isFrontCamera: Boolean, cameraName: Int?) {
        // Ignored while a previous switch is pending; only a CameraVideoCapturer can switch, and
        // with any other capturer or none, isSwitch stays false.
        if (isSwitch) return
        localVideoCapturer.apply {
            if (this is CameraVideoCapturer) {
                try {
                    isSwitch = true
                    // cameraName is passed as the device name string; isSwitch is cleared by
                    // either handler callback or by an exception thrown synchronously.
                    this.switchCamera(object :
                        CameraVideoCapturer.CameraSwitchHandler {
                        override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                            LogUtils.e(TAG, " onCameraSwitchDone  isFrontCamera = $isFrontCamera")
                            isSwitch = false
                        }

                        override fun onCameraSwitchError(errorStr: String?) {
                            isSwitch = false
                        }
                    }, cameraName?.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    isSwitch = false
                }
            }
        }
    }

}
