/*
 * Lets the user pick one device within a group and set or clear an SK5 proxy on it. initView
 * builds a group strip and a device list, then asks the presenter for the groups. The group
 * callback adds a leading default group and then requests two device lists. One list gives each
 * device's owner and group. The other gives each device's pod_id and goods icon, which are stored
 * in maps keyed by device id. Every callback, every group tap and every successful proxy call
 * rebuilds the visible devices through loadDevicesByGroup from the shared state, so the responses
 * may arrive in any order. Set and clear send the selected device's pod_id, not its id.
 */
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
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.tab1.adapter.BatchManageDeviceAdapter;
import com.landalix.appbasic.ui.tab1.adapter.BatchManageGroupAdapter;
import com.landalix.appbasic.ui.tab3.presenter.Sk5ProxyPresenter;
import com.landalix.appbasic.ui.xpopup.XPopupSk5ProxySettings;
import com.landalix.appbasic.utils.CommonUtil;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Sk5ProxyActivity extends BaseMvpActivity<Sk5ProxyPresenter> implements IContract.ISk5Proxy.View {
    
    @BindView(R2.id.iv_header_bg) ImageView ivHeaderBg;
    @BindView(R2.id.tv_title) TextView tv_title;
    @BindView(R2.id.rv_groups) RecyclerView rv_groups;
    @BindView(R2.id.rv_devices) RecyclerView rv_devices;
    @BindView(R2.id.tv_tip_message) TextView tv_tip_message;
    @BindView(R2.id.ll_action_section) LinearLayout ll_action_section;
    @BindView(R2.id.tv_set_sk5) TextView tv_set_sk5;
    @BindView(R2.id.tv_clear_sk5) TextView tv_clear_sk5;
    
    private BatchManageGroupAdapter groupAdapter;
    private BatchManageDeviceAdapter deviceAdapter;
    
    /**
     * deviceList is the filtered subset of allDeviceList that the device adapter shows.
     * toggleDeviceSelect treats adapter positions as indexes into deviceList, which relies on the
     * adapter holding this same list in the same order.
     */
    private List<ApiGroupListsBean> groupList = new ArrayList<>();
    private List<ApiIndexOwnerDeviceListBean> deviceList = new ArrayList<>(); // 当前显示的设备列表
    private List<ApiIndexOwnerDeviceListBean> allDeviceList = new ArrayList<>(); // 所有设备列表
    /**
     * This list is refilled in full by the second device response; the pod_id lookups use
     * devicePodIdMap instead.
     */
    private List<ApiIndexDeviceListBean> deviceListWithPodId = new ArrayList<>(); // 包含pod_id的设备列表
    /** 设备 ID -> 商品图标 URL，来自 apiIndexDeviceList 的 goods.goods_icon */
    public java.util.HashMap<Long, String> deviceGoodsIconMap = new java.util.HashMap<>();
    /** 设备 ID -> pod_id，来自 apiIndexDeviceList 的 pod_id，用于设置/关闭代理时传递pod_id */
    private java.util.HashMap<Long, String> devicePodIdMap = new java.util.HashMap<>();
    
    /**
     * Null only until the group response arrives. apiGroupLists then sets it to 0, the default
     * group, and selectGroup sets it to the tapped group's numeric id.
     */
    private Long selectedGroupId = null; // 当前选中的分组ID
    /**
     * Cleared on a group change, by tapping the selected device again, or after a successful set
     * or clear.
     */
    private Long selectedDeviceId = null; // 当前选中的设备ID
    
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
    
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        // 动态调整背景图高度以覆盖状态栏
        if (ivHeaderBg != null) {
            // The header image is stretched to the status bar height plus 55dp in pixels. For
            // example, a 72 px status bar at density 3.0 gives 72 + 165 = 237 px; the float result
            // of the conversion is truncated by the cast.
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            // 覆盖状态栏+55dp控制栏高度
            int totalHeight = statusBarHeight + (int) android.util.TypedValue.applyDimension(
                    android.util.TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            // The cast requires the image's parent to be a RelativeLayout; any other parent type
            // throws ClassCastException here.
            android.widget.RelativeLayout.LayoutParams layoutParams =
                    (android.widget.RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = totalHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_sk5_proxy;
    }
    
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }
    
    @Override
    public void initView(Bundle savedInstanceState) {
        tv_title.setText("SK5代理");
        // Both adapters are created before the group request is sent, because every response
        // callback writes into them.
        initGroupList();
        initDeviceList();
        
        // Only the group request starts here; both device requests are sent from apiGroupLists,
        // even when it receives an empty list.
        mPresenter.apiGroupLists();
    }
    
    private void initGroupList() {
        groupAdapter = new BatchManageGroupAdapter(mContext);
        groupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                selectGroup(position);
            }
        });
        // The groups form a horizontal strip, and a tap passes the item's position to selectGroup.
        rv_groups.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rv_groups.setAdapter(groupAdapter);
    }
    
    private void initDeviceList() {
        deviceAdapter = new BatchManageDeviceAdapter(mContext, Integer.valueOf(0xFFFFA500));
        deviceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                toggleDeviceSelect(position);
            }
        });
        rv_devices.setLayoutManager(new LinearLayoutManager(mContext));
        rv_devices.setAdapter(deviceAdapter);
    }
    
    /**
     * 选择分组
     */
    private void selectGroup(int position) {
        ApiGroupListsBean group = groupAdapter.datas.get(position);
        // A null or empty group id falls back to "0", which selects the default group;
        // apiGroupLists gives the entry it adds the same id.
        String groupIdStr = (group.getId() != null && !TextUtils.isEmpty(group.getId())) ? group.getId() : "0";
        selectedGroupId = Long.parseLong(groupIdStr);
        // The device selection is dropped because the selected device may not belong to the new
        // group.
        selectedDeviceId = null;
        
        // 更新选中状态
        for (int i = 0; i < groupAdapter.datas.size(); i++) {
            // Only the tapped entry keeps its choose flag, so exactly one group is marked as
            // selected.
            groupAdapter.datas.get(i).setChoose(i == position);
        }
        groupAdapter.notifyDataSetChanged();
        
        // 加载该分组下的设备
        loadDevicesByGroup();
    }
    
    /**
     * 根据分组加载设备列表
     * 只保留第一个有效用户ID下、属于当前分组的设备
     */
    private void loadDevicesByGroup() {
        // In the code shown, this branch is reached only before apiGroupLists has run, since
        // selectedGroupId is never reset to null afterwards.
        if (selectedGroupId == null) {
            deviceList.clear();
            deviceAdapter.setItems(deviceList);
            rv_devices.setVisibility(View.GONE);
            tv_tip_message.setVisibility(View.VISIBLE);
            tv_tip_message.setText("请先选择分组");
            ll_action_section.setVisibility(View.GONE);
            return;
        }
        
        // 取第一个有效的用户ID
        long defaultTopId = 0;
        for (ApiIndexOwnerDeviceListBean device : allDeviceList) {
            if (device.getUser_id() > 0) {
                defaultTopId = device.getUser_id();
                break;
            }
        }
        
        // 过滤出当前分组下的设备
        deviceList.clear();
        for (ApiIndexOwnerDeviceListBean device : allDeviceList) {
            // 找到有效用户ID时，只保留该用户的设备
            boolean isSameOwner = (defaultTopId <= 0 || device.getUser_id() == defaultTopId);
            boolean isCurrentGroup;
            
            if (selectedGroupId.longValue() == 0) {
                // 默认分组下的设备，group_id应该为0
                isCurrentGroup = (device.getGroup_id() == 0);
            } else {
                // 其他分组的设备，group_id匹配
                isCurrentGroup = (device.getGroup_id() == selectedGroupId.longValue());
            }
            
            if (isSameOwner && isCurrentGroup) {
                // 检查是否已选中
                boolean isSelected = (selectedDeviceId != null && selectedDeviceId.equals(device.getId()));
                device.setChoose(isSelected);
                deviceList.add(device);
            }
        }
        
        // An empty result hides the action buttons as well as the list, so set and clear cannot be
        // tapped while no devices are shown.
        if (deviceList.isEmpty()) {
            rv_devices.setVisibility(View.GONE);
            tv_tip_message.setVisibility(View.VISIBLE);
            tv_tip_message.setText("暂无设备");
            ll_action_section.setVisibility(View.GONE);
        } else {
            rv_devices.setVisibility(View.VISIBLE);
            tv_tip_message.setVisibility(View.GONE);
            ll_action_section.setVisibility(View.VISIBLE);
            deviceAdapter.setItems(deviceList);
        }
    }
    
    /**
     * 切换设备选中状态（单选）
     */
    private void toggleDeviceSelect(int position) {
        // position comes from the device adapter and is used directly as an index into deviceList.
        ApiIndexOwnerDeviceListBean device = deviceList.get(position);
        
        // 单选：如果已经选中，则取消；否则选中该设备并取消其他设备
        if (selectedDeviceId != null && selectedDeviceId.equals(device.getId())) {
            device.setChoose(false);
            selectedDeviceId = null;
        } else {
            // 取消所有设备的选中状态
            for (ApiIndexOwnerDeviceListBean d : deviceList) {
                d.setChoose(false);
            }
            // 选中当前设备
            device.setChoose(true);
            selectedDeviceId = device.getId();
        }
        
        deviceAdapter.notifyDataSetChanged();
    }
    
    @OnClick({R2.id.iv_back, R2.id.tv_set_sk5, R2.id.tv_clear_sk5})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_set_sk5) {
            handleSetSk5();
        } else if (view.getId() == R.id.tv_clear_sk5) {
            handleClearSk5();
        }
    }
    
    /**
     * 处理设置SK5
     */
    private void handleSetSk5() {
        if (selectedDeviceId == null) {
            onShowToast("请选择一台设备");
            return;
        }
        
        // The popup cannot be closed with the back key or by tapping outside it, so it closes only
        // through its own controls.
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new XPopupSk5ProxySettings(mContext, new XPopupSk5ProxySettings.XPopupInterface() {
                    @Override
                    public void onConfirm(String username, String password, String host, int port) {
                        // 使用pod_id而不是设备ID
                        String podId = devicePodIdMap.get(selectedDeviceId);
                        // A missing or blank pod_id, for example before the pod list has arrived,
                        // stops here with a toast. Because this happens before the loading
                        // indicator is shown, there is nothing to hide.
                        if (StringUtils.isTrimEmpty(podId)) {
                            onShowToast("未找到设备的pod_id");
                            return;
                        }
                        
                        // The loading indicator stays up until apiCloudPhoneSetHttpProxy hides it,
                        // whatever the outcome.
                        onShowLoadingContent();
                        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
                        params.put("pod_ids", podId); // 单台设备也使用pod_ids字段
                        params.put("username", username);
                        params.put("password", password);
                        params.put("ip", host);
                        // port is sent as an int, while every other value is a String.
                        params.put("port", port);
                        mPresenter.apiCloudPhoneSetHttpProxy(params);
                    }
                }))
                .show();
    }
    
    /**
     * 处理关闭SK5
     */
    private void handleClearSk5() {
        if (selectedDeviceId == null) {
            onShowToast("请选择一台设备");
            return;
        }
        
        // 使用pod_id而不是设备ID
        String podId = devicePodIdMap.get(selectedDeviceId);
        // This is the same guard as in the set path. Only the pod id is sent, and
        // apiCloudPhoneClearHttpProxy hides the loading indicator.
        if (StringUtils.isTrimEmpty(podId)) {
            onShowToast("未找到设备的pod_id");
            return;
        }
        
        onShowLoadingContent();
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("pod_ids", podId); // 单台设备也使用pod_ids字段
        mPresenter.apiCloudPhoneClearHttpProxy(params);
    }
    
    @Override
    public void apiGroupLists(List<ApiGroupListsBean> lists) {
        // A null list is treated as empty, so the default group is still shown and both device
        // requests are still sent.
        if (lists == null) {
            lists = new ArrayList<>();
        }
        groupList.clear();
        // 添加默认分组
        ApiGroupListsBean defaultGroup = new ApiGroupListsBean();
        // The added default group has id "0", matches devices whose group_id is 0, and starts out
        // as the chosen entry.
        defaultGroup.setId("0");
        defaultGroup.setGroup_name("默认分组");
        defaultGroup.setChoose(true);
        defaultGroup.setDeviceCount(0);
        groupList.add(defaultGroup);
        
        for (ApiGroupListsBean item : lists) {
            // Null entries from the server are skipped, and every kept group has its device count
            // reset to 0.
            if (item != null) {
                item.setDeviceCount(0);
                groupList.add(item);
            }
        }
        groupAdapter.setItems(groupList);
        
        // 默认选中第一个分组（默认分组）
        selectedGroupId = 0L;
        loadDevicesByGroup();
        
        // 加载设备列表
        mPresenter.apiIndexOwnerDeviceList();
        // 加载设备列表（包含pod_id）用于获取pod_id
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        mPresenter.apiIndexDeviceList(params);
    }
    
    @Override
    public void apiIndexOwnerDeviceList(List<ApiIndexOwnerDeviceListBean> lists) {
        // The list is replaced rather than merged, so a repeated response never duplicates
        // devices; a null or empty response leaves it empty.
        allDeviceList.clear();
        if (!CommonUtil.isListEmpty(lists)) {
            allDeviceList.addAll(lists);
        }
        // 重新加载当前分组的设备
        loadDevicesByGroup();
    }
    
    @Override
    public void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> lists) {
        // All three collections are cleared first, so no entry from an earlier response survives.
        deviceListWithPodId.clear();
        deviceGoodsIconMap.clear();
        devicePodIdMap.clear();
        if (!CommonUtil.isListEmpty(lists)) {
            deviceListWithPodId.addAll(lists);
            for (ApiIndexDeviceListBean d : lists) {
                // Entries with a null id are skipped. Ids that do not parse as a long are logged
                // and left out of both maps, but they remain in deviceListWithPodId.
                if (d.getId() == null) continue;
                try {
                    long id = Long.parseLong(d.getId());
                    if (d.getGoods() != null && !StringUtils.isTrimEmpty(d.getGoods().getGoods_icon())) {
                        deviceGoodsIconMap.put(id, d.getGoods().getGoods_icon());
                    }
                    if (!StringUtils.isTrimEmpty(d.getPod_id())) {
                        devicePodIdMap.put(id, d.getPod_id());
                    } else {
                        // 如果pod_id为空，从map中移除，避免使用旧值
                        devicePodIdMap.remove(id);
                        Logger.w("Sk5Proxy", "设备ID " + id + " 的pod_id为空，从devicePodIdMap中移除，避免使用pod_id1");
                    }
                } catch (NumberFormatException e) {
                    Logger.e("Sk5Proxy", "设备ID格式错误: " + d.getId());
                }
            }
        }
        // 重新加载当前分组的设备
        loadDevicesByGroup();
    }
    
    @Override
    public void apiCloudPhoneSetHttpProxy(java.util.HashMap<String, Object> params, CommonResponse<Object> response) {
        onHideLoadingContent();
        // On success the device selection is cleared and the list rebuilt, so the user must select
        // a device again before the next set or clear.
        if (response != null && response.isOk()) {
            onShowToast("设置SK5代理成功");
            selectedDeviceId = null;
            loadDevicesByGroup();
        } else {
            // A null response uses the fixed fallback text; otherwise the server's message is
            // shown, except that status 404 is replaced with a fixed text.
            String errorMsg = (response != null) ? response.getMsg() : "设置SK5代理失败";
            // 检查是否是 404 错误（接口不存在）
            if (response != null && response.getStatus() == 404) {
                errorMsg = "接口不存在，请联系管理员检查服务器配置";
            }
            onShowToast(errorMsg);
        }
    }
    
    @Override
    public void apiCloudPhoneClearHttpProxy(java.util.HashMap<String, Object> params, CommonResponse<Object> response) {
        onHideLoadingContent();
        if (response != null && response.isOk()) {
            onShowToast("关闭SK5代理成功");
            selectedDeviceId = null;
            loadDevicesByGroup();
        } else {
            // Unlike the set path, a 404 status here shows the server's message unchanged.
            String errorMsg = (response != null) ? response.getMsg() : "关闭SK5代理失败";
            onShowToast(errorMsg);
        }
    }
    
    @Override
    public boolean isEventBusEnable() {
        return false;
    }
}
