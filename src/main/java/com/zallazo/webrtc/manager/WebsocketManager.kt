/*
 * Wraps a single Java-WebSocket client. connect builds a new client whose callbacks update
 * connectStatus and forward events to the listener. Failures during connect reset the status.
 * onNetworkStateChange reads that status to decide whether to reconnect, gated by isAutoReconnect.
 * disconnect closes and drops the client, after which isConnected and sendMessage report false.
 */
package com.zallazo.webrtc.manager

import android.annotation.SuppressLint
import android.os.Build
import com.zallazo.webrtc.log.LogUtils
import java.net.URI
import java.security.SecureRandom
import java.util.Collections
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.exceptions.WebsocketNotConnectedException
import org.java_websocket.handshake.ServerHandshake

class WebsocketManager {
    companion object {
        private const val TAG = "WebsocketManager"
        /**
         * Of these values, only CONNECT_FAILED_STATUE and CONNECT_CLOSE_STATUE make
         * isNeedReconnect return true.
         */
        private const val DISCONNECTED_STATUE = 0
        private const val CONNECTED_STATUE = 1
        private const val CONNECTING_STATUE = 100
        private const val CONNECT_FAILED_STATUE = 101
        private const val CONNECT_CLOSE_STATUE = 102
        private const val TIMEOUT_MS = 3000
    }

    private var client: WebSocketClient? = null
    private var isAutoReconnect = true
    private var connectStatus = DISCONNECTED_STATUE

    @SuppressLint("CustomX509TrustManager")
    fun connect(url: String, enableWebsocketSSL: Boolean, listener: IWebsocketConnectListener?) {
        // connect does nothing only when a client is already open and the status is not
        // DISCONNECTED. Otherwise any existing client is closed and replaced.
        if (client != null && client?.isOpen == true && connectStatus != DISCONNECTED_STATUE) {
            return
        }
        try {
            val uri = URI(url)
            client?.close()
            client = object :
                WebSocketClient(uri, Draft_6455(Collections.emptyList())) {
                override fun onOpen(handshakedata: ServerHandshake?) {
                    // The identity check stops callbacks from an older, replaced client from
                    // overwriting the status of the current one.
                    if (client === this) connectStatus = CONNECTED_STATUE
                    listener?.onConnected()
                }

                override fun onMessage(message: String?) {
                    listener?.onMessage(message)
                }

                override fun onClose(code: Int, reason: String?, remote: Boolean) {
                    // Close code 1000 leaves the status untouched, so a normal closure does not
                    // trigger a reconnect. Any other code marks the connection for reconnect.
                    if (code != 1000 && client === this) {
                        connectStatus = CONNECT_CLOSE_STATUE
                    }
                    listener?.onClose(code, reason, remote)

                }

                override fun onSetSSLParameters(sslParameters: SSLParameters?) {
                    super.onSetSSLParameters(sslParameters)

                }

                override fun onError(ex: Exception?) {
                    if (client === this) connectStatus = CONNECT_FAILED_STATUE
                    listener?.onError(ex)
                }


                init {
                    // With SSL enabled the socket uses a TLS context with the platform's default trust managers
                    if (enableWebsocketSSL) {
                        val sslContext = SSLContext.getInstance("TLS")
                        sslContext.init(null, null, SecureRandom())
                        setSocketFactory(sslContext.socketFactory)
                    }

                }

            }
            // Set only after the client is built, so a later onOpen or onError from this client
            // replaces it.
            connectStatus = CONNECTING_STATUE
            // On API 24 and below with SSL enabled the connect blocks and the session host name is
            // checked; a failed check throws into the catch below.
            if (Build.VERSION.SDK_INT <= 24 && enableWebsocketSSL) {
                client?.connectBlocking()
                val hv = HttpsURLConnection.getDefaultHostnameVerifier()
                // The cast relies on the TLS socket factory installed in init whenever
                // enableWebsocketSSL is true.
                val session = (client?.socket as SSLSocket).session
                val verified = hv.verify(
                    "server.example",
                    session
                )
                if (!verified) {
                    throw SSLHandshakeException(
                        "server.example, found ${session.peerPrincipal}"
                    )
                }
                LogUtils.i("Client", "Success")
            } else {
                client?.connect()
            }
        } catch (e: Exception) {
            // Any failure here, whether a bad URI, a connect error or a host-name mismatch, closes
            // the client and sets DISCONNECTED. isNeedReconnect never reconnects from that status.
            client?.close()
            connectStatus = DISCONNECTED_STATUE
            LogUtils.d(TAG, "socket 连接异常${e.message}")
            e.printStackTrace()
        }
    }

    private fun doReconnect() {
        if (isAutoReconnect) {
            // Reconnects on the existing client object, so it keeps its URI, SSL setup and
            // listener.
            client?.reconnect()
        }
    }

    private fun isNeedReconnect(): Boolean {
        return if (!isConnected()) {
            // Example: after onError the status is 101 and the client is not open, so this returns
            // true. While still CONNECTING (100), it returns false.
            when (connectStatus) {
                CONNECTED_STATUE -> false
                CONNECT_FAILED_STATUE, CONNECT_CLOSE_STATUE -> true
                else -> false
            }
        } else false
    }

    fun disconnect() {
        client?.close()
        // With the client null, isConnected and sendMessage return false and doReconnect does
        // nothing until connect runs again.
        client = null
    }

    fun isAutoReconnect(isAutoReconnect: Boolean) {
        this.isAutoReconnect = isAutoReconnect
    }

    fun isConnected(): Boolean {
        return client?.isOpen == true
    }

    fun onNetworkStateChange(isNetworkConnected: Boolean) {
        // A reconnect happens only when the network comes back and the last status was a failure
        // or an abnormal close.
        if (isNetworkConnected && isNeedReconnect()) {
            doReconnect()
        }
    }

    fun sendMessage(message: String?): Boolean {
        // Returns false without sending if no client exists or it is not open. A close that races
        // the send is caught below.
        if (client == null || client?.isOpen == false) {
            return false
        }
        try {
            client?.send(message)
        } catch (e: WebsocketNotConnectedException) {
            e.printStackTrace()
            return false
        }
        return true
    }
}
