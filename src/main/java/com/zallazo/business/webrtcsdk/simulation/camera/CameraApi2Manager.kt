/*
 * Opens a Camera2 device, streams its frames into an ImageReader (and into a TextureView surface
 * when one is set), turns each frame into NV21, RAW16 or plain plane bytes and hands them to the
 * registered ICameraPreviewCallback. Either public openCamera leads to the private openCamera,
 * which starts the handler thread, sizes and rotates the view, creates the reader and sends the
 * open request. mStateCallback's onOpened then runs createCameraPreview, whose session callback
 * starts the repeating request. The torch flag lives in the companion, so it survives a close and
 * is reapplied on the next open. releaseCamera waits on mCameraAnswered, then tears down the
 * reader, session, device and thread, in that order.
 */
package com.zallazo.business.webrtcsdk.simulation.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Range
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.WindowManager
import com.zallazo.business.webrtcsdk.utils.ImageUtils
import com.zallazo.business.webrtcsdk.utils.JavaUtils
import com.zallazo.webrtc.log.LogUtils
import com.zallazo.webrtc.view.AutoFitTextureView
import com.zallazo.webrtc.constant.Const
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.CountDownLatch

/**
 * Each construction also replaces the companion's instance, so instance always points at the
 * newest manager.
 */
class CameraApi2Manager(context: Context) : ICameraManager {
    var mCameraManager: CameraManager? = null
    /**
     * Passed to CameraManager as a string, so id 1 becomes "1"; also used for the characteristics
     * lookup in printCameraInfo.
     */
    private var mCameraId = 0 //当前相机ID
    private var mCaptureSession: CameraCaptureSession? = null
    private var mPreviewRequestBuilder: CaptureRequest.Builder? = null
    private var textureView: AutoFitTextureView? = null //相机预览画面载体
    var mCameraDevice: CameraDevice? = null
    private var mImageReader: ImageReader? = null //用于图像采集
    /**
     * Stays 1280x720 until an openCamera call replaces it. It sizes the ImageReader, the texture
     * buffer and the RAW10 conversion, and is used with width and height swapped for the view's
     * aspect ratio and transform.
     */
    private var mPreviewSize: Size = Size(1280, 720)
    /**
     * Buffer count for the ImageReader: at most two images can be held out of it at once.
     */
    private val maxImages = 2
    var previewFormat = ImageFormat.YUV_420_888
    /**
     * Read once at construction; when false, the image listener closes every frame without
     * converting it.
     */
    private var isShowCallbackView = CameraParameter.isShowCallbackImage
    /**
     * Used as both ends of the AE target range, so the default 15 requests a fixed [15, 15] frame
     * rate.
     */
    var fps = 15
    private var mBackgroundThread: HandlerThread? = null
    /**
     * Delivers device state, image-available and (below Android P) session callbacks. A new one is
     * made on every open and cleared by stopBackgroundThread.
     */
    private var mBackgroundHandler: Handler? = null
    // Counted down when mStateCallback hears from the device asked for, so that closeCamera waits for a device still
    // being opened (its answer needs the handler thread that closeCamera stops) and then closes it.
    private var mCameraAnswered: CountDownLatch? = null
    /**
     * Set from FLASH_INFO_AVAILABLE in printCameraInfo; within this class it is only logged.
     */
    private var mFlashSupported = false
    private var camera12PreviewCallback: ICameraPreviewCallback? = null
    /**
     * Filled by printCameraInfo; the faceDetectMode getter takes its last entry.
     */
    private var faceDetectModes: IntArray? = null
    /**
     * Holds the application context assigned in init, used for system services and the main
     * executor.
     */
    var context: Context

    /**
     * Stores the view and settings. If the view's surface is ready, it opens at once with the
     * view's size; otherwise opening waits for textureListener's onSurfaceTextureAvailable.
     */
    override fun openCamera(
        textureView: AutoFitTextureView,
        cameraId: Int,
        previewWidth: Int,
        previewHeight: Int,
        previewFormat: Int
    ) {
        this.textureView = textureView
        mCameraId = cameraId
        mPreviewSize = Size(previewWidth, previewHeight)
        this.previewFormat = previewFormat
        if (this.textureView!!.isAvailable) {
            openCamera(textureView.width, textureView.height)
        } else {
            this.textureView!!.surfaceTextureListener = textureListener
        }
    }

