/*
 * Callback contract for reporting that a camera opened, with its parameters, which may be null.
 */
package com.zallazo.business.webrtcsdk.simulation.camera

import android.hardware.Camera

interface CameraListener {

    fun onCameraOpened(parameters: Camera.Parameters?)
}
