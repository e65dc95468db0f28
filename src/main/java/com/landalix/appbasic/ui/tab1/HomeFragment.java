/*
 * Shows the devices of the selected group as a list or grid, and lets the user switch groups
 * through a tag strip or a popup menu, filter by name, change the layout and open a device.
 * initView shows a loading mask, restores the saved group id and requests the group list. The
 * apiGroupLists callback builds the group entries and selects a group through
 * selectGroupAndLoadData, which calls getData; its apiIndexDeviceList callback filters and draws
 * the devices. Shared fields such as group_id, isViewingAuthDevices and apiIndexDeviceListBeans
 * carry the current selection between these callbacks, and a set of boolean flags decides when the
 * mask is hidden and when the first render happens. A main-thread handler reruns getData every
 * 5000 ms; onResume, onPause and onDestroy start, stop and tear down that poll.
 */
package com.landalix.appbasic.ui.tab1;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklibrary.v2.ui.UIActivity;
import com.blankj.utilcode.util.StringUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpFragment;
import com.landalix.appbasic.bean.ApiGoodsGetDeviceSdkBean;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.ui.tab1.activity.BatchManageActivity;
import com.landalix.appbasic.ui.tab1.activity.CloudViewActivity;
import com.landalix.appbasic.ui.tab1.activity.DeviceDetailActivity;
import com.landalix.appbasic.ui.tab1.activity.GroupActivity;
import com.landalix.appbasic.ui.tab1.adapter.HomeAdapter;
import com.landalix.appbasic.ui.tab1.presenter.HomePresenter;
import com.landalix.appbasic.ui.tab1.xpopup.XPopupDisplayMode;
import com.landalix.appbasic.ui.tab1.xpopup.XPopupGroupMenu;
import com.landalix.appbasic.ui.tab1.xpopup.XPopupHomeMenu;
import com.landalix.appbasic.ui.tab2.activity.BuyActivity;
import com.landalix.appbasic.ui.tab3.activity.CloudDriveActivity;
import com.landalix.appbasic.ui.tab3.activity.RenewActivity;
import com.landalix.appbasic.utils.ActivityUtils;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.utils.Utils;
import com.landalix.appbasic.widget.recyclerview.GridItemDivider;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * HomePresenter is the base fragment's type parameter: requests go out through mPresenter, and
 * their results come back through the overridden api methods of the view contract below.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter>
        implements IContract.IMainHomeF.View {

    /**
     * A press within 1000 ms of the last accepted one is ignored. For example, presses at 10000
     * and 10600 ms keep only the first, while a press at 11000 ms is accepted again.
     */
    private static final long LONG_CLICK_INTERVAL = 1000;//长按冷却时间（毫秒）

    @BindView(R.id.ivClearSearchEt)
    ImageView ivClearSearchEt;//清除搜索
    @BindView(R.id.ivMenu)
    ImageView ivMenu;//菜单
    @BindView(R.id.etSearch)
    EditText etSearch;//输入框
    @BindView(R.id.llSearch)
    LinearLayout llSearch;//搜索布局
    @BindView(R.id.tvGroupName)
    TextView tvGroupName;//分组名称
    @BindView(R.id.tvGroupCount)
    TextView tvGroupCount;//分组数量
    @BindView(R.id.llGroupSelector)
    LinearLayout llGroupSelector;//分组选择器
    @BindView(R.id.rlToolbar)
    RelativeLayout rlToolbar;//工具栏
    @BindView(R.id.rlEmpty)
    LinearLayout rlEmpty;//空状态布局
    @BindView(R.id.rlLoadingMask)
    RelativeLayout rlLoadingMask;//全局加载遮罩层
    @BindView(R.id.llHaveData)
    LinearLayout llHaveData;//有数据布局
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;//刷新布局
    @BindView(R.id.rvData)
    RecyclerView rvData;//数据列表
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;//标签列表


    /**
     * The argument bundle is left empty; nothing is read from it in this class.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    //state bar
    @Override
    protected void initImmersionBar() {
        // mImmersionBar is prepared by the base call; the toolbar is passed as the title bar and
        // light status-bar icons are requested.
        super.initImmersionBar();
        mImmersionBar
                .titleBar(rlToolbar)
                .statusBarDarkFont(false)
                .init();
    }


    /**
     * Holds a server group id, "0" for the default group, or one of the fixed ids "auth_to_me" and
     * "auth_by_me". It is empty until a group is chosen, and getData sends "0" while it is blank.
     */
    private String group_id = "";


    //布局文件
    @Override
    public int getLayoutResId() {
        return R.layout.zhio_fragment_main_tab1;
    }


    //初始化依赖注入
    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void initView(Bundle extraBundle) {

        // Makes the first device-list response that passes the selection check post the "upApp"
        // event; apiIndexDeviceList clears the flag after posting once.
        isUpApp = true;


        //搜索输入框
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is hidden as INVISIBLE rather than GONE, so it keeps its space
                // and the search row does not shift when the first character is typed.
                if (s.length() > 0)
                    ivClearSearchEt.setVisibility(View.VISIBLE);
                else
                    ivClearSearchEt.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters the current device list again on every edit, including the clearing done
                // by the clear button.
                setAdapterData(s.toString());
            }
        });

        //禁用 RecyclerView 的默认动画
        RecyclerView.ItemAnimator  animator = rvData.getItemAnimator();
        // Change animations are turned off and every duration is set to zero, so rows updated by
        // repeated list updates, such as the 5-second poll, are redrawn in place without animated
        // transitions.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            animator.setAddDuration(0);
            animator.setRemoveDuration(0);
            animator.setMoveDuration(0);
            animator.setChangeDuration(0);
        }
        //设置固定大小以提高性能
        rvData.setHasFixedSize(true);

        //设备列表适配器
        adapter = new HomeAdapter(mContext);
        adapter.setOnItemClickListener(new HomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle it = new Bundle();
                // The id is read from the adapter's own data, because the rows on screen can be a
                // search-filtered subset of apiIndexDeviceListBeans.
                String deviceId = adapter.datas.get(position).getId();
                it.putString("device_id", deviceId);
                
                // 获取预览图并保存到文件
                Bitmap previewBitmap = HomeAdapter.getPreviewImage(deviceId);
                if (previewBitmap != null && !previewBitmap.isRecycled()) {
                    try {
                        // 保存到文件缓存目录
                        java.io.File cacheDir = getActivity().getCacheDir();
                        java.io.File previewFile = new java.io.File(cacheDir, "preview_" + deviceId + ".jpg");
                        
                        // 保存Bitmap到文件
                        java.io.FileOutputStream fos = new java.io.FileOutputStream(previewFile);
                        previewBitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                        fos.close();
                        
                        // 将文件路径传递给Activity
                        it.putString("preview_image_path", previewFile.getAbsolutePath());
                        
                    } catch (Exception e) {
                        Logger.e("保存预览截图失败: " + e.getMessage());
                    }
                }
                
                ActivityUtils.startActivityFadeWithBundle(getActivity(), DeviceDetailActivity.class, it);
            }
        });
        adapter.setAdapterInterface(new HomeAdapter.AdapterInterface() {
            @Override
            public void ivSetting(int position) {
                // The id is remembered when the dialog opens, so that the later rename event finds
                // the device by id even if the list was refreshed or reordered in the meantime.
                settingsDeviceId = adapter.datas.get(position).getId();
                dialogFragment = new DeviceSettingsFragment(
                        position,
                        adapter.datas.get(position),
                        new DeviceSettingsFragment.XPopupInterface() {
                            @Override
                            public void tvConfirm(String deviceId, String deviceName) {
                                // On confirm only the dialog's own view is refreshed; the list row
                                // itself is updated separately by changeDeviceName.
                                dialogFragment.setUi();
                            }
                        });
                dialogFragment.show(getChildFragmentManager(), "DeviceSettingsFragment");
            }
        });
        // 设置长按监听
        adapter.setOnImageLongClickListener(new HomeAdapter.OnImageLongClickListener() {
            @Override
            public void onImageLongClick(int position) {
                // 防抖：检查是否在冷却时间内
                long currentTime = System.currentTimeMillis();
                // Only accepted presses move lastLongClickTime, so a rejected press does not
                // extend the cooldown.
                if (currentTime - lastLongClickTime < LONG_CLICK_INTERVAL) {
                    Logger.d("HomeFragment - 长按操作过于频繁，忽略本次请求");
                    return;
                }
                lastLongClickTime = currentTime;
                
                // 越界检查
                if (position < 0 || position >= adapter.datas.size()) {
                    Logger.e("HomeFragment - 无效的position: " + position);
                    return;
                }
                
                // 获取设备ID
                String deviceId = adapter.datas.get(position).getId();
                if (deviceId == null || deviceId.isEmpty()) {
                    Logger.e("HomeFragment - deviceId为空");
                    return;
                }
                
                // 检查设备是否正在重启/重置
                if (HomeAdapter.hasDeviceRebooting(deviceId)) {
                    // 获取设备状态，判断是重启还是重置
                    HomeAdapter.RebootInfo rebootInfo = HomeAdapter.getRebootInfo(deviceId);
                    String message;
                    if (rebootInfo != null) {
                        if (rebootInfo.statusText.contains("重启")) {
                            message = "设备正在重启，请稍后再试";
                        } else if (rebootInfo.statusText.contains("重置")) {
                            message = "设备正在重置，请稍后再试";
                        } else {
                            message = "设备正在重启/重置，请稍后再试";
                        }
                    } else {
                        message = "设备正在重启/重置，请稍后再试";
                    }
                    onShowToast(message);
                    return;
                }
                
                // 调用API获取设备SDK，传递设备ID和设备名称
                if (mPresenter == null) {
                    Logger.e("HomeFragment - mPresenter为null");
                    return;
                }
                
                // The result comes back in apiGoodsGetDeviceSdk together with this same map, which
                // supplies the id and name for the stream screen's bundle.
                mPresenter.apiGoodsGetDeviceSdk(new HashMap<String, Object>() {{
                    put("device_id", adapter.datas.get(position).getId());
                    put("device_name", adapter.datas.get(position).getDevice_name());
                }});
            }
        });
        rvData.setAdapter(adapter);


        //设计类型选择
        int designType = getSavedDisplayMode();
        // The saved layout is applied before any data arrives, so the adapter receives the
        // still-empty device list here.
        showDesign(designType);

        //刷新
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 2000);//模拟刷新需要 2 秒
            }
        });

        // 初始化时显示加载遮罩层
        if (rlLoadingMask != null) {
            rlLoadingMask.setVisibility(View.VISIBLE);
        }

        // 先从本地缓存读取分组ID
        if (mDataManager != null) {
            // The saved value may come back as a non-String, for example the number 12, which
            // becomes "12" so it can be compared with the string ids of the groups.
            Object savedGroupIdObj = mDataManager.get("key_current_group_id", null);
            if (savedGroupIdObj != null) {
                if (savedGroupIdObj instanceof String) {
                    savedGroupId = (String) savedGroupIdObj;
                } else {
                    savedGroupId = String.valueOf(savedGroupIdObj);
                }
                Logger.d("从本地缓存读取分组ID: " + savedGroupId);
            } else {
                Logger.d("本地缓存中没有分组ID，将使用默认分组");
            }
        }

        // 获取分组列表
        mPresenter.apiGroupLists();
        
        // 跳过 apiGetCurrentGroup，直接标记为已完成
        isCurrentGroupGot = true;
        isCurrentGroupApiCompleted = true;
    }


    /**
     * Kept in a field so that the confirm callback can reach the dialog that was shown.
     */
    DeviceSettingsFragment dialogFragment;
    private String settingsDeviceId; // 设置弹窗打开时的设备ID

    /**
     * Only the first row whose id matches is renamed and redrawn; if no row matches, for example
     * because the device left the list, nothing changes. The new name is the "device_name" entry
     * cast to String.
     */
    @Subscriber(tag = "DeviceSettingsFragment", mode = ThreadMode.MAIN)
    public void changeDeviceName(HashMap<String, Object> it) {

        // The device is found by the id recorded when the dialog opened.
        for (int i = 0; i < adapter.datas.size(); i++) {
            if (adapter.datas.get(i).getId() != null && adapter.datas.get(i).getId().equals(settingsDeviceId)) {
                adapter.datas.get(i).setDevice_name(((String) it.get("device_name")));
                adapter.notifyItemChanged(i);
                break;
            }
        }

    }


    /**
     * Any message on this tag shows the loading state and reloads the devices of the current
     * group; the message text itself is ignored.
     */
    @Subscriber(tag = "HomeFragment", mode = ThreadMode.MAIN)
    public void updateData(String msg) {
        onShowLoadingContent();
        getData();
    }

    /**
     * Reloads only the group list. Its callback rebuilds the tags and keeps the existing counts;
     * devices are not reloaded here.
     */
    @Subscriber(tag = "HomeFragmentGroup", mode = ThreadMode.MAIN)
    public void updateDataGroup(String msg) {

        mPresenter.apiGroupLists();

    }


    /**
     * Builds the device request from the current selection. apiIndexDeviceList later reads back
     * which key was sent (group_id, group_id1 or group_id2) to tell whether the response still
     * matches the selection.
     */
    private void getData() {
        HashMap<String, Object> it = new HashMap<>();
        
        // 查看授权设备模式：不带分组参数请求全部设备，在回调中过滤
        if (isViewingAuthDevices) {
            mPresenter.apiIndexDeviceList(it);
            return;
        }
        
        // 判断是"被授权"分组还是"授权"分组
        // 使用固定标识符 "auth_to_me" 和 "auth_by_me" 来识别这两个特殊分组
        if ("auth_to_me".equals(group_id)) {
            // 被授权分组：请求 group_id1 = 1
            it.put("group_id1", 1);
            Logger.d("getData - 被授权分组，请求 group_id1 = 1");
        } else if ("auth_by_me".equals(group_id)) {
            // 授权分组：请求 group_id2 = 1
            it.put("group_id2", 1);
            Logger.d("getData - 授权分组，请求 group_id2 = 1");
        } else {
            // 普通分组：传递 group_id，为空时使用默认分组 "0"
            String requestGroupId;
            // For example, a group_id of "" or "  " sends group_id "0", the default group, while
            // any other id such as "12" is sent unchanged.
            if (StringUtils.isTrimEmpty(group_id)) {
                requestGroupId = "0";
            } else {
                requestGroupId = group_id;
            }
            it.put("group_id", requestGroupId);
            Logger.d("getData - 当前分组ID: " + requestGroupId + ", group_id变量值: " + group_id);
        }
        mPresenter.apiIndexDeviceList(it);
    }


    /**
     * Tag labels are rebuilt in the same order as apiGroupListsBeans, so a tag position is also an
     * index into that list.
     */
    private List<String> flowlayoutList = new ArrayList<>();
    private TagAdapter tagAdapter;
    /**
     * Groups in display order: the two fixed authorisation groups, the default group "0", then the
     * server groups. This list is shared by the tag strip, the popup menu, the selector text and
     * the stream screen.
     */
    private List<ApiGroupListsBean> apiGroupListsBeans = new ArrayList<>();
    private String savedGroupId = null; // 保存的分组ID
    /**
     * Startup flags: the first render waits until the group list, the device list and a group
     * selection are all in (see checkAndRenderUI), and isInitialLoading becomes false once it has
     * happened.
     */
    private boolean isGroupListReady = false; // 分组列表是否已准备好
    private boolean isCurrentGroupGot = false; // 是否已获取当前分组ID
    private boolean hasSelectedGroup = false; // 是否已选中分组
    private boolean isGroupListApiCompleted = false; // apiGroupLists 接口是否已完成
    private boolean isCurrentGroupApiCompleted = false; // apiGetCurrentGroup 接口是否已完成
    private boolean isDeviceListApiCompleted = false; // apiIndexDeviceList 接口是否已完成
    private long lastLongClickTime = 0; // 上次长按时间，用于防抖
    private boolean isInitialLoading = true; // 是否是初始加载阶段

    /**
     * The main-thread handler and its self-reposting runnable drive the 5000 ms poll. They are
     * created once in apiGroupLists and set to null in onDestroyHttp, which also stops the
     * reposting.
     */
    private Handler handler;
    private Runnable refreshRunnable;
    //首页设备列表
    private HomeAdapter adapter;
    /**
     * Holds the current group's devices after the callback's group filtering but before the search
     * filter, which produces a separate list.
     */
    private List<ApiIndexDeviceListBean> apiIndexDeviceListBeans = new ArrayList<>();

    // 分组数量缓存
    private HashMap<String, Integer> groupCountMap = new HashMap<>();

    // 授权分组数量
    private int authDeviceCount = 0;

    // 是否正在查看被授权分组的设备
    private boolean isViewingAuthDevices = false;

    // 是否已经请求过分组计数（避免重复请求）
    private boolean hasRequestedGroupCounts = false;

    /**
     * Created on first open and then reused, so apiGroupCounts can push new counts into a menu
     * that was opened before.
     */
    private XPopupGroupMenu xPopupGroupMenu;
    private boolean isUpApp;
    private boolean isResumeRefreshing = false; // 是否正在从 onResume 刷新分组数量

    //绑定分组
    @Override
    public void apiGroupLists(List<ApiGroupListsBean> it) {
        // 标记分组列表接口已完成
        isGroupListApiCompleted = true;
        
        // 先保存当前已存在的分组数量（如果有），避免被覆盖
        HashMap<String, Integer> existingCountMap = new HashMap<>();
        // Counts are copied by group id from the previous list before that list is replaced, so
        // rebuilding keeps the numbers last set by apiGroupCounts. For example, group "12" with
        // count 3 gets 3 again until a new count arrives.
        if (apiGroupListsBeans != null && !apiGroupListsBeans.isEmpty()) {
            for (ApiGroupListsBean bean : apiGroupListsBeans) {
                String groupId = bean.getId();
                if (groupId != null && bean.getDeviceCount() != null) {
                    existingCountMap.put(groupId, bean.getDeviceCount());
                }
            }
        }
        
        flowlayoutList = new ArrayList<>();
        apiGroupListsBeans = new ArrayList<>();

        // A null or empty response still yields the three fixed groups below.
        List<ApiGroupListsBean> list = CommonUtil.isListEmpty(it) ? new ArrayList<>() : it;

        // 过滤掉与特殊分组ID或名称冲突的普通分组
        // 特殊分组ID：auth_to_me、auth_by_me
        // 使用固定标识符 "auth_to_me" 和 "auth_by_me" 来管理"被授权"和"授权"分组
        List<ApiGroupListsBean> filteredList = new ArrayList<>();
        for (ApiGroupListsBean item : list) {
            String id = item.getId();
            // Server groups that use a reserved id or one of the two fixed names are dropped, so
            // each fixed entry appears once. For example, the response [A id "12", B id
            // "auth_by_me"] becomes 被授权, 授权, 默认分组, A.
            if ((id != null && (id.equals("auth_to_me") || id.equals("auth_by_me"))) ||
                (item.getGroup_name() != null && 
                 (item.getGroup_name().equals("被授权") || item.getGroup_name().equals("授权")))) {
                continue; // 跳过与特殊分组冲突的普通分组
            }
            filteredList.add(item);
        }

        // 1. 被授权 - 放在列表最前面，固定id: "auth_to_me"
        ApiGroupListsBean groupToMe = new ApiGroupListsBean();
        groupToMe.setId("auth_to_me");
        groupToMe.setGroup_name("被授权");
        // 从existingCountMap中获取，如果没有则使用0
        Integer authToMeCount = existingCountMap.get("auth_to_me");
        groupToMe.setDeviceCount(authToMeCount != null ? authToMeCount : 0);
        apiGroupListsBeans.add(groupToMe);

        // 2. 授权 - 放在列表第二位，固定id: "auth_by_me"
        ApiGroupListsBean groupByMe = new ApiGroupListsBean();
        groupByMe.setId("auth_by_me");
        groupByMe.setGroup_name("授权");
        // 从existingCountMap中获取，如果没有则使用0
        Integer authByMeCount = existingCountMap.get("auth_by_me");
        groupByMe.setDeviceCount(authByMeCount != null ? authByMeCount : 0);
        apiGroupListsBeans.add(groupByMe);

        // 3. 默认分组 - 放在列表第三位
        ApiGroupListsBean defaultGroup = new ApiGroupListsBean();
        defaultGroup.setId("0");//默认分组id是"0"
        defaultGroup.setGroup_name("默认分组");
        // 从existingCountMap中获取，如果没有则使用0
        Integer defaultCount = existingCountMap.get("0");
        defaultGroup.setDeviceCount(defaultCount != null ? defaultCount : 0);
        apiGroupListsBeans.add(defaultGroup);

        // 4. 其他普通分组 - 从后端返回数据中获取，设置初始数量
        for (ApiGroupListsBean item : filteredList) {
            // 数量随后通过 apiGroupCounts 更新
            String groupId = item.getId();
            if (groupId != null) {
                // 如果已有缓存的数量，使用缓存值
                Integer existingCount = existingCountMap.get(groupId);
                // A server group with no earlier count keeps whatever count the response carried.
                if (existingCount != null) {
                    item.setDeviceCount(existingCount);
                }
            }
            apiGroupListsBeans.add(item);
        }

        // 初始化FlowLayout数据
        for (int i = 0; i < apiGroupListsBeans.size(); i++) {
            flowlayoutList.add(apiGroupListsBeans.get(i).getGroup_name());
        }

        // A new adapter is made on every callback, so the selected tag has to be set again below.
        tagAdapter = new TagAdapter<String>(flowlayoutList) {

            @Override
            public View getView(FlowLayout parent, int position, String it) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.zhio_item_group_tag, tagFlowLayout, false);
                tv.setText(it);
                return tv;
            }

        };
        tagFlowLayout.setAdapter(tagAdapter);
        // Restores the highlight of the already selected group after the rebuild. On the first
        // callback hasSelectedGroup is still false, and selectGroupAndLoadData sets the highlight
        // instead.
        if (hasSelectedGroup) {
            for (int i = 0; i < apiGroupListsBeans.size(); i++) {
                if (group_id != null && group_id.equals(apiGroupListsBeans.get(i).getId())) {
                    apiGroupListsBeans.get(i).setChecked(true);
                    tagAdapter.setSelectedList(i);
                    break;
                }
            }
        }
        // A click leaves the authorised view, saves the id locally, records it on the server and
        // reloads the devices; the selector text is refreshed when that device response is drawn.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Logger.d("点击标签----》" + position);
                //清除之前的选中
                for (int i = 0; i < apiGroupListsBeans.size(); i++) {
                    apiGroupListsBeans.get(i).setChecked(false);
                }
                //设置当前选中
                apiGroupListsBeans.get(position).setChecked(true);
                //使用 id 字段作为 group_id
                group_id = apiGroupListsBeans.get(position).getId();
                isViewingAuthDevices = false;

                // 保存当前分组ID到本地缓存
                if (mDataManager != null) {
                    mDataManager.save("key_current_group_id", group_id);
                    Logger.d("保存分组ID到本地缓存: " + group_id);
                }

                // 调用记录分组点击接口，同步到后端
                mPresenter.apiRecordGroupClick(new HashMap<String, Object>() {{
                    put("group_id", group_id);
                }});

                //获取分组下设备
                getData();

                return true;
            }
        });

        //标签是否可以多选
        tagFlowLayout.setMaxSelectCount(1);

        // 标记分组列表已准备好
        isGroupListReady = true;

        // The handler and runnable are made by the first list callback, before the group is
        // selected, and kept. The runnable reposts itself every 5000 ms for as long as handler is
        // non-null. It is posted from selectGroupAndLoadData or onResumeHttp, not here.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    // 执行刷新逻辑
                    getData();
                    // 再次延迟 5 秒；
                    if (handler != null) {
                        handler.postDelayed(this, 5000);
                    }
                }
            };
        }

        // 加载分组数量
        loadGroupCounts();

        //如果当前分组已获取，选中分组并加载数据
        if (isCurrentGroupGot) {
            // At startup isCurrentGroupGot is already true from initView, so the first list
            // response selects a group; on later responses selectGroupAndLoadData returns early
            // because hasSelectedGroup is set.
            selectGroupAndLoadData();
        }

        // 初始加载阶段且已选中分组时，检查是否可以渲染UI
        if (isInitialLoading && hasSelectedGroup) {
            // Renders at once if the device list is already in; otherwise apiIndexDeviceList calls
            // checkAndRenderUI when the list arrives.
            checkAndRenderUI();
        }
        
        // 检查两个接口是否都完成，如果都完成才关闭遮罩层
        checkAndHideLoadingMask();
    }

    //获取分组
    @Override
    public void apiGroupCounts(HashMap<String, Integer> it) {
        
        // Counts arrive as a map from group id to device count, such as
        // {"auth_to_me":2,"0":5,"12":3}. A null or empty map changes nothing except clearing
        // isResumeRefreshing.
        if (it == null || it.isEmpty()) {
            Logger.d("apiGroupCounts - 返回数据为空");
            // 如果是从 onResume 触发的刷新，重置标记
            if (isResumeRefreshing) {
                isResumeRefreshing = false;
            }
            return;
        }
        
        // 更新授权分组数量：从 auth_to_me 获取
        Integer authToMeCount = it.get("auth_to_me");
        // authDeviceCount feeds the 被授权 count shown in the selector and in the menu.
        if (authToMeCount != null) {
            authDeviceCount = authToMeCount;
        }
        
        // 更新分组数量（如果 apiGroupLists 已经加载）
        if (apiGroupListsBeans != null && !apiGroupListsBeans.isEmpty()) {
            // 更新 apiGroupListsBeans 中的设备数量
            for (ApiGroupListsBean group : apiGroupListsBeans) {
                String gid = group.getId();
                if (gid != null) {
                    Integer count = it.get(gid);
                    if (count != null) {
                        group.setDeviceCount(count);
                    }
                }
            }
            
            // 如果弹窗已创建，更新弹窗列表
            if (xPopupGroupMenu != null) {
                // 更新授权分组数量
                if (authToMeCount != null) {
                    xPopupGroupMenu.setAuthDeviceCount(authToMeCount);
                }
                
                // 更新分组列表（排除被授权分组）
                List<ApiGroupListsBean> popupList = new ArrayList<>();
                for (ApiGroupListsBean group : apiGroupListsBeans) {
                    // 排除被授权分组（id是"auth_to_me"）
                    if (!"auth_to_me".equals(group.getId())) {
                        popupList.add(group);
                    }
                }
                xPopupGroupMenu.updateGroupList(popupList);
            }
            
            // 更新分组选择器文本
            updateGroupSelectorText();
        }
        
        // 如果是从 onResume 触发的刷新，完成后重置标记
        if (isResumeRefreshing) {
            isResumeRefreshing = false;
        }
        
        Logger.d("apiGroupCounts - 分组数量更新完成，被授权数量: " + authDeviceCount);
    }

    //获取当前用户分组
    @Override
    public void apiGetCurrentGroup(HashMap<String, Object> it) {
        // If a current-group response arrives, it only sets the completion flags and, once the
        // list is ready, requests counts and selects a group. Each of those does nothing if it
        // already happened.
        Logger.d("apiGetCurrentGroup 返回数据（已废弃，使用本地缓存）: " + it);
        
        // 标记 apiGetCurrentGroup 接口已完成
        isCurrentGroupApiCompleted = true;
        isCurrentGroupGot = true;
        
        // 如果分组列表已经准备好，加载数量并立即尝试恢复选择
        if (isGroupListReady) {
            loadGroupCounts();
            selectGroupAndLoadData();
        }
        
        // 检查两个接口是否都完成，如果都完成才关闭遮罩层
        checkAndHideLoadingMask();
    }

    // 首页设备列表
    @Override
    public void apiIndexDeviceList(HashMap<String, Object> it, List<ApiIndexDeviceListBean> indexDeviceListBeans) {
        // 注意：不在回调中关闭遮罩层
        
        String copy_group_id = "";
        // The request map shows which selection the response belongs to: group_id gives its own
        // value, group_id1 means "auth_to_me", group_id2 means "auth_by_me", and a map with no key
        // (the authorised view) gives "".
        if (it.containsKey("group_id")) {
            Object groupIdObj = it.get("group_id");
            if (groupIdObj != null) {
                copy_group_id = String.valueOf(groupIdObj);
            }
        } else if (it.containsKey("group_id1")) {
            copy_group_id = "auth_to_me";
        } else if (it.containsKey("group_id2")) {
            copy_group_id = "auth_by_me";
        }
        // 丢弃非当前分组请求的返回
        String current_group_id = isViewingAuthDevices ? "" : (StringUtils.isTrimEmpty(group_id) ? "0" : group_id);
        if (!current_group_id.equals(copy_group_id)) {
            return;
        }
        
        // 过滤数据：根据选中的分组ID过滤设备列表
        if (CommonUtil.isListEmpty(indexDeviceListBeans)) {
            apiIndexDeviceListBeans = new ArrayList<>();
        } else {
            // 判断是否是授权设备模式（优先检查标志位）
            if (isViewingAuthDevices) {
                // 查看授权设备：先确定当前用户ID，再筛选授权给该用户的设备
                int currentUserId = 0;
                if (!indexDeviceListBeans.isEmpty()) {
                    // 优先取 auth_user_id 为 0 且 user_id 有效的设备的 user_id
                    for (ApiIndexDeviceListBean device : indexDeviceListBeans) {
                        if (device.getAuth_user_id() == 0 && device.getUser_id() > 0) {
                            currentUserId = device.getUser_id();
                            break;
                        }
                    }
                    // 如果没找到，取 auth_user_id 有效且与 user_id 不同的设备的 auth_user_id
                    if (currentUserId == 0) {
                        for (ApiIndexDeviceListBean device : indexDeviceListBeans) {
                            if (device.getAuth_user_id() > 0 && device.getUser_id() != device.getAuth_user_id()) {
                                currentUserId = device.getAuth_user_id();
                                break;
                            }
                        }
                    }
                }
                
                // If no user id can be inferred, the view is empty and the count is 0.
                if (currentUserId > 0) {
                    List<ApiIndexDeviceListBean> authToMe = new ArrayList<>();
                    for (ApiIndexDeviceListBean bean : indexDeviceListBeans) {
                        // 显示条件：是授权给我的设备，且不是我自己的设备
                        if (bean.getAuth_user_id() == currentUserId && bean.getUser_id() != currentUserId) {
                            authToMe.add(bean);
                        }
                    }
                    apiIndexDeviceListBeans = authToMe;
                    authDeviceCount = authToMe.size();
                } else {
                    apiIndexDeviceListBeans = new ArrayList<>();
                    authDeviceCount = 0;
                }
            } else if ("auth_to_me".equals(group_id)) {
                // 当前选中的是"被授权"分组：使用固定标识符 group_id="auth_to_me" 标识
                // 只显示 group_id1 = 1 的设备
                List<ApiIndexDeviceListBean> authToMe = new ArrayList<>();
                // In the 被授权 group only devices with group_id1 == 1 are kept, even though the
                // request already asked for that group.
                for (ApiIndexDeviceListBean bean : indexDeviceListBeans) {
                    if (bean.getGroup_id1() == 1) {
                        authToMe.add(bean);
                    }
                }
                apiIndexDeviceListBeans = authToMe;
                Logger.d("apiIndexDeviceList - 被授权分组，过滤后数量: " + apiIndexDeviceListBeans.size());
            } else if ("auth_by_me".equals(group_id)) {
                // 当前选中的是"授权"分组：使用固定标识符 group_id="auth_by_me" 标识
                // 只显示 group_id2 = 1 且 group_id1 != 1 的设备
                List<ApiIndexDeviceListBean> authByMe = new ArrayList<>();
                for (ApiIndexDeviceListBean bean : indexDeviceListBeans) {
                    // A device flagged for both groups is shown only under 被授权, so 授权 excludes
                    // devices with group_id1 == 1.
                    if (bean.getGroup_id2() == 1 && bean.getGroup_id1() != 1) {
                        authByMe.add(bean);
                    }
                }
                apiIndexDeviceListBeans = authByMe;
                Logger.d("apiIndexDeviceList - 授权分组，过滤后数量: " + apiIndexDeviceListBeans.size());
            } else if ("0".equals(group_id)) {
                // 当前选中的是"默认分组"：只显示 group_id = 0 的设备
                List<ApiIndexDeviceListBean> defaultGroup = new ArrayList<>();
                for (ApiIndexDeviceListBean bean : indexDeviceListBeans) {
                    // 过滤：只显示 group_id = 0 的设备
                    if (bean.getGroup_id() == 0) {
                        defaultGroup.add(bean);
                    }
                }
                apiIndexDeviceListBeans = defaultGroup;
                Logger.d("apiIndexDeviceList - 默认分组，过滤后数量: " + apiIndexDeviceListBeans.size());
            } else {
                // 普通分组：直接使用后端返回的所有设备
                String filterGroupId = !StringUtils.isTrimEmpty(group_id) ? group_id : "0";
                Logger.d("apiIndexDeviceList - 接收到的数据数量: " + (indexDeviceListBeans != null ? indexDeviceListBeans.size() : 0) + ", 当前分组ID: " + filterGroupId);
                
                apiIndexDeviceListBeans = (indexDeviceListBeans == null) ? new ArrayList<>() : indexDeviceListBeans;
                Logger.d("apiIndexDeviceList - 普通分组，直接使用后端返回的所有设备，数量: " + apiIndexDeviceListBeans.size());
            }
        }
        
        // 初始加载阶段标记 apiIndexDeviceList 接口已完成
        if (isInitialLoading) {
            isDeviceListApiCompleted = true;
        }
        
        // The empty and data containers are switched even during startup, while the mask still
        // covers them.
        if (CommonUtil.isListEmpty(apiIndexDeviceListBeans)) {
            rlEmpty.setVisibility(View.VISIBLE);
            llHaveData.setVisibility(View.GONE);
        } else {
            rlEmpty.setVisibility(View.GONE);
            llHaveData.setVisibility(View.VISIBLE);
        }

        // During startup the list is drawn only by checkAndRenderUI once every flag is set; after
        // that, each accepted response is drawn at once with the current search text.
        if (isInitialLoading) {
            // 初始加载阶段：不立即渲染UI，等待所有数据加载完成
            // 只有在分组已选中时才检查是否可以渲染
            if (hasSelectedGroup) {
                checkAndRenderUI();
            }
            // 如果分组未选中，不处理，等待 apiGroupLists 完成后会自动处理
        } else {
            // 非初始加载阶段（如刷新、切换分组等），直接更新UI
            if (CommonUtil.isListEmpty(apiIndexDeviceListBeans)) {
                onShowEmpty();
            } else {
                //筛选设置
                String searchText = etSearch.getText().toString().trim();
                setAdapterData(searchText);
            }
            // 更新分组选择器文本
            updateGroupSelectorText();
        }

        // Posted once, on the first response that passes the selection check.
        if (isUpApp) {
            EventBus.getDefault().post("", "upApp");
            isUpApp = false;
        }
    }

    //适配器数据筛选设置
    private void setAdapterData(String filterText) {
        // Shows the devices whose name contains the search field's text as typed; filterText only
        // decides whether filtering applies. For example, with "cam" typed, the names "cam1" and
        // "door" leave only "cam1". No match shows the empty state, and a blank filter shows the
        // whole list.
        if (!StringUtils.isTrimEmpty(filterText) && filterText.length() > 0) {
            List<ApiIndexDeviceListBean> beans = apiIndexDeviceListBeans.stream().filter(objects ->
                    objects.getDevice_name() != null && objects.getDevice_name().contains(etSearch.getText().
                            toString())).collect(Collectors.toList());

            if (CommonUtil.isListEmpty(beans)) {

                onShowEmpty();

            } else {
                adapter.updateData(beans);
                onShowMain();

            }
        } else {

            if (CommonUtil.isListEmpty(apiIndexDeviceListBeans)) {
                onShowEmpty();
            } else {
                adapter.updateData(apiIndexDeviceListBeans);
                onShowMain();
            }


        }
    }


    /**
     * Each view id is tested separately, so exactly one branch runs for a given click.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.llGroupSelector, R.id.ivClearSearchEt, R.id.stExperience, R.id.ivMenu, R.id.ivRefresh})
    public void onViewClicked(View v) {

        // 分组选择器点击事件
        if (v.getId() == R.id.llGroupSelector) {
            showGroupMenu();
        }

        // 清除搜索
        if (v.getId() == R.id.ivClearSearchEt) {
            etSearch.setText("");
        }

        //购买
        if (v.getId() == R.id.stExperience) {
            ActivityUtils.startActivityFade(getActivity(), BuyActivity.class);
        }

        // 刷新按钮
        if (v.getId() == R.id.ivRefresh) {
            handleRefresh();
        }

        if (v.getId() == R.id.ivMenu) {

            // The home menu is created once and reused; its callbacks are set again on every open.
            if (xPopupHomeMenu == null) {
                xPopupHomeMenu = new XPopupHomeMenu(mContext, Gravity.END);
            }
            xPopupHomeMenu.setXPopupInterface(new XPopupHomeMenu.XPopupInterface() {
                @Override
                public void tvBuy() {
                    ActivityUtils.startActivityFade(getActivity(), BuyActivity.class);
                }

                @Override
                public void tvRenew() {
                    ActivityUtils.startActivityFade(getActivity(), RenewActivity.class);
                }

                @Override
                public void tvPan() {
                    ActivityUtils.startActivityFade(getActivity(), CloudDriveActivity.class);
                }

                @Override
                public void tvBatchManage() {
                    ActivityUtils.startActivityFade(getActivity(), BatchManageActivity.class);
                }

                @Override
                public void tvDesign() {
                    // 获取当前保存的模式，默认为2
                    int currentMode = getSavedDisplayMode();
                    // 显示设计类型切换弹窗
                    XPopupDisplayMode displayMode = new XPopupDisplayMode(getContext(), currentMode);
                    displayMode.setXPopupInterface(new XPopupDisplayMode.XPopupInterface() {
                        @Override
                        public void onSelectMode(int mode) {
                            // 选择模式时立即应用并保存
                            showDesign(mode);
                        }
                    });
                    new XPopup.Builder(getContext())
                            .hasShadowBg(true)
                            .customHostLifecycle(getLifecycle())
                            .moveUpToKeyboard(false)
                            .isDestroyOnDismiss(false)
                            .borderRadius(XPopupUtils.dp2px(getContext(), 20))
                            .asCustom(displayMode)
                            .show();
                }
            });
            new XPopup.Builder(getContext())
                    .hasShadowBg(true)
                    .customHostLifecycle(getLifecycle())
                    .moveUpToKeyboard(false)
                    .isDestroyOnDismiss(false)
                    .asCustom(xPopupHomeMenu)
                    .show();

        }
    }

    /**
     * 获取保存的显示模式，默认为2
     */
    private int getSavedDisplayMode() {
        // Accepts an Integer or a numeric String from storage: "3" gives 3, "abc" gives 2, and a
        // stored 7 gives 2 after the range check. Without mDataManager the result is 2.
        int savedMode = 2; // 默认值
        if (mDataManager != null) {
            Object modeObj = mDataManager.get("key_display_mode", 2);
            if (modeObj instanceof Integer) {
                savedMode = (Integer) modeObj;
            } else if (modeObj instanceof String) {
                try {
                    savedMode = Integer.parseInt((String) modeObj);
                } catch (NumberFormatException e) {
                    savedMode = 2;
                }
            }
            // 确保值在有效范围内（1-4）
            if (savedMode < 1 || savedMode > 4) {
                savedMode = 2;
            }
        }
        return savedMode;
    }

    private XPopupHomeMenu xPopupHomeMenu;


    PagerSnapHelper snapHelper;

    /**
     * 设计模式
     * mode 1 单列列表
     * mode 2 四列网格
     * mode 3 三列网格
     * mode 4 五列网格
     */
    private void showDesign(int mode) {
        // 保存显示模式
        if (mDataManager != null && mode >= 1 && mode <= 4) {
            // Only modes 1 to 4 are saved. Any other mode is still passed to the adapter but
            // changes no layout manager.
            mDataManager.save("key_display_mode", mode);
        }

        adapter.showDesign(mode);

        if (mode == 1) {
            // 移除间距装饰
            if (rvData.getItemDecorationCount() > 0) {
                // Removes the decoration at index 0, which is the divider added by an earlier grid
                // mode, so switching between grid modes, for example from 2 to 3, does not stack
                // dividers.
                rvData.removeItemDecorationAt(0);
            }
            rvData.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            if (snapHelper != null) {
                snapHelper.attachToRecyclerView(null);//取消吸附效果
            }
            // 重新传递数据，确保 ViewHolder 重新创建
            adapter.updateData(apiIndexDeviceListBeans);
        } else if (mode == 2) {
            // 移除旧的间距装饰
            if (rvData.getItemDecorationCount() > 0) {
                rvData.removeItemDecorationAt(0);
            }
            // 添加网格间距装饰
            GridItemDivider divider = new GridItemDivider.Builder(mContext)
                    .setHorizontalSpan(20.0f)  // 水平间距
                    .setVerticalSpan(0f)     // 无纵向间距
                    .setColor(Color.parseColor("#00000000"))  // 透明颜色
                    .setShowLastLine(true)    // 显示最后一行的分割线
                    .build();
            rvData.addItemDecoration(divider);
            rvData.setLayoutManager(new GridLayoutManager(mContext, 4));
            if (snapHelper != null) {
                snapHelper.attachToRecyclerView(null);//取消吸附效果
            }
            // 重新传递数据，确保 ViewHolder 重新创建
            adapter.updateData(apiIndexDeviceListBeans);
        } else if (mode == 3) {
            // 移除旧的间距装饰
            if (rvData.getItemDecorationCount() > 0) {
                rvData.removeItemDecorationAt(0);
            }
            // 添加网格间距装饰
            GridItemDivider divider = new GridItemDivider.Builder(mContext)
                    .setHorizontalSpan(20.0f)  // 水平间距
                    .setVerticalSpan(0f)     // 无纵向间距
                    .setColor(Color.parseColor("#00000000"))  // 透明颜色
                    .setShowLastLine(true)    // 显示最后一行的分割线
                    .build();
            rvData.addItemDecoration(divider);
            rvData.setLayoutManager(new GridLayoutManager(mContext, 3));
            if (snapHelper != null) {
                snapHelper.attachToRecyclerView(null);//取消吸附效果
            }
            // 重新传递数据，确保 ViewHolder 重新创建
            adapter.updateData(apiIndexDeviceListBeans);
        } else if (mode == 4) {
            // 移除旧的间距装饰
            if (rvData.getItemDecorationCount() > 0) {
                rvData.removeItemDecorationAt(0);
            }
            // 添加网格间距装饰
            GridItemDivider divider = new GridItemDivider.Builder(mContext)
                    .setHorizontalSpan(20.0f)  // 水平间距
                    .setVerticalSpan(0f)     // 无纵向间距
                    .setColor(Color.parseColor("#00000000"))  // 透明颜色
                    .setShowLastLine(true)    // 显示最后一行的分割线
                    .build();
            rvData.addItemDecoration(divider);
            rvData.setLayoutManager(new GridLayoutManager(mContext, 5));
            if (snapHelper != null) {
                snapHelper.attachToRecyclerView(null);//取消吸附效果
            }
            // 重新传递数据，确保 ViewHolder 重新创建
            adapter.updateData(apiIndexDeviceListBeans);
        }

    }


    /**
     * 检查两个接口是否都完成，如果都完成才关闭遮罩层
     * 使用此方法在两个接口回调中调用
     */
    private void checkAndHideLoadingMask() {
        // 只有在 apiGroupLists 和 apiGetCurrentGroup 都已完成，且没有选中分组时，才需要处理
        // 如果已选中分组，遮罩层由选中分组及渲染流程处理，这里不处理
        if (isGroupListApiCompleted && isCurrentGroupApiCompleted && !hasSelectedGroup) {
            // 两个接口都完成了，但没有选中分组，隐藏遮罩层（避免卡在那里）
            if (rlLoadingMask != null && rlLoadingMask.getVisibility() == View.VISIBLE) {
                // Reached only when both flags are set and no group was selected; once a group is
                // selected, the mask is handled by the selection and rendering steps instead.
                rlLoadingMask.setVisibility(View.GONE);
                Logger.d("两个接口都完成，隐藏加载遮罩层");
            }
        }
    }

    /**
     * 检查所有数据是否加载完成，如果完成则渲染UI
     */
    private void checkAndRenderUI() {
        // 检查所有数据加载是否完成
        // 需要：1. apiGroupLists 完成，2. apiIndexDeviceList 完成，3. 分组列表就绪，4. 已选中分组
        if (isGroupListApiCompleted && isDeviceListApiCompleted && isGroupListReady && hasSelectedGroup) {
            // All four flags must be true. The first time they are, the mask is hidden, the list
            // is drawn with the current search text and isInitialLoading is cleared, so later
            // responses render directly.
            Logger.d("所有数据加载完成，开始渲染界面");

            // 隐藏加载遮罩层
            if (rlLoadingMask != null) {
                rlLoadingMask.setVisibility(View.GONE);
            }

            // 现在可以安全地渲染UI
            if (CommonUtil.isListEmpty(apiIndexDeviceListBeans)) {
                onShowEmpty();
            } else {
                // 应用搜索过滤
                String searchText = etSearch.getText().toString().trim();
                setAdapterData(searchText);
                onShowMain();
            }
            // 更新分组选择器文本
            updateGroupSelectorText();

            // 标记初始加载完成
            isInitialLoading = false;
        } else {
            // 输出调试信息
            Logger.d("等待数据加载完成 - 分组列表: " + isGroupListApiCompleted +
                    ", 设备列表: " + isDeviceListApiCompleted +
                    ", 分组列表就绪: " + isGroupListReady +
                    ", 已选中分组: " + hasSelectedGroup);
        }
    }

    /**
     * 处理接口错误时的遮罩层隐藏
     */
    @Override
    public void onShowError(int requestCode, String msg) {
        // Any failed request while the mask is up schedules a check 500 ms later. That check hides
        // the mask only when the group-list callback has run and no group is selected.
        super.onShowError(requestCode, msg);

        // 如果遮罩层还显示，检查是否可以隐藏
        if (rlLoadingMask != null && rlLoadingMask.getVisibility() == View.VISIBLE) {
            // 延迟检查，等待可能的其他接口完成
            rlLoadingMask.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAndHideLoadingMask();
                }
            }, 500);
        }
    }

    /**
     * 选中分组并加载数据
     */
    private void selectGroupAndLoadData() {
        // The selection runs once, so a rebuilt group list never overrides a group the user chose
        // later.
        if (hasSelectedGroup) {
            Logger.d("已经选中分组，跳过重复调用");
            return;
        }

        if (apiGroupListsBeans == null || apiGroupListsBeans.isEmpty()) {
            Logger.e("分组列表为空，无法选中分组");
            return;
        }

        hasSelectedGroup = true;

        // 隐藏加载遮罩层
        if (rlLoadingMask != null) {
            // The mask is hidden as soon as a group is chosen, before its devices arrive.
            rlLoadingMask.setVisibility(View.GONE);
        }

        // 输出调试信息
        Logger.d("当前分组列表大小: " + apiGroupListsBeans.size());

        // 优先使用保存的分组ID
        if (savedGroupId != null && !savedGroupId.isEmpty()
                && !"auth_to_me".equals(savedGroupId)
                && !"auth_by_me".equals(savedGroupId)) {
            // 查找保存的分组ID对应的分组
            boolean found = false;
            // Reached only for a saved id that is neither empty nor reserved. A saved
            // "auth_by_me", for example, goes to the default-group branch instead, so startup
            // never opens in an authorisation group.
            for (int i = 0; i < apiGroupListsBeans.size(); i++) {
                String currentGroupId = apiGroupListsBeans.get(i).getId();
                Logger.d("比较分组ID: 保存的=" + savedGroupId + ", 当前的=" + currentGroupId);
                if (savedGroupId.equals(currentGroupId)) {
                    // 找到保存的分组，选中它
                    for (int j = 0; j < apiGroupListsBeans.size(); j++) {
                        apiGroupListsBeans.get(j).setChecked(false);
                    }
                    apiGroupListsBeans.get(i).setChecked(true);
                    group_id = apiGroupListsBeans.get(i).getId();
                    // tagAdapter is created by the same apiGroupLists callback that filled the
                    // list, so it exists by the time this runs.
                    tagAdapter.setSelectedList(i);
                    isViewingAuthDevices = false; // 重置为普通设备视图

                    Logger.d("成功选中分组: " + apiGroupListsBeans.get(i).getGroup_name() + ", ID=" + group_id);

                    // 确保保存到本地缓存
                    if (mDataManager != null) {
                        mDataManager.save("key_current_group_id", group_id);
                        Logger.d("保存分组ID到本地缓存: " + group_id);
                    }

                    updateGroupSelectorText();
                    // getData starts the device request, and the runnable is posted for the first
                    // 5000 ms poll. With isInitialLoading still true, the response is drawn
                    // through checkAndRenderUI.
                    getData();
                    if (handler != null && refreshRunnable != null) {
                        handler.postDelayed(refreshRunnable, 5000);
                    }

                    // 如果是初始加载阶段，检查是否需要渲染UI
                    if (isInitialLoading) {
                        checkAndRenderUI();
                    }

                    found = true;
                    break;
                }
            }

            // A saved id that no longer exists, such as that of a deleted group, falls back to the
            // default group, and the saved id is overwritten.
            if (!found) {
                // 如果找不到保存的分组，选中默认分组
                Logger.d("未找到匹配的分组，默认选中默认分组");
                int defaultIndex = -1;
                // 查找默认分组（id="0"）
                for (int i = 0; i < apiGroupListsBeans.size(); i++) {
                    String id = apiGroupListsBeans.get(i).getId();
                    if ("0".equals(id)) {
                        defaultIndex = i;
                        break;
                    }
                }

                // In the list built by apiGroupLists, "0" sits at index 2, so this fallback to the
                // first ordinary group matters only if that entry is absent.
                if (defaultIndex < 0) {
                    // 如果没找到默认分组，选中第一个普通分组（排除授权分组）
                    for (int i = 0; i < apiGroupListsBeans.size(); i++) {
                        String id = apiGroupListsBeans.get(i).getId();
                        if (!"auth_to_me".equals(id) && !"auth_by_me".equals(id)) {
                            defaultIndex = i;
                            break;
                        }
                    }
                }

                // If no index qualifies, group_id keeps its old value, which may be empty; getData
                // then sends "0".
                if (defaultIndex >= 0) {
                    group_id = apiGroupListsBeans.get(defaultIndex).getId();
                    apiGroupListsBeans.get(defaultIndex).setChecked(true);
                    tagAdapter.setSelectedList(defaultIndex);
                }
                isViewingAuthDevices = false;

                if (mDataManager != null) {
                    mDataManager.save("key_current_group_id", group_id);
                    Logger.d("保存分组ID到本地缓存: " + group_id);
                }

                updateGroupSelectorText();
                getData();
                if (handler != null && refreshRunnable != null) {
                    handler.postDelayed(refreshRunnable, 5000);
                }

                if (isInitialLoading) {
                    checkAndRenderUI();
                }
            }
        } else {
            // 没有保存的分组ID，选中默认分组
            Logger.d("没有保存的分组ID，默认选中默认分组");
            // Makes the same default choice as the branch above, used when nothing usable was
            // saved.
            int defaultIndex = -1;
            // 查找默认分组（id="0"）
            for (int i = 0; i < apiGroupListsBeans.size(); i++) {
                String id = apiGroupListsBeans.get(i).getId();
                if ("0".equals(id)) {
                    defaultIndex = i;
                    break;
                }
            }

            if (defaultIndex < 0) {
                // 如果没找到默认分组，选中第一个普通分组（排除授权分组）
                for (int i = 0; i < apiGroupListsBeans.size(); i++) {
                    String id = apiGroupListsBeans.get(i).getId();
                    if (!"auth_to_me".equals(id) && !"auth_by_me".equals(id)) {
                        defaultIndex = i;
                        break;
                    }
                }
            }

            if (defaultIndex >= 0) {
                group_id = apiGroupListsBeans.get(defaultIndex).getId();
                apiGroupListsBeans.get(defaultIndex).setChecked(true);
                tagAdapter.setSelectedList(defaultIndex);
            }
            isViewingAuthDevices = false;

            if (mDataManager != null) {
                mDataManager.save("key_current_group_id", group_id);
                Logger.d("保存分组ID到本地缓存: " + group_id);
            }

            updateGroupSelectorText();
            getData();
            if (handler != null && refreshRunnable != null) {
                handler.postDelayed(refreshRunnable, 5000);
            }

            if (isInitialLoading) {
                checkAndRenderUI();
            }
        }
    }

    /**
     * 显示分组选择菜单
     */
    private void showGroupMenu() {
        // The menu is built once and refreshed on every open with the groups minus 被授权, the
        // current id, the 被授权 count and whether that view is active.
        if (xPopupGroupMenu == null) {
            xPopupGroupMenu = new XPopupGroupMenu(mContext);
        }

        // 加载分组数量
        loadGroupCounts();

        // 设置分组列表（排除被授权分组）
        List<ApiGroupListsBean> popupList = new ArrayList<>();
        for (ApiGroupListsBean group : apiGroupListsBeans) {
            // 排除被授权分组（id是"auth_to_me"）
            if (!"auth_to_me".equals(group.getId())) {
                popupList.add(group);
            }
        }
        xPopupGroupMenu.setGroupList(popupList);
        xPopupGroupMenu.setCurrentGroupId(group_id);
        xPopupGroupMenu.setAuthDeviceCount(authDeviceCount);
        xPopupGroupMenu.setViewingAuthDevices(isViewingAuthDevices);

        // 设置回调
        xPopupGroupMenu.setXPopupInterface(new XPopupGroupMenu.XPopupInterface() {
            @Override
            public void onGroupManage() {
                // 跳转到分组管理页面
                ActivityUtils.startActivityFade(getActivity(), GroupActivity.class);
            }

            // Switches to the authorised view. group_id becomes "auth_to_me", but
            // isViewingAuthDevices makes getData send no group key, and this choice is not saved
            // locally or on the server.
            @Override
            public void onAuthDevices() {
                // 点击授权设备选项，切换到授权设备视图
                isViewingAuthDevices = true;
                // 使用固定标识符 "auth_to_me" 作为 group_id
                group_id = "auth_to_me";
                updateGroupSelectorText();
                // 发送请求获取设备数据
                getData();
            }

            // A normal choice leaves the authorised view, saves the id locally and on the server,
            // and reloads the devices.
            @Override
            public void onGroupSelected(String groupId) {
                // 选择分组后处理 - 直接使用 id 字段
                isViewingAuthDevices = false;
                group_id = groupId;

                // 保存当前分组ID到本地缓存
                if (mDataManager != null) {
                    mDataManager.save("key_current_group_id", group_id);
                    Logger.d("保存分组ID到本地缓存: " + group_id);
                }

                // 调用记录分组点击接口，同步到后端
                mPresenter.apiRecordGroupClick(new HashMap<String, Object>() {{
                    put("group_id", group_id);
                }});

                // 更新分组选择器文本并获取设备数据
                updateGroupSelectorText();
                getData();
            }
        });

        // 显示弹窗
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .customHostLifecycle(getLifecycle())
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(false)
                .asCustom(xPopupGroupMenu)
                .show();
    }

    /**
     * 更新分组选择器文本
     */
    private void updateGroupSelectorText() {
        // The label shows a name and a count in parentheses, such as "默认分组" and "(5)". In the
        // authorised view the count is authDeviceCount; otherwise it comes from the matching
        // group, and an empty group_id uses the first entry, 被授权.
        if (isViewingAuthDevices) {
            // 查看授权设备时显示"被授权"和数字
            tvGroupName.setText("被授权");
            tvGroupCount.setText("(" + authDeviceCount + ")");
        } else {
            // An id that is not in the list leaves the name as "默认分组" and the count as 0.
            String currentGroupId = group_id;
            String groupName = "默认分组";
            int count = 0;

            if (currentGroupId != null && !currentGroupId.isEmpty()) {
                for (ApiGroupListsBean group : apiGroupListsBeans) {
                    if (group.getId().equals(currentGroupId)) {
                        groupName = group.getGroup_name();
                        // 优先使用 deviceCount 字段
                        count = group.getDeviceCount() != null ? group.getDeviceCount() : 0;
                        break;
                    }
                }
            } else if (!apiGroupListsBeans.isEmpty()) {
                groupName = apiGroupListsBeans.get(0).getGroup_name();
                count = apiGroupListsBeans.get(0).getDeviceCount() != null ? apiGroupListsBeans.get(0).getDeviceCount() : 0;
            }

            tvGroupName.setText(groupName);
            tvGroupCount.setText("(" + count + ")");
        }
    }

    /**
     * 加载分组数量（统一通过 apiGroupCounts 获取）
     * 注意：此方法不会触发 apiGroupLists，避免循环调用
     */
    private void loadGroupCounts() {
        // 使用标志位避免重复请求
        if (!hasRequestedGroupCounts) {
            // The flag is set before the request, so repeated calls from showGroupMenu and
            // apiGroupLists send nothing until handleRefresh or onResumeHttp resets it.
            hasRequestedGroupCounts = true;
            mPresenter.apiGroupCounts();
        }
    }

    /**
     * 处理刷新按钮点击事件
     */
    private void handleRefresh() {
        // 计算向下偏移量（列表布局高度的 15%）
        int offsetY = (int) (llHaveData.getHeight() * 0.15);

        // 向下移动动画
        ValueAnimator downAnimator = ValueAnimator.ofInt(0, offsetY);
        // The list slides down by offsetY over 300 ms and back up over another 300 ms, driving
        // translationY on llHaveData; for a list 1000 px high, offsetY is 150.
        downAnimator.setDuration(300);
        downAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                llHaveData.setTranslationY(value);
            }
        });

        // The reload begins when the slide starts: the shown list is cleared, the counts guard is
        // reset and counts are requested again, and the devices are reloaded. Clearing
        // isInitialLoading lets the response render directly instead of waiting for
        // checkAndRenderUI.
        downAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 清空列表
                apiIndexDeviceListBeans = new ArrayList<>();
                if (adapter != null) {
                    adapter.updateData(apiIndexDeviceListBeans);
                }
                
                // 重新加载数据
                // 标记需要重新请求分组数量
                hasRequestedGroupCounts = false;
                loadGroupCounts();
                getData();
                
                // 已选中分组时结束初始加载阶段
                if (isInitialLoading && hasSelectedGroup) {
                    isInitialLoading = false;
                }
                
                // 更新分组选择器文本
                updateGroupSelectorText();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 向上回弹动画
                ValueAnimator upAnimator = ValueAnimator.ofInt(offsetY, 0);
                upAnimator.setDuration(300);
                upAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        llHaveData.setTranslationY(value);
                    }
                });

                upAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 隐藏加载遮罩
                        if (rlLoadingMask != null) {
                            rlLoadingMask.setVisibility(View.GONE);
                        }
                        // The toast follows the animation, not the responses, so it can appear
                        // before the new devices arrive.
                        onShowToast("刷新成功");
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                upAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        downAnimator.start();
    }

    /**
     * 记录分组点击回调
     */
    @Override
    public void apiRecordGroupClick(HashMap<String, Object> it, Object response) {
        // Only logs; the group id was already saved locally before the request was sent.
        Logger.d("分组已保存: " + it.get("group_id"));
    }


    @Override
    public void apiGoodsGetDeviceSdk(HashMap<String, Object> it, ApiGoodsGetDeviceSdkBean bean) {
        // 参数校验
        if (bean == null || bean.getToken() == null || StringUtils.isTrimEmpty(bean.getToken().getToken())) {
            // A missing bean, a missing token object or a blank token string stops here with a
            // retry toast, and no screen opens.
            onShowToast("请稍后重试");
            return;
        }

        // The stream screen gets the device id and name from the request map, and the token
        // target, signal URL and root flag from the response.
        Bundle bundle = new Bundle();
        bundle.putString("device_id", (String) it.get("device_id"));
        bundle.putString("device_name", (String) it.get("device_name"));
        bundle.putString("pod_name", bean.getToken().getTarget());

        // 从列表中查找对应的pod_id1
        String targetDeviceId = (String) it.get("device_id");
        // pod_id1 is taken from the first listed device that has this id and a non-blank pod_id1;
        // if the device is no longer in the current list, the key is left out.
        if (targetDeviceId != null && !apiIndexDeviceListBeans.isEmpty()) {
            String foundPodId1 = null;
            for (ApiIndexDeviceListBean device : apiIndexDeviceListBeans) {
                if (targetDeviceId.equals(device.getId()) &&
                        !StringUtils.isTrimEmpty(device.getPod_id1())) {
                    foundPodId1 = device.getPod_id1();
                    break;
                }
            }
            if (foundPodId1 != null) {
                bundle.putString("pod_id1", foundPodId1);
            }
        }

        bundle.putString("signal_url", bean.getDevice().getSignal_url());
        bundle.putInt("is_root", bean.getDevice().getIs_root());
        bundle.putString("token", bean.getToken().getToken());
        bundle.putString("group_id", group_id); // 传递分组ID
        // The group id and the full group list go with the bundle, so the next screen sees the
        // same groups in the same order.
        bundle.putSerializable("apiGroupListsBeans", (Serializable) apiGroupListsBeans); // 传递分组列表

        ActivityUtils.startActivityFadeWithBundle(getActivity(), CloudViewActivity.class, bundle);

    }


    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Subscriber(tag = "refreshHomeFragment", mode = ThreadMode.MAIN)
    public void onRefreshHomeFragment(String msg) {
        // Any message on this tag runs the same reload animation as the refresh button.
        handleRefresh();
    }


    @Subscriber(tag = "onResumeHttpHomeFragment", mode = ThreadMode.MAIN)
    public void onResumeHttp(String msg) {
        // Called from onResume and by event. It reloads groups, counts and devices, then restarts
        // the poll, removing any pending runnable before posting it so that repeated resumes do
        // not stack polls.
        Logger.e("定时刷新-----onResumeHttpHomeFragment");
        // 从 onResume 触发的刷新，需要重新获取分组数量以确保显示最新数据
        isResumeRefreshing = true;
        // 重新获取分组列表
        mPresenter.apiGroupLists();
        // 重置标志位，确保可以重新请求分组数量
        hasRequestedGroupCounts = false;
        loadGroupCounts();
        getData();
        // Before apiGroupLists has ever answered, handler is null and the poll is started later by
        // selectGroupAndLoadData.
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 5000);
        }
    }


    @Subscriber(tag = "onPauseHttpHomeFragment", mode = ThreadMode.MAIN)
    public void onPauseHttp(String msg) {
        // The poll is stopped on pause unless a UIActivity is in the activity stack; in that case
        // devices keep refreshing every 5000 ms while the fragment is paused.
        Logger.e("定时刷新-----onPauseHttpHomeFragment");
        //判断栈中是否有UIActivity
        if (Utils.isHaveActivityClass(UIActivity.class)) {
            Logger.e("判断栈中是否有UIActivity-----有");
        } else {
            Logger.e("判断栈中是否有UIActivity-----没有");
            if (handler != null && refreshRunnable != null) {
                handler.removeCallbacks(refreshRunnable);
            }
        }
    }

    @Subscriber(tag = "onDestroyHttpHomeFragment", mode = ThreadMode.MAIN)
    public void onDestroyHttp(String msg) {
        // Setting handler to null also stops a runnable that is already executing, because it
        // reposts only while handler is non-null. onResumeHttp and selectGroupAndLoadData skip
        // posting while these fields are null.
        Logger.e("定时刷新-----onDestroyHttpHomeFragment");
        //停止
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // 移除所有回调和消息
            handler = null; // 置空引用，避免内存泄漏
        }
        refreshRunnable = null; // 置空 Runnable
    }


    @Override
    public boolean onEmptyViewIsShowLoading() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lifecycle methods reuse the event handlers with an empty message, so a resume, a
        // pause or a destroy has the same effect as the matching event.
        onResumeHttp("");
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseHttp("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDestroyHttp("");

    }

}
