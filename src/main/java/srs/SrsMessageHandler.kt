/*
 * Turns SRS messages from the data channel into callbacks on the listener held by the WebRtcClient
 * singleton. dispatchSrsEvent branches on a numeric code, and handleUserPresence handles join and
 * leave notices. Both read the current user id from the CloudPhoneManager config. That id is used
 * to pick out the local user's role, to detect a kick-out of the local user, and to skip presence
 * notices about the local user itself.
 */
package srs

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zallazo.business.webrtcsdk.client.WebRtcClient
import com.zallazo.business.webrtcsdk.listener.WebRtcListener
import com.zallazo.business.webrtcsdk.manager.CloudPhoneManager
import com.zallazo.business.webrtcsdk.model.DataChannelBuffer
import com.zallazo.business.webrtcsdk.model.SrsUserBean
import com.zallazo.webrtc.log.LogUtils
import json.GsonProvider

/**
 * 消息处理器，负责处理SRS相关的事件消息
 */
object SrsMessageHandler {

    /**
     * 分发SRS事件
     * @param msgCode 消息代码
     * @param dataChannelBuffer 数据通道缓冲区
     */
    @JvmStatic
    fun dispatchSrsEvent(msgCode: Double, dataChannelBuffer: DataChannelBuffer) {
        // Codes are compared as Double values 1.0 to 6.0, and any other code is ignored without
        // notice.
        when (msgCode) {
            1.0 -> {
                // 用户列表变化
                val type = object : TypeToken<ArrayList<SrsUserBean>>() {}.type
                // The generic "data" entry is serialised back to JSON so that Gson can re-parse it
                // into typed SrsUserBean objects through the TypeToken.
                val dataJson = GsonProvider.getGson().toJson(dataChannelBuffer.message["data"])
                val userList: ArrayList<SrsUserBean>? = GsonProvider.getGson().fromJson<ArrayList<SrsUserBean>>(dataJson, type)
                (WebRtcClient.getInstance().webrtcListener as WebRtcListener?)?.onSrsUserListChange(userList)
                // The listener always gets the whole list, even a null one, before this step. The
                // role callback fires only when the local user is in the list, for example with
                // config userId "a" and an entry with userid "a".
                userList?.let { list ->
                    try {
                        // With no config the id is null, and find then matches the first entry
                        // whose userid is also null, if one exists.
                        val currentUserId = CloudPhoneManager.getInstance().getCloudPhoneConfig()?.userId
                        val selfUser = list.find { it.userid == currentUserId }
                        selfUser?.let {
                            (WebRtcClient.getInstance().webrtcListener as WebRtcListener?)?.onSrsRoleChange(it.userRole)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        LogUtils.e("b", "failed to get user: ${ex.message}")
                    }
                }
            }
            2.0 -> {
                // 踢出房间
                val type = object : TypeToken<ArrayList<SrsUserBean>>() {}.type
                val dataJson = GsonProvider.getGson().toJson(dataChannelBuffer.message["data"])
                val userList: ArrayList<SrsUserBean>? = GsonProvider.getGson().fromJson<ArrayList<SrsUserBean>>(dataJson, type)
                // A null list throws here, outside the try block, so that exception reaches the
                // caller rather than the log.
                if (userList!!.isNotEmpty()) {
                    try {
                        val currentUserId = CloudPhoneManager.getInstance().getCloudPhoneConfig()?.userId
                        // With no config nothing happens. Otherwise every matching entry sets
                        // status 4001 first and then notifies onRoomKickOut, so duplicate entries
                        // notify twice.
                        currentUserId?.let { id ->
                            userList.forEach {
                                if (TextUtils.equals(it.userid, id)) {
                                    WebRtcClient.apply {
                                        getInstance().updateConnectStatus(4001)
                                        getInstance().webrtcListener?.onRoomKickOut(it.userid)
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        LogUtils.e("b", "fail to get user: ${ex.message}")
                    }
                }
            }
            // Codes 3 and 4 toggle onSrsShowNav, and codes 5 and 6 toggle onMainControllerShowNav
            // in the same way.
            3.0 -> {
                // 显示导航
                (WebRtcClient.getInstance().webrtcListener as WebRtcListener?)?.onSrsShowNav(true)
            }
            4.0 -> {
                // 隐藏导航
                (WebRtcClient.getInstance().webrtcListener as WebRtcListener?)?.onSrsShowNav(false)
            }
            5.0 -> {
                // 主控显示导航
                (WebRtcClient.getInstance().webrtcListener as WebRtcListener?)?.onMainControllerShowNav(true)
            }
            6.0 -> {
                // 主控隐藏导航
                (WebRtcClient.getInstance().webrtcListener as WebRtcListener?)?.onMainControllerShowNav(false)
            }
        }
    }

    /**
     * 处理用户在线状态变化
     * @param dataChannelBuffer 数据通道缓冲区
     */
    @JvmStatic
    fun handleUserPresence(dataChannelBuffer: DataChannelBuffer) {
        // These casts run outside the try block, so a missing or non-Double "type" throws to the
        // caller.
        val type = dataChannelBuffer.message["type"] as Double
        val userid = dataChannelBuffer.message["userid"] as String?
        val deviceid = dataChannelBuffer.message["deviceid"] as String?

        try {
            val currentUserId = CloudPhoneManager.getInstance().getCloudPhoneConfig()?.userId
            // Notices about the local user are dropped. TextUtils.equals treats two nulls as
            // equal, so a null userid with no config is dropped as well.
            if (!TextUtils.equals(userid, currentUserId)) {
                // Only exactly 0.0 means an exit, and any other type value is treated as an entry.
                if (type == 0.0) {
                    // 用户退出通知
                    (WebRtcClient.getInstance().webrtcListener as WebRtcListener?)?.onUserExited(userid, deviceid)
                } else {
                    // 用户进入通知
                    (WebRtcClient.getInstance().webrtcListener as WebRtcListener?)?.onUserEnter(userid, deviceid)
                }
            }
        } catch (ex: Exception) {
            // Failures inside the try block are logged and swallowed, so no callback fires.
            ex.printStackTrace()
            LogUtils.e("b", "Error getting user: ${ex.message}")
        }
    }
}
