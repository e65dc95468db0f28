/*
 * Extends AWebRtcListener with SRS room callbacks similar to CloudPhoneSrsListener, but they
 * accept nullable arguments. Of the methods declared here, only onSrsUserListChange and
 * onSrsResponseReceived have no default and must be implemented. onSrsResponseReceived is
 * redeclared as an override that takes a JSON payload, and the other room callbacks default to
 * doing nothing.
 */
package com.zallazo.business.webrtcsdk.listener

import com.zallazo.business.webrtcsdk.model.SrsUserBean
import com.zallazo.webrtc.listener.AWebRtcListener

import java.util.ArrayList

import org.json.JSONObject

interface WebRtcListener : AWebRtcListener {

    //SRS 角色变化
    fun onSrsRoleChange(
        role: Int,
    ) {
    }

    //SRS 列表变化
    fun onSrsUserListChange(srsUserLists: ArrayList<SrsUserBean>?)

    /**
     * SRS 显示导航
     */
    fun onSrsShowNav(isShow: Boolean) {}

    /**
     * 观众观看主控时控制主控是否显示导航
     */
    fun onMainControllerShowNav(isShow: Boolean) {}

    //进入房间通知
    fun onUserEnter(userId: String?, deviceId: String?) {}

    //离开房间通知
    fun onUserExited(userId: String?, deviceId: String?) {}

    //SRS 响应回调
    override fun onSrsResponseReceived(payload: JSONObject?)
}
