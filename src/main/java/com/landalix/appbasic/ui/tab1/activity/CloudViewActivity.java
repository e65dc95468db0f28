/*
 * Runs one remote cloud-phone session on screen. It reads the pod name, signal URL, token and
 * device data from the launching intent, checks the network first and may wait on a mobile-data
 * warning, then builds a fixed 720x1280 config and streams into the render view behind a
 * placeholder until the first frame or resolution callback. Switching devices and auto-reconnect
 * both pair an exitCloudPhone call with the onExitCloudPhone callback, carry the target across it
 * in pendingTargetDeviceId or pendingDeviceSdkBean, and end in connectToNewDevice, which rewrites
 * the connection fields and starts again. Group-filtered device lists from the presenter drive
 * previous/next navigation and the switch popup, and a background timer in onPause can pause the
 * stream and set up a reconnect for onResume.
 */
package com.landalix.appbasic.ui.tab1.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.landalix.appbasic.LandaLixApplication;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiGoodsGetDeviceSdkBean;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.tab1.presenter.CloudViewPresenter;
import com.landalix.appbasic.ui.tab1.xpopup.XPopupClipboard;
import com.landalix.appbasic.ui.tab1.xpopup.XPopupCloudSwitchDevice;
import com.landalix.appbasic.ui.tab1.xpopup.XPopupCloudView;
import com.landalix.appbasic.ui.tab3.activity.CloudDriveActivity;
import com.landalix.appbasic.ui.xpopup.XPopupMobileDataWarning;
import com.landalix.appbasic.ui.xpopup.XPopupTip;
import com.landalix.appbasic.utils.ActivityUtils;
import com.landalix.appbasic.utils.SPUtils;
import com.landalix.appbasic.utils.ScreenUtil;
import com.landalix.appbasic.utils.VolumeManager;
import com.landalix.appbasic.widget.HWLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.zallazo.business.webrtcsdk.api.ICloudPhone;
import com.zallazo.business.webrtcsdk.config.CloudPhoneConfig;
import com.zallazo.business.webrtcsdk.constant.KeyCode;
import com.zallazo.business.webrtcsdk.listener.CloudPhoneMessageListener;
import com.zallazo.business.webrtcsdk.listener.CloudPhoneStateListener;
import com.zallazo.business.webrtcsdk.manager.CloudPhoneManager;
import com.zallazo.business.webrtcsdk.simulation.camera.CameraPermListener;
import com.zallazo.business.webrtcsdk.simulation.sensor.SensorConfig;
import com.zallazo.business.webrtcsdk.view.MySurfaceViewRender;
import com.zallazo.webrtc.listener.VolumeChangeListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * The presenter calls back into the api* methods below with the request parameters it was given,
 * so each callback can tell which request produced the reply.
 */
