/*
 * Core camera lifecycle: open into a texture view with size and format, start or stop preview, and
 * release.
 */
package com.zallazo.business.webrtcsdk.simulation.camera

import com.zallazo.webrtc.view.AutoFitTextureView

interface IBaseCameraManager {
    fun openCamera(
        textureView: AutoFitTextureView,
        cameraId: Int,
        previewWidth: Int,
        previewHeight: Int,
        imageFormat: Int
    )


    fun startPreview()


    fun stopPreview()

    fun releaseCamera()

}
