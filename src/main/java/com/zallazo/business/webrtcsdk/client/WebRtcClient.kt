/*
 * Acts as the single, process-wide WebRTC client for the cloud phone session. It reads all session
 * settings from the config held by CloudPhoneManager rather than storing its own. connect()
 * creates the peer connection factory, the current user's peer and the signalling websocket.
 * onWebSocketConnected() reports success and hands off to the app/OS message controller, and
 * sendRequest() then sends the JSON join request over that socket. Other commands are wrapped in a
 * DataChannelBuffer, given a numeric type, serialized with Gson and sent over the data channel.
 * Peers are cached per user id in mPeers, and all sendRequest calls share the extra params map.
 */
package com.zallazo.business.webrtcsdk.client

import android.content.Context
import android.os.Build
import com.zallazo.business.webrtcsdk.config.CloudPhoneConfig
import com.zallazo.business.webrtcsdk.manager.CloudPhoneManager
import com.zallazo.business.webrtcsdk.model.CPHMediaCommon
import com.zallazo.business.webrtcsdk.model.DataChannelBuffer
import com.zallazo.business.webrtcsdk.utils.MapUtils
import com.zallazo.business.webrtcsdk.utils.RandomUtils
import com.zallazo.business.webrtcsdk.view.MySurfaceViewRender
import com.zallazo.webrtc.client.AWebRtcClient
import com.zallazo.webrtc.constant.Const
import com.zallazo.webrtc.log.LogUtils
import json.GsonProvider
import org.json.JSONObject
import webrtc.peer.DataChannelPeer
import kotlin.math.abs

class WebRtcClient : AWebRtcClient() {

    companion object {

        @Volatile
        private var webRtcClient: WebRtcClient? = null

        private const val TAG = "WebRtcClient"

        @JvmStatic
        fun getInstance(): WebRtcClient {
            return webRtcClient ?: synchronized(this) {
                webRtcClient ?: WebRtcClient().also {
                    webRtcClient = it
                }
            }
        }

        // Kotlin callers use both forms; Java sees getInstance().
        @get:JvmName("instanceOf")
        val instance: WebRtcClient
            get() = getInstance()
    }

    /**
     * Returns null when CloudPhoneManager has no config yet.
     */
    override fun getLocalSurfaceViewRender(): MySurfaceViewRender? {
        return CloudPhoneManager.getInstance().getCloudPhoneConfig()
            ?.localSurfaceViewRender
    }

    /**
     * Extra request fields set by addRequestParam. sendRequest copies them in after its own
     * fields, so a key with the same name replaces the standard value, except fecType, which is
     * written afterwards.
     */
    private var params: Map<String, Any>? = null

    /**
     * Keyed by user id; entries are added by getPeer and never removed here, and the plain HashMap
     * has no locking of its own.
     */
    private val mPeers: HashMap<String, DataChannelPeer> = HashMap()

    /**
     * Looks up the peer for the config's userId, or for an empty key when there is no config or
     * user id. The peer is created and cached on first use, and the cached instance is returned on
     * every later call for that id.
     */
    override fun getPeer(): DataChannelPeer? {
        val uid: String = CloudPhoneManager.getInstance().getCloudPhoneConfig()?.userId
            ?: ""
        val peer: DataChannelPeer? = if (!mPeers.containsKey(uid)) {
            DataChannelPeer(uid, this)
                .also {
                    mPeers[uid] = it
                }
        } else {
            mPeers[uid]
        }
        return peer
    }

    /**
     * keyCode and action are narrowed to Short, so values outside the Short range wrap. The data
     * is sent as a type 2 buffer whose message is the key data converted to a map.
     */
    fun injectKeyEvent(keyCode: Int, action: Int) {
        val keyData = CPHMediaCommon.CPHKeyInputData(keyCode.toShort(), action.toShort())
        val buffer = DataChannelBuffer()
        buffer.type = 2
        buffer.message = MapUtils.getObjectToMap(keyData)
        val KeyActionJson: String = GsonProvider.getGson().toJson(buffer)
        LogUtils.i(TAG, "KeyActionJson: $KeyActionJson")
        sendDataChannelMessage(KeyActionJson)
    }

