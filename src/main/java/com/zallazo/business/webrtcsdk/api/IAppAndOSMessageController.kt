/*
 * Declares messaging between the app and a remote OS: connection callbacks, incoming JSON through
 * onMessage, outgoing sends keyed by an Int type, and an attached FragmentActivity.
 */
package com.zallazo.business.webrtcsdk.api

import androidx.fragment.app.FragmentActivity

import org.json.JSONObject

interface IAppAndOSMessageController {

    fun onWebSocketConnected()

    fun onDataChannelConnected()

    fun sendConfig()

    fun sendSimCard()

    fun openCloudApp(osId: String)

    fun onMessage(data: JSONObject)

    fun sendDiffMessage(
        keyType: Int,
        message: String
    )

    /**
     * Takes the same Int key type as sendDiffMessage, but the payload is a JSONObject rather than
     * a String.
     */
    fun sendNormalMessage(
        keyType: Int,
        message: JSONObject
    )

    fun showMessageRecord()

    fun queryCallRecord()

    fun setActivity(activity: FragmentActivity)
}
