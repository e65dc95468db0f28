/*
 * Handles the remote side of a peer connection: remote video and audio tracks arrive in
 * onAddTrack, and attachRenderer later prepares a SurfaceViewRenderer or TextureViewRenderer and
 * adds it as a sink on the video track. Data-channel text goes to the client listener first, then
 * is routed by its numeric type to an app/OS controller, SRS handlers, camera and microphone
 * handlers, the stats handler or client settings. Stats run on a background HandlerThread that
 * processHandler starts once the client is connected and releaseHandlerThread stops; onMessage and
 * release reach that handler through the shared statsHandler field.
 */
package webrtc.peer

import android.os.HandlerThread
import android.text.TextUtils
import json.GsonProvider
import app.rtc.stats.StatsReportHandler
import com.zallazo.business.webrtcsdk.manager.CloudPhoneManager
import com.zallazo.business.webrtcsdk.model.DataChannelBuffer
import com.zallazo.business.webrtcsdk.simulation.camera.CameraImpl
import com.zallazo.business.webrtcsdk.simulation.camera.TrackCameraImpl
import com.zallazo.business.webrtcsdk.simulation.microphone.MicrophoneImpl
import com.zallazo.webrtc.client.AWebRtcClient
import com.zallazo.webrtc.log.LogUtils
import com.zallazo.webrtc.rtc.APeer
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.AudioTrack
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.RendererCommon
import org.webrtc.RtpReceiver
import org.webrtc.SurfaceViewRenderer
import org.webrtc.TextureViewRenderer
import org.webrtc.VideoSink
import org.webrtc.VideoTrack
import srs.SrsMessageHandler

class DataChannelPeer(id: String, webrtcClient: AWebRtcClient) : APeer(id, webrtcClient) {

    /**
     * Null until processHandler runs while connected, and reset to null by releaseHandlerThread,
     * so every use below goes through a safe call and does nothing without a live stats thread.
     */
    @JvmField
    var statsHandler: StatsReportHandler? = null
    /**
     * Owns the looper that statsHandler runs on; a non-null value is what stops processHandler
     * from starting a second thread.
     */
    @JvmField
    var statsThread: HandlerThread? = null

