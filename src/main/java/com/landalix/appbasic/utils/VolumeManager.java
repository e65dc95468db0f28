package com.landalix.appbasic.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 本机媒体音量
 */
public class VolumeManager {

    private static VolumeManager instance;
    private final AudioManager audioManager;

    private VolumeManager(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized VolumeManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolumeManager(context);
        }
        return instance;
    }
}
