/*
 * Drives a camera through the legacy android.hardware.Camera API and forwards its preview frames
 * to an ICameraPreviewCallback. The preview goes either to an off-screen SurfaceTexture or to an
 * AutoFitTextureView. Both public openCamera overloads store the request and reach the private
 * openCamera, which starts a worker HandlerThread, opens the camera, and sets format, fps range,
 * preview size and picture size. Each of these falls back to a supported value when the request is
 * not supported. Frames from mCameraCallbacks are posted to the worker, where
 * processPreviewCallback converts them and passes them on. releaseCamera stops preview, detaches
 * the frame callback, releases the camera and the off-screen texture, and stops the worker.
 */
package com.zallazo.business.webrtcsdk.simulation.camera

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.opengl.GLES11Ext
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.TextureView
import com.zallazo.business.webrtcsdk.utils.ImageUtils
import com.zallazo.business.webrtcsdk.utils.JavaUtils
import com.zallazo.webrtc.log.LogUtils
import com.zallazo.webrtc.view.AutoFitTextureView
import com.zallazo.webrtc.constant.Const
import java.io.IOException

class CameraApi1Manager : ICameraManager {
    val TAG = "CameraApi1Manager"
    private var mCameraId: Int = 0
    private var mCamera: Camera? = null
    /**
     * Read once when the instance is constructed, so later changes to
     * CameraParameter.isShowCallbackImage do not affect this instance; when false,
     * mCameraCallbacks returns at once and no frame is forwarded.
     */
    private var isShowCallbackView: Boolean = CameraParameter.isShowCallbackImage
    /**
     * Request defaults until openCamera overwrites them; after the private openCamera runs,
     * format, width and height hold what the camera actually accepted, and conversion and buffer
     * sizing read those values.
     */
    private var previewFormat: Int = ImageFormat.NV21
    private var previewWidth: Int = 1280
    private var previewHeight: Int = 720
    /**
     * In frames per second; only the view-less openCamera sets it, so the texture-view path keeps
     * the previous value or 15.
     */
    private var fps: Int = 15
    private var camera12PreviewCallback: ICameraPreviewCallback? = null

    private var mProcessImageThread: HandlerThread? = null
    private var mProcessImageHandler: Handler? = null
    /**
     * Reusable frame buffers for the view-less path; previewDataSize of them are queued with the
     * camera at a time.
     */
    private val previewDataArray = ArrayList<ByteArray>()
    private val previewDataSize = 2
    /**
     * A single message id lets the callback drop a still-pending frame with removeMessages before
     * posting the next one.
     */
    private val processPreviewDataMsgId = 99
    private var textureView: AutoFitTextureView? = null
    /**
     * Created only by the view-less openCamera and released and cleared in releaseCamera.
     */
    var mSurfaceTexture: SurfaceTexture? = null

    override fun setPreviewCallback(camera12PreviewCallback: ICameraPreviewCallback) {
        this.camera12PreviewCallback = camera12PreviewCallback
    }

    override fun openCamera(
        cameraId: Int,
        previewWidth: Int,
        previewHeight: Int,
        imageFormat: Int,
        fps: Int
    ) {
        mCameraId = cameraId
        this.previewWidth = previewWidth
        this.previewHeight = previewHeight
        this.previewFormat = imageFormat
        this.fps = fps

        // Gives the camera a preview target when there is no view; it is kept in a field so
        // releaseCamera can release it.
        mSurfaceTexture = SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
        openCamera(mSurfaceTexture!!, cameraId)
    }

