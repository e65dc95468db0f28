/*
 * Lets the user pick devices, group by group, and sends the chosen ids to event-bus subscribers.
 * initView reads the incoming id set and asks for groups. apiGroupLists puts a default group with
 * id "0" in front, then requests the owner's devices and the device details.
 * apiIndexOwnerDeviceList restores choices from the id set, counts devices per group and shows the
 * default group's devices. Tapping a group filters the cached devices into currentDisplayList, and
 * row taps and select-all keep selectList, the cached beans and the label in step. On confirm,
 * selectList is posted under the tag "SelectPhoneActivity".
 */
package com.landalix.appbasic.ui.tab3.activity;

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
import com.landalix.appbasic.ui.tab3.adapter.SelectPhoneAdapter;
import com.landalix.appbasic.ui.tab3.adapter.SelectPhoneTopTypeAdapter;
import com.landalix.appbasic.ui.tab3.presenter.SelectPhonePresenter;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.widget.recyclerview.HAutoScrollRecyclerView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;

/**
 * @Description: 选择设备页面
 */
public class SelectPhoneActivity extends BaseMvpActivity<SelectPhonePresenter> implements IContract.ISelectPhone.View {

    private SelectPhoneAdapter listAdapter;
    private SelectPhoneTopTypeAdapter typeAdapter;
    /**
     * Holds the chosen device ids. initView replaces it with the set passed under "selectPhone",
     * and the confirm tap posts this same set.
     */
    Set<Long> selectList = new HashSet<>();

    // 缓存完整的设备列表
    private List<ApiIndexOwnerDeviceListBean> ownerDeviceListBeans = new ArrayList<>();
    // 当前分组显示的设备列表
    private List<ApiIndexOwnerDeviceListBean> currentDisplayList = new ArrayList<>();
    // 备用加载只在出错时触发一次
    private boolean fallbackLoadStarted = false;

    // 存储商品图标映射
    public HashMap<Long, String> deviceGoodsIconMap = new HashMap<>();

    @BindView(R.id.llSelectAll)
    LinearLayout llSelectAll;

    @BindView(R.id.tvSelectAllLabel)
    TextView tvSelectAllLabel;

    @BindView(R.id.ivSelectAll)
    ImageView ivSelectAll;

    @BindView(R.id.rv_data)
    RecyclerView rvData;

    @BindView(R.id.hAutoScrollRecylerView)
    HAutoScrollRecyclerView hAutoScrollRecylerView;

