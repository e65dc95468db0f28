/*
 * Runs one remote phone session on top of the shared WebRtcClient singleton. It draws the incoming
 * video into a surface or texture renderer supplied by the caller, turns local touches and key
 * presses into data-channel messages, and passes connection, data-channel and multi-user events to
 * lists of registered listeners. Most work goes through a private HandlerThread whose Handler acts
 * on integer message codes: 1 starts the session, 6 reattaches video, 7 and 10 drive reconnection,
 * 8 and 9 are the connect-timeout and idle-reminder timers, and 11 starts sensor mocking. initSdk
 * must run first because the client field is lateinit, and startCloudPhone must run before the
 * handler exists. Only the reconnect, surface-destroy and exit paths take mCloudPhoneLock.
 */
package com.zallazo.business.webrtcsdk.apiImpl

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Service
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.rtc.stats.StatsReportHandler
import com.google.gson.GsonBuilder
import com.zallazo.business.webrtcsdk.api.ICloudPhone
import com.zallazo.business.webrtcsdk.client.WebRtcClient
import com.zallazo.business.webrtcsdk.config.CloudPhoneConfig
import com.zallazo.business.webrtcsdk.listener.CloudPhoneMessageListener
import com.zallazo.business.webrtcsdk.listener.CloudPhoneOrientationChangeListener
import com.zallazo.business.webrtcsdk.listener.CloudPhoneSrsListener
import com.zallazo.business.webrtcsdk.listener.CloudPhoneStateListener
import com.zallazo.business.webrtcsdk.listener.CloudPhoneVideoListener
import com.zallazo.business.webrtcsdk.listener.WebRtcListener
import com.zallazo.business.webrtcsdk.manager.PushGateWayManager
import com.zallazo.business.webrtcsdk.model.CPHMediaCommon
import com.zallazo.business.webrtcsdk.model.DataChannelBuffer
import com.zallazo.business.webrtcsdk.model.SrsUserBean
import com.zallazo.business.webrtcsdk.model.StateReport
import com.zallazo.business.webrtcsdk.simulation.camera.CameraImpl
import com.zallazo.business.webrtcsdk.simulation.camera.CameraPermListener
import com.zallazo.business.webrtcsdk.simulation.sensor.SensorImpl
import com.zallazo.business.webrtcsdk.utils.IOtelPointListener
import com.zallazo.business.webrtcsdk.utils.MockUtils
import com.zallazo.business.webrtcsdk.utils.OTELUtils
import com.zallazo.business.webrtcsdk.utils.OtelPointData
import com.zallazo.business.webrtcsdk.utils.ScreenshotUtil
import com.zallazo.business.webrtcsdk.utils.TouchUtils
import com.zallazo.business.webrtcsdk.view.MySurfaceViewRender
import com.zallazo.business.webrtcsdk.view.MyTextureViewRender
import com.zallazo.webrtc.constant.Constant
import com.zallazo.webrtc.listener.VolumeChangeListener
import com.zallazo.webrtc.listener.WebrtcReleaseCallback
import com.zallazo.webrtc.log.LogUtils
import com.zallazo.webrtc.log.XLog
import com.zallazo.webrtc.rtc.APeer
import com.zallazo.webrtc.rtc.observer.VolumeChangeObserver
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mlab.android.gmos.MosUtils
import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import org.webrtc.TextureViewRenderer
import org.webrtc.VideoSink

/**
 * Implementation of [ICloudPhone].
 */
class CloudPhoneImpl : ICloudPhone {

    companion object {
        /**
         * A mutable tag that every log call in this class uses.
         */
        var TAG = CloudPhoneImpl::class.java.simpleName

        /**
         * Values held in mCurrentState. startCloudPhone sets INIT, handleStartCloudPhone moves to
         * STARTING, connectWebSocket sets START, and a surface-destroy message sets PAUSE.
         * Reconnection is refused in INIT and PAUSE. Exit only goes ahead from STARTING, START or
         * PAUSE, so exit does nothing in the initial DEINIT state.
         */
        private const val STATE_INIT = 0
        private const val STATE_DEINIT = 1
        private const val STATE_STARTING = 2
        private const val STATE_START = 3
        private const val STATE_PAUSE = 5

        /**
         * Values for mCurrentMode; both startCloudPhone overloads set ACTIVITY_MODE.
         */
        private const val ACTIVITY_MODE = 1
        private const val FLOAT_MODE = 2
    }

    /**
     * Event time of the latest ACTION_DOWN. Every touch message carries its delay from this time,
     * so the first down of a gesture reports 0.
     */
    private var initTime: Long = 0
    /**
     * Assigned only by the initSdk overloads; any access before one of them runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mWebRtcClient: WebRtcClient
    private var mCurrentState = STATE_DEINIT
    private var mCurrentMode = ACTIVITY_MODE
    /**
     * Recreated by initHandler on each start and torn down by stopHandler. While the handler is
     * null, every mHandler?.send call silently drops its message, including the timers and
     * reconnect steps.
     */
    private var mHandlerThread: HandlerThread? = null
    /**
     * Monitor shared by realReconnectP2P, handlerSurfaceDestroy and the exit runnable. Each of
     * them calls notifyAll in finally to wake any thread waiting on it.
     */
    private val mCloudPhoneLock = Object()
    private var mHandler: Handler? = null
    private var mWillBeFinished = false
    private var mSurfaceView: MySurfaceViewRender? = null
    private var mTextureView: MyTextureViewRender? = null
    private var mContext: Context? = null
    private var mViewGroup: ViewGroup? = null
    /**
     * Replaced through setCloudPhoneConfig and also changed in place: display size, traceId,
     * fecMode and the version fields are written into it.
     */
    internal var mCloudPhoneConfig: CloudPhoneConfig? = null
    private var volumeChangeObserver: VolumeChangeObserver? = null
    /**
     * A CopyOnWriteArrayList, so a loop over it sees a snapshot and a listener added during
     * dispatch causes no ConcurrentModificationException. Elements may be null because the
     * register methods accept null, which is why every loop uses ?.
     */
    internal val mCloudPhoneStateListeners = CopyOnWriteArrayList<CloudPhoneStateListener?>()
    internal val mCloudPhoneMessageListeners = CopyOnWriteArrayList<CloudPhoneMessageListener?>()
    internal val mCloudPhoneOrientationChangeListeners = CopyOnWriteArrayList<CloudPhoneOrientationChangeListener?>()
    private var mCloudPhoneVideoListener: CloudPhoneVideoListener? = null

    internal val mCloudPhoneSrsListener = CopyOnWriteArrayList<CloudPhoneSrsListener?>()

    /**
     * Number of reconnect attempts scheduled since the last reset. setCloudPhoneConfig and an ICE
     * CONNECTED event reset it. Once it reaches restartIceMax, errors and status changes are
     * passed on to listeners and no further attempt is scheduled.
     */
    private var restartIceCount = 0
    /**
     * Replaced by the config's reconnectMaxLimit, or 5 when that is null, each time a config is
     * set.
     */
    private var restartIceMax = 5
    /**
     * Stays -1 until the five-argument initSdk stores a value; setCloudPhoneConfig copies it into
     * every config it receives.
     */
    private var fecMode = -1

    /**
     * Cleared by pauseRemoteVideoStream and set by resumeRemoteVideoStream. reconnectP2P only
     * retries while it is true.
     */
    private var appIsForeground = true

