/*
 * Fetches the state report from CloudPhoneImpl once per run and delivers that same report to every
 * non-null state listener.
 */
package com.zallazo.business.webrtcsdk.apiImpl

/**
 * 通知 状态报告更新
 */
internal class StateReportUpdateNotifier(private val cloudPhone: CloudPhoneImpl) {
    fun run() {
        val watchStateReport = cloudPhone.getStateReport()
        for (listener in cloudPhone.mCloudPhoneStateListeners) {
            listener?.let { it.onStateReportUpdate(watchStateReport) }
        }
    }

}
