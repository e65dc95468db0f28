/*
 * Answers camera-control requests that arrive over the WebRTC data channel: onCameraMsgReceived
 * routes each request by optType to a handler, and each reply's opttype is the request optType
 * plus 4096 (for example, 4 becomes 4100). Most handlers reuse the incoming message map and
 * DataChannelBuffer, set result 0, a trigger time and buffer type 1002, and send them back as
 * JSON. The handlers share state through Const: setCameraParams stores preview and video sizes and
 * the recording hint, which openCamera and sendCameraFrameSize read later, and sendCameraParams
 * stores the camera id that openCamera passes to local capture. openCamera also starts local video
 * and attaches it to a video transceiver, and closeCamera undoes that. getCamera opens a camera
 * through CameraApi1Manager only long enough to give its parameters to a listener.
 */
package com.zallazo.business.webrtcsdk.simulation.camera

import android.graphics.ImageFormat
import android.hardware.Camera

import json.GsonProvider

import webrtc.peer.DataChannelPeer

import com.zallazo.business.webrtcsdk.client.WebRtcClient
import com.zallazo.business.webrtcsdk.manager.CloudPhoneManager
import com.zallazo.business.webrtcsdk.model.DataChannelBuffer
import com.zallazo.webrtc.constant.Const
import com.zallazo.webrtc.log.LogUtils

import java.lang.reflect.Type

import org.webrtc.RtpTransceiver

