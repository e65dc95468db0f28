/*
 * Opens an Android camera through Camera2 and passes its frames as byte arrays to the callback
 * held in mCallBack. openCamera starts a chain that framework callbacks drive: a camera id and
 * output size are chosen from mVideoInfo and the device opens. onOpened then builds a one-buffer
 * ImageReader and a capture session on its surface, and onConfigured starts a repeating preview
 * request with focus, exposure, white balance, JPEG and frame-rate settings. Frames from the
 * reader go to data(), and failures are reported through error(). onDestory closes the session,
 * the device and the reader, in that order.
 */
package com.zallazo.business.webrtcsdk.simulation.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import com.zallazo.webrtc.log.LogUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 *
 * 推流上传摄像头
 */
public class Camera2Model extends BaseCameraModel {
    private final static String TAG = Camera2Model.class .getSimpleName();
    private CameraManager mCameraManager ;
    private ImageReader mImageReader;
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCameraCaptureSession;

    private int mCameraFps ;
    private long mCameraTime ;



    /**
     * Receives frames from mImageReader and copies each one out in the layout
     * mVideoInfo.imageFormat selects.
     */
    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {

        @Override
        public void onImageAvailable(ImageReader reader) {
            Image image = null;
            try {
                // acquireLatestImage takes the newest queued frame and discards older ones, so a
                // slow consumer skips frames rather than falling behind.
                image = reader.acquireLatestImage();
                // Only YUV_420_888 and JPEG have a case. Any other format value makes the reader
                // JPEG, but its frames are acquired and closed without reaching data().
                switch (mVideoInfo.imageFormat) {
                    case ImageFormat.YUV_420_888: {
                        yuv888(image);
                    }
                    break;
                    case ImageFormat.JPEG: {
                        jpg(image);
                    }
                    break;
                }
                // Closing returns the reader's only buffer. Without it no later frame could be
                // acquired.
                image.close();
            } catch (Exception e) {
                e.printStackTrace();
                // The catch closes the image as well, so one failed frame does not block the ones
                // after it.
                if (image != null) {
                    image.close();
                }
            }
        }
        private int mCount ;
        private boolean isFirst ;
        // Logs and counts each call, and sets isFirst once the count reaches 100.
        private void test(byte[] bytes){
            LogUtils.d(TAG, "摄像c测试"+mCount);
            mCount++;
            // 第100帧时标记
            if(!isFirst && mCount == 100){
                isFirst = true;
            }
        }
        // Copies the whole of plane 0, then the whole of plane 1, into one array. The third plane
        // is not read.
        private void yuv888(Image image){
            ByteBuffer bufferY = image.getPlanes()[0].getBuffer();
            ByteBuffer bufferVU = image.getPlanes()[1].getBuffer();
            int y = bufferY.remaining();
            int vu = bufferVU.remaining();
            // The extra byte stays zero. For example, if plane 0 has 307200 bytes remaining and
            // plane 1 has 153599, the array is 460800 bytes: plane 0 fills 0..307199, plane 1
            // starts at 307200, and the last byte is never written.
            byte[] nv21 = new byte[y + vu + 0x0001];
            bufferY.get(nv21, 0, y);
            bufferVU.get(nv21, y, vu);
            if (mCallBack != null && mCallBack.get() != null) {
                mCallBack.get().data(nv21, mVideoInfo);
            }
            // clear only resets position and limit so the buffers read from the start again. The
            // image itself is closed by onImageAvailable.
            bufferY.clear();
            bufferVU.clear();
        }
        // Plane 0 of a JPEG image holds the whole compressed picture, so one copy of its remaining
        // bytes gives the complete file.
        private void jpg(Image image){
            long time = System.currentTimeMillis();
            ByteBuffer buffer = image.getPlanes()[0x0000].getBuffer();
            byte[] jpeg = new byte[buffer.remaining()];
            buffer.get(jpeg);
            if (mCallBack != null && mCallBack.get() != null) {
                mCallBack.get().data(jpeg, mVideoInfo);
            }
            buffer.clear();
        }
        // Counts frames in windows of just over one second. When the window ends it logs the count
        // and starts the new window at the current time, with this frame counted as the first.
        private void fps(){
            long currentTimeMillis = System.currentTimeMillis();
            if((currentTimeMillis-mCameraTime)>1000){
                LogUtils.d(TAG, "摄像头帧数"+mCameraFps);
                mCameraFps = 0;
                mCameraTime = currentTimeMillis;
            }
            mCameraFps++;
        }
    };

