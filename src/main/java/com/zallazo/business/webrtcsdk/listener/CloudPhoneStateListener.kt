/*
 * Abstract base for cloud phone state callbacks. Every method is an open, empty default, so
 * subclasses override only the events they need. The callbacks cover P2P and data channel
 * connection, the SRS signalling result, first frame and resolution changes, and WebRTC teardown.
 * They also cover telemetry points, state reports, inspection status, being kicked by another
 * device, idle reminders, connection errors and device occupancy. The two register methods each
 * pass a nullable CameraPermListener along with the microphone or camera permission request.
 */
package com.zallazo.business.webrtcsdk.listener

import com.zallazo.business.webrtcsdk.config.CloudPhoneConfig
import com.zallazo.business.webrtcsdk.model.StateReport
import com.zallazo.business.webrtcsdk.simulation.camera.CameraPermListener
import com.zallazo.business.webrtcsdk.utils.OtelPointData

abstract class CloudPhoneStateListener {

    //p2p通道已建立
    open fun onP2PConnected() {}

    //p2p通道连接失败
    open fun onP2PConnectFailed() {}

    //p2p的RtcSdk开始渲染
    open fun onFirstFrameRendered() {}

    //数据传输通道已连接
    open fun onDataChannelConnected() {}

    //SRS信令建立成功
    open fun onSocketSuccess(cloudPhoneConfig: CloudPhoneConfig?) {}

    //SRS信令建立失败
    open fun onSocketError(error: String?) {}

    //p2p连接中
    open fun onShowLoadingAnim() {}

    //多次排队需要用户选择退出或继续排队
    open fun onAddFloatView() {}

    //画面分辨率变化
    open fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {}

    //WebRTC已经销毁
    open fun onWebrtcReleaseFinished() {}

    //更新时延的Log内容
    open fun onOtelPointUpdate(otelPointData: OtelPointData?) {}

    //上报当前网络及CPU等状况
    open fun onStateReportUpdate(stateReport: StateReport?) {}

    //巡检上报连接状态
    open fun onConnectStatusChange(connectStatus: Int) {}

    //其他设备复用导致当前云机已断开
    open fun onKickEachOther() {}

    //从其他页面退出云手机列表
    open fun onExitCloudPhone() {}

    //云机闲置过久 是否继续运行提示
    open fun onPhoneIdleReminderTip() {}

    //云机连接出错
    open fun onPhoneConnectError(errorCode: Int, errorMsg: String) {}

    //订阅或发布时更新当前设备是否被占用
    open fun onCloudPhoneIsUsed(deviceId: String, isUsed: Boolean) {}

    //获取麦克风权限和注册回调
    open fun registerOnMicroPhonePermListener(listener: CameraPermListener?) {}

    //获取相机权限和注册回调
    open fun registerOnCameraPermListener(isRecord: Boolean, listener: CameraPermListener?) {}

}
