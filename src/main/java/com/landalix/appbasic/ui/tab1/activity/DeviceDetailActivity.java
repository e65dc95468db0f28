/*
 * Shows one device taken from the list that the presenter's device-list call returns, lets the
 * user fling sideways on the screenshot to cycle through the other devices in that list, and sends
 * device actions through the presenter. initView reads device_id and requests the list.
 * apiIndexDeviceList then finds the matching entry, and updateUI draws it on the UI thread,
 * rebuilding the action grid, loading the screenshot and setting the status mask. Reboot and reset
 * state lives in HomeAdapter's static registry and is mirrored into local fields. While a device
 * is rebooting, a main-thread Handler reloads the list every five seconds, and that polling is
 * stopped in onPause and onDestroy.
 */
package com.landalix.appbasic.ui.tab1.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiGoodsGetDeviceSdkBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.tab1.adapter.DeviceDetailActionAdapter;
import com.landalix.appbasic.ui.tab1.adapter.HomeAdapter;
import com.landalix.appbasic.ui.tab1.adapter.ImageLoader;
import com.landalix.appbasic.ui.tab1.presenter.DeviceDetailPresenter;
import com.landalix.appbasic.ui.tab3.activity.AccreditManageActivity;
import com.landalix.appbasic.ui.tab3.activity.TransferDeviceActivity;
import com.landalix.appbasic.ui.xpopup.XPopupDeviceNameEdit;
import com.landalix.appbasic.ui.xpopup.XPopupTip;
import com.landalix.appbasic.utils.ActivityUtils;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.widget.imageview.RoundImageView;
import com.landalix.appbasic.widget.recyclerview.GridItemDivider;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 设备详情页面
 */
