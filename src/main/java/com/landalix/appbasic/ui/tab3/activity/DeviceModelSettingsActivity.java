package com.landalix.appbasic.ui.tab3.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.landalix.appbasic.bean.DeviceModelBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.tab1.adapter.BatchManageDeviceAdapter;
import com.landalix.appbasic.ui.tab1.adapter.BatchManageGroupAdapter;
import com.landalix.appbasic.ui.tab3.presenter.DeviceModelSettingsPresenter;
import com.landalix.appbasic.ui.xpopup.XPopupTip;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.utils.DeviceModelConstants;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 机型设置：按分组选择设备，为每台选中的设备随机换一个机型（DeviceModelConstants），换好后重启该设备
 */
public class DeviceModelSettingsActivity extends BaseMvpActivity<DeviceModelSettingsPresenter> implements IContract.IDeviceModelSettings.View {

    @BindView(R2.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.rv_groups)
    RecyclerView rv_groups;
    @BindView(R2.id.rv_devices)
    RecyclerView rv_devices;
    @BindView(R2.id.tv_tip_message)
    TextView tv_tip_message;
    @BindView(R2.id.ll_action_section)
    LinearLayout ll_action_section;
    @BindView(R2.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R2.id.tv_selected_count)
    TextView tv_selected_count;
    @BindView(R2.id.tv_batch_change_model)
    TextView tv_batch_change_model;

    private List<ApiGroupListsBean> groupList = new ArrayList<>();
    private BatchManageGroupAdapter groupAdapter;
    private BatchManageDeviceAdapter deviceAdapter;
    // 当前展示的设备列表（按分组过滤后）
    private List<ApiIndexOwnerDeviceListBean> deviceList = new ArrayList<>();
    // 全量设备列表缓存（接口返回全量后先缓存）
    private List<ApiIndexOwnerDeviceListBean> allDeviceList = new ArrayList<>();
    /**
     * 设备id -> 商品图标（BatchManageDeviceAdapter读取）
     */
    public HashMap<Long, String> deviceGoodsIconMap = new HashMap<>();
    
    // 当前选中的分组ID
    private Long selectedGroupId = null;
    // 已选设备ID集合
    private Set<Long> selectedDeviceIds = new HashSet<>();
    // 是否全选
    private boolean isSelectAll = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        // Sizes the header background to the status bar plus the 55dp toolbar. For example, a 72px
        // status bar at density 3.0 gives 72 + 165 = 237px. The cast requires the image's parent
        // to be a RelativeLayout.
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            int actionBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            int totalHeight = statusBarHeight + actionBarHeight;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = totalHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_device_model_settings;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_title.setText("机型设置");
        initGroupList();
        initDeviceList();
        
