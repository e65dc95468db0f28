/*
 * Handles camera commands that arrive over the WebRTC data channel and streams camera preview
 * frames back as JPEG. onCameraMsgReceived picks a handler from optType, and each handler fills
 * the caller's message map, sets buffer.type to 1002, turns it into JSON with Gson and sends a
 * reply. The open command reports the chosen size and fps and registers a permission request. When
 * permission is granted, the internal openCamera starts a Camera2 or Camera1 manager, and that
 * manager's preview callback feeds dealJpgSend. Frames go into queueYuv, and a single-thread
 * executor takes them one at a time, compresses each to JPEG, adds a marker byte in front and
 * sends it. All state lives in the companion object: isCameraOpen gates open and close and stops
 * encodes in flight, isRunningJpg limits scheduling, and setCameraParams changes the shared Const
 * sizes that later replies read.
 */
package com.zallazo.business.webrtcsdk.simulation.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.os.Handler
import android.widget.Toast
import json.GsonProvider
import com.google.gson.reflect.TypeToken
import com.zallazo.business.webrtcsdk.client.WebRtcClient
import com.zallazo.business.webrtcsdk.manager.CloudPhoneManager
import com.zallazo.business.webrtcsdk.model.DataChannelBuffer
import com.zallazo.business.webrtcsdk.utils.CircularQueue
import com.zallazo.webrtc.constant.Const.mDefaultSupportPreviewHeight
import com.zallazo.webrtc.constant.Const.mDefaultSupportPreviewWidth
import com.zallazo.webrtc.constant.Const.mDefaultSupportVideoHeight
import com.zallazo.webrtc.constant.Const.mDefaultSupportVideoWidth
import com.zallazo.webrtc.constant.Const.mIsRecordingHint
import com.zallazo.webrtc.log.LogUtils
import org.webrtc.Camera2Enumerator
import webrtc.peer.DataChannelPeer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import kotlin.random.Random

class CameraImpl {

