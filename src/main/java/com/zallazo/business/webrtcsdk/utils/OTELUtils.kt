/*
 * Keeps a timeline of timestamped connection-stage events for one session and passes the whole
 * batch to a listener once the session reaches its first frame or a failure. State lives in this
 * singleton's two fields, so all callers share one session. startOtelPoint must run first, because
 * it stores the listener and creates the container; before that, events and id updates do nothing
 * and the trace lookup yields an empty string. connectStatusChange turns a numeric status into an
 * event type and a description and appends it. For terminal codes it then calls stopOtelPoint,
 * which hands over the container and empties it.
 */
package com.zallazo.business.webrtcsdk.utils

object OTELUtils {
    private var otelPointData: OtelPointData? = null
    private var listener: IOtelPointListener? = null
    /**
     * Stamps the event with wall-clock milliseconds; when there is no container yet, the safe call
     * drops it.
     */
    private fun createPointData(requestType: String, content: String) {
        val mCurrentTime = System.currentTimeMillis()
        otelPointData?.addPointData(PointData(mCurrentTime, requestType, content))
    }

    /**
     * The listener gets the container before its list is cleared. The container itself is kept, so
     * events after a terminal code start a fresh list under the same trace id.
     */
    private fun stopOtelPoint() {
        listener?.onPointFinish(otelPointData)
        otelPointData?.clearPointData()
    }

    fun startOtelPoint(userId: String, instanceId: String, traceId: String, listener: IOtelPointListener) {
        this.listener = listener
        // Every call starts from the new session's ids, and earlier points are dropped.
        otelPointData = OtelPointData("trace", traceId, "APP", userId, instanceId)

    }

    /**
     * Only alters the current session's container; a call before startOtelPoint is lost.
     */
    fun updateInstanceId(instanceId: String) {
        otelPointData?.phoneId = instanceId
    }

    /**
     * Yields an empty string until startOtelPoint has run.
     */
    fun getTraceId(): String {
        return otelPointData?.traceId ?: ""
    }

    /****************************************************************************打点区****************************************************************************/

    fun stateReportUpdate() {
        createPointData("stateReport", "状态上报")
    }

    /**
     * Unlisted codes return before a point is made. Some codes share an event type and differ only
     * in description: 100, 101 and 102 are all logged as into. For 1800, a firstFrame point is
     * appended and then the batch is finished.
     */
    fun connectStatusChange(connectStatus: Int) {
        val requestType: String
        val content: String
        // 失败或终态时结束本次打点
        var finish = false
        when (connectStatus) {
            1 -> {								//p2p连接成功
                requestType = "p2pConnected"
                content = "p2p建联成功"
            }
            1800 -> {//webrtc首帧到达
                requestType = "firstFrame"
                content = "首帧到达"
                finish = true
            }
            3000 -> {							//云机被占用
                requestType = "deviceIsUsed"
                content = "云机被占用"
                finish = true
            }
            1003 -> {							//鉴权失败
                requestType = "tokenCheckInvalid"
                content = "鉴权失败"
                finish = true
            }
            1004 -> {							//分辨率异常
                requestType = "resolutionInvalid"
                content = "分辨率异常"
                finish = true
            }
            2002 -> {							//对端不存在
                requestType = "peerUnreachable"
                content = "对端不存在"
                finish = true
            }
            2003 -> {							//获取公网ip失败
                requestType = "getPublicAddrFailed"
                content = "获取公网ip失败"
                finish = true
            }
            100 -> {//发起into请求
                requestType = "into"
                content = "发起into请求"
            }
            101 -> {//发起into请求成功
                requestType = "into"
                content = "发起into请求成功"
            }
            102 -> {//发起into请求失败
                requestType = "into"
                content = "发起into请求失败"
                finish = true
            }
            200 -> {//发起信令连接请求
                requestType = "websocket"
                content = "发起信令连接请求"
            }
            201 -> {//信令连接成功
                requestType = "websocket"
                content = "信令连接成功"
            }
            202 -> {//信令连接异常关闭
                requestType = "websocket"
                content = "信令连接异常关闭"
                finish = true
            }
            203 -> {//信令连接失败
                requestType = "websocket"
                content = "信令连接失败"
                finish = true
            }
            300 -> {//发送request请求
                requestType = "request"
                content = "发送request请求"
            }
            301 -> {//端侧answer创建失败
                requestType = "answer"
                content = "端侧answer创建失败"
                finish = true
            }
            302 -> {//端侧offer设置失败
                requestType = "offer"
                content = "端侧offer设置失败"
                finish = true
            }
            303 -> {//p2p连接失败
                requestType = "p2pFailed"
                content = "p2p建联失败"
                finish = true
            }
            304 -> {//收到offer
                requestType = "offer"
                content = "收到offer"
            }
            305 -> {//发送answer
                requestType = "answer"
                content = "发送answer"
            }
            306 -> {//收到candidate
                requestType = "candidate"
                content = "收到candidate"
            }
            else -> return
        }
        createPointData(requestType, content)
        if (finish) {
            stopOtelPoint()
         }
     }
}
