/*
 * Reports the kicked-out user's id to every non-null SRS listener of CloudPhoneImpl.
 */
package com.zallazo.business.webrtcsdk.apiImpl

/**
 * 房间踢人通知
 */
internal class RoomKickOutNotifier(private val cloudPhone: CloudPhoneImpl, private val userId: String) {
    fun run() {
        for (srs in cloudPhone.mCloudPhoneSrsListener) {
            srs?.let { it.onRoomKickOut(userId) }
        }
    }

}