    /**
     * Passes the current fecMode field to the client, which is -1 unless the other overload ran
     * earlier, and sets up no logging.
     */
    override fun initSdk(application: Application) {
        this.mWebRtcClient = WebRtcClient.Companion.getInstance()
        this.mWebRtcClient.init(application, fecMode)
    }

    /**
     * The client is initialised with the argument before the field stores it. The field only
     * matters for configs set later.
     */
    override fun initSdk(application: Application, channel: String, version: String, consoleLogOpen: Boolean, fecMode: Int) {
        this.mWebRtcClient = WebRtcClient.Companion.getInstance()
        this.mWebRtcClient.init(application, fecMode)
        this.fecMode = fecMode
        initLog(application, channel, version, consoleLogOpen)
    }

    /**
     * With a positive delay, this only schedules message 5, which releases the whole client after
     * delayTimestamp ms unless resumeRemoteVideoStream cancels it first. Otherwise it detaches and
     * releases the given renderer at once, disables the remote video track and stops stats
     * polling. Remote audio is disabled in both cases.
     */
    override fun pauseRemoteVideoStream(videoSink: VideoSink?, delayTimestamp: Long) {
        this.appIsForeground = false

        // 音频-主动停音频流后音量变为0
        mWebRtcClient.getPeer()?.setAudioTrackEnable(false)

        if (delayTimestamp > 0){
            val message = Message.obtain()
            message.what = 5
            mHandler?.sendMessageDelayed(message, delayTimestamp)
        }else{
            val peer = mWebRtcClient.getPeer()
            if (peer != null){
                try {
                    // A track that is already disabled means the stream is already paused, so a
                    // repeated immediate pause returns here before it reaches the stats-polling
                    // removal below.
                    if (peer.mRemoteVideoTrack != null && !peer.mRemoteVideoTrack!!.enabled()) {
                        return
                    }
                    // The sink is detached only while the track is LIVE. It is then paused and its
                    // renderer resources released, so showing video again goes through message 6
                    // and attachRenderer.
                    if (peer.mRemoteVideoTrack != null && peer.mRemoteVideoTrack!!.state() == MediaStreamTrack.State.LIVE) {
                        if (videoSink != null) {
                            peer.mRemoteVideoTrack!!.removeSink(videoSink)
                            if (videoSink is SurfaceViewRenderer) {
                                videoSink.pauseVideo()
                                videoSink.release()
                            } else if (videoSink is TextureViewRenderer) {
                                videoSink.pauseVideo()
                                videoSink.release()
                            }
                        }
                    }
                    if (peer.mRemoteVideoTrack != null) {
                        try {
                            peer.mRemoteVideoTrack!!.setEnabled(false)
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }
                }catch (e: java.lang.IllegalStateException) {
                    e.printStackTrace()
                }
                // Removes any pending MSG_POLL_STATS message from the stats handler, so state
                // reports stop updating while the stream is paused.
                peer.statsHandler?.removeMessages(StatsReportHandler.MSG_POLL_STATS)
            }
        }

    }

    /**
     * Removing message 5 cancels a delayed client release that pauseRemoteVideoStream scheduled.
     * Message 6 then reattaches the sink on the handler thread, and the argument decides whether
     * audio comes back.
     */
    override fun resumeRemoteVideoStream(videoSink: VideoSink?, isAudioEnable: Boolean) {
        this.appIsForeground = true
        mHandler?.removeMessages(5)

        // 音频
        mWebRtcClient.getPeer()?.setAudioTrackEnable(isAudioEnable)

        val message = Message.obtain()
        message.obj = videoSink
        message.what = 6
        mHandler?.sendMessage(message)
    }

    /**
     * Starts a session with a SurfaceView renderer. The config is applied first, which also resets
     * the retry counter and starts a new trace. initHandler discards the previous thread and its
     * queued messages. The rest of the start runs on the handler thread when message 1 arrives.
     */
    override fun startCloudPhone(
        viewGroup: ViewGroup,
        surfaceViewRender: MySurfaceViewRender,
        cloudPhoneConfig: CloudPhoneConfig
    ) {
        setCloudPhoneConfig(cloudPhoneConfig)
        mCurrentState = STATE_INIT
        mCurrentMode = ACTIVITY_MODE
        initHandler()
        mWebRtcClient.surface = surfaceViewRender
        mContext = viewGroup.context
        mViewGroup = viewGroup
        mSurfaceView = surfaceViewRender
        val message = Message.obtain()
        message.what = 1
        mHandler?.sendMessage(message)
    }

    /**
     * Same sequence as the SurfaceView overload. Later steps test mSurfaceView before
     * mTextureView, so a surface renderer that is still set takes precedence over this one.
     */
    override fun startCloudPhone(
        viewGroup: ViewGroup,
        textureViewRender: MyTextureViewRender,
        cloudPhoneConfig: CloudPhoneConfig
    ) {
        setCloudPhoneConfig(cloudPhoneConfig)
        mCurrentState = STATE_INIT
        mCurrentMode = ACTIVITY_MODE
        initHandler()
        mWebRtcClient.surface = textureViewRender
        mContext = viewGroup.context
        mViewGroup = viewGroup
        mTextureView = textureViewRender
        val message = Message.obtain()
        message.what = 1
        mHandler?.sendMessage(message)
    }

    /**
     * Arms the disconnect timer before connecting, so message 8 fires if no connection exists when
     * the configured delay ends. The state becomes START even when the config is null and the
     * method returns without connecting.
     */
    private fun connectWebSocket() {
        startDisconnectDelayTask()
        mCurrentState = STATE_START
        val phoneConfig = mCloudPhoneConfig ?: return
        WebRtcClient.Companion.getInstance().updateConnectStatus(200)
        mContext?.let {
            WebRtcClient.Companion.getInstance().connect(phoneConfig, it.applicationContext)
        }
    }

    /**
     * Runs on the handler thread through message 4, so key events keep their order with the other
     * queued work.
     */
    private fun handleInjectKey(keyCode: Int, action: Int) {
        mWebRtcClient.injectKeyEvent(keyCode, action)
    }

    /**
     * Handles message 1 on the handler thread. It needs a context and one of the two renderers,
     * and only acts in STATE_INIT, so a second message 1 after the state has moved on is logged
     * and ignored. It installs the WebRTC listener and the touch handlers, then connects on the
     * main thread.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun handleStartCloudPhone(context: Context?, viewGroup: ViewGroup?) {
        if (context == null || (mSurfaceView == null && mTextureView == null)) {
            LogUtils.e(TAG, "handler start cloud phone fail, context is null")
            return
        }
        if (mCurrentState != STATE_INIT) {
            LogUtils.e(TAG, "handleStartCloudPhone mCurrentState = $mCurrentState")
            return
        }
        LogUtils.i(TAG, "handler start cloud phone")
        mCurrentState = STATE_STARTING

        initListener()
        // Blocks the handler thread in 10 ms steps while the config's surface info reports
        // mIsSurfaceDestroyed == false. A null config or null surface info ends the loop at once.
        // The flag is then set back to false for the next start.
        while (mCloudPhoneConfig?.surfaceViewInfo?.mIsSurfaceDestroyed == false) {
            Thread.sleep(10)
        }
        mCloudPhoneConfig?.surfaceViewInfo?.mIsSurfaceDestroyed = false
        if (mSurfaceView != null) {
            // ACTION_DOWN records initTime, ACTION_UP also restarts the idle-reminder timer, and
            // moves send one message per pointer. Returning true consumes every touch event, so
            // the view's own click handling never sees them.
            mSurfaceView!!.setOnTouchListener(
            View.OnTouchListener { _: View, event: MotionEvent ->
                val pointCount: Int = event.pointerCount
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        initTime = event.eventTime
                        parseDownOrUpTouchMessage(event)
                    }
                    MotionEvent.ACTION_UP -> {
                        parseDownOrUpTouchMessage(event)
                        startIdleReminderDelayTask()
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                        parseDownOrUpTouchMessage(event)
                    }
                    MotionEvent.ACTION_MOVE -> parseMoveTouchMessage(event, pointCount)
                }
                true
            })
        } else if (mTextureView != null) {
            // Same touch routing as the SurfaceView branch, applied to the texture renderer.
            mTextureView!!.setOnTouchListener(
            View.OnTouchListener { _: View, event: MotionEvent ->
                val pointCount: Int = event.pointerCount
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        initTime = event.eventTime
                        parseDownOrUpTouchMessage(event)
                    }
                    MotionEvent.ACTION_UP -> {
                        parseDownOrUpTouchMessage(event)
                        startIdleReminderDelayTask()
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                        parseDownOrUpTouchMessage(event)
                    }
                    MotionEvent.ACTION_MOVE -> parseMoveTouchMessage(event, pointCount)
                }
                true
            })
        }

        // Connecting and announcing onAddFloatView happen on the main thread after the listener is
        // installed, so early client callbacks already reach this instance.
        GlobalScope.launch(Dispatchers.Main) {
            connectWebSocket()
            for (listener in mCloudPhoneStateListeners) {
                listener?.onAddFloatView()
            }
        }
    }

    /**
     * Only logs; message 2 changes no state.
     */
    private fun handleSurfaceCreate(msg: Message) {
        LogUtils.d(TAG, "handleSurfaceCreate msg what: " + msg.what)
    }

    /**
     * Sets PAUSE whatever the previous state was, which makes a later realReconnectP2P return
     * early until a new start moves the state back to INIT.
     */
    private fun handlerSurfaceDestroy() {
        synchronized(mCloudPhoneLock) {
            try {
                if (mCurrentState == STATE_START) {
                    LogUtils.i(TAG, "handlerSurfaceDestroy end")
                }
                mCurrentState = STATE_PAUSE
            } catch (e: Exception) {
                LogUtils.e(TAG, "handlerSurfaceDestroy failed " + e.message)
            } finally {
                mCloudPhoneLock.notifyAll()
            }
        }
    }

    /**
     * Calling stopHandler first means one handler thread at most, and messages queued by a
     * previous session are dropped. If the looper is null, mHandler stays null and later sends are
     * no-ops.
     */
    private fun initHandler() {
        stopHandler()
        mHandlerThread = HandlerThread("cloud phone handler process")
        mHandlerThread!!.start()
        mHandlerThread!!.looper?.let {
            mHandler = CloudPhoneHandler(it)
        }
    }

    /**
     * Replaces the client's single listener with one bound to this instance. Some callbacks switch
     * to the main thread through GlobalScope; the others call the listeners on whatever thread the
     * client uses.
     */
    private fun initListener() {
        mWebRtcClient.webrtcListener = object : WebRtcListener {
            override fun onSocketConnectionChanged(state: String, code: Int, reason: String?) {
                LogUtils.e(TAG, " onSocketConnectionChanged state =" + state + ",code = " + code + " ")
                GlobalScope.launch(Dispatchers.Main) {
                    SocketConnectionChangedNotifier(state, this@CloudPhoneImpl, reason ?: "").run()
                }
            }

            override fun onErrorReceived(id: String, errCode: Int, errMsg: String) {
                // Accepts both the plain instance id and the id with a "csdk:" prefix, and drops
                // errors for any other id. A matching error reaches listeners only after the
                // reconnect budget is used up.
                if(TextUtils.equals(id, mCloudPhoneConfig?.instanceId) || TextUtils.equals(id,"csdk:${mCloudPhoneConfig?.instanceId}")) {
                    if (restartIceCount >= restartIceMax) {
                        for (listener in mCloudPhoneStateListeners) {
                            listener?.onPhoneConnectError(errCode, errMsg)
                        }
                    }
                }
            }

            override fun onP2pDelayTime(p2pMaxMs: Double, p2pAvgMs: Double) {
                // Only an average peer-to-peer delay above 100 ms, with startCalMos enabled, adds
                // a frame sample to the MOS calculation. The report is annotated with that
                // average, and calMosPoint falls back to 12.
                if (p2pAvgMs > 100) {
                    if (mCloudPhoneConfig?.startCalMos == true) {
                        val report: StateReport? = getStateReport()
                        report?.p2pDelayTime = p2pAvgMs
                        val content: Context? = if (mSurfaceView != null) {
                            mSurfaceView?.context
                        } else {
                            mTextureView?.context
                        }
                        MosUtils.instance.addFrameData(report, Constant.USE_H265, mCloudPhoneConfig?.calMosPoint ?: 12, content)
                    }
                }

            }

            // Every message, with null passed as an empty string, goes to the message listeners
            // before the orientation check below.
            override fun onDataChannelMsgReceived(message: String?) {
                for (listener in mCloudPhoneMessageListeners) {
                    listener?.onReceiveCloudMessage(message ?: "")
                }

                // Trace: for a message like "orientation:A-1", splitting on "orientation:" gives
                // ["", "A-1"] and splitting screen[1] on "-" gives ["A", "1"], so
                // orientationNumber is 1. A message with no "-" part, or a non-numeric second
                // part, throws here.
                if (message?.startsWith("orientation") == true) {
                    val screen: Array<String> =
                        message.split("orientation:".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    val orientation: Array<String> =
                        screen[1].split("-".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    val orientationNumber: Int =
                        orientation[1].toInt()
                    LogUtils.i(TAG, "orientation:$orientationNumber")
                    // Rotation and the orientation listeners run only when a texture renderer is
                    // set. With needRotate on, orientation 1 turns the view by -90 degrees and any
                    // other value resets it to 0.
                    mTextureView?.apply {
                        layoutParams
                        LogUtils.i(
                            TAG, "orientation surface width: " + mCloudPhoneConfig?.surfaceViewInfo?.mViewWidth
                                    + ",height: " + mCloudPhoneConfig?.surfaceViewInfo?.mViewHeight
                        )
                        mCloudPhoneConfig?.let {
                            if (it.needRotate) {
                                if (orientationNumber == 1) {
                                    mTextureView?.rotation = -90F
                                } else {
                                    mTextureView?.rotation = 0F
                                }

                            }
                        }

                        for (listener in mCloudPhoneOrientationChangeListeners) {
                            listener?.onOrientationChange(orientationNumber)
                        }
                    }
                }
            }

            // A reset on CONNECTED gives each later connection drop a full reconnect budget again.
            override fun onIceConnectionChanged(iceConnectionState: PeerConnection.IceConnectionState) {
                if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
                    restartIceCount = 0
                    for (listener in mCloudPhoneStateListeners) {
                        listener?.onP2PConnected()
                    }
                }
            }

            // Stores the remote SDK version that getCloudVersion returns.
            override fun onDeviceIsUsed(deviceId: String, isUsed: Boolean, sdkVersion: String) {
                mCloudPhoneConfig?.cloudSdkVersion = sdkVersion
                for (listener in mCloudPhoneStateListeners) {
                    listener?.onCloudPhoneIsUsed(deviceId, isUsed)
                }
            }

            // The multi-user callbacks below all switch to the main thread and pass null strings
            // or lists on as empty values.
            override fun onRoomKickOut(userId: String?) {
                GlobalScope.launch(Dispatchers.Main) {
                    for (l in mCloudPhoneSrsListener) {
                        l?.onRoomKickOut(userId ?: "")
                    }
                }
            }

            override fun onSrsRoleChange(isSuper_admin: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    for (l in mCloudPhoneSrsListener) {
                        l?.onSrsRoleChange(isSuper_admin)
                    }
                }

            }

            override fun onMainControllerShowNav(isShow: Boolean) {
                GlobalScope.launch(Dispatchers.Main) {
                    for (l in mCloudPhoneSrsListener) {
                        l?.onMainControllerShowNav(isShow)
                    }
                }
            }

            override fun onSrsShowNav(isShow: Boolean) {
                GlobalScope.launch(Dispatchers.Main) {
                    for (l in mCloudPhoneSrsListener) {
                        l?.onSrsShowNav(isShow)
                    }
                }
            }

            override fun onSrsUserListChange(srsUserBeans: ArrayList<SrsUserBean>?) {
                GlobalScope.launch(Dispatchers.Main) {
                    for (l in mCloudPhoneSrsListener) {
                        l?.onSrsUserListChange(srsUserBeans ?: ArrayList())
                    }
                }
            }

            // OTELUtils is updated first. Listeners then receive the peer's current report, which
            // can be null when no peer or stats handler exists.
            override fun onStateReportUpdate() {
                GlobalScope.launch(Dispatchers.Main) {
                    OTELUtils.stateReportUpdate()
                    for (l in mCloudPhoneStateListeners) {
                        l?.onStateReportUpdate(getStateReport())
                    }
                }
            }

            override fun onUserEnter(userId: String?, deviceId: String?) {
                GlobalScope.launch(Dispatchers.Main) {
                    for (l in mCloudPhoneSrsListener) {
                        l?.onUserEnter(userId ?: "", deviceId ?: "")
                    }
                }
            }

            override fun onUserExited(userId: String?, deviceId: String?) {
                GlobalScope.launch(Dispatchers.Main) {
                    for (l in mCloudPhoneSrsListener) {
                        l?.onUserExited(userId ?: "", deviceId ?: "")
                    }
                }
            }

            override fun onShowLoadingAnim() {
                for (listener in mCloudPhoneStateListeners) {
                    listener?.onShowLoadingAnim()
                }
            }

            override fun onKickEachOther() {
                GlobalScope.launch(Dispatchers.Main) {
                    for (listener in mCloudPhoneStateListeners) {
                        listener?.onKickEachOther()
                    }
                }
            }

            // When the channel opens, Wi-Fi mocking starts, the gauge point from
            // PushGateWayManager is sent through the channel, and then listeners learn that the
            // channel is connected.
            override fun onDataChannelStateChanged(state: DataChannel.State) {
                if (state == DataChannel.State.OPEN) {
                    MockUtils.mockWifi(mContext?.applicationContext)
                    val str = PushGateWayManager.pushGaugePoint()
                    WebRtcClient.getInstance().sendDataChannelMessage(str)
                    for (listener in mCloudPhoneStateListeners) {
                        listener?.onDataChannelConnected()
                    }
                }
            }

            // With auto-connect on, listeners hear the status only once the retry count has
            // reached its maximum, but a reconnect request is queued every time. Without
            // auto-connect, listeners always hear it. OTEL records the status in both cases.
            override fun onConnectStatusChange(connectStatus: Int) {
                if (mWebRtcClient.isAutoConnected()) {
                    if (restartIceCount >= restartIceMax) {
                        GlobalScope.launch(Dispatchers.Main) {
                            for (listener in mCloudPhoneStateListeners) {
                                listener?.onConnectStatusChange(connectStatus)
                            }
                        }
                    }
                    sendReconnectP2PMessage()
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        for (listener in mCloudPhoneStateListeners) {
                            listener?.onConnectStatusChange(connectStatus)
                        }
                    }
                }
                OTELUtils.connectStatusChange(connectStatus)
            }

            override fun onSrsResponseReceived(jsonObject: JSONObject?) {
                // optJSONObject and optInt yield null or 0 for missing entries, so a response
                // without the resolution object passes 0 by 0.
                val resolutionStr = jsonObject?.optJSONObject("virtual_resolution")
                val height = resolutionStr?.optInt("height") ?: 0
                val width = resolutionStr?.optInt("width") ?: 0
                initSurfaceSizeForVir(width, height)
            }

            // Without a video listener, the SDP is returned unchanged. With one, a null SDP
            // returns null, and a null result from the listener falls back to the original SDP.
            override fun replaceCandidate(sdp: String?): String? {
                var modifiedSdp = sdp
                mCloudPhoneVideoListener?.let {
                    val result = it.onReplayCandidate(sdp ?: return null)
                    return result ?: modifiedSdp
                }
                return modifiedSdp
            }
        }
    }

