package org.webrtc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public class MediaCodecFormatUtils {


    private static final String TAG = "MediaCodecFormatUtils";
    /** Default predicate: only hardware-accelerated codecs are allowed. */
    private static final Predicate<MediaCodecInfo> defaultAllowedPredicate =
            new Predicate<MediaCodecInfo>() {
                @Override
                public boolean test(MediaCodecInfo mediaCodecInfo) {
                    return MediaCodecUtils.isHardwareAccelerated(mediaCodecInfo);
                }
            };

    /** Filter non-supported mime types from {@code mediaCodecInfo}. */
    private static boolean isSupportedCodec(
            MediaCodecInfo mediaCodecInfo, VideoCodecMimeType type, Predicate<MediaCodecInfo> codecAllowedPredicate) {
        if (!MediaCodecUtils.codecSupportsType(mediaCodecInfo, type)) {
            return false;
        }
        // Check for a supported color format.
        if (MediaCodecUtils.selectColorFormat(
                MediaCodecUtils.DECODER_COLOR_FORMATS, mediaCodecInfo.getCapabilitiesForType(type.mimeType()))
                == null) {
            return false;
        }
        return isCodecAllowed(mediaCodecInfo, codecAllowedPredicate);
    }

    /** Checks if the provided codec is allowed with the predicate function. */
    private static boolean isCodecAllowed(
            MediaCodecInfo mediaCodecInfo, Predicate<MediaCodecInfo> codecAllowedPredicate) {
        if (codecAllowedPredicate == null) {
            return true;
        }
        return codecAllowedPredicate.test(mediaCodecInfo);
    }

    /** Returns the first decoder that supports the type and is allowed by the predicate, or null. */
    public static MediaCodecInfo findCodecForType(
            VideoCodecMimeType type,
             Predicate<MediaCodecInfo> codecAllowedPredicate) {
        if (codecAllowedPredicate == null) {
            codecAllowedPredicate = defaultAllowedPredicate;
        }
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo mediaCodecInfo = null;
            try {
                mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);
            } catch (IllegalArgumentException e) {
                // Skips codec info that cannot be retrieved.
                Logging.e(
                        TAG,
                        "Cannot retrieve decoder codec info",
                        e);
            }

            if (mediaCodecInfo == null || mediaCodecInfo.isEncoder()) {
                continue;
            }

            if (isSupportedCodec(mediaCodecInfo, type, codecAllowedPredicate)) {
                return mediaCodecInfo;
            }
        }
        return null;
    }
}