    private fun openCamera(surfaceTexture: SurfaceTexture, cameraId: Int) {
        // A negative id opens nothing and starts no worker thread; the warning logs the device's
        // camera count.
        if (cameraId < 0) {
            LogUtils.w(TAG, "openCamera failed, cameraId=${cameraId}, Camera.getNumberOfCameras()=${Camera.getNumberOfCameras()}")
            return
        }

        // Started before Camera.open so the handler exists by the first frame; an existing worker
        // is reused.
        startBackgroundThread()

        try {
            val camera = Camera.open(cameraId)
            mCamera = camera
            textureView?.let {
                // Display rotation only applies to an on-screen view, so the view-less path keeps
                // the camera's default orientation.
                val orientation = getCameraDisplayOrientation(textureView!!.context, cameraId)
                camera.setDisplayOrientation(orientation)
            }
            camera.setPreviewTexture(surfaceTexture)
            // Stores the format the camera reports after setting it, which may differ from the
            // request, so buffer sizing and conversion match the real frames.
            previewFormat = setCameraPreviewFormat(camera, previewFormat)
            // The Camera API expresses fps ranges scaled by 1000: 15 fps becomes a fixed
            // 15000–15000 range request.
            val fpsResult = fps * 1000
            setCameraPreviewFpsRange(camera, fpsResult, fpsResult)
            val previewSizeResult = setCameraPreviewSize(camera, previewWidth, previewHeight)
            // setCameraPreviewSize always returns two entries, so this adopts the negotiated size;
            // for example, an unsupported 1280x720 becomes the last size in the supported list.
            if (previewSizeResult.size > 1) {
                this.previewWidth = previewSizeResult[0]
                this.previewHeight = previewSizeResult[1]
            }
            // The picture size follows the negotiated preview size with the same
            // exact-match-or-last-entry fallback; the returned size is not used.
            setCameraPictureSize(
                camera,
                this.previewWidth,
                this.previewHeight
            )

            // The view-less path uses caller-supplied buffers, so frames are delivered only while
            // a queued buffer is available.
            if (textureView == null) {
                camera.setPreviewCallbackWithBuffer(mCameraCallbacks)
                LogUtils.i(TAG, "ImageFormat: $previewFormat bits per pixel=${ImageFormat.getBitsPerPixel(previewFormat)}")
                previewDataArray.clear()
                for (i in 0 until previewDataSize) {
                    // Buffer bytes are width*height*bitsPerPixel/8 except for YV12, which uses
                    // ImageUtils; for example, NV21 at 12 bits per pixel and 1280x720 gives
                    // 1,382,400.
                    val byteArray = ByteArray(
                        if (previewFormat == ImageFormat.YV12) ImageUtils.getYV12ImagePixelSize(
                            this.previewWidth, this.previewHeight
                        ) else this.previewWidth * this.previewHeight * ImageFormat.getBitsPerPixel(
                            previewFormat
                        ) / 8
                    )
                    previewDataArray.add(byteArray)
                }
                // Queued after the buffered callback is set and before startPreview, so the first
                // frames have a buffer to fill.
                addAllPreviewCallbackData()
            } else {
                // With the plain callback the camera hands over a fresh array for each frame, so
                // there is nothing to re-queue.
                camera.setPreviewCallback(mCameraCallbacks)
            }
            // Runs after the size negotiation so the view ratio uses the accepted preview size.
            autoRatioTextureView()
            camera.startPreview()
        } catch (e: IOException) {
            LogUtils.e(TAG, "surfaceCreated open camera localIOException cameraId=${cameraId}, error=${e.message}", e)
        } catch (e: Exception) {
            LogUtils.e(TAG, "surfaceCreated open camera cameraId=${cameraId}, error=${e.message}", e)
        }
    }

    override fun openCamera(
        textureView: AutoFitTextureView,
        cameraId: Int,
        previewWidth: Int,
        previewHeight: Int,
        imageFormat: Int
    ) {
        this.mCameraId = cameraId
        this.textureView = textureView
        this.previewWidth = previewWidth
        this.previewHeight = previewHeight
        this.previewFormat = imageFormat

        // If the surface already exists the camera opens now; otherwise the listener opens it
        // later with the stored mCameraId.
        if (textureView.isAvailable) {
            openCamera(textureView.surfaceTexture!!, cameraId)
        } else {
            textureView.surfaceTextureListener = surfaceTextureListener
        }
    }

    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(
            surfaceTexture: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            openCamera(surfaceTexture, mCameraId)
        }


