/*
 * Callbacks for SRS room events: role and member list changes, navigation visibility for the user
 * and for a watched main controller, users entering or leaving with their device, and the user
 * being kicked out. No method has a body, so implementers must override all of them.
 */
package com.zallazo.business.webrtcsdk.listener

import com.zallazo.business.webrtcsdk.model.SrsUserBean

import java.util.ArrayList

interface CloudPhoneSrsListener {

    //SRS 角色变化
    fun onSrsRoleChange(role: Int)

    //SRS 列表变化
    fun onSrsUserListChange(srsUserLists: ArrayList<SrsUserBean>)

    /**
     * SRS 显示导航
     */
    fun onSrsShowNav(isShow: Boolean)

    /**
     * 观众观看主控时控制主控是否显示导航
     */
    fun onMainControllerShowNav(isShow: Boolean)

    //进入房间
    fun onUserEnter(userId: String, deviceId: String)

    //离开房间
    fun onUserExited(userId: String, deviceId: String)

    //自己被踢出房间
    fun onRoomKickOut(userId: String)

}