    /**
     * Builds the join request when the caller already knows the physical height. newWidth is
     * min(phyWidth, displayWidth) and the video width is that, capped at 1440. For example,
     * display 1080x2400 with phyWidth 1440 gives newWidth 1080 and a video width of 1080. The
     * method returns silently when the config or its videoParams is missing.
     */
    override fun sendRequest(
        displayWidth: Int,
        displayHeight: Int,
        phyWidth: Int,
        phyHeight: Int,
        traceId: String
    ) {
        // Only logs and returns; the connect status is not changed, so callers must check the
        // socket themselves.
        if (null == mWebsocketManager || mWebsocketManager?.isConnected() == false) {
            LogUtils.e(TAG, "socket未连接，请检查sendRequest之前的逻辑是否有判断socket的连接状态")
            return
        }
        val videoParams =
            CloudPhoneManager.getInstance().getCloudPhoneConfig()?.videoParams ?: return
        var newWidth: Int =
            if (phyWidth > displayWidth) {
            displayWidth
            } else {
            phyWidth
        }

        // cap the video width at 1440
        var realVideoWidth = 1440
        if (newWidth < realVideoWidth) {
            realVideoWidth = newWidth
        }

        var jsonObject = JSONObject()
        // The peer id must be set from instanceId before peerId is read on the next line.
        peerId = CloudPhoneManager.getInstance().getCloudPhoneConfig()?.instanceId
        jsonObject.put("peerid", peerId)
        jsonObject.put("msgid", traceId)
        // A null config counts as not-SRS, so type becomes "request".
        jsonObject.put(
            "type",
            if (CloudPhoneManager.getInstance().getCloudPhoneConfig()
                    ?.isSrsRequest == true
        ) "srsrequest" else "request"
        )
        jsonObject.put(
            "deviceid",
            CloudPhoneManager.getInstance().getCloudPhoneConfig()
                ?.deviceId ?: RandomUtils.getClientId()
        )
        // The comparison is with false, so a null config skips both resolution objects as well as
        // the SRS case.
        if (CloudPhoneManager.getInstance().getCloudPhoneConfig()
                ?.isSrsRequest == false
        ) {
            var jsonObject1 = JSONObject().apply {
                // A non-positive phyHeight falls back to the full display size for the physical
                // resolution. The virtual resolution below still uses phyHeight as given,
                // unscaled.
                if (phyHeight > 0) {
                    put("width", newWidth)
                    put("height", phyHeight)
                } else {
                    put("width", displayWidth)
                    put("height", displayHeight)
                }
            }
            jsonObject.put("physical_resolution", jsonObject1)
            val jsonObject22 = JSONObject().apply {
                put("width", realVideoWidth)
                put("height", phyHeight)
            }
            jsonObject.put("virtual_resolution", jsonObject22)
        }
        jsonObject.put(
            "packetization_mode",
            if (CloudPhoneManager.getInstance().getCloudPhoneConfig()?.useHardware == true) {
                0
            } else {
                0
            })
        // bitrate is reset to originBitrate before it is sent. This is the same videoParams object
        // that is written back to the config at the end.
        videoParams.bitrate = videoParams.originBitrate
        jsonObject.put("bitrate", videoParams.bitrate)
        jsonObject.put("videoBitrateType", videoParams.videoBitrateType)
        jsonObject.put("gopSize", videoParams.gopSize)
        jsonObject.put("profile", videoParams.profile)
        jsonObject.put("rcMode", videoParams.rcMode)
        jsonObject.put("frameRate", videoParams.frameRate)
        jsonObject.put("width", displayWidth)
        jsonObject.put("height", displayHeight)
        jsonObject.put("cloudid", CloudPhoneManager.getInstance().getCloudPhoneConfig()?.cloudId)
        jsonObject.put("token", CloudPhoneManager.getInstance().getCloudPhoneConfig()?.token)
        jsonObject.put("userid", CloudPhoneManager.getInstance().getCloudPhoneConfig()?.userId)
        jsonObject.put(
            "clienttype",
            CloudPhoneManager.getInstance().getCloudPhoneConfig()?.clientType
        )
        jsonObject.put(
            "supporth265",
            CloudPhoneManager.getInstance().getCloudPhoneConfig()?.isSupportH265()
        )
        jsonObject.put(
            "cameraDataType",
            if (CloudPhoneManager.getInstance().getCloudPhoneConfig()?.cameraUseDC == true) 1 else 0
        )
        jsonObject.put("clientinfo", Build.MANUFACTURER + " Android" + Build.VERSION.RELEASE)
        // density is sent only when it is positive; a missing config counts as 0 and omits it.
        if ((CloudPhoneManager.getInstance().getCloudPhoneConfig()?.density ?: 0) > 0) {
            jsonObject.put(
                "density", CloudPhoneManager.getInstance().getCloudPhoneConfig()?.density
            )
        }
        jsonObject.put("version", CloudPhoneManager.getInstance().getCloudPhoneConfig()?.sdkVersion)
        jsonObject.put("manager", CloudPhoneManager.getInstance().getCloudPhoneConfig()?.manager)
        // The field is read once into a local so that the null check and the loop see the same
        // map.
        val params = this.params
        if (params != null) {
            for ((key, value) in params) {
                jsonObject.put(key, value)
            }
        }
        val fecMode = CloudPhoneManager.getInstance().getCloudPhoneConfig()?.fecMode
        // fecType is left out only when fecMode is exactly -1. A null fecMode is passed to put,
        // and org.json removes the key on a null value.
        if (fecMode == null || fecMode != -1) {
            jsonObject.put("fecType", fecMode)
        }
        LogUtils.d(TAG, "sendRequest: $jsonObject")
        // Status 300 is set before the message goes out, whether or not sendMessage succeeds.
        updateConnectStatus(300)
        mWebsocketManager?.sendMessage(jsonObject.toString())
        CloudPhoneManager.getInstance().getCloudPhoneConfig()?.let { config ->
            config.videoParams = videoParams
        }
    }

