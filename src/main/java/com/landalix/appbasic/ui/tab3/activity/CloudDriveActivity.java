/*
 * Shows the user's uploaded APKs with a storage-usage bar, and lets the user upload, delete or
 * install an APK onto chosen devices. initView wires the list adapter, tabs, delete toggle, upload
 * button and pull-to-refresh, then loads data; each request goes through mPresenter and its result
 * comes back in one of the view callbacks further down, which update the UI. Installing shares
 * state across callbacks: tvInstall stores currentApkId and fires two requests, the owner-device
 * list opens the device picker, the device details fill deviceGoodsIconMap for its icons, and the
 * id is cleared when the install result arrives, when the picker closes or when no devices come
 * back. An event from the upload-picker screen triggers a reload.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.bean.ApiIndexOwnerDeviceListBean;
import com.landalix.appbasic.bean.ApiUploadApkListBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.tab3.adapter.CloudDriveAdapter;
import com.landalix.appbasic.ui.tab3.presenter.CloudDrivePresenter;
import com.landalix.appbasic.ui.tab3.xpopup.XPopupSelectPhone;
import com.landalix.appbasic.ui.xpopup.XPopupTip;
import com.landalix.appbasic.utils.ActivityUtils;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.utils.xxpermissions.PermissionDescription;
import com.landalix.appbasic.utils.xxpermissions.PermissionInterceptor;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 功能描述：雲盤界面(APP/文件列表)
 */
