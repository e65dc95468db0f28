package com.zallazo.webrtc.listener

/**
 * webrtc释放完成
 */
interface WebrtcReleaseCallback {
    fun onWebrtcReleaseFinish()
}