class TrackCameraImpl {
    companion object {
        var TAG: String = TrackCameraImpl::class.java.simpleName
        /**
         * This value is read once, when the companion object is first initialised, so every later
         * call uses that same reference instead of asking WebRtcClient again.
         */
        private var mPeer: DataChannelPeer? = WebRtcClient.instance.getPeer()

        /**
         * Changes message and buffer in place, so the caller's objects become the reply. A null
         * optType, or any value other than 1, 2, 3, 4, 5, 7 or 8 (for example 6), matches no
         * branch and gets no reply. Only optTypes 1, 3 and 4 use deviceId.
         */
        fun onCameraMsgReceived(
            optType: Double?,
            deviceId: Double?,
            message: MutableMap<String, Any>,
            buffer: DataChannelBuffer
        ) {
            // toInt truncates the Double, so 4.0 selects the openCamera branch.
            when (optType?.toInt()) {
                2 -> {
                    setCameraParams(message, buffer)
                }
                1 -> {
                    sendCameraParams(deviceId, message, buffer)
                }
                3 -> {
                    sendCameraInfo(deviceId, message, buffer)
                }
                4 -> {
                    openCamera(message, buffer, deviceId)
                }
                5 -> {
                    closeCamera(message, buffer)
                }
                7 -> {
                    sendCameraFrameSize(message, buffer)
                }
                8 -> {
                    sendCameraFrameData(message, buffer)
                }
            }
        }

        /**
         * Sends the 4100 reply before it notifies the listener, registers the permission request
         * and starts capture. A failure in any of those later steps therefore comes after the
         * remote side has already been told the open succeeded.
         */
        private fun openCamera(
            messageVal: MutableMap<String, Any>,
            dataChannelBuffer: DataChannelBuffer,
            deviceIndex: Double?
        ) {
            messageVal["opttype"] = 4100
            messageVal["result"] = 0
            messageVal["trigger"] = System.currentTimeMillis()
            // If the request has no "data" entry, this map stays empty. The reply then carries {},
            // the fps stored below falls back to 15, and the listener gets the Const preview
            // defaults.
            val data: MutableMap<String, Int> = HashMap()
            messageVal["data"]?.also {
                // The parsed value is turned back into JSON and parsed again with the TypeToken,
                // which converts loosely typed values into a Map<String, Int>.
                val type: Type = OpenCameraParamsType().type
                val toJson = GsonProvider.gson().toJson(it)
                val fromJson = GsonProvider.gson().fromJson<Map<String, Int>>(toJson, type)
                // When the recording hint is set, the requested size is ignored and the stored
                // video size is reported instead. Example: with the hint off, a request
                // {"width":640,"fps":30} gives width 640, the default preview height, and fps 30.
                if (Const.mIsRecordingHint) {
                    data["width"] = Const.mDefaultSupportVideoWidth
                    data["height"] = Const.mDefaultSupportVideoHeight
                } else {
                    data["width"] = fromJson["width"] ?: Const.mDefaultSupportPreviewWidth
                    data["height"] = fromJson["height"] ?: Const.mDefaultSupportPreviewHeight
                }
                data["fps"] = fromJson["fps"] ?: 15
            }

            // Updated on every open, and used later in this method both as the capture frame rate
            // and as the listener's fallback fps.
            Const.mDefaultSupportPreviewFps = data["fps"] ?: 15

            // Replaces the request's own data with the values that were actually chosen.
            messageVal["data"] = data
            dataChannelBuffer.type = 1002
            dataChannelBuffer.message = messageVal
            WebRtcClient.instance.sendDataChannelMessage(GsonProvider.gson().toJson(dataChannelBuffer))

            val iWebRtcListener = WebRtcClient
                .instance.webrtcListener
            // A null deviceIndex is reported as camera 0.
            iWebRtcListener?.onCameraOpen(data["width"]
                ?: Const.mDefaultSupportPreviewWidth, data["height"]
                ?: Const.mDefaultSupportPreviewHeight, data["fps"]
                ?: Const.mDefaultSupportPreviewFps, deviceIndex?.toInt() ?: 0)

            CloudPhoneManager.getInstance().registerCameraPermissionRequest(
                Const.mIsRecordingHint,
                CameraPermissionRequest()
            )

            // The first transceiver receiving video carries the local camera track
            val videoTransceiver: RtpTransceiver? = mPeer?.pc?.transceivers?.firstOrNull {
                it.receiver.track()?.kind() == "video"
            }
            // Capture starts only when the video transceiver is SEND_RECV and its mid parses as an
            // integer. Otherwise the reply, the listener call and the permission registration
            // still happen, but no local track is sent.
            if (videoTransceiver != null && videoTransceiver.direction == RtpTransceiver.RtpTransceiverDirection.SEND_RECV && videoTransceiver.mid?.toIntOrNull() != null) {
                LogUtils.i(TAG, "start send video track")
                // Const.mDefaultCameraId is the id last stored by sendCameraParams, or 0 if it has
                // never run.
                mPeer?.setLocalVideoCapture(
                    CloudPhoneManager.getInstance().getCloudPhoneConfig()?.localSurfaceViewRender,
                    CloudPhoneManager.getInstance().getContext(),
                    Const.mDefaultCameraId
                )
                // The capture size comes from Const.cameraPreviewWidth and
                // Const.cameraPreviewHeight, not from the width and height just reported in data.
                mPeer?.startLocalVideoCapture(
                    Const.cameraPreviewWidth, Const.cameraPreviewHeight, Const.mDefaultSupportPreviewFps
                )
                // Puts the local video track on the sender without passing ownership of the track
                // to the sender.
                videoTransceiver.sender.setTrack(mPeer?.localVideoTrack, false)
            }
        }

        /**
         * Acknowledges with opttype 4101 first, then does the teardown.
         */
        private fun closeCamera(
            messageVal: MutableMap<String, Any>,
            dataChannelBuffer: DataChannelBuffer
        ) {
            messageVal["opttype"] = 4101
            messageVal["result"] = 0
            messageVal["trigger"] = System.currentTimeMillis()
            dataChannelBuffer.type = 1002
            dataChannelBuffer.message = messageVal
            WebRtcClient.instance.sendDataChannelMessage(GsonProvider.gson().toJson(dataChannelBuffer))

            closeCamera()

        }

        /**
         * Always sends the fixed type 5003 message with control 0, even when no transceiver
         * matches below.
         */
        private fun closeCamera() {
            WebRtcClient.instance.sendDataChannelMessage("{\"type\":5003,\"message\":{\"control\":0}}")

            val videoTransceiver: RtpTransceiver? = mPeer?.pc?.transceivers?.firstOrNull {
                it.receiver.track()?.kind() == "video"
            }
            // Uses the same transceiver test as openCamera. The camera is closed and capture
            // stopped before the sender's track is cleared to null.
            if (videoTransceiver != null && videoTransceiver.direction == RtpTransceiver.RtpTransceiverDirection.SEND_RECV && videoTransceiver.mid?.toIntOrNull() != null) {
                LogUtils.i(TAG, "stop send video track")
                mPeer?.closeCamera()
                mPeer?.stopLocalVideoCapture()
                videoTransceiver.sender.setTrack(null, false)
            }
        }

        /**
         * Only acknowledges with opttype 4104. The request's own data, if it has any, is echoed
         * back unchanged, and no frame bytes are added.
         */
        private fun sendCameraFrameData(
            messageVal: MutableMap<String, Any>,
            dataChannelBuffer: DataChannelBuffer
        ) {
            messageVal["opttype"] = 4104
            messageVal["result"] = 0
            messageVal["trigger"] = System.currentTimeMillis()
            dataChannelBuffer.type = 1002
            dataChannelBuffer.message = messageVal
            WebRtcClient.instance.sendDataChannelMessage(GsonProvider.gson().toJson(dataChannelBuffer))
        }

        /**
         * Reports the same size openCamera would pick, but never reads a size from the request:
         * the video size when the recording hint is set, otherwise the preview size.
         */
        private fun sendCameraFrameSize(
            messageVal: MutableMap<String, Any>,
            dataChannelBuffer: DataChannelBuffer
        ) {
            messageVal["opttype"] = 4103
            messageVal["result"] = 0
            messageVal["trigger"] = System.currentTimeMillis()
            val data: MutableMap<String, Int> = HashMap()
            if (Const.mIsRecordingHint) {
                data["width"] = Const.mDefaultSupportVideoWidth
                data["height"] = Const.mDefaultSupportVideoHeight
            } else {
                data["width"] = Const.mDefaultSupportPreviewWidth
                data["height"] = Const.mDefaultSupportPreviewHeight
            }

            messageVal["data"] = data
            dataChannelBuffer.type = 1002
            dataChannelBuffer.message = messageVal
            WebRtcClient.instance.sendDataChannelMessage(GsonProvider.gson().toJson(dataChannelBuffer))
        }

        /**
         * Reads Camera API 1 information for deviceIndex, using 0 when it is null, and replies
         * with opttype 4099 and the facing and orientation values as integers.
         */
        private fun sendCameraInfo(
            deviceIndex: Double?,
            messageVal: MutableMap<String, Any>,
            dataChannelBuffer: DataChannelBuffer
        ) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(deviceIndex?.toInt() ?: 0, info);
            LogUtils.i(TAG, "Camera Info: " + GsonProvider.gson().toJson(info))

            messageVal["opttype"] = 4099
            messageVal["result"] = 0
            messageVal["trigger"] = System.currentTimeMillis()
            val data: MutableMap<String, Int> = HashMap()
            data["facing"] = info.facing
            data["orientation"] = info.orientation
            messageVal["data"] = data
            dataChannelBuffer.type = 1002
            dataChannelBuffer.message = messageVal
            WebRtcClient.instance.sendDataChannelMessage(GsonProvider.gson().toJson(dataChannelBuffer))
        }