        override fun onSurfaceTextureSizeChanged(
            surfaceTexture: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            LogUtils.i(TAG, "onSurfaceTextureSizeChanged")
        }

        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            LogUtils.i(TAG, "onSurfaceTextureDestroyed")
            // Returning false tells TextureView not to release the SurfaceTexture itself.
            return false
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        }

    }

    private val mCameraCallbacks: Camera.PreviewCallback = Camera.PreviewCallback { data, camera ->
        if (!isShowCallbackView) {
            return@PreviewCallback
        }
        if (mProcessImageHandler != null) {
            val message = Message()
            message.what = processPreviewDataMsgId
            // In buffer mode the array is copied because it goes straight back to the camera below
            // and would be overwritten while the worker still reads it; in view mode each frame
            // already has its own array.
            message.obj = if (textureView == null) data?.copyOf() else data
            // Drops any frame the worker has not yet taken, so it only processes the newest frame
            // and lags by at most one.
            mProcessImageHandler!!.removeMessages(processPreviewDataMsgId)
            mProcessImageHandler!!.sendMessage(message)
        }
        // Puts this buffer back in the camera's queue so buffered frames keep arriving.
        if (textureView == null && data != null) {
            camera.addCallbackBuffer(data)
        }

    }

    /**
     * Requires mCamera to be set; it is only called from openCamera after Camera.open succeeded.
     */
    private fun addAllPreviewCallbackData() {
        for (byteArraySrc in previewDataArray) {
            mCamera!!.addCallbackBuffer(byteArraySrc)
        }
    }


    /**
     * Runs on the worker thread and picks a conversion from the negotiated previewFormat. NV21
     * passes through, RAW10 becomes RAW16, and YV12 and YUV_420_888 go through newYv12ToNV21. Any
     * other format passes through with result format 0. Exceptions are logged and that frame is
     * dropped. Returning true marks the message as handled.
     */
    private val processPreviewCallback: Handler.Callback = Handler.Callback {
        try {
            val messageWhat = it.what
            val data = it.obj
            if (messageWhat == processPreviewDataMsgId && data != null && data is ByteArray) {
                var result: ByteArray? = data
                var resultFormat = Const.previewImageFormatNV21
                when (this.previewFormat) {
                    ImageFormat.NV21 -> {
                        result = data
                    }
                    ImageFormat.RAW10 -> {
                        result = JavaUtils.transformRAW10ToRAW16(data, previewWidth, previewHeight)
                        resultFormat = Const.previewImageFormatRAW16
                    }
                    ImageFormat.YV12 -> {
                        result = ImageUtils.newYv12ToNV21(data, previewWidth, previewHeight)
                        resultFormat = Const.previewImageFormatNV21
                    }
                    ImageFormat.YUV_420_888 -> {
                        result = ImageUtils.newYv12ToNV21(data, previewWidth, previewHeight)
                        resultFormat = Const.previewImageFormatNV21
                    }
                    else -> {
                        result = data
                        resultFormat = 0
                    }
                }

                // Inside this lambda, this is the manager, so the receiver gets the manager itself
                // along with the frame.
                camera12PreviewCallback?.onPreviewFrame(result!!, resultFormat, this)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "processPreviewCallback error=${e.message}")
        }
        return@Callback true
    }

    /**
     * Passes height before width, so a 1280x720 preview gives the view a 720:1280 ratio; the
     * configuration orientation is only logged.
     */
    private fun autoRatioTextureView() {
        textureView?.let {
            val orientation = it.resources.configuration.orientation
            LogUtils.i("TAG", "orientation=$orientation")
            it.setAspectRatio(previewHeight, previewWidth)
        }
    }


    /**
     * Back camera: sensor orientation 90 with display rotation 90 gives (90-90+360)%360 = 0. Front
     * camera: orientation 270 with rotation 0 gives (360-270)%360 = 90. A null context returns 0.
     */
    private fun getCameraDisplayOrientation(
        activity: android.content.Context?,
        cameraId: Int
    ): Int {
        if (activity == null) {
            LogUtils.e(TAG, "setCameraDisplayOrientation failed activity is null")
            return 0
        }
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val rotation =
            (activity.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager)
                .defaultDisplay
                .rotation
        var degrees = 0
        // A rotation value outside the four constants leaves degrees at 0.
        when (rotation) {
            android.view.Surface.ROTATION_0 -> degrees = 0
            android.view.Surface.ROTATION_90 -> degrees = 90
            android.view.Surface.ROTATION_180 -> degrees = 180
            android.view.Surface.ROTATION_270 -> degrees = 270
        }

        val result: Int
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // front-facing: compensate for the mirror
            result = (360 - (info.orientation + degrees) % 360) % 360
        } else {
            // back-facing
            result = (info.orientation - degrees + 360) % 360
        }
        LogUtils.i(TAG, "setCameraDisplayOrientation result=$result")
        return result
    }

    /**
     * Uses an exact width-and-height match from the supported list, otherwise that list's last
     * entry, and always returns the size it applied. The fallback entry is read before the loop,
     * so the list must not be empty.
     */
    private fun setCameraPictureSize(
        camera: Camera,
        width: Int,
        height: Int
    ): Array<Int> {
        val parameters = camera.parameters
        val currentPictureSize = parameters.pictureSize

        var setPictureWidth = width
        var setPictureHeight = height
        val pictureSizes = camera.parameters.supportedPictureSizes
        var setPictureSize = pictureSizes[pictureSizes.size - 1]
        var isSupportedPictureSize = false
        for (size in pictureSizes) {
            if (size.width == setPictureWidth && size.height == setPictureHeight) {
                LogUtils.i(TAG, "setCameraPictureSize width,height is supported")
                isSupportedPictureSize = true
                setPictureSize = size
                break
            }
        }

        if (!isSupportedPictureSize) {
            LogUtils.i(TAG, "setCameraPictureSize width,height is not supported")
            setPictureWidth = setPictureSize.width
            setPictureHeight = setPictureSize.height
        }
        parameters.setPictureSize(setPictureWidth, setPictureHeight)
        camera.parameters = parameters

        LogUtils.i(
            "TAG", "setCameraPictureSize defaultPictureSize width=${currentPictureSize.width}, " +
                    "height=${currentPictureSize.height}, " +
                    "after set picture size width=${camera.parameters.pictureSize.width}, " +
                    "height=${camera.parameters.pictureSize.height}"
        )
        return arrayOf(setPictureWidth, setPictureHeight)
    }

    /**
     * Preference order is the requested format, then YV12, then the first supported format. For
     * example, requesting RAW10 on a camera that lists NV21 and YV12 yields YV12. The returned
     * value is read back from the camera after setting it.
     */
    private fun setCameraPreviewFormat(camera: Camera, previewFormat: Int): Int {
        val parameters = camera.parameters
        val currentPreviewFormat = parameters.previewFormat

        var isSupportedRawFormat = false
        var isSupportedYuvFormat = false

        val supportedPreviewFormats = parameters.supportedPreviewFormats
        var defaultPrimaryPreviewFormat = ImageFormat.NV21
        // isSupportedRawFormat means the requested format, whatever it is, appears in the list.
        for (i in 0 until supportedPreviewFormats.size) {
            if (i == 0) {
                defaultPrimaryPreviewFormat = supportedPreviewFormats[i]
            }
            if (supportedPreviewFormats[i] != null && previewFormat == supportedPreviewFormats[i]) {
                isSupportedRawFormat = true
            }
            if (supportedPreviewFormats[i] != null && ImageFormat.YV12 == supportedPreviewFormats[i]) {
                isSupportedYuvFormat = true
            }
        }
        if (!isSupportedRawFormat) {
            LogUtils.w(TAG, "The image preview format you set is not supported")
        }
        if (isSupportedRawFormat) {
            parameters.previewFormat = previewFormat
        } else if (isSupportedYuvFormat) {
            parameters.previewFormat = ImageFormat.YV12
        } else {
            parameters.previewFormat = defaultPrimaryPreviewFormat
        }
        camera.parameters = parameters
        LogUtils.i(
            TAG, "surfaceCreated defaultPreviewFormat=${currentPreviewFormat}, " +
                    "after set preview format=${camera.parameters.previewFormat}, " +
                    "camera id=${mCameraId}"
        )
        return camera.parameters.previewFormat
    }

    /**
     * Uses an exact min/max match, otherwise the last range in the supported list, or 30000/30000
     * if the list is empty. For example, requesting 15000/15000 against
     * [[15000,30000],[30000,30000]] sets 30000–30000.
     */
    private fun setCameraPreviewFpsRange(camera: Camera, previewFpsMin: Int, previewFpsMax: Int) {
        val parameters = camera.parameters
        val defaultCurrentFps = IntArray(2)
        parameters.getPreviewFpsRange(defaultCurrentFps)

        val supportedPreviewFpsRange = parameters.supportedPreviewFpsRange
        var primaryFpsScope: Int = 30000
        var maxFpsScope: Int = 30000
        var isSupportedFps = false
        for (i in 0 until supportedPreviewFpsRange.size) {
            if (i >= supportedPreviewFpsRange.size - 1) {
                primaryFpsScope = supportedPreviewFpsRange[i][0]
                maxFpsScope = supportedPreviewFpsRange[i][1]
            }
            if (supportedPreviewFpsRange[i][0] == previewFpsMin && supportedPreviewFpsRange[i][1] == previewFpsMax) {
                isSupportedFps = true
            }
        }
        parameters.setPreviewFpsRange(
            if (isSupportedFps) previewFpsMin else primaryFpsScope,
            if (isSupportedFps) previewFpsMax else maxFpsScope
        )
        // Goes through mCamera, which openCamera has already set to this same camera.
        mCamera!!.parameters = parameters
        val afterCurrentFps = IntArray(2)
        mCamera!!.parameters.getPreviewFpsRange(afterCurrentFps)
        val isZoomSupported = parameters.isZoomSupported
        LogUtils.i(
            TAG, "surfaceCreated defaultPreviewFps, min = ${defaultCurrentFps[0]}, " +
                    "max = ${defaultCurrentFps[1]}, zoom support=${isZoomSupported}, " +
                    "after set fps min=${afterCurrentFps[0]}, max=${afterCurrentFps[1]}"
        )

    }

    /**
     * Same matching as setCameraPictureSize: exact match or the supported list's last entry, which
     * must exist; it returns the size it applied.
     */
    private fun setCameraPreviewSize(
        camera: Camera,
        width: Int,
        height: Int
    ): Array<Int> {
        val parameters = camera.parameters
        val currentPreviewSize = parameters.previewSize

        var setPreviewWidth = width
        var setPreviewHeight = height
        val previewSizes = camera.parameters.supportedPreviewSizes
        var setPreviewSize = previewSizes[previewSizes.size - 1]
        var isSupportedPreviewSize = false
        for (size in previewSizes) {
            if (size.width == setPreviewWidth && size.height == setPreviewHeight) {
                LogUtils.i(TAG, "setCameraPreviewSize width,height is supported")
                isSupportedPreviewSize = true
                setPreviewSize = size
                break
            }
        }

        if (!isSupportedPreviewSize) {
            LogUtils.i(TAG, "setCameraPreviewSize width,height is not supported")
            setPreviewWidth = setPreviewSize.width
            setPreviewHeight = setPreviewSize.height
        }
        parameters.setPreviewSize(setPreviewWidth, setPreviewHeight)
        camera.parameters = parameters

        LogUtils.i(
            "TAG", "setCameraPreviewSize defaultPreviewSize width=${currentPreviewSize.width}, " +
                    "height=${currentPreviewSize.height}, " +
                    "after set preview size width=${camera.parameters.previewSize.width}, " +
                    "height=${camera.parameters.previewSize.height}"
        )
        return arrayOf(setPreviewWidth, setPreviewHeight)
    }

    /**
     * Creates at most one worker and handler pair; they are reused across opens until
     * stopBackgroundThread clears them.
     */
    private fun startBackgroundThread() {
        if (mProcessImageThread == null || mProcessImageHandler == null) {
            mProcessImageThread = HandlerThread("Preview data processor").apply { start() }
            mProcessImageHandler = Handler(mProcessImageThread!!.looper, processPreviewCallback)
        }
    }

    /**
     * Acts only on a live thread; it quits the looper, discards queued frames, and nulls both
     * fields so the next open creates a fresh worker.
     */
    private fun stopBackgroundThread() {
        mProcessImageThread?.let {
            if (it.isAlive) {
                it.quit()
                mProcessImageHandler!!.removeCallbacksAndMessages(null)
                mProcessImageThread = null
                mProcessImageHandler = null
            }
        }
    }

    /**
     * Null when no camera is open; each read asks the open camera for its current parameters.
     */
    val cameraParameter: Camera.Parameters?
        get() = mCamera?.parameters

    /**
     * Detaches whichever callback style openCamera installed, based on whether a textureView is
     * set, before releasing the camera; the worker stops last.
     */
    override fun releaseCamera() {
        mCamera?.let {
            it.stopPreview()
            if (textureView == null) {
                it.setPreviewCallbackWithBuffer(null)
            } else {
                it.setPreviewCallback(null)
            }
            it.release()
            mCamera = null
            ImageUtils.releaseYuvBytes()
        }
        mSurfaceTexture?.release()
        mSurfaceTexture = null
        stopBackgroundThread()
    }

    /**
     * Does nothing when no camera is open; the same holds for stopPreview.
     */
    override fun startPreview() {
        mCamera?.startPreview()
    }

    override fun stopPreview() {
        mCamera?.stopPreview()
    }
}
