/*
 * Lets the user pick devices from the device list and move them into the group whose id arrives in
 * the launching intent. On start and on pull-to-refresh it asks GroupPresenter for the device
 * list, which comes back through apiIndexDeviceList with every entry unchecked and is handed to
 * SelectDeviceAdapter. Confirm collects the checked entries and sends one apiGoodsEditGroup
 * request per device. Each reply returns through the apiGoodsEditGroup callback, which tallies
 * successes and failures against the total and, once all have answered, shows a summary toast and
 * closes the screen 1.5 seconds later. The other group callbacks of the shared view contract are
 * left empty.
 */
package com.landalix.appbasic.ui.tab1.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.landalix.appbasic.ui.tab1.adapter.SelectDeviceAdapter;
import com.landalix.appbasic.ui.tab1.presenter.GroupPresenter;
import com.landalix.appbasic.utils.CommonUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectDeviceActivity extends BaseMvpActivity<GroupPresenter> 
        implements IContract.IGroup.View {

    /**
     * Intent extra key read in initView; callers put the target group id under it as a String.
     */
    public static final String EXTRA_GROUP_ID = "group_id";

    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private SelectDeviceAdapter adapter;
    private String groupId;
    /**
     * confirmMove decides what is selected by reading the choose flag on the entries of this list,
     * so it is replaced on every load rather than edited in place.
     */
    private List<ApiIndexDeviceListBean> deviceList = new ArrayList<>();
    
    // 移动设备相关
    private int moveDeviceSuccessCount = 0;
    /**
     * The success and fail counts are reset on each confirm and checked against totalDevicesToMove
     * after every reply. The batch is done when their sum equals the total: for example, 3
     * selected devices with 2 successes and 1 failure finish on the third reply.
     */
    private int moveDeviceFailCount = 0;
    private int totalDevicesToMove = 0;
    private List<ApiIndexDeviceListBean> pendingMoveDevices = new ArrayList<>();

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
        // 设置沉浸式状态栏
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false)
                .init();
        
        // 设置背景高度为状态栏高度 + 55dp
        if (ivHeaderBg != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            // The header height is the status bar plus 55dp converted to pixels. For example, a
            // 72px status bar on a density-2.0 screen gives 72 + 110 = 182px, so the image also
            // sits behind the status bar.
            int extraHeight = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
            int totalHeight = statusBarHeight + extraHeight;
            
            // This cast needs the header image's parent to be a RelativeLayout; any other parent
            // would throw ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHeaderBg.getLayoutParams();
            layoutParams.height = totalHeight;
            ivHeaderBg.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_select_device;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 获取 group_id
        Intent intent = getIntent();
        if (intent != null) {
            // groupId stays null when the extra is absent, and confirmMove then refuses to send
            // any request.
            groupId = intent.getStringExtra(EXTRA_GROUP_ID);
        }

        // 初始化 RecyclerView
        adapter = new SelectDeviceAdapter(mContext);
        rvDevices.setLayoutManager(new LinearLayoutManager(mContext));
        rvDevices.setAdapter(adapter);

        // 初始化 SmartRefreshLayout
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more is off because the whole list arrives in one call; the onLoadMore handler only
        // ends the load so the footer can never stay spinning.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the full list, and apiIndexDeviceList then clears every check
                // mark made so far.
                loadDeviceList();
            }
        });

        // 加载设备列表
        loadDeviceList();
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_confirm) {
            confirmMove();
        }
    }

    /**
     * 加载设备列表
     */
    private void loadDeviceList() {
        HashMap<String, Object> params = new HashMap<>();
        // The params map is empty, so the request carries no filters or paging.
        mPresenter.apiIndexDeviceList(params);
    }

    @Override
    public void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> deviceLists) {
        // The refresh indicator is stopped first, whether the result is empty or not.
        smartRefreshLayout.finishRefresh();
        
        if (CommonUtil.isListEmpty(deviceLists)) {
            deviceList = new ArrayList<>();
            onShowEmpty();
        } else {
            // A new list is built, and each device's choose flag is forced to false, so no earlier
            // selection survives a reload.
            deviceList = new ArrayList<>();
            for (ApiIndexDeviceListBean device : deviceLists) {
                device.setChoose(false); // 初始不选中
                deviceList.add(device);
            }
            
            if (deviceList.isEmpty()) {
                onShowEmpty();
            } else {
                adapter.setItems(deviceList);
                onShowMain();
            }
        }
    }

    /**
     * 确认移动设备
     */
    private void confirmMove() {
        // 获取选中的设备
        List<ApiIndexDeviceListBean> selectedDevices = new ArrayList<>();
        for (ApiIndexDeviceListBean device : deviceList) {
            if (device.isChoose()) {
                selectedDevices.add(device);
            }
        }

        if (selectedDevices.isEmpty()) {
            onShowToast("请选择至少一个设备");
            return;
        }

        // A null or blank group id is rejected here, before any counter is touched or any request
        // is sent.
        if (StringUtils.isTrimEmpty(groupId) && !"0".equals(groupId)) {
            onShowToast("分组ID无效");
            return;
        }

        // 开始移动设备
        pendingMoveDevices = new ArrayList<>(selectedDevices);
        // The counters and total are reset before the requests go out, so replies from this batch
        // count from zero.
        moveDeviceSuccessCount = 0;
        moveDeviceFailCount = 0;
        totalDevicesToMove = selectedDevices.size();

        onShowLoadingContent();

        // 批量调用 apiGoodsEditGroup
        for (ApiIndexDeviceListBean device : selectedDevices) {
            // One request is sent per selected device. Replies are matched only by tally, not by
            // id, so their order does not matter.
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", device.getId());
            params.put("group_id", groupId);
            mPresenter.apiGoodsEditGroup(params);
        }
    }

    @Override
    public void apiGoodsEditGroup(HashMap<String, Object> params, CommonResponse<Object> response) {
        // Only status 1 counts as a success; every other status counts as a failure.
        if (response.getStatus() == 1) {
            moveDeviceSuccessCount++;
        } else {
            moveDeviceFailCount++;
        }

        // 检查是否所有设备都处理完成
        if (moveDeviceSuccessCount + moveDeviceFailCount == totalDevicesToMove) {
            // This branch runs once per batch, on the reply that brings the tally up to the total.
            onHideLoadingContent();
            
            if (moveDeviceFailCount > 0) {
                // A partial result shows both counts: 2 successes and 1 failure give "2个成功，1个失败".
                onShowToast(moveDeviceSuccessCount + "个成功，" + moveDeviceFailCount + "个失败");
            } else {
                onShowToast("移动成功");
            }
            
            // 延迟关闭页面
            tvConfirm.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This runs 1500 ms after the last reply, leaving time for the toast to be
                    // seen before the screen closes.
                    finish();
                }
            }, 1500);
        }
    }

    /**
     * The remaining callbacks belong to IContract.IGroup.View and have no role on this screen.
     */
    @Override
    public void apiGroupLists(List<ApiGroupListsBean> lists) {
        // 不需要实现
    }

    @Override
    public void apiGroupCounts(HashMap<String, Integer> counts) {
        // 不需要实现
    }

    @Override
    public void apiGroupAdd(HashMap<String, Object> params, Object data) {
        // 不需要实现
    }

    @Override
    public void apiGroupEdit(int position, HashMap<String, Object> params, Object data) {
        // 不需要实现
    }

    @Override
    public void apiGroupDelete(int position, HashMap<String, Object> params, Object data) {
        // 不需要实现
    }
}
