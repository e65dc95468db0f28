package com.zallazo.business.webrtcsdk.simulation.camera

import com.zallazo.business.webrtcsdk.client.WebRtcClient

/**
 * 相机权限获取后通知手机端打开相机
 */
class CameraPermissionRequest : CameraPermListener {
    override fun onGrantPermission() {
        WebRtcClient.getInstance().sendDataChannelMessage("{\"type\":5003,\"message\":{\"control\":1}}")
    }
}