    fun attachRenderer(sink: VideoSink?, event: RendererCommon.RendererEvents?) {
        if (sink == null) return

        try {
            // An already enabled video track means a sink was attached before, so a repeated call
            // returns here without re-initialising the renderer; a released track throws
            // IllegalStateException, which is only logged before continuing.
            if (mRemoteVideoTrack?.enabled() == true) return
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        mWebRtcClient.webrtcListener?.onShowLoadingAnim()

        statsHandler?.schedulePoll()

        when (sink) {
            is SurfaceViewRenderer -> {
                // Releasing before init lets the same renderer be attached again without an
                // already-initialised error; eglBase may be null, in which case null is passed as
                // the context.
                sink.release()
                sink.init(mWebRtcClient.eglBase?.eglBaseContext, event)
                sink.setMirror(false)
                sink.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                sink.setKeepScreenOn(true)
                sink.setZOrderMediaOverlay(true)
                sink.setEnableHardwareScaler(true)
                sink.disableFpsReduction()
            }
            is TextureViewRenderer -> {
                sink.release()
                sink.init(mWebRtcClient.eglBase?.eglBaseContext, event)
                sink.setMirror(false)
                sink.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                sink.setKeepScreenOn(true)
                sink.setEnableHardwareScaler(true)
                sink.disableFpsReduction()
            }
        }

        try {
            // The sink is added only when both tracks are LIVE; if the audio track has not arrived
            // yet, state() gives null, the check fails and the renderer stays initialised but
            // receives no frames.
            if (mRemoteVideoTrack?.state() == MediaStreamTrack.State.LIVE &&
                mRemoteAudioTrack?.state() == MediaStreamTrack.State.LIVE) {
                try {
                    mRemoteVideoTrack?.setEnabled(true)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                mRemoteVideoTrack?.addSink(sink)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {
        LogUtils.i(TAG, "onAddTrack timestamp:" + System.currentTimeMillis())
        val track = receiver?.track()

        try {
            if (track is VideoTrack) {
                mRemoteVideoTrack = track
                // 未配置 streamUrl 时直接绑定到客户端的 surface
                val streamUrl = CloudPhoneManager.instance.getCloudPhoneConfig()?.streamUrl
                // TextUtils.isEmpty treats both a null config and an empty streamUrl as empty, so
                // in either case the track is enabled and drawn straight onto the client surface;
                // otherwise it waits for attachRenderer.
                if (TextUtils.isEmpty(streamUrl)) {
                    mRemoteVideoTrack?.setEnabled(true)
                    mWebRtcClient.surface?.apply {
                        mRemoteVideoTrack?.addSink(this)
                    }
                }
            } else if (track is AudioTrack) {
                mRemoteAudioTrack = track
                mRemoteAudioTrack?.setVolume(3.0)
                val muteEnable = CloudPhoneManager.instance.getCloudPhoneConfig()?.muteEnable
                LogUtils.i(TAG, "onAddTrack muteEnable: $muteEnable")
                // Audio plays only when muteEnable is exactly false; a missing config or a null
                // muteEnable yields false from the comparison, so the track starts disabled.
                mRemoteAudioTrack?.setEnabled(muteEnable == false)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        mWebRtcClient.webrtcListener?.onRemoteTrackAdd(receiver, streams)
    }

    override fun onMessage(message: String) {
        // The listener gets every message, including ones that fail the checks or parsing below.
        mWebRtcClient.webrtcListener?.onDataChannelMsgReceived(message)
        // The substring check filters cheaply before parsing. Malformed JSON is logged and the
        // message is not dispatched further.
        if (message.contains("type") && message.contains("message")) {
            // 派发到 AppAndOSMessageController，处理 APP 与 OS 消息
            val appAndOSMessageController = CloudPhoneManager.instance.getCloudPhoneConfig()?.appAndOSMessageController
            val jsonObject = try { JSONObject(message) } catch (e: JSONException) { LogUtils.e(TAG, e.message.toString()); return }
            val type = jsonObject.optInt("type")
            // Types 6000 to 7999 go to the controller as a raw JSONObject and skip the Gson parse;
            // a missing "type" gives 0 from optInt and falls through.
            if (type in 6000..7999) {
                appAndOSMessageController?.onMessage(jsonObject)
                return
            }

            // 解析并按 type 分发其余消息
            try {
                // Numeric values in the parsed message map are read as Double and cast, then
                // converted with toInt where an integer is needed; a missing key or a wrong type
                // throws, and the catch below logs it and skips the rest of that branch.
                val datachannelMessage = GsonProvider.gson().fromJson(message, DataChannelBuffer::class.java)
                when (datachannelMessage.type) {
                    3013 -> {
                        // Absent delay values are reported as 0.0 instead of failing.
                        val p2pMaxMs = datachannelMessage.message["p2pMaxMs"] as Double?
                        val p2pAvgMs = datachannelMessage.message["p2pAvgMs"] as Double?
                        mWebRtcClient.webrtcListener?.onP2pDelayTime(p2pMaxMs ?: 0.0, p2pAvgMs ?: 0.0)
                    }
                    11 -> onReceiveTouch(datachannelMessage.timestamp)
                    2001 -> SrsMessageHandler.handleUserPresence(datachannelMessage)
                    2002 -> {
                        // This cast is not nullable, so a message without "subtype" throws and is
                        // only logged.
                        val subtype = datachannelMessage.message["subtype"] as Double
                        SrsMessageHandler.dispatchSrsEvent(subtype, datachannelMessage)
                    }
                    10001 -> {
                        val qosEnable = datachannelMessage.message["qosEnable"] as Boolean
                    }
                    10002 -> {
                        // Fields are written one by one, so a message lacking "frameRate" still
                        // updates yunEncodeBitrate before the cast fails; cores, cpu and cpuAll
                        // below are optional and keep their previous values when absent.
                        statsHandler?.stateReport?.yunEncodeBitrate = (datachannelMessage.message["bitrate"] as Double).toInt()
                        statsHandler?.stateReport?.yunEncodeFrameRate = (datachannelMessage.message["frameRate"] as Double).toInt()
                        statsHandler?.stateReport?.yunEncodeMaxBitrate = (datachannelMessage.message["maxBitrate"] as Double).toInt()
                        statsHandler?.stateReport?.yunEncodeMinBitrate = (datachannelMessage.message["minBitrate"] as Double).toInt()
                        statsHandler?.stateReport?.yunSendSpeed = (datachannelMessage.message["sendSpeed"] as Double).toInt()
                        if (datachannelMessage.message["cores"] != null) {
                            statsHandler?.stateReport?.yunCores = (datachannelMessage.message["cores"] as Double).toInt()
                        }
                        if (datachannelMessage.message["cpu"] != null) {
                            statsHandler?.stateReport?.yunCpu = (datachannelMessage.message["cpu"] as Double).toInt()
                        }
                        if (datachannelMessage.message["cpuAll"] != null) {
                            statsHandler?.stateReport?.yunCpuAll = (datachannelMessage.message["cpuAll"] as Double).toInt()
                        }
                    }
                    10003 -> {
                        val videoParams = CloudPhoneManager.instance.getCloudPhoneConfig()?.videoParams
                        // videoParams is the config's own object, so these writes take effect
                        // before the reassignment; with no config every write is skipped.
                        videoParams?.bitrate =(datachannelMessage.message["bitrate"] as Double).toInt()
                        videoParams?.frameRate = (datachannelMessage.message["frameRate"] as Double).toInt()
                        videoParams?.gopSize =(datachannelMessage.message["gopSize"] as Double).toInt()
                        videoParams?.rcMode = (datachannelMessage.message["rcMode"] as Double).toInt()
                        CloudPhoneManager.instance.getCloudPhoneConfig()?.videoParams = videoParams
                    }
                    5006 -> {
                        // Only an explicit true triggers the listener; false or a missing key does
                        // nothing.
                        val quit = datachannelMessage.message["quit"] as Boolean?
                        if (quit == true) {
                            mWebRtcClient.webrtcListener?.onKickEachOther()
                        }
                    }
                    1001 -> dispatchDeviceMessage(datachannelMessage)
                    3011 -> {
                        // A missing cycle falls back to 5000, so the upload interval becomes 5000
                        // ms; a cycle of 0 goes to the else branch and stops periodic uploads.
                        val cycle = datachannelMessage.message["cycle"] as Double? ?: 5000
                        if (cycle != 0.0) {
                            statsHandler?.run {
                                uploadIntervalMs = cycle.toLong()
                                // Pending upload messages are removed first so only one delayed
                                // message stays queued.
                                removeMessages(StatsReportHandler.MSG_UPLOAD_REPORT)
                                // Message：what
                                sendEmptyMessageDelayed(StatsReportHandler.MSG_UPLOAD_REPORT, cycle.toLong())
                            }
                        } else {
                            // cycle 为 0 时取消定时消息
                            statsHandler?.removeMessages(StatsReportHandler.MSG_UPLOAD_REPORT)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(TAG, e.message.toString())
            }
        }
    }

    override fun processHandler() {
        // Called on connection changes; while connected it builds the stats thread at most once.
        if (mWebRtcClient.isConnected()) {
            if (statsThread != null) return
            LogUtils.d(TAG, "Peer processHandler webrtc is Connected")
            // The thread must be started before its looper is read on the next line, since the
            // handler is bound to that looper.
            statsThread = HandlerThread("WebRtcStatsThread").apply { start() }
            statsThread?.let { statsHandler = StatsReportHandler(it.looper, pc, CloudPhoneManager.instance.getCloudPhoneConfig()?.stateReportDelay) }
        } else {
            LogUtils.i(TAG, "Peer processHandler webrtc is not Connected")
            // The fields are left set here, so a later connected call returns at the statsThread
            // check until releaseHandlerThread clears them.
            statsHandler?.removeCallbacksAndMessages(null)
            statsThread?.quit()
        }
    }

    override fun release() {
        // The last report is uploaded before the base release, while the peer connection is
        // presumably still available to the handler.
        statsHandler?.uploadReport()
        super.release()
    }

    override fun releaseHandlerThread() {
        LogUtils.i(TAG, "Peer releaseHandlerThread")
        // Pending messages are dropped before the thread quits, and both fields are nulled so the
        // next connected processHandler call can start a fresh thread.
        statsHandler?.removeCallbacksAndMessages(null)
        statsHandler = null
        statsThread?.quit()
        statsThread = null
    }

    // 按设备类型分发摄像头/麦克风消息，任一字段缺失则忽略
    private fun dispatchDeviceMessage(buffer: DataChannelBuffer) {
        // The type is changed on the caller's buffer before the field check, so it stays 1002 even
        // when the message is ignored.
        buffer.type = 1002
        val message = buffer.message
        val (deviceId, deviceType, optType) = listOf("deviceid", "devicetype", "opttype").map { key ->
            message[key] as Double?
        }
        if (listOf(deviceId, deviceType, optType).any { it == null }) return
        // deviceid and devicetype are written back as Int (3.0 becomes 3) before the buffer is
        // handed on, while opttype stays a Double.
        message["deviceid"] = deviceId?.toInt()
        message["devicetype"] = deviceType?.toInt()
        // Device type 1 goes to a camera handler and 2 to the microphone handler; any other value
        // is ignored.
        when(deviceType?.toInt()) {
            1 -> {
                // With cameraUseDC true the camera is handled by CameraImpl, and with false or no
                // config by TrackCameraImpl.
                val useDC = CloudPhoneManager.instance.getCloudPhoneConfig()?.cameraUseDC == true
                if (useDC) {
                    CameraImpl.onCameraMsgReceived(optType, deviceId, message, buffer)
                } else {
                    TrackCameraImpl.onCameraMsgReceived(optType, deviceId, message, buffer)
                }
            }
            2 -> MicrophoneImpl.onMicrophoneMsgReceived(optType, message, buffer)
        }
    }
}
