/*
 * Forwards a room exit, with user and device IDs, to each non-null SRS listener held by the impl.
 */
package com.zallazo.business.webrtcsdk.apiImpl

/**
 * 离房
 */
internal fun notifyUserExited(impl: CloudPhoneImpl, userId: String, deviceId: String) {
    impl.mCloudPhoneSrsListener.forEach {it?.onUserExited(userId, deviceId) }
}
