/*
 * Tells each non-null SRS listener whether the main controller should show its navigation bar.
 */
package com.zallazo.business.webrtcsdk.apiImpl

/**
 * 主控展示操作栏
 */
internal class MainControllerShowNavNotifier(private val cloudPhone: CloudPhoneImpl, private val isShow: Boolean) {

    fun run() {
        for (srs in cloudPhone.mCloudPhoneSrsListener) {
            srs?.let { it.onMainControllerShowNav(isShow) }
        }
    }

}
