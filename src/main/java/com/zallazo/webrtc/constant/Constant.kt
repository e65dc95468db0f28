package com.zallazo.webrtc.constant

/**
 * Values the cloud side reports in its response message.
 */
object Constant {
    //云端SDK版本
    var CLOUD_VERSION: String = ""

    //云端是否使用h265编码
    var USE_H265: Boolean = false
}
