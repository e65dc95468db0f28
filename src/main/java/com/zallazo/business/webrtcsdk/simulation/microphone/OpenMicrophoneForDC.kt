package com.zallazo.business.webrtcsdk.simulation.microphone

import com.zallazo.business.webrtcsdk.client.WebRtcClient
import com.zallazo.business.webrtcsdk.simulation.camera.CameraPermListener

/**
 * 麦克风权限获取后回调麦克风已打开，并通知手机端打开音频采集
 */
class OpenMicrophoneForDC : CameraPermListener {
    override fun onGrantPermission() {
        WebRtcClient.getInstance().webrtcListener?.onMicroPhoneOpen()
        WebRtcClient.getInstance().sendDataChannelMessage("{\"type\":5002,\"message\":{\"control\":1}}")
    }
}
