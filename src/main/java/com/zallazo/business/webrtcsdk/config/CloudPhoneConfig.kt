/*
 * Holds the settings for one cloud phone streaming session as a serializable data class, normally
 * created through the nested Builder. Each Builder setter stores one value and returns the same
 * builder, so calls chain and the last call for a field wins. build() passes the stored values to
 * the constructor and fills two values itself: a new SurfaceViewInfo and a traceId made from
 * userId and the current time. The built config then derives two results from its fields: the
 * websocket address with query parameters, and the choice between H.265 and H.264. All fields are
 * var, so they can still change after build.
 */
package com.zallazo.business.webrtcsdk.config

import com.zallazo.business.webrtcsdk.api.IAppAndOSMessageController
import com.zallazo.business.webrtcsdk.common.SurfaceViewInfo
import com.zallazo.business.webrtcsdk.model.CPHMediaCommon
import com.zallazo.business.webrtcsdk.simulation.sensor.SensorConfig
import com.zallazo.business.webrtcsdk.utils.MediaCodecFormatUtils
import com.zallazo.business.webrtcsdk.view.MySurfaceViewRender
import java.io.Serializable

/**
 * @Description 云手机和SDK配置类
 */
data class CloudPhoneConfig(
    var cloudId: String?,
    var instanceId: String?,
    var obsRegion: String?,//obs区域
    //是否使用rtc-server硬解码
    var useHardware: Boolean,
    //是否是rtc-server模式
    var isSrsRequest: Boolean,
    var isYnDevice: Boolean,
    //rtc地址
    var streamUrl: String?,
    var userId: String,
    var deviceId: String?,
    var token: String?,
    var mobile: String?,
    var phyWidth: Int,
    var phyHeight: Int,
    //底部导航栏图片资源
    var navResourceId: Int = -1,
    //各类传感器参数配置
    var sensorConfig: SensorConfig?,
    //是否打印log到debug logcat管道
    var enableLogToDebugOutput: Boolean,
    //websocket
    var webSocketUrl: String? = null,
    /**
     * [showNavBar] 是否需要渲染底部导航栏
     */
    var showNavBar: Boolean = false,
    /**
     * [showFloatMenu] 是否需要渲染快捷菜单悬浮按钮
     */
    var showFloatMenu: Boolean = false,
    /**
     * [needRotate] 需要旋转屏幕
     */
    var needRotate: Boolean = false,

    //渲染视图类
    var localSurfaceViewRender: MySurfaceViewRender? = null,
    //编码参数配置
    var videoParams: CPHMediaCommon.VideoParams? = null,
    var surfaceViewInfo: SurfaceViewInfo? = null,
    //SDK版本
    var sdkVersion: String?,
    //云端SDK版本
    var cloudSdkVersion: String?,
    var appAndOSMessageController: IAppAndOSMessageController? = null,
    //麦克风是否使用数传
    var microphoneUseDC: Boolean = false,
    var cameraUseDC: Boolean = false,
    /**
     * h264编码方式
     */
    var useH264: Boolean = false,
    var muteEnable: Boolean = false,
    var traceId: String?,
    var stateReportDelay: Long,

    /**
     * 上行fec，取值-1不用fec
     */
    var fecMode: Int = -1,

    //mos开关
    var startCalMos: Boolean = false,
    var calMosPoint: Int = 12,

    //是否需要重连
    var isNeedReconnect: Boolean = false,
    var reconnectMaxLimit: Int = 5,
    //断连后保留时长（毫秒）10s
    var disconnectDelayTimeMillis: Long = 10 * 1000,
    //闲置提醒（单位毫秒）
    var idleReminderTimeMillis: Long = 0,
    //终端类型
    var clientType: String? = "app",
    var density: Int,
    var manager: Int,
    var enableWebsocketSSL: Boolean = true
) : Serializable {

    // Appends the client_id and component query parameters to webSocketUrl through a string
    // template. For example, webSocketUrl "X" and userId "u1" give "X?client_id=u1&component=app".
    // The "?" is always appended, so the result expects webSocketUrl to carry no query of its own.
    // A null webSocketUrl is rendered by the template as the text null.
    fun getWsSocketAddress(): String {
        return "$webSocketUrl?client_id=$userId&component=app"
    }

    /**
     * 是否支持H.265编码,true为h265，false为h264
     * */
    fun isSupportH265(): Boolean {
        // All three conditions must hold for true: MediaCodecFormatUtils reports an H.265 hardware
        // decoder, useH264 is false and useHardware is true. If any one fails, the result is
        // false, meaning H.264. For example, useHardware true and useH264 false on a device
        // without the decoder still gives false. The decoder check runs on every call, before the
        // two flags are read.
        return if (MediaCodecFormatUtils.isSupportH265HardwareDecoder() && !useH264 && useHardware) {
            true
        } else {
            false
        }
    }

    // Stages every constructor value, with defaults that partly differ from the constructor's own.
    // Here isYnDevice is true, phyWidth is 720, phyHeight is 0, deviceId is "" rather than null,
    // stateReportDelay is 2000 and videoParams is a new VideoParams instead of null. One builder
    // can call build() more than once, and each call returns a new config.
    class Builder {
        private var cloudId: String? = null
        private var instanceId: String? = null
        private var obsRegion: String? = null
        private var useHardware = false
        private var isSrsRequest = false
        private var isYnDevice = true
        private var streamUrl: String? = null
        private var userId = ""
        private var deviceId = ""
        private var token: String? = null
        private var mobile: String? = null
        private var phyWidth = 720
        private var phyHeight: Int = 0
        private var navResourceId = -1
        private var sensorConfig: SensorConfig? = null
        private var enableLogToDebugOutput: Boolean = false
        private var webSocketUrl: String? = null
        private var showNavBar: Boolean = false
        private var showFloatMenu: Boolean = false
        private var needRotate: Boolean = false
        private var localSurfaceViewRender: MySurfaceViewRender? = null
        /**
         * Created once per builder, and build() passes this same reference. Two configs built from
         * one builder therefore share one VideoParams object unless videoParams() is called
         * between builds.
         */
        private var videoParams: CPHMediaCommon.VideoParams? = CPHMediaCommon.VideoParams()
        private var sdkVersion: String? = null
        private var cloudSdkVersion: String? = null
        private var appAndOSMessageController: IAppAndOSMessageController? = null
        private var microphoneUseDC: Boolean = false
        private var cameraUseDC: Boolean = false
        private var useH264: Boolean = false
        private var muteEnable: Boolean = false
        /**
         * The constructor gives stateReportDelay no default, so this 2000 is the value every built
         * config gets unless the setter is called.
         */
        private var stateReportDelay: Long = 2000
        private var startCalMos: Boolean = false
        private var calMosPoint: Int = 12
        private var isNeedReconnect: Boolean = false
        private var reconnectMaxLimit: Int = 5
        private var disconnectDelayTimeMillis: Long = 10 * 1000
        private var idleReminderTimeMillis: Long = 0
        /**
         * Kept as a non-null String here, and the setter also takes a non-null String, although
         * the config field allows null.
         */
        private var clientType = "app"
        private var density = 0
        private var manager = 1
        private var enableWebsocketSSL = true


        /**
         * Stores the controller reference as given, null included, and returns this builder for
         * chaining. The other setters below follow the same pattern.
         */
        fun appAndOSMessageController(appAndOSMessageController: IAppAndOSMessageController?): Builder {
            this.appAndOSMessageController = appAndOSMessageController
            return this
        }

        /**
         * Arguments up to stateReportDelay are positional and must stay in the constructor's
         * order. In that run, the traceId slot gets userId joined with System.currentTimeMillis(),
         * so userId "u1" at time 1000 gives "u11000". fecMode is not passed, so every built config
         * gets the constructor default of -1; this builder has no setter for it. The
         * SurfaceViewInfo is created fresh on each build and cannot be supplied through the
         * builder.
         */
        fun build(): CloudPhoneConfig {
            return CloudPhoneConfig(
                cloudId,
                instanceId,
                obsRegion,
                useHardware,
                isSrsRequest,
                isYnDevice,
                streamUrl,
                userId,
                deviceId,
                token,
                mobile,
                phyWidth,
                phyHeight,
                navResourceId,
                sensorConfig,
                enableLogToDebugOutput,
                webSocketUrl,
                showNavBar,
                showFloatMenu,
                needRotate,
                localSurfaceViewRender,
                videoParams,
                SurfaceViewInfo(),
                sdkVersion,
                cloudSdkVersion,
                appAndOSMessageController,
                microphoneUseDC,
                cameraUseDC,
                useH264,
                muteEnable,
                userId + System.currentTimeMillis(),
                stateReportDelay,
                startCalMos = startCalMos,
                calMosPoint = calMosPoint,
                isNeedReconnect = isNeedReconnect,
                reconnectMaxLimit = reconnectMaxLimit,
                disconnectDelayTimeMillis = disconnectDelayTimeMillis,
                idleReminderTimeMillis = idleReminderTimeMillis,
                clientType = clientType,
                density = density,
                manager = manager,
                enableWebsocketSSL = enableWebsocketSSL
            )
        }

        /**
         * Stored unchecked; the default is 12.
         */
        fun calMosPoint(calMosPoint: Int): Builder {
            this.calMosPoint = calMosPoint
            return this
        }

        fun cameraUseDC(cameraUseDC: Boolean): Builder {
            this.cameraUseDC = cameraUseDC
            return this
        }

        fun clientType(clientType: String): Builder {
            this.clientType = clientType
            return this
        }

        fun cloudId(cloudId: String): Builder {
            this.cloudId = cloudId
            return this
        }


        fun cloudSdkVersion(cloudSdkVersion: String?): Builder {
            this.cloudSdkVersion = cloudSdkVersion
            return this
        }


        fun density(density: Int): Builder {
            this.density = density
            return this
        }

        fun deviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        /**
         * The value is in milliseconds. The default of 10 * 1000 means 10000 ms.
         */
        fun disconnectDelayTimeMillis(delayTimeMills: Long): Builder {
            this.disconnectDelayTimeMillis = delayTimeMills
            return this
        }

        fun enableLogToDebugOutput(enableLogToDebugOutput: Boolean): Builder {
            this.enableLogToDebugOutput = enableLogToDebugOutput
            return this
        }

        fun enableWebsocketSSL(enableWebsocketSSL: Boolean): Builder {
            this.enableWebsocketSSL = enableWebsocketSSL
            return this
        }

        /**
         * The value is in milliseconds. The default is 0.
         */
        fun idleReminderTimeMillis(idleReminderTimeMillis: Long): Builder {
            this.idleReminderTimeMillis = idleReminderTimeMillis
            return this
        }

        fun instanceId(instanceId: String): Builder {
            this.instanceId = instanceId
            return this
        }

        fun isNeedReconnect(isNeedReconnect: Boolean): Builder {
            this.isNeedReconnect = isNeedReconnect
            return this
        }

        fun isSrsRequest(isSrsRequest: Boolean): Builder {
            this.isSrsRequest = isSrsRequest
            return this
        }

        fun isYnDevice(isYnDevice: Boolean): Builder {
            this.isYnDevice = isYnDevice
            return this
        }

        /**
         * Takes a non-null renderer. If this is never called, the config's localSurfaceViewRender
         * stays null.
         */
        fun localSurfaceViewRender(localSurfaceViewRender: MySurfaceViewRender): Builder {
            this.localSurfaceViewRender = localSurfaceViewRender
            return this
        }

        fun manager(manager: Int): Builder {
            this.manager = manager
            return this
        }

        fun microphoneUseDC(microphoneUseDC: Boolean): Builder {
            this.microphoneUseDC = microphoneUseDC
            return this
        }

        fun mobile(mobile: String?): Builder {
            this.mobile = mobile
            return this
        }

        fun muteEnable(muteEnable: Boolean): Builder {
            this.muteEnable = muteEnable
            return this
        }

        fun navResourceId(navResourceId: Int): Builder {
            this.navResourceId = navResourceId
            return this
        }

        fun needRotate(needRotate: Boolean): Builder {
            this.needRotate = needRotate
            return this
        }

        fun obsRegion(obsRegion: String?): Builder {
            this.obsRegion = obsRegion
            return this
        }

        /**
         * Without this call phyHeight stays 0, while phyWidth defaults to 720. The two sizes are
         * stored without any check against each other.
         */
        fun phyHeight(phyHeight: Int): Builder {
            this.phyHeight = phyHeight
            return this
        }

        fun phyWidth(phyWidth: Int): Builder {
            this.phyWidth = phyWidth
            return this
        }

        /**
         * Stored as given, with no range check, so zero or a negative limit passes through to the
         * config unchanged. The default is 5.
         */
        fun reconnectMaxLimit(reconnectMaxLimit: Int): Builder {
            this.reconnectMaxLimit = reconnectMaxLimit
            return this
        }

        fun sdkVersion(sdkVersion: String?): Builder {
            this.sdkVersion = sdkVersion
            return this
        }

        fun sensorConfig(sensorConfig: SensorConfig): Builder {
            this.sensorConfig = sensorConfig
            return this
        }

        fun showFloatMenu(showFloatMenu: Boolean): Builder {
            this.showFloatMenu = showFloatMenu
            return this
        }

        fun showNavBar(showNavBar: Boolean): Builder {
            this.showNavBar = showNavBar
            return this
        }

        fun startCalMos(startCalMos: Boolean): Builder {
            this.startCalMos = startCalMos
            return this
        }

        fun stateReportDelay(stateReportDelay: Long): Builder {
            this.stateReportDelay = stateReportDelay
            return this
        }

        fun streamUrl(streamUrl: String?): Builder {
            this.streamUrl = streamUrl
            return this
        }

        fun token(token: String?): Builder {
            this.token = token
            return this
        }

        fun useH264(useH264: Boolean): Builder {
            this.useH264 = useH264
            return this
        }

        fun useHardware(useHardware: Boolean): Builder {
            this.useHardware = useHardware
            return this
        }

        /**
         * userId also feeds the traceId made in build() and the client_id in getWsSocketAddress().
         * It must be set before build() for either to carry it; otherwise both use the default "".
         */
        fun userId(userId: String): Builder {
            this.userId = userId
            return this
        }

        /**
         * Passing null replaces the default VideoParams, so the built config then holds null
         * videoParams.
         */
        fun videoParams(videoParams: CPHMediaCommon.VideoParams?): Builder {
            this.videoParams = videoParams
            return this
        }

        /**
         * getWsSocketAddress() uses this value as the prefix. If it is never set, that method
         * renders the null field into its result.
         */
        fun webSocketUrl(webSocketUrl: String): Builder {
            this.webSocketUrl = webSocketUrl
            return this
        }

    }
}