public class DeviceDetailActivity extends BaseMvpActivity<DeviceDetailPresenter> implements IContract.IDeviceDetail.View {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivEditName)
    ImageView ivEditName;
    @BindView(R.id.ivHeaderBg)
    ImageView ivHeaderBg;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivPreviewImage)
    RoundImageView ivPreviewImage;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.tvDeviceId)
    TextView tvDeviceId;
    @BindView(R.id.tvExpireTime)
    TextView tvExpireTime;
    @BindView(R.id.tvEnterDevice)
    TextView tvEnterDevice;
    @BindView(R.id.rvActions)
    RecyclerView rvActions;

    /**
     * Entry currently shown, which is null until apiIndexDeviceList finds a match, so every action
     * handler checks it first. It is the same object that sits in deviceList, so changes made to
     * it also show in the list.
     */
    private ApiIndexDeviceListBean deviceInfo;
    private DeviceDetailActionAdapter actionAdapter;
    /**
     * Main-looper handler used for three things: the delayed swipe-flag reset, the reboot polling
     * loop and the delayed finish after reboot or reset.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader imageLoader; // 图片加载器
    /**
     * Starts as the intent extra and is replaced by switchToDevice, so later list reloads
     * (refresh, polling, rename) keep matching the device the user swiped to.
     */
    private String deviceId; // 设备ID，从intent获取

    // 设备列表（用于滑动切换）
    private List<ApiIndexDeviceListBean> deviceList = new ArrayList<>();
    /**
     * A value of -1 means no entry matched yet. Both switch methods refuse to move while it is
     * negative.
     */
    private int currentDeviceIndex = -1;
    private GestureDetector gestureDetector; // 手势检测器
    /**
     * The full value is the minimum fling distance. 0.6 times it (30 px) is the distance at which
     * a horizontal scroll is already treated as a swipe.
     */
    private static final int SWIPE_THRESHOLD = 50; // 滑动阈值（像素）
    private static final int SWIPE_VELOCITY_THRESHOLD = 50; // 滑动速度阈值（像素/秒）
    
    // 模态框状态
    private boolean showRebootModal = false; // 是否显示重启模态框
    private boolean showResetModal = false; // 是否显示重置模态框
    private boolean showOneChangeModal = false; // 是否显示换机模态框
    /**
     * The three content strings are filled just before their confirm dialog is built and are
     * passed to it as the message text.
     */
    private String rebootModalContent = ""; // 重启模态框内容
    private String resetModalContent = ""; // 重置模态框内容
    private String oneChangeModalContent = ""; // 换机模态框内容
    /**
     * Set by the gesture detector and read by the click, long-click and touch listeners on the
     * preview. It is cleared on each new touch-down and 300 ms after a fling.
     */
    private boolean isSwipeGesture = false; // 标记是否是滑动手势
    
    // 重启状态跟踪
    private boolean isRebooting = false; // 是否正在重启中
    private String lastShotUrl = ""; // 上一次的shot_url，用于判断是否变化
    /**
     * URL of the screenshot last requested for the preview. updateUI downloads again only when the
     * URL differs from this or the view has no drawable.
     */
    private String currentDisplayShotUrl = ""; // 当前显示的shot_url，用于检测shot_url是否变化
    /**
     * Compared with the current shot_status in checkRebootComplete to catch the 0 to 1 transition.
     * It is set when the reboot starts or when the state is restored from the registry.
     */
    private int lastShotStatus = 0; // 上一次的shot_status
    /**
     * Zero means the 0 to 1 transition has not been seen yet. It is also stored in HomeAdapter so
     * that a page restored later gets the same time back.
     */
    private long shotStatusChangedTime = 0; // shot_status从0变成1的时间戳
    private long rebootStartTime = 0; // 重启开始时间戳
    /**
     * Assigned by startCheckingRebootComplete and set back to null only by
     * stopCheckingRebootComplete. onResume takes null to mean no poll is scheduled.
     */
    private Runnable checkRebootCompleteRunnable; // 检测重启完成的Runnable
    private static final long CHECK_REBOOT_INTERVAL = 5000; // 每5秒检测一次（毫秒）
    private static final long DELAY_AFTER_SHOT_STATUS_1 = 20000; // shot_status变成1后的延迟时间（毫秒）
    @BindView(R.id.tvDeviceStatusText)
    TextView tvDeviceStatusText;
    /**
     * Overlay on the preview whose visibility and text updateDeviceStatusMask sets from the device
     * status code.
     */
    @BindView(R.id.flDeviceStatusMask)
    FrameLayout flDeviceStatusMask;


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * titleBar pads the toolbar down below the status bar. The header image is then sized to cover
     * the status bar plus 55dp. For example, with a 72 px status bar at density 3, 55dp becomes
     * 165 px, giving 237 px.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false)
                .init();
        
        // 设置头部背景区域的高度为状态栏高度+55dp
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            
            // 状态栏高度 + 55dp
            int extraHeight = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    55,
                    getResources().getDisplayMetrics()
            );
            int totalHeight = statusBarHeight + extraHeight;
            
            // 设置高度
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            params.height = totalHeight;
            ivHeaderBg.setLayoutParams(params);
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_device_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Setup order matters: the id check comes first so that a page without an id closes before any
     * listener or request exists, and the list is loaded last, once every view and listener is
     * ready.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // 1. 接收intent参数（设备ID）
        deviceId = getIntent().getStringExtra("device_id");
        // A missing or blank device_id closes the page at once. The return skips all remaining
        // setup.
        if (StringUtils.isTrimEmpty(deviceId)) {
            onShowToast("设备ID不能为空");
            finish();
            return;
        }

        // 2. 先显示传递的预览截图（如果有）
        String previewImagePath = getIntent().getStringExtra("preview_image_path");
        // The optional screenshot handed over by the previous screen is shown right away, so the
        // preview is not blank while the list loads. It also becomes the old layer of the first
        // cross-fade. The temporary file is deleted only after it decodes successfully.
        if (!StringUtils.isTrimEmpty(previewImagePath)) {
            try {
                // 读取截图文件并显示
                File previewFile = new File(previewImagePath);
                if (previewFile.exists()) {
                    Bitmap previewBitmap = BitmapFactory.decodeFile(previewImagePath);
                    if (previewBitmap != null) {
                        ivPreviewImage.setImageBitmap(previewBitmap);
                        // 删除临时截图文件
                        previewFile.delete();
                    }
                }
            } catch (Exception e) {
                // Any failure here is only logged, and the page goes on to wait for the screenshot
                // from the server.
                Logger.e("加载传递的预览截图失败: " + e.getMessage());
            }
        }

        // 3. 设置标题
        tvTitle.setText("设备详情");

        // 4. 返回按钮
        ivBack.setOnClickListener(v -> finish());

        // 5. 编辑名称按钮
        ivEditName.setOnClickListener(v -> {
            handleEditName();
        });

        // 6. 刷新按钮
        ivRefresh.setOnClickListener(v -> {
            handleRefresh();
        });

        // 7. 初始化图片加载器
        imageLoader = ImageLoader.getInstance(mContext);

        // 8. 隐藏"进入设备"按钮
        if (tvEnterDevice != null) {
            tvEnterDevice.setVisibility(View.GONE);
        }

        // 9. 预览图片点击和长按事件
        ivPreviewImage.setOnLongClickListener(v -> {
            // A long press that belongs to a swipe is not consumed (returns false), so it does not
            // also open the device.
            if (!isSwipeGesture) {
                enterDevice();
                return true;
            }
            return false; // 如果是滑动手势，不处理长按
        });
        
        // A tap also opens the device, unless the touch was flagged as a swipe.
        ivPreviewImage.setOnClickListener(v -> {
            // 点击图片进入设备，但如果是滑动手势则忽略
            if (!isSwipeGesture) {
                enterDevice();
            }
        });
        
        // 10. 初始化手势检测器
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // Each new touch clears the swipe flag, so a stale flag from an earlier gesture cannot
            // block this tap.
            @Override
            public boolean onDown(MotionEvent e) {
                isSwipeGesture = false; // 开始触摸时重置标记
                return false; // 返回false，让后续事件继续传递
            }
            
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e1 != null && e2 != null) {
                    float diffX = e2.getX() - e1.getX();
                    float diffY = e2.getY() - e1.getY();
                    // 如果水平滑动距离明显大于垂直滑动距离，认为是滑动手势
                    if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > SWIPE_THRESHOLD * 0.6f) {
                        isSwipeGesture = true;
                    }
                }
                return false;
            }
            
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                
                // 检查是否是水平滑动（X轴移动距离大于Y轴）
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // 检查滑动距离和速度
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        isSwipeGesture = true; // 标记为滑动手势
                        // Moving right (positive diffX) goes to the previous device. Moving left
                        // goes to the next one. Both wrap around at the ends of the list.
                        if (diffX > 0) {
                            // 向右滑动，切换到上一个设备
                            switchToPreviousDevice();
                        } else {
                            // 向左滑动，切换到下一个设备
                            switchToNextDevice();
                        }
                        // 延迟重置标记，避免影响点击事件
                        if (handler != null) {
                            // Clears the flag after 300 ms so that a tap right after a fling is
                            // not swallowed.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isSwipeGesture = false;
                                }
                            }, 300);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        
        // 11. 为图片视图设置触摸事件处理
        ivPreviewImage.setOnTouchListener(new View.OnTouchListener() {
            // Every event reaches the detector first. Returning true once a swipe is flagged keeps
            // the view's own handling from seeing the rest of the gesture, so the finger-up that
            // ends a swipe produces no click.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 让手势检测器处理触摸事件
                gestureDetector.onTouchEvent(event);
                // 如果是滑动手势则消费事件，否则返回false让点击事件正常处理
                return isSwipeGesture;
            }
        });
        
        // 12. 加载设备信息（从接口获取）
        loadDeviceInfo();
    }

    /**
     * 加载设备信息（从接口获取完整信息）
     */
    private void loadDeviceInfo() {
        // 调用设备列表接口，获取所有设备
        HashMap<String, Object> params = new HashMap<>();

        // An empty request returns every device. The response arrives in apiIndexDeviceList, which
        // serves the first load, refresh, rename, change and reboot polling alike.
        mPresenter.apiIndexDeviceList(params);
    }

    /**
     * 处理刷新
     * 刷新设备信息（截图和基本信息）
     */
    private void handleRefresh() {
        // 重新调用接口获取设备列表，更新设备信息和截图
        loadDeviceInfo();
        // The toast appears as soon as the request is sent, not when the new list arrives.
        onShowToast("刷新成功");
    }

    /**
     * 处理编辑设备名称
     */
    private void handleEditName() {
        // Renaming needs a loaded device, because its id goes into the request.
        if (deviceInfo == null) {
            onShowToast("设备信息不存在");
            return;
        }

        String currentName = deviceInfo.getDevice_name();
        if (currentName == null) {
            // A null name is replaced with an empty string so the edit dialog opens with an empty
            // field.
            currentName = "";
        }

        // 显示编辑名称弹窗
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .autoOpenSoftInput(true)
                .asCustom(new XPopupDeviceNameEdit(mContext, currentName, new XPopupDeviceNameEdit.XPopupInterface() {
                    @Override
                    public void onConfirm(String deviceName) {
                        // 调用修改设备名称接口
                        HashMap<String, Object> params = new HashMap<>();
                        // The id is read when the user confirms. The same map comes back in
                        // apiIndexEditDeviceName, which reads device_name out of it again.
                        params.put("id", deviceInfo.getId());
                        params.put("device_name", deviceName);
                        mPresenter.apiIndexEditDeviceName(params);
                    }
                }))
                .show();
    }

    @OnClick(R.id.tvCopy)
    public void onViewClicked(View view) {
        // Only the copy view is bound to this handler, so the id check simply routes to
        // copyDeviceId.
        if (view.getId() == R.id.tvCopy) {
            copyDeviceId();
        }
    }

    /**
     * 复制设备ID
     */
    private void copyDeviceId() {
        // The copied value is pod_id1, the same value shown as the device ID, not getId. Nothing
        // is copied when it is empty.
        if (deviceInfo == null || StringUtils.isTrimEmpty(deviceInfo.getPod_id1())) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("设备ID", deviceInfo.getPod_id1());
        clipboardManager.setPrimaryClip(clip);
        onShowToast("复制成功");
    }

    /**
     * 进入设备
     */
    private void enterDevice() {
        if (deviceInfo == null) {
            return;
        }

        // 检查设备状态，如果正在重启或重置中，弹出提示
        if (HomeAdapter.hasDeviceRebooting(deviceInfo.getId())) {
            // Entry is blocked while the registry marks the device. The tip is chosen by looking
            // for 重启 or 重置 in the status text, matching the labels "设备重启中" and "设备重置中" that the
            // reboot and reset callbacks register. Any other text keeps the combined tip.
            HomeAdapter.RebootInfo rebootInfo = HomeAdapter.getRebootInfo(deviceInfo.getId());
            String tip = "设备正在重启/重置，请稍后再试";
            if (rebootInfo != null) {
                if (rebootInfo.statusText.contains("重启")) {
                    tip = "设备正在重启，请稍后再试";
                } else if (rebootInfo.statusText.contains("重置")) {
                    tip = "设备正在重置，请稍后再试";
                }
            }
            onShowToast(tip);
            return;
        }

        // 调用获取设备SDK token接口
        HashMap<String, Object> params = new HashMap<>();
        // The map is echoed back to apiGoodsGetDeviceSdk, which copies device_id and device_name
        // from it into the next page's bundle.
        params.put("device_id", deviceInfo.getId());
        params.put("device_name", deviceInfo.getDevice_name());

        mPresenter.apiGoodsGetDeviceSdk(params);
    }

    /**
     * 初始化操作按钮
     */
    private void initActionButtons() {
        // Runs on every updateUI, so the adapter and layout manager are rebuilt each time. The
        // lambdas call handlers that read whichever deviceInfo is current when they are clicked.
        // Eight items on a four-column grid give two rows.
        List<DeviceDetailActionAdapter.ActionItem> actions = new ArrayList<>();

        // 进入设备
        actions.add(new DeviceDetailActionAdapter.ActionItem("进入设备", R.drawable.zhio_icon_12, v -> enterDevice()));
        // 重启
        actions.add(new DeviceDetailActionAdapter.ActionItem("重启", R.drawable.zhio_icon_45, v -> handleReboot()));
        // 重置
        actions.add(new DeviceDetailActionAdapter.ActionItem("重置", R.drawable.zhio_icon_47, v -> handleReset()));
        // 一键Home
        actions.add(new DeviceDetailActionAdapter.ActionItem("一键Home", R.drawable.zhio_icon_4, v -> handleHome()));
        // 一键清理
        actions.add(new DeviceDetailActionAdapter.ActionItem("一键清理", R.drawable.zhio_icon_5, v -> handleClear()));
        // 转移
        actions.add(new DeviceDetailActionAdapter.ActionItem("转移", R.drawable.zhio_icon_13, v -> handleTransfer()));
        // 授权
        actions.add(new DeviceDetailActionAdapter.ActionItem("授权", R.drawable.zhio_icon_14, v -> handleAuth()));
        // 换机
        actions.add(new DeviceDetailActionAdapter.ActionItem("换机", R.drawable.zhio_icon_15, v -> handleOneChange()));

        // 设置GridLayoutManager，每行4个
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        // Four columns: the first four actions fill row one and the last four fill row two.
        rvActions.setLayoutManager(layoutManager);
        
        // 移除已存在的装饰器（防止重复添加）
        if (rvActions.getItemDecorationCount() > 0) {
            // Because this method runs repeatedly, the first decoration is removed before a new
            // one is added, keeping exactly one spacing divider.
            rvActions.removeItemDecorationAt(0);
        }

        // 添加分割线，左右间距16
        GridItemDivider divider = new GridItemDivider.Builder(mContext)
                .setHorizontalSpan(16)
                .setVerticalSpan(16)
                .setColor(Color.parseColor("#00000000"))
                .setShowLastLine(false)
                .build();
        // The divider is fully transparent, so it only adds 16-unit gaps between cells.
        rvActions.addItemDecoration(divider);

        actionAdapter = new DeviceDetailActionAdapter(mContext, actions);
        rvActions.setAdapter(actionAdapter);
    }

    /**
     * 处理重启
     */
    private void handleReboot() {
        // 设置模态框内容并显示
        rebootModalContent = "设备重启预计1分钟内完成,是否开始重启?";
        // The confirm dialog does the actual work. This only sets its text and flag.
        showRebootModal = true;
        showRebootConfirmDialog();
    }

    /**
     * 处理重置
     */
    private void handleReset() {
        // 设置模态框内容并显示
        resetModalContent = "设备重置预计1分钟内完成,是否开始重置?";
        showResetModal = true;
        showResetConfirmDialog();
    }

    /**
     * 处理一键Home
     */
    private void handleHome() {
        // The id must parse as a long. "123" becomes a one-element list [123], while "abc" hits
        // the catch and shows a format-error toast.
        if (deviceInfo == null || StringUtils.isTrimEmpty(deviceInfo.getId())) {
            onShowToast("设备信息错误");
            return;
        }

        try {
            List<Long> ids = new ArrayList<>();
            ids.add(Long.parseLong(deviceInfo.getId()));
            // The multi-device endpoint is used with a single id.
            mPresenter.apiGoodsMultiHome(ids);
        } catch (NumberFormatException e) {
            onShowToast("设备ID格式错误");
        }
    }

    /**
     * 处理一键清理
     */
    private void handleClear() {
        // Same id check and parsing as handleHome, but it sends the clear command instead.
        if (deviceInfo == null || StringUtils.isTrimEmpty(deviceInfo.getId())) {
            onShowToast("设备信息错误");
            return;
        }

        try {
            List<Long> ids = new ArrayList<>();
            ids.add(Long.parseLong(deviceInfo.getId()));
            mPresenter.apiGoodsMultiClear(ids);
        } catch (NumberFormatException e) {
            onShowToast("设备ID格式错误");
        }
    }

    /**
     * 处理转移
     */
    private void handleTransfer() {
        // Needs a loaded device, but the transfer page is opened with no extras.
        if (deviceInfo == null) {
            return;
        }

        // 跳转到转移设备页面
        ActivityUtils.startActivityFade(this, TransferDeviceActivity.class);
    }

    /**
     * 处理授权
     */
    private void handleAuth() {
        // Needs a loaded device, but the authorisation page is opened with no extras.
        if (deviceInfo == null) {
            return;
        }

        // 跳转到授权管理页面
        ActivityUtils.startActivityFade(this, AccreditManageActivity.class);
    }

    /**
     * 处理换机
     */
    private void handleOneChange() {
        // 设置模态框内容并显示
        oneChangeModalContent = "设备换机预计1分钟内完成,是否开始换机?";
        showOneChangeModal = true;
        showOneChangeConfirmDialog();
    }

    /**
     * 显示重启确认对话框
     */
    private void showRebootConfirmDialog() {
        // Back press and outside taps are disabled, so the dialog closes only through cancel or
        // confirm. Confirm leads to confirmReboot.
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new XPopupTip(mContext, rebootModalContent, "取消", "确定", true, true, new XPopupTip.XPopupInterface() {
                    @Override
                    public void tvCancel() {
                        showRebootModal = false;
                    }

                    @Override
                    public void tvConfirm() {
                        confirmReboot();
                    }
                }))
                .show();
    }

    /**
     * 显示重置确认对话框
     */
    private void showResetConfirmDialog() {
        // Same non-dismissable dialog as the reboot one, but confirm leads to confirmReset.
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new XPopupTip(mContext, resetModalContent, "取消", "确定", true, true, new XPopupTip.XPopupInterface() {
                    @Override
                    public void tvCancel() {
                        showResetModal = false;
                    }

                    @Override
                    public void tvConfirm() {
                        confirmReset();
                    }
                }))
                .show();
    }

    /**
     * 显示换机确认对话框
     */
    private void showOneChangeConfirmDialog() {
        // Same non-dismissable dialog, but confirm leads to confirmOneChange.
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new XPopupTip(mContext, oneChangeModalContent, "取消", "确定", true, true, new XPopupTip.XPopupInterface() {
                    @Override
                    public void tvCancel() {
                        showOneChangeModal = false;
                    }

                    @Override
                    public void tvConfirm() {
                        confirmOneChange();
                    }
                }))
                .show();
    }

    /**
     * 确认重启操作
     */
    private void confirmReboot() {
        // Sends the raw id string. The result comes back in apiGoodsRebootDevice.
        if (deviceInfo == null) {
            return;
        }
        mPresenter.apiGoodsRebootDevice(deviceInfo.getId());
        showRebootModal = false;
    }

    /**
     * 确认重置操作
     */
    private void confirmReset() {
        if (deviceInfo == null) {
            return;
        }
        
        // The single id is sent under the key "ids". The double-brace map is an anonymous subclass
        // and so holds a reference to this activity.
        mPresenter.apiGoodsResetDevice(new HashMap<String, Object>() {{
            put("ids", deviceInfo.getId());
        }});
        showResetModal = false;
    }

    /**
     * 确认换机操作
     */
    private void confirmOneChange() {
        if (deviceInfo == null) {
            return;
        }

        // The id is sent under "id". The reply triggers a list reload in apiGoodsOneChange.
        mPresenter.apiGoodsOneChange(new HashMap<String, Object>() {{
            put("id", deviceInfo.getId());
        }});
        showOneChangeModal = false;
    }

    // ==================== Presenter回调方法 ====================

    @Override
    public void apiIndexDeviceList(HashMap<String, Object> body, List<ApiIndexDeviceListBean> list) {
        // An empty list means there is nothing to show, so the page closes.
        if (CommonUtil.isListEmpty(list)) {
            onShowToast("设备不存在");
            finish();
            return;
        }

        // 保存设备列表
        deviceList.clear();
        // The whole list is replaced, so indexes always refer to the latest server order.
        deviceList.addAll(list);

        // 根据设备ID找到对应的设备信息
        boolean found = false;
        currentDeviceIndex = -1;
        for (int i = 0; i < deviceList.size(); i++) {
            ApiIndexDeviceListBean deviceListBean = deviceList.get(i);
            // Linear search by id. Example: ids [7, 12, 30] with deviceId "12" sets index 1.
            if (deviceListBean.getId().equals(deviceId)) {
                deviceInfo = deviceListBean;
                currentDeviceIndex = i;
                found = true;
                break;
            }
        }

        // If the device is no longer in the list, the page closes, even when the reload came from
        // reboot polling.
        if (!found) {
            onShowToast("设备不存在");
            finish();
            return;
        }

        // 更新UI（加载预览图片和设备信息）
        updateUI();
    }

    /**
     * 切换到上一个设备
     */
    private void switchToPreviousDevice() {
        // Wraps around: at index 0 of three devices, the target becomes 2. With a single device,
        // the target equals the current index and the UI is simply redrawn.
        if (deviceList == null || deviceList.isEmpty() || currentDeviceIndex < 0) {
            return;
        }

        int targetIndex = currentDeviceIndex - 1;
        if (targetIndex < 0) {
            // 循环到最后一个设备
            targetIndex = deviceList.size() - 1;
        }

        switchToDevice(targetIndex);
    }

    /**
     * 切换到下一个设备
     */
    private void switchToNextDevice() {
        if (deviceList == null || deviceList.isEmpty() || currentDeviceIndex < 0) {
            return;
        }

        // Wraps around: at index 2 of three devices, the target becomes 0.
        int targetIndex = currentDeviceIndex + 1;
        if (targetIndex >= deviceList.size()) {
            // 循环到第一个设备
            targetIndex = 0;
        }

        switchToDevice(targetIndex);
    }

    /**
     * 切换到指定索引的设备
     * @param index 设备索引
     */
    private void switchToDevice(int index) {
        // Besides deviceInfo and the index, deviceId is updated so that the next reload stays on
        // this device. updateUI then re-syncs the reboot fields against the new id's registry
        // entry.
        if (deviceList == null || deviceList.isEmpty() || index < 0 || index >= deviceList.size()) {
            return;
        }

        ApiIndexDeviceListBean newDevice = deviceList.get(index);
        
        // 更新当前设备信息
        this.deviceInfo = newDevice;
        this.currentDeviceIndex = index;
        this.deviceId = newDevice.getId();

        // 更新UI（重新显示新设备的信息）
        updateUI();
    }

    /**
     * 更新UI显示
     */
    private void updateUI() {
        // The values are computed here and applied in a runnable posted to the preview, so the
        // view updates run on the UI thread after the current message.
        if (deviceInfo == null) {
            return;
        }

        final String finalTitle = StringUtils.isTrimEmpty(deviceInfo.getDevice_name()) 
                ? "设备详情" : deviceInfo.getDevice_name();
        // pod_id1 is shown as the device ID. Only null becomes "--", so an empty value shows as
        // blank.
        final String podId = deviceInfo.getPod_id1() != null ? deviceInfo.getPod_id1() : "--";
        
        // 计算剩余时间
        final String expireTimeStr;
        // Precedence: authorisation time first, then remaining time, then "--". Example: with auth
        // "3天" the text is "授权剩余：3天". With no auth value and over_time_str "10天" it is "剩余：10天".
        Object authUserOvertime = deviceInfo.getAuth_user_overtime();
        if (authUserOvertime != null && !StringUtils.isTrimEmpty(String.valueOf(authUserOvertime))) {
            // 授权剩余时间
            expireTimeStr = "授权剩余：" + authUserOvertime;
        } else if (!StringUtils.isTrimEmpty(deviceInfo.getOver_time_str())) {
            expireTimeStr = "剩余：" + deviceInfo.getOver_time_str();
        } else {
            expireTimeStr = "剩余：--";
        }
        
        // 获取shot_url用于加载图片
        final String shotUrl = deviceInfo.getShot_url();
        
        // 投递到预览图视图的消息队列中更新UI
        ivPreviewImage.post(new Runnable() {
            // checkRebootComplete must run before updateDeviceStatusMask, because the mask method
            // does nothing while isRebooting is true.
            @Override
            public void run() {
                // 更新标题
                tvTitle.setText(finalTitle);

                // 更新设备ID
                tvDeviceId.setText(podId);

                // 更新剩余时间或授权剩余时间
                tvExpireTime.setText(expireTimeStr);

                // 初始化操作按钮
                initActionButtons();

                // 加载预览图片（shot_url）
                // 只在shot_url不为空且发生变化，或者ImageView为空时才加载
                if (!StringUtils.isTrimEmpty(shotUrl)) {
                    // 检查ImageView是否有图片，以及shot_url是否发生变化
                    boolean shouldLoad = false;
                    
                    // Example: shown URL "a", new URL "a", with an image present means no
                    // download. This keeps the five-second polling from fetching the same
                    // screenshot again.
                    if (ivPreviewImage.getDrawable() == null) {
                        // ImageView为空，需要加载图片
                        shouldLoad = true;
                    } else if (!shotUrl.equals(currentDisplayShotUrl)) {
                        // shot_url发生变化，需要加载新图片
                        shouldLoad = true;
                    }
                    
                    if (shouldLoad) {
                        // The URL is recorded before the asynchronous load, so a failed load is
                        // not retried until the URL changes or the view is empty.
                        currentDisplayShotUrl = shotUrl;
                        loadPreviewImage(shotUrl);
                    }
                } else {
                    // shot_url为空，清空当前显示的shot_url记录
                    currentDisplayShotUrl = "";
                }
                
                // 检测重启状态
                checkRebootComplete();
                
                // 更新设备状态遮罩（根据重启状态）
                updateDeviceStatusMask();
                
                // 初始状态：显示剩余时间，隐藏"进入设备"按钮
                if (tvExpireTime != null) {
                    // Every redraw puts the expire-time text back and hides the enter button.
                    // onResume does the same.
                    tvExpireTime.setVisibility(View.VISIBLE);
                }
                if (tvEnterDevice != null) {
                    tvEnterDevice.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 更新设备状态遮罩
     * 根据设备状态显示或隐藏mask
     */
    private void updateDeviceStatusMask() {
        // Returns early when views are not bound or no device is loaded.
        if (deviceInfo == null || flDeviceStatusMask == null || tvDeviceStatusText == null) {
            return;
        }
        
        // 如果正在重启中，不处理，保持重启状态显示
        if (isRebooting) {
            return;
        }
        
        // 根据设备状态决定是否显示mask，状态2为就绪
        int deviceStatus = deviceInfo.getDevice_status();
        
        // Mapping: 2 hides the mask, 8 shows 重启中, 9 shows 重置中, and 0, 1, 3 to 7 and 99 show the
        // abnormal text. Any other code hides the mask.
        if (deviceStatus == 2) {
            // 设备就绪，隐藏
            flDeviceStatusMask.setVisibility(View.GONE);
        } else if (deviceStatus == 8) {
            // 重启中
            flDeviceStatusMask.setVisibility(View.VISIBLE);
            tvDeviceStatusText.setText("重启中");
        } else if (deviceStatus == 9) {
            // 重置中
            flDeviceStatusMask.setVisibility(View.VISIBLE);
            tvDeviceStatusText.setText("重置中");
        } else if (deviceStatus == 0 || deviceStatus == 1 || deviceStatus == 3 || 
                   deviceStatus == 4 || deviceStatus == 5 || deviceStatus == 6 || 
                   deviceStatus == 7 || deviceStatus == 99) {
            // 异常状态
            flDeviceStatusMask.setVisibility(View.VISIBLE);
            tvDeviceStatusText.setText("异常，请联系客服");
        } else {
            // 其他状态，隐藏遮罩
            flDeviceStatusMask.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // On the first resume deviceInfo is still null because the list has not arrived yet, so
        // only later resumes do this work.
        super.onResume();
        if (deviceInfo != null) {
            // 初始状态下，显示剩余时间，隐藏"进入设备"按钮
            if (tvExpireTime != null) {
                tvExpireTime.setVisibility(View.VISIBLE);
            }
            if (tvEnterDevice != null) {
                tvEnterDevice.setVisibility(View.GONE);
            }
            
            // 在onResume时同步重启状态
            syncRebootMaskState();
            // Polling stopped in onPause starts again while the device is still rebooting.
            if (isRebooting && checkRebootCompleteRunnable == null) {
                // Restarts the polling that onPause stopped, provided the device is still marked
                // as rebooting after the sync.
                startCheckingRebootComplete();
            }
        }
    }
    
    /**
     * 同步重启状态和mask显示
     */
    private void syncRebootMaskState() {
        // Same registry sync as the first half of checkRebootComplete, without tracking the
        // shot-status change.
        if (deviceInfo == null) {
            return;
        }
        
        // 同步isRebooting状态
        boolean hasRebooting = HomeAdapter.hasDeviceRebooting(deviceInfo.getId());
        // The registry was cleared elsewhere, so all local reboot fields are reset and polling
        // stops.
        if (!hasRebooting) {
            // 没有重启状态，重置状态
            if (isRebooting) {
                isRebooting = false;
                lastShotUrl = "";
                lastShotStatus = 0;
                shotStatusChangedTime = 0;
                rebootStartTime = 0;
                stopCheckingRebootComplete();
            }
        } else if (!isRebooting) {
            // 有重启状态但isRebooting为false，恢复状态
            HomeAdapter.RebootInfo rebootInfo = HomeAdapter.getRebootInfo(deviceInfo.getId());
            // The device is marked in the registry but not locally. The times are restored from
            // the registry entry, while the shot values come from the current device data.
            if (rebootInfo != null) {
                isRebooting = true;
                lastShotUrl = deviceInfo.getShot_url() != null ? deviceInfo.getShot_url() : "";
                lastShotStatus = deviceInfo.getShot_status();
                shotStatusChangedTime = rebootInfo.shotStatusChangedTime;
                rebootStartTime = rebootInfo.startTime; // 保存重启开始时间
                // 重新启动检测任务
                startCheckingRebootComplete();
            }
        }
    }

    @Override
    protected void onPause() {
        // Polling stops whenever the page leaves the foreground, and onResume restarts it.
        super.onPause();
        // 停止检测重启状态
        stopCheckingRebootComplete();
    }

    @Override
    protected void onDestroy() {
        // Clears any pending poll so that no callback runs after the page is gone.
        super.onDestroy();
        // 停止检测重启状态
        stopCheckingRebootComplete();
    }

    @Override
    public void apiGoodsRebootDevice(String id, CommonResponse<List<Object>> response) {
        // Status 1 means success. Otherwise the server message is shown, with a fallback text when
        // it is null.
        if (response.getStatus() == 1) {
            onShowToast("重启成功");
        } else {
            String errorMsg = response.getMsg() != null ? response.getMsg() : "重启失败";
            onShowToast(errorMsg);
        }
        
        // 无论成功还是失败，都标记设备为重启中
        // 保存当前的 shot_url 和状态，用于后续检测
        if (deviceInfo != null) {
            // The device is marked as rebooting whatever the result. The label "设备重启中" is what
            // enterDevice later matches on 重启.
            lastShotUrl = deviceInfo.getShot_url() != null ? deviceInfo.getShot_url() : "";
            lastShotStatus = deviceInfo.getShot_status();
            // 标记设备为重启中（在全局静态变量中，首页和详情页共享）
            HomeAdapter.markDeviceRebooting(deviceInfo.getId(), lastShotUrl, lastShotStatus, "设备重启中");
        }
        
        // 返回首页并刷新设备列表
        if (handler != null) {
            // After 1.5 s the home list is told to refresh through the event tag
            // "refreshHomeFragment", carrying an empty string, and this page closes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 通过 EventBus 通知首页刷新设备列表
                    EventBus.getDefault().post("", "refreshHomeFragment");
                    // 返回首页
                    finish();
                }
            }, 1500);
        } else {
            // 如果 handler 为 null，直接通知并返回
            EventBus.getDefault().post("", "refreshHomeFragment");
            finish();
        }
    }

    @Override
    public void apiGoodsResetDevice(HashMap<String, Object> body, CommonResponse<Object> response) {
        // Same flow as reboot, with a different label. "设备重置中" is what enterDevice matches on 重置.
        if (response.getStatus() == 1) {
            onShowToast("重置成功");
        } else {
            String errorMsg = response.getMsg() != null ? response.getMsg() : "重置失败";
            onShowToast(errorMsg);
        }
        
        // 无论成功还是失败，都标记设备为重置中
        // 保存当前的 shot_url 和状态，用于后续检测
        if (deviceInfo != null) {
            lastShotUrl = deviceInfo.getShot_url() != null ? deviceInfo.getShot_url() : "";
            lastShotStatus = deviceInfo.getShot_status();
            // 标记设备为重置中（使用与重启相同的标记机制）
            HomeAdapter.markDeviceRebooting(deviceInfo.getId(), lastShotUrl, lastShotStatus, "设备重置中");
        }
        
        // 返回首页并刷新设备列表
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 通过 EventBus 通知首页刷新设备列表
                    EventBus.getDefault().post("", "refreshHomeFragment");
                    // 返回首页
                    finish();
                }
            }, 1500);
        } else {
            // 如果 handler 为 null，直接通知并返回
            EventBus.getDefault().post("", "refreshHomeFragment");
            finish();
        }
    }

    @Override
    public void apiGoodsOneChange(HashMap<String, Object> body, CommonResponse<Object> response) {
        // The server message is shown whatever the status, and the list is reloaded.
        onShowToast(response.getMsg());
        // 刷新设备信息
        loadDeviceInfo();
    }

    @Override
    public void apiGoodsMultiHome(List<Long> body, CommonResponse<Object> response) {
        // The same toast is shown whatever the response holds.
        onShowToast("Home指令已发送");
    }

    @Override
    public void apiGoodsMultiClear(List<Long> body, CommonResponse<Object> response) {
        // The same toast is shown whatever the response holds.
        onShowToast("清理指令已发送");
    }

    @Override
    public void apiIndexEditDeviceName(HashMap<String, Object> body, CommonResponse<Object> response) {
        // The new name is read back from the request body. deviceInfo is changed in place, and
        // since it is also the entry in deviceList, swiping away and back keeps the new name until
        // the next reload.
        if (response != null && response.isOk()) {
            // 获取新名称
            String newName = (String) body.get("device_name");

            // 立即更新UI
            if (deviceInfo != null && !StringUtils.isTrimEmpty(newName)) {
                deviceInfo.setDevice_name(newName);
                updateUI(); // 立即更新标题显示
            }

            onShowToast(response.getMsg() != null ? response.getMsg() : "修改成功");
        } else {
            String errorMsg = response != null && response.getMsg() != null
                    ? response.getMsg()
                    : "修改失败";
            onShowToast(errorMsg);
        }
    }


    @Override
    public void apiGoodsGetDeviceSdk(HashMap<String, Object> body, ApiGoodsGetDeviceSdkBean response) {
        // Without a non-blank token the user is asked to retry and stays on this page.
        if (response == null || response.getToken() == null || StringUtils.isTrimEmpty(response.getToken().getToken())) {
            onShowToast("请稍后重试");
            return;
        }

        // 跳转到CloudViewActivity，传递必要参数
        Bundle bundle = new Bundle();
        // device_id and device_name come from the request map that enterDevice built. pod_id1 is
        // added only when it is not blank.
        bundle.putString("device_id", (String) body.get("device_id"));
        bundle.putString("device_name", (String) body.get("device_name"));
        bundle.putString("pod_name", response.getToken().getTarget());
        if (deviceInfo != null && !StringUtils.isTrimEmpty(deviceInfo.getPod_id1())) {
            bundle.putString("pod_id1", deviceInfo.getPod_id1());
        }
        // signal_url and is_root come from the device part of the response. The token and target
        // come from its token part.
        bundle.putString("signal_url", response.getDevice().getSignal_url());
        bundle.putInt("is_root", response.getDevice().getIs_root());
        bundle.putString("token", response.getToken().getToken());
        ActivityUtils.startActivityFadeWithBundle(this, CloudViewActivity.class, bundle);
    }

    @Override
    public boolean isEventBusEnable() {
        // Turns on EventBus support for this activity in the base class.
        return true;
    }

    /**
     * 拦截触摸事件，让手势检测器优先处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 手势检测器消费了事件时直接返回 true
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            // Touches that no view consumed end up here, so a horizontal fling on empty parts of
            // the screen switches devices too.
            return true;
        }
        // 否则交给默认处理
        return super.onTouchEvent(event);
    }

    // ==================== 重启状态检测 ====================

    /**
     * 开始检测重启进度
     */
    private void startCheckingRebootComplete() {
        // 先停止之前的检测
        stopCheckingRebootComplete();
        
        // 创建检测任务
        checkRebootCompleteRunnable = new Runnable() {
            // The loop ends on its own once isRebooting turns false. Each reload goes through
            // apiIndexDeviceList and updateUI into checkRebootComplete, which can clear that flag.
            @Override
            public void run() {
                if (!isRebooting) {
                    return;
                }
                // 重新加载设备信息
                loadDeviceInfo();
                
                // 继续下一次检测
                if (handler != null && isRebooting) {
                    // Reposts itself only while still rebooting, giving one reload every
                    // CHECK_REBOOT_INTERVAL.
                    handler.postDelayed(this, CHECK_REBOOT_INTERVAL);
                }
            }
        };
        
        // 延迟一个检测间隔后首次执行，之后按间隔重复
        if (handler != null) {
            // The first run comes after one interval, so the reloads happen at 5 s, 10 s, 15 s and
            // so on after the start.
            handler.postDelayed(checkRebootCompleteRunnable, CHECK_REBOOT_INTERVAL);
        }
    }

    /**
     * 停止检测重启进度
     */
    private void stopCheckingRebootComplete() {
        // Removing the callback and setting the reference to null lets onResume tell that no poll
        // is pending.
        if (handler != null && checkRebootCompleteRunnable != null) {
            handler.removeCallbacks(checkRebootCompleteRunnable);
            checkRebootCompleteRunnable = null;
        }
    }

    /**
     * 检测重启状态
     * 从全局状态同步重启标记，并记录 shot_status 从 0 变成 1 的时间
     */
    private void checkRebootComplete() {
        // Called from updateUI after every list load, whether first load, refresh or poll.
        if (deviceInfo == null) {
            return;
        }
        
        // 优先从全局静态变量同步重启状态（解决跨页面状态同步问题）
        boolean hasRebooting = HomeAdapter.hasDeviceRebooting(deviceInfo.getId());
        // The registry has no entry, so any local reboot state is dropped and polling stops.
        if (!hasRebooting) {
            // 如果全局状态中没有重启状态，检查当前isRebooting
            if (isRebooting) {
                // 全局状态已清除，但本地isRebooting为true，需要重置
                isRebooting = false;
                lastShotUrl = "";
                lastShotStatus = 0;
                shotStatusChangedTime = 0;
                rebootStartTime = 0;
                stopCheckingRebootComplete();
            }
            return;
        }
        
        // 如果全局状态中有重启状态，但当前isRebooting为false，需要恢复
        if (!isRebooting && hasRebooting) {
            // The registry has an entry but local state does not, for example after a swipe onto a
            // device that is rebooting. Local state is restored and polling starts.
            HomeAdapter.RebootInfo rebootInfo = HomeAdapter.getRebootInfo(deviceInfo.getId());
            if (rebootInfo != null) {
                isRebooting = true;
                lastShotUrl = deviceInfo.getShot_url() != null ? deviceInfo.getShot_url() : "";
                lastShotStatus = deviceInfo.getShot_status();
                shotStatusChangedTime = rebootInfo.shotStatusChangedTime;
                rebootStartTime = rebootInfo.startTime; // 保存重启开始时间
                startCheckingRebootComplete();
            }
        }
        
        // 如果isRebooting为false，直接返回
        if (!isRebooting) {
            return;
        }

        // Compared with lastShotStatus below. The current time is captured once for both places it
        // is stored.
        int currentShotStatus = deviceInfo.getShot_status();
        long currentTime = System.currentTimeMillis();

        // 记录 shot_status 从 0 变成 1 的时间
        if (lastShotStatus == 0 && currentShotStatus == 1 && shotStatusChangedTime == 0) {
            shotStatusChangedTime = currentTime;
            HomeAdapter.updateShotStatusChangedTime(deviceInfo.getId(), currentTime);
        }
    }

    /**
     * 加载预览截图图片
     * 使用TransitionDrawable实现平滑过渡，避免图片闪烁
     *
     * @param imageUrl 图片URL（shot_url）
     */
    private void loadPreviewImage(String imageUrl) {
        // 保存旧图片的Bitmap引用，用于过渡（在更新之前保存）
        final Bitmap oldBitmap = getBitmapFromDrawable(ivPreviewImage.getDrawable());
        
        // 使用ImageLoader加载新图片
        imageLoader.loadImage(imageUrl, new ImageLoader.ImageLoadListener() {
            // If an earlier bitmap existed, it fades to the new one over 200 ms. Otherwise the new
            // bitmap is set directly.
            @Override
            public void onSuccess(final Bitmap bitmap, byte[] imageData) {
                if (oldBitmap != null) {
                    // 使用TransitionDrawable实现平滑过渡
                    final BitmapDrawable newDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
                    final BitmapDrawable oldDrawable = new BitmapDrawable(mContext.getResources(), oldBitmap);
                    // Layer 0 is the old image and layer 1 the new one. getBitmapFromDrawable
                    // reads layer 1 on the next load.
                    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldDrawable, newDrawable});
                    ivPreviewImage.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(200);
                } else {
                    // 旧图片为空，直接设置新图片
                    ivPreviewImage.setImageBitmap(bitmap);
                }
            }

            // Neither the image nor currentDisplayShotUrl changes, so the same URL is not retried
            // while an image is showing.
            @Override
            public void onFailure(Exception e) {
                // 加载失败时，保持当前显示（不更新UI，避免闪烁）
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }
    
    /**
     * 从Drawable中获取Bitmap
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        // A TransitionDrawable is unwrapped to its layer 1, recursively, so repeated fades always
        // start from the latest bitmap. Any other drawable type gives null, so no fade happens.
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof TransitionDrawable) {
            return getBitmapFromDrawable(((TransitionDrawable) drawable).getDrawable(1));
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    /**
     * 计算字节数组的MD5值
     */
    private String calculateMD5(byte[] data) {
        // Null or empty input returns an empty string without hashing.
        if (data == null || data.length == 0) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits, even when negative: the byte -1
                // becomes "ff". A 16-byte digest therefore gives 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure is logged and the empty string is returned instead.
            Logger.e("DeviceDetailActivity - 计算MD5失败: " + e.getMessage());
            return "";
        }
    }
}
