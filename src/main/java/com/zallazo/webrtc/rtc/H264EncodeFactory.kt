package com.zallazo.webrtc.rtc

import org.webrtc.VideoEncoderFactory

/**
 * 软件H264编码工厂，useHardware为false时使用
 */
class H264EncodeFactory : VideoEncoderFactory