    /**
     * Reads the process name from /proc/<pid>/cmdline. Its first line still holds the trailing NUL
     * padding, which the trim predicate (every char <= ' ') strips along with whitespace. Any
     * IOException yields null.
     */
    private fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName: String? = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName!!.trim { it <= ' ' }
            }
            return processName
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        return null
    }

    /**
     * Looks the pid up in ActivityManager's running-process list. It returns null when that list
     * is null or has no matching pid.
     */
    private fun getProcessName(cxt: Context, pid: Int): String? {
        val am = cxt.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningApps = am.runningAppProcesses ?: return null
        for (procInfo in runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName
            }
        }
        return null
    }

    /**
     * The process counts as the main one when its /proc name equals the package name. The main
     * process logs with an empty packName; any other uses the name ActivityManager reports.
     */
    private fun initLog(application: Application, channel: String, version: String, consoleLogOpen: Boolean) {
        val processName = getProcessName(Process.myPid())
        LogUtils.setDelegate(XLog())
        LogUtils.init(
                LogUtils.Config.Builder()
                        .application(application)
                        .debuggable(consoleLogOpen)
                        .isMainProcess(application.packageName == processName).packName( if (application.packageName == processName) "" else getProcessName(application, Process.myPid()))
                        .channel(channel).version(version)
                        .build()
        )
    }

    /**
     * Runs on the main thread because it touches the views. It does nothing without the client's
     * EGL base. Releasing before init lets a renderer that is reused across sessions pick up the
     * client's current EGL context. Only the SurfaceView branch sets media-overlay Z order, which
     * TextureView lacks.
     */
    private fun initSurfaceView() {
        GlobalScope.launch(Dispatchers.Main) {
            val eglBase = mWebRtcClient.eglBase ?: return@launch
            if (mSurfaceView != null) {
                mSurfaceView!!.apply {
                    release()
                    init(eglBase.eglBaseContext, mRenderEvent)
                    setMirror(false)
                    setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                    setKeepScreenOn(true)
                    setZOrderMediaOverlay(true)
                    setEnableHardwareScaler(true)
                    disableFpsReduction()
                    visibility = View.VISIBLE
                    isClickable = true
                }
            } else if (mTextureView != null) {
                mTextureView!!.apply {
                    release()
                    init(eglBase.eglBaseContext, mRenderEvent)
                    setMirror(false)
                    setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                    setKeepScreenOn(true)
                    setEnableHardwareScaler(true)
                    disableFpsReduction()
                    visibility = View.VISIBLE
                    isClickable = true
                }
            }
        }
    }

    /**
     * Render callbacks shared by initSurfaceView and by the reattach in message 6.
     */
    private val mRenderEvent = object : RendererCommon.RendererEvents {
        override fun onFirstFrameRendered() {
            LogUtils.e(TAG, " onFirstFrameRendered ")
            for (listener in mCloudPhoneStateListeners) {
                listener?.onFirstFrameRendered()
            }
            // After listeners hear about the first frame, the client's connect status is updated,
            // the idle timer starts and message 11 begins sensor mocking on the handler thread.
            val peer = mWebRtcClient
            peer.updateConnectStatus(1800)
            startIdleReminderDelayTask()

            mHandler?.sendEmptyMessage(11)
        }

        override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, orientation: Int) {
            for (listener in mCloudPhoneStateListeners) {
                listener?.onFrameResolutionChanged(videoWidth, videoHeight, orientation)
            }
        }
    }

    /**
     * Computes an aspect-fit size for the virtual screen inside the measured view. Example: a
     * 720x1280 virtual screen in a 1080x1800 view gives cloudRatio 0.5625 and mobileRatio 0.6.
     * Height limits the fit, so ratio is 1800/1280 = 1.40625 and the scaled size is 1012x1800.
     */
    private fun initSurfaceSizeForVir(virtualWidth: Int, virtualheight: Int) {
        val view = mSurfaceView ?: mTextureView
        var screenWidth = 0
        var screenHeight = 0
        if (view != null) {
            screenWidth = view.measuredWidth
            screenHeight = view.measuredHeight
            val params = view.layoutParams
        }
        val cloudRatio = virtualWidth * 1.0f / virtualheight
        val mobileRatio = screenWidth * 1.0f / screenHeight
        // A wider cloud screen is fitted to the view's width and a taller one to its height.
        val ratio = if (cloudRatio > mobileRatio) {
            screenWidth * 1.0f / virtualWidth
        } else {
            screenHeight * 1.0f / virtualheight
        }
        val virtual_width = (virtualWidth * ratio).toInt()
        val virtual_height = (virtualheight * ratio).toInt()
        LogUtils.d(
                TAG,
                " --- cloudRatio = " + cloudRatio + ", mobileRatio = " + mobileRatio + ",ratio = " + ratio +
                        ",virtual_height =" + virtual_height + ",virtual_width = " + virtual_width +
                        ", screenWidth = " + screenWidth + ", screenHeight = " + screenHeight +
                        ",virtualWidth = " + virtualWidth + ", virtualHeight = " + virtualheight
        )

        val resumeViewWidth = virtual_width % 8
        val resumeViewHeight = virtual_height % 8
    }

    /**
     * Encodes the pointer named by actionIndex. Its id is cast to a byte, its coordinates are
     * truncated to shorts, and the display size falls back to 720x1280 when the config lacks one.
     * The three branches build the same message, and only the logged action differs.
     */
    private fun parseDownOrUpTouchMessage(event: MotionEvent) {
        val pointCount: Int = event.pointerCount
        if (MotionEvent.ACTION_DOWN == event.actionMasked) {
            if (event.actionIndex < pointCount) {
                LogUtils.i(
                        TAG, "event id: " + event.getPointerId(event.actionIndex) + ""
                            + " , " + "action Masked:" + event.actionMasked + ""
                )
                // Milliseconds since the gesture's ACTION_DOWN, for example 120 for an up event
                // 120 ms after the down.
                val delayTime = event.eventTime - initTime
                    val touchMessage = TouchUtils.parseTouchMsg(
                            delayTime, event.getPointerId(event.actionIndex).toByte(),
                            event.actionMasked.toByte(), event.getX(event.actionIndex).toInt().toShort(),
                            event.getY(event.actionIndex).toInt().toShort(),
                            mCloudPhoneConfig?.surfaceViewInfo?.mDisplayWidth ?: 720,
                            mCloudPhoneConfig?.surfaceViewInfo?.mDisplayHeight ?: 1280,
                            mCloudPhoneConfig?.isYnDevice == true
                    )
                    mWebRtcClient.sendDataChannelMessage(touchMessage)
            }
        } else if (MotionEvent.ACTION_UP == event.actionMasked) {
            if (event.actionIndex < pointCount) {
                LogUtils.i(
                        TAG, "event id: " + event.getPointerId(event.actionIndex) + ""
                            + " , " + "action Masked:" + event.actionMasked + ""
                )
                val delayTime = event.eventTime - initTime
                val touchMessage = TouchUtils.parseTouchMsg(
                        delayTime, event.getPointerId(event.actionIndex).toByte(),
                        event.actionMasked.toByte(), event.getX(event.actionIndex).toInt().toShort(),
                        event.getY(event.actionIndex).toInt().toShort(),
                        mCloudPhoneConfig?.surfaceViewInfo?.mDisplayWidth ?: 720,
                        mCloudPhoneConfig?.surfaceViewInfo?.mDisplayHeight ?: 1280,
                        mCloudPhoneConfig?.isYnDevice == true
                )
                mWebRtcClient.sendDataChannelMessage(touchMessage)
            }
        } else {
            if (event.actionIndex < pointCount) {
                LogUtils.i(
                        TAG, "event id: " + event.getPointerId(event.actionIndex) + ""
                            + " , " + "action Masked:" + event.actionMasked + ""
                )
                val delayTime = event.eventTime - initTime
                val touchMessage = TouchUtils.parseTouchMsg(
                        delayTime, event.getPointerId(event.actionIndex).toByte(),
                        event.actionMasked.toByte(), event.getX(event.actionIndex).toInt().toShort(),
                        event.getY(event.actionIndex).toInt().toShort(),
                        mCloudPhoneConfig?.surfaceViewInfo?.mDisplayWidth ?: 720,
                        mCloudPhoneConfig?.surfaceViewInfo?.mDisplayHeight ?: 1280,
                        mCloudPhoneConfig?.isYnDevice == true
                )
                mWebRtcClient.sendDataChannelMessage(touchMessage)
            }
        }
    }

    /**
     * A move event carries every active pointer, so one message per pointer index is sent, all
     * with the same delay and action code.
     */
    private fun parseMoveTouchMessage(event: MotionEvent, pointCount: Int) {
        for (i in 0 until pointCount) {
            val delayTime = event.eventTime - initTime
            val touchMessage = TouchUtils.parseTouchMsg(
                    delayTime, event.getPointerId(i).toByte(),
                    event.actionMasked.toByte(), event.getX(i).toInt().toShort(),
                    event.getY(i).toInt().toShort(),
                    mCloudPhoneConfig?.surfaceViewInfo?.mDisplayWidth ?: 720,
                    mCloudPhoneConfig?.surfaceViewInfo?.mDisplayHeight ?: 1280,
                    mCloudPhoneConfig?.isYnDevice == true
            )
            mWebRtcClient.sendDataChannelMessage(touchMessage)
        }
    }

    /**
     * Handles message 7 and reStartCloudPhone under the lock. It returns in INIT or PAUSE and does
     * nothing when the client reports no reconnection is needed. Otherwise it stops the sensor and
     * camera simulation and releases the client, then reconnects from the release callback.
     */
    private fun realReconnectP2P() {
        synchronized(mCloudPhoneLock) {
            try {
                LogUtils.e(TAG, " reStartCloudPhone mCurrentState = " + mCurrentState + " ")
                if (mCurrentState == STATE_INIT || mCurrentState == STATE_PAUSE) {
                    return
                }
                if (mWebRtcClient.isNeedConnected()) {
                    SensorImpl.stop()
                    CameraImpl.closeCamera()
                    // Listeners hear about the release first. A new OTEL trace then starts with a
                    // new traceId, and connectWebSocket re-arms the timeout and connects again.
                    mWebRtcClient.release(object : WebrtcReleaseCallback {
                        override fun onWebrtcReleaseFinish() {
                            for (listener in mCloudPhoneStateListeners) {
                                listener?.onWebrtcReleaseFinished()
                            }
                            startOtelPoint()
                            connectWebSocket()
                        }
                    })
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "reStartCloudPhone failed: " + e.message)
            } finally {
                mCloudPhoneLock.notifyAll()
            }
        }
    }

    /**
     * Handles message 10. Retrying needs both isNeedReconnect and a foreground app; otherwise
     * listeners are told at once, on the handler thread, that the peer connection failed.
     */
    private fun reconnectP2P() {
        LogUtils.d(TAG, " isNeedReconnect: " + mCloudPhoneConfig?.isNeedReconnect + " appIsForeground = $appIsForeground")

        if (mCloudPhoneConfig?.isNeedReconnect == true && appIsForeground) {
            // The loading animation is shown only on the first attempt of a retry run.
            if (restartIceCount == 0) {
                GlobalScope.launch(Dispatchers.Main) {
                    for (l in mCloudPhoneStateListeners) {
                        l?.onShowLoadingAnim()
                    }
                }
            }
            LogUtils.d(TAG, " isNeedReconnect restartIceCount: " + restartIceCount + ", restartIceMax: " + restartIceMax + " ")
            // The delay grows with the attempt count. With the default max of 5, attempts run
            // after 0, 500, 1000, 1500 and 2000 ms. Once the count reaches the max, nothing more
            // is scheduled and errors start reaching listeners.
            if (restartIceCount < restartIceMax) {
                mHandler?.sendEmptyMessageDelayed(7, restartIceCount * 500L)
                restartIceCount++
            }
        } else {
            for (listener in mCloudPhoneStateListeners) {
                listener?.onP2PConnectFailed()
            }
        }
    }

    /**
     * Removing a pending message 10 first folds a burst of status changes into one reconnect
     * decision.
     */
    private fun sendReconnectP2PMessage() {
        mHandler?.removeMessages(10)
        mHandler?.sendEmptyMessage(10)
    }

    /**
     * The physical height falls back to 0, which chooses the four-argument request below. If
     * neither renderer is set, it returns after the renderer setup has already been launched.
     */
    fun sendRequest() {
        initSurfaceView()
        var phyWidth = mCloudPhoneConfig?.phyWidth?:720
        var phyHeight = mCloudPhoneConfig?.phyHeight?:0
        val surfaceView = mSurfaceView ?: mTextureView ?: return
        // Posting runs the request on the view's UI thread, where its measured size is read.
        surfaceView.post(Runnable {
            webSendRequestView(surfaceView, phyWidth, phyHeight)
        })
    }

    /**
     * Reports the render area to the remote side and stores it as the display size that touch
     * coordinates are scaled against.
     */
    fun webSendRequestView(view: View, phyWidth: Int, phyHeight: Int) {
        var displayWidth = view.measuredWidth
        var displayHeight = view.measuredHeight

        // Except on Yn devices, both sides round down to a multiple of 8, for example 1083x2205
        // becomes 1080x2200.
        if (mCloudPhoneConfig != null && !mCloudPhoneConfig!!.isYnDevice) {
            displayWidth = view.measuredWidth / 8 * 8
            displayHeight = view.measuredHeight / 8 * 8
        }

        mCloudPhoneConfig?.let {
            it.surfaceViewInfo?.mDisplayWidth = displayWidth
            it.surfaceViewInfo?.mDisplayHeight = displayHeight
        }

        val traceId = mCloudPhoneConfig?.traceId ?: ""

        // A positive physical height sends both physical dimensions; otherwise only the width is
        // sent.
        if (phyHeight > 0) {
            WebRtcClient.getInstance().sendRequest(
                displayWidth,
                displayHeight,
                phyWidth,
                phyHeight,
                traceId
            )
        } else {
            WebRtcClient.getInstance().sendRequest(
                displayWidth,
                displayHeight,
                phyWidth,
                traceId
            )
        }
    }

    /**
     * Restarts the connect-timeout timer. Removing a pending message 8 first keeps only one timer,
     * and a null or non-positive delay disables it.
     */
    private fun startDisconnectDelayTask() {
        val disconnectDelayTimeMillis = mCloudPhoneConfig?.disconnectDelayTimeMillis
        disconnectDelayTimeMillis?.let {
            if (it > 0) {
                mHandler?.removeMessages(8)
                mHandler?.sendEmptyMessageDelayed(8, it)
            }
        }
    }

    /**
     * Restarts the idle-reminder timer on every touch up and on the first rendered frame, so
     * message 9 fires only after a full quiet interval.
     */
    private fun startIdleReminderDelayTask() {
        val idleReminderTimeMillis = mCloudPhoneConfig?.idleReminderTimeMillis
        idleReminderTimeMillis?.let {
            if (it > 0) {
                mHandler?.removeMessages(9)
                mHandler?.sendEmptyMessageDelayed(9, it)
            }
        }
    }

    /**
     * Each call makes a new traceId from the user id followed by the current epoch milliseconds.
     * webSendRequestView later sends that traceId with the request.
     */
    private fun startOtelPoint() {
        if(mCloudPhoneConfig != null){
            mCloudPhoneConfig?.traceId = "${mCloudPhoneConfig?.userId}${System.currentTimeMillis()}"
        }

        OTELUtils.startOtelPoint(mCloudPhoneConfig?.userId?:"",
            mCloudPhoneConfig?.instanceId?:"",
            mCloudPhoneConfig?.traceId?:"",
            otelPointListener)
    }

    /**
     * Passes each finished OTEL point to the state listeners on whatever thread OTELUtils calls
     * from.
     */
    private val otelPointListener: IOtelPointListener = object : IOtelPointListener{
        override fun onPointFinish(otelPointData: OtelPointData?) {
            for(l in mCloudPhoneStateListeners){
                l?.onOtelPointUpdate(otelPointData)
            }
        }

    }

    /**
     * Sends the exit message and saves a screenshot at once, then tears the session down 100 ms
     * later on the handler thread. If no handler exists, only the first two steps happen.
     */
    override fun exitCloudPhone() {
        WebRtcClient.getInstance().sendUserExitMessage()
        val videoSink = mSurfaceView ?: mTextureView
        ScreenshotUtil.saveScreen(videoSink, mContext, mCloudPhoneConfig)
        mHandler?.postDelayed({
            LogUtils.i(TAG, "exit cloud phone")
            synchronized(mCloudPhoneLock) {
                try {
                    // Exit from DEINIT or INIT returns here without releasing anything.
                    if (!(mCurrentState == STATE_START
                                    || mCurrentState == STATE_PAUSE
                                    || mCurrentState == STATE_STARTING)
                    ) {
                        return@postDelayed
                    }
                    mWillBeFinished = true
                    LogUtils.i(TAG, "exit cloud phone begin...")
                    SensorImpl.stop()
                    CameraImpl.closeCamera()
                    // Called from inside the handler's own runnable: pending timers and reconnect
                    // messages are dropped and the looper quits once this runnable returns, so
                    // later mHandler calls are no-ops.
                    stopHandler()
                    mWebRtcClient.release(object : WebrtcReleaseCallback {
                        override fun onWebrtcReleaseFinish() {
                            for (listener in mCloudPhoneStateListeners) {
                                listener?.onWebrtcReleaseFinished()
                            }
                            // After the state listeners, CloudPhoneExitReleaseCallback receives
                            // the same release notice.
                            CloudPhoneExitReleaseCallback(this@CloudPhoneImpl).onWebrtcReleaseFinish()
                        }
                    })

                    // The renderers, context, view group and volume observer are released or
                    // dropped, so a new session needs a full startCloudPhone.
                    mSurfaceView?.release()
                    mSurfaceView = null
                    mTextureView?.release()
                    mTextureView = null
                    mCloudPhoneConfig?.localSurfaceViewRender?.release()
                    mCloudPhoneConfig?.localSurfaceViewRender = null
                    mContext = null
                    mViewGroup = null
                    unregisterVolumeListener()
                } catch (e: Exception) {
                    LogUtils.e(TAG, "exit cloud phone failed. " + e.message)
                } finally {
                    mCloudPhoneLock.notifyAll()
                }
            }
        }, 100)
    }

    /**
     * Clears every queued message and callback before quitting the thread, so delayed work from
     * this session cannot run later.
     */
    private fun stopHandler() {
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        mHandlerThread?.quit()
        mHandlerThread = null
    }

    /**
     * Applying the current config again resets the retry counter and starts a new trace before the
     * reconnect attempt.
     */
    override fun reStartCloudPhone() {
        setCloudPhoneConfig(mCloudPhoneConfig)
        realReconnectP2P()
    }

    override fun getContext(): Context? {
        return mContext
    }

    override fun getCloudPhoneConfig(): CloudPhoneConfig? {
        return mCloudPhoneConfig
    }

    /**
     * Runs 100 ms later on the handler thread and does nothing when no handler exists.
     */
    override fun switchCloudPhone(cloudPhoneConfig: CloudPhoneConfig) {
        mHandler?.postDelayed({
            LogUtils.i(TAG, "switch cloud phone")
            for (l in mCloudPhoneStateListeners) {
                l?.onShowLoadingAnim()
            }

            // The peer is found by the config's user id: the old phone's goes before the config changes.
            mWebRtcClient.getPeer()?.release()
            setCloudPhoneConfig(cloudPhoneConfig)
            reStartCloudPhone()
        }, 100)
    }

    /**
     * Queued as message 4 rather than sent directly, so key events go out on the handler thread in
     * order.
     */
    override fun injectKeyEvent(keyCode: Int, action: Int) {
        val message = Message.obtain()
        message.what = 4
        message.arg1 = keyCode
        message.arg2 = action
        mHandler?.sendMessage(message)
    }

    /**
     * add does not check for duplicates, so registering one listener twice notifies it twice.
     * remove drops only the first occurrence.
     */
    override fun registerCloudPhoneStateListener(cloudPhoneStateListener: CloudPhoneStateListener?) {
        mCloudPhoneStateListeners.add(cloudPhoneStateListener)
    }

    override fun unRegisterCloudPhoneStateListener(cloudPhoneStateListener: CloudPhoneStateListener?) {
        mCloudPhoneStateListeners.remove(cloudPhoneStateListener)
    }

    override fun registerCloudPhoneMessageListener(cloudPhoneMessageListener: CloudPhoneMessageListener?) {
        mCloudPhoneMessageListeners.add(cloudPhoneMessageListener)
    }

    override fun registerOnOrientationChangeListener(listener: CloudPhoneOrientationChangeListener?) {
        mCloudPhoneOrientationChangeListeners.add(listener)
    }

    /**
     * Nothing is stored here: the permission callback goes straight to every registered state
     * listener, so a listener registered afterwards never receives it.
     */
    override fun registerCameraPermissionRequest(
        isRecord: Boolean,
        cameraPermListener: CameraPermListener?
    ) {
        for (l in mCloudPhoneStateListeners) {
            l?.registerOnCameraPermListener(isRecord, cameraPermListener)
        }
    }

    override fun registerMicrophonePermissionRequest(cameraPermListener: CameraPermListener?) {
        for (l in mCloudPhoneStateListeners) {
            l?.registerOnMicroPhonePermListener(cameraPermListener)
        }
    }

    /**
     * Single slot: a new listener replaces the old one, and null turns off the SDP hook in
     * replaceCandidate.
     */
    override fun registerVideoListener(listener: CloudPhoneVideoListener?) {
        mCloudPhoneVideoListener = listener
    }

    override fun unregisterVolumeListener() {
        volumeChangeObserver?.unregisterReceiver()
        volumeChangeObserver = null
    }

    override fun getVolumeChangeObserver(): VolumeChangeObserver? {
        return volumeChangeObserver
    }

    /**
     * Creates the observer and its receiver only once. Later calls just swap the listener and keep
     * the context from the first call.
     */
    override fun registerVolumeListener(
        context: Context,
        volumeChangeListener: VolumeChangeListener
    ) {
        if (context is Activity) {
            LogUtils.d(APeer.TAG, "volume register activity: " + context.componentName.className)
        } else if (context is Service) {
            LogUtils.d(APeer.TAG, "volume register service")
        }
        if (volumeChangeObserver == null) {
            volumeChangeObserver = VolumeChangeObserver(context)
            volumeChangeObserver?.setVolumeChangeListener(volumeChangeListener)
            volumeChangeObserver?.registerReceiver()
        } else {
            volumeChangeObserver?.setVolumeChangeListener(volumeChangeListener)
        }
    }

    override fun registerCloudPhoneSrsListener(listener: CloudPhoneSrsListener?) {
        mCloudPhoneSrsListener.add(listener)
    }

    /**
     * Sends the raw string over the data channel; screenshots and navigation commands also use
     * this path.
     */
    override fun sendDataToCloudPhone(data: String) {
        mWebRtcClient.sendDataChannelMessage(data)
    }

    /**
     * Asks the remote device to save a screenshot. The file name carries the local time in
     * yyyyMMdd-HHmmss form, and Gson with HTML escaping off keeps characters such as '=' unescaped
     * in the JSON.
     */
    override fun screenCap() {
        val date = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(Date(System.currentTimeMillis()))
        val dataChannelBuffer = DataChannelBuffer()
        dataChannelBuffer.type = 3001
        val message = java.util.HashMap<String, Any>()
        message["cmd"] = "screencap"
        message["parameter"] = "/sdcard/Pictures/Screenshot_$date.png"
        dataChannelBuffer.message = message
        val dataBody: String = GsonBuilder().disableHtmlEscaping().create().toJson(dataChannelBuffer)
        sendDataToCloudPhone(dataBody)
    }

    override fun sendVirtualDeviceData(deviceId: Int, optType: Int, data: Map<String, Any>?) {
        mWebRtcClient.sendSimulationMessage(deviceId, optType, data)
    }

    override fun mockGps(map: MutableMap<String, Any>) {
        MockUtils.mockGps(mContext, map)
    }

    /**
     * Empty until a config is set; setCloudPhoneConfig stamps the version into it.
     */
    override fun getSelfVersion(): String {
        var sdkVersion = ""
        mCloudPhoneConfig?.let {
            sdkVersion = it.sdkVersion ?: ""
        }
        return sdkVersion
    }

    /**
     * Empty until onDeviceIsUsed stores the remote version.
     */
    override fun getCloudVersion(): String {
        var sdkVersion = ""
        mCloudPhoneConfig?.let {
            sdkVersion = it.cloudSdkVersion ?: ""
        }
        return sdkVersion
    }

    override fun setAudioVolume(volume: Int, isForeground: Boolean) {
        mWebRtcClient.getPeer()?.setAudioVolume(volume, isForeground)
    }

    /**
     * Null when there is no peer or no stats handler.
     */
    override fun getStateReport(): StateReport? {
        return mWebRtcClient.getPeer()?.statsHandler?.stateReport
    }

    /**
     * Accepts null. The retry budget is still reset and the OTEL trace restarts with empty ids.
     */
    override fun setCloudPhoneConfig(cloudPhoneConfig: CloudPhoneConfig?) {
        LogUtils.updateUserId(cloudPhoneConfig?.userId)
        restartIceCount = 0
        // Setting the budget also resets the count, so each new or reapplied config allows a full
        // run of reconnect attempts.
        restartIceMax = cloudPhoneConfig?.reconnectMaxLimit?:5
        cloudPhoneConfig?.fecMode = fecMode
        mCloudPhoneConfig = cloudPhoneConfig
        // Stamps the SDK version that getSelfVersion returns.
        if(mCloudPhoneConfig != null) mCloudPhoneConfig!!.sdkVersion = "2.1.2"
        startOtelPoint()
    }

    override fun setVideoConfig(videoParam: CPHMediaCommon.VideoParams) {
        mWebRtcClient.sendVideoParams(videoParam)
    }

    override fun mute() {
        mWebRtcClient.getPeer()?.setAudioTrackEnable(false)
    }

    override fun unMute() {
        mWebRtcClient.getPeer()?.setAudioTrackEnable(true)
    }

    /**
     * Only swaps the stored renderer and leaves the other kind untouched. The renderer is not
     * initialised or attached here.
     */
    override fun updateSurfaceView(videoSink: VideoSink?){
        if (videoSink is MySurfaceViewRender) {
            mSurfaceView = videoSink
        } else if (videoSink is MyTextureViewRender) {
            mTextureView = videoSink
        }
    }

    /**
     * Stores the new physical and display sizes first, so the client receives videoWidth as the
     * physical width, or 720 without a config. isYnDevice defaults to true when the config is
     * null.
     */
    override fun resetPhysicalResolution(videoWidth: Int, videoHeight: Int, surfaceWidth: Int, surfaceHeight: Int){
        mCloudPhoneConfig?.phyWidth = videoWidth
        mCloudPhoneConfig?.phyHeight = videoHeight
        mCloudPhoneConfig?.surfaceViewInfo?.mDisplayWidth = surfaceWidth
        mCloudPhoneConfig?.surfaceViewInfo?.mDisplayHeight = surfaceHeight
        mWebRtcClient.resetPhysicalResolution(videoWidth, videoHeight, mCloudPhoneConfig?.phyWidth ?: 720, mCloudPhoneConfig?.isYnDevice ?: true)
    }

    override fun resetPhysicalResolution(surfaceWidth: Int, surfaceHeight: Int){
        // 修改虚拟屏的分辨率为可被8整除的
        val surfaceWidth1 = surfaceWidth / 8 * 8
        val surfaceHeight1 = surfaceHeight / 8 * 8
        mCloudPhoneConfig?.surfaceViewInfo?.mDisplayWidth = surfaceWidth1
        mCloudPhoneConfig?.surfaceViewInfo?.mDisplayHeight = surfaceHeight1

        mWebRtcClient.resetPhysicalResolution(surfaceWidth1, surfaceHeight1, mCloudPhoneConfig?.phyWidth ?: 720, mCloudPhoneConfig?.isYnDevice ?: true)
    }

    /**
     * isShow picks one of two subtype codes in a type 2002 data-channel message; the share variant
     * below uses a different pair.
     */
    override fun srsMainControllerShowNav(isShow: Boolean) {
        sendDataToCloudPhone("{\"type\": 2002,\"message\": {\"subtype\": ${if (isShow) 3 else 4}}}")
    }

    override fun srsShareShowNav(isShow: Boolean) {
        sendDataToCloudPhone("{\"type\": 2002,\"message\": {\"subtype\": ${if (isShow) 5 else 6}}}")
    }

    /**
     * Runs every queued code on the handler thread. Codes 1 to 6 return after their work. The
     * other codes fall through to the second when, where only 11 matches.
     */
    inner class CloudPhoneHandler(looper: Looper) : Handler(looper) {
        @SuppressLint("SuspiciousIndentation")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    LogUtils.i(TAG, "PROCESS START")
                    handleStartCloudPhone(mContext, mViewGroup)
                    return
                }
                2 -> {
                    LogUtils.i(TAG, "PROCESS SURFACE CREATED")
                    handleSurfaceCreate(msg)
                    return
                }
                3 -> {
                    LogUtils.i(TAG, "PROCESS SURFACE DESTROY")
                    handlerSurfaceDestroy()
                    return
                }
                4 -> {
                    LogUtils.i(TAG, "PROCESS INJECT KEY")
                    handleInjectKey(msg.arg1, msg.arg2)
                    return
                }
                5 -> {
                    mWebRtcClient.release(null)
                    return
                }
                // The peer is read on the handler thread, but attachRenderer runs on the view's UI
                // thread. The inner Runnable is run at once inside the posted block.
                6 -> {
                    val peer = mWebRtcClient.getPeer()
                    val videoSink = msg.obj ?: return
                    if (videoSink is SurfaceViewRenderer) {
                        videoSink.post {
                            Runnable { peer?.attachRenderer(videoSink, mRenderEvent) }.run()
                        }
                    } else if (videoSink is TextureViewRenderer) {
                        videoSink.post {
                            Runnable { peer?.attachRenderer(videoSink, mRenderEvent) }.run()
                        }
                    }
                    return
                }
                7 -> {
                    realReconnectP2P()
                }
                // The connect timeout ends without an error when a connection exists by then;
                // otherwise every state listener gets code -2.
                8 -> {
                    if (WebRtcClient.getInstance().isConnected()) {
                        // 已经连接不需要弹框
                        return
                    }
                    for (l in mCloudPhoneStateListeners) {
                        l?.onPhoneConnectError(-2, " 10s timeout disconnect")
                    }
                }

                // The idle reminder only reaches listeners while a connection exists.
                9 -> {
                    if (!WebRtcClient.getInstance().isConnected()) {
                        // 未连接不需要提醒
                        return
                    }

                    for (l in mCloudPhoneStateListeners) {
                        l?.onPhoneIdleReminderTip()
                    }
                }

                10 -> {
                    reconnectP2P()
                }

                else -> {}
            }


            // Reached only by codes that did not return above. Code 11 starts sensor mocking with
            // the config's sensor settings.
            when (msg.what) {
                11 -> {
                    MockUtils.mockSensor(mCloudPhoneConfig?.sensorConfig, mContext?.applicationContext)
                }
            }
        }
    }
}
