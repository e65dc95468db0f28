/*
 * Callback contract through which the websocket manager reports connection, close, error and
 * message events.
 */
package com.zallazo.webrtc.manager

interface IWebsocketConnectListener {
    fun onConnected()
    fun onClose(code: Int, reason: String?, remote: Boolean)
    fun onError(ex: Exception?)
    fun onMessage(message: String?)
}
