/*
 * Callback that delivers a captured sensor event with its device id.
 */
package com.zallazo.business.webrtcsdk.simulation.sensor

import android.hardware.SensorEvent

interface DataCallback {
    /**
     * 反馈采集的传感器数据
     */
    fun onReceivedData(deviceId: Int, sensorEvent: SensorEvent)
}
