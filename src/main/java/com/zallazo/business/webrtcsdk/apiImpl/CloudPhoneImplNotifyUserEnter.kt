/*
 * Forwards a room entry, with user and device IDs, to each non-null SRS listener held by the impl.
 */
package com.zallazo.business.webrtcsdk.apiImpl

/**
 * 进房
 */
internal fun notifyUserEnter(impl: CloudPhoneImpl, userId: String, deviceId: String) {
    impl.mCloudPhoneSrsListener.forEach {
        it?.onUserEnter(userId, deviceId)
    }
}