    /**
     * Sent as buffer type 1001 with devicetype fixed at 3. The data entry is added only when data
     * is non-null, and the message goes through the peer's fast data path rather than
     * sendDataChannelMessage.
     */
    fun sendSimulationMessage(deviceId: Int, optType: Int, data: Map<String, Any>?) {
        val buffer = DataChannelBuffer()

        buffer.type = 1001
        val dataMap = HashMap<String, Any>()
        dataMap["deviceid"] = deviceId
        dataMap["opttype"] = optType
        dataMap["devicetype"] = 3
        if (data != null) {
            dataMap["data"] = data
        }

        buffer.message = dataMap
        val message = GsonProvider.getGson().toJson(buffer)
        getPeer()?.sendFastDataMessage(message)
    }

    /**
     * Type 5005 with quit=true is sent through the peer's sendDataMessage. Nothing is sent if
     * getPeer returns null.
     */
    override fun sendUserExitMessage(){
        val buffer = DataChannelBuffer()
        buffer.setType(5005)
        val dataMap: HashMap<String, Any> = java.util.HashMap()
        dataMap["quit"] = true
        buffer.setMessage(dataMap)
        val json = GsonProvider.getGson().toJson(buffer)
        LogUtils.d(TAG, json)
       getPeer()?.sendDataMessage(json)
    }

    /**
     * The video parameters are sent as a type 3 buffer, converted to a map the same way as key
     * events.
     */
    fun sendVideoParams(videoParams: CPHMediaCommon.VideoParams) {
        val buffer = DataChannelBuffer()
        buffer.type = 3
        buffer.message = MapUtils.getObjectToMap(videoParams)
        val json = GsonProvider.getGson().toJson(buffer)
        sendDataChannelMessage(json)
    }

    /**
     * The flag is forwarded unchanged to the capturer's turnOffFlashlight. This does nothing if
     * the peer has no local capturer.
     */
    fun turnOnFlashlight(isOnFlashlight: Boolean) {
        getPeer()?.localVideoCapturer?.turnOffFlashlight(isOnFlashlight)
    }