public class CloudViewActivity extends BaseMvpActivity<CloudViewPresenter> implements IContract.ICloudView.View {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl)
    HWLayout rl;
    @BindView(R.id.mySurfaceViewRender)
    MySurfaceViewRender mySurfaceViewRender;
    @BindView(R.id.llBottomButtons)
    LinearLayout llBottomButtons;
    @BindView(R.id.iv_placeholder)
    ImageView ivPlaceholder;
    @BindView(R.id.rl_placeholder_mask)
    RelativeLayout rlPlaceholderMask;
    @BindView(R.id.tv_loading_text)
    TextView tvLoadingText;
    
    /**
     * It starts as the application-level instance and is replaced by
     * CloudPhoneManager.Companion.getInstance() in connectToNewDevice and chongxinIntoCloud, where
     * cloudPhoneStateListener is registered again on it.
     */
    public ICloudPhone cloudPhone;
    private BasePopupView basePopupView;
    private XPopupCloudView xPopupCloudView;
    /**
     * Compared as a string with String.valueOf(bean.getId()) and list ids, and parsed as a long in
     * handleClear. connectToNewDevice overwrites it once a new device's SDK data arrives.
     */
    private String device_id;// 云手机ID
    private String device_name;// 云手机标题名称
    private String pod_name;
    /**
     * Shown in the loading text and passed to the menu popup. connectToNewDevice prefers the value
     * in deviceList over the bean's pod_id.
     */
    private String pod_id1; // 从设备列表缓存的 pod_id1

    private String signal_url;
    private String token;
    /**
     * Defaults to 0 when the intent lacks it. It reaches XPopupCloudView only when that popup is
     * first built, because later refreshes update the name, id and icon but not this value.
     */
    private int is_root;
    private String goodsIconUrl; // 商品图标URL
    private VolumeManager volumeManager;
    /**
     * Both are created lazily in onPause. A non-null pauseVideoStreamRunnable marks a timer that
     * is still pending, and it is nulled when it fires, when onResume cancels it, or in onDestroy.
     */
    private Handler pauseVideoStreamHandler;
    private Runnable pauseVideoStreamRunnable;
    private static final long BACKGROUND_STREAM_KEEP_ALIVE_DURATION = 60000; // 1分钟（60秒）

    // 设备列表相关
    private int currentGroupId = -1; // 当前分组ID，默认-1表示未设置
    /**
     * The list is replaced, never changed in place. It holds either the current group's devices
     * filtered from an all-devices reply or whatever a group-filtered reply returned.
     */
    private List<ApiIndexDeviceListBean> deviceList = new ArrayList<>(); // 当前分组设备列表（用于上一台/下一台切换）
    /**
     * Stays -1 when device_id is not in deviceList. switchToNextDevice then moves to index 0,
     * while switchToPreviousDevice reports that this is the first device.
     */
    private int currentDeviceIndex = -1; // 当前设备在列表中的索引
    // 设备切换相关
    private XPopupCloudSwitchDevice switchDevicePopup; // 设备切换Popup实例
    private BasePopupView switchDevicePopupView; // 设备切换PopupView实例（用于XPopup管理）
    /**
     * Set by switchToDevice and by the needDisconnect path in apiGoodsGetDeviceSdk. It is cleared
     * at the end of a successful connectToNewDevice or by resetFailedSwitch, and it blocks
     * auto-reconnect while it is set.
     */
    private boolean isSwitchingDevice = false; // 是否正在切换设备（防止重复请求）
    /**
     * Used by previous/next switching, which exits the stream first and fetches SDK data
     * afterwards. onExitCloudPhone reads it only when pendingDeviceSdkBean is null.
     */
    private String pendingTargetDeviceId; // 待切换的目标设备ID
    /**
     * Holds SDK data fetched before the stream exits, as in a popup device pick or an
     * auto-reconnect. onExitCloudPhone takes it and clears the field before connecting.
     */
    private ApiGoodsGetDeviceSdkBean pendingDeviceSdkBean; // 待使用的设备SDK数据
    /**
     * Reconnect callbacks check it so that a reconnect is only started or finished while the page
     * is in the foreground.
     */
    private boolean isActivityResumed = false; // Activity是否处于resume状态
    /**
     * Set only by the onPause timer once the stream has been paused in the background. It is
     * cleared by the first frame, a resolution change, a P2P connect, a connect error, or onResume
     * taking over the reconnect.
     */
    private boolean needAutoReconnect = false; // 是否需要自动重连（从后台恢复时）

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .fullScreen(true)
                .init();
    }
    @Override

    public int getLayoutResId() {
        return R.layout.zhio_activity_cloud_view;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The intent extras below are the only connection data for the first start, and
        // setCloudPhoneConfig refuses to start when pod_name, signal_url or token is empty.
        cloudPhone = LandaLixApplication.getInstance().getCloudPhone();
        device_id = getIntent().getStringExtra("device_id");
        device_name = getIntent().getStringExtra("device_name");
        pod_name = getIntent().getStringExtra("pod_name");
        pod_id1 = getIntent().getStringExtra("pod_id1"); // 接收pod_id1
        signal_url = getIntent().getStringExtra("signal_url");
        token = getIntent().getStringExtra("token");
        is_root = getIntent().getIntExtra("is_root", 0);
        // 初始隐藏，首帧到达后再展示
        if (llBottomButtons != null) {
            // The bottom buttons come back on onFrameResolutionChanged, on a connect error outside
            // auto-reconnect, or when a switch fails. After the placeholder is shown, initView
            // returns early when checkNetworkAndShowWarning returns true, and continueInit then
            // runs only from the warning popup's continue callback.
            llBottomButtons.setVisibility(View.GONE);
        }
        // 首帧前展示占位图
        showPlaceholder();
        // 初始化音量管理器
        volumeManager = VolumeManager.getInstance(mContext);
        // 网络环境检测
        if (checkNetworkAndShowWarning()) {
            // 如果需要显示提示，等待用户操作后再继续
            return;
        }
        // WiFi环境或用户已确认，继续初始化
        continueInit();
    }

    /**
     * 继续初始化（网络环境检测通过后）
     */
    private void continueInit() {
        // 应用全屏设置
        applyFullScreenSetting();
        // 初始化设备列表（未设置分组时获取所有设备）
        loadDeviceList();
        // 初始化商品图标URL
        updateGoodsIconUrl();
        // At this point currentGroupId is -1, so loadDeviceList asks for all devices, and
        // updateGoodsIconUrl finds an empty deviceList and sets the icon to null until the list
        // reply arrives. The state listener is registered before setCloudPhoneConfig starts the
        // stream so that the first callbacks are caught.
        cloudPhone.registerCloudPhoneStateListener(cloudPhoneStateListener);
        cloudPhone.registerVolumeListener(mContext, new VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int i) {
                Logger.e("监听音量----" + i);
                // Each local volume change is forwarded to the cloud phone with the same flag that
                // applySavedVolumeSetting uses.
                cloudPhone.setAudioVolume(i, true);
            }
        });

        // 注册云手机消息接收监听器
        cloudPhone.registerCloudPhoneMessageListener(new CloudPhoneMessageListener() {
            @Override
            public void onReceiveCloudMessage(String message) {
                Logger.d("收到云手机消息: " + message);
                try {
                    // 解析JSON消息
                    Gson gson = new Gson();
                    // With Map.class as the target, Gson returns JSON numbers as Double, which is
                    // why the type is read through Number below.
                    @SuppressWarnings("unchecked")
                    Map<String, Object> map = gson.fromJson(message, Map.class);
                    if (map != null) {
                        Object typeObj = map.get("type");
                        Object messageObj = map.get("message");

                        // 处理剪切板数据更新 (type: 6003)
                        // 注意：自动更新手机剪切板功能已关闭，只接收数据但不自动同步
                        if (typeObj != null) {
                            int type = 0;
                            // A type sent as 6003 arrives as 6003.0 and intValue gives 6003. A
                            // type sent as the string "6003" is not a Number, so type stays 0 and
                            // the message is ignored.
                            if (typeObj instanceof Number) {
                                type = ((Number) typeObj).intValue();
                            }

                            // Only type 6003 is looked at, and its text is only logged. All other
                            // types fall through without effect.
                            if (type == 6003 && messageObj != null) {
                                // 云手机剪切板数据，但不自动更新到手机（功能已关闭）
                                String clipboardData = messageObj.toString();
                                Logger.d("收到云手机剪切板数据，但自动同步功能已关闭: " + clipboardData);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Bad JSON or a wrong shape ends here, so one bad message only produces a log
                    // entry.
                    Logger.e("解析云手机消息失败: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

        // Starts the first connection from the intent fields. Later starts go through
        // connectToNewDevice or chongxinIntoCloud.
        setCloudPhoneConfig(0);
    }

    @OnClick({R.id.iv_back, R.id.ivGame, R.id.tvExitCloudPhone, R.id.tvCloudBack, R.id.tvCloudHome, R.id.tvCloudTaskbar})
    public void onViewClicked(View view) {
        // The branches are separate ifs rather than else-ifs. Only one id can match, so at most
        // one action runs per click.
        if (view.getId() == R.id.iv_back) {
            cloudPhone.exitCloudPhone();
            finish();
        }
        if (view.getId() == R.id.ivGame) {
            // The menu popup is built once and cached. Later clicks reuse it after pushing the
            // latest name, pod_id1 and icon into it.
            if (this.basePopupView == null) {
                this.basePopupView = new XPopup.Builder(this.mContext)
                        .isViewMode(true)
                        .asCustom(xPopupCloudView = new XPopupCloudView(this.mContext, this.is_root, this.device_name, this.pod_id1, this.goodsIconUrl, new XPopupCloudView.XPopupInterface() {
                            @Override
                            public void ivPrevious() {
                                switchToPreviousDevice();
                            }

                            @Override
                            public void ivNext() {
                                // 切换到下一台设备
                                switchToNextDevice();
                            }

                            // The chosen value goes to the server only as qxd. Locally, the
                            // physical resolution is set to the same fixed 720x1280 that
                            // setCloudPhoneConfig uses, and apiGoodsUpdateLayout ignores the
                            // reply.
                            @Override
                            public void resolution(int resolution) {
                                //设置云手机分辨率
                                cloudPhone.resetPhysicalResolution(720,1280);

                                //修改分辨率
                                mPresenter.apiGoodsUpdateLayout(new HashMap<String, Object>() {{
                                    put("device_id", device_id);
                                    put("qxd", resolution);
                                }});


                            }

                            @Override
                            public void ivSwitch() {
                                // 显示设备切换页面
                                showSwitchDevicePopup();
                            }

                            @Override
                            public void ivClipboard() {
                                // 显示剪切板同步对话框
                                showClipboardDialog();
                            }

                            @Override
                            public void ivUpload() {
                                // 跳转到云盘传输页面
                                ActivityUtils.startActivityFade(CloudViewActivity.this, CloudDriveActivity.class);
                            }

                            @Override
                            public void ivClear() {
                                // 处理清理功能
                                handleClear();
                            }

                            @Override
                            public void ivExit() {
                                cloudPhone.exitCloudPhone();
                                finish();
                            }
                        }))
                        .show();
            } else {
                // 更新 XPopupCloudView 的数据（包括商品图标URL）
                if (xPopupCloudView != null) {
                    // connectToNewDevice updates these same three fields, so the cached popup
                    // shows the current device whichever path changed it.
                    xPopupCloudView.setDeviceName(device_name);
                    xPopupCloudView.setDeviceId(pod_id1);
                    xPopupCloudView.setGoodsIcon(goodsIconUrl);
                }
                this.basePopupView.show();
            }

        }


        if (view.getId() == R.id.tvExitCloudPhone) {
            cloudPhone.exitCloudPhone();
            finish();
        }


        if (view.getId() == R.id.tvCloudBack) {
            // Each system key is sent as a pair with 0 and then 1, the values Android uses for key
            // down and key up, so the cloud side sees a full press.
            cloudPhone.injectKeyEvent(KeyCode.KEYCODE_BACK, 0);
            cloudPhone.injectKeyEvent(KeyCode.KEYCODE_BACK, 1);
        }
        if (view.getId() == R.id.tvCloudHome) {
            cloudPhone.injectKeyEvent(KeyCode.KEYCODE_HOME, 0);
            cloudPhone.injectKeyEvent(KeyCode.KEYCODE_HOME, 1);
        }
        if (view.getId() == R.id.tvCloudTaskbar) {
            cloudPhone.injectKeyEvent(KeyCode.KEYCODE_RECENT_TASK, 0);
            cloudPhone.injectKeyEvent(KeyCode.KEYCODE_RECENT_TASK, 1);
        }

    }


    /**
     * 生成8位随机数
     */
    private int getRandomNumber8() {
        return new Random().nextInt(90000000) + 10000000;
    }

    /* 云手机的参数配置 */
    private void setCloudPhoneConfig(int i) {
        // 检查Activity是否已销毁
        if (isFinishing() || isDestroyed()) {
            // The first three guards return silently. Only missing connection data shows a toast,
            // because that case can follow a failed device fetch the user can retry.
            Logger.e("CloudViewActivity - Activity已销毁，取消设置云手机配置");
            return;
        }

        // 检查cloudPhone是否已初始化
        if (cloudPhone == null) {
            Logger.e("CloudViewActivity - cloudPhone为null，无法启动云手机");
            return;
        }

        // 检查View是否已初始化
        if (rl == null || mySurfaceViewRender == null) {
            Logger.e("CloudViewActivity - View未初始化，无法启动云手机");
            return;
        }

        // 检查必要参数
        if (pod_name == null || pod_name.isEmpty()) {
            Logger.e("CloudViewActivity - pod_name为空，无法启动云手机");
            onShowToast("设备信息不完整，请重试");
            return;
        }

        if (signal_url == null || signal_url.isEmpty()) {
            Logger.e("CloudViewActivity - signal_url为空，无法启动云手机");
            onShowToast("连接地址获取失败，请重试");
            return;
        }

        if (token == null || token.isEmpty()) {
            Logger.e("CloudViewActivity - token为空，无法启动云手机");
            onShowToast("设备令牌获取失败，请重试");
            return;
        }

        // The saved clarity is read only for the log line. Any exception from the builder or from
        // startCloudPhone is caught below and shown as a generic start failure.
        try {
            // 获取保存的清晰度设置（用于日志记录）
            int savedResolution = 720;
            if (mDataManager != null) {
                // The stored value may be an Integer or a String. A non-numeric string falls back
                // to 720, and any other type keeps the default 720.
                Object resolutionObj = mDataManager.get("key_resolution", 720);
                if (resolutionObj instanceof Integer) {
                    savedResolution = (Integer) resolutionObj;
                } else if (resolutionObj instanceof String) {
                    try {
                        savedResolution = Integer.parseInt((String) resolutionObj);
                    } catch (NumberFormatException e) {
                        savedResolution = 720;
                    }
                }
                Logger.d("使用保存的清晰度设置: " + savedResolution + ", 显示分辨率保持: 720x1280");
            }
            
            // physicalWidth和physicalHeight固定使用720和1280，不使用savedResolution
            CloudPhoneConfig.Builder builder = new CloudPhoneConfig.Builder()
                    .instanceId(pod_name)
                    .userId(pod_name + "_" + "uid")
                    .phyWidth(720) // 固定为720
                    .phyHeight(1280) // 固定为1280
                    .useHardware(true)
                    .manager(1)
                    .sensorConfig(new SensorConfig.Builder().build())
                    .cameraUseDC(false)
                    .deviceId(Settings.Secure.getString(CloudViewActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID))
                    .startCalMos(true)// 启动云手机信令延迟计算策略
                    .isNeedReconnect(true)// 启动信令断网重连
                    .idleReminderTimeMillis(10000)
                    .calMosPoint(12)// 计算MOS周期为12秒
                    .enableWebsocketSSL(false)// 是否启用云手机信令Websocket加密
                    .enableLogToDebugOutput(false)//是否输出Sdk日志
                    .webSocketUrl(signal_url)// 云手机信令Websocket地址
                    .token(token);

            // 再次检查Activity和View状态
            if (isFinishing() || isDestroyed() || rl == null || mySurfaceViewRender == null || cloudPhone == null) {
                // The state is checked again after the builder work, just before startCloudPhone,
                // because a finish could have begun in between.
                Logger.e("CloudViewActivity - 启动云手机时Activity或View状态异常");
                return;
            }

            // The window goes fullscreen only after startCloudPhone returns without throwing. If
            // the start throws, setFullScreen is skipped.
            cloudPhone.startCloudPhone(rl, mySurfaceViewRender, builder.build());
            setFullScreen();
        } catch (Exception e) {
            Logger.e("CloudViewActivity - setCloudPhoneConfig异常: " + e.getMessage());
            e.printStackTrace();
            onShowToast("启动云手机失败，请重试");
        }
    }

    /**
     * 沉浸式、保持屏幕常亮
     */
    private void setFullScreen() {
        // 全面屏隐藏虚拟导航栏
        ScreenUtil.hideNavigationBar(this);
        // The display-cutout mode exists from Android P onward, so older versions only get the
        // fullscreen flag and the hidden navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //允许窗口延伸到刘海区域
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Any system UI visibility change, such as the user swiping the navigation bar into view,
        // hides it again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> ScreenUtil.hideNavigationBar(CloudViewActivity.this));
        // 是否保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 云手机状态监听
     */
    CloudPhoneStateListener cloudPhoneStateListener = new CloudPhoneStateListener() {
        // This one listener instance is registered on every cloudPhone this page uses. Its view
        // updates go through runOnUiThread or a main-looper Handler.
        @Override
        public void onAddFloatView() {
            super.onAddFloatView();
            Logger.t("云手机").d("------云手机--onAddFloatView------->1");
        }

        @Override
        public void onCloudPhoneIsUsed(String deviceId, boolean isUsed) {
            super.onCloudPhoneIsUsed(deviceId, isUsed);
            Logger.t("云手机").d("------云手机--onCloudPhoneIsUsed------->2" + "-------deviceId-->" + deviceId + "----isUsed--->" + isUsed);
        }

        @Override
        public void onConnectStatusChange(int state) {
            super.onConnectStatusChange(state);
            Logger.t("云手机").d("------云手机--onConnectStatusChange------->3" + "------connectStatus--->" + state);
            
            // 0=断开
            if (state == 0) {
                Logger.t("云手机").d("------云手机连接状态：已断开------>");

                // A drop restarts the session only when the background timer asked for it, the
                // page is in the foreground and no switch is running. After the one-second delay
                // all three conditions are checked again, since onFirstFrameRendered or a switch
                // may have changed them.
                if (needAutoReconnect && isActivityResumed && !isSwitchingDevice) {
                    Logger.t("云手机").d("------onConnectStatusChange: 检测到连接断开，触发自动重连------>");
                    // 延迟一点时间再重连，确保底层资源已完全释放
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (needAutoReconnect && isActivityResumed && !isSwitchingDevice) {
                                triggerAutoReconnect();
                            }
                        }
                    }, 1000); // 延迟1秒，确保底层资源释放完毕
                }
            }
        }

        @Override
        public void onDataChannelConnected() {
            super.onDataChannelConnected();
            Logger.t("云手机").d("------云手机--onDataChannelConnected------->4");
        }

        @Override
        public void onExitCloudPhone() {
            super.onExitCloudPhone();
            Logger.t("云手机").d("------云手机--onExitCloudPhone------->5");
            
            // 如果正在进行自动重连，断开完成后执行重新连接
            if (needAutoReconnect && pendingDeviceSdkBean != null) {
                // Auto-reconnect branch, reached after apiGoodsGetDeviceSdk stored the fresh bean
                // and called exitCloudPhone. The bean is taken here. If the page is not resumed
                // when the 500 ms delay ends, nothing connects and needAutoReconnect stays true,
                // so onResume starts the reconnect again.
                Logger.t("云手机").d("------自动重连：断开完成，准备重新连接------>");
                // 需要在内部类来使用的局部变量需要用final修饰
                final ApiGoodsGetDeviceSdkBean bean = pendingDeviceSdkBean;
                pendingDeviceSdkBean = null;
                
                // 延迟一点时间再重新连接，确保底层资源已完全释放
                if (rl != null) {
                    rl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 再次检查Activity状态，确保重连仍然需要执行
                            if (!isFinishing() && !isDestroyed() && rl != null && needAutoReconnect && isActivityResumed) {
                                connectToNewDevice(bean);
                            }
                        }
                    }, 500);
                }
                // Returning here keeps this exit from also running the switching or isHuanDevice
                // handling below.
                return;
            }
            
            // 如果正在进行设备切换，断开完成后执行重新连接
            if (isSwitchingDevice) {
                // Switching branch. A stored bean (from a popup pick or the needDisconnect path)
                // is used before a stored id (from previous/next). If both are empty, control
                // falls through to the plain-exit handling.
                Logger.t("云手机").d("------设备切换：断开完成，准备获取新设备信息------>");
                if (pendingDeviceSdkBean != null) {
                    // 使用待连接的设备信息，需要在内部类来使用的局部变量需要用final修饰
                    final ApiGoodsGetDeviceSdkBean bean = pendingDeviceSdkBean;
                    pendingDeviceSdkBean = null;
                    // 延迟一点时间再重新连接，确保底层资源已完全释放
                    rl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 再次检查Activity状态，确保重连仍然需要执行
                            if (!isFinishing() && !isDestroyed() && rl != null) {
                                connectToNewDevice(bean);
                                // After a successful connectToNewDevice, isSwitchingDevice is
                                // already false and this call does nothing. If connectToNewDevice
                                // returned early, the flag is still set, and this clears it and
                                // shows the buttons again.
                                resetFailedSwitch();
                            }
                        }
                    }, 500); // 延迟0.5秒，确保底层资源释放完毕
                    return;
                } else if (pendingTargetDeviceId != null && !pendingTargetDeviceId.isEmpty()) {
                    // The id is taken and cleared first. The SDK reply then arrives in
                    // apiGoodsGetDeviceSdk while isSwitchingDevice is still true, and that method
                    // connects after a 200 ms delay.
                    Logger.t("云手机").d("------设备切换：获取新设备信息，device_id=" + pendingTargetDeviceId + "------>");
                    // 使用待切换的设备ID，需要在内部类来使用的局部变量需要用final修饰
                    final String targetDeviceId = pendingTargetDeviceId;
                    pendingTargetDeviceId = null;
                    // 延迟一点时间再获取设备信息，确保底层资源已完全释放
                    rl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 再次检查Activity状态，确保获取设备信息仍然需要执行
                            if (!isFinishing() && !isDestroyed() && rl != null && mPresenter != null) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("device_id", targetDeviceId);
                                mPresenter.apiGoodsGetDeviceSdk(map);
                            }
                        }
                    }, 500);
                    return;
                }
            }
            
            // 普通断开
            if(isHuanDevice){
                // isHuanDevice is set by each connectToNewDevice. The next exit that is neither a
                // reconnect nor a switch posts the tag event, and chongxinIntoCloud restarts with
                // the current fields. After the back or exit buttons, setCloudPhoneConfig stops
                // that restart through its isFinishing check.
                EventBus.getDefault().post("" ,"chongxinIntoCloud");
                isHuanDevice = false;
            }
        }

        @Override
        public void onFirstFrameRendered() {
            super.onFirstFrameRendered();
            // Either the first frame or a resolution change counts as a finished reconnect. Both
            // clear needAutoReconnect so that a later drop does not start another reconnect.
            Logger.t("云手机").d("------云手机--onFirstFrameRendered------->6");
            // 确保在主线程中更新UI
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 取消自动重连标志，首帧已到达，重连成功
                    needAutoReconnect = false;
                    // 隐藏占位图
                    hidePlaceholder();
                }
            });
        }

        @Override
        public void onFrameResolutionChanged(int width, int height, int rotation) {
            super.onFrameResolutionChanged(width, height, rotation);
            // Only this callback shows the bottom buttons on success. The saved volume is applied
            // outside the UI runnable, on whatever thread delivered the callback.
            Logger.t("云手机").d("------云手机--onFrameResolutionChanged------->7");
            // 确保在主线程中更新UI
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 取消自动重连标志，分辨率已确定，重连成功
                    needAutoReconnect = false;
                    // 隐藏占位图
                    hidePlaceholder();
                    // 分辨率已确定，显示底部按钮
                    if (llBottomButtons != null) {
                        llBottomButtons.setVisibility(View.VISIBLE);
                    }
                }
            });
            
            // 应用保存的音量设置
            applySavedVolumeSetting();
        }

        @Override
        public void onP2PConnected() {
            super.onP2PConnected();
            // A P2P connect also ends a pending reconnect and applies the saved volume, just as a
            // resolution change does.
            Logger.t("云手机").d("------云手机--onP2PConnected------->8");
            // P2P连接成功，如果正在重连则取消标志
            needAutoReconnect = false;
            
            // 应用保存的音量设置
            applySavedVolumeSetting();
        }

        @Override
        public void onPhoneConnectError(int errorCode, String errorMsg) {
            super.onPhoneConnectError(errorCode, errorMsg);
            Logger.t("云手机").d("------云手机--------->9" + "--onPhoneConnectError----errorMsg----->" + errorMsg);
            
            // 如果正在自动重连，则停止重连并提示用户
            if (needAutoReconnect) {
                Logger.t("云手机").w("------自动重连失败：errorCode=" + errorCode + ", errorMsg=" + errorMsg + "------>");
                // 停止自动重连
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 更新占位图提示文本
                        if (tvLoadingText != null) {
                            tvLoadingText.setText("重连失败，请检查网络");
                        }
                        onShowToast("重连失败：" + errorMsg);
                    }
                });
                needAutoReconnect = false;
                return;
            }
            
            // 处理其他错误
            // 确保在主线程中显示按钮和提示
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (llBottomButtons != null) {
                        llBottomButtons.setVisibility(View.VISIBLE);
                    }
                    onShowToast("视频推流已在线，请重新连接");
                    // 停止推流并关闭页面
                    ll.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cloudPhone.exitCloudPhone();
                            // Before finishing, the page posts the scrollToCurrentDevice tag with
                            // the current device_id.
                            EventBus.getDefault().post(device_id,"scrollToCurrentDevice");
                            finish();
                        }
                    }, 2000); // 延迟2秒，让用户看到提示
                }
            });
        }

        @Override
        public void onSocketError(String msg) {
            super.onSocketError(msg);
            Logger.t("云手机").d("------云手机--------->10" + "--onSocketError------->" + msg);
        }

        @Override
        public void onSocketSuccess(CloudPhoneConfig config) {
            super.onSocketSuccess(config);
            Logger.t("云手机").d("------云手机--------->11" + "--onSocketSuccess------->");
        }

        @Override
        public void onWebrtcReleaseFinished() {
            super.onWebrtcReleaseFinished();
            Logger.t("云手机").d("------云手机--onWebrtcReleaseFinished------->12");
        }

        @Override
        public void registerOnMicroPhonePermListener(CameraPermListener cameraPermListener) {
            super.registerOnMicroPhonePermListener(cameraPermListener);
            Logger.t("云手机").d("------云手机--registerOnMicroPhonePermListener------->14");
        }

        @Override
        public void onShowLoadingAnim() {
            Logger.t("云手机").d("------云手机--onShowLoadingAnim------->14");
        }

        @Override
        public void onKickEachOther() {
            // This popup cannot be closed by the back key or an outside tap. tvCancel has an empty
            // body here, so only confirm exits the stream and closes the page.
            super.onKickEachOther();
            Logger.t("云手机").d("------云手机--onKickEachOther------->14");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new XPopup.Builder(mContext)
                            .hasShadowBg(true)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(new XPopupTip(mContext, "您的云机已在其他设备登录，当前连接已断开", "取消", "确定", false, true, new XPopupTip.XPopupInterface() {
                                @Override
                                public void tvConfirm() {
                                    cloudPhone.exitCloudPhone();
                                    finish();
                                }

                                @Override
                                public void tvCancel() {

                                }
                            })).show();
                }
            });
        }
    };

    /**
     * Read and reset only by onExitCloudPhone's plain-exit path, and set by connectToNewDevice.
     */
    private boolean isHuanDevice = false;

    @Subscriber(mode = ThreadMode.MAIN,tag = "chongxinIntoCloud")
    public void chongxinIntoCloud(String deviceId) {
        // Gets the manager's instance again and registers the listener on it before restarting, so
        // that state callbacks keep reaching this page. The posted payload is an empty string.
        ll.invalidate();
        cloudPhone = CloudPhoneManager.Companion.getInstance();
        cloudPhone.registerCloudPhoneStateListener(cloudPhoneStateListener);
        setCloudPhoneConfig(1);
    }

    @Override
    public void apiIndexDeviceList(HashMap<String, Object> ps, List<ApiIndexDeviceListBean> beans) {
        // A null or empty reply leaves deviceList untouched, but an open switch popup still gets
        // an empty list. The request map tells the cases apart: no group_id (or a null one) means
        // all devices, and the current group is then filtered out of that reply.
        if (beans != null && !beans.isEmpty()) {
            // 未带group_id的请求返回全部设备，需要从中筛出当前设备所在分组（用于上一台/下一台切换）
            boolean isAllDevicesRequest = !(ps.containsKey("group_id") && ps.get("group_id") != null);

            // If the known group no longer contains device_id, the device has moved. Its group is
            // found again in the full reply and the filter is rerun for that group.
            if (isAllDevicesRequest && currentGroupId >= 0 && device_id != null) {
                // 按当前分组ID过滤设备列表
                List<ApiIndexDeviceListBean> groupDevices = new ArrayList<>();
                for (ApiIndexDeviceListBean device : beans) {
                    if (device.getGroup_id() == currentGroupId) {
                        groupDevices.add(device);
                    }
                }
                deviceList = groupDevices;

                // 检查当前设备是否在该分组中
                boolean found = false;
                for (ApiIndexDeviceListBean device : deviceList) {
                    if (device_id.equals(device.getId())) {
                        found = true;
                        break;
                    }
                }

                // 如果当前设备不在该分组中，需要从所有设备列表中找到当前设备的分组ID
                if (!found) {
                    // If device_id is missing from the full reply too, currentGroupId keeps its
                    // old value and deviceList keeps the list filtered by the old group.
                    for (ApiIndexDeviceListBean device : beans) {
                        if (device_id.equals(device.getId())) {
                            currentGroupId = device.getGroup_id();
                            // 重新过滤该分组的设备
                            groupDevices.clear();
                            for (ApiIndexDeviceListBean d : beans) {
                                if (d.getGroup_id() == currentGroupId) {
                                    groupDevices.add(d);
                                }
                            }
                            deviceList = groupDevices;
                            break;
                        }
                    }
                }
            } else if (isAllDevicesRequest && currentGroupId < 0 && device_id != null) {
                // 当前设备没有分组信息，需要找到当前设备，然后获取它的分组
                for (ApiIndexDeviceListBean device : beans) {
                    if (device_id.equals(device.getId())) {
                        currentGroupId = device.getGroup_id();
                        // 获取当前分组的设备列表
                        List<ApiIndexDeviceListBean> groupDevices = new ArrayList<>();
                        for (ApiIndexDeviceListBean d : beans) {
                            if (d.getGroup_id() == currentGroupId) {
                                groupDevices.add(d);
                            }
                        }
                        deviceList = groupDevices;
                        break;
                    }
                }
                // 如果找到了分组，重新获取该分组的设备列表
                if (currentGroupId >= 0) {
                    // Returning early skips the index, icon and popup updates for this reply. The
                    // group-filtered reply that follows runs them instead.
                    loadDeviceList();
                    return;
                }
            } else {
                // 带分组的请求：直接使用返回的列表
                deviceList = beans;
            }

            // 找到当前设备在列表中的索引
            updateCurrentDeviceIndex();

            // 更新商品图标URL（用于popup显示）
            updateGoodsIconUrl();
        }
        // 更新设备切换Popup（如果已创建）
        if (switchDevicePopup != null) {
            // 确保传递有效的设备列表
            List<ApiIndexDeviceListBean> deviceListToPass = (beans != null) ? beans : new ArrayList<>();
            // 判断是否是获取所有设备列表（group_id 为 null）
            boolean isAllDevices = !(ps.containsKey("group_id") && ps.get("group_id") != null);
            // The popup gets the full reply, not the filtered deviceList. A group picked in the
            // popup also lands in the else branch above and replaces deviceList, which resets
            // currentDeviceIndex to -1 when the current device is not in that group.
            switchDevicePopup.setDeviceList(deviceListToPass, isAllDevices);
            
            // 如果是获取全部设备列表，默认选中当前设备的分区
            if (isAllDevices && device_id != null) {
                switchDevicePopup.selectGroupByDeviceId(device_id);
            }
            // 更新设备列表中每个设备的图标映射
            HashMap<Long, String> deviceGoodsIconMap = new HashMap<>();
            if (beans != null) {
                for (ApiIndexDeviceListBean device : beans) {
                    if (device.getGoods() != null && !StringUtils.isTrimEmpty(device.getGoods().getGoods_icon())) {
                        try {
                            // The icon map is keyed by numeric id, so a device whose id does not
                            // parse as a long is left out.
                            long deviceId = Long.parseLong(device.getId());
                            deviceGoodsIconMap.put(deviceId, device.getGoods().getGoods_icon());
                        } catch (NumberFormatException e) {
                            // 忽略无效的设备ID
                        }
                    }
                }
            }
            // The map is rebuilt from each reply and sent even when it is empty or the reply was
            // null.
            switchDevicePopup.updateDeviceGoodsIconMap(deviceGoodsIconMap);
        }
    }

    /**
     * 更新商品图标URL
     */
    private void updateGoodsIconUrl() {
        // The icon comes only from deviceList. It stays null until a list containing the current
        // device has arrived, and it is null when that device has no goods data or a blank icon.
        if (device_id == null || deviceList.isEmpty()) {
            goodsIconUrl = null;
            return;
        }
        // 从设备列表中找到当前设备，获取其商品图标URL
        for (ApiIndexDeviceListBean device : deviceList) {
            if (device_id.equals(device.getId())) {
                if (device.getGoods() != null
                        && !StringUtils.isTrimEmpty(device.getGoods().getGoods_icon())) {
                    goodsIconUrl = device.getGoods().getGoods_icon();
                } else {
                    goodsIconUrl = null;
                }
                return;
            }
        }
        goodsIconUrl = null;
    }

    /**
     * 加载设备列表（获取当前分组设备列表，用于上一台/下一台切换）
     */
    private void loadDeviceList() {
        // With no group known (-1) the map is empty, which the reply handler treats as an
        // all-devices request. Any id of 0 or more is sent as group_id.
        HashMap<String, Object> ps = new HashMap<>();
        // 只获取当前设备的分组ID，用于上一台/下一台切换
        if (currentGroupId >= 0) {
            ps.put("group_id", currentGroupId);
        }
        mPresenter.apiIndexDeviceList(ps);
    }

    /**
     * 更新当前设备在列表中的索引
     */
    private void updateCurrentDeviceIndex() {
        // The first entry whose id equals device_id wins when there are duplicates. Without a
        // match the index is -1.
        if (device_id == null || deviceList.isEmpty()) {
            currentDeviceIndex = -1;
            return;
        }
        for (int i = 0; i < deviceList.size(); i++) {
            if (device_id.equals(deviceList.get(i).getId())) {
                currentDeviceIndex = i;
                return;
            }
        }
        currentDeviceIndex = -1;
    }

    /**
     * 切换到上一台设备
     */
    private void switchToPreviousDevice() {
        // 如果设备列表为空，先请求设备列表
        if (deviceList.isEmpty()) {
            // The list is requested here, but the user must tap again once it has arrived.
            ToastUtils.showShort("暂无设备列表");
            // 尝试加载设备列表
            loadDeviceList();
            return;
        }
        
        // 如果当前设备索引无效，尝试重新查找
        if (currentDeviceIndex < 0) {
            updateCurrentDeviceIndex();
        }
        
        // With three devices and an index of 0, this reports that the current device is the first
        // one. An index of -1 that the lookup could not fix reports the same.
        if (currentDeviceIndex <= 0) {
            ToastUtils.showShort("已是第一台设备");
            return;
        }
        // 切换设备前隐藏底部按钮
        if (llBottomButtons != null) {
            llBottomButtons.setVisibility(View.GONE);
        }
        // The buttons hidden above come back on onFrameResolutionChanged after a successful
        // switch, or in resetFailedSwitch when the switch fails.
        switchToDevice(currentDeviceIndex - 1);
    }

    /**
     * 切换到下一台设备
     */
    private void switchToNextDevice() {
        // 如果设备列表为空，先请求设备列表
        if (deviceList.isEmpty()) {
            ToastUtils.showShort("暂无设备列表");
            // 尝试加载设备列表
            loadDeviceList();
            return;
        }
        
        // 如果当前设备索引无效，尝试重新查找
        if (currentDeviceIndex < 0) {
            updateCurrentDeviceIndex();
        }
        
        // With three devices, an index of 2 is rejected because 2 >= 3 - 1. An index of -1 passes
        // and switches to index 0.
        if (currentDeviceIndex >= deviceList.size() - 1) {
            ToastUtils.showShort("已是最后一台设备");
            return;
        }
        // 切换设备前隐藏底部按钮
        if (llBottomButtons != null) {
            llBottomButtons.setVisibility(View.GONE);
        }
        switchToDevice(currentDeviceIndex + 1);
    }

    /**
     * 切换到指定索引的设备
     */
    private void switchToDevice(int index) {
        // Buttons hidden by the caller are restored on a bad index or a null entry. An ignored
        // duplicate request leaves them hidden for the running switch to restore.
        if (index < 0 || index >= deviceList.size()) {
            // 如果索引无效，恢复按钮显示
            if (llBottomButtons != null) {
                llBottomButtons.setVisibility(View.VISIBLE);
            }
            return;
        }

        ApiIndexDeviceListBean targetDevice = deviceList.get(index);
        if (targetDevice == null) {
            // 如果设备为空，恢复按钮显示
            if (llBottomButtons != null) {
                llBottomButtons.setVisibility(View.VISIBLE);
            }
            return;
        }
        
        // 防止重复请求
        if (isSwitchingDevice) {
            Logger.t("云手机").d("------正在切换设备，忽略本次请求------>");
            return;
        }

        // 设置切换标志和待切换的设备ID
        isSwitchingDevice = true;
        // pod_id1 is updated before the exit so that the loading text shown after the switch names
        // the target device.
        String targetDeviceId = targetDevice.getId();
        // 更新当前pod_id1缓存
        if (targetDevice.getPod_id1() != null && !targetDevice.getPod_id1().isEmpty()) {
            pod_id1 = targetDevice.getPod_id1();
        }

        // 如果云手机已连接，先断开当前推流，等待回调后再获取新设备信息
        if (cloudPhone != null) {
            // The index moves right away, but device_id keeps the old value until
            // connectToNewDevice writes the new one. Clearing pendingDeviceSdkBean makes
            // onExitCloudPhone take the id branch.
            Logger.t("云手机").d("------切换设备：先断开当前设备推流，目标设备ID=" + targetDeviceId + "------>");
            // 保存待切换的设备ID
            pendingTargetDeviceId = targetDeviceId;
            pendingDeviceSdkBean = null; // 清空之前的设备SDK信息
            // 更新当前索引
            currentDeviceIndex = index;
            // 断开当前推流，等待断开完成回调后再获取新设备信息
            cloudPhone.exitCloudPhone();
        } else {
            // 如果未连接，直接获取新设备信息
            Logger.t("云手机").d("------切换设备：无当前连接，直接获取新设备信息------>");
            // With no cloudPhone, nothing needs to exit, so device_id is set right away and the
            // SDK reply goes straight to the switching branch of apiGoodsGetDeviceSdk.
            device_id = targetDeviceId;
            currentDeviceIndex = index; // 更新当前索引
            // 获取新设备的SDK信息
            HashMap<String, Object> ps = new HashMap<>();
            ps.put("device_id", targetDeviceId);
            mPresenter.apiGoodsGetDeviceSdk(ps);
        }
    }

    @Override
    public void apiGoodsGetDeviceSdk(HashMap<String, Object> ps, ApiGoodsGetDeviceSdkBean bean) {
        // 检查Activity是否已销毁
        if (isFinishing() || isDestroyed()) {
            // Replies that arrive after the page has started finishing are dropped.
            Logger.e("CloudViewActivity - Activity已销毁，取消获取设备SDK");
            return;
        }

        // 检查bean是否为null
        if (bean == null) {
            Logger.e("CloudViewActivity - apiGoodsGetDeviceSdk返回的bean为null");
            onShowToast("获取设备信息失败，请重试");
            // A null reply also ends a running switch, which makes the buttons visible again.
            resetFailedSwitch();
            return;
        }

        // 如果正在切换设备，且已经断开连接，现在连接新设备
        if (isSwitchingDevice) {
            Logger.t("云手机").d("------切换设备：已断开连接，现在连接新设备------>");
            // This field is set, but the delayed runnable uses the captured bean directly. The 200
            // ms delay lets the earlier exit settle before the new start.
            pendingDeviceSdkBean = bean;
            // 延迟一点时间确保底层资源已完全释放
            if (rl != null) {
                rl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 再次检查Activity状态
                        if (!isFinishing() && !isDestroyed() && rl != null) {
                            connectToNewDevice(bean);
                            resetFailedSwitch();
                        }
                    }
                }, 200); // 延迟200ms，确保底层资源释放完毕
            }
            return;
        }

        // 如果正在进行自动重连，且已经断开连接，现在连接新设备
        if (needAutoReconnect) {
            // 检查cloudPhone是否已有连接，如果有则先断开
            if (cloudPhone != null) {
                // The current connection is exited first. onExitCloudPhone then takes this bean
                // and connects after 500 ms, provided the page is in the foreground.
                Logger.t("云手机").d("------自动重连：先断开现有连接，然后重新连接------>");
                pendingDeviceSdkBean = bean;
                // 断开现有连接，等待断开完成回调后再连接新设备
                cloudPhone.exitCloudPhone();
                return;
            } else {
                // cloudPhone为null，说明已经断开，直接连接新设备
                Logger.t("云手机").d("------自动重连：cloudPhone为null，直接连接------>");
                needAutoReconnect = false; // 清除标志，避免重复处理
                connectToNewDevice(bean);
                return;
            }
        }

        // 检查是否已经有云手机连接，且连接的是否是目标设备
        // 如果当前已连接到其他设备，需要先断开
        boolean needDisconnect = false;
        // For example, if device_id is "12" and bean.getId() is 15, the ids differ, so the stream
        // exits first and the onExitCloudPhone switching branch connects afterwards. The same id,
        // as in onResume's reconnect, connects straight away.
        if (cloudPhone != null && device_id != null && !device_id.equals(String.valueOf(bean.getId()))) {
            needDisconnect = true;
            Logger.t("云手机").w("------警告：检测到设备切换，但未先断开连接------>");
        }

        if (needDisconnect) {
            // 需要先断开，等待断开完成回调后再连接新设备
            // 标记为切换设备状态，避免用户点击按钮
            isSwitchingDevice = true;
            // 保存待连接的设备信息
            pendingDeviceSdkBean = bean;
            // 断开当前连接，等待断开完成回调后再连接新设备
            if (cloudPhone != null) {
                cloudPhone.exitCloudPhone();
            } else {
                // 如果cloudPhone为null，直接连接新设备
                isSwitchingDevice = false;
                connectToNewDevice(bean);
            }
        } else {
            // 可以直接连接新设备
            connectToNewDevice(bean);
        }
    }
    
    /**
     * 连接到新设备（内部方法）
     */
    private void connectToNewDevice(ApiGoodsGetDeviceSdkBean bean) {
        // 检查Activity是否已销毁
        if (isFinishing() || isDestroyed()) {
            // The rest of this method checks each bean part before it is used, and every failure
            // shows a toast and returns without a new start.
            Logger.e("CloudViewActivity - Activity已销毁，取消连接设备");
            return;
        }

        // 检查bean及其关键字段是否为null
        if (bean == null) {
            Logger.e("CloudViewActivity - bean为null，无法连接设备");
            onShowToast("设备信息获取失败，请重试");
            return;
        }

        if (bean.getDevice() == null) {
            Logger.e("CloudViewActivity - bean.getDevice()为null，无法连接设备");
            onShowToast("设备信息不完整，请重试");
            return;
        }

        if (bean.getToken() == null) {
            Logger.e("CloudViewActivity - bean.getToken()为null，无法连接设备");
            onShowToast("设备令牌获取失败，请重试");
            return;
        }

        // 检查View是否已初始化
        if (rl == null || mySurfaceViewRender == null) {
            // If only the render view is missing, the method retries itself every 300 ms until the
            // views exist or the page is finishing. If rl itself is null, no retry is scheduled.
            Logger.e("CloudViewActivity - View未初始化，延迟连接设备");
            // 如果View未初始化，延迟一点时间再试
            if (rl != null) {
                rl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing() && !isDestroyed() && rl != null && mySurfaceViewRender != null) {
                            connectToNewDevice(bean);
                        }
                    }
                }, 300);
            }
            return;
        }

        try {
            // Fields written before a later check fails keep their new values, so a failed connect
            // can leave device_id and device_name pointing at the new device.
            device_id = String.valueOf(bean.getId());
            device_name = bean.getDevice().getDevice_name();
            // A non-empty remark takes the place of the device name as the title shown.
            if (bean.getDevice().getDevice_remark() != null && !bean.getDevice().getDevice_remark().isEmpty()) {
                device_name = bean.getDevice().getDevice_remark();
            }

            // 验证pod_name
            if (bean.getToken().getTarget() == null || bean.getToken().getTarget().isEmpty()) {
                Logger.e("CloudViewActivity - pod_name为空，无法连接设备");
                onShowToast("设备连接信息不完整，请重试");
                return;
            }
            pod_name = bean.getToken().getTarget();
            // 更新当前设备的分组ID
            int newGroupId = bean.getDevice().getGroup_id();
            // The group list is reloaded only while a switch is running. Other callers only update
            // the stored group id.
            if (newGroupId != currentGroupId) {
                currentGroupId = newGroupId;
                // 如果分组变化了，重新加载当前分组的设备列表
                if (isSwitchingDevice) {
                    loadDeviceList();
                }
            }
            // 从设备列表中查找当前设备的pod_id1
            boolean foundPodId1 = false;
            // The list's pod_id1 wins. The bean's pod_id is used when the list has no usable
            // entry.
            for (ApiIndexDeviceListBean device : deviceList) {
                if (device != null && device.getId() != null &&
                    device.getId().equals(String.valueOf(bean.getId()))) {
                    if (device.getPod_id1() != null && !device.getPod_id1().isEmpty()) {
                        pod_id1 = device.getPod_id1();
                        foundPodId1 = true;
                    }
                    // 同时更新当前设备索引
                    currentDeviceIndex = deviceList.indexOf(device);
                    // indexOf finds the first equal element, which is the same entry as long as
                    // the bean's equals is identity or the entry is not duplicated.
                    break;
                }
            }
            // 如果从列表中没找到，使用bean中的pod_id
            if (!foundPodId1) {
                pod_id1 = bean.getDevice().getPod_id();
            }

            // 验证signal_url
            if (bean.getDevice().getSignal_url() == null || bean.getDevice().getSignal_url().isEmpty()) {
                Logger.e("CloudViewActivity - signal_url为空，无法连接设备");
                onShowToast("设备连接地址获取失败，请重试");
                return;
            }
            // signal_url and token are checked one at a time. Each must be non-empty before it
            // replaces the field that setCloudPhoneConfig reads.
            signal_url = bean.getDevice().getSignal_url();

            // 验证token
            if (bean.getToken().getToken() == null || bean.getToken().getToken().isEmpty()) {
                Logger.e("CloudViewActivity - token为空，无法连接设备");
                onShowToast("设备令牌获取失败，请重试");
                return;
            }
            token = bean.getToken().getToken();

            is_root = bean.getDevice().getIs_root();

            // 标记为切换设备，确保断开回调后会重新连接
            isHuanDevice = true;
            // 更新商品图标URL
            updateGoodsIconUrl();
            // 更新 XPopupCloudView 的数据（如果已创建）
            if (xPopupCloudView != null) {
                // The cached popups are refreshed before the new start so that they already show
                // the target device while the placeholder is up.
                xPopupCloudView.setDeviceName(device_name);
                xPopupCloudView.setDeviceId(pod_id1);
                xPopupCloudView.setGoodsIcon(goodsIconUrl);
            }

            // 更新设备切换Popup的当前设备ID（如果已创建）
            if (switchDevicePopup != null) {
                switchDevicePopup.setCurrentDeviceId(device_id);
            }

            // 重新获取一次cloudPhone的实例，确保获取到最新的实例
            cloudPhone = CloudPhoneManager.Companion.getInstance();
            // The listener is registered again on the instance fetched here, because it may differ
            // from the one the previous session used.
            if (cloudPhone == null) {
                Logger.e("CloudViewActivity - cloudPhone初始化失败");
                onShowToast("云手机初始化失败，请重试");
                return;
            }

            // 显示占位图和遮罩
            showPlaceholder();

            // 执行重连（手动切换时）
            cloudPhone.registerCloudPhoneStateListener(cloudPhoneStateListener);
            // setCloudPhoneConfig reads the fields written above. The switching flag is cleared
            // only after the start call, so a failure above leaves it set for resetFailedSwitch.
            setCloudPhoneConfig(1); // 手动切换视频流时执行
            // 切换完成，清除标志
            if (isSwitchingDevice) {
                isSwitchingDevice = false;
            }
        } catch (Exception e) {
            Logger.e("CloudViewActivity - connectToNewDevice异常: " + e.getMessage());
            e.printStackTrace();
            onShowToast("连接设备失败，请重试");
        }
    }

    /**
     * 切换失败时恢复切换状态和底部按钮
     */
    private void resetFailedSwitch() {
        // This does nothing when no switch is running, so callers may invoke it after every
        // connect attempt.
        if (isSwitchingDevice) {
            isSwitchingDevice = false;
            if (llBottomButtons != null) {
                llBottomButtons.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示设备切换Popup
     */
    private void showSwitchDevicePopup() {
        // The popup and its view are built once. Its interface callbacks send every list reply
        // back through apiIndexDeviceList and every device pick through apiGoodsGetDeviceSdk.
        if (switchDevicePopupView == null) {
            // 首次显示时创建Popup实例
            switchDevicePopup = new XPopupCloudSwitchDevice(mContext);

            // 设置当前设备ID（如果有）
            if (device_id != null) {
                switchDevicePopup.setCurrentDeviceId(device_id);
            }

            switchDevicePopup.setXPopupInterface(new XPopupCloudSwitchDevice.XPopupInterface() {
                @Override
                public void onRequestGroupList() {
                    // 请求分组列表
                    mPresenter.apiGroupLists();
                }

                @Override
                public void onRequestAllDevices() {
                    // 请求全部设备列表
                    HashMap<String, Object> ps = new HashMap<>();
                    // Both of these requests send an empty map, which apiIndexDeviceList treats as
                    // all devices. That also rebuilds deviceList from the current group.
                    mPresenter.apiIndexDeviceList(ps);
                }

                @Override
                public void onRequestCurrentDeviceGroup(String deviceId) {
                    // 请求当前设备的分区信息（这里复用获取设备列表的接口）
                    HashMap<String, Object> ps = new HashMap<>();
                    mPresenter.apiIndexDeviceList(ps);
                }

                @Override
                public void onGroupSelected(String groupId) {
                    // 选择了分组，请求该分组的设备列表
                    HashMap<String, Object> ps = new HashMap<>();
                    if (groupId != null && !groupId.isEmpty()) {
                        // "0" and any id that does not parse are both sent as group_id 0. A null
                        // or empty id sends no group_id, which turns the request into all devices.
                        if (groupId.equals("0")) {
                            // "无分区"
                            ps.put("group_id", 0);
                        } else {
                            try {
                                long gid = Long.parseLong(groupId);
                                ps.put("group_id", gid);
                            } catch (NumberFormatException e) {
                                // 如果解析失败，按"无分区"处理
                                ps.put("group_id", 0);
                            }
                        }
                    }
                    mPresenter.apiIndexDeviceList(ps);
                }

                @Override
                public void onDeviceSelected(long deviceId) {
                    // 选择了设备，获取该设备的SDK信息并切换
                    HashMap<String, Object> ps = new HashMap<>();
                    // A picked device skips the exit-first order of previous/next.
                    // apiGoodsGetDeviceSdk compares ids and decides whether to exit before
                    // connecting.
                    ps.put("device_id", String.valueOf(deviceId));
                    mPresenter.apiGoodsGetDeviceSdk(ps);
                }
            });

            // 创建PopupView
            switchDevicePopupView = new XPopup.Builder(mContext)
                    .isViewMode(true)
                    .asCustom(switchDevicePopup);
        }

        // 如果PopupView已创建，更新当前设备ID后显示
        if (switchDevicePopup != null && device_id != null) {
            switchDevicePopup.setCurrentDeviceId(device_id);
        }

        // 显示PopupView
        switchDevicePopupView.show();
    }

    @Override
    public void apiGroupLists(List<ApiGroupListsBean> beans) {
        // 更新设备切换Popup的分组列表（如果已创建）
        if (switchDevicePopup != null) {
            // Group replies are dropped when the switch popup has not been built.
            switchDevicePopup.setGroupList(beans);
        }
    }

    /**
     * 处理清理功能
     */
    private void handleClear() {
        // Only the current device is cleared. Its id must parse as a long, otherwise only a format
        // toast is shown.
        if (device_id == null || device_id.isEmpty()) {
            ToastUtils.showShort("设备信息错误");
            return;
        }
        
        // 将device_id转换为Long类型并准备参数
        try {
            long deviceId = Long.parseLong(device_id);
            List<Long> device_ids = new ArrayList<>();
            device_ids.add(deviceId);
            // 调用清理API
            mPresenter.apiGoodsMultiClear(device_ids);
        } catch (NumberFormatException e) {
            ToastUtils.showShort("设备ID格式错误");
        }
    }

    /**
     * 多设备清理回调
     */
    @Override
    public void apiGoodsMultiClear(List<Long> ps, CommonResponse<Object> response) {
        // Both a null reply and a not-ok reply show the same failure toast.
        if (response != null && response.isOk()) {
            ToastUtils.showShort("清理指令已发送");
        } else {
            ToastUtils.showShort("清理失败");
        }
    }

    /**
     * 显示剪切板同步对话框
     */
    private void showClipboardDialog() {
        // 读取手机剪切板内容
        String clipboardText = "";
        try {
            // Only the first item's text is used. An empty clipboard, a non-text item or a read
            // error opens the dialog with an empty string.
            ClipboardManager clipboardManager = (ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                ClipData clipData = clipboardManager.getPrimaryClip();
                if (clipData != null) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item != null && item.getText() != null) {
                        clipboardText = item.getText().toString();
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("读取剪切板失败: " + e.getMessage());
        }

        // The soft keyboard opens with the dialog, and the user's edited text, not the clipboard
        // copy, is what gets sent.
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .autoOpenSoftInput(true)
                .asCustom(new XPopupClipboard(mContext, clipboardText, new XPopupClipboard.XPopupInterface() {
                    @Override
                    public void onSend(String content) {
                        // 发送剪切板内容到云手机
                        sendClipboardToCloudPhone(content);
                    }
                })).show();
    }

    /**
     * 发送剪切板内容到云手机
     */
    private void sendClipboardToCloudPhone(String content) {
        // Only a null instance is checked here. The send is attempted even when no stream is
        // connected.
        if (cloudPhone == null) {
            ToastUtils.showShort("云手机未连接");
            return;
        }

        try {
            // 构造消息：{"type": 6003, "message": "剪切板内容"}
            Map<String, Object> messageMap = new HashMap<>();
            // Type 6003 is the same value the message listener recognises on incoming data. Gson
            // writes the map as {"type":6003,"message":content}, with key order following the
            // HashMap.
            messageMap.put("type", 6003);
            messageMap.put("message", content);

            Gson gson = new Gson();
            String messageJson = gson.toJson(messageMap);

            // 发送到云手机
            cloudPhone.sendDataToCloudPhone(messageJson);
            ToastUtils.showShort("已发送到云手机");
            Logger.d("发送剪切板内容到云手机: " + messageJson);
        } catch (Exception e) {
            Logger.e("发送剪切板内容失败: " + e.getMessage());
            e.printStackTrace();
            ToastUtils.showShort("发送失败: " + e.getMessage());
        }
    }

    @Override
    public void apiGoodsUpdateLayout(HashMap<String, Object> ps,CommonResponse<Object> response) {
    }

    @Override
    public void apiGoodsChangeRoot(HashMap<String, Object> ps, CommonResponse<Object> response) {
        // These three replies use response.getMsg() without a null check. Reboot and reset also
        // close the page after the toast.
        onShowToast(response.getMsg());
    }

    @Override
    public void apiGoodsRebootDevice(String deviceId, CommonResponse<List<Object>> response) {
        onShowToast(response.getMsg());
        finish();
    }

    @Override
    public void apiGoodsResetDevice(HashMap<String, Object> ps, CommonResponse<Object> response) {
        onShowToast(response.getMsg());
        finish();
    }

    @Override
    public boolean isEventBusEnable() {
        // Returning true makes the chongxinIntoCloud subscriber part of this page's EventBus
        // handling.
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理可能的延迟暂停任务
        if (pauseVideoStreamHandler != null && pauseVideoStreamRunnable != null) {
            // The pending pause timer is removed so that it cannot run against a destroyed page.
            // The stream is then exited if an instance exists.
            pauseVideoStreamHandler.removeCallbacks(pauseVideoStreamRunnable);
            pauseVideoStreamRunnable = null;
            pauseVideoStreamHandler = null;
        }
        if (cloudPhone != null) {
            cloudPhone.exitCloudPhone();
        }
    }


    /* 显示占位图和加载文本 */
    private void showPlaceholder() {
        if (ivPlaceholder != null) {
            ivPlaceholder.setVisibility(View.VISIBLE);
        }
        if (rlPlaceholderMask != null) {
            rlPlaceholderMask.setVisibility(View.VISIBLE);
            // 更新加载文本
            if (tvLoadingText != null) {
                // With pod_id1 "A1", the text reads "正在获取A1设备画面". Without it, the generic text is
                // used. The text is only set when the mask view exists.
                if (pod_id1 != null && !pod_id1.isEmpty()) {
                    tvLoadingText.setText("正在获取" + pod_id1 + "设备画面");
                } else {
                    tvLoadingText.setText("正在获取设备画面");
                }
            }
        }
    }

    /* 显示重连界面 */
    private void showReconnecting() {
        // Called from the pause timer and from onResume. The image is set again and the text reads
        // "重连中..." until a frame arrives or a connect error replaces it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 显示占位图（重连时占位图保持显示）
                if (ivPlaceholder != null) {
                    ivPlaceholder.setVisibility(View.VISIBLE);
                    // 确保占位图图片设置正确
                    ivPlaceholder.setImageResource(R.drawable.cloudphone);
                }
                // 显示遮罩和加载文本
                if (rlPlaceholderMask != null) {
                    rlPlaceholderMask.setVisibility(View.VISIBLE);
                    // 更新加载文本为重连提示
                    if (tvLoadingText != null) {
                        tvLoadingText.setText("重连中...");
                    }
                }
                Logger.t("云手机").d("------显示重连界面------>");
            }
        });
    }

    /* 隐藏占位图和加载文本 */
    private void hidePlaceholder() {
        // Called on the UI thread from the first-frame and resolution callbacks.
        if (ivPlaceholder != null) {
            ivPlaceholder.setVisibility(View.GONE);
        }
        if (rlPlaceholderMask != null) {
            rlPlaceholderMask.setVisibility(View.GONE);
        }
    }

    /**
     * 触发自动重连（从后台恢复时）
     * 逻辑：获取当前设备信息 -> 断开当前连接 -> 重新连接
     */
    private void triggerAutoReconnect() {
        // 检查Activity是否已销毁
        if (isFinishing() || isDestroyed()) {
            // Each guard also clears needAutoReconnect, so a reconnect that cannot start does not
            // stay armed.
            Logger.t("云手机").w("------triggerAutoReconnect: Activity已销毁，取消重连------>");
            needAutoReconnect = false;
            return;
        }

        // 检查device_id是否有效
        if (device_id == null || device_id.isEmpty()) {
            Logger.t("云手机").w("------triggerAutoReconnect: device_id为空，无法重连------>");
            needAutoReconnect = false;
            return;
        }

        // 检查Presenter是否有效
        if (mPresenter == null) {
            Logger.t("云手机").w("------triggerAutoReconnect: Presenter为null，无法重连------>");
            needAutoReconnect = false;
            return;
        }

        // 使用Handler确保在主线程中执行
        Logger.t("云手机").d("------triggerAutoReconnect: 开始自动重连，device_id=" + device_id + "------>");
        // The 500 ms delay comes before the SDK fetch. The reply then takes apiGoodsGetDeviceSdk's
        // auto-reconnect branch while needAutoReconnect is true, or its plain same-device branch
        // when onResume has already cleared the flag.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 再次检查状态，确保需要执行重连
                if (!isFinishing() && !isDestroyed() && mPresenter != null && device_id != null) {
                    // 获取设备SDK信息（会在 apiGoodsGetDeviceSdk 中处理断开和重连）
                    HashMap<String, Object> ps = new HashMap<>();
                    ps.put("device_id", device_id);
                    mPresenter.apiGoodsGetDeviceSdk(ps);
                } else {
                    needAutoReconnect = false;
                }
            }
        }, 500); // 延迟500ms，确保Activity已完全恢复
    }

    /**
     * 应用保存的音量设置
     */
    private void applySavedVolumeSetting() {
        // The saved value defaults to 50 and is applied as the foreground volume. A stored value
        // that is not an Integer ends up in the catch.
        if (cloudPhone == null) {
            return;
        }
        
        try {
            // 读取保存的音量设置
            int savedVolume = (Integer) SPUtils.get("key_cloud_phone_volume", 50);
            // 应用前台音量设置
            cloudPhone.setAudioVolume(savedVolume, true);
            Logger.t("云手机").d("应用音量设置: " + savedVolume + "%");
        } catch (Exception e) {
            Logger.e("应用音量设置失败: " + e.getMessage());
        }
    }

    /**
     * 应用全屏设置
     */
    private void applyFullScreenSetting() {
        // A fresh one-shot listener is added on every call, from continueInit and from each
        // onResume, so the stored choice is read again each time.
        boolean isFullScreen = (Boolean) SPUtils.get("key_cloud_phone_full_screen", false);
        // 使用 ViewTreeObserver 确保在布局完成后设置
        ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before doing anything, so the layout change it makes
                // does not run it again.
                ll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                
                // 获取父容器的实际尺寸
                ViewGroup parent = (ViewGroup) rl.getParent();
                if (parent == null) {
                    return;
                }
                
                // 获取父容器的实际宽高
                int parentWidth = parent.getWidth();
                int parentHeight = parent.getHeight();
                
                // 如果父容器尺寸为0，使用屏幕尺寸
                if (parentWidth == 0 || parentHeight == 0) {
                    // A parent that has not been measured yet falls back to the screen size. A
                    // zero screen size leaves the layout unchanged.
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    parentWidth = dm.widthPixels;
                    parentHeight = dm.heightPixels;
                }
                
                if (parentWidth == 0 || parentHeight == 0) {
                    return;
                }
                
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl.getLayoutParams();
                
                // Fullscreen sets exact pixel size pinned to the top-left with the ratio turned
                // off. Otherwise the width matches the parent, the height wraps, the view is
                // centred and the ratio stays on. Each branch removes the other's alignment rules
                // so that switching modes leaves no conflicts.
                if (isFullScreen) {
                    // 全屏模式：直接填满父容器
                    rl.setDisableRatio(true);
                    params.width = parentWidth;
                    params.height = parentHeight;
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    // 非全屏：使用包裹内容，利用容器的宽高比
                    rl.setDisableRatio(false);
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                
                rl.setLayoutParams(params);
                rl.requestLayout();
                parent.requestLayout();
            }
        });
    }

    /**
     * 检查网络环境并显示提示（如果需要）
     * @return true表示需要等待用户操作，false表示可以继续初始化
     */
    private boolean checkNetworkAndShowWarning() {
        // 检测网络环境
        boolean isWifi = isWifiConnected();
        
        // No active network, or an error while checking, also counts as not Wi-Fi and can show the
        // warning.
        if (isWifi) {
            // WiFi环境，直接继续
            return false;
        }
        
        // 移动流量环境，检查是否在提示期内
        long endTime = (Long) SPUtils.get("key_mobile_data_warning_end_time", 0L);
        long currentTime = System.currentTimeMillis();
        
        // The warning is skipped only while the saved end time is in the future. The default 0 is
        // always in the past, so the first mobile-data start shows it.
        if (endTime > currentTime) {
            // 在提示期内，直接继续
            return false;
        }
        
        // 不在提示期内，显示提示Popup
        showMobileDataWarningDialog();
        return true;
    }

    /**
     * 检查是否连接到WiFi
     */
    private boolean isWifiConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    // Only TYPE_WIFI counts. Ethernet and other connected types are treated like
                    // mobile data.
                    return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
                }
            }
        } catch (Exception e) {
            Logger.e("检测网络环境失败: " + e.getMessage());
        }
        return false;
    }

    /** 显示移动流量警告Popup */
    private void showMobileDataWarningDialog() {
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new XPopupMobileDataWarning(this, new XPopupMobileDataWarning.XPopupInterface() {
                    @Override
                    public void onCancel() {
                        // 退出活动
                        finish();
                    }

                    @Override
                    public void onContinue(boolean dontShowForDays, int days) {
                        // For 7 days the end time moves forward by 7 × 86,400,000 = 604,800,000
                        // ms. The long cast matters because int math overflows after about 24
                        // days.
                        if (dontShowForDays) {
                            // 计算结束时间（当前时间 + 天数）
                            long endTime = System.currentTimeMillis() + (long) days * 24 * 60 * 60 * 1000;
                            // 保存结束时间
                            SPUtils.save("key_mobile_data_warning_end_time", endTime);
                        }
                        // 继续初始化
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // initView returned early, so this 100 ms later call performs the
                                // setup that normally follows the network check. Cancel finishes
                                // the page without starting a stream.
                                continueInit();
                            }
                        }, 100);
                    }
                }))
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the reconnect check so that a reconnect started from here passes the
        // isActivityResumed checks in the exit and drop callbacks.
        isActivityResumed = true;
        
        // 从后台返回时，取消延迟暂停任务（如果存在）
        if (pauseVideoStreamHandler != null && pauseVideoStreamRunnable != null) {
            pauseVideoStreamHandler.removeCallbacks(pauseVideoStreamRunnable);
            pauseVideoStreamRunnable = null;
            Logger.t("云手机").d("------onResume: 取消延迟暂停推流任务------>");
        }
        
        // 检查是否需要自动重连（从后台恢复时）
        if (needAutoReconnect && cloudPhone != null && device_id != null && !device_id.isEmpty()) {
            Logger.t("云手机").d("------onResume: 检测到需要自动重连，触发重连------>");
            // The flag is cleared before triggerAutoReconnect. The SDK reply then takes
            // apiGoodsGetDeviceSdk's plain path: the same device id means a direct
            // connectToNewDevice without another exit.
            needAutoReconnect = false; // 清除标志，避免重复触发
            
            // 显示重连界面
            showReconnecting();
            
            // 触发自动重连：获取当前设备信息 -> 断开 -> 重新连接
            triggerAutoReconnect();
            return;
        }

        // 正常恢复视频流
        if (cloudPhone != null) {
            // The normal path resumes the video and unmutes. It then also adds another layout
            // listener through applyFullScreenSetting.
            cloudPhone.resumeRemoteVideoStream(mySurfaceViewRender, false);
            cloudPhone.unMute(); // 取消静音
        }
        
        // 重新应用全屏设置（从后台返回时）
        applyFullScreenSetting();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared first so that a timer firing later sees the page as backgrounded, and so that
        // reconnect callbacks stop short of connecting.
        isActivityResumed = false;
        
        // The stream stays live for BACKGROUND_STREAM_KEEP_ALIVE_DURATION after leaving the page.
        // If the page is still not resumed when that runs out, the stream is paused and exited
        // while still in the background, and the reconnect waits for onResume. onResume only
        // cancels a timer that has not fired yet.
        if (cloudPhone != null) {
            // 在onPause时保持视频流1分钟，1分钟后自动暂停推流
            if (pauseVideoStreamHandler == null) {
                pauseVideoStreamHandler = new Handler(Looper.getMainLooper());
            }
            
            // 如果已有待执行的任务，先取消
            if (pauseVideoStreamRunnable != null) {
                // Only one pause timer is kept. A second onPause before the first timer fires
                // restarts the 60-second wait.
                pauseVideoStreamHandler.removeCallbacks(pauseVideoStreamRunnable);
            }
            
            // 创建延迟暂停任务
            pauseVideoStreamRunnable = new Runnable() {
                @Override
                public void run() {
                    // 检查Activity是否已恢复，如果已恢复则不执行暂停
                    if (!isActivityResumed && cloudPhone != null && !isFinishing() && !isDestroyed()) {
                        // The stream is paused with the page still in the background. The exit and
                        // reconnect that follow stop at the isActivityResumed check and leave
                        // needAutoReconnect set for onResume.
                        Logger.t("云手机").d("------onPause延迟任务: 1分钟已过，暂停视频推流------>");
                        cloudPhone.pauseRemoteVideoStream(mySurfaceViewRender, 0);
                        // 标记需要自动重连
                        needAutoReconnect = true;
                        // 更新UI显示重连界面
                        showReconnecting();
                        // 触发自动重连
                        triggerAutoReconnect();
                    }
                    // Cleared whether or not the pause ran, so onResume and onDestroy see no
                    // pending timer afterwards.
                    pauseVideoStreamRunnable = null;
                }
            };
            
            // 延迟1分钟后执行暂停操作
            pauseVideoStreamHandler.postDelayed(pauseVideoStreamRunnable, BACKGROUND_STREAM_KEEP_ALIVE_DURATION);
            Logger.t("云手机").d("------onPause: 保持视频推流1分钟，1分钟后将自动暂停------>");
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