    companion object {
        var TAG = "CameraImpl"

        private var mPeer: DataChannelPeer? = WebRtcClient.getInstance().getPeer()

        private var mFacing = 0

        private var mRtcClient = WebRtcClient.getInstance()

        private var mCameraModel: BaseCameraModel? = null

        private var mHasStartCameraPreview = false

        /**
         * Holds the manager made by the most recent internal openCamera; closeCamera releases it
         * through this reference.
         */
        private var mCameraApiManager: ICameraManager? = null

        private var queue = CircularQueue(1)

        private var mCameraInjectMode: String? = null

        /**
         * Has a single worker thread, so at most one JPEG encode runs at a time and submitted
         * tasks run in the order they were queued.
         */
        val executor = Executors.newFixedThreadPool(1)

        /**
         * Command 4 sets this to true and command 5 or closeCamera clears it. The encode task
         * checks it several times, so a close during an encode drops that frame before it is sent.
         */
        var isCameraOpen = false

        /**
         * While this is true, dealJpgSend schedules no new encode task. closeCamera sets it to
         * true and the internal openCamera resets it to false, so no encodes are scheduled between
         * a close and the next open.
         */
        var isRunningJpg = false

        /**
         * Used when an open request carries no positive fps. It is also the fps always handed to
         * onCameraOpen and to the camera opened after permission is granted.
         */
        internal var default_fps = 15

        private const val QUEUE_CAMERA_DATA_MSG = 4000

        /**
         * JPEG quality from 0 to 100, passed to compressToJpeg for every streamed frame.
         */
        private const val dcQuality = 30

        /**
         * Raw preview frames waiting to be encoded. offer, poll, clear and the random removal all
         * synchronize on this queue, so randomRemoveItem's walk through it isn't interleaved with
         * them.
         */
        val queueYuv = LinkedBlockingQueue<ByteArray>()

        /**
         * Cached Camera1 parameters filled by getCamera. closeCamera clears them, so the next
         * getCamera opens a camera again.
         */
        private var parameters: Camera.Parameters? = null

        private var mHandler: Handler? = null

        /**
         * How many frames queueYuv may hold before a new arrival triggers a random drop instead of
         * an encode. Command 9 sets it from rcv_fps, and the default is 8.
         */
        var maxQueueSize: Int = 8

        /**
         * Opens the hardware camera and sends each preview frame to dealJpgSend along with the
         * requested width and height, which the NV21 length check there uses. If the client has no
         * context it returns before creating a manager, though mFacing and mHasStartCameraPreview
         * are already set. It uses Camera2 when WebRTC's Camera2Enumerator reports support,
         * otherwise Camera1.
         */
        internal fun openCamera(width: Int, height: Int, fps: Int, cameraId: Int) {
            isRunningJpg = false
            mFacing = cameraId
            mHasStartCameraPreview = true
            val context = mRtcClient.getContext()?.applicationContext ?: return
            mCameraApiManager = if (Camera2Enumerator.isSupported(context)) {
                CameraApi2Manager(context)
            } else {
                CameraApi1Manager()
            }
            mCameraApiManager?.openCamera(cameraId, width, height, ImageFormat.YUV_420_888, fps)
            mCameraApiManager?.setPreviewCallback(object : ICameraPreviewCallback {
                override fun onPreviewFrame(
                    data: ByteArray?, convertedImageFormat: Int, cameraManager: ICameraManager?
                ) {
                    // Null frames are dropped. convertedImageFormat is ignored, and every frame is
                    // encoded as NV21.
                    if (data == null) {
                        return
                    }
                    dealJpgSend(data, width, height)
                }
            })
        }

        /**
         * Answers command 8 by sending the incoming message back with opttype 4104, result 0 and
         * the current time as trigger. No frame bytes go into this reply, because frames travel on
         * their own as binary from dealJpgSend.
         */
        private fun sendCameraFrameData(message: MutableMap<String, Any?>, buffer: DataChannelBuffer) {
            message["opttype"] = 4104
            message["result"] = 0
            message["trigger"] = System.currentTimeMillis()

            buffer.type = 1002
            buffer.message = message

            WebRtcClient.getInstance().sendFastDataChannelMessage(GsonProvider.gson.toJson(buffer))
        }

        /**
         * Replies with opttype 4103 and a size. When the recording hint is on it sends the stored
         * video size, otherwise the stored preview size, both as setCameraParams last left them.
         * For example, after recording-hint "true" and video-size "1280x720", the reply carries
         * width 1280 and height 720.
         */
        private fun sendCameraFrameSize(message: MutableMap<String, Any?>, buffer: DataChannelBuffer) {
            message["opttype"] = 4103
            message["result"] = 0
            message["trigger"] = System.currentTimeMillis()
            val data: MutableMap<String, Any> = HashMap()
            if (mIsRecordingHint) {
                data["width"] = mDefaultSupportVideoWidth
                data["height"] = mDefaultSupportVideoHeight
            } else {
                data["width"] = mDefaultSupportPreviewWidth
                data["height"] = mDefaultSupportPreviewHeight
            }
            message["data"] = data

            buffer.type = 1002
            buffer.message = message

            WebRtcClient.getInstance().sendFastDataChannelMessage(GsonProvider.gson.toJson(buffer))
        }

        /**
         * Reads Camera1 CameraInfo for the device id, cut down from Double to Int, using camera 0
         * when the id is null. It replies with opttype 4099 and that camera's facing and
         * orientation.
         */
        private fun sendCameraInfo(deviceId: Double?, message: MutableMap<String, Any?>, buffer: DataChannelBuffer) {
            val cammeraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(deviceId?.toInt() ?: 0, cammeraInfo)
            LogUtils.i(TAG, "Camera Info: ${GsonProvider.gson.toJson(cammeraInfo)}")

            message["opttype"] = 4099
            message["result"] = 0
            message["trigger"] = System.currentTimeMillis()
            val data = HashMap<String?, Any?>()
            data["facing"] = cammeraInfo.facing
            data["orientation"] = cammeraInfo.orientation
            message["data"] = data
            buffer.type = 1002
            buffer.message = message

            WebRtcClient.getInstance().sendFastDataChannelMessage(GsonProvider.gson.toJson(buffer))
        }

        /**
         * Applies the parameter map from command 2 to the shared Const preview size, video size
         * and recording hint, then replies with opttype 4098. The data is sent through a JSON
         * round trip so it can be read as a Map of String to String.
         */
        private fun setCameraParams(message: MutableMap<String, Any?>, buffer: DataChannelBuffer) {
            message["opttype"] = 4098
            message["result"] = 0
            message["trigger"] = System.currentTimeMillis()
            if (message["data"] != null) {
                val stringType = object : TypeToken<Map<String, String>>() {}.type
                val params = GsonProvider.gson.fromJson<Map<String, String>?>(
                    GsonProvider.gson.toJson(message["data"]), stringType
                )
                // set preview-size begin
                params?.get("preview-size")?.let {
                    // Expects "WxH", so "1280x720" splits into "1280" and "720". Any other number
                    // of parts, text that isn't a number, or a value of zero or less leaves the
                    // stored preview size unchanged.
                    val size = it.split("x")
                    if (size.size == 2) {
                        val width = size[0].trim().toIntOrNull()
                        val height = size[1].trim().toIntOrNull()
                        if (width != null && height != null && width > 0 && height > 0) {
                            mDefaultSupportPreviewWidth = width
                            mDefaultSupportPreviewHeight = height
                        }
                    }
                }
                // set preview-size end
                // set video-size begin
                params?.let {
                    // video-size takes priority, and preferred-preview-size-for-video is read only
                    // when video-size is absent. For example, video-size "bad" splits into one
                    // part, so nothing is stored and the fallback is never checked.
                    val videoSize = it["video-size"]?.split("x") ?: it["preferred-preview-size-for-video"]?.split("x")
                    videoSize?.let {
                        val size = if (videoSize.size == 2) videoSize else null
                        size?.let {
                            val width = size[0].trim().toIntOrNull()
                            val height = size[1].trim().toIntOrNull()
                            if (width != null && height != null && width > 0 && height > 0) {
                                mDefaultSupportVideoWidth = width
                                mDefaultSupportVideoHeight = height
                            }
                        }
                    }
                }
                // set video-size end
                // set isRecordingHint begin
                params?.let {
                    val recordingHint = it["recording-hint"]
                    recordingHint?.let {
                        // Kotlin's toBoolean returns true only for "true", ignoring case, so any
                        // other value that is present turns the hint off.
                        mIsRecordingHint = recordingHint.toBoolean()
                    }
                }
                // set isRecordingHint end
            }
            // data is removed whether or not it was present, so the 4098 reply never sends the
            // parameters back.
            message.remove("data")

            buffer.type = 1002
            buffer.message = message

            WebRtcClient.getInstance().sendFastDataChannelMessage(GsonProvider.gson.toJson(buffer))
        }

        /**
         * Stops the frame flow. It clears pending frames, sets isRunningJpg so no new encodes are
         * scheduled, drops the cached parameters, releases the manager and removes handler
         * callbacks. An exception is logged rather than thrown, and any steps after the one that
         * threw are skipped.
         */
        fun closeCamera() {
            isCameraOpen = false
            synchronized(queueYuv) {
                queueYuv.clear()
            }
            isRunningJpg = true
            try {
                parameters = null
                mCameraApiManager?.releaseCamera()
                mCameraModel?.onDestory()
                mHasStartCameraPreview = false
                mHandler?.removeCallbacksAndMessages(null)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(TAG, "Failed to close camera: ${e.message}")
            }
        }

        /**
         * Chooses a handler from optType cut down to Int. A null type, or a type not listed here
         * such as 6, does nothing and sends no reply. The handlers change the caller's message map
         * and buffer in place to build their replies.
         */
        fun onCameraMsgReceived(
            optType: Double?, deviceId: Double?, message: MutableMap<String, Any?>, buffer: DataChannelBuffer
        ) {
            val optTypeInt = optType?.toInt()
            when (optTypeInt) {
                1 -> {
                    // willOpenCamera is raised before the open check, so it is set even when the
                    // camera is already open and no parameters are sent.
                    CameraApi2Manager.willOpenCamera = true
                    if (isCameraOpen) {
                        return
                    }
                    sendCameraParams(deviceId, message, buffer)
                }

                2 -> setCameraParams(message, buffer)

                3 -> sendCameraInfo(deviceId, message, buffer)

                // Ignored while the camera is open. The flag is set as soon as the reply and
                // permission registration are issued, even though the hardware opens later, when
                // permission is granted.
                4 -> {
                    if (isCameraOpen) {
                        return
                    }
                    openCamera(message, buffer, deviceId)
                    isCameraOpen = true
                }

                5 -> {
                    // Cleared before the check, so a close request lowers willOpenCamera even when
                    // the camera is already closed.
                    CameraApi2Manager.willOpenCamera = false
                    if (!isCameraOpen) {
                        return
                    }
                    isCameraOpen = false
                    closeCamera(message, buffer)
                }

                7 -> sendCameraFrameSize(message, buffer)


                8 -> sendCameraFrameData(message, buffer)

                9 -> {
                    message["data"]?.let {
                        val typeToken = object : TypeToken<Map<String, Int>>() {}.type
                        val map = GsonProvider.gson.fromJson<Map<String, Int>>(
                            GsonProvider.gson.toJson(it),
                            typeToken
                        )
                        // rcv_fps becomes the queue limit. A data map without it resets the limit
                        // to 8, and a message without data leaves it unchanged.
                        maxQueueSize = map["rcv_fps"] ?: 8
                    }
                }
            }
        }

        /**
         * Closes the camera first and only then replies with opttype 4101.
         */
        private fun closeCamera(message: MutableMap<String, Any?>, buffer: DataChannelBuffer) {
            closeCamera()

            message["opttype"] = 4101
            message["result"] = 0
            message["trigger"] = System.currentTimeMillis()

            buffer.type = 1002
            buffer.message = message

            WebRtcClient.getInstance().sendFastDataChannelMessage(GsonProvider.gson.toJson(buffer))
        }

        /**
         * Works out the size and fps for an open request, replies with opttype 4100, tells
         * webrtcListener, and leaves the real open to the permission callback. With the hint off,
         * data {"width":640,"height":0,"fps":30} gives width 640, the stored preview height and
         * fps 30 in the reply, while onCameraOpen and the open receive default_fps. A request with
         * no data sends an empty data map, and the stored preview size is used.
         */
        private fun openCamera(
            message: MutableMap<String, Any?>, buffer: DataChannelBuffer, deviceId: Double?
        ) {
            message["opttype"] = 4100
            message["result"] = 0
            message["trigger"] = System.currentTimeMillis()

            val data: MutableMap<String?, Int?> = HashMap()
            message["data"]?.let {
                val typeToken = object : TypeToken<Map<String, Int>>() {}.type
                val map = GsonProvider.gson.fromJson<Map<String, Int>>(
                    GsonProvider.gson.toJson(it), typeToken
                )

                // With the recording hint on, the requested width and height are ignored and the
                // stored video size is used instead.
                if (mIsRecordingHint) {
                    data["width"] = mDefaultSupportVideoWidth
                    data["height"] = mDefaultSupportVideoHeight
                } else {
                    data["width"] = map["width"]?.takeIf { w -> w > 0 } ?: mDefaultSupportPreviewWidth
                    data["height"] = map["height"]?.takeIf { h -> h > 0 } ?: mDefaultSupportPreviewHeight
                }
                data["fps"] = map["fps"]?.takeIf { f -> f > 0 } ?: default_fps
            }

            message["data"] = data

            buffer.type = 1002
            buffer.message = message

            WebRtcClient.getInstance().sendFastDataChannelMessage(GsonProvider.gson.toJson(buffer))
            WebRtcClient.getInstance().webrtcListener?.onCameraOpen(
                data["width"] ?: mDefaultSupportPreviewWidth,
                data["height"] ?: mDefaultSupportPreviewHeight,
                default_fps,
                deviceId?.toInt() ?: 0
            )
            // The hardware camera opens only in onGrantPermission, using the data map captured
            // here. The recording hint passed is its value at the time of the request.
            CloudPhoneManager.getInstance().registerCameraPermissionRequest(mIsRecordingHint, object : CameraPermListener {
                override fun onGrantPermission() {
                    openCamera(data["width"] ?: mDefaultSupportPreviewWidth
                        , data["height"] ?: mDefaultSupportPreviewHeight
                        , default_fps
                        , deviceId?.toInt() ?: 0
                    )
                }

            })
        }

        /**
         * Queues the frame. If the queue is within maxQueueSize and no encode is running, it
         * submits one encode task; otherwise it drops a random frame from the middle of the queue.
         * A task polls the oldest queued frame, not necessarily the frame just added.
         */
        internal fun dealJpgSend(data: ByteArray, width: Int, height: Int) {
            synchronized(queueYuv) {
                queueYuv.offer(data)
            }
            // isRunningJpg is read here without a lock, so several tasks can be submitted before
            // one of them sets it. The single-thread executor then runs them one after another.
            if (queueYuv.size <= maxQueueSize && !isRunningJpg) {
                executor.execute {
                    // A task can start after the camera was closed, and it then returns without
                    // touching the queue.
                    if (!isCameraOpen) {
                        return@execute
                    }
                    if (queueYuv.isNotEmpty()) {
                        isRunningJpg = true
                        val polledData = synchronized(queueYuv) {
                            queueYuv.poll()
                        }
                        if (polledData == null) {
                            isRunningJpg = false
                            return@execute
                        }
                        if (!isCameraOpen) {
                            return@execute
                        }
                        // An NV21 frame needs width*height luma bytes plus half that again for
                        // interleaved chroma, so 1280x720 needs 1,382,400 bytes, and shorter
                        // buffers are skipped. The Long arithmetic keeps large sizes from
                        // overflowing Int.
                        if (width <= 0 || height <= 0 ||
                            polledData.size.toLong() < width.toLong() * height.toLong() * 3L / 2L
                        ) {
                            isRunningJpg = false
                            return@execute
                        }
                        // Passing null strides makes YuvImage treat the rows as tightly packed at
                        // the given width.
                        val image = YuvImage(
                            polledData,
                            ImageFormat.NV21,
                            width,
                            height,
                            null
                        )
                        try {
                            val outputStreams = listOf(ByteArrayOutputStream())
                            if (!isCameraOpen) {
                                return@execute
                            }
                            val success: Boolean = image.compressToJpeg(
                                Rect(
                                    0, 0, width, height
                                ), dcQuality, outputStreams[0]
                            )
                            if (!isCameraOpen) {
                                return@execute
                            }

                            if (success) {
                                // Frame layout: one marker byte followed by the JPEG data
                                val byteBuffer = ByteBuffer.allocate(outputStreams[0].size() + 1)
                                byteBuffer.put(0b00000001.toByte())
                                byteBuffer.put(outputStreams[0].toByteArray())
                                // The buffer was allocated to exactly the JPEG length plus one and
                                // filled completely, so array() holds only the frame.
                                mRtcClient.sendFastDataChannelMessage(byteBuffer.array())
                            }
                            try {
                                outputStreams[0].close()
                            } catch (closeException: Exception) {
                                closeException.printStackTrace()
                                LogUtils.e(TAG, "Failed to close output stream: ${closeException.message}")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtils.e(TAG, "Failed to send fast data: ${e.message}")
                        }
                        // Cleared after an attempt that completed or an exception that was caught,
                        // so the next incoming frame can schedule another encode.
                        isRunningJpg = false
                    }
                }
            } else {
                randomRemoveItem()
            }
        }

        private fun isTrackInject(): Boolean {
            val injectMode = CloudPhoneManager.getInstance().getCloudPhoneConfig()?.cameraUseDC ?: false
            return injectMode
        }

        /**
         * Removes one frame from inside the queue and keeps the oldest and newest ones. A queue of
         * two or fewer frames is left alone. The size is checked again under the lock because
         * another thread may have polled or cleared the queue since the first check.
         */
        private fun randomRemoveItem() {
            if (queueYuv.size <= 2) return
            synchronized(queueYuv) {
                if (queueYuv.size <= 2) return
                // nextInt's upper bound is exclusive: with 9 frames the index comes from 1 to 7,
                // so indexes 0 and 8 survive.
                val randomIndex = Random.nextInt(1, queueYuv.size - 1)
                val iterator = queueYuv.iterator()
                var index = 0
                while (iterator.hasNext()) {
                    iterator.next()
                    if (index == randomIndex) {
                        iterator.remove()
                        break
                    }
                    index++
                }
            }
        }

        private fun saveImageToDirectory(
            context: Context, bitmap: Bitmap, directoryName: String, fileName: String
        ) {
            // 获取 app 内的文件目录
            val directory = File(context.filesDir, directoryName)

            // 如果目录不存在，创建它
            if (!directory.exists()) {
                directory.mkdirs()
            }

            // 在目录中创建图片文件
            val file = File(directory, fileName)
            try {
                val fileOutputStream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
                Toast.makeText(context, "Image saved to directory", Toast.LENGTH_SHORT).show()
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(context, "Failed to save image", Toast.LENGTH_SHORT).show()
            }
        }

        // Replies with a fixed set of camera parameters
        private fun sendCameraParams(
            deviceId: Double?, message: MutableMap<String, Any?>, buffer: DataChannelBuffer
        ) {
            // Only deviceid is taken from the request. Everything else in the reply, including
            // opttype 4097 and trigger, is fixed text.
            val deviceIdValue = message["deviceid"] as Int?

            val sendMsg =
                """{"message":{"deviceid":$deviceIdValue,"devicetype":1,"opttype":4097,"trigger":1709001232092,"result":0,"data":{"preview-fps-range":"15000,15000","focal-length":"5.58","video-frame-format":"android-opaque","max-zoom":"99","video-size-values":"1280x720,960x720,960x540,720x720,720x540,640x480,640x360,736x412,544x408,480x360,400x400,352x288,320x240,208x144,176x144","antibanding":"auto","video-stabilization-supported":"true","horizontal-view-angle":"66.3792","exposure-compensation-step":"0.5","zoom-supported":"true","picture-size":"1280x720","preview-format":"yuv420p","recording-hint":"false","smooth-zoom-supported":"false","vertical-view-angle":"40.571","jpeg-quality":"90","preview-format-values":"yuv420p,yuv420sp","auto-exposure-lock":"false","max-num-detected-faces-hw":"10","jpeg-thumbnail-quality":"90","metering-areas":"(0,0,0,0,0)","whitebalance":"auto","max-num-metering-areas":"1","whitebalance-values":"auto,incandescent,fluorescent,daylight,cloudy-daylight","effect-values":"none","picture-format-values":"jpeg","flash-mode-values":"off,auto,on,torch","effect":"none","exposure-compensation":"0","video-snapshot-supported":"false","auto-whitebalance-lock":"false","video-size":"1280x720","jpeg-thumbnail-height":"384","focus-areas":"(0,0,0,0,0)","video-stabilization":"false","picture-size-values":"640x480,320x240,1280x720,1440x720,1680x720","jpeg-thumbnail-size-values":"0x0,208x208,512x256,528x256,512x288,480x320,512x384,512x512","auto-whitebalance-lock-supported":"true","preview-frame-rate":"15","antibanding-values":"auto,50hz,60hz","auto-exposure-lock-supported":"true","preferred-preview-size-for-video":"1280x720","preview-fps-range-values":"(12000,15000),(15000,15000),(14000,20000),(20000,20000),(24000,24000),(14000,25000),(25000,25000),(14000,30000),(30000,30000)","focus-mode":"auto","preview-size":"1280x720","scene-mode-values":"auto,action,portrait,landscape,night,night-portrait,theatre,beach,snow,fireworks,candlelight,","flash-mode":"off","rotation":"0","zoom":"0","zoom-ratios":"100,109,118,127,136,145,154,163,172,181,190,200,209,218,227,236,245,254,263,272,281,290,299,309,318,327,336,345,354,363,372,381,390,399,409,418,427,436,445,454,463,472,481,490,499,509,518,527,536,545,554,563,572,581,590,599,609,618,627,636,645,654,663,672,681,690,699,709,718,727,736,745,754,763,772,781,790,799,809,818,827,836,845,854,863,872,881,890,899,909,918,927,936,945,954,963,972,981,990,999","preview-frame-rate-values":"15,20,24,25,30","jpeg-thumbnail-width":"512","focus-mode-values":"infinity,auto,macro,continuous-video,continuous-picture","picture-format":"jpeg","max-exposure-compensation":"4","max-num-detected-faces-sw":"0","max-num-focus-areas":"1","preview-size-values":"1680x720,1440x720,1280x960,1280x720,960x720,960x540,720x720,720x540,640x480,640x360,736x412,544x408,480x360,400x400,352x288,320x240,208x144,176x144","min-exposure-compensation":"-4","scene-mode":"auto","focus-distances":"Infinity,Infinity,Infinity"}},"msgid":0,"timestamp":0,"type":1002}"""

            // Sent through sendDataChannelMessage, while the other replies here go through
            // sendFastDataChannelMessage.
            WebRtcClient.getInstance().sendDataChannelMessage(sendMsg)

        }

        /**
         * Passes Camera1 parameters for the device to the listener. The first time, it opens a
         * temporary Camera1 manager at the stored preview size and releases it right after reading
         * the parameters; later calls reuse the cache until closeCamera clears it. The cache isn't
         * tied to deviceId, so a cached result is returned for any id.
         */
        fun getCamera(deviceId: Double, cameraListener: CameraListener?) {
            if (parameters == null) {
                val cameraManager = CameraApi1Manager()
                cameraManager.openCamera(deviceId.toInt(), mDefaultSupportPreviewWidth, mDefaultSupportPreviewHeight, ImageFormat.YUV_420_888, default_fps)
                parameters = cameraManager.cameraParameter
                cameraListener?.onCameraOpened(parameters)
                cameraManager.releaseCamera()
            } else {
                cameraListener?.onCameraOpened(parameters)
            }

        }
    }
}
