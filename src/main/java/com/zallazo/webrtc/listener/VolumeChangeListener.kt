package com.zallazo.webrtc.listener

/**
 * 媒体音量变化
 */
interface VolumeChangeListener {
    fun onVolumeChanged(volume: Int)
}
