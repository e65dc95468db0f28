/*
 * Lets the user pick owned devices and run one batch action on them: reboot, reset or APK install,
 * chosen by the "type" extra. initView wires a horizontal group strip and a device list, then asks
 * for groups. The apiGroupLists callback puts a default group "0" first and requests the owner
 * devices and a device list used for icons. ownerDeviceListBeans holds every device,
 * currentDisplayList holds the ones in the chosen group, and selectList holds chosen ids across
 * all groups. The choose flags on the device beans drive the list checkmarks and the select-all
 * state. Confirm joins the ids, asks for confirmation in a popup and calls the presenter, and each
 * result callback shows a toast and closes the screen.
 */
package com.landalix.appbasic.ui.tab1.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.bean.ApiIndexOwnerDeviceListBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.tab1.presenter.DeviceBatchPresenter;
import com.landalix.appbasic.ui.tab3.adapter.SelectPhoneAdapter;
import com.landalix.appbasic.ui.tab3.adapter.SelectPhoneTopTypeAdapter;
import com.landalix.appbasic.ui.xpopup.XPopupTip;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.widget.recyclerview.HAutoScrollRecyclerView;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 设备批量 重启/重置/安装
 */
public class DeviceBatchActivity extends BaseMvpActivity<DeviceBatchPresenter> implements IContract.IDeviceBatch.View {

