/*
 * Tells every non-null SRS listener whether the SRS navigation bar should be shown.
 */
package com.zallazo.business.webrtcsdk.apiImpl

/**
 * 显示操作栏
 */
internal class SrsShowNavNotifier(private val cloudPhone: CloudPhoneImpl, private val isShow: Boolean) {

    fun run() {
        for (srs in cloudPhone.mCloudPhoneSrsListener) {
            srs?.let { it.onSrsShowNav(isShow) }
        }
    }

}
