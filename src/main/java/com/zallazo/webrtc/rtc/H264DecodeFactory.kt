package com.zallazo.webrtc.rtc

import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.VideoCodecInfo
import org.webrtc.VideoDecoder
import org.webrtc.VideoDecoderFactory

/**
 * 软件H264解码工厂，useHardware为false时使用
 */
class H264DecodeFactory : VideoDecoderFactory {
    private val softwareFactory = SoftwareVideoDecoderFactory()

    override fun createDecoder(info: VideoCodecInfo): VideoDecoder? =
        if (info.name == "H264") softwareFactory.createDecoder(info) else null

    override fun getSupportedCodecs(): Array<VideoCodecInfo> =
        softwareFactory.supportedCodecs.filter { it.name == "H264" }.toTypedArray()
}