        /**
         * Stores the requested sizes and recording hint in Const, then acknowledges with opttype
         * 4098. If the request has no data, nothing is stored but the acknowledgement is still
         * sent.
         */
        private fun setCameraParams(
            messageVal: MutableMap<String, Any>,
            dataChannelBuffer: DataChannelBuffer
        ) {
            messageVal["opttype"] = 4098
            messageVal["result"] = 0
            messageVal["trigger"] = System.currentTimeMillis()

            messageVal["data"]?.also {
                val type: Type = SetCameraParamsType().type
                val toJson = GsonProvider.gson().toJson(it)
                val fromJson: Map<String, String>? = GsonProvider.gson().fromJson(toJson, type)

                fromJson?.let {
                    // The value is split on "x", and only a split with exactly two parts is
                    // applied. A non-numeric part makes toInt throw, so no reply is sent. Example:
                    // "1280x960" is stored as 640x480, and "1280x720" is stored as it is.
                    val previewSize = it["preview-size"]
                    previewSize?.split("x")?.also {
                        if (it.size == 2) {
                            var width = it[0].toInt()
                            var height = it[1].toInt()
                            // 1280x960 is replaced by 640x480
                            if (width == 1280 && height == 960) {
                                width = 640
                                height = 480
                            }

                            Const.mDefaultSupportPreviewWidth = width
                            Const.mDefaultSupportPreviewHeight = height
                        }
                    }
                }
                fromJson?.let {
                    // "video-size" takes precedence, and "preferred-preview-size-for-video" is
                    // used only when "video-size" is absent. The 1280x960 substitution is checked
                    // against the original pair for both width and height.
                    val previewSize: List<String>? = it["video-size"]?.split("x")
                        ?: it["preferred-preview-size-for-video"]?.split("x")
                    previewSize?.also {
                        val pair = if (it.size == 2) {
                            Pair<Int, Int>(it[0].toInt(), it[1].toInt())
                        } else {
                            null
                        }
                        pair?.also {
                            val width = it.first
                            val height = it.second
                            Const.mDefaultSupportVideoWidth = if (width == 1280 && height == 960) 640 else width
                            Const.mDefaultSupportVideoHeight = if (width == 1280 && height == 960) 480 else height
                        }
                    }


                }
                fromJson?.let {
                    // String.toBoolean gives true only for "true" in any letter case, so any other
                    // text clears the hint. If the key is absent, the previous value is kept.
                    it["recording-hint"]?.let {
                        Const.mIsRecordingHint = it.toBoolean()
                    }
                }
            }

            // The stored parameters are not echoed back. The acknowledgement carries only opttype,
            // result and trigger, plus whatever else the request held.
            messageVal.remove("data")
            dataChannelBuffer.type = 1002
            dataChannelBuffer.message = messageVal
            WebRtcClient.instance.sendDataChannelMessage(GsonProvider.gson().toJson(dataChannelBuffer))
        }