    /**
     * Longitude and latitude are stored first. If cid fails to parse, neither cid nor lac is set;
     * if only lac fails, cid is already stored. For example, cid "12" with lac "x" updates cid and
     * leaves lac unchanged.
     */
    fun updateLocationInfo(
        latitude: Double, longitude: Double,
        lac: String,
        cid: String
    ) {
        getPeer()?.statsHandler?.stateReport?.let { report ->
            report.setLongitude(longitude)
            report.setLatitude(latitude)
            try {
                report.setCid(cid.toLong())
                report.setLac(lac.toLong())
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Variant without a physical height: both heights are derived by scaling displayHeight to each
     * width and then rounding down to a multiple of 8. The socket guard, the missing-config return
     * and the common fields behave as in the other overload.
     */
    override fun sendRequest(
        displayWidth: Int,
        displayHeight: Int,
        phyWidth: Int,
        traceId: String
    ) {
        if (null == mWebsocketManager || mWebsocketManager?.isConnected() == false) {
            LogUtils.e(TAG, "socket未连接，请检查sendRequest之前的逻辑是否有判断socket的连接状态")
            return
        }
        val videoParams =
            CloudPhoneManager.getInstance().getCloudPhoneConfig()?.videoParams ?: return
        var newWidth: Int =
            if (phyWidth > displayWidth) {
            displayWidth
            } else {
            phyWidth
        }

        // cap the video width at 1440
        var realVideoWidth = 1440
        if (newWidth < realVideoWidth) {
            realVideoWidth = newWidth
        }
        // scale the heights to the widths and align them to a multiple of 8
        var videoHeight = (displayHeight.toFloat() / (displayWidth.toFloat() / realVideoWidth)).toInt()
        var phyHeight = (displayHeight.toFloat() / (displayWidth.toFloat() / newWidth)).toInt()
        // Integer division then multiplication truncates, so a height of 2405 becomes 2400.
        videoHeight /= 8
        videoHeight *= 8

        phyHeight /= 8
        phyHeight *= 8

        var jsonObject = JSONObject()
        peerId = CloudPhoneManager.getInstance().getCloudPhoneConfig()?.instanceId
        jsonObject.put("peerid", peerId)
        jsonObject.put("msgid", traceId)
        jsonObject.put(
            "type",
            if (CloudPhoneManager.getInstance().getCloudPhoneConfig()
                    ?.isSrsRequest == true
        ) "srsrequest" else "request"
        )
        jsonObject.put(
            "deviceid",
            CloudPhoneManager.getInstance().getCloudPhoneConfig()
                ?.deviceId ?: RandomUtils.getClientId()
        )
        if (CloudPhoneManager.getInstance().getCloudPhoneConfig()
                ?.isSrsRequest == false
        ) {
            var jsonObject1 = JSONObject().apply {
                // For isYnDevice the physical resolution is the raw display size. Otherwise it is
                // newWidth with the scaled phyHeight.
                if (CloudPhoneManager.getInstance().getCloudPhoneConfig()
                        ?.isYnDevice == true
                ) {
                    put("width", displayWidth)
                    put("height", displayHeight)
                } else {
                    put("width", newWidth)
                    put("height", phyHeight)
                }
            }
            jsonObject.put("physical_resolution", jsonObject1)
            val jsonObject22 = JSONObject().apply {
                put("width", realVideoWidth)
                put("height", videoHeight)
            }
            jsonObject.put("virtual_resolution", jsonObject22)
        }
        jsonObject.put("packetization_mode",
            if (CloudPhoneManager.getInstance().getCloudPhoneConfig()?.useHardware == true) {
                0
            } else {
                0
            })
        videoParams.bitrate = videoParams.originBitrate
        jsonObject.put("bitrate", videoParams.bitrate)
        jsonObject.put("videoBitrateType", videoParams.videoBitrateType)
        jsonObject.put("gopSize", videoParams.gopSize)
        jsonObject.put("profile", videoParams.profile)
        jsonObject.put("rcMode", videoParams.rcMode)
        jsonObject.put("frameRate", videoParams.frameRate)
        jsonObject.put("width", displayWidth)
        jsonObject.put("height", displayHeight)
        jsonObject.put("cloudid", CloudPhoneManager.getInstance().getCloudPhoneConfig()?.cloudId)
       jsonObject.put("token", CloudPhoneManager.getInstance().getCloudPhoneConfig()?.token)
        jsonObject.put("userid",
            CloudPhoneManager.getInstance().getCloudPhoneConfig()
                ?.userId
        )
        jsonObject.put("clienttype",
            CloudPhoneManager.getInstance().getCloudPhoneConfig()
                ?.clientType
        )
        jsonObject.put("supporth265",
            CloudPhoneManager.getInstance().getCloudPhoneConfig()
                ?.isSupportH265()
        )
        jsonObject.put(
            "cameraDataType",
            if (CloudPhoneManager.getInstance().getCloudPhoneConfig()?.cameraUseDC == true) 1 else 0
        )
        jsonObject.put("clientinfo", Build.MANUFACTURER + " Android" + Build.VERSION.RELEASE)
        if ((CloudPhoneManager.getInstance().getCloudPhoneConfig()?.density ?: 0) > 0) {
            jsonObject.put("density", CloudPhoneManager.getInstance().getCloudPhoneConfig()?.density)
        }
        jsonObject.put("version", CloudPhoneManager.getInstance().getCloudPhoneConfig()?.sdkVersion)
        jsonObject.put("manager", CloudPhoneManager.getInstance().getCloudPhoneConfig()?.manager)
        val params = this.params
        if (null != params) {
            for ((key, value) in params) {
                jsonObject.put(key, value)
            }
        }
        val fecMode = CloudPhoneManager.getInstance().getCloudPhoneConfig()?.fecMode
        if (null == fecMode || fecMode != -1) {
            jsonObject.put("fecType", fecMode)
        }
        LogUtils.d(TAG, "sendRequest: $jsonObject")
        updateConnectStatus(300)
        mWebsocketManager?.sendMessage(jsonObject.toString())
        CloudPhoneManager.getInstance().getCloudPhoneConfig()?.let { config ->
            config.videoParams = videoParams
        }
    }

    /**
     * The stored map is replaced, not merged, so each call discards the params from the previous
     * one.
     */
    fun addRequestParam(map: Map<String, Any>) {
        this.params = map
    }

    /**
     * Order matters here: the factory is created first, then the peer connection of the current
     * user's peer, then the socket. getPeer takes the user id from CloudPhoneManager's config,
     * while the socket uses config.userId from this argument.
     */
    fun connect(config: CloudPhoneConfig, applicationContext: Context) {
        createPeerConnectionFactory(
            applicationContext,
            config.useHardware,
            config.enableLogToDebugOutput
        )
        getPeer()?.createPeerConnectionInternal()
        createWebSocket(config.userId,config.enableWebsocketSSL, config.getWsSocketAddress())
    }

    override fun getCameraId(): Int {
       return Const.mDefaultCameraId
    }

    override fun getContext(): Context? {
       return CloudPhoneManager.getInstance().getContext()
    }

    /**
     * True once the current peer has a local video track.
     */
    fun isStartLocalCapturer(): Boolean {
        return getPeer()?.localVideoTrack != null
    }

    override fun onKickoutDataReceived(fromId: String, payload: JSONObject) {
        LogUtils.i(TAG, "onKickoutDataReceived uid: $fromId payload: $payload")
    }

    /**
     * Status 201 and the listener's success callback (code 1000) come before the controller is
     * notified.
     */
    override fun onWebSocketConnected() {
        LogUtils.i(TAG, "socket 连接成功")
        updateConnectStatus(201)
        webrtcListener?.onSocketConnectionChanged("success",1000,"socket连接成功")
        LogUtils.i(TAG, "onReceiveJoin")
        CloudPhoneManager.getInstance().getCloudPhoneConfig()?.let {
                config -> config.appAndOSMessageController?.onWebSocketConnected()
        }
    }

    /**
     * Every signalling message goes to the app/OS controller. Messages are dropped when there is
     * no config or controller.
     */
    override fun onWebSocketMessage(jsonObject: JSONObject) {
        CloudPhoneManager.getInstance().getCloudPhoneConfig()?.let {
                config -> config.appAndOSMessageController?.onMessage(jsonObject)
        }
    }

    /**
     * Returns null when no websocket manager exists.
     */
    fun sendWsMessage(message: String): Boolean? {
        return mWebsocketManager?.sendMessage(message)
    }

    /**
     * Syncs the local music volume with the remote rate. A malformed msg throws JSONException, and
     * a missing rate gives an empty string, on which toFloat throws. Changes smaller than 0.05 are
     * ignored. Otherwise, for example, rate 0.5 with a max of 15 sets musicVolume to 7 (7.5
     * truncated).
     */
    override fun volumeStreamSync(msg: String) {
        val data = JSONObject(msg)
        val volumeRateString = data.optString("rate")
        val volumeRate = volumeRateString.toFloat()
        getPeer()
        CloudPhoneManager.getInstance()?.getVolumeChangeObserver()?.let { volumeChangeObserver ->
            if (abs(volumeRate - volumeChangeObserver.getVolumeRate()) < 0.05) {
                return
            }
            volumeChangeObserver.volumeRate = volumeRate
            val maxVolume: Float = volumeChangeObserver.getMaxMusicVolume()
            volumeChangeObserver.musicVolume = (volumeChangeObserver.getVolumeRate() * maxVolume).toInt()
        }
    }
}
