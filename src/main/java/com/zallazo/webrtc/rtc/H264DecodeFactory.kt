package com.zallazo.webrtc.rtc

import org.webrtc.VideoDecoderFactory

/**
 * 软件H264解码工厂，useHardware为false时使用
 */
class H264DecodeFactory : VideoDecoderFactory
