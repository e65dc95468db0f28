/*
 * Runs a screen that acts on many devices at once. Groups are fetched first, then the owned-device
 * list and a second device list that supplies icons and pod ids, and each response rebuilds the
 * shown list for the chosen group through loadDevicesByGroup. allDeviceList holds every fetched
 * device, deviceList holds the filtered rows, and selectedDeviceIds holds chosen ids, which
 * survive a change of group. A tap in the action grid needs a selection, then sends reboot, reset,
 * home, clear, rename or app start/stop/uninstall requests through mPresenter, or copies ids or
 * names to the clipboard. The app actions first load and cache the uploaded-app list, and
 * pendingAppAction records which picker to open when that list arrives.
 */
package com.landalix.appbasic.ui.tab1.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.bean.ApiIndexOwnerDeviceListBean;
import com.landalix.appbasic.bean.ApiUploadApkListBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.tab1.adapter.BatchManageActionAdapter;
import com.landalix.appbasic.ui.tab1.adapter.BatchManageDeviceAdapter;
import com.landalix.appbasic.ui.tab1.adapter.BatchManageGroupAdapter;
import com.landalix.appbasic.ui.tab1.presenter.BatchManagePresenter;
import com.landalix.appbasic.ui.tab1.xpopup.XPopupStartApp;
import com.landalix.appbasic.ui.xpopup.XPopupBatchEditDeviceName;
import com.landalix.appbasic.ui.xpopup.XPopupTip;
import com.landalix.appbasic.utils.CommonUtil;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The api* overrides are the view side of the contract; each one pairs by name with an mPresenter
 * request made somewhere in this class.
 */
public class BatchManageActivity extends BaseMvpActivity<BatchManagePresenter> implements IContract.IBatchManage.View {

    /**
     * Resized in initImmersionBar, where its layout params are cast to
     * RelativeLayout.LayoutParams, so its parent has to be a RelativeLayout.
     */
    @BindView(R2.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R2.id.rv_groups)
    RecyclerView rv_groups;
    @BindView(R2.id.rv_devices)
    RecyclerView rv_devices;
    @BindView(R2.id.rv_actions)
    RecyclerView rv_actions;
    @BindView(R2.id.tv_tip_message)
    TextView tv_tip_message;
    @BindView(R2.id.ll_action_section)
    LinearLayout ll_action_section;
    @BindView(R2.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R2.id.tv_selected_count)
    TextView tv_selected_count;
    @BindView(R2.id.tv_title)
    TextView tv_title;

    /**
     * Each adapter receives its rows through setItems, and selectGroup reads groupAdapter.datas
     * directly to find the tapped group bean.
     */
    private BatchManageGroupAdapter groupAdapter;
    private BatchManageDeviceAdapter deviceAdapter;
    private BatchManageActionAdapter actionAdapter;
    
    /**
     * Holds the default group at index 0, then the server's groups; it is rebuilt from scratch in
     * apiGroupLists.
     */
    private List<ApiGroupListsBean> groupList = new ArrayList<>();
    /**
     * Holds the rows shown for the chosen group and user, rebuilt from allDeviceList by
     * loadDevicesByGroup, so its indexes are the device adapter's positions.
     */
    private List<ApiIndexOwnerDeviceListBean> deviceList = new ArrayList<>();
    /**
     * Holds every device from the last owner-device response; loadDevicesByGroup filters it, and a
     * successful rename writes the new name here.
     */
    private List<ApiIndexOwnerDeviceListBean> allDeviceList = new ArrayList<>();
    /**
     * Maps device id to goods icon, filled from the device-list response; ids whose icon is blank
     * get no entry.
     */
    public HashMap<Long, String> deviceGoodsIconMap = new HashMap<>();
    /**
     * The value is pod_id, or pod_id1 when pod_id is blank; the confirm methods fall back again to
     * the row's own pod_id1 when an id has no entry.
     */
    private HashMap<Long, String> devicePodIdMap = new HashMap<>(); // 存储设备ID对应的pod_id
    
    /**
     * A null value means no group is chosen and hides the action section, 0 means the default
     * group, and any other value is matched against each device's group_id.
     */
    private Long selectedGroupId = null;
    /**
     * Selection is kept by device id across all groups, and the count label shows the set's size,
     * so devices picked in a group that is not shown still count.
     */
    private Set<Long> selectedDeviceIds = new HashSet<>();
    /**
     * This is true only when the shown group is non-empty and every row in it is chosen, as
     * recomputed by updateSelectAllStatus.
     */
    private boolean isSelectAll = false;
    
    // 改名进度统计
    private int batchEditNameTotalCount = 0;
    /**
     * The total is set before any rename request goes out; each rename callback raises success or
     * fail, and the summary fires once their sum reaches the total.
     */
    private int batchEditNameSuccessCount = 0;
    private int batchEditNameFailCount = 0;
    
