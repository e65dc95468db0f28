/*
 * Forwards the new SRS role code to each non-null SRS listener on CloudPhoneImpl.
 */
package com.zallazo.business.webrtcsdk.apiImpl

/**
 * 通知当前srs角色变化
 */
internal class SrsRoleChangeNotifier(private val cloudPhone: CloudPhoneImpl, private val role: Int) {

    fun run() {
        for (srs in cloudPhone.mCloudPhoneSrsListener) {
            srs?.let { it.onSrsRoleChange(role) }
        }
    }

}
