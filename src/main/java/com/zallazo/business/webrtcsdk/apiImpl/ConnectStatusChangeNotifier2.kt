/*
 * Forwards a connection status code to each non-null state listener registered on CloudPhoneImpl
 * once run is invoked.
 */
package com.zallazo.business.webrtcsdk.apiImpl

/**
 * 链接状态改变通知
 */
internal class ConnectStatusChangeNotifier2(private val cloudPhone: CloudPhoneImpl, private val connectStatus: Int) {

    fun run() {
        for (state in cloudPhone.mCloudPhoneStateListeners) {
            state?.let { it.onConnectStatusChange(connectStatus) }
        }
    }

}
