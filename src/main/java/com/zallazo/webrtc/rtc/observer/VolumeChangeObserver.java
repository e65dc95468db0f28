package com.zallazo.webrtc.rtc.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.zallazo.webrtc.listener.VolumeChangeListener;

/**
 * Watches the media (STREAM_MUSIC) volume and tells the listener its new value. volumeRate is the share
 * of the maximum volume the cloud side last asked for.
 */
public class VolumeChangeObserver {
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    private final Context mContext;
    private final AudioManager mAudioManager;
    private VolumeChangeListener mVolumeChangeListener;
    private float volumeRate;
    private BroadcastReceiver mVolumeReceiver;

    public VolumeChangeObserver(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeChangeListener(VolumeChangeListener volumeChangeListener) {
        mVolumeChangeListener = volumeChangeListener;
    }

    public void registerReceiver() {
        if (mVolumeReceiver != null) {
            return;
        }
        mVolumeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                        && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC
                        && mVolumeChangeListener != null) {
                    mVolumeChangeListener.onVolumeChanged(getMusicVolume());
                }
            }
        };
        mContext.registerReceiver(mVolumeReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregisterReceiver() {
        if (mVolumeReceiver != null) {
            mContext.unregisterReceiver(mVolumeReceiver);
            mVolumeReceiver = null;
        }
        mVolumeChangeListener = null;
    }

    public float getVolumeRate() {
        return volumeRate;
    }

    public void setVolumeRate(float volumeRate) {
        this.volumeRate = volumeRate;
    }

    public float getMaxMusicVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMusicVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setMusicVolume(int volume) {
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
