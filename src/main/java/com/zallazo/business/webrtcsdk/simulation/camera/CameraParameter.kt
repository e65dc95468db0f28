/*
 * Process-wide mutable camera settings in a companion object: API version choice, two camera ids
 * and display flags.
 */
package com.zallazo.business.webrtcsdk.simulation.camera

class CameraParameter {
    companion object {
        val API_VERSION_1 = 1
        val API_VERSION_2 = 2
        var useApiVersion = API_VERSION_2

        var aboveCameraId = 0
        var belowCameraId = 1

        var isShowPreviewView = true

        var isShowCallbackImage = true
    }
}
