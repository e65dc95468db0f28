/*
 * Reads this app's per-uid byte counters from Android TrafficStats. One method logs the totals
 * sent and received. The other turns the change in received bytes since construction or the
 * previous call into a per-second rate, assuming calls two seconds apart.
 */
package com.zallazo.business.webrtcsdk.utils

import android.net.TrafficStats
import android.os.Process
import com.zallazo.webrtc.log.LogUtils

class TrafficStatsUtils {
    fun getAppTotalInternetTraffic() {
        val uid = Process.myUid() // 获取当前应用的UID
        val totalTxBytes = TrafficStats.getUidTxBytes(uid) // 上传流量
        val totalRxBytes = TrafficStats.getUidRxBytes(uid) // 下载流量
        LogUtils.e("TAG", " totalTxBytes = $totalTxBytes,totalRxBytes = $totalRxBytes")
    }

    // 计算网速
    // 开始统计，赋值第一个数，也即第1秒的值
    private var preRxBytes: Long

    init {
        val mUid = Process.myUid()
        preRxBytes = TrafficStats.getUidRxBytes(mUid)
    }


    /**
     * 按2秒间隔调用，返回平均每秒下载速度
     */
    fun getNetSpeed(): Double {
        val mUid = Process.myUid()

        // 应用总下载流量
        val rxBytes = TrafficStats.getUidRxBytes(mUid)

        // 平均下载流量
        // 当前下载总流量 - 保存的上一次下载总流量 = 这2秒之间的新增流量，然后除以2，获得平均每秒的流量
        val speed = (rxBytes - preRxBytes) / 2

        // 保存当前的下载总流量，赋值给下一次使用
        preRxBytes = rxBytes

        // 返回速度， 单位kb/s
        return (speed / 1024.0)
    }

    interface OnCalculateNetSpeedListener {
        fun onSpeed(curNetSpeed: Double)
    }
}
