// Stand-in for WebRTC's org.webrtc.MediaCodecUtils (package-private helpers used by MediaCodecFormatUtils),
// reading android.media.MediaCodecInfo.
package org.webrtc;

import android.media.MediaCodecInfo;

class MediaCodecUtils {
    static final int[] DECODER_COLOR_FORMATS = {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible};

    static boolean isHardwareAccelerated(MediaCodecInfo info) {
        return info.isHardwareAccelerated();
    }

    static boolean codecSupportsType(MediaCodecInfo info, VideoCodecMimeType type) {
        for (String supported : info.getSupportedTypes()) {
            if (type.mimeType().equalsIgnoreCase(supported)) {
                return true;
            }
        }
        return false;
    }

    static Integer selectColorFormat(int[] supportedColorFormats, MediaCodecInfo.CodecCapabilities capabilities) {
        for (int wanted : supportedColorFormats) {
            for (int format : capabilities.colorFormats) {
                if (format == wanted) {
                    return format;
                }
            }
        }
        return null;
    }
}