public class CloudDriveActivity extends BaseMvpActivity<CloudDrivePresenter> implements
        IContract.ICloudDrive.View, IContract.IDeviceBatch.View {
    @BindView(R.id.iv_header_bg)             ImageView ivHeaderBg;
    @BindView(R.id.llUploadBtn)              View llUploadBtn;
    @BindView(R.id.tvStorageSize)            TextView tvStorageSize; // 使用量文本(已使用/10G)
    @BindView(R.id.progressBar)              ProgressBar progressBar; // 使用量进度条
    @BindView(R.id.tvProportion)             TextView tvProportion; // 使用量百分比显示
    @BindView(R.id.tvTabAll)                 TextView tvTabAll; // Tab文本(全部)
    @BindView(R.id.tvTabApp)                 TextView tvTabApp; // Tab文本(APP)
    @BindView(R.id.ivDelete)                 ImageView ivDelete;
    @BindView(R.id.smartRefreshLayout)       SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rvData)                   RecyclerView rvData;
    private CloudDriveAdapter adapter;
    private int pageNo = 1;
    /**
     * Any value other than "all" is styled as the APP tab by updateTabStyle.
     */
    private String activeCategory = "all"; // 所选分类 "app":APP页面 "all":全部页面
    private boolean showDeleteMode = false; // 删除模式标志
    private XPopupSelectPhone xPopupSelectPhone; // 选择设备弹框
    /**
     * Set in tvInstall and sent with the install request; cleared on the install result, on picker
     * dismissal and when the device list is empty.
     */
    private String currentApkId; // 当前选中的雲盘区的APP的ID
    /**
     * Keys are device ids parsed from strings; apiIndexDeviceList clears and refills this same
     * instance rather than replacing it, so the map handed to the picker at construction is the
     * one that gets updated.
     */
    private HashMap<Long, String> deviceGoodsIconMap = new HashMap<>(); // 缓存的设备ID对应的goods_icon映射
    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_cloud_drive;
    }

    @Override
    protected void initInject() {
        // Dagger injection supplies mPresenter, which every request below goes through.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
        // 动态设置背景框高度 = 状态栏高度 + 55dp
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            // Converts 55dp to pixels for this screen; at density 3.0 that is 165px, so with a
            // 72px status bar the header image becomes 237px tall.
            int addHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            int totalHeight = statusBarHeight + addHeight;

            // The cast assumes the header image sits inside a RelativeLayout; any other parent
            // type would throw ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = totalHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        adapter = new CloudDriveAdapter(mContext);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        adapter.setAdapterInterface(new CloudDriveAdapter.AdapterInterface() {
            // 删除APP操作（弹框二次确认）
            @Override
            public void tvDelete(final int position) {
                // Deletion asks for confirmation first; on confirm, the id of the item at the
                // tapped position is sent as a one-entry map {"id": apkId}, and the presenter's
                // answer arrives in apiUploadApkDel.
                new XPopup.Builder(mContext).hasShadowBg(true).asCustom(new XPopupTip(mContext, "确定删除吗", "取消", "确定", new XPopupTip.XPopupInterface() {
                    @Override
                        public void tvConfirm() {
                            mPresenter.apiUploadApkDel(new HashMap<String, Object>() {{
                                put("id", adapter.datas.get(position).getId());
                            }});
                        }
                        @Override
                        public void tvCancel() {
                        }
                    })).show();
            }
            // 安装APP操作
            @Override
            public void tvInstall(int position) {
                // 保存当前操作的apkId
                currentApkId = adapter.datas.get(position).getId();
                // 获取设备列表
                mPresenter.apiIndexOwnerDeviceList();
                // 获取设备详细信息（用于获取goods_icon）
                HashMap<String, Object> hashMap = new HashMap<>();
                // Both requests are issued together with no ordering between their results: the
                // device list opens the picker, and the details, requested with an empty filter
                // map, fill the icon cache and refresh the picker if one already exists.
                mPresenter.apiIndexDeviceList(hashMap);
            }
        });
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(adapter);

        // 设置Tab点击事件
        tvTabAll.setOnClickListener(v -> {
            activeCategory = "all";
            updateTabStyle();
            filterFileList();
        });

        tvTabApp.setOnClickListener(v -> {
            activeCategory = "app";
            updateTabStyle();
            filterFileList();
        });

        // 设置删除按钮点击事件
        ivDelete.setOnClickListener(v -> {
            showDeleteMode = !showDeleteMode;
            updateDeleteMode();
            // 通知adapter删除模式状态变化
            adapter.setShowDeleteMode(showDeleteMode);
            adapter.notifyDataSetChanged();
        });

        // 设置上传按钮点击事件
        llUploadBtn.setOnClickListener(v -> {
            // The loading state is shown before the permission request and hidden after the
            // picker is started or when a permission is denied.
            onShowLoadingContent();
            XXPermissions.with(mContext)
                    .permission(PermissionLists.getGetInstalledAppsPermission()) // 设置权限组
                    .interceptor(new PermissionInterceptor())
                    .description(new PermissionDescription())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                            // A non-empty denied list ends the flow without opening the picker
                            // screen.
                            if (!deniedList.isEmpty()) {
                                XXPermissions.isDoNotAskAgainPermissions(CloudDriveActivity.this, deniedList);
                                onHideLoadingContent();
                                return;
                            }
                            Logger.d("权限获取成功");
                            // 获取权限成功后进入选择apk界面
                            ActivityUtils.startActivityFade(CloudDriveActivity.this, SelectUploadApkActivity.class);
                            onHideLoadingContent();
                        }
                    });
        });

        // 设置下拉刷新和上拉加载
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reload runs 2000 ms after the pull, and the refresh indicator closes as soon
                // as the request is issued, not when the list arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        getData();
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
            // Load-more only closes its indicator; no further page is requested.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //完成加载
                refreshLayout.finishLoadMore();
            }
        });

        // 初始化状态
        updateTabStyle();
        updateDeleteMode();
        this.getData();
    }
    /**
     * 更新Tab样式
     */
    private void updateTabStyle() {
        // The selected tab is drawn black and fake-bold, the other grey and regular.
        if ("all".equals(activeCategory)) {
            tvTabAll.setTextColor(Color.parseColor("#000000"));
            tvTabAll.getPaint().setFakeBoldText(true);
            tvTabApp.setTextColor(Color.parseColor("#666666"));
            tvTabApp.getPaint().setFakeBoldText(false);
        } else {
            tvTabApp.setTextColor(Color.parseColor("#000000"));
            tvTabApp.getPaint().setFakeBoldText(true);
            tvTabAll.setTextColor(Color.parseColor("#666666"));
            tvTabAll.getPaint().setFakeBoldText(false);
        }
    }
    /**
     * 更新删除按钮状态
     */
    private void updateDeleteMode() {
        // One tint marks delete mode on and another marks it off; the icon image itself does not
        // change.
        if (showDeleteMode) {
            ivDelete.setColorFilter(Color.parseColor("#FCD34D"));
        } else {
            ivDelete.setColorFilter(Color.parseColor("#999999"));
        }
    }
    /**
     * 过滤文件列表（当前仅刷新列表）
     */
    private void filterFileList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 选择上传APK界面返回后刷新列表
     * */
    @Subscriber(mode = ThreadMode.MAIN, tag = "SelectUploadApkActivity")
    public void updateData(String tag) {
        getData();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back button is routed here, through the view binding; it closes the screen, and
        // other ids fall through with no effect.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }
    /**
     * Shows the loading state and asks the presenter for the upload list; the result arrives in
     * apiUploadApkList, which switches to the main or empty view.
     */
    private void getData() {
        onShowLoadingContent();
        mPresenter.apiUploadApkList(); // 获取上传APK列表
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /** 获取上传APK列表 */
    @Override
    public void apiUploadApkList(List<ApiUploadApkListBean> list) {
        // A null or empty list shows the empty view, the adapter items keep their previous values
        // and the storage figures reset to zero.
        if (CommonUtil.isListEmpty(list)) {
            onShowEmpty();
            tvStorageSize.setText(String.format("%.2fG/10G", 0.0)); // 使用量文本(已使用/10G)
            tvProportion.setText(String.format("%.4f%%", 0.0)); // 使用量百分比显示
            progressBar.setProgress(0);
        } else {
            // 调试：输出接收到的数据
            for (ApiUploadApkListBean item : list) {
                Logger.e("APK列表项 - ID: " + item.getId() +
                        ", 名称: " + item.getName() +
                        ", 图标URL: " + item.getIcon_url());
            }
            adapter.setItems(list);
            onShowMain();

            // 计算所有APK的总大小（单位：G）
            long totalSizeBytes = 0;
            for (int i = 0; i < list.size(); i++) {
                totalSizeBytes += list.get(i).getFile_size();
            }
            // 将字节转换为G（1G = 1024*1024*1024 bytes）
            double totalSizeGB = totalSizeBytes / (1024.0 * 1024.0 * 1024.0);
            // 计算使用百分比（总容量10G）
            double totalCapacity = 10.0; // 总容量10G
            // Example: files of 536870912 and 1610612736 bytes sum to 2147483648 bytes, which is
            // 2.00G and 20.0 percent of the 10G quota, shown as "2.00G/10G" and "20.0000%".
            double proportion = (totalSizeGB / totalCapacity) * 100.0;
            // String.format uses the default locale, so the decimal separator follows the device
            // language.
            String tvStorageSizeText = String.format("%.2fG/10G", totalSizeGB);
            String tvProportionText = String.format("%.4f%%", proportion);
            // 更新UI
            tvStorageSize.setText(tvStorageSizeText); // 使用量文本(已使用/10G)
            tvProportion.setText(tvProportionText); // 使用量百分比显示
            // The cast truncates, so 19.99 shows as 19; totals above 10G give a percentage above
            // 100, and ProgressBar clamps the bar at its maximum while the text still shows the
            // full figure.
            progressBar.setProgress((int) proportion);
        }
    }

    /** 删除上传完成的APK包 */
    @Override
    public void apiUploadApkDel(HashMap<String, Object> hashMap, CommonResponse<Object> result) {
        // The server message is shown and the list reloaded whatever the outcome, so a failed
        // delete still refreshes the view.
        onShowToast(result.getMsg());
        this.getData(); // 重新调用数据
    }
    /**
     * 显示选择设备弹框
     * @param deviceList 设备列表
     */
    private void showSelectPhonePopup(List<ApiIndexOwnerDeviceListBean> deviceList) {
        // A new picker is built on every install attempt, starting with no devices selected.
        xPopupSelectPhone = new XPopupSelectPhone(
            this,
            deviceList,
            new HashSet<>(), // 初始选中为空
            deviceGoodsIconMap, // 传入缓存的goods_icon映射
            new XPopupSelectPhone.XPopupInterface() {
                @Override
                public void onConfirm(Set<Long> selectedIds) {
                    // An empty selection stops the install from starting, and the user gets a
                    // toast instead.
                    if (selectedIds == null || selectedIds.isEmpty()) {
                        onShowToast("请选择至少一个设备");
                        return;
                    }
                    // 调用安装API（显示确认弹框）
                    new XPopup.Builder(CloudDriveActivity.this).hasShadowBg(true).asCustom(new XPopupTip(CloudDriveActivity.this, "确定安装吗？预计耗时1分钟", "取消", "确定", new XPopupTip.XPopupInterface() {
                        @Override
                        public void tvConfirm() {
                            // Sends the chosen device ids with the APK id stored by tvInstall; the
                            // result comes back in apiUploadInstallApk.
                            mPresenter.apiUploadInstallApk(selectedIds, currentApkId);
                        }
                        @Override
                        public void tvCancel() {
                        }
                    })).show();
                }
                @Override
                public void onDismiss() {
                    // 清空当前apkId
                    currentApkId = null;
                }
            }
        );
        new XPopup.Builder(this).hasShadowBg(true).dismissOnBackPressed(true).dismissOnTouchOutside(true)
            .asCustom(xPopupSelectPhone).show();
    }

    /** 获取设备列表 */
    @Override
    public void apiIndexOwnerDeviceList(List<ApiIndexOwnerDeviceListBean> list) {
        // With no devices the picker is not shown and the pending APK id is dropped.
        if (list == null || list.isEmpty()) {
            onShowToast("暂无设备");
            currentApkId = null;
            return;
        }
        showSelectPhonePopup(list);
    }

    /** 设备详细信息回调（主要用于获取goods_icon） */
    @Override
    public void apiIndexDeviceList(HashMap<String, Object> hashMap, List<ApiIndexDeviceListBean> list) {
            // 清空之前的缓存
            deviceGoodsIconMap.clear();
            // 构建设备ID到goods_icon的映射
            if (list != null && !list.isEmpty()) {
                for (ApiIndexDeviceListBean device : list) {
                    // Devices with no goods data or with a blank icon string are left out of the
                    // map, and a later device with the same id overwrites an earlier entry.
                    if (device.getGoods() != null && !StringUtils.isTrimEmpty(device.getGoods().getGoods_icon())) {
                        try {
                            // Non-numeric ids throw NumberFormatException and are skipped, so
                            // those devices get no icon.
                            long deviceId = Long.parseLong(device.getId());
                            deviceGoodsIconMap.put(deviceId, device.getGoods().getGoods_icon());
                        } catch (NumberFormatException e) {
                        // 如果ID无法转换为Long，跳过
                        }
                    }
                }
            }
            // 如果弹框已经创建，更新adapter数据
            if (xPopupSelectPhone != null) {
                xPopupSelectPhone.refreshAdapter();
            }
    }

    /** 安装APP回调 */
    @Override
    public void apiUploadInstallApk(CommonResponse<Object> result) {
        // A null result counts as failure; the fallback message is used unless the server supplied
        // one.
        if (result != null && result.isOk()) {
            onShowToast("安装成功，1-2分钟云机内查看");
        } else {
            String msg = "安装失败";
            if (result != null && result.getMsg() != null) {
                msg = result.getMsg();
            }
            onShowToast(msg);
        }
        // 清空当前apkId
        currentApkId = null;
    }

    /**
     * This callback and the group, reboot and reset callbacks below do nothing on this screen.
     */
    @Override
    public void apiUploadApk(File file, CommonResponse<Object> object) {

    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
    @Override
    public void apiGroupLists(List<ApiGroupListsBean> list) {

    }

    @Override
    public void apiGoodsRebootDevice(String ids, CommonResponse<List<Object>> result) {

    }

    @Override
    public void apiGoodsResetDevice(HashMap<String, Object> hashMap, CommonResponse<Object> result) {

    }
}
