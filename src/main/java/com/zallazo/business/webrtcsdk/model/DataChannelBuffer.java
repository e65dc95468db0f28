/*
 * Carries one data-channel message as a type code, a message id, a timestamp and a string-keyed
 * map payload, with the TYPE_ constants naming codes that type can take. Fields are filled and
 * read only through plain setters and getters, with no checks.
 */
package com.zallazo.business.webrtcsdk.model;

import java.io.Serializable;
import java.util.Map;

public class DataChannelBuffer implements Serializable {
    public static final int TYPE_TOUCH = 1;    //接收
    public static final int TYPE_KEY = 2;
    public static final int TYPE_TOUCH_RESPONSE = 11;  //发送
    public static final int TYPE_VIDEO_PARAM = 3;

    public static final int TYPE_SIMULATION = 1001;
    public static final int TYPE_SIMULATION_RESPONSE = 1002;

    /**
     * Codes group by range: 1 to 11 for input, 1001 to 1002 for simulation, 2001 to 5006 for
     * platform and room messages, 10001 to 10004 for preview.
     */
    public static final int TYPE_PREVIEW_QOS_ENABLE = 10001; //qos回调
    public static final int TYPE_PREVIEW_SET_DISABLE = 10002;
    public static final int TYPE_PREVIEW_SET_ENABLE = 10003;
    public static final int TYPE_PREVIEW_SEND_PARAM = 10004;

    public static final int TYPE_CMD_SHELL = 3001;//发送消息类型-上传平台

    public static final int TYPE_P2P_DELAY = 3013;//可操作基站延时探测,连接cmd_shell通道验证

    public static final int TYPE_CONTROL_PERMISSION_SHARE_DC = 2003;//发送消息类型-上传平台
    public static final int TYPE_SHARE_JOIN_OR_LEAVE = 2001;//共享加入或离开通知
    public static final int TYPE_USER_EXIT = 5005;//强制退房通知
    public static final int TYPE_CLOUD_KICK_OTHER = 5006;//强制退房通知
    public static final int TYPE_ROOM_MESSAGE_DC = 2002;//sip通道消息转发，上传平台
    public static final int TYPE_REQUEST_KEY_FRAME = 4001;//请求关键帧
    public static final int TYPE_GAUGE_POINT_RECV = 3011;//探测延时方法
    /**
     * Shares values 1 and 2 with TYPE_TOUCH and TYPE_KEY, so both pairs cannot appear as case
     * labels in one switch, and the int alone does not tell them apart.
     */
    public static final int TYPE_INJECT_JPEG = 1;    //注入JPEG
    public static final int TYPE_INJECT_MICROPHONE = 2;    //麦克风

    private long timestamp;
    private int msgid;
    private int type;
    /**
     * For Java serialization to succeed, every value put in this map must itself be serializable.
     */
    private Map<String, Object> message;

    public Map<String, Object> getMessage() {
        return message;
    }

    public int getMsgid() {
        return msgid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores the caller's map without copying it, so later changes to that map show through
     * getMessage.
     */
    public void setMessage(Map<String, Object> message) {
        this.message = message;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
