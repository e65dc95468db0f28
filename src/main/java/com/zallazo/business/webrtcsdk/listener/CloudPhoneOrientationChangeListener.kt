package com.zallazo.business.webrtcsdk.listener

/**
 * 云机屏幕方向变化
 */
interface CloudPhoneOrientationChangeListener {
    fun onOrientationChange(orientation: Int)
}
