/*
 * Serializable, mutable record of audio capture parameters for passing between components.
 */
package com.zallazo.webrtc.model

import java.io.Serializable

data class MicRecord(
    var sampleRate: Int, var channel: Int, var format: Int, var maxFrameSize: Int, var audioFormat: Int,
    var minBufferSize: Int
) : Serializable