    /**
     * The handler thread is started first because the reader listener and the open request are
     * both bound to mBackgroundHandler. Any failure is printed and swallowed, so the caller gets
     * no error back.
     */
    @SuppressLint("MissingPermission")
    private fun openCamera(width: Int, height: Int) { // Open the camera
        try {
            startBackgroundThread()
            autoRatioTextureView()
            configureTransform(width, height)
            // The reader is made only when none exists; closeCamera nulls it, so each open after a
            // release gets a reader sized to the current mPreviewSize.
            if (mImageReader == null) {
                mImageReader = ImageReader.newInstance(
                    mPreviewSize.width,
                    mPreviewSize.height,
                    previewFormat,
                    maxImages
                )
                mImageReader?.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler)
            }
            // A fresh latch is made before the request, so even an immediate onOpened counts down
            // this open's latch.
            mCameraAnswered = CountDownLatch(1)
            try {
                mCameraManager?.openCamera(mCameraId.toString() + "", mStateCallback, mBackgroundHandler)
            } catch (e: Exception) {
                // No answer comes for a request that threw
                mCameraAnswered?.countDown()
                throw e
            }
            // Runs after the open request is sent; its exceptions land in the catches below, and
            // it fills faceDetectModes for the getter used by createCameraPreview.
            printCameraInfo()
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun turnOffFlashlight() {
        turnOffFlashlight(true)
    }

    /**
     * Opens without a view of its own, passing the preview size as the view size; frames then go
     * only to the ImageReader unless an earlier call stored a textureView.
     */
    override fun openCamera(cameraId: Int, previewWidth: Int, previewHeight: Int, previewFormat: Int, fps: Int) {
        mCameraId = cameraId
        mPreviewSize = Size(previewWidth, previewHeight)
        this.previewFormat = previewFormat
        this.fps = fps
        openCamera(previewWidth, previewHeight)
    }

    /**
     * closeCamera passes false, so the torch is turned off while the stored isFlashOn wish is kept
     * for the next open. Before a session exists nothing is sent: a null builder skips the block,
     * and a null session skips the request.
     */
    fun turnOffFlashlight(setFlag: Boolean) {
        if (setFlag) {
            isFlashOn = false
        }
        try {
            if (mPreviewRequestBuilder != null) {
                mPreviewRequestBuilder?.set(
                    CaptureRequest.FLASH_MODE,
                    CaptureRequest.FLASH_MODE_OFF
                )
                // Replaces the running repeating request with one that has no capture callback or
                // handler.
                mCaptureSession?.setRepeatingRequest(
                    mPreviewRequestBuilder!!.build(),
                    null,
                    null
                )
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * isFlashOn is set even when no session exists yet, so onConfigured and the onOpened task turn
     * the torch on later. A CameraAccessException from the request goes to the caller.
     */
    @Throws(CameraAccessException::class)
    fun turnOnFlashlight() {
        isFlashOn = true
        try {
            if (mPreviewRequestBuilder != null) {
                mPreviewRequestBuilder?.set(
                    CaptureRequest.FLASH_MODE,
                    CaptureRequest.FLASH_MODE_TORCH
                )
                mCaptureSession?.setRepeatingRequest(
                    mPreviewRequestBuilder!!.build(),
                    null,
                    null
                )
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on mBackgroundHandler. acquireLatestImage drops older queued frames and returns only
     * the newest, or null when none is ready.
     */
    private val mOnImageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        try {
            if (null != reader) {
                val image = reader.acquireLatestImage()
                if (!isShowCallbackView) {
                    image?.close()
                    return@OnImageAvailableListener
                }
                var nv21: ByteArray? = null
                // Stays 0 for formats other than YUV_420_888, YV12 and RAW10; the bytes are then
                // plane 0 copied as-is.
                var styleType = 0  //100：nv21 101：raw
                if (image != null) {
                    // Both YUV_420_888 and YV12 go through the NV21 conversion; if it throws, nv21
                    // stays null and the frame is not delivered.
                    if (previewFormat == ImageFormat.YUV_420_888 || previewFormat == ImageFormat.YV12) {
                        try {
                            nv21 = ImageUtils.getBytesFromImageToNV21(image)
                            styleType = Const.previewImageFormatNV21
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Only plane 0 is read on this path; any other planes are ignored.
                        val planes = image.planes
                        if (planes.size != 0) {
                            val byteBuffer = image.planes[0].buffer
                            val bytes = ByteArray(byteBuffer.remaining())
                            // Kotlin's index operator calls ByteBuffer.get(ByteArray), copying all
                            // remaining bytes into the array.
                            byteBuffer[bytes]
                            if (previewFormat != ImageFormat.RAW10) {
                                nv21 = bytes.clone()
                            } else {
                                // Converted with the current preview size, for example 1280 by 720
                                // by default.
                                nv21 = JavaUtils.transformRAW10ToRAW16(bytes.clone(), mPreviewSize.width, mPreviewSize.height) //raw10转raw16
                                styleType = Const.previewImageFormatRAW16
                            }
                        }
                        image.close()
                    }
                }
                // Frames are passed on only when both a callback is registered and conversion
                // produced bytes.
                if (camera12PreviewCallback != null && nv21 != null) {
                    camera12PreviewCallback?.onPreviewFrame(nv21, styleType, this@CameraApi2Manager)
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "onImageAvailable error = " + e.message)
        }
    }
    val executor: ExecutorService = Executors.newFixedThreadPool(1)
    /**
     * Teardown order: the torch is turned off while the session still exists, the listener is
     * detached before the reader closes so no frame callback reaches a closed reader, then the
     * session and device close, and the thread stops last.
     */
    private fun closeCamera() { // Close the camera
        // Returns at once if no open was ever requested (null latch) or the device has already
        // answered; otherwise it blocks the calling thread until mStateCallback counts down.
        mCameraAnswered?.await()
        turnOffFlashlight(false)
        if (mImageReader != null) {
            try {
                mImageReader?.setOnImageAvailableListener(null, null)
                if (mImageReader != null) {
                    mImageReader?.close()
                }
                mImageReader = null
            } catch (e: Exception) {
                LogUtils.e(TAG, "closeCamera close imagereader error = " + e.message)
            }
        }
        if (mCaptureSession != null) {
            try {
                mCaptureSession?.close()
                mCaptureSession = null
            } catch (e: CameraAccessException) {
                LogUtils.e(TAG, "closeCamera mCaptureSession close cameraAccessException = " + e.message)
            } catch (e: Exception) {
                LogUtils.e(TAG, "closeCamera mCaptureSession close E1 = " + e.message)
            }
        }
        // With the builder gone, turnOnFlashlight and turnOffFlashlight send nothing until a new
        // session builds another one.
        mPreviewRequestBuilder = null
        if (mCameraDevice != null) {
            try {
                mCameraDevice?.close()
                mCameraDevice = null
            } catch (e: Exception) {
                LogUtils.e(TAG, "closeCamera mCameraDevice close E = " + e.message)
            }
        }
        stopBackgroundThread()
    }

    /**
     * Registered only when the view's surface was not ready at openCamera time; a later size
     * change reruns the transform.
     */
    private val textureListener: TextureView.SurfaceTextureListener =
        object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                openCamera(width, height)
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                configureTransform(width, height) // Transform the image captured by size
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return false
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }

    /**
     * Passes height before width, so the 1280x720 default gives the view a 720:1280 ratio.
     */
    private fun autoRatioTextureView() {
        if (textureView == null) {
            return
        }
        LogUtils.i(
            "TAG",
            "orientation=" + textureView!!.resources.configuration.orientation
        )
        textureView!!.setAspectRatio(mPreviewSize.height, mPreviewSize.width)
    }

    /**
     * For 90 and 270 degrees, it maps the view onto a buffer rect with swapped sides centred on
     * the view, scales to fill and rotates by 90 * (rotation - 2). ROTATION_90 (1) gives -90
     * degrees and ROTATION_270 (3) gives 90. For ROTATION_0 the identity matrix is applied.
     */
    private fun configureTransform(viewWidth: Int, viewHeight: Int) { // Transform the image captured size according to the direction
        if (null == textureView) {
            return
        }
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val rotation = windowManager!!.defaultDisplay.rotation
        LogUtils.i("TAG", "rotation=$rotation, camera id=$mCameraId")
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // Width is the preview height and height the preview width, matching the swapped aspect
        // ratio set in autoRatioTextureView.
        val bufferRect = RectF(0f, 0f, mPreviewSize.height.toFloat(), mPreviewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            // The larger ratio wins so the picture fills the view; a 1920x1080 view with the
            // default 1280x720 preview gives max(1080/720, 1920/1280) = 1.5.
            val scale = Math.max(
                viewHeight.toFloat() / mPreviewSize.height,
                viewWidth.toFloat() / mPreviewSize.width
            )
            matrix.postScale(scale, scale, centerX, centerY)
            matrix.postRotate(90 * (rotation - 2).toFloat(), centerX, centerY)
        } else if (Surface.ROTATION_180 == rotation) {
            matrix.postRotate(180f, centerX, centerY)
        }
        textureView!!.setTransform(matrix)
    }

    /**
     * Called on mBackgroundHandler. Each outcome stores the device and counts down
     * mCameraAnswered, which is what lets a waiting closeCamera proceed.
     */
    private val mStateCallback: CameraDevice.StateCallback =
        object : CameraDevice.StateCallback() {
            override fun onOpened(cameraDevice: CameraDevice) {
                LogUtils.d(TAG, "mStateCallback onOpened thread=" + Thread.currentThread() + " cameraid=" + mCameraId)
                mCameraDevice = cameraDevice
                mCameraAnswered?.countDown()
                // Runs after the device is stored, since createCameraPreview reads mCameraDevice.
                createCameraPreview()
                // After a 100 ms sleep on CameraImpl.executor, it reapplies the torch. If the
                // session is still unset, the safe call skips the request, and onConfigured sets
                // the torch itself.
                CameraImpl.executor.execute {
                    try {
                        Thread.sleep(100)
                    } catch (e: Exception) {
                    }
                    if (isFlashOn) {
                        try {
                            if (mPreviewRequestBuilder != null) {
                                mPreviewRequestBuilder?.set(
                                    CaptureRequest.FLASH_MODE,
                                    CaptureRequest.FLASH_MODE_TORCH
                                )
                            }
                            mCaptureSession?.setRepeatingRequest(
                                mPreviewRequestBuilder!!.build(),
                                null,
                                null
                            )
                        } catch (e: Exception) {
                            LogUtils.e(TAG, "onOpened torch request error = " + e.message)
                        }
                    }
                }
            }

            // The countdown must come before releaseCamera: closeCamera awaits this latch on this
            // same thread and would wait forever otherwise. The device is stored so closeCamera
            // closes it.
            override fun onDisconnected(cameraDevice: CameraDevice) {
                LogUtils.d(TAG, "mStateCallback onDisconnected id =" + cameraDevice.id)
                mCameraDevice = cameraDevice
                mCameraAnswered?.countDown()
                releaseCamera()
            }

            override fun onError(cameraDevice: CameraDevice, error: Int) {
                LogUtils.d(TAG, "mStateCallback onError id =" + cameraDevice.id + ", error=" + error)
                mCameraDevice = cameraDevice
                mCameraAnswered?.countDown()
                releaseCamera()
            }
        }

    /**
     * The request always targets the ImageReader surface, and also the TextureView surface when a
     * view is set, whose buffer is sized to the preview. Auto control, continuous-video focus,
     * auto exposure and auto white balance are set before the session is built from the same
     * surfaces.
     */
    private fun createCameraPreview() {
        if (context == null) {
            return
        }
        try {
            mPreviewRequestBuilder = mCameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            mPreviewRequestBuilder!!.addTarget(mImageReader!!.surface)

            var surface: Surface? = null
            if (textureView != null) {
                val texture = textureView!!.surfaceTexture
                texture!!.setDefaultBufferSize(mPreviewSize.width, mPreviewSize.height)
                surface = Surface(texture)
                mPreviewRequestBuilder!!.addTarget(surface)
            }
            mPreviewRequestBuilder!!.set(
                CaptureRequest.STATISTICS_FACE_DETECT_MODE,
                faceDetectMode
            )
            mPreviewRequestBuilder!!
                .set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
            mPreviewRequestBuilder!!.set(
                CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
            )
            mPreviewRequestBuilder!!
                .set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON)
            mPreviewRequestBuilder!!
                .set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_AUTO)
            // A range with equal ends locks auto exposure to one rate, e.g. fps 15 gives [15, 15].
            val range = Range(fps, fps)
            mPreviewRequestBuilder!!.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range)
            // SessionConfiguration exists only from Android P (API 28); older releases use the
            // surface-list overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val outputConfigurations: MutableList<OutputConfiguration> = ArrayList<OutputConfiguration>()
                val imageSurface: Surface = mImageReader!!.surface
                outputConfigurations.add(OutputConfiguration(imageSurface))
                if (surface != null) {
                    outputConfigurations.add(OutputConfiguration(surface))
                }

                mCameraDevice!!.createCaptureSession(
                    SessionConfiguration(
                        SessionConfiguration.SESSION_REGULAR,
                        outputConfigurations,
                        context.mainExecutor,
                        object : CameraCaptureSession.StateCallback() {
                            override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                                // A null device means closeCamera ran before configuration
                                // finished, so no request is started.
                                if (null == mCameraDevice) {
                                    return
                                }
                                mCaptureSession = cameraCaptureSession
                                // The torch is written into the builder before the first repeating
                                // request, so it is on from the first frame.
                                if (isFlashOn) {
                                    mPreviewRequestBuilder!!.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH)
                                }
                                mCaptureSession!!.setRepeatingRequest(
                                    mPreviewRequestBuilder!!.build(),
                                    mCaptureCallback,
                                    mBackgroundHandler
                                )
                            }

                            override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                                LogUtils.d(TAG, "onConfigureFailed")
                            }
                        }
                    )
                )
            } else {
                val outputConfigurations: MutableList<Surface> = ArrayList<Surface>()
                outputConfigurations.add(mImageReader!!.surface)
                if (surface != null) {
                    outputConfigurations.add(surface)
                }
                mCameraDevice!!.createCaptureSession(
                    outputConfigurations,
                    object : CameraCaptureSession.StateCallback() {
                        override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                            if (null == mCameraDevice) {
                                return
                            }
                            mCaptureSession = cameraCaptureSession
                            if (isFlashOn) {
                                mPreviewRequestBuilder!!.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH)
                            }
                            mCaptureSession!!.setRepeatingRequest(
                                mPreviewRequestBuilder!!.build(),
                                mCaptureCallback,
                                mBackgroundHandler
                            )
                        }

                        override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                            LogUtils.d(TAG, "onConfigureFailed")
                        }
                    },
                    mBackgroundHandler
                )
            }
        } catch (e: CameraAccessException) {
            LogUtils.e(TAG, "createCameraPreview cameraAccessException = " + e.message)
        }
    }

    /**
     * Both overrides are empty; it is passed only with the first repeating request, which later
     * torch changes replace with a callback-less one.
     */
    private val mCaptureCallback: CameraCaptureSession.CaptureCallback =
        object : CameraCaptureSession.CaptureCallback() {

            override fun onCaptureCompleted(
                session: CameraCaptureSession,
                request: CaptureRequest,
                result: TotalCaptureResult
            ) {
            }

            override fun onCaptureProgressed(
                session: CameraCaptureSession,
                request: CaptureRequest,
                partialResult: CaptureResult
            ) {
            }
        }

    /**
     * Takes the last supported mode, so an available list of [OFF, SIMPLE] yields SIMPLE. Before
     * printCameraInfo has run, or if the key is absent, it falls back to FULL.
     */
    private val faceDetectMode: Int
        private get() = if (faceDetectModes == null) CaptureRequest.STATISTICS_FACE_DETECT_MODE_FULL else faceDetectModes!![faceDetectModes!!.size - 1]

    /**
     * Besides logging ids, sizes, orientation and array sizes, it sets mFlashSupported and
     * faceDetectModes as side effects. An unknown id or a missing max-face-count key throws, which
     * the private openCamera catches.
     */
    @SuppressLint("MissingPermission")
    @Throws(CameraAccessException::class)
    private fun printCameraInfo() {
        LogUtils.d(TAG, "printCameraInfo openCamera current camera id=" + mCameraId)
        //打印当前支持的相机id
        val list = mCameraManager!!.cameraIdList
        for (i in list.indices) {
            LogUtils.d(TAG, "openCamera support id[" + i + "]=" + list[i])
        }
        //获取相机特性信息
        val cCharacteristics = mCameraManager!!.getCameraCharacteristics(mCameraId.toString() + "")
        mFlashSupported =
            java.lang.Boolean.TRUE == cCharacteristics[CameraCharacteristics.FLASH_INFO_AVAILABLE]
        LogUtils.d(TAG, "openCamera mFlashSupported=$mFlashSupported")

        //打印获取到的相机采集分辨率
        val map = cCharacteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
        if (map != null) {
            val previewSizes = map.getOutputSizes(
                SurfaceTexture::class.java
            )
            for (i in previewSizes.indices) {
                LogUtils.d(TAG, "openCamera previewSizes[" + i + "]=" + previewSizes[i])
            }
            val captureSizes = map.getOutputSizes(ImageFormat.JPEG)
            for (i in captureSizes.indices) {
                LogUtils.d(TAG, "openCamera captureSizes[" + i + "]=" + captureSizes[i])
            }
        }


        //传感方向
        val cOrientation = cCharacteristics[CameraCharacteristics.SENSOR_ORIENTATION]
        LogUtils.d(TAG, "openCamera 相机角度 cOrientation=$cOrientation")

        //成像区域
        val cRect = cCharacteristics[CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE]
        LogUtils.d(TAG, "openCamera 成像区域 cRect=$cRect")

        //成像尺寸
        val cPixelSize = cCharacteristics[CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE]
        LogUtils.d(TAG, "openCamera 成像尺寸 cPixelSize=$cPixelSize")

        faceDetectModes = cCharacteristics[CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES]
        if (faceDetectModes != null) {
            for (i in faceDetectModes!!.indices) {
                LogUtils.d(
                    TAG,
                    "openCamera 支持的人脸检测模式 faceDetectModes[$i]=" + faceDetectModes!![i]
                )
            }
        }
        val maxFaceCount =
            cCharacteristics[CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT]!!.toInt()
        LogUtils.d(TAG, "openCamera 支持的最大检测人脸数量 maxFaceCount=$maxFaceCount")
    }

    /**
     * Creates a new thread and handler on every open without checking for an existing one.
     */
    private fun startBackgroundThread() {
        mBackgroundThread = HandlerThread("Camera Background")
        mBackgroundThread!!.start()
        mBackgroundHandler = Handler(mBackgroundThread!!.looper)
    }

    /**
     * Pending messages are removed before the looper quits, and both fields are nulled so the next
     * open starts a new thread.
     */
    private fun stopBackgroundThread() {
        if (mBackgroundThread != null && mBackgroundHandler != null) {
            mBackgroundHandler!!.removeCallbacksAndMessages(null)
            mBackgroundHandler = null
            mBackgroundThread!!.quitSafely()
            mBackgroundThread = null
        }
    }

    /**
     * Read on every frame, so it can be set before or after opening and takes effect with the next
     * frame.
     */
    override fun setPreviewCallback(camera12PreviewCallback: ICameraPreviewCallback) {
        this.camera12PreviewCallback = camera12PreviewCallback
    }

    /**
     * Blocks until the device has answered any pending open request, then tears everything down.
     */
    override fun releaseCamera() {
        closeCamera()
    }

    override fun startPreview() {}
    override fun stopPreview() {}

    /**
     * isFlashOn is shared by all instances and outlives close and open cycles, so a torch request
     * made while closed is applied on the next session.
     */
    companion object {
        val TAG: String = CameraApi2Manager::class.java.simpleName
        @JvmField
        var isFlashOn = false
        @JvmField
        var instance: CameraApi2Manager? = null
        @JvmField
        var willOpenCamera = false

    }

    /**
     * Keeps the application context rather than the one passed in, and gets CameraManager from it.
     */
    init {
        instance = this
        this.context = context.applicationContext
        mCameraManager = this.context.getSystemService(Context.CAMERA_SERVICE) as CameraManager?
    }
}
