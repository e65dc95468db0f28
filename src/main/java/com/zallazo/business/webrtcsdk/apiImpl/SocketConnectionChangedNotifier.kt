/*
 * Maps a socket state string to CloudPhoneImpl actions: success sends a request and passes the
 * config to state listeners, while close and error pass the reason to them.
 */
package com.zallazo.business.webrtcsdk.apiImpl

/**
 * socket信息变化通知
 */
internal class SocketConnectionChangedNotifier(private val state: String, private val cloudPhone: CloudPhoneImpl, private val reason: String) {

    fun run() {
        // Any state string other than these three matches no branch, so nothing happens.
        when (state) {
            "success" -> {
                cloudPhone.sendRequest()
                for (listener in cloudPhone.mCloudPhoneStateListeners) {
                    listener?.let { it.onSocketSuccess(cloudPhone.mCloudPhoneConfig) }
                }
            }

            "close", "error" -> {
                for (listener in cloudPhone.mCloudPhoneStateListeners) {
                    listener?.let { it.onSocketError(reason) }
                }
            }
        }
    }
}
