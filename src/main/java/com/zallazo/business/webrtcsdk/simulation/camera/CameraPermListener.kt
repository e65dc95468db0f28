package com.zallazo.business.webrtcsdk.simulation.camera

/**
 * 手机侧授予相机或麦克风权限后回调
 */
interface CameraPermListener {
    fun onGrantPermission()
}
