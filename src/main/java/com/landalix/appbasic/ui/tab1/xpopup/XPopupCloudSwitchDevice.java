/*
 * Shows a bottom sheet for picking a device, with group tabs across the top and that group's
 * devices listed below. The popup fetches nothing itself. onCreate asks the callback for the
 * groups and all devices, and the host returns them through setGroupList and setDeviceList. Tab
 * changes are reported through onGroupSelected, and the host can answer with a non-batch
 * setDeviceList for that group. A batch load sorts every device into allGroupDevicesMap by group
 * id, and the tab counts are worked out from it. setGroupList always puts a built-in group with id
 * "0" first. The adapters are created in onCreate, so setGroupList, non-batch setDeviceList and
 * updateDeviceGoodsIconMap must not run before it.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.bean.ApiIndexOwnerDeviceListBean;
import com.landalix.appbasic.ui.tab3.adapter.SelectPhoneAdapter;
import com.landalix.appbasic.ui.tab3.adapter.SelectPhoneTopTypeAdapter;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.widget.recyclerview.HAutoScrollRecyclerView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XPopupCloudSwitchDevice extends BottomPopupView {
    /**
     * The callback is package-visible and may be null; every call to it is guarded.
     */
    XPopupInterface xPopupInterface;

    // 数据存储
    private List<ApiGroupListsBean> groupList = new ArrayList<>();
    private List<ApiIndexOwnerDeviceListBean> deviceList = new ArrayList<>(); // 设备列表
    /**
     * The same list object is cleared and refilled on each filter pass and then handed to the list
     * adapter.
     */
    private List<ApiIndexOwnerDeviceListBean> currentDisplayList = new ArrayList<>(); // 当前显示的设备列表
    private String selectedGroupId = null; // 当前选中的分组ID

    // Adapter
    private SelectPhoneTopTypeAdapter typeAdapter;
    private SelectPhoneAdapter listAdapter;
    /**
     * This map is passed to SelectPhoneAdapter in onCreate and is only added to, never replaced.
     * updateDeviceGoodsIconMap tells the adapter after adding entries.
     */
    private HashMap<Long, String> deviceGoodsIconMap = new HashMap<>(); // 设备ID到商品icon的映射

    // 存储所有分组的设备列表：groupId -> List<Device>
    private HashMap<String, List<ApiIndexOwnerDeviceListBean>> allGroupDevicesMap = new HashMap<>();

    // 当前设备ID，用于默认分组显示
    private String currentDeviceId = null;

    public XPopupCloudSwitchDevice(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_cloud_switch_device;
    }

    @Override
    protected int getMaxHeight() {
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        // Limits the sheet to 80% of the screen height; a 2400-pixel-tall screen gives 1920
        // pixels.
        return (int) (screenHeight * 0.8f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ImageView ivClose = findViewById(R.id.ivClose);
        HAutoScrollRecyclerView hAutoScrollRecylerView = findViewById(R.id.hAutoScrollRecylerView);
        RecyclerView rvData = findViewById(R.id.rvData);

        // 关闭按钮
        ivClose.setOnClickListener(view -> dismiss());

        // 分组单选列表init
        typeAdapter = new SelectPhoneTopTypeAdapter(getContext());
        typeAdapter.setHAutoScrollRecylerView(hAutoScrollRecylerView);
        // A tab tap clears every choose flag, marks the tapped group and records its id. The
        // device list is not filtered again here; it changes only when the host calls
        // setDeviceList.
        typeAdapter.setAdapterInterface(position -> {
            for (int i = 0; i < typeAdapter.datas.size(); i++) {
                typeAdapter.datas.get(i).setChoose(false);
            }
            ApiGroupListsBean bean = typeAdapter.datas.get(position);
            bean.setChoose(true);
            typeAdapter.notifyDataSetChanged();

            selectedGroupId = bean.getId();
            // 通知外部请求该分组的数据
            if (xPopupInterface != null) {
                xPopupInterface.onGroupSelected(selectedGroupId);
            }
        });
        hAutoScrollRecylerView.setAdapter(typeAdapter);

        // 设备列表init
        listAdapter = new SelectPhoneAdapter(getContext(), deviceGoodsIconMap, 0xFFFFA500);
        listAdapter.setOnItemClickListener((view, position) -> {
            ApiIndexOwnerDeviceListBean device = listAdapter.datas.get(position);
            // With no callback set, tapping a device neither reports it nor closes the popup.
            if (xPopupInterface != null) {
                xPopupInterface.onDeviceSelected(device.getId());
                dismiss();
            }
        });
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(listAdapter);

        // 初始化时通知请求分组和设备列表
        if (xPopupInterface != null) {
            xPopupInterface.onRequestGroupList();
            xPopupInterface.onRequestAllDevices();
        }
    }

    /**
     * 设置分组列表
     */
    public void setGroupList(List<ApiGroupListsBean> groups) {
        // A null or empty group list returns early, so the tabs stay as they were and no default
        // group is added.
        if (CommonUtil.isListEmpty(groups)) {
            return;
        }

        this.groupList = groups;

        // 创建包含默认分组的新列表
        List<ApiGroupListsBean> displayGroups = new ArrayList<>();

        // 添加默认分组（ID为0）到列表首位
        ApiGroupListsBean defaultGroup = new ApiGroupListsBean();
        defaultGroup.setId("0");
        defaultGroup.setGroup_name("默认分组");
        // The count stays 0 until updateGroupDeviceCounts runs after a device load.
        defaultGroup.setDeviceCount(0); // 初始为0，等数据加载后更新
        displayGroups.add(defaultGroup);

        // 添加其他分组
        displayGroups.addAll(groups);

        // 默认选中默认分组
        if (!displayGroups.isEmpty()) {
            displayGroups.get(0).setChoose(true);
            selectedGroupId = displayGroups.get(0).getId(); // 选中默认分组
        }

        // 设置分组列表
        typeAdapter.setItems(displayGroups);

        // 通知当前选中的分组
        if (xPopupInterface != null && selectedGroupId != null) {
            xPopupInterface.onGroupSelected(selectedGroupId);
        }
    }

    /**
     * 设置设备列表
     *
     * @param deviceList  设备列表
     * @param isBatchMode 是否为批量加载模式（一次性加载所有设备）
     */
    public void setDeviceList(List<ApiIndexDeviceListBean> deviceList, boolean isBatchMode) {
        // Icons are recorded only for devices that have goods with a non-blank icon and a numeric
        // id; other devices are converted but get no icon entry.
        List<ApiIndexOwnerDeviceListBean> ownerDevices = new ArrayList<>();
        if (deviceList != null && !deviceList.isEmpty()) {
            for (ApiIndexDeviceListBean deviceBean : deviceList) {
                ApiIndexOwnerDeviceListBean ownerDevice = convertToOwnerDevice(deviceBean);
                ownerDevices.add(ownerDevice);

                // 同时更新商品icon映射
                if (deviceBean.getGoods() != null && !StringUtils.isTrimEmpty(deviceBean.getGoods().getGoods_icon())) {
                    try {
                        long deviceId = Long.parseLong(deviceBean.getId());
                        deviceGoodsIconMap.put(deviceId, deviceBean.getGoods().getGoods_icon());
                    } catch (NumberFormatException e) {
                        // ignore
                    }
                }
            }
        }

        // Batch mode rebuilds the map from scratch and updates only the tab counts. deviceList and
        // the displayed rows stay as they were. For example, devices with group_id 0, 0 and 5 give
        // {"0": two devices, "5": one device}, so tab "0" shows 2, tab "5" shows 1 and every other
        // tab shows 0.
        if (isBatchMode) {
            // 批量模式：存储所有分组的设备
            allGroupDevicesMap.clear();
            // 按分组ID分类存储
            for (ApiIndexOwnerDeviceListBean device : ownerDevices) {
                String groupId = String.valueOf(device.getGroup_id());
                List<ApiIndexOwnerDeviceListBean> groupDeviceList = allGroupDevicesMap.get(groupId);
                if (groupDeviceList == null) {
                    groupDeviceList = new ArrayList<>();
                    allGroupDevicesMap.put(groupId, groupDeviceList);
                }
                groupDeviceList.add(device);
            }
            // 更新所有分组的设备数量
            updateGroupDeviceCounts();
        } else {
            // 单分组模式：只更新当前分组的设备
            this.deviceList = ownerDevices;
            // 同时更新allGroupDevicesMap及当前分组的设备数量
            if (selectedGroupId != null) {
                // Only the selected group's bucket is overwritten, so other tabs keep the counts
                // from the last batch load.
                allGroupDevicesMap.put(selectedGroupId, ownerDevices);
                updateGroupDeviceCounts();
            }
            // 按当前选中的分组过滤显示
            filterDevicesByGroup();
        }
    }

    /**
     * 设置设备列表
     *
     * @param deviceList 设备列表
     */
    public void setDeviceList(List<ApiIndexDeviceListBean> deviceList) {
        setDeviceList(deviceList, false);
    }

    /**
     * 根据选中的分组过滤设备列表
     */
    private void filterDevicesByGroup() {
        currentDisplayList.clear();

        if (selectedGroupId == null || CommonUtil.isListEmpty(deviceList)) {
            listAdapter.setItems(currentDisplayList);
            return;
        }

        // 遍历所有设备，根据分组ID过滤
        for (ApiIndexOwnerDeviceListBean device : deviceList) {
            // Group "0" is compared directly. Other ids are parsed to a long, and a non-numeric id
            // matches no devices. Devices whose group_id differs from the selected tab are dropped
            // even when the host sent them.
            if (selectedGroupId.equals("0")) {
                // 选中默认分组（ID为0）：显示分组ID为0的设备
                if (device.getGroup_id() == 0) {
                    currentDisplayList.add(device);
                }
            } else {
                // 选中其他分组：显示对应分组ID的设备
                try {
                    long groupId = Long.parseLong(selectedGroupId);
                    if (device.getGroup_id() == groupId) {
                        currentDisplayList.add(device);
                    }
                } catch (NumberFormatException e) {
                    // ignore
                }
            }
        }

        // 标记当前选中的设备
        markCurrentDeviceSelected();

        // 更新列表
        listAdapter.setItems(currentDisplayList);
    }

    /**
     * 标记当前选中的设备
     */
    private void markCurrentDeviceSelected() {
        // Nothing happens when there is no current device or nothing is displayed. A non-numeric
        // current ID leaves the flags unchanged.
        if (currentDeviceId == null || CommonUtil.isListEmpty(currentDisplayList)) {
            return;
        }

        try {
            long currentId = Long.parseLong(currentDeviceId);
            for (ApiIndexOwnerDeviceListBean device : currentDisplayList) {
                // Every displayed row is given an explicit flag, which clears marks left from an
                // earlier current device; rows outside the displayed list keep their old flags.
                if (device.getId() == currentId) {
                    device.setChoose(true);
                } else {
                    device.setChoose(false);
                }
            }
        } catch (NumberFormatException e) {
            // ignore
        }
    }

    /**
     * 设置当前设备ID
     */
    public void setCurrentDeviceId(String deviceId) {
        this.currentDeviceId = deviceId;
        // 如果已经有数据，重新标记选中
        if (!CommonUtil.isListEmpty(currentDisplayList)) {
            markCurrentDeviceSelected();
            listAdapter.notifyDataSetChanged();
        }
        // 根据设备ID找到对应的分组并选中
        if (!allGroupDevicesMap.isEmpty()) {
            selectGroupByDeviceId(deviceId);
        }
    }

    /**
     * 根据设备ID选择对应的分组
     */
    public void selectGroupByDeviceId(String deviceId) {
        // typeAdapter is null before onCreate, so calling this early does nothing.
        if (deviceId == null || typeAdapter == null || typeAdapter.datas == null) {
            return;
        }

        String targetGroupId = null;
        try {
            long deviceIdLong = Long.parseLong(deviceId);
            // 遍历所有分组的设备映射，找到包含该设备的分组
            for (Map.Entry<String, List<ApiIndexOwnerDeviceListBean>> entry : allGroupDevicesMap.entrySet()) {
                List<ApiIndexOwnerDeviceListBean> devices = entry.getValue();
                if (devices != null) {
                    for (ApiIndexOwnerDeviceListBean device : devices) {
                        if (device.getId() == deviceIdLong) {
                            targetGroupId = entry.getKey();
                            break;
                        }
                    }
                }
                if (targetGroupId != null) {
                    break;
                }
            }
        } catch (NumberFormatException e) {
            // ignore
        }

        // If the found group has no tab, nothing changes. A match calls onGroupSelected even when
        // that tab was already selected.
        if (targetGroupId != null) {
            // 找到目标分组，更新选中状态
            for (int i = 0; i < typeAdapter.datas.size(); i++) {
                ApiGroupListsBean group = typeAdapter.datas.get(i);
                if (targetGroupId.equals(group.getId())) {
                    // 取消所有分组的选中状态
                    for (ApiGroupListsBean g : typeAdapter.datas) {
                        g.setChoose(false);
                    }
                    // 选中目标分组
                    group.setChoose(true);
                    selectedGroupId = group.getId();

                    // 通知适配器更新
                    typeAdapter.notifyDataSetChanged();

                    // 通知外部选中的分组
                    if (xPopupInterface != null) {
                        xPopupInterface.onGroupSelected(selectedGroupId);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 转换设备数据格式
     */
    private ApiIndexOwnerDeviceListBean convertToOwnerDevice(ApiIndexDeviceListBean deviceBean) {
        // A non-numeric id becomes 0. Only the fields below are copied, and the goods object
        // carries just the icon.
        ApiIndexOwnerDeviceListBean ownerDevice = new ApiIndexOwnerDeviceListBean();

        try {
            ownerDevice.setId(Long.parseLong(deviceBean.getId()));
        } catch (NumberFormatException e) {
            ownerDevice.setId(0L);
        }

        ownerDevice.setDevice_name(deviceBean.getDevice_name());
        ownerDevice.setPod_id1(deviceBean.getPod_id1());
        ownerDevice.setGroup_id(deviceBean.getGroup_id());
        ownerDevice.setOver_time(deviceBean.getOver_time());
        ownerDevice.setOver_time_str(deviceBean.getOver_time_str());

        // 设置商品信息
        if (deviceBean.getGoods() != null) {
            ApiIndexOwnerDeviceListBean.GoodsBean goodsBean = new ApiIndexOwnerDeviceListBean.GoodsBean();
            goodsBean.setGoods_icon(deviceBean.getGoods().getGoods_icon());
            ownerDevice.setGoods(goodsBean);
        }

        return ownerDevice;
    }

    /**
     * 更新商品icon映射
     */
    public void updateDeviceGoodsIconMap(HashMap<Long, String> iconMap) {
        // A null map is ignored, and existing entries with the same device ID are overwritten.
        if (iconMap != null) {
            deviceGoodsIconMap.putAll(iconMap);
            listAdapter.notifyDataSetChanged();
        }
    }

    // 在设备列表数据加载完成后调用，更新所有分组的设备数量
    private void updateGroupDeviceCounts() {
        // Before onCreate, or when no tabs exist yet, the counts are skipped and are worked out
        // again on the next load.
        if (typeAdapter == null || typeAdapter.datas == null) {
            return;
        }

        // 为每个分组设置设备数量
        for (ApiGroupListsBean group : typeAdapter.datas) {
            String groupId = group.getId();
            // A tab with no bucket in the map, for example one whose group was never loaded, shows
            // 0.
            List<ApiIndexOwnerDeviceListBean> groupDevices = allGroupDevicesMap.get(groupId);
            int count = groupDevices != null ? groupDevices.size() : 0;
            group.setDeviceCount(count);
        }

        // 更新分组列表UI
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * 设置对外接口
     */
    public void setXPopupInterface(XPopupInterface xPopupInterface) {
        this.xPopupInterface = xPopupInterface;
    }

    /**
     * onGroupSelected fires from tab taps, setGroupList and selectGroupByDeviceId.
     * onDeviceSelected fires just before the popup closes.
     */
    public interface XPopupInterface {
        // 请求分组列表
        void onRequestGroupList();

        // 请求所有设备列表
        void onRequestAllDevices();

        // 分组被选中
        void onGroupSelected(String groupId);

        // 设备被选中
        void onDeviceSelected(long deviceId);

        // 请求获取当前设备的分组
        void onRequestCurrentDeviceGroup(String deviceId);

    }
}
