package com.zallazo.webrtc.rtc

import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.VideoCodecInfo
import org.webrtc.VideoEncoder
import org.webrtc.VideoEncoderFactory

/**
 * 软件H264编码工厂，useHardware为false时使用
 */
class H264EncodeFactory : VideoEncoderFactory {
    private val softwareFactory = SoftwareVideoEncoderFactory()

    override fun createEncoder(info: VideoCodecInfo): VideoEncoder? =
        if (info.name == "H264") softwareFactory.createEncoder(info) else null

    override fun getSupportedCodecs(): Array<VideoCodecInfo> =
        softwareFactory.supportedCodecs.filter { it.name == "H264" }.toTypedArray()
}