        // 加载分组列表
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
        rv_groups.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_groups.setAdapter(groupAdapter);
    }

    private void initDeviceList() {
        deviceAdapter = new BatchManageDeviceAdapter(mContext, 0xFFFFA500);
        deviceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toggleDeviceSelect(position);
            }
        });
        rv_devices.setLayoutManager(new LinearLayoutManager(mContext));
        rv_devices.setAdapter(deviceAdapter);
    }

    private void selectGroup(int position) {
        ApiGroupListsBean group = groupAdapter.datas.get(position);
        // 更新选中状态
        selectedGroupId = Long.parseLong(group.getId() != null && !TextUtils.isEmpty(group.getId()) ? group.getId() : "0");
        // Exactly one group chip is marked chosen at a time.
        for (int i = 0; i < groupAdapter.datas.size(); i++) {
            groupAdapter.datas.get(i).setChoose(i == position);
        }
        groupAdapter.notifyDataSetChanged();
        // 加载该分组下的设备
        loadDevicesByGroup();
    }

    /**
     * Rebuilds deviceList from allDeviceList for selectedGroupId. It runs after each of the three
     * responses, so the screen ends up correct whatever order they arrive in.
     */
    private void loadDevicesByGroup() {
        if (selectedGroupId == null) {
            // 未选择分组时，清空设备列表
            deviceList.clear();
            deviceAdapter.setItems(deviceList);
            rv_devices.setVisibility(View.GONE);
            tv_tip_message.setVisibility(View.VISIBLE);
            tv_tip_message.setText("请先选择分组");
            ll_action_section.setVisibility(View.GONE);
            return;
        }
        
        // 检查是否有用户隔离，提取 user_id
        long targetUserId = 0;
        // The user_id of the first device with a positive user_id becomes the filter. If no device
        // has one, devices are not filtered by user.
        if (allDeviceList != null && !allDeviceList.isEmpty()) {
            for (ApiIndexOwnerDeviceListBean device : allDeviceList) {
                if (device.getUser_id() > 0) {
                    targetUserId = device.getUser_id();
                    break;
                }
            }
        }
        
        // 从全量设备列表中过滤出属于该分组的设备
        deviceList.clear();
        for (ApiIndexOwnerDeviceListBean device : allDeviceList) {
            // 根据 user_id 过滤（如果存在用户隔离）
            if (targetUserId > 0 && device.getUser_id() != targetUserId) {
                continue;
            }
            // 匹配分组ID
            if ((selectedGroupId == 0 && device.getGroup_id() == 0) || 
                (selectedGroupId != 0 && device.getGroup_id() == selectedGroupId)) {
                // 恢复选中状态
                device.setChoose(selectedDeviceIds.contains(device.getId()));
                deviceList.add(device);
            }
        }
        
        if (deviceList.isEmpty()) {
            rv_devices.setVisibility(View.GONE);
            tv_tip_message.setVisibility(View.VISIBLE);
            tv_tip_message.setText("暂无设备");
            // The action bar stays visible even with no devices here, so selections made in other
            // groups can still be submitted.
            ll_action_section.setVisibility(View.VISIBLE);
        } else {
            rv_devices.setVisibility(View.VISIBLE);
            tv_tip_message.setVisibility(View.GONE);
            ll_action_section.setVisibility(View.VISIBLE);
            deviceAdapter.setItems(deviceList);
        }
        updateSelectAllStatus();
    }

    private void toggleDeviceSelect(int position) {
        // The position is used as an index into deviceList, so the adapter must show that list in
        // the same order.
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
        // 检查当前分组下的设备是否全部选中
        if (deviceList.isEmpty()) {
            isSelectAll = false;
        } else {
            isSelectAll = deviceList.stream().allMatch(ApiIndexOwnerDeviceListBean::isChoose);
        }
        // The select-all label reflects only the current group, while the count covers selected
        // ids across all groups.
        tv_select_all.setText(isSelectAll ? "取消全选" : "全选");
        tv_selected_count.setText(String.valueOf(selectedDeviceIds.size()));
    }

    @OnClick({R2.id.iv_back, R2.id.ll_select_all, R2.id.tv_batch_change_model})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.ll_select_all) {
            handleSelectAll();
        } else if (view.getId() == R.id.tv_batch_change_model) {
            handleBatchChangeModel();
        }
    }

    private void handleSelectAll() {
        // 切换全选状态
        isSelectAll = !isSelectAll;
        // Only the current group's devices change; selections made in other groups are kept.
        
        // 更新当前显示的设备列表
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

    private void handleBatchChangeModel() {
        if (selectedDeviceIds.isEmpty()) {
            onShowToast("请选择至少一个设备");
            return;
        }
        String tipMessage = String.format("将为选中的 %d 台设备随机更换机型，更换后设备会重启，是否继续?", selectedDeviceIds.size());
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new XPopupTip(mContext, tipMessage, "取消", "确定", true, true, new XPopupTip.XPopupInterface() {
                    @Override
                    public void tvCancel() {

                    }

                    @Override
                    public void tvConfirm() {
                        confirmChangeModel();
                    }
                }))
                .show();
    }

    /**
     * 每台设备各随机取一个机型，按pod_id逐台提交
     */
    private void confirmChangeModel() {
        onShowLoadingContent();
        for (ApiIndexOwnerDeviceListBean device : allDeviceList) {
            if (!selectedDeviceIds.contains(device.getId())) {
                continue;
            }
            DeviceModelBean model = DeviceModelConstants.getRandomDeviceModel();
            HashMap<String, Object> params = new HashMap<>();
            params.put("pod_ids", device.getPod_id1());
            params.put("brand", model.getBrand());
            params.put("model", model.getModel());
            mPresenter.apiCloudPhoneChangeModel(params);
        }
        resetSelection();
        loadDevicesByGroup();
    }

    /**
     * 重置选择状态
     */
    private void resetSelection() {
        selectedDeviceIds.clear();
        isSelectAll = false;
        tv_selected_count.setText("0");
        tv_select_all.setText("全选");
    }

    @Override
    public void apiGroupLists(List<ApiGroupListsBean> response) {
        // With no custom groups, only the default group is listed and devices are still loaded.
        if (CommonUtil.isListEmpty(response)) {
            response = new ArrayList<>();
        }
        
        groupList.clear();
        // 添加一个"默认分组"选项，group_id为0
        ApiGroupListsBean defaultGroup = new ApiGroupListsBean();
        defaultGroup.setId("0");
        defaultGroup.setGroup_name("默认分组");
        defaultGroup.setChoose(true);
        defaultGroup.setDeviceCount(0);
        groupList.add(defaultGroup);
        
        // 添加其他分组
        for (ApiGroupListsBean group : response) {
            if (group != null) {
                group.setDeviceCount(0);
                groupList.add(group);
            }
        }
        
        groupAdapter.setItems(groupList);
        
        // 默认选中第一个分组并加载设备
        selectedGroupId = 0L;
        // Runs before any device data has arrived, so it shows an empty list (or the previous
        // cache) until the responses come in.
        loadDevicesByGroup();
        mPresenter.apiIndexOwnerDeviceList();
        HashMap<String, Object> params = new HashMap<>();
        mPresenter.apiIndexDeviceList(params);
    }

    @Override
    public void apiIndexOwnerDeviceList(List<ApiIndexOwnerDeviceListBean> response) {
        // 缓存全量设备列表
        allDeviceList.clear();
        // A null or empty response leaves the cache empty rather than keeping stale devices.
        if (!CommonUtil.isListEmpty(response)) {
            allDeviceList.addAll(response);
        }
        
        // 计算每个分组下的设备数量
        for (ApiGroupListsBean group : groupList) {
            int count = 0;
            for (ApiIndexOwnerDeviceListBean device : allDeviceList) {
                if ((group.getId().equals("0") && device.getGroup_id() == 0) || 
                    (!group.getId().equals("0") && device.getGroup_id() == Long.parseLong(group.getId()))) {
                    count++;
                }
            }
            group.setDeviceCount(count);
        }
        groupAdapter.notifyDataSetChanged();

        // 加载当前选中分组的设备
        loadDevicesByGroup();
    }

    @Override
    public void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> response) {
        deviceGoodsIconMap.clear();
        if (!CommonUtil.isListEmpty(response)) {
            for (ApiIndexDeviceListBean indexDevice : response) {
                try {
                    // Entries whose id is not numeric are skipped without affecting the rest.
                    long deviceId = Long.parseLong(indexDevice.getId());
                    if (indexDevice.getGoods() != null && !StringUtils.isTrimEmpty(indexDevice.getGoods().getGoods_icon())) {
                        deviceGoodsIconMap.put(deviceId, indexDevice.getGoods().getGoods_icon());
                    }
                } catch (NumberFormatException e) {
                    // 忽略解析错误
                }
            }
        }
        loadDevicesByGroup();
    }

    /**
     * 机型已换：重启这台设备使新机型生效
     */
    @Override
    public void apiCloudPhoneChangeModel(HashMap<String, Object> params, CommonResponse<Object> response) {
        for (ApiIndexOwnerDeviceListBean device : allDeviceList) {
            if (String.valueOf(params.get("pod_ids")).equals(device.getPod_id1())) {
                mPresenter.apiGoodsRebootDevice(String.valueOf(device.getId()));
                return;
            }
        }
    }

    @Override
    public void apiGoodsRebootDevice(String deviceId, CommonResponse<List<Object>> response) {
        onHideLoadingContent();
        onShowToast("机型更换成功，设备重启中");
        mPresenter.apiIndexOwnerDeviceList();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }
}