    @BindView(R.id.tvTipMessage)
    TextView tvTipMessage;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Immersion is on for this screen, so the toolbar is registered as the title bar and laid
        // out under the status bar.
        mImmersionBar.titleBar(R.id.toolbar);
        //设置状态栏字体是否为黑色，如果状态栏颜色接近黑色字体设置为false,如果状态颜色为白色字体设置为true
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhio_activity_select_phone;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isEventBusEnable() {
        // This screen never registers for events; it only posts its result in onViewClicked.
        return false;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The intent is expected to carry a Serializable Set<Long>, and the cast is unchecked. Its
        // ids decide which devices come back marked as chosen in apiIndexOwnerDeviceList.
        selectList = (Set<Long>) getIntent().getSerializableExtra("selectPhone");
        typeAdapter = new SelectPhoneTopTypeAdapter(mContext);
        typeAdapter.setHAutoScrollRecylerView(hAutoScrollRecylerView);
        typeAdapter.setAdapterInterface(new SelectPhoneTopTypeAdapter.AdapterInterface() {
            @Override
            public void select(int chooseIndex) {
                // 更新选中的分组
                for (int i = 0; i < typeAdapter.datas.size(); i++) {
                    typeAdapter.datas.get(i).setChoose(false);
                }
                typeAdapter.datas.get(chooseIndex).setChoose(true);
                typeAdapter.notifyDataSetChanged();

                // 根据选中的分组过滤设备列表
                if (ownerDeviceListBeans != null && !CommonUtil.isListEmpty(ownerDeviceListBeans)) {
                    List<ApiIndexOwnerDeviceListBean> filteredList = new ArrayList<>();
                    String groupId = typeAdapter.datas.get(chooseIndex).getId();

                    for (int i = 0; i < ownerDeviceListBeans.size(); i++) {
                        // "0" is the default group added in apiGroupLists. It is matched as a
                        // string, so every other id is parsed as a long. For example, id "12"
                        // keeps devices whose group_id is 12.
                        if (groupId.equals("0")) {
                            // "默认分组"匹配group_id为0的设备
                            if (ownerDeviceListBeans.get(i).getGroup_id() == 0L) {
                                filteredList.add(ownerDeviceListBeans.get(i));
                            }
                        } else {
                            // 其他分组正常匹配
                            if (Long.parseLong(groupId) == ownerDeviceListBeans.get(i).getGroup_id()) {
                                filteredList.add(ownerDeviceListBeans.get(i));
                            }
                        }
                    }

                    // From here on, select-all and the count label work on this group only.
                    currentDisplayList = filteredList;

                    // 显示或者隐藏布局
                    if (CommonUtil.isListEmpty(filteredList)) {
                        rvData.setVisibility(View.GONE);
                        tvTipMessage.setVisibility(View.VISIBLE);
                        tvTipMessage.setText("暂无设备");
                        listAdapter.setItems(new ArrayList<>());
                    } else {
                        rvData.setVisibility(View.VISIBLE);
                        tvTipMessage.setVisibility(View.GONE);
                        listAdapter.setItems(filteredList);
                    }

                    // 更新全选状态
                    updateSelectAllStatus();
                } else {
                    // When no devices are cached yet, the list is cleared and the label goes back
                    // to 全部(0).
                    currentDisplayList = new ArrayList<>();
                    listAdapter.setItems(currentDisplayList);
                    rvData.setVisibility(View.GONE);
                    tvTipMessage.setVisibility(View.VISIBLE);
                    tvTipMessage.setText("暂无设备");
                    updateSelectAllStatus();
                }
            }
        });
        hAutoScrollRecylerView.setAdapter(typeAdapter);

        // The same colour value tints the select-all icon in updateSelectAllStatus.
        listAdapter = new SelectPhoneAdapter(mContext, this, 0xFFFFA500);
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes the adapter's current items, which are the rows of the chosen
                // group.
                ApiIndexOwnerDeviceListBean bean = listAdapter.datas.get(position);
                boolean isSelected = !bean.isChoose();
                bean.setChoose(isSelected);
                listAdapter.notifyItemChanged(position);

                if (isSelected) {
                    selectList.add(bean.getId());
                } else {
                    selectList.remove(bean.getId());
                }

                // The flag is copied to the cached bean with the same id, so the choice is still
                // there after switching groups and coming back.
                for (int i = 0; i < ownerDeviceListBeans.size(); i++) {
                    ApiIndexOwnerDeviceListBean bean2 = ownerDeviceListBeans.get(i);
                    if (bean.getId() == bean2.getId()) {
                        ownerDeviceListBeans.get(i).setChoose(bean.isChoose());
                        break;
                    }
                }

                updateSelectAllStatus();
            }
        });
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(listAdapter);

        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSelectAll();
            }
        });

        // Only groups are requested here. Device requests follow from apiGroupLists, or from
        // onShowError if a request fails.
        mPresenter.apiGroupLists();
    }

    @Override
    public void onShowError(int code, String message) {
        super.onShowError(code, message);
        // 当发现请求出错时，快速加载设备列表数据作为备用方案
        if (!fallbackLoadStarted && (ownerDeviceListBeans == null || ownerDeviceListBeans.isEmpty())) {
            fallbackLoadStarted = true;
            Logger.d("SelectPhoneActivity: 检测到错误，尝试加载设备列表作为备用方案");
            // 即使分组列表失败，也尝试加载设备列表
            if (typeAdapter != null && (typeAdapter.datas == null || typeAdapter.datas.isEmpty())) {
                // 创建默认分组
                List<ApiGroupListsBean> groupList = new ArrayList<>();
                ApiGroupListsBean defaultGroup = new ApiGroupListsBean();
                defaultGroup.setId("0");
                defaultGroup.setGroup_name("默认分组");
                defaultGroup.setDeviceCount(0);
                defaultGroup.setChoose(true);
                groupList.add(defaultGroup);
                typeAdapter.setItems(groupList);
                onShowMain();
            }
            // 快速加载设备列表
            mPresenter.apiIndexOwnerDeviceList();
            // 同时加载设备详细信息（用于获取商品图标）
            HashMap<String, Object> params = new HashMap<>();
            // An empty parameter map is passed, and the reply only fills deviceGoodsIconMap.
            mPresenter.apiIndexDeviceList(params);
        }
    }

    @OnClick({R.id.iv_back,R.id.tvConfirm})
    public void onViewClicked(View v) {
        // The two checks are separate, but the ids differ, so at most one branch runs.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        if (v.getId() == R.id.tvConfirm) {
            // With nothing chosen, confirm shows a toast and the screen stays open.
            if (selectList.isEmpty()){
                onShowToast("请选择至少一个设备");
            }else {
                // The live set is posted with the tag "SelectPhoneActivity", so only subscribers
                // that use that tag receive it; then the screen closes.
                EventBus.getDefault().post(selectList,"SelectPhoneActivity");
                finish();
            }
        }
    }

    // 更新全选状态
    private void updateSelectAllStatus() {
        // 如果列表为空，清空计数
        if (CommonUtil.isListEmpty(currentDisplayList)) {
            // The label counts visible devices, not chosen ones. The icon shows as chosen and
            // tinted only when every visible device is chosen. For example, 3 visible with 2
            // chosen gives "全部(3)" and the unchosen icon.
            tvSelectAllLabel.setText("全部(0)");
            ivSelectAll.setImageResource(R.drawable.zhio_app_icon_select_false);
            ivSelectAll.clearColorFilter();
            return;
        }

        // 检查是否所有可见设备都已选中
        boolean allSelected = true;
        for (ApiIndexOwnerDeviceListBean bean : currentDisplayList) {
            if (!bean.isChoose()) {
                allSelected = false;
                break;
            }
        }

        // 更新UI：始终显示数量，帮助用户了解分组内设备规模
        tvSelectAllLabel.setText("全部(" + currentDisplayList.size() + ")");

        // 根据全选状态更新UI
        if (allSelected) {
            ivSelectAll.setImageResource(R.drawable.zhio_app_icon_select_true);
            ivSelectAll.setColorFilter(0xFFFFA500, PorterDuff.Mode.SRC_IN);
        } else {
            ivSelectAll.setImageResource(R.drawable.zhio_app_icon_select_false);
            ivSelectAll.clearColorFilter();
        }
    }

    private void handleSelectAll() {
        // With an empty group this does nothing. If every visible device is chosen, they are all
        // cleared; otherwise they are all chosen. For example, 2 of 3 chosen becomes all 3 chosen,
        // and their ids are added to selectList. Devices in other groups are not touched.
        if (CommonUtil.isListEmpty(currentDisplayList)) {
            return;
        }

        // 检查是否所有可见设备都已选中
        boolean allSelected = true;
        for (ApiIndexOwnerDeviceListBean bean : currentDisplayList) {
            if (!bean.isChoose()) {
                allSelected = false;
                break;
            }
        }

        // 切换选中状态
        boolean newSelectState = !allSelected;
        for (ApiIndexOwnerDeviceListBean bean : currentDisplayList) {
            bean.setChoose(newSelectState);

            if (newSelectState) {
                selectList.add(bean.getId());
            } else {
                selectList.remove(bean.getId());
            }

            // 同时更新原始列表中的选中状态
            for (int i = 0; i < ownerDeviceListBeans.size(); i++) {
                // The cached bean is updated as well, so the choice survives a group switch that
                // rebuilds the list from the cache.
                if (bean.getId() == ownerDeviceListBeans.get(i).getId()) {
                    ownerDeviceListBeans.get(i).setChoose(newSelectState);
                    break;
                }
            }
        }

        // Many rows may change, so the whole list is refreshed instead of single items.
        listAdapter.notifyDataSetChanged();
        updateSelectAllStatus();
    }

    @Override
    public void apiGroupLists(List<ApiGroupListsBean> datas) {
        // 始终显示默认分组
        List<ApiGroupListsBean> groupList = new ArrayList<>();

        // 添加默认分组
        ApiGroupListsBean defaultGroup = new ApiGroupListsBean();
        // The default group always comes first with id "0". Its count stays 0 until
        // updateGroupDeviceCounts runs on the device reply.
        defaultGroup.setId("0");
        defaultGroup.setGroup_name("默认分组");
        defaultGroup.setDeviceCount(0); // 初始设备数量，后续由apiIndexOwnerDeviceList更新
        groupList.add(defaultGroup);

        // 如果有其他真实分组数据，则添加上去
        if (!CommonUtil.isListEmpty(datas)) {
            // Server groups follow the default group in the order they arrive.
            groupList.addAll(datas);
        }

        // 设置默认选中的分组
        groupList.get(0).setChoose(true);
        // The default group was marked as chosen just before this, which matches
        // apiIndexOwnerDeviceList showing group 0 devices first.
        typeAdapter.setItems(groupList);

        // 显示主内容
        onShowMain();

        // 加载设备列表
        mPresenter.apiIndexOwnerDeviceList();

        // 同时加载设备详细信息以获取图标
        HashMap<String, Object> params = new HashMap<>();
        // apiIndexDeviceList refreshes only when rows are already shown, so this works whichever
        // reply comes back first.
        mPresenter.apiIndexDeviceList(params);
    }

    /**
     * The icon map is rebuilt from scratch, so entries from earlier replies are dropped. An item
     * is skipped when it has no goods, its icon is blank or only spaces, or its id is not a long.
     * For example, id "105" with an icon becomes key 105L, while id "abc" is skipped.
     */
    @Override
    public void apiIndexDeviceList(HashMap<String, Object> params, List<ApiIndexDeviceListBean> datas) {
        // 清空并重新填充图标映射
        deviceGoodsIconMap.clear();

        if (!CommonUtil.isListEmpty(datas)) {
            for (ApiIndexDeviceListBean item : datas) {
                // 安全检查，确保商品数据不为空，且图标URL不为空
                if (item.getGoods() != null && !StringUtils.isTrimEmpty(item.getGoods().getGoods_icon())) {
                    try {
                        // 将String类型的deviceId转换为long类型
                        long deviceId = Long.parseLong(item.getId());
                        deviceGoodsIconMap.put(deviceId, item.getGoods().getGoods_icon());
                    } catch (NumberFormatException e) {
                        // 忽略无法转换的设备ID
                    }
                }
            }
        }

        // 通知适配器刷新图标
        if (listAdapter != null && !CommonUtil.isListEmpty(currentDisplayList)) {
            // Rows are redrawn so they can show icons that arrived after the device list.
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void apiIndexOwnerDeviceList(List<ApiIndexOwnerDeviceListBean> datas) {
        // The cached list is replaced, and all later filtering and choice syncing read from it.
        ownerDeviceListBeans = datas;

        if (CommonUtil.isListEmpty(ownerDeviceListBeans)) {
            currentDisplayList = new ArrayList<>();
            listAdapter.setItems(new ArrayList<>());
            rvData.setVisibility(View.GONE);
            tvTipMessage.setVisibility(View.VISIBLE);
            tvTipMessage.setText("暂无设备");
            updateSelectAllStatus();
        } else {
            // Choices are restored from selectList only when it has ids. When it is empty, each
            // bean keeps the choose flag it arrived with.
            if (!CommonUtil.isListEmpty(selectList)){
                ownerDeviceListBeans.forEach(l->{
                    l.setChoose(selectList.contains(l.getId()));
                });
            }

            // Group counts are refreshed from the new cache before anything is shown.
            updateGroupDeviceCounts();

            // The shown rows are always group 0's devices, matching the default group chosen in
            // apiGroupLists.
            List<ApiIndexOwnerDeviceListBean> defaultGroupDevices = new ArrayList<>();
            for (ApiIndexOwnerDeviceListBean device : ownerDeviceListBeans) {
                if (device.getGroup_id() == 0L) {
                    defaultGroupDevices.add(device);
                }
            }
            currentDisplayList = defaultGroupDevices;
            updateSelectAllStatus();

            if (CommonUtil.isListEmpty(currentDisplayList)) {
                rvData.setVisibility(View.GONE);
                tvTipMessage.setVisibility(View.VISIBLE);
                tvTipMessage.setText("暂无设备");
                listAdapter.setItems(new ArrayList<>());
            } else {
                rvData.setVisibility(View.VISIBLE);
                tvTipMessage.setVisibility(View.GONE);
                listAdapter.setItems(currentDisplayList);
            }
        }
    }

    // 更新各分组的设备数量
    private void updateGroupDeviceCounts() {
        // Each group is counted by scanning every cached device. Only "0" matches group_id 0;
        // other ids are parsed and compared. For example, groups "0" and "7" with devices in
        // groups 0, 7 and 7 give counts 1 and 2.
        if (typeAdapter != null && typeAdapter.datas != null) {
            for (ApiGroupListsBean group : typeAdapter.datas) {
                String groupId = group.getId();
                int count = 0;

                for (ApiIndexOwnerDeviceListBean device : ownerDeviceListBeans) {
                    if (groupId.equals("0")) {
                        // "默认分组"匹配group_id为0的设备
                        if (device.getGroup_id() == 0L) {
                            count++;
                        }
                    } else {
                        // 其他分组正常匹配
                        if (Long.parseLong(groupId) == device.getGroup_id()) {
                            count++;
                        }
                    }
                }

                group.setDeviceCount(count);
            }

            // A single refresh redraws every group label with its new count.
            typeAdapter.notifyDataSetChanged();
        }
    }
}
