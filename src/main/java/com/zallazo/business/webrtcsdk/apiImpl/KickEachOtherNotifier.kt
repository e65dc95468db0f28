/*
 * Signals a mutual kick-out to every non-null state listener on CloudPhoneImpl when run is called.
 */
package com.zallazo.business.webrtcsdk.apiImpl

/**
 * 互踢通知
 */
internal class KickEachOtherNotifier(private val cloudPhone: CloudPhoneImpl) {

    fun run() {
        for (listener in cloudPhone.mCloudPhoneStateListeners) {
            listener?.let { it.onKickEachOther() }
        }
    }

}
