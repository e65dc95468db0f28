/*
 * Passes one connection status code to each non-null state listener held by CloudPhoneImpl
 * whenever run is called.
 */
package com.zallazo.business.webrtcsdk.apiImpl

/**
 * 通知连接状态改变
 */
internal class ConnectStatusChangeNotifier(
    private val cloudPhone: CloudPhoneImpl,
    private val connectStatus: Int
) {

    fun run() {
        for (listener in cloudPhone.mCloudPhoneStateListeners) {
            listener?.let { it.onConnectStatusChange(connectStatus) }
        }
    }
}
