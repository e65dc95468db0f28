/*
 * Hands one shared user list instance to each non-null SRS listener, so a change that one listener
 * makes to the list is seen by later listeners.
 */
package com.zallazo.business.webrtcsdk.apiImpl

import com.zallazo.business.webrtcsdk.model.SrsUserBean

/**
 * 通知当前用户列表发生变化
 */
internal class SrsUserListChangeNotifier(private val cloudPhone: CloudPhoneImpl, private val srsUserLists: ArrayList<SrsUserBean>) {

    fun run() {
        for (srs in cloudPhone.mCloudPhoneSrsListener) {
            srs?.let { it.onSrsUserListChange(srsUserLists) }
        }
    }

}