        /**
         * Stores the request's deviceid as the default camera id, using 0 when it is absent. The
         * reply is a literal JSON string with a fixed parameter set, and only deviceid is inserted
         * into it. An absent deviceid appears as null in that JSON.
         */
        private fun sendCameraParams(
            deviceIndex: Double?,
            messageVal: MutableMap<String, Any>,
            dataChannelBuffer: DataChannelBuffer
        ) {
            val deviceId = messageVal["deviceid"] as Int?
            Const.mDefaultCameraId = deviceId ?: 0
            WebRtcClient.instance.sendDataChannelMessage(
                "{\"message\":{\"deviceid\":${deviceId},\"devicetype\":1,\"opttype\":4097,\"trigger\":1709001232092,\"result\":0,\"data\":{\"preview-fps-range\":\"15000,15000\",\"focal-length\":\"5.58\",\"video-frame-format\":\"android-opaque\",\"max-zoom\":\"99\",\"video-size-values\":\"1280x720,960x720,960x540,720x720,720x540,640x480,640x360,736x412,544x408,480x360,400x400,352x288,320x240,208x144,176x144\",\"antibanding\":\"auto\",\"video-stabilization-supported\":\"true\",\"horizontal-view-angle\":\"66.3792\",\"exposure-compensation-step\":\"0.5\",\"zoom-supported\":\"true\",\"picture-size\":\"1280x720\",\"preview-format\":\"yuv420p\",\"recording-hint\":\"false\",\"smooth-zoom-supported\":\"false\",\"vertical-view-angle\":\"40.571\",\"jpeg-quality\":\"90\",\"preview-format-values\":\"yuv420p,yuv420sp\",\"auto-exposure-lock\":\"false\",\"max-num-detected-faces-hw\":\"10\",\"jpeg-thumbnail-quality\":\"90\",\"metering-areas\":\"(0,0,0,0,0)\",\"whitebalance\":\"auto\",\"max-num-metering-areas\":\"1\",\"whitebalance-values\":\"auto,incandescent,fluorescent,daylight,cloudy-daylight\",\"effect-values\":\"none\",\"picture-format-values\":\"jpeg\",\"flash-mode-values\":\"off,auto,on,torch\",\"effect\":\"none\",\"exposure-compensation\":\"0\",\"video-snapshot-supported\":\"false\",\"auto-whitebalance-lock\":\"false\",\"video-size\":\"1280x720\",\"jpeg-thumbnail-height\":\"384\",\"focus-areas\":\"(0,0,0,0,0)\",\"video-stabilization\":\"false\",\"picture-size-values\":\"640x480,320x240,1280x720,1440x720,1680x720\",\"jpeg-thumbnail-size-values\":\"0x0,208x208,512x256,528x256,512x288,480x320,512x384,512x512\",\"auto-whitebalance-lock-supported\":\"true\",\"preview-frame-rate\":\"15\",\"antibanding-values\":\"auto,50hz,60hz\",\"auto-exposure-lock-supported\":\"true\",\"preferred-preview-size-for-video\":\"1280x720\",\"preview-fps-range-values\":\"(12000,15000),(15000,15000),(14000,20000),(20000,20000),(24000,24000),(14000,25000),(25000,25000),(14000,30000),(30000,30000)\",\"focus-mode\":\"auto\",\"preview-size\":\"1280x720\",\"scene-mode-values\":\"auto,action,portrait,landscape,night,night-portrait,theatre,beach,snow,fireworks,candlelight,\",\"flash-mode\":\"off\",\"rotation\":\"0\",\"zoom\":\"0\",\"zoom-ratios\":\"100,109,118,127,136,145,154,163,172,181,190,200,209,218,227,236,245,254,263,272,281,290,299,309,318,327,336,345,354,363,372,381,390,399,409,418,427,436,445,454,463,472,481,490,499,509,518,527,536,545,554,563,572,581,590,599,609,618,627,636,645,654,663,672,681,690,699,709,718,727,736,745,754,763,772,781,790,799,809,818,827,836,845,854,863,872,881,890,899,909,918,927,936,945,954,963,972,981,990,999\",\"preview-frame-rate-values\":\"15,20,24,25,30\",\"jpeg-thumbnail-width\":\"512\",\"focus-mode-values\":\"infinity,auto,macro,continuous-video,continuous-picture\",\"picture-format\":\"jpeg\",\"max-exposure-compensation\":\"4\",\"max-num-detected-faces-sw\":\"0\",\"max-num-focus-areas\":\"1\",\"preview-size-values\":\"1680x720,1440x720,1280x960,1280x720,960x720,960x540,720x720,720x540,640x480,640x360,736x412,544x408,480x360,400x400,352x288,320x240,208x144,176x144\",\"min-exposure-compensation\":\"-4\",\"scene-mode\":\"auto\",\"focus-distances\":\"Infinity,Infinity,Infinity\"}},\"msgid\":0,\"timestamp\":0,\"type\":1002}"
            )
        }


        /**
         * Opens the camera synchronously with the current preview size, YUV_420_888 and 15 fps,
         * hands its parameters to the listener, and then releases it. With a null listener the
         * camera is still opened and released.
         */
        fun getCamera(deviceId: Double, listener: CameraListener?) {
            val cameraApi1Manager = CameraApi1Manager()
            cameraApi1Manager.openCamera(
                deviceId.toInt(),
                Const.mDefaultSupportPreviewWidth,
                Const.mDefaultSupportPreviewHeight,
                ImageFormat.YUV_420_888,
                15
            )

            // The listener runs before releaseCamera, so it sees the parameters while the camera
            // is still open.
            listener?.onCameraOpened(cameraApi1Manager.cameraParameter)
            cameraApi1Manager.releaseCamera()
        }


    }
}
