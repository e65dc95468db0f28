/*
 * Declares further outgoing commands to the remote side, including raw JSON strings sent through
 * webrtcSendMsg.
 */
package com.zallazo.business.webrtcsdk.api

interface IAppAndOSMessageController2 {

    fun sendBatteryInfo()

    fun sendClipboardMsg()

    fun openApp()

    fun sendCameraResolution(width: Int, height: Int)

    fun sendSmsPermission(permission: Boolean)

    fun webrtcSendMsg(json: String)
}
