/*
 * Shows the devices of one group, chosen through intent extras, and lets the user refresh, add
 * devices, move a device to another group, rename the group or delete it. Requests go through the
 * GroupPresenter, and results come back through the IContract.IGroup.View callbacks.
 * loadDeviceList feeds apiIndexDeviceList, which works out the current user id from the records
 * and filters them by the kind of group before handing them to the adapter. Moving a device sets
 * currentMoveDevice and requests the group list; apiGroupLists then opens a bottom list, and the
 * chosen group becomes an edit-group request. groupId decides both the request parameters and the
 * filter, and the values "0", "auth_to_me" and "auth_by_me" get their own handling.
 */
package com.landalix.appbasic.ui.tab1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.tab1.adapter.GroupDeviceListAdapter;
import com.landalix.appbasic.ui.tab1.presenter.GroupPresenter;
import com.landalix.appbasic.ui.tab1.xpopup.XPopupGroupDeviceManage;
import com.landalix.appbasic.ui.tab1.xpopup.XPopupGroupNameEdit;
import com.landalix.appbasic.utils.CommonUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设备分组列表页面
 * 展示指定分组下的设备列表
 * 处理其它人授权的设备的展示
 */
public class GroupDeviceListActivity extends BaseMvpActivity<GroupPresenter> implements IContract.IGroup.View {

