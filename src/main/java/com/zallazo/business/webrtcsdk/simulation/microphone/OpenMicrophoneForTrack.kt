package com.zallazo.business.webrtcsdk.simulation.microphone

import com.zallazo.business.webrtcsdk.client.WebRtcClient
import com.zallazo.business.webrtcsdk.simulation.camera.CameraPermListener

/**
 * 麦克风权限获取后开始采集音频，并通知手机端打开
 */
class OpenMicrophoneForTrack : CameraPermListener {
    override fun onGrantPermission() {
        WebRtcClient.getInstance().getPeer()?.startLocalAudioCapture()
        WebRtcClient.getInstance().sendDataChannelMessage("{\"type\":5002,\"message\":{\"control\":1}}")
    }
}
