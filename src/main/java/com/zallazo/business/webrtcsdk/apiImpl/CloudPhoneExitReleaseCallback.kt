/*
 * When WebRTC release finishes, this tells every non-null state listener that the cloud phone
 * exited, then empties all four listener collections on the shared CloudPhoneImpl.
 */
package com.zallazo.business.webrtcsdk.apiImpl

import com.zallazo.webrtc.listener.WebrtcReleaseCallback

/**
 * webrtc音视频释放完成
 */
internal class CloudPhoneExitReleaseCallback(private val cloudPhone: CloudPhoneImpl) : WebrtcReleaseCallback {
    override fun onWebrtcReleaseFinish() {
        for (listener in cloudPhone.mCloudPhoneStateListeners) {
            listener?.let { it.onExitCloudPhone() }
        }
        // Clearing comes after the loop so the exit callback still reaches the state listeners
        // before they are dropped.
        cloudPhone.mCloudPhoneOrientationChangeListeners.clear()
        cloudPhone.mCloudPhoneMessageListeners.clear()
        cloudPhone.mCloudPhoneStateListeners.clear()
        cloudPhone.mCloudPhoneSrsListener.clear()
    }
}
