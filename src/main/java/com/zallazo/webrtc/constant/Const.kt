/*
 * Shared camera settings: fixed format, size and type constants, plus global mutable defaults from
 * which the preview size is derived.
 */
package com.zallazo.webrtc.constant

object Const {
    const val previewImageFormatNV21 = 100 // 默认格式
    const val previewImageFormatRAW16 = 101
    const val previewWidth = 1280 // 默认宽度
    const val previewHeight = 720 // 默认高度
    const val CAMERA_TYPE_H264 = 0
    const val CAMERA_TYPE_JPG = 1
    var mDefaultSupportPreviewWidth: Int = Const.previewWidth
    var mDefaultSupportPreviewHeight: Int = Const.previewHeight
    var mDefaultSupportVideoWidth: Int = 640
    var mDefaultSupportVideoHeight: Int = 480
    var mIsRecordingHint: Boolean = false
    var mDefaultCameraId = 0

    var mDefaultSupportPreviewFps: Int = 15

    /**
     * With mIsRecordingHint true the video size is used, otherwise the preview size; at defaults
     * that is 640 by 480 while recording, else 1280 by 720.
     */
    val cameraPreviewWidth: Int
        get() = if (mIsRecordingHint) {
            mDefaultSupportVideoWidth
        } else mDefaultSupportPreviewWidth


    val cameraPreviewHeight: Int
        get() = if (mIsRecordingHint) {
            mDefaultSupportVideoHeight
        } else mDefaultSupportPreviewHeight

}
