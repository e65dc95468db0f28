/*
 * Declares the public surface of a cloud phone session client. A caller sets up the SDK with an
 * Application, starts a session into a ViewGroup with a SurfaceView-based or TextureView-based
 * renderer plus a CloudPhoneConfig, and can later switch, restart or exit it. In between, it sends
 * input, data and resolution changes, controls audio and remote video, and registers nullable
 * listeners for state, messages, video, orientation, permissions and volume.
 */
package com.zallazo.business.webrtcsdk.api

import android.app.Application
import android.content.Context
import android.view.ViewGroup

import com.zallazo.business.webrtcsdk.config.CloudPhoneConfig
import com.zallazo.business.webrtcsdk.listener.CloudPhoneMessageListener
import com.zallazo.business.webrtcsdk.listener.CloudPhoneOrientationChangeListener
import com.zallazo.business.webrtcsdk.listener.CloudPhoneSrsListener
import com.zallazo.business.webrtcsdk.listener.CloudPhoneStateListener
import com.zallazo.business.webrtcsdk.listener.CloudPhoneVideoListener
import com.zallazo.business.webrtcsdk.model.CPHMediaCommon
import com.zallazo.business.webrtcsdk.model.StateReport
import com.zallazo.business.webrtcsdk.simulation.camera.CameraPermListener
import com.zallazo.business.webrtcsdk.view.MySurfaceViewRender
import com.zallazo.business.webrtcsdk.view.MyTextureViewRender
import com.zallazo.webrtc.listener.VolumeChangeListener
import com.zallazo.webrtc.rtc.observer.VolumeChangeObserver

import org.webrtc.VideoSink

interface ICloudPhone {

    /**
     * The optional flags default to consoleLogOpen = false and fecMode = -1, so callers may pass
     * only application, channel and version.
     */
    fun initSdk(
        application: Application,
        channel: String,
        version: String,
        consoleLogOpen: Boolean = false,
        fecMode: Int = -1
    )

    /**
     * Overload that takes only the Application, with no channel, version or flags.
     */
    fun initSdk(
        application: Application
    )

    fun startCloudPhone(
        viewGroup: ViewGroup,
        surfaceViewRender: MySurfaceViewRender,
        cloudPhoneConfig: CloudPhoneConfig
    )

    /**
     * Same parameters as the surface overload, but takes a MyTextureViewRender instead of a
     * MySurfaceViewRender.
     */
    fun startCloudPhone(
        viewGroup: ViewGroup,
        textureViewRender: MyTextureViewRender,
        cloudPhoneConfig: CloudPhoneConfig
    )

    fun switchCloudPhone(cloudPhoneConfig: CloudPhoneConfig)

    fun exitCloudPhone()

    fun getContext(): Context?

    fun getCloudPhoneConfig(): CloudPhoneConfig?

    fun setCloudPhoneConfig(cloudPhoneConfig: CloudPhoneConfig?)

    /**
     * The data map holds arbitrary values for the given deviceId and optType, and may be null.
     */
    fun sendVirtualDeviceData(deviceId: Int, optType: Int, data: Map<String, Any>?)

    fun resetPhysicalResolution(
        videoWidth: Int,
        videoHeight: Int,
        surfaceWidth: Int,
        surfaceHeight: Int
    )

    /**
     * Overload that supplies only the surface size and omits the video dimensions taken by the
     * four-argument form.
     */
    fun resetPhysicalResolution(surfaceWidth: Int, surfaceHeight: Int)

    fun sendDataToCloudPhone(data: String)

    fun getCloudVersion(): String

    fun getSelfVersion(): String

    fun srsMainControllerShowNav(isShow: Boolean)

    fun srsShareShowNav(isShow: Boolean)

    fun updateSurfaceView(videoSink: VideoSink?)

    fun injectKeyEvent(keyCode: Int, action: Int)

    /**
     * delayTimestamp defaults to 0 when omitted, and the sink may be null.
     */
    fun pauseRemoteVideoStream(videoSink: VideoSink?, delayTimestamp: Long = 0)

    /**
     * Counterpart to pauseRemoteVideoStream; it takes isAudioEnable alongside the sink.
     */
    fun resumeRemoteVideoStream(videoSink: VideoSink?, isAudioEnable: Boolean)

    fun reStartCloudPhone()

    fun screenCap()

    fun getStateReport(): StateReport?

    fun unMute()

    fun mute()

    fun setAudioVolume(volume: Int, isForeground: Boolean)

    fun getVolumeChangeObserver(): VolumeChangeObserver?

    fun registerVolumeListener(context: Context, volumeChangeListener: VolumeChangeListener)

    /**
     * Takes no listener argument, so the caller need not keep the listener passed to
     * registerVolumeListener.
     */
    fun unregisterVolumeListener()

    fun setVideoConfig(videoParam: CPHMediaCommon.VideoParams)

    fun registerVideoListener(listener: CloudPhoneVideoListener?)

    fun mockGps(map: MutableMap<String, Any>) // 模拟位置

    fun registerCameraPermissionRequest(
        isRecord: Boolean,
        listener: CameraPermListener?
    )

    fun registerMicrophonePermissionRequest(
        listener: CameraPermListener?
    )

    fun registerCloudPhoneSrsListener(listener: CloudPhoneSrsListener?)

    fun registerCloudPhoneStateListener(cloudPhoneStateListener: CloudPhoneStateListener?)

    /**
     * State listeners are the only ones here that are removed by passing the listener back.
     */
    fun unRegisterCloudPhoneStateListener(cloudPhoneStateListener: CloudPhoneStateListener?)

    //message
     fun registerCloudPhoneMessageListener(cloudPhoneMessageListener: CloudPhoneMessageListener?)

    fun registerOnOrientationChangeListener(listener: CloudPhoneOrientationChangeListener?)
}
