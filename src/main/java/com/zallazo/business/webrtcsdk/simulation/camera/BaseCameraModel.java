package com.zallazo.business.webrtcsdk.simulation.camera;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 推流摄像头的基类：打开哪个摄像头、以什么参数采集，以及采集结果回调
 */
public abstract class BaseCameraModel {
    protected Context mContext;
    protected String mCameraId;
    protected VideoInfo mVideoInfo = new VideoInfo();
    protected WeakReference<CallBack> mCallBack;

    public abstract void openCamera();

    public void onDestory() {
        if (mCallBack != null) {
            mCallBack.clear();
        }
    }

    /**
     * Capture parameters: image format (ImageFormat), front camera or not, size, JPEG orientation and
     * quality, fps range.
     */
    public static class VideoInfo {
        public int imageFormat;
        public boolean isFace;
        public int width;
        public int height;
        public int orientation;
        public int quality;
        public int maxFps;
        public int minFps;
    }

    public interface CallBack {
        void data(byte[] data, VideoInfo videoInfo);

        void error(String error);

        void success();
    }
}