    /**
     * onOpened is the next link in the open chain. The session can only be built once a device
     * exists.
     */
    private final CameraDevice.StateCallback mCameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            mCameraDevice = cameraDevice;
            createCaptureSession();
        }
        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            // Only closes the device. Unlike onError, it leaves mCameraDevice set.
            if (mCameraDevice != null) {
                mCameraDevice.close();
            }
        }

        @Override
        public void onError(CameraDevice cameraDevice, int i) {
            // Reports first, then closes and clears the device, so a later closeCamera skips it.
            error("CameraDevice 失败");
            if (mCameraDevice != null) {
                mCameraDevice.close();
            }
            if (mCameraDevice != null) {
                mCameraDevice = null;
            }
        }
    };

    private CameraCaptureSession.StateCallback mCameraCaptureSessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession cameraCaptureSession) {
            // Stored before createCaptureRequest runs, because that method calls
            // setRepeatingRequest on this field.
            mCameraCaptureSession = cameraCaptureSession;
            try {
                createCaptureRequest();
            } catch (CameraAccessException e) {
                e.printStackTrace();
                error("CameraCaptureSession " + e.getMessage() + "");
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
            // The repeating request never starts on this path, so no frames arrive.
            error("CameraCaptureSession 失败");
        }
    };



    private CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
            super.onCaptureStarted(session, request, timestamp, frameNumber);
            // Fires at the start of every captured frame of the repeating request, not once, so
            // success() is called continuously while streaming.
            if (mCallBack != null && mCallBack.get() != null) {
                mCallBack.get().success();
            }
        }
        @Override
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
            super.onCaptureProgressed(session, request, partialResult);
        }
        @Override
        public void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId, long frameNumber) {
            super.onCaptureSequenceCompleted(session, sequenceId, frameNumber);
        }
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
        }
        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            super.onCaptureFailed(session, request, failure);
            // Sends one error per failed frame, so a run of failures sends many errors.
            error("onCaptureFailed ");
        }
        @Override
        public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
            super.onCaptureSequenceAborted(session, sequenceId);
        }
        @Override
        public void onCaptureBufferLost(CameraCaptureSession session, CaptureRequest request, Surface target, long frameNumber) {
            super.onCaptureBufferLost(session, request, target, frameNumber);
        }
    };


    @Override
    public void openCamera() {
        // mContext and the camera choice in mVideoInfo must already be set when this is called.
        createCameraDevice(mContext);
    }

    @Override
    public void onDestory() {
        // The base teardown runs before the camera resources are released.
        super.onDestory();
        closeCamera();
    }

    private void closeCamera() {
        // The session is closed before its device, then the reader. All are nulled so a second call does nothing.
        if (mCameraCaptureSession != null) {
            mCameraCaptureSession.close();
            mCameraCaptureSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
    }

    private void createCameraDevice(Context context) {
        try {
            // The manager and mCameraId are set here first, because createCameraId and measureWh
            // both read them.
            mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            mCameraId = createCameraId();
            //2.分辨率
            measureWh();
            //3.设备监听
            mCameraManager.openCamera(mCameraId, mCameraStateCallback, null);
        } catch (Exception e) {
            // Any exception at setup, including one from openCamera, is logged and reported, and
            // no device callback follows.
            e.printStackTrace();
            error("createCameraDevice");
        }
    }

    /**
     * Returns the first id whose lens faces the way mVideoInfo.isFace asks: front when true, back
     * when false. Cameras with no facing value are skipped.
     */
    private String createCameraId() throws CameraAccessException {
        String[] cids = mCameraManager.getCameraIdList();//获取camid
        LogUtils.d(TAG, "支持的摄像头数="  + Arrays.toString(cids));
        for (String cid : cids) {
            CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(cid);
            Integer direction = characteristics.get(CameraCharacteristics.LENS_FACING);
            if (direction != null) {
                if (mVideoInfo.isFace && direction == CameraCharacteristics.LENS_FACING_FRONT) {
                    return cid;
                } else if (!mVideoInfo.isFace && direction == CameraCharacteristics.LENS_FACING_BACK) {
                    return cid;
                }
            }
        }
        // When no camera matches, id "0" is used without checking that it exists.
        return "0";
    }

    /**
     * Adjusts mVideoInfo.width and height to a size this camera can output to a SurfaceTexture.
     * The reader later uses these values.
     */
    private void measureWh() throws CameraAccessException {
        CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(mCameraId);
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map != null) {
            Size[] sizes = map.getOutputSizes(SurfaceTexture.class);//获取摄像头支持的分辨率
            LogUtils.d(TAG, "支持的分辨率=" +  Arrays.toString(sizes));
            // With no size list, or only one size, the requested size is kept unchecked.
            if (sizes == null || sizes.length <= 1) return;
            //1.确认用户自选的分辨率是否支持
            for (Size size : sizes) {
                if (mVideoInfo.width == size.getWidth() && mVideoInfo.height == size.getHeight()) {
                    return;
                }
            }
            //2. 使用系统支持的分辨率
            for (Size size : sizes) {
                // The first supported size with the same width is taken, along with its height.
                // For example, a request for 1280x700 becomes 1280x720 if 1280x720 is listed
                // before any other 1280-wide size.
                if (mVideoInfo.width == size.getWidth()) {
                    mVideoInfo.width = size.getWidth();
                    mVideoInfo.height = size.getHeight();
                    return;
                }
            }
            //3.用户的自选的分辨率系统都没有支持
            mVideoInfo.width = 640;
            // The fallback is 640x480, whether or not that size is in the list.
            mVideoInfo.height = 480;
        }
    }


    private void createCaptureSession() {
        try {
            // The reader is YUV_420_888 when requested, otherwise JPEG, with a single buffer, so only one image can be held at a
            // time. Each frame must be closed before the next can be acquired. Its width and
            // height come from measureWh, which must run first.
            mImageReader = ImageReader.newInstance(mVideoInfo.width, mVideoInfo.height,
                    mVideoInfo.imageFormat == ImageFormat.YUV_420_888 ? ImageFormat.YUV_420_888 : ImageFormat.JPEG, 0x0001);//获取图片最后的数据格式
            // Set before the session exists, so the first frames of the repeating request already
            // have a listener.
            mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, null);
            // The reader's surface is the session's only output, so every frame goes to it.
            mCameraDevice.createCaptureSession(
                    Arrays.asList(mImageReader.getSurface()),
                    mCameraCaptureSessionStateCallback,
                    null);
        } catch (CameraAccessException e) {
            error("Failed to create capture session: " + e.getMessage());
        }
    }



    private void createCaptureRequest() throws CameraAccessException {
        // Starts from the preview template and targets only the reader's surface. The helper calls
        // below each set different keys, so their order does not matter.
        CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        builder.addTarget(mImageReader.getSurface());
        CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(mCameraId);
        af(builder,characteristics);
        ae(builder,characteristics);
        awb(builder,characteristics);
        jpg(builder,characteristics);
        fps(builder,characteristics);
        // A repeating request keeps producing frames until the session is closed.
        mCameraCaptureSession.setRepeatingRequest(builder.build(),mCaptureCallback,null);
    }


    /**
     * When no callback is set, nothing is logged either.
     */
    private void error(String erroinfo) {
        if (mCallBack != null && mCallBack.get() != null) {
            mCallBack.get().error(erroinfo);
            LogUtils.d(TAG, "异常=" +  erroinfo);
        }
    }



    /**
     * Continuous-video focus is set only if the camera lists it. Otherwise the template's focus
     * mode stays.
     */
    private void af(CaptureRequest.Builder builder,CameraCharacteristics characteristics){//自动对焦
        int[] availableAfModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        for (int mode : availableAfModes) {
            if (mode == CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO){
                builder.set(CaptureRequest.CONTROL_AF_MODE,CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
               break;
            }
        }
    }

    private void ae(CaptureRequest.Builder builder,CameraCharacteristics characteristics){//自动曝光
        // Auto-flash exposure is set without checking the camera's list of available modes.
        builder.set(CaptureRequest.CONTROL_AE_MODE,CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
    }

    private void awb(CaptureRequest.Builder builder,CameraCharacteristics characteristics){//自动白平衡
        builder.set(CaptureRequest.CONTROL_AWB_MODE,CaptureRequest.CONTROL_AWB_MODE_AUTO);
    }

    private void reduction(CaptureRequest.Builder builder,CameraCharacteristics characteristics){//降噪
        // Fast noise reduction. createCaptureRequest does not call this helper.
        builder.set(CaptureRequest.NOISE_REDUCTION_MODE,CaptureRequest.NOISE_REDUCTION_MODE_FAST);
    }

    private void face(CaptureRequest.Builder builder,CameraCharacteristics characteristics){//人脸识别
        // Full face detection statistics. createCaptureRequest does not call this helper.
        builder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE,CaptureRequest.STATISTICS_FACE_DETECT_MODE_FULL);
    }

    /**
     * Orientation is passed as mVideoInfo holds it. Quality is narrowed to a byte because
     * JPEG_QUALITY takes a Byte, and values from 1 to 100 keep their value.
     */
    private void jpg(CaptureRequest.Builder builder,CameraCharacteristics characteristics){//旋转图片
        //拍摄图像的方向（默认摄拍图像的顺时针旋转角度）
        builder.set(CaptureRequest.JPEG_ORIENTATION,mVideoInfo.orientation);
        //图片质量
        builder.set(CaptureRequest.JPEG_QUALITY,(byte) mVideoInfo.quality);
    }


    /**
     * Picks a target frame-rate range. An exact match of mVideoInfo.minFps and maxFps wins,
     * otherwise the first listed range is used. For example, with ranges [15,15], [15,30] and
     * [30,30], min 15 and max 30 gives [15,30], while min 24 and max 24 gives [15,15].
     */
    private void fps(CaptureRequest.Builder builder,CameraCharacteristics characteristics){//FPS
        //期望FPS
       Range<Integer>[] availableTargetFpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
       if(availableTargetFpsRanges==null||availableTargetFpsRanges.length<=1){
           return;
       }
       LogUtils.d(TAG, "支持的fps=" + Arrays.toString(availableTargetFpsRanges));
       Range<Integer> fps = null ;
        for (Range<Integer> range : availableTargetFpsRanges) {
            int lower = range.getLower();
            int upper = range.getUpper();
            if(upper==mVideoInfo.maxFps&&lower==mVideoInfo.minFps){
                fps = new Range<>(lower,upper);
                break;
            }
        }
        if(fps==null){
            // This falls back to the first listed range, not the nearest one.
            fps = availableTargetFpsRanges[0];
        }
        builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,fps);
    }





    /**
     * HDR scene mode is set only if the camera lists it. createCaptureRequest does not call this
     * helper.
     */
    private void hdr(CaptureRequest.Builder builder,CameraCharacteristics characteristics){//HDR
        int []sceneModes  = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
        for (int mode : sceneModes) {
            if(mode==CaptureRequest.CONTROL_SCENE_MODE_HDR){
                builder.set(CaptureRequest.CONTROL_SCENE_MODE,CaptureRequest.CONTROL_SCENE_MODE_HDR);
                break;
            }
        }
    }

    /**
     * Applies only to back-facing lenses and sets the aperture value to 1.0. createCaptureRequest
     * does not call this helper.
     */
    private void aperture(CaptureRequest.Builder builder,CameraCharacteristics characteristics){//光圈
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        if (facing == null || facing != CameraCharacteristics.LENS_FACING_BACK) {
            return;
        }
        float []apertures = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES);
        builder.set(CaptureRequest.LENS_APERTURE,1.0f);//f值
    }
}
