/*
 * Adds to the base lifecycle a frame-callback setter and a view-less open that also takes a frame
 * rate.
 */
package com.zallazo.business.webrtcsdk.simulation.camera

interface ICameraManager : IBaseCameraManager {
    fun setPreviewCallback(camera12PreviewCallback: ICameraPreviewCallback)

    fun openCamera(
        cameraId: Int,
        previewWidth: Int,
        previewHeight: Int,
        imageFormat: Int,
        fps: Int
    )

}
