/*
 * Shows the devices returned by the presenter's device-list request, lets the user choose any
 * subset, and asks the presenter to cancel authorisation for the chosen ones. initView wires the
 * adapter and its selection callback, then loadData sends the request, and apiGetAuthDeviceList
 * refills deviceList. Selection lives on each bean's choose flag, so handleSelectAll,
 * updateSelectStatus and getSelectedDeviceIds all read or write the same objects. A confirmed
 * cancellation sends the chosen device_id values. Success sets RESULT_OK and closes the page,
 * while failure shows a message and keeps it open.
 */
package com.landalix.appbasic.ui.tab3.activity;

import android.os.Bundle;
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

import com.gyf.immersionbar.ImmersionBar;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiAuthDeviceManageBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.tab3.adapter.AuthDeviceManageAdapter;
import com.landalix.appbasic.ui.tab3.presenter.AuthDeviceManagePresenter;
import com.landalix.appbasic.ui.xpopup.XPopupTip;
import com.landalix.appbasic.utils.CommonUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 授权设备管理页面
 * 功能：显示授权设备列表，支持多选和取消授权
 */
public class AuthDeviceManageActivity extends BaseMvpActivity<AuthDeviceManagePresenter> implements IContract.IAuthDeviceManage.View {

    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.ll_action_section)
    LinearLayout llActionSection;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_selected_count)
    TextView tvSelectedCount;
    @BindView(R.id.tv_cancel_auth)
    TextView tvCancelAuth;

    private AuthDeviceManageAdapter adapter;
    /**
     * Backing list for the page. It is cleared and refilled on each list response, and it is
     * walked by the select-all, count and id-collection helpers.
     */
    private List<ApiAuthDeviceManageBean.ListsBean> deviceList = new ArrayList<>();
    /**
     * Tracks whether every device is chosen. handleSelectAll flips it, and updateSelectStatus
     * resets it from the real count, so if the user ticks all 3 of 3 rows by hand, the next
     * select-all press clears them.
     */
    private boolean isSelectAll = false; // 用于追踪选择状态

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
        // Base set-up runs first, then the toolbar is offset below the status bar and non-dark
        // status-bar icons are applied.
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();

        // 动态设置背景图高度为状态栏高度 + 55dp
        if (ivHeaderBg != null) {
            // Header height is the status bar plus 55dp in pixels; for example, a 24px status bar
            // at density 3.0 gives 24 + 165 = 189px.
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            // 将 55dp 转换为像素
            int dp55InPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55,
                    getResources().getDisplayMetrics());
            int totalHeight = statusBarHeight + dp55InPx;

            // The cast requires the header image's parent to be a RelativeLayout; any other parent
            // throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            params.height = totalHeight;
            ivHeaderBg.setLayoutParams(params);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_auth_device_manage;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 初始化适配器
        adapter = new AuthDeviceManageAdapter(mContext);
        // Any per-row selection change made in the adapter recomputes the count label and the
        // select-all flag.
        adapter.setOnItemSelectListener(new AuthDeviceManageAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelectChanged() {
                updateSelectStatus();
            }
        });

        rvDevices.setLayoutManager(new LinearLayoutManager(mContext));
        rvDevices.setAdapter(adapter);

        // 加载数据
        loadData();
    }

    /**
     * 加载设备列表数据
     */
    private void loadData() {
        // The loading view stays until apiGetAuthDeviceList hides it; the request carries an empty
        // parameter map.
        onShowLoadingContent();
        HashMap<String, Object> map = new HashMap<>();
        mPresenter.apiGetAuthDeviceList(map);
    }

    @Override
    public void apiGetAuthDeviceList(HashMap<String, Object> apiMap, ApiAuthDeviceManageBean bean) {
        onHideLoadingContent();
        // Clearing first means a null bean or empty list shows the empty state rather than stale
        // rows.
        deviceList.clear();

        if (bean != null && !CommonUtil.isListEmpty(bean.getLists())) {
            deviceList.addAll(bean.getLists());
        }

        // 检查列表是否为空
        if (deviceList.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            rvDevices.setVisibility(View.GONE);
            // 空状态下隐藏底部操作栏
            llActionSection.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            rvDevices.setVisibility(View.VISIBLE);
            // 有数据时显示底部操作栏
            llActionSection.setVisibility(View.VISIBLE);
            // Items reach the adapter only when the list is non-empty; updateSelectStatus then
            // syncs the label with whatever choose values the beans arrived with.
            adapter.setItems(deviceList);
            updateSelectStatus();
        }
    }

    @Override
    public void apiCancelAuth(HashMap<String, Object> apiMap, CommonResponse<Object> bean) {
        onHideLoadingContent();
        // A null response counts as failure; the server message is preferred, with a fixed text as
        // fallback.
        if (bean != null && bean.isOk()) {
            onShowToast("取消授权成功");
            // RESULT_OK tells a caller that started this page for a result that devices were
            // cancelled, just before the page closes.
            setResult(RESULT_OK);
            // 取消成功后直接关闭页面
            finish();
        } else {
            String msg = (bean != null && bean.getMsg() != null) ? bean.getMsg() : "取消授权失败";
            onShowToast(msg);
        }
    }

    /**
     * Dispatches by view id; the view bindings route all three clicks here.
     */
    @OnClick({R.id.iv_back, R.id.tv_select_all, R.id.tv_cancel_auth})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_select_all) {
            handleSelectAll();
        } else if (view.getId() == R.id.tv_cancel_auth) {
            handleCancelAuth();
        }
    }

    /**
     * 处理全选/全不选
     */
    private void handleSelectAll() {
        // 直接用反向标记控制全选/全不选状态
        isSelectAll = !isSelectAll;

        // 设置所有设备的选择状态
        for (ApiAuthDeviceManageBean.ListsBean device : deviceList) {
            // Every bean gets the new flag, so partial selections are overwritten; for example,
            // with 1 of 3 chosen the flag was false, so the press chooses all 3.
            device.setChoose(isSelectAll);
        }
        // A whole-list refresh is needed because the flags were changed on the beans directly
        // rather than through the adapter.
        adapter.notifyDataSetChanged();
        updateSelectStatus();
    }

    /**
     * 更新选择状态显示
     */
    private void updateSelectStatus() {
        // Counts the chosen beans, writes the count label, then derives the select-all flag from
        // the count.
        int selectedCount = 0;
        for (ApiAuthDeviceManageBean.ListsBean device : deviceList) {
            if (device.isChoose()) {
                selectedCount++;
            }
        }

        tvSelectedCount.setText("已选择 " + selectedCount + " 个");

        // 根据选择情况设置全选标记
        if (selectedCount == deviceList.size() && !deviceList.isEmpty()) {
            // Reached only when the list is non-empty and every bean is chosen: 3 of 3 gives true,
            // while 2 of 3 or 0 of 0 gives false.
            isSelectAll = true;
        } else {
            isSelectAll = false;
        }
    }

    /**
     * 处理取消授权
     */
    private void handleCancelAuth() {
        // Ids are collected before the dialog opens, so the request sends the selection as it
        // stood when cancel-auth was pressed.
        List<String> selectedDeviceIds = getSelectedDeviceIds();

        // An empty selection stops here with a prompt, and no dialog is shown.
        if (selectedDeviceIds.isEmpty()) {
            onShowToast("请选择至少一个设备");
            return;
        }

        // 弹窗确认
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new XPopupTip(this,
                        "确定要取消授权吗？取消后设备将立即恢复为未授权状态。",
                        "取消", "确定",
                        true, true, new XPopupTip.XPopupInterface() {
                    // Confirming shows the loading view, which apiCancelAuth hides, and sends the
                    // ids as a list under device_ids.
                    @Override
                    public void tvConfirm() {
                        // 显示加载动画
                        onShowLoadingContent();

                        // 构造参数
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("device_ids", selectedDeviceIds);

                        // 调用取消授权接口
                        mPresenter.apiCancelAuth(map);
                    }

                    // Declining leaves the selection and the page untouched.
                    @Override
                    public void tvCancel() {
                        // 用户取消，不做任何操作
                    }
                }))
                .show();
    }

    /**
     * 获取选中的设备ID列表
     */
    private List<String> getSelectedDeviceIds() {
        // Builds a new list on each call with the device_id of each chosen bean, in list order;
        // the list is empty if nothing is chosen.
        List<String> deviceIds = new ArrayList<>();
        for (ApiAuthDeviceManageBean.ListsBean device : deviceList) {
            if (device.isChoose()) {
                deviceIds.add(device.getDevice_id());
            }
        }
        return deviceIds;
    }
}