    /**
     * Keys that initView reads from the starting intent. The group id is kept as a string because
     * it can be a numeric id, "0" for ungrouped devices, or one of the two authorization views.
     */
    public static final String EXTRA_GROUP_ID = "group_id";
    public static final String EXTRA_GROUP_NAME = "group_name";

    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.tv_add_device)
    TextView tvAddDevice;

    private GroupDeviceListAdapter adapter;
    /**
     * Holds the filtered list last shown on screen; handleDeleteGroup checks it to refuse deleting
     * a group that still has devices.
     */
    private List<ApiIndexDeviceListBean> deviceList = new ArrayList<>();
    /**
     * Groups from the last apiGroupLists callback, which always begin with an id "0" entry. This
     * list supplies the move popup's names and the sort value used when renaming.
     */
    private List<ApiGroupListsBean> groupList = new ArrayList<>();
    private String groupId;
    private String groupName;

    // 分组管理相关
    private XPopupGroupDeviceManage xPopupGroupDeviceManage;
    private XPopupGroupNameEdit xPopupGroupNameEdit;
    private BasePopupView managePopupView;
    /**
     * Set by the adapter's move listener, then read when the group list returns and when the
     * chosen group is sent.
     */
    private ApiIndexDeviceListBean currentMoveDevice; // 当前正在移动的设备

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        
        // 设置背景图片高度 = 状态栏高度 + 标题栏高度(55dp)
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            // Converts 55dp to pixels with the screen density. For example, at density 3.0 this
            // gives 165 px, and with a 72 px status bar the header image becomes 237 px tall, so
            // it covers both bars.
            int toolbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            int totalHeight = statusBarHeight + toolbarHeight;
            
            // The cast assumes the header image sits directly inside a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = totalHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_group_device_list;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 从Intent接收参数
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra(EXTRA_GROUP_ID);
            groupName = intent.getStringExtra(EXTRA_GROUP_NAME);
        }
        
        // 设置标题
        if (!TextUtils.isEmpty(groupName)) {
            tvTitle.setText(groupName);
        } else {
            // Fallback title when no group name extra was passed.
            tvTitle.setText("设备列表");
        }
        
        // 如果是未分组，隐藏管理按钮
        if ("0".equals(groupId)) {
            // Group "0" holds the ungrouped devices; showManageMenu also refuses to manage it.
            tvManage.setVisibility(View.GONE);
        }

        // 初始化适配器
        adapter = new GroupDeviceListAdapter(mContext);
        // Stores the device and asks for the groups; the popup only appears once apiGroupLists
        // returns with currentMoveDevice set.
        adapter.setOnMoveDeviceListener(new GroupDeviceListAdapter.OnMoveDeviceListener() {
            @Override
            public void onMoveDevice(int position, ApiIndexDeviceListBean deviceInfo) {
                currentMoveDevice = deviceInfo;
                // 先获取分组列表
                mPresenter.apiGroupLists();
            }
        });

        rvDevices.setLayoutManager(new LinearLayoutManager(mContext));
        rvDevices.setAdapter(adapter);

        // 设置下拉刷新
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more is off because loadDeviceList sends no paging parameters; onLoadMore only
        // closes the indicator if it ever fires.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh sends the same request again; apiIndexDeviceList ends the
                // refresh animation.
                loadDeviceList();
            }
        });

        // 加载设备列表
        loadDeviceList();
        // 加载分组列表（用于移动设备）
        mPresenter.apiGroupLists();
    }

    @Override
    protected void onResume() {
        // Reloads every time the page becomes visible, for example after coming back from
        // SelectDeviceActivity, so newly added devices appear.
        super.onResume();
        // 每次页面可见时重新加载设备列表
        loadDeviceList();
    }

    @OnClick({R.id.iv_back, R.id.tv_manage, R.id.tv_add_device})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_manage) {
            showManageMenu();
        } else if (view.getId() == R.id.tv_add_device) {
            // 跳转到选择设备页面
            Intent intent = new Intent(mContext, SelectDeviceActivity.class);
            // The literal key matches EXTRA_GROUP_ID's value, so the select page receives the
            // group id under the same key.
            intent.putExtra("group_id", groupId);
            startActivity(intent);
        }
    }

    /**
     * 加载设备列表
     */
    private void loadDeviceList() {
        // When groupId is blank, the map stays empty and the request carries no group filter.
        HashMap<String, Object> params = new HashMap<>();
        
        // 根据groupId决定接口参数
        if (!StringUtils.isTrimEmpty(groupId)) {
            // Maps groupId to a request field: "auth_to_me" sends group_id1=1, "auth_by_me" sends
            // group_id2=1, and any other value is sent as group_id.
            if ("auth_to_me".equals(groupId)) {
                // 授权给我的设备
                params.put("group_id1", 1);
            } else if ("auth_by_me".equals(groupId)) {
                // 被我授权的设备
                params.put("group_id2", 1);
            } else {
                // 特定分组
                params.put("group_id", groupId);
            }
        }
        
        mPresenter.apiIndexDeviceList(params);
    }

    @Override
    public void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> res) {
        // The refresh spinner stops whether or not any records came back.
        smartRefreshLayout.finishRefresh();
        
        // An empty response resets deviceList, so the empty state shows and deleting the group
        // becomes allowed.
        if (CommonUtil.isListEmpty(res)) {
            deviceList = new ArrayList<>();
            onShowEmpty();
            return;
        }

        // 查找当前用户ID
        int tempUserId = 0;
        // 先找auth_user_id为0且user_id大于0的记录的user_id
        for (ApiIndexDeviceListBean item : res) {
            // First pass: a record with no authorized user and a positive owner is taken as the
            // current user's own device. For example, user_id 7 with auth_user_id 0 gives 7.
            if (item.getAuth_user_id() == 0 && item.getUser_id() > 0) {
                tempUserId = item.getUser_id();
                break;
            }
        }
        // 如果没找到，再找auth_user_id大于0且与user_id不同的记录的auth_user_id
        if (tempUserId == 0) {
            for (ApiIndexDeviceListBean item : res) {
                // Fallback: take a record authorized to someone other than its owner, e.g. user_id
                // 7 with auth_user_id 5 gives 5 (in the view of devices I authorized, 7).
                if (item.getAuth_user_id() > 0 && item.getUser_id() != item.getAuth_user_id()) {
                    tempUserId = "auth_by_me".equals(groupId) ? item.getUser_id() : item.getAuth_user_id();
                    break;
                }
            }
        }

        // 过滤设备
        // 规则：根据 groupId 类型进行不同的过滤逻辑
        List<ApiIndexDeviceListBean> filteredList = new ArrayList<>();
        // Filtering applies only when a user id was found; otherwise the response is shown as
        // received.
        if (tempUserId > 0) {
            for (ApiIndexDeviceListBean item : res) {
                // With user id 5, a record with user_id 7 and auth_user_id 5 is kept, while one
                // with user_id 5 and auth_user_id 5 is dropped.
                if ("auth_to_me".equals(groupId)) {
                    // 授权给我的设备：auth_user_id 等于当前用户ID，且 user_id 不等于当前用户ID
                    if (item.getAuth_user_id() == tempUserId && item.getUser_id() != tempUserId) {
                        filteredList.add(item);
                    }
                } else if ("auth_by_me".equals(groupId)) {
                    // 被我授权的设备：user_id 等于当前用户ID，且 group_id2 等于1，且 group_id1 不等于1
                    if (item.getUser_id() == tempUserId &&
                        item.getGroup_id2() == 1 && item.getGroup_id1() != 1) {
                        // With user id 5, a record owned by 5 with group_id2 1 and group_id1 0 is
                        // kept; the same record with group_id1 1 is left out.
                        filteredList.add(item);
                    }
                } else {
                    // 普通分组：保留 user_id 等于当前用户ID的记录
                    if (item.getUser_id() == tempUserId) {
                        // 如果当前groupId为"0"（未分组），只保留 group_id 等于0的记录
                        if ("0".equals(groupId)) {
                            // In the ungrouped view, only owned records with group_id 0 are kept;
                            // other groups keep every owned record as returned.
                            if (item.getGroup_id() == 0) {
                                filteredList.add(item);
                            }
                        } else {
                            // 其他分组，直接添加
                            filteredList.add(item);
                        }
                    }
                }
            }
        } else {
            // 未识别到用户ID，不过滤
            filteredList = res != null ? res : new ArrayList<>();
        }

        // Replaces deviceList with the filtered result; a list that filtering emptied also shows
        // the empty state.
        deviceList = filteredList;
        if (deviceList.isEmpty()) {
            onShowEmpty();
        } else {
            adapter.setItems(deviceList);
            onShowMain();
        }
    }

    /**
     * 分组列表回调 - 用于显示移动设备到分组的弹窗
     */
    @Override
    public void apiGroupLists(List<ApiGroupListsBean> data) {
        // Also runs for the initial request made in initView. At that point currentMoveDevice is
        // still null, so it only fills groupList, which showEditGroupNamePopup later searches for
        // the sort value.
        if (CommonUtil.isListEmpty(data)) {
            groupList = new ArrayList<>();
        } else {
            groupList = data;
        }
        
        // 检查是否包含分组 ID 为 "0" 的"未分组"选项
        boolean hasGroupZero = false;
        for (ApiGroupListsBean group : groupList) {
            // Null ids are skipped instead of being compared.
            if (group.getId() != null && group.getId().equals("0")) {
                hasGroupZero = true;
                break;
            }
        }
        
        // 如果不包含，则添加默认的"未分组"选项到列表开头
        if (!hasGroupZero) {
            // Adds a local "ungrouped" choice with id "0" and sort "999" at index 0, so it is
            // always listed first and a device can be moved out of its group.
            ApiGroupListsBean defaultGroup = new ApiGroupListsBean();
            defaultGroup.setId("0");
            defaultGroup.setGroup_name("未分组");
            defaultGroup.setSort("999");
            groupList.add(0, defaultGroup);
        }
        
        // 显示分组选择弹窗
        showMoveGroupPopup();
    }

    @Override
    public void apiGroupAdd(HashMap<String, Object> resultHashMap, Object data) {
        // 不需要处理
    }

    @Override
    public void apiGroupEdit(int index, HashMap<String, Object> resultHashMap, Object data) {
        // 编辑成功，更新标题显示
        String newGroupName = (String) resultHashMap.get("group_name");
        if (!StringUtils.isTrimEmpty(newGroupName)) {
            groupName = newGroupName;
            tvTitle.setText(newGroupName);
            onShowToast("修改成功");
        }
    }

    @Override
    public void apiGoodsEditGroup(HashMap<String, Object> resultHashMap, CommonResponse<Object> data) {
        // Status 1 counts as success and triggers a reload so the moved device leaves this list.
        // Any other status shows the server message, or a default text when the message is null.
        if (data.getStatus() == 1) {
            onShowToast("移动成功");
            // 重新加载设备列表
            loadDeviceList();
        } else {
            onShowToast(data.getMsg() != null ? data.getMsg() : "移动失败");
        }
    }

    @Override
    public void apiGroupCounts(HashMap<String, Integer> data) {
        // 不需要处理
    }

    /**
     * 显示移动分组弹窗
     */
    private void showMoveGroupPopup() {
        // Does nothing when no device is being moved, as with the initial group request, or when
        // there are no groups.
        if (currentMoveDevice == null || CommonUtil.isListEmpty(groupList)) {
            return;
        }
        
        // 构建分组名称列表
        String[] groupNames = new String[groupList.size()];
        // The names keep the same order as groupList, so the selected position maps back to the
        // same group.
        for (int i = 0; i < groupList.size(); i++) {
            groupNames[i] = groupList.get(i).getGroup_name();
        }
        
        // 创建XPopup弹窗
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .borderRadius(XPopupUtils.dp2px(mContext, 20))
                .asBottomList("选择分组", groupNames, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Checks the position against groupList before using it.
                        if (position >= 0 && position < groupList.size()) {
                            ApiGroupListsBean selectedGroup = groupList.get(position);
                            // 移动设备到选中的分组
                            moveToGroup(selectedGroup);
                        }
                    }
                })
                .show();
    }
    
    /**
     * 移动设备到指定分组
     */
    private void moveToGroup(ApiGroupListsBean group) {
        if (currentMoveDevice == null || group == null) {
            return;
        }
        
        // This local variable shadows the field and holds the target group, not the group shown on
        // this page.
        String groupId = group.getId();
        // 如果目标分组是当前分组，不需要移动
        try {
            // For example, a device in group 3 with "3" chosen gets a toast and no request. A
            // non-numeric id such as "auth_to_me" throws on parsing, and the move is still sent.
            if (groupId != null && currentMoveDevice.getGroup_id() == Integer.parseInt(groupId)){
                onShowToast("设备已在该分组中");
                return;
            }
        } catch (NumberFormatException e) {
            // 解析失败，仍然执行移动操作
        }
        
        HashMap<String, Object> params = new HashMap<>();
        // Sends the device id with the target group id as a string; the result comes back in
        // apiGoodsEditGroup.
        params.put("id", currentMoveDevice.getId());
        params.put("group_id", groupId);
        mPresenter.apiGoodsEditGroup(params);
    }

    /**
     * 显示管理菜单
     */
    private void showManageMenu() {
        // The ungrouped bucket and a missing or blank id both stop here, before any popup is
        // built.
        if ("0".equals(groupId)) {
            onShowToast("默认分组不能管理");
            return;
        }
        
        if (StringUtils.isTrimEmpty(groupId)) {
            onShowToast("无法管理");
            return;
        }

        // 创建XPopupGroupDeviceManage弹窗
        xPopupGroupDeviceManage = new XPopupGroupDeviceManage(mContext);
        xPopupGroupDeviceManage.setXPopupInterface(new XPopupGroupDeviceManage.XPopupInterface() {
            @Override
            public void onEditName() {
                // 修改分区名称
                showEditGroupNamePopup();
            }

            @Override
            public void onDelete() {
                // 删除分区
                handleDeleteGroup();
            }
        });
        
        // Keeps a reference to the shown manage popup.
        managePopupView = new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .borderRadius(XPopupUtils.dp2px(mContext, 20))
                .asCustom(xPopupGroupDeviceManage)
                .show();
    }

    /**
     * 显示编辑分组名称弹窗
     */
    private void showEditGroupNamePopup() {
        // 获取当前分组的sort值
        String sort = "0";
        // Finds the sort value of this page's group in groupList. It falls back to "0" when the
        // group isn't listed or its sort is null.
        for (ApiGroupListsBean group : groupList) {
            if (group.getId() != null && group.getId().equals(groupId)) {
                sort = group.getSort() != null ? group.getSort() : "0";
                break;
            }
        }

        // 创建XPopupGroupNameEdit弹窗
        xPopupGroupNameEdit = new XPopupGroupNameEdit(mContext, groupName, sort, new XPopupGroupNameEdit.XPopupInterface() {
            @Override
            public void onConfirm(String groupName, String sort) {
                // 确认按钮回调
                HashMap<String, Object> params = new HashMap<>();
                // Inside this callback, groupName and sort are the popup's parameters and shadow
                // the fields, while the id comes from the activity's field.
                params.put("id", GroupDeviceListActivity.this.groupId);
                params.put("group_name", groupName);
                params.put("sort", sort);
                mPresenter.apiGroupEdit(-1, params);
            }
        });

        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .autoOpenSoftInput(true)
                .asCustom(xPopupGroupNameEdit)
                .show();
    }

    /**
     * 处理删除分区操作
     */
    private void handleDeleteGroup() {
        // 检查分区是否为空
        if (!deviceList.isEmpty()) {
            // deviceList is the filtered list from the last load, so only a group shown as empty
            // can be deleted.
            onShowToast("请先移除分组设备，再删除");
            return;
        }

        // 显示二次确认弹窗（XPopup.Builder）
        new XPopup.Builder(mContext)
                .asConfirm("提示", "确定要删除该分组吗？", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 执行删除分区操作
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("id", groupId);
                        // The delete request uses this page's group id; on success apiGroupDelete
                        // closes the page.
                        mPresenter.apiGroupDelete(-1, params);
                    }
                })
                .show();
    }

    // ==================== 回调方法 ====================

    @Override
    public void apiGroupDelete(int index, HashMap<String, Object> resultHashMap, Object data) {
        // Shows the toast, then finishes the activity after 1500 ms through a delayed post on the
        // title view.
        onShowToast("删除成功");
        // 延迟关闭页面
        tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
