package com.landalix.appbasic.ui.tab1.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.mvp.BaseMvpActivity;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.contract.IContract;
import com.landalix.appbasic.http.response.CommonResponse;
import com.landalix.appbasic.ui.tab1.adapter.GroupAdapter;
import com.landalix.appbasic.ui.tab1.presenter.GroupPresenter;
import com.landalix.appbasic.ui.tab1.xpopup.XPopupGroupAdd;
import com.lxj.xpopup.XPopup;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分组管理页面
 * 展示分组列表及每组设备数量，添加分组，点击分组进入该分组的设备列表
 */
public class GroupActivity extends BaseMvpActivity<GroupPresenter> implements IContract.IGroup.View {

    private GroupAdapter adapter;
    private List<ApiGroupListsBean> groupList = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_group;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add_group).setOnClickListener(v -> showAddGroupPopup());

        adapter = new GroupAdapter(mContext);
        adapter.setAdapterInterface(new GroupAdapter.AdapterInterface() {
            @Override
            public void onItemClick(int position) {
                // 跳转到分组设备列表页面
                ApiGroupListsBean group = groupList.get(position);
                Intent intent = new Intent(mContext, GroupDeviceListActivity.class);
                intent.putExtra(GroupDeviceListActivity.EXTRA_GROUP_ID, group.getId());
                intent.putExtra(GroupDeviceListActivity.EXTRA_GROUP_NAME, group.getGroup_name());
                startActivity(intent);
            }
        });
        RecyclerView rvGroups = findViewById(R.id.rv_groups);
        rvGroups.setLayoutManager(new LinearLayoutManager(mContext));
        rvGroups.setAdapter(adapter);
    }

    /**
     * 每次页面可见时重新加载分组（设备可能在分组设备列表页被移动，分组可能被删除）
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.apiGroupLists();
    }

    @Override
    public void apiGroupLists(List<ApiGroupListsBean> data) {
        // 被授权、授权、默认分组在前，其后为后端返回的分组
        groupList = new ArrayList<>();
        groupList.add(newGroup("auth_to_me", "被授权"));
        groupList.add(newGroup("auth_by_me", "授权"));
        groupList.add(newGroup("0", "默认分组"));
        if (data != null) {
            groupList.addAll(data);
        }
        adapter.setItems(groupList);
        // 加载分组数量
        mPresenter.apiGroupCounts();
    }

    private ApiGroupListsBean newGroup(String id, String name) {
        ApiGroupListsBean group = new ApiGroupListsBean();
        group.setId(id);
        group.setGroup_name(name);
        return group;
    }

    @Override
    public void apiGroupCounts(HashMap<String, Integer> map) {
        if (map == null) {
            return;
        }
        for (ApiGroupListsBean group : groupList) {
            Integer count = map.get(group.getId());
            if (count != null) {
                group.setDeviceCount(count);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示添加分组弹窗
     */
    private void showAddGroupPopup() {
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .autoOpenSoftInput(true)
                .asCustom(new XPopupGroupAdd(mContext, new XPopupGroupAdd.XPopupInterface() {
                    @Override
                    public void onConfirm(String groupName) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("group", groupName);
                        mPresenter.apiGroupAdd(params);
                    }
                }))
                .show();
    }

    @Override
    public void apiGroupAdd(HashMap<String, Object> params, Object data) {
        onShowToast("添加成功");
        mPresenter.apiGroupLists();
        // 首页重新加载分组
        EventBus.getDefault().post("", "HomeFragmentGroup");
    }

    @Override
    public void apiGoodsEditGroup(HashMap<String, Object> params, CommonResponse<Object> commonResponse) {
        // 不需要处理
    }

    @Override
    public void apiGroupEdit(int id, HashMap<String, Object> params, Object data) {
        // 不需要处理
    }

    @Override
    public void apiGroupDelete(int id, HashMap<String, Object> params, Object data) {
        // 不需要处理
    }

    @Override
    public void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> beans) {
        // 不需要处理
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
