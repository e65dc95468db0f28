/*
 * Reports whether WebRTC's codec lookup finds an H.265 codec, i.e. returns a non-null result.
 */
package com.zallazo.business.webrtcsdk.utils

import org.webrtc.VideoCodecMimeType

object MediaCodecFormatUtils {
    fun isSupportH265HardwareDecoder(): Boolean {
        return org.webrtc.MediaCodecFormatUtils.findCodecForType(VideoCodecMimeType.H265, null) != null
    }
}
