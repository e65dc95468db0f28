/*
 * Base class for a peer whose methods default to doing nothing. Each send method returns false,
 * and each capture, release or audio method has an empty body, so a subclass overrides only what
 * it supports.
 */
package com.zallazo.webrtc.api

import android.content.Context
import org.webrtc.SurfaceViewRenderer

abstract class IPeer {
    /**
     * A false result means the message was not sent; text and byte-array overloads are overridden
     * separately.
     */
    open fun sendDataMessage(message: String): Boolean {
        return false
    }

    open fun sendFastDataMessage(message: String): Boolean {
        return false
    }

    open fun sendDataMessage(byteArray: ByteArray): Boolean {
        return false
    }

    open fun sendFastDataMessage(byteArray: ByteArray): Boolean {
        return false
    }

    open fun release() {
    }

    open fun setLocalVideoCapture(
        localSurfaceView: SurfaceViewRenderer?, context: Context?, cameraId: Int
    ) {
    }

    open fun startLocalAudioCapture() {
    }

    open fun stopLocalAudioCapture() {
    }

    open fun setAudioTrackEnable(isEnable: Boolean) {
    }

    open fun setAudioTrackEnableAsk(isEnable: Boolean) {
    }

    open fun setAudioVolume(volume: Int, isForeground: Boolean) {
    }
}