    /**
     * These package-visible view fields are filled and later nulled by
     * DeviceBatchActivity_ViewBinding, so they hold views only while the binding is active.
     */
    @BindView(R.id.hAutoScrollRecylerView)
    HAutoScrollRecyclerView hAutoScrollRecylerView;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.llSelectAll)
    LinearLayout llSelectAll;
    @BindView(R.id.ivSelectAll)
    ImageView ivSelectAll;
    @BindView(R.id.tvSelectAllLabel)
    TextView tvSelectAllLabel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tv_tip_message)
    TextView tv_tip_message;
    @BindView(R.id.tv_title)
    TextView tv_title;

    //1--批量重启 2批量重置 3批量安装APK
    private int type;

    /**
     * Install package id from the "apkId" extra; it is read only by the type 3 confirm path and is
     * null when the extra is absent.
     */
    private String apk_id;

    /**
     * Group strip adapter; after apiGroupLists its first entry is always the default group with id
     * "0".
     */
    private SelectPhoneTopTypeAdapter typeAdapter;
    private SelectPhoneAdapter listAdapter;
    /**
     * Chosen device ids across all groups; switching groups never clears it, so a choice made in
     * one group is kept when another group is shown. Confirm reads only this set.
     */
    Set<Long> selectList = new HashSet<>();
    /**
     * Full owned-device list, replaced on every apiIndexOwnerDeviceList; group filtering and group
     * counts both read from it.
     */
    private List<ApiIndexOwnerDeviceListBean> ownerDeviceListBeans = new ArrayList<>();
    /**
     * Devices of the chosen group; the select-all label, its checkmark and handleSelectAll all
     * work only on this list.
     */
    private List<ApiIndexOwnerDeviceListBean> currentDisplayList = new ArrayList<>();
    // 设备ID到物品图标的映射，用于设备列表项的显示
    private java.util.HashMap<Long, String> deviceGoodsIconMap = new java.util.HashMap<>();

    /**
     * Pads the toolbar below the status bar and asks for light status-bar icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_device_batch;
    }

    /**
     * Fills mPresenter through the activity component; initView calls mPresenter, so injection
     * must happen before it runs.
     */
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra means type 1 (reboot). A value other than 1, 2 or 3 keeps the layout's
        // title and button text, and confirm then opens no popup.
        type = getIntent().getIntExtra("type", 1);
        apk_id = getIntent().getStringExtra("apkId");

        // 根据type设置标题和确认按钮文字
        if (type == 1) {
            tv_title.setText("批量重启");
            tvConfirm.setText("确定重启");
        } else if (type == 2) {
            tv_title.setText("批量重置");
            tvConfirm.setText("确定重置");
        } else if (type == 3) {
            tv_title.setText("批量安装");
            tvConfirm.setText("确定安装");
        }

        //顶部滑动
        typeAdapter = new SelectPhoneTopTypeAdapter(mContext);
        typeAdapter.setHAutoScrollRecylerView(hAutoScrollRecylerView);
        // Single choice: every group is unmarked, then the tapped one is marked, and its devices
        // are filtered into a new currentDisplayList.
        typeAdapter.setAdapterInterface(new SelectPhoneTopTypeAdapter.AdapterInterface() {
            @Override
            public void select(int index) {
                for (int i = 0; i < typeAdapter.datas.size(); i++) {
                    typeAdapter.datas.get(i).setChoose(false);
                }
                typeAdapter.datas.get(index).setChoose(true);
                typeAdapter.notifyDataSetChanged();
                
                // 切换分组时，需要重新过滤设备列表
                if (ownerDeviceListBeans != null && !CommonUtil.isListEmpty(ownerDeviceListBeans)) {
                    List<ApiIndexOwnerDeviceListBean> filteredList = new ArrayList<>();
                    // Ids other than "0" must be numeric strings, because they are parsed with
                    // Long.parseLong; for example "12" shows devices whose group_id is 12.
                    String groupId = typeAdapter.datas.get(index).getId();
                    // 根据分组ID过滤设备列表
                    for (int i = 0; i < ownerDeviceListBeans.size(); i++) {
                        if (groupId.equals("0")) {
                            // 默认分组，显示未分组设备（group_id为0）
                            if (ownerDeviceListBeans.get(i).getGroup_id() == 0) {
                                filteredList.add(ownerDeviceListBeans.get(i));
                            }
                        } else {
                            // 其他分组，显示匹配分组ID的设备
                            if (Long.parseLong(groupId) == ownerDeviceListBeans.get(i).getGroup_id()) {
                                filteredList.add(ownerDeviceListBeans.get(i));
                            }
                        }
                    }
                    // 更新当前显示的设备列表
                    currentDisplayList = filteredList;
                    
                    // 如果过滤后列表为空，显示暂无设备
                    if (CommonUtil.isListEmpty(filteredList)) {
                        rvData.setVisibility(View.GONE);
                        tv_tip_message.setVisibility(View.VISIBLE);
                        tv_tip_message.setText("暂无设备");
                        // The adapter is emptied as well, so no rows from the earlier group stay
                        // behind the hidden list.
                        listAdapter.setItems(new ArrayList<>());
                    } else {
                        // 过滤后有数据，显示设备列表
                        rvData.setVisibility(View.VISIBLE);
                        tv_tip_message.setVisibility(View.GONE);
                        listAdapter.setItems(filteredList);
                    }
                    // 更新全部按钮状态
                    updateSelectAllStatus();
                } else {
                    // 设备列表还未加载完成，初始化为空列表并显示暂无设备
                    currentDisplayList = new ArrayList<>();
                    // Before the owner devices arrive, any group shows "no devices" with a zero
                    // count.
                    listAdapter.setItems(currentDisplayList);
                    rvData.setVisibility(View.GONE);
                    tv_tip_message.setVisibility(View.VISIBLE);
                    tv_tip_message.setText("暂无设备");
                    // 更新全部按钮状态
                    updateSelectAllStatus();
                }
            }
        });
        hAutoScrollRecylerView.setAdapter(typeAdapter);


        //设备列表
        listAdapter = new SelectPhoneAdapter(mContext, deviceGoodsIconMap, 0xFFFFA500);
        // SelectPhoneAdapter gets the icon map by reference and the same colour value used for the
        // select-all tint.
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current items, which are the chosen group's
                // devices.
                ApiIndexOwnerDeviceListBean bean = listAdapter.datas.get(position);
                bean.setChoose(!bean.isChoose());
                listAdapter.notifyItemChanged(position);
                
                //选中
                if (bean.isChoose()) {
                    // selectList is a set, so a repeated add or a remove of an absent id changes
                    // nothing.
                    selectList.add(bean.getId());
                } else {
                    selectList.remove(bean.getId());
                }
                
                // 同步更新ownerDeviceListBeans中的选中状态
                for (int i = 0; i < ownerDeviceListBeans.size(); i++) {
                    // The matching bean in the full list gets the same flag, so the choice
                    // survives a group switch and re-filtering.
                    if (bean.getId() == ownerDeviceListBeans.get(i).getId()) {
                        ownerDeviceListBeans.get(i).setChoose(bean.isChoose());
                        break;
                    }
                }
                
                // 更新全部按钮状态
                updateSelectAllStatus();
            }
        });
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(listAdapter);

        // 设置全选按钮点击事件
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSelectAll();
            }
        });

        // Groups load first; the owner device list and icon list are requested only from
        // apiGroupLists. If no groups come back, only the default group is shown.
        mPresenter.apiGroupLists();
    }
    
    /**
     * 更新全选按钮状态和文案
     */
    private void updateSelectAllStatus() {
        // An empty group shows "全部(0)" with an untinted, unchecked icon, whatever selectList
        // holds.
        if (CommonUtil.isListEmpty(currentDisplayList)) {
            tvSelectAllLabel.setText("全部(0)");
            ivSelectAll.setImageResource(R.drawable.zhio_app_icon_select_false);
            ivSelectAll.clearColorFilter();
            return;
        }
        
        // 检查当前显示列表是否全部选中
        boolean isAllSelected = true;
        // One unchosen device is enough to show unchecked: with 3 devices and 2 chosen the label
        // is "全部(3)" and the icon is unchecked.
        for (ApiIndexOwnerDeviceListBean item : currentDisplayList) {
            if (!item.isChoose()) {
                isAllSelected = false;
                break;
            }
        }
        
        // 只有当前选中的分组内所有项目都被选中时，全部按钮才显示为选中
        int totalCount = currentDisplayList.size();
        tvSelectAllLabel.setText("全部(" + totalCount + ")");
        if (isAllSelected) {
            ivSelectAll.setImageResource(R.drawable.zhio_app_icon_select_true);
            ivSelectAll.setColorFilter(0xFFFFA500, PorterDuff.Mode.SRC_IN);
        } else {
            ivSelectAll.setImageResource(R.drawable.zhio_app_icon_select_false);
            ivSelectAll.clearColorFilter();
        }
    }
    
    /**
     * 处理全选按钮点击事件
     */
    private void handleSelectAll() {
        // Nothing to toggle when the chosen group is empty.
        if (CommonUtil.isListEmpty(currentDisplayList)) {
            return;
        }
        
        // 检查是否全部选中
        boolean isAllSelected = true;
        for (ApiIndexOwnerDeviceListBean item : currentDisplayList) {
            if (!item.isChoose()) {
                isAllSelected = false;
                break;
            }
        }
        
        // 如果全部选中，则取消全选；否则全选
        boolean newSelectState = !isAllSelected;
        
        // 更新current列表-数据里所有数据的选中状态
        for (ApiIndexOwnerDeviceListBean item : currentDisplayList) {
            // Only devices in the chosen group change, so choices made in other groups stay in
            // selectList.
            item.setChoose(newSelectState);
            
            //选中 或者 取消
            if (newSelectState) {
                selectList.add(item.getId());
            } else {
                selectList.remove(item.getId());
            }
            
            // 同步更新ownerDeviceListBeans中的选中状态
            for (int i = 0; i < ownerDeviceListBeans.size(); i++) {
                if (item.getId() == ownerDeviceListBeans.get(i).getId()) {
                    ownerDeviceListBeans.get(i).setChoose(newSelectState);
                    break;
                }
            }
        }
        
        // 刷新列表
        listAdapter.notifyDataSetChanged();
        // 更新全选/反选文案和按钮状态
        updateSelectAllStatus();
    }

    /**
     * Both bound views call this method; the back button only closes the screen.
     */
    @OnClick({R.id.iv_back, R.id.tvConfirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        if (view.getId() == R.id.tvConfirm) {
            // The earlier return means the id string built below is never empty.
            if (selectList.isEmpty()) {
                onShowToast("请选择至少一个设备");
                return;
            }
            Logger.e("----------->" + selectList.size());

            // Ids are joined with commas and the trailing comma is cut, so {5, 9} becomes "5,9" or
            // "9,5", since HashSet order is not fixed.
            StringBuilder stringBuilder = new StringBuilder();
            for (long i : selectList) {
                stringBuilder.append(i).append(",");
            }
            String sbStr = stringBuilder.toString();
            if (!StringUtils.isTrimEmpty(stringBuilder.toString()))
                sbStr = sbStr.substring(0, sbStr.length() - 1);
            // A separate unchanging copy is needed because sbStr is reassigned, and the popup's
            // anonymous listeners can only capture effectively final locals.
            String printSbStr = sbStr;

            //确认按钮-弹窗
            if (type == 1) {
                //批量重启
                new XPopup.Builder(mContext).hasShadowBg(true)
                        .asCustom(new XPopupTip(mContext, "确定重启吗？预计耗时1分钟", "取消", "确定", new XPopupTip.XPopupInterface() {
                            @Override
                            public void tvCancel() {

                            }

                            @Override
                            public void tvConfirm() {
                                // Reboot sends the comma-joined id string as is.
                                mPresenter.apiGoodsRebootDevice(printSbStr);
                            }
                        }))
                        .show();
            } else if (type == 2) {
                //批量重置
                new XPopup.Builder(mContext).hasShadowBg(true)
                        .asCustom(new XPopupTip(mContext, "确定重置吗？预计耗时1分钟", "取消", "确定", new XPopupTip.XPopupInterface() {
                            @Override
                            public void tvCancel() {

                            }

                            @Override
                            public void tvConfirm() {
                                // Reset sends the same string under the key "ids".
                                mPresenter.apiGoodsResetDevice(new HashMap<String, Object>() {{
                                    put("ids", printSbStr);
                                }});
                            }
                        }))
                        .show();
            } else if (type == 3) {
                //批量安装apk
                new XPopup.Builder(mContext).hasShadowBg(true)
                        .asCustom(new XPopupTip(mContext, "确定安装吗？预计耗时1分钟", "取消", "确定", new XPopupTip.XPopupInterface() {
                            @Override
                            public void tvCancel() {

                            }

                            @Override
                            public void tvConfirm() {
                                // Install passes the id set itself plus apk_id instead of the
                                // joined string; the set is read when the popup's confirm is
                                // tapped.
                                mPresenter.apiUploadInstallApk(selectList, apk_id);
                            }
                        }))
                        .show();
            }
        }
    }

    /**
     * Builds the group strip, then starts both device requests, so devices always load after the
     * groups are in place.
     */
    @Override
    public void apiGroupLists(List<ApiGroupListsBean> data) {
        // An empty group list still shows the default group and loads the devices.
        if (CommonUtil.isListEmpty(data)) {
            // A null or empty result still yields a strip holding only the default group.
            data = new ArrayList<>();
        }
        // 创建新的列表，将默认分组插入到第一个位置
        List<ApiGroupListsBean> newData = new ArrayList<>();
        
        // 添加默认分组（ID为"0"）到第一个位置
        ApiGroupListsBean defaultGroup = new ApiGroupListsBean();
        // "0" is the id that the filtering and counting code treat as ungrouped devices (group_id
        // 0).
        defaultGroup.setId("0");
        defaultGroup.setGroup_name("默认分组");
        // A placeholder count; updateGroupDeviceCounts sets the real value once the devices
        // arrive.
        defaultGroup.setDeviceCount(0);
        newData.add(defaultGroup);
        
        // 添加原有的分组列表
        newData.addAll(data);
        
        // 默认选中第一个分组（默认分组）
        newData.get(0).setChoose(true);
        
        typeAdapter.setItems(newData);
        // Shows the main content.
        onShowMain();
        // 加载完分组后，调用设备列表接口
        // 加载自己拥有的设备列表
        mPresenter.apiIndexOwnerDeviceList();
        // 加载设备列表，用于获取物品图标
        java.util.HashMap<String, Object> deviceListMap = new java.util.HashMap<>();
        // The icon request goes out with an empty parameter map.
        mPresenter.apiIndexDeviceList(deviceListMap);
    }

    /**
     * Rebuilds the device-id-to-icon map in place with clear and put rather than assigning a new
     * map, because the list adapter keeps the map it was given at construction. Devices without
     * goods, with a blank icon or with a non-numeric id are left out.
     */
    @Override
    public void apiIndexDeviceList(java.util.HashMap<String, Object> params, java.util.List<ApiIndexDeviceListBean> list) {
        // 清空映射，准备重新构建
        deviceGoodsIconMap.clear();
        
        // 构建deviceId到goodsIcon的映射
        if (!CommonUtil.isListEmpty(list)) {
            for (ApiIndexDeviceListBean deviceBean : list) {
                if (deviceBean.getGoods() != null && 
                    !StringUtils.isTrimEmpty(deviceBean.getGoods().getGoods_icon())) {
                    try {
                        // deviceId是字符串类型，需要转换为long
                        long deviceId = Long.parseLong(deviceBean.getId());
                        String goodsIcon = deviceBean.getGoods().getGoods_icon();
                        deviceGoodsIconMap.put(deviceId, goodsIcon);
                    } catch (NumberFormatException e) {
                        // 忽略无效的ID
                    }
                }
            }
        }
        
        // 如果设备列表已经显示，需要更新显示
        if (listAdapter != null && !CommonUtil.isListEmpty(currentDisplayList)) {
            // The list is refreshed only if it already shows rows; otherwise the next setItems
            // draws with the filled map.
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 自己拥有的设备列表数据
     */
    @Override
    public void apiIndexOwnerDeviceList(List<ApiIndexOwnerDeviceListBean> data) {
        // Fresh beans replace the old ones, so their choose flags have to be rebuilt from
        // selectList.
        ownerDeviceListBeans = data;
        if (CommonUtil.isListEmpty(ownerDeviceListBeans)) {
            // 清空current列表-数据
            currentDisplayList = new ArrayList<>();
            listAdapter.setItems(new ArrayList<>());
            rvData.setVisibility(View.GONE);
            tv_tip_message.setVisibility(View.VISIBLE);
            tv_tip_message.setText("暂无设备");
            // 更新全部按钮状态
            updateSelectAllStatus();
        } else {
            // 根据当前已选中的设备ID，设置新加载设备的选中状态
            if (!CommonUtil.isListEmpty(selectList)) {
                // When selectList is empty, the choose flags are left as they came from the
                // server.
                ownerDeviceListBeans.forEach(bean -> bean.setChoose(selectList.contains(bean.getId())));
            }
            
            // 更新分组的设备数量
            updateGroupDeviceCounts();
            
            // 显示默认分组（group_id为0）的设备
            List<ApiIndexOwnerDeviceListBean> defaultGroupDevices = new ArrayList<>();
            // After every load the list shows the default group's devices, and the chosen group in
            // the strip is not changed.
            for (ApiIndexOwnerDeviceListBean bean : ownerDeviceListBeans) {
                if (bean.getGroup_id() == 0) {
                    defaultGroupDevices.add(bean);
                }
            }
            currentDisplayList = defaultGroupDevices;
            // 更新全部按钮状态
            updateSelectAllStatus();
            
            // 如果默认分组有设备，显示列表；否则显示暂无设备
            if (CommonUtil.isListEmpty(defaultGroupDevices)) {
                rvData.setVisibility(View.GONE);
                tv_tip_message.setVisibility(View.VISIBLE);
                tv_tip_message.setText("暂无设备");
                listAdapter.setItems(new ArrayList<>());
            } else {
                rvData.setVisibility(View.VISIBLE);
                tv_tip_message.setVisibility(View.GONE);
                listAdapter.setItems(currentDisplayList);
                // 如果设备图标已加载，刷新显示
                if (!deviceGoodsIconMap.isEmpty()) {
                    // Redraws rows in case the icons arrived before the devices.
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    
    /**
     * 更新分组的设备数量
     */
    private void updateGroupDeviceCounts() {
        // Guards against being called before the group strip has data.
        if (typeAdapter == null || typeAdapter.datas == null) {
            return;
        }
        
        for (ApiGroupListsBean group : typeAdapter.datas) {
            String groupId = group.getId();
            int count = 0;
            for (ApiIndexOwnerDeviceListBean device : ownerDeviceListBeans) {
                // For groups "0" and "7" and devices with group_id 0, 7 and 7, the counts become 1
                // and 2. Non-zero ids are parsed as longs here too.
                if (groupId.equals("0")) {
                    // 默认分组，统计group_id为0的设备
                    if (device.getGroup_id() == 0) {
                        count++;
                    }
                } else {
                    // 其他分组，统计匹配group_id的设备
                    if (Long.parseLong(groupId) == device.getGroup_id()) {
                        count++;
                    }
                }
            }
            group.setDeviceCount(count);
        }
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the server message and closes the screen whatever the outcome.
     */
    @Override
    public void apiGoodsRebootDevice(String device_ids, CommonResponse<List<Object>> commonResponse) {
        onShowToast(commonResponse.getMsg());
        finish();
    }

    /**
     * Same as reboot: shows the message and closes.
     */
    @Override
    public void apiGoodsResetDevice(HashMap<String, Object> params, CommonResponse<Object> commonResponse) {
        onShowToast(commonResponse.getMsg());
        finish();
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Status 1 counts as success; any other status shows the server message or "安装失败", and a null
     * response shows "安装失败". The screen closes in every case.
     */
    @Override
    public void apiUploadInstallApk(CommonResponse<Object> objectCommonResponse) {
        if (objectCommonResponse != null) {
            if (objectCommonResponse.getStatus() == 1) {
                onShowToast("安装成功，1-2分钟云机内查看");
            } else {
                String msg = objectCommonResponse.getMsg();
                onShowToast(msg != null ? msg : "安装失败");
            }
        } else {
            onShowToast("安装失败");
        }
        finish();
    }
}
