/*
 * Declares the callback that receives preview frames, their converted image format and their
 * source camera manager.
 */
package com.zallazo.business.webrtcsdk.simulation.camera

interface ICameraPreviewCallback {
    fun onPreviewFrame(data: ByteArray?, convertedImageFormat: Int, cameraManager: ICameraManager?)
}