    // 安装应用列表
    private List<ApiUploadApkListBean> appList = new ArrayList<>();
    // 待处理的应用操作（启动/停止/卸载），等待应用列表加载完成后执行
    private int pendingAppAction = 0; // 0-无操作, 1-启动, 2-停止, 3-卸载

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is registered as the title bar so it sits below the status bar, and
        // statusBarDarkFont(false) asks for light status-bar icons over the header image.
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        // 动态设置头部背景的高度：状态栏高度 + 55dp
        if (ivHeaderBg != null) {
            // For example, a 72px status bar at density 3 gives 72 + 165 = 237px, so the image
            // covers both the status bar and the 55dp title area.
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            // dp 转 px：55dp
            int titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            int totalHeight = statusBarHeight + titleHeight;
            // Replacing the params object and setting it back makes the view lay out again at the
            // new height.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = totalHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_batch_manage;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_title.setText("批量管理");
        // The adapters and listeners are created before the group request at the end of this
        // method, so every callback finds them ready.
        initGroupList();
        initDeviceList();
        initActionList();
        // 请求分组数据
        mPresenter.apiGroupLists();
    }

    private void initGroupList() {
        groupAdapter = new BatchManageGroupAdapter(mContext);
        groupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectGroup(position);
            }
        });
        // Groups scroll sideways as one row of tabs.
        rv_groups.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_groups.setAdapter(groupAdapter);
    }

    private void initDeviceList() {
        deviceAdapter = new BatchManageDeviceAdapter(mContext, Color.parseColor("#FFFFA500"));
        deviceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes deviceList, because deviceList is the list the adapter was
                // given.
                toggleDeviceSelect(position);
            }
        });
        rv_devices.setLayoutManager(new LinearLayoutManager(mContext));
        rv_devices.setAdapter(deviceAdapter);
    }

    private void initActionList() {
        actionAdapter = new BatchManageActionAdapter(mContext);
        actionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is the case number in handleActionClick, so the grid's item order
                // and those case numbers have to agree.
                handleActionClick(position);
            }
        });
        // Five cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        rv_actions.setLayoutManager(gridLayoutManager);
        rv_actions.setAdapter(actionAdapter);
        
        // 添加网格间距
        int spacingHorizontal = (int) (5 * getResources().getDisplayMetrics().density); // 水平间距 5dp
        int spacingVertical = (int) (8 * getResources().getDisplayMetrics().density); // 垂直间距 8dp
        // Each cell gets the horizontal gap on both sides, so neighbouring cells sit 10dp apart
        // and the outer edges 5dp in; there is no top offset, so rows are parted by the bottom gap
        // alone. Example: at density 2.75 the gaps are (int)13.75 = 13px and (int)22.0 = 22px.
        rv_actions.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = spacingHorizontal;
                outRect.right = spacingHorizontal;
                outRect.bottom = spacingVertical;
            }
        });
    }

    /**
     * Reads the tapped bean from the adapter's own datas list, marks only that group as chosen,
     * and rebuilds the device rows for it.
     */
    private void selectGroup(int position) {
        ApiGroupListsBean group = groupAdapter.datas.get(position);
        // A null or empty id maps to 0, the default group; otherwise Long.parseLong reads it, so
        // "12" becomes 12L.
        selectedGroupId = group.getId() == null || TextUtils.isEmpty(group.getId()) ? 0L : Long.parseLong(group.getId());
        
        // 更新选中状态
        for (int i = 0; i < groupAdapter.datas.size(); i++) {
            groupAdapter.datas.get(i).setChoose(i == position);
        }
        groupAdapter.notifyDataSetChanged();
        
        // 加载该分组下的设备
        loadDevicesByGroup();
    }

    /**
     * Recomputes the rows and the visible state from selectedGroupId, allDeviceList and
     * selectedDeviceIds alone; every data callback and most action results call it, so the result
     * never depends on which response came last.
     */
    private void loadDevicesByGroup() {
        // selectedGroupId is null only until apiGroupLists sets it to 0, since selectGroup always
        // assigns a number.
        if (selectedGroupId == null) {
            deviceList.clear();
            deviceAdapter.setItems(deviceList);
            rv_devices.setVisibility(View.GONE);
            tv_tip_message.setVisibility(View.VISIBLE);
            tv_tip_message.setText("请先选择分组");
            ll_action_section.setVisibility(View.GONE);
            return;
        }
        
        // 获取当前用户ID（取第一个 user_id 大于0 的设备）
        long currentUserId = 0;
        // The list order decides the user, because the first positive user_id wins; when none is
        // positive, no user filter applies. Example: user_ids [0, 9, 4] give 9, and the devices
        // with 0 and 4 are then skipped.
        for (ApiIndexOwnerDeviceListBean device : allDeviceList) {
            if (device.getUser_id() > 0) {
                currentUserId = device.getUser_id();
                break;
            }
        }
        
        // 根据分组ID过滤设备
        deviceList.clear();
        for (ApiIndexOwnerDeviceListBean device : allDeviceList) {
            // 过滤用户ID
            if (currentUserId > 0 && device.getUser_id() != currentUserId) {
                continue;
            }
            // 过滤分组ID
            boolean matchGroup = false;
            if (selectedGroupId == 0) {
                // 选择默认分组（id=0），匹配 group_id=0
                matchGroup = device.getGroup_id() == 0L;
            } else {
                // 选择其他分组，精确匹配
                matchGroup = device.getGroup_id() == selectedGroupId;
            }
            // Choose flags are reset from selectedDeviceIds on each rebuild, so every shown row's
            // flag matches the id set once this loop ends.
            if (matchGroup) {
                // 标记选中状态
                device.setChoose(selectedDeviceIds.contains(device.getId()));
                deviceList.add(device);
            }
        }
        
        // An empty group still shows the action section, unlike the null-group case, but every
        // action first needs a selection.
        if (deviceList.isEmpty()) {
            rv_devices.setVisibility(View.GONE);
            tv_tip_message.setVisibility(View.VISIBLE);
            tv_tip_message.setText("暂无设备");
            ll_action_section.setVisibility(View.VISIBLE);
        } else {
            rv_devices.setVisibility(View.VISIBLE);
            tv_tip_message.setVisibility(View.GONE);
            ll_action_section.setVisibility(View.VISIBLE);
            deviceAdapter.setItems(deviceList);
        }
        // Called after each rebuild so the select-all label follows the group now shown.
        updateSelectAllStatus();
    }

    /**
     * Flips the row's flag and copies the new state into selectedDeviceIds; only the tapped row is
     * redrawn.
     */
    private void toggleDeviceSelect(int position) {
        ApiIndexOwnerDeviceListBean device = deviceList.get(position);
        device.setChoose(!device.isChoose());
        
        if (device.isChoose()) {
            selectedDeviceIds.add(device.getId());
        } else {
            selectedDeviceIds.remove(device.getId());
        }
        
        deviceAdapter.notifyItemChanged(position);
        updateSelectAllStatus();
    }

    private void updateSelectAllStatus() {
        // allMatch on an empty stream is true, hence the isEmpty guard. Example: with 3 rows shown
        // and 2 chosen the result is false and the label offers 全选, while the count shows every
        // selected id, including those from other groups.
        isSelectAll = !deviceList.isEmpty() && deviceList.stream().allMatch(ApiIndexOwnerDeviceListBean::isChoose);
        tv_select_all.setText(isSelectAll ? "取消全选" : "全选");
        tv_selected_count.setText(selectedDeviceIds.size() + "");
    }

    @OnClick({R2.id.iv_back, R2.id.ll_select_all})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_select_all) {
            handleSelectAll();
        }
    }

    private void handleSelectAll() {
        // This toggles from the current state. Only the current group's devices change; selections
        // made in other groups are kept.
        isSelectAll = !isSelectAll;
        
        // Example: with 2 of 3 rows chosen, isSelectAll was false and becomes true, and all 3 ids
        // are added. On an empty list the flag flips to true, but updateSelectAllStatus sets it
        // back to false.
        for (ApiIndexOwnerDeviceListBean device : deviceList) {
            device.setChoose(isSelectAll);
            if (isSelectAll) {
                selectedDeviceIds.add(device.getId());
            } else {
                selectedDeviceIds.remove(device.getId());
            }
        }
        
        deviceAdapter.notifyDataSetChanged();
        updateSelectAllStatus();
    }

    /**
     * The selection check runs before dispatch; cases 0 to 9 each call one action handler, and any
     * other position does nothing.
     */
    private void handleActionClick(int position) {
        if (selectedDeviceIds.isEmpty()) {
            onShowToast("请选择至少一个设备");
            return;
        }
        
        switch (position) {
            case 0: // 重启
                handleReboot();
                break;
            case 1: // 重置
                handleReset();
                break;
            case 2: // 复制ID
                handleCopyIds();
                break;
            case 3: // 复制名称
                handleCopyNames();
                break;
            case 4: // 批量改名
                handleBatchEditName();
                break;
            case 5: // 回到主界面
                handleHome();
                break;
            case 6: // 清理后台
                handleClear();
                break;
            case 7: // 启动应用
                handleStartApp();
                break;
            case 8: // 停止应用
                handleStopApp();
                break;
            case 9: // 卸载
                handleUninstallApp();
                break;
        }
    }

    /**
     * Nothing is sent until the dialog's confirm button is pressed, and then the request carries
     * every selected id, including ids chosen in groups that are not shown.
     */
    private void handleReboot() {
        new XPopup.Builder(mContext).hasShadowBg(true)
                .asCustom(new XPopupTip(mContext, "设备重启预计1分钟内完成,是否开始重启?", "取消", "确定", new XPopupTip.XPopupInterface() {
                    @Override
                    public void tvConfirm() {
                        String ids = buildIdString();
                        mPresenter.apiGoodsRebootDevice(ids);
                    }

                    @Override
                    public void tvCancel() {
                    }
                })).show();
    }

    private void handleReset() {
        new XPopup.Builder(mContext).hasShadowBg(true)
                .asCustom(new XPopupTip(mContext, "设备重置预计1分钟内完成,是否开始重置?", "取消", "确定", new XPopupTip.XPopupInterface() {
                    @Override
                    public void tvConfirm() {
                        // Reset sends the same comma-joined ids, but wrapped in a map under the
                        // key "ids", whereas reboot passes the bare string.
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("ids", buildIdString());
                        mPresenter.apiGoodsResetDevice(param);
                    }

                    @Override
                    public void tvCancel() {
                    }
                })).show();
    }

    /**
     * Only chosen rows of the current group are copied, in deviceList order and one per line, so a
     * selection made only in other groups yields the not-found toast. Example: two chosen rows
     * with pod_id1 A and B give two prefixed lines joined by a newline.
     */
    private void handleCopyIds() {
        List<String> idList = new ArrayList<>();
        for (ApiIndexOwnerDeviceListBean device : deviceList) {
            if (selectedDeviceIds.contains(device.getId())) {
                idList.add("设备ID：" + device.getPod_id1());
            }
        }
        
        if (idList.isEmpty()) {
            onShowToast("未找到选中的设备");
            return;
        }
        
        String content = TextUtils.join("\n", idList);
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("设备ID", content);
        cmb.setPrimaryClip(clipData);
        onShowToast("复制成功");
    }

    /**
     * Walks the rows the same way as handleCopyIds, but copies device_name with a name prefix
     * under its own clip label.
     */
    private void handleCopyNames() {
        List<String> nameList = new ArrayList<>();
        for (ApiIndexOwnerDeviceListBean device : deviceList) {
            if (selectedDeviceIds.contains(device.getId())) {
                nameList.add("云手机名称：" + device.getDevice_name());
            }
        }
        
        if (nameList.isEmpty()) {
            onShowToast("未找到选中的设备");
            return;
        }
        
        String content = TextUtils.join("\n", nameList);
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("设备名称", content);
        cmb.setPrimaryClip(clipData);
        onShowToast("复制成功");
    }

    private void handleBatchEditName() {
        if (selectedDeviceIds.isEmpty()) {
            onShowToast("请选择至少一个设备");
            return;
        }
        
        new XPopup.Builder(mContext).hasShadowBg(true)
                .asCustom(new XPopupBatchEditDeviceName(mContext, new XPopupBatchEditDeviceName.XPopupInterface() {
                    @Override
                    public void onConfirm(String newName) {
                        batchEditDeviceNames(newName);
                    }
                })).show();
    }


    /**
     * Renames only the chosen rows of the current group, numbered in deviceList order, so the
     * first row shown gets 001.
     */
    private void batchEditDeviceNames(String baseName) {
        List<ApiIndexOwnerDeviceListBean> selectedDevices = new ArrayList<>();
        for (ApiIndexOwnerDeviceListBean device : deviceList) {
            if (selectedDeviceIds.contains(device.getId())) {
                selectedDevices.add(device);
            }
        }
        
        if (selectedDevices.isEmpty()) {
            onShowToast("未找到选中的设备");
            return;
        }
        
        // 初始化进度统计
        batchEditNameTotalCount = selectedDevices.size();
        batchEditNameSuccessCount = 0;
        batchEditNameFailCount = 0;
        
        // 按顺序设置名称（基础名称 + 序号）
        for (int i = 0; i < selectedDevices.size(); i++) {
            ApiIndexOwnerDeviceListBean device = selectedDevices.get(i);
            // %03d pads to at least three digits: the base "Phone" gives Phone001, Phone002 and so
            // on, and a thousandth device would get Phone1000.
            String newName = baseName + String.format("%03d", i + 1); // 001, 002, 003...
            
            HashMap<String, Object> param = new HashMap<>();
            param.put("id", device.getId());
            param.put("device_name", newName);
            
            // One request per device; each result comes back through apiIndexEditDeviceName, which
            // tallies it against batchEditNameTotalCount.
            mPresenter.apiIndexEditDeviceName(param);
        }
    }

    /**
     * 修改设备名称回调
     */
    @Override
    public void apiIndexEditDeviceName(HashMap<String, Object> param, CommonResponse<Object> response) {
        // 更新成功计数
        if (response.getStatus() == 1) {
            batchEditNameSuccessCount++;
            // 更新本地数据（用请求参数中的名称）
            Long deviceId = Long.parseLong(param.get("id").toString());
            String newName = param.get("device_name").toString();
            for (ApiIndexOwnerDeviceListBean device : allDeviceList) {
                if (device.getId() == deviceId) {
                    device.setDevice_name(newName);
                    break;
                }
            }

            // 立即刷新UI，让用户看到变化
            loadDevicesByGroup();
        } else {
            batchEditNameFailCount++;
        }
        
        // 检查是否所有请求都已完成
        int completedCount = batchEditNameSuccessCount + batchEditNameFailCount;
        // The summary shows once the tally reaches the total. Example: 3 sent, 2 succeed and 1
        // fails, so 2 + 1 = 3 and the toast reads 2个成功，1个失败.
        if (completedCount >= batchEditNameTotalCount) {
            // 所有请求完成，显示最终结果
            if (batchEditNameFailCount > 0) {
                onShowToast(String.format("%d个成功，%d个失败", batchEditNameSuccessCount, batchEditNameFailCount));
            } else {
                onShowToast("修改成功");
            }
            // The selection is cleared only after the whole batch, and the owner list is fetched
            // again; its callback redraws both the rows and the group counts.
            resetSelection();
            // 从服务器重新拉取最新设备列表，确保数据与后台一致
            mPresenter.apiIndexOwnerDeviceList();
        }
    }

    /**
     * Sends every selected id as a list, across all groups rather than just the shown one.
     */
    private void handleHome() {
        List<Long> ids = new ArrayList<>(selectedDeviceIds);
        if (ids.isEmpty()) {
            onShowToast("请选择至少一个设备");
            return;
        }
        mPresenter.apiGoodsMultiHome(ids);
    }

    /**
     * Works the same way as handleHome, but sends the clear request.
     */
    private void handleClear() {
        List<Long> ids = new ArrayList<>(selectedDeviceIds);
        if (ids.isEmpty()) {
            onShowToast("请选择至少一个设备");
            return;
        }
        mPresenter.apiGoodsMultiClear(ids);
    }

    /**
     * Joins the ids with commas and no trailing comma, in HashSet iteration order, which is not
     * specified. Example: {7, 12} gives "7,12" or "12,7", and an empty set gives an empty string.
     */
    private String buildIdString() {
        StringBuilder sb = new StringBuilder();
        List<Long> ids = new ArrayList<>(selectedDeviceIds);
        for (int i = 0; i < ids.size(); i++) {
            sb.append(ids.get(i));
            if (i < ids.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override
    public void apiGroupLists(List<ApiGroupListsBean> beans) {
        // If no groups come back, only the default group is shown, and both device lists are
        // still requested.
        if (CommonUtil.isListEmpty(beans)) {
            beans = new ArrayList<>();
        }
        groupList.clear();
        // 添加默认分组（id=0，group_name="默认分组"）
        ApiGroupListsBean defaultGroup = new ApiGroupListsBean();
        defaultGroup.setId("0");
        defaultGroup.setGroup_name("默认分组");
        defaultGroup.setChoose(true); // 默认选中
        // Group counts start at 0 and are filled in by apiIndexOwnerDeviceList once devices
        // arrive.
        defaultGroup.setDeviceCount(0);
        groupList.add(defaultGroup);
        
        // 添加其他分组
        for (ApiGroupListsBean bean : beans) {
            // Null entries are skipped, and the default group was added first, so index 0 always
            // holds the default group.
            if (bean != null) {
                bean.setDeviceCount(0);
                groupList.add(bean);
            }
        }
        groupAdapter.setItems(groupList);
        // 默认选中第一个分组（默认分组）
        selectedGroupId = 0L;
        // This first redraw uses whatever allDeviceList holds, which is empty on first load, so
        // the "no devices" tip shows until the device response arrives.
        loadDevicesByGroup();
        // 加载设备列表
        mPresenter.apiIndexOwnerDeviceList();
        // 加载设备云端号列表，用于获取主图和 pod_id
        HashMap<String, Object> param = new HashMap<>();
        // The two device requests are independent, and each callback ends in loadDevicesByGroup,
        // which reads neither map, so either arrival order gives the same rows.
        mPresenter.apiIndexDeviceList(param);
    }

    @Override
    public void apiIndexOwnerDeviceList(List<ApiIndexOwnerDeviceListBean> beans) {
        // The list is replaced as a whole; a null or empty response leaves it empty.
        allDeviceList.clear();
        if (!CommonUtil.isListEmpty(beans)) {
            allDeviceList.addAll(beans);
        }
        
        // 更新每个分组的设备数量（按设备的 group_id 统计）
        for (ApiGroupListsBean group : groupList) {
            int count = 0;
            for (ApiIndexOwnerDeviceListBean device : allDeviceList) {
                // Group id "0" counts devices with group_id 0, and other ids are parsed and
                // compared exactly. These counts skip the user filter in loadDevicesByGroup, so a
                // count can exceed the rows shown. Example: group_ids [0, 0, 5] give the default
                // group 2 and group "5" 1.
                if (group.getId().equals("0")) {
                    // 默认分组，统计 group_id=0 的设备
                    if (device.getGroup_id() == 0) {
                        count++;
                    }
                } else {
                    // 其他分组，精确匹配
                    if (device.getGroup_id() == Long.parseLong(group.getId())) {
                        count++;
                    }
                }
            }
            group.setDeviceCount(count);
        }
        // 更新分组列表显示
        groupAdapter.notifyDataSetChanged();
        // 加载当前选中分组的设备
        loadDevicesByGroup();
    }

    @Override
    public void apiIndexDeviceList(HashMap<String, Object> param, List<ApiIndexDeviceListBean> beans) {
        // 建立映射 id -> goods_icon、id -> pod_id
        deviceGoodsIconMap.clear();
        devicePodIdMap.clear();
        if (!CommonUtil.isListEmpty(beans)) {
            for (ApiIndexDeviceListBean bean : beans) {
                try {
                    // A non-numeric id throws here, and the catch below skips only that bean.
                    long deviceId = Long.parseLong(bean.getId());
                    // 主图
                    if (bean.getGoods() != null
                            && !StringUtils.isTrimEmpty(bean.getGoods().getGoods_icon())) {
                        deviceGoodsIconMap.put(deviceId, bean.getGoods().getGoods_icon());
                    }
                    // pod_id：优先使用 pod_id，如果为空则使用 pod_id1
                    String podId = bean.getPod_id();
                    // Blank means null or whitespace only. A device with neither pod id gets no
                    // entry, and the confirm methods then fall back to the row's pod_id1.
                    if (podId == null || podId.trim().isEmpty()) {
                        podId = bean.getPod_id1();
                    }
                    if (podId != null && !podId.trim().isEmpty()) {
                        devicePodIdMap.put(deviceId, podId);
                    }
                } catch (NumberFormatException e) {
                    // 忽略无效的设备ID
                }
            }
        }
        // 重新刷新当前分组设备列表
        loadDevicesByGroup();
    }

    @Override
    public void apiGoodsRebootDevice(String ids, CommonResponse<List<Object>> response) {
        // The server message is shown whatever the status; then the selection is cleared and the
        // list redrawn, and the redraw also clears the rows' choose flags.
        onShowToast(response.getMsg());
        resetSelection();
        loadDevicesByGroup();
    }

    @Override
    public void apiGoodsResetDevice(HashMap<String, Object> param, CommonResponse<Object> response) {
        // Handled the same way as the reboot result.
        onShowToast(response.getMsg());
        resetSelection();
        loadDevicesByGroup();
    }

    @Override
    public void apiGoodsMultiHome(List<Long> ids, CommonResponse<Object> response) {
        // Handled the same way as the reboot result.
        onShowToast(response.getMsg());
        resetSelection();
        loadDevicesByGroup();
    }

    @Override
    public void apiGoodsMultiClear(List<Long> ids, CommonResponse<Object> response) {
        // Handled the same way as the reboot result.
        onShowToast(response.getMsg());
        resetSelection();
        loadDevicesByGroup();
    }

    @Override
    public void apiBatchEditDeviceNames(List<ApiIndexOwnerDeviceListBean> devices, String baseName, final CommonResponse<Object> response) {
        // Unlike the per-device rename path, this shows the server message without any tally and
        // fetches the owner list again straight away.
        onShowToast(response.getMsg());
        resetSelection();
        // 重新加载设备列表
        mPresenter.apiIndexOwnerDeviceList();
    }

    /**
     * Clears only the id set and the two labels; the rows' choose flags stay until the next
     * loadDevicesByGroup marks them again from the empty set, which is why every caller follows
     * this with a redraw or a fetch.
     */
    private void resetSelection() {
        selectedDeviceIds.clear();
        isSelectAll = false;
        tv_selected_count.setText("0");
        tv_select_all.setText("全选");
    }

    /**
     * 启动应用操作
     */
    private void handleStartApp() {
        if (selectedDeviceIds.isEmpty()) {
            onShowToast("请选择至少一个设备");
            return;
        }
        
        // 先获取应用列表
        if (appList.isEmpty()) {
            // After a non-empty response appList stays cached, so later taps on any app action
            // open the picker directly without fetching.
            pendingAppAction = 1; // 启动操作
            // The loading state is hidden in apiUploadApkList on both of its branches.
            onShowLoadingContent();
            mPresenter.apiUploadApkList();
        } else {
            // 如果已经有应用列表，直接显示选择器
            showStartAppPopup();
        }
    }

    /**
     * 显示启动应用选择器
     */
    private void showStartAppPopup() {
        // 过滤出有package_name的应用
        List<ApiUploadApkListBean> validApps = new ArrayList<>();
        // Apps with a null or blank package name are left out, because each app request needs a
        // package.
        for (ApiUploadApkListBean app : appList) {
            if (app.getPackage_name() != null && !app.getPackage_name().trim().isEmpty()) {
                validApps.add(app);
            }
        }
        
        if (validApps.isEmpty()) {
            onShowToast("暂无可用应用，请先上传");
            return;
        }
        
        // 显示应用选择器
        XPopupStartApp popup = new XPopupStartApp(mContext, validApps);
        popup.setXPopupInterface(new XPopupStartApp.XPopupInterface() {
            @Override
            public void onConfirm(ApiUploadApkListBean app) {
                confirmStartApp(app);
            }
        });
        new XPopup.Builder(mContext).hasShadowBg(true).asCustom(popup).show();
    }

    /**
     * 确认启动应用，调用接口
     */
    private void confirmStartApp(ApiUploadApkListBean app) {
        // 获取选中设备的pod_id列表
        List<String> podIds = new ArrayList<>();
        // Pod ids come from the chosen rows of the current group: the map value first, then the
        // row's pod_id1, and rows with neither are dropped without notice. Example: 3 chosen rows,
        // one with no pod id, send 2 ids.
        for (ApiIndexOwnerDeviceListBean device : deviceList) {
            if (selectedDeviceIds.contains(device.getId())) {
                String podId = devicePodIdMap.get(device.getId());
                if (podId == null || podId.trim().isEmpty()) {
                    podId = device.getPod_id1();
                }
                if (podId != null && !podId.trim().isEmpty()) {
                    podIds.add(podId);
                }
            }
        }
        
        if (podIds.isEmpty()) {
            onShowToast("选中的设备没有有效ID");
            return;
        }
        
        String appPackages = app.getPackage_name();
        if (appPackages == null || appPackages.trim().isEmpty()) {
            onShowToast("应用包名无效");
            return;
        }
        
        // Logged at error level through Logger, with the full pod id list and the package name.
        Logger.e("批量启动应用 - podIds: " + podIds + ", appPackages: " + appPackages);
        
        // 显示加载状态
        onShowLoadingContent();
        
        // 调用启动应用API
        mPresenter.apiCloudPhoneAppStart(podIds, appPackages);
    }

    /**
     * 停止应用操作
     */
    private void handleStopApp() {
        if (selectedDeviceIds.isEmpty()) {
            onShowToast("请选择至少一个设备");
            return;
        }
        
        // 先获取应用列表
        if (appList.isEmpty()) {
            // Code 2 makes apiUploadApkList open the stop picker.
            pendingAppAction = 2; // 停止操作
            onShowLoadingContent();
            mPresenter.apiUploadApkList();
        } else {
            // 如果已经有应用列表，直接显示选择器
            showStopAppPopup();
        }
    }

    /**
     * 显示停止应用选择器
     */
    private void showStopAppPopup() {
        // 过滤出有package_name的应用
        List<ApiUploadApkListBean> validApps = new ArrayList<>();
        for (ApiUploadApkListBean app : appList) {
            if (app.getPackage_name() != null && !app.getPackage_name().trim().isEmpty()) {
                validApps.add(app);
            }
        }
        
        if (validApps.isEmpty()) {
            onShowToast("暂无可用应用，请先上传");
            return;
        }
        
        // 显示应用选择器，设置为"停止应用"模式
        XPopupStartApp popup = new XPopupStartApp(mContext, validApps);
        // The start picker is reused with a different confirm label; its confirm calls
        // confirmStopApp.
        popup.setConfirmButtonText("停止");
        popup.setXPopupInterface(new XPopupStartApp.XPopupInterface() {
            @Override
            public void onConfirm(ApiUploadApkListBean app) {
                confirmStopApp(app);
            }
        });
        new XPopup.Builder(mContext).hasShadowBg(true).asCustom(popup).show();
    }

    /**
     * 确认停止应用，调用接口
     */
    private void confirmStopApp(ApiUploadApkListBean app) {
        // 获取选中设备的pod_id列表
        List<String> podIds = new ArrayList<>();
        // Pod ids are gathered the same way as in confirmStartApp.
        for (ApiIndexOwnerDeviceListBean device : deviceList) {
            if (selectedDeviceIds.contains(device.getId())) {
                String podId = devicePodIdMap.get(device.getId());
                if (podId == null || podId.trim().isEmpty()) {
                    podId = device.getPod_id1();
                }
                if (podId != null && !podId.trim().isEmpty()) {
                    podIds.add(podId);
                }
            }
        }
        
        if (podIds.isEmpty()) {
            onShowToast("选中的设备没有有效ID");
            return;
        }
        
        String appPackages = app.getPackage_name();
        if (appPackages == null || appPackages.trim().isEmpty()) {
            onShowToast("应用包名无效");
            return;
        }
        
        Logger.e("批量停止应用 - podIds: " + podIds + ", appPackages: " + appPackages);
        
        // 显示加载状态
        onShowLoadingContent();
        
        // 调用停止应用API
        mPresenter.apiCloudPhoneAppStop(podIds, appPackages);
    }

    /**
     * 卸载应用操作
     */
    private void handleUninstallApp() {
        if (selectedDeviceIds.isEmpty()) {
            onShowToast("请选择至少一个设备");
            return;
        }
        
        // 先获取应用列表
        if (appList.isEmpty()) {
            // Code 3 makes apiUploadApkList open the uninstall picker.
            pendingAppAction = 3; // 卸载操作
            onShowLoadingContent();
            mPresenter.apiUploadApkList();
        } else {
            // 如果已经有应用列表，直接显示选择器
            showUninstallAppPopup();
        }
    }

    /**
     * 显示卸载应用选择器
     */
    private void showUninstallAppPopup() {
        // 过滤出有package_name的应用
        List<ApiUploadApkListBean> validApps = new ArrayList<>();
        for (ApiUploadApkListBean app : appList) {
            if (app.getPackage_name() != null && !app.getPackage_name().trim().isEmpty()) {
                validApps.add(app);
            }
        }
        
        if (validApps.isEmpty()) {
            onShowToast("暂无可用应用，请先上传");
            return;
        }
        
        // 显示应用选择器，设置为"卸载"模式
        XPopupStartApp popup = new XPopupStartApp(mContext, validApps);
        // The start picker is reused with a different confirm label; its confirm calls
        // confirmUninstallApp.
        popup.setConfirmButtonText("卸载");
        popup.setXPopupInterface(new XPopupStartApp.XPopupInterface() {
            @Override
            public void onConfirm(ApiUploadApkListBean app) {
                confirmUninstallApp(app);
            }
        });
        new XPopup.Builder(mContext).hasShadowBg(true).asCustom(popup).show();
    }

    /**
     * 确认卸载应用，调用接口
     */
    private void confirmUninstallApp(ApiUploadApkListBean app) {
        // 获取选中设备的pod_id列表
        List<String> podIds = new ArrayList<>();
        // Pod ids are gathered the same way as in confirmStartApp.
        for (ApiIndexOwnerDeviceListBean device : deviceList) {
            if (selectedDeviceIds.contains(device.getId())) {
                String podId = devicePodIdMap.get(device.getId());
                if (podId == null || podId.trim().isEmpty()) {
                    podId = device.getPod_id1();
                }
                if (podId != null && !podId.trim().isEmpty()) {
                    podIds.add(podId);
                }
            }
        }
        
        if (podIds.isEmpty()) {
            onShowToast("选中的设备没有有效ID");
            return;
        }
        
        String appPackage = app.getPackage_name();
        if (appPackage == null || appPackage.trim().isEmpty()) {
            onShowToast("应用包名无效");
            return;
        }
        
        Logger.e("批量卸载应用 - podIds: " + podIds + ", appPackage: " + appPackage);
        
        // 显示加载状态
        onShowLoadingContent();
        
        // 调用卸载应用API
        mPresenter.apiCloudPhoneAppUninstall(podIds, appPackage);
    }

    /**
     * 启动应用回调
     */
    @Override
    public void apiCloudPhoneAppStart(List<String> podIds, String appPackages, CommonResponse<Object> response) {
        // The loading state from confirmStartApp is hidden first. On status 1 the selection is
        // cleared; otherwise it is kept so the same devices can be retried. A null message falls
        // back to fixed text.
        onHideLoadingContent();
        if (response.getStatus() == 1) {
            onShowToast(response.getMsg() != null ? response.getMsg() : "启动请求已发送");
            resetSelection();
            loadDevicesByGroup();
        } else {
            onShowToast(response.getMsg() != null ? response.getMsg() : "启动失败");
        }
    }

    /**
     * 停止应用回调
     */
    @Override
    public void apiCloudPhoneAppStop(List<String> podIds, String appPackages, CommonResponse<Object> response) {
        // Follows the start callback: the selection is cleared only on status 1.
        onHideLoadingContent();
        if (response.getStatus() == 1) {
            onShowToast(response.getMsg() != null ? response.getMsg() : "停止请求已发送");
            resetSelection();
            loadDevicesByGroup();
        } else {
            onShowToast(response.getMsg() != null ? response.getMsg() : "停止失败");
        }
    }

    /**
     * 卸载应用回调
     */
    @Override
    public void apiCloudPhoneAppUninstall(List<String> podIds, String appPackage, CommonResponse<Object> response) {
        // Follows the start callback: the selection is cleared only on status 1.
        onHideLoadingContent();
        if (response.getStatus() == 1) {
            onShowToast(response.getMsg() != null ? response.getMsg() : "卸载请求已发送");
            resetSelection();
            loadDevicesByGroup();
        } else {
            onShowToast(response.getMsg() != null ? response.getMsg() : "卸载失败");
        }
    }

    /**
     * 应用列表回调
     */
    @Override
    public void apiUploadApkList(List<ApiUploadApkListBean> beans) {
        // Hides the loading state shown by whichever handler set pendingAppAction.
        onHideLoadingContent();
        // appList is still empty here, so the next app action fetches again.
        if (CommonUtil.isListEmpty(beans)) {
            onShowToast("暂无可用应用，请先上传");
            pendingAppAction = 0; // 重置待处理操作
        } else {
            // The cached list is replaced, then pendingAppAction picks the picker: 1 start, 2
            // stop, 3 uninstall, and any other value opens the start picker.
            appList.clear();
            appList.addAll(beans);
            
            // 根据待处理的操作类型显示对应的选择器
            switch (pendingAppAction) {
                case 1: // 启动操作
                    showStartAppPopup();
                    break;
                case 2: // 停止操作
                    showStopAppPopup();
                    break;
                case 3: // 卸载操作
                    showUninstallAppPopup();
                    break;
                default:
                    // 如果没有待处理操作，默认显示启动应用选择器
                    showStartAppPopup();
                    break;
            }
            // Cleared after dispatch, so a later response with no pending code would open the
            // start picker.
            pendingAppAction = 0; // 重置待处理操作
        }
    }
}
