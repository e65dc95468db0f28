/*
 * Contract for a WebRTC client that builds a peer connection factory, opens a WebSocket for a user
 * id, handles incoming socket messages as JSON, sends data channel messages, reports connection
 * state and releases its resources, with completion reported through a WebrtcReleaseCallback.
 */
package com.zallazo.webrtc.api

import android.app.Application
import android.content.Context
import com.zallazo.webrtc.listener.WebrtcReleaseCallback
import com.zallazo.webrtc.rtc.APeer
import org.json.JSONObject

interface IWebRtc {
    fun init(application: Application, fecMode: Int)

    fun createPeerConnectionFactory(
        applicationContext: Context, useHardware: Boolean, enableLogToDebugOutput: Boolean
    )

    fun createWebSocket(
        userId: String, enableWebsocketSSL: Boolean, wsSocketAddress: String?
    )

    fun disconnectWebSocket()

    fun onWebSocketConnected()

    fun onWebSocketMessage(data: JSONObject)

    fun release(webrtcReleaseCallback: WebrtcReleaseCallback?)


    /**
     * The text senders return a Boolean, but the byte-array fast sender returns nothing.
     */
    fun sendDataChannelMessage(msg: String?): Boolean

    fun sendFastDataChannelMessage(msg: String?): Boolean

    fun sendFastDataChannelMessage(byteArray: ByteArray)

    fun isAutoConnected(): Boolean

    fun isNeedConnected(): Boolean

    fun isSocketConnected(): Boolean

    fun isConnected(): Boolean

    fun getPeer(): APeer?

}
