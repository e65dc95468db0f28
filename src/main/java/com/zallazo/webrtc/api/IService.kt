/*
 * Base class for a signalling service. Subclasses must supply a context, a camera id and a local
 * render surface, while the send and receive hooks for offer, answer, candidate and other messages
 * default to empty bodies.
 */
package com.zallazo.webrtc.api

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.SurfaceViewRenderer

abstract class IService {

    abstract fun getContext(): Context?

    abstract fun getCameraId(): Int

    abstract fun getLocalSurfaceViewRender(): SurfaceViewRenderer?


    @Throws(JSONException::class)
    open fun sendOfferData(sdp: String, type: String) {}

    /**
     * Send methods are declared to throw JSONException, so Java callers must catch it.
     */
    @Throws(JSONException::class)
    open fun sendAnswerData(sdp: String, type: String) {}

    @Throws(JSONException::class)
    open fun sendCandidateData(sdp: String, mid: String, sdpMLineIndex: String) {}

    /**
     * Each receive hook gets the sender id and the parsed payload; onRespDataReceived gets only
     * the payload.
     */
    open fun onOfferDataReceived(fromId: String, payload: JSONObject) {}

    open fun onAnswerDataReceived(fromId: String, payload: JSONObject) {}

    open fun onCandidateDataReceived(fromId: String, payload: JSONObject) {}

    open fun onSrsRespDataReceived(fromId: String, payload: JSONObject) {}

    open fun onErrorDataReceived(fromId: String, payload: JSONObject) {}

    open fun onKickoutDataReceived(fromId: String, payload: JSONObject) {}

    open fun onRespDataReceived(payload: JSONObject) {}

    open fun sendUserExitMessage() {}

    //服务器音频轨音量同步消息
    open fun volumeStreamSync(msg: String) {}

}
