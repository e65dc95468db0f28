/*
 * Centered dialog that lists devices for multiple choice. It passes a device-id-to-string map to
 * its adapter along with the list. The constructor stores the list, a copy of the previously
 * chosen ids and the listener. onCreate restores each bean's choose flag from those ids and builds
 * the list, or shows an empty-state text when there are no devices. Taps only flip bean flags.
 * Confirm rebuilds the id set from those flags, so ids that match no listed device are dropped.
 * Close reports onDismiss, confirm reports onConfirm, and both then close the dialog.
 */
package com.landalix.appbasic.ui.tab3.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.bean.ApiIndexOwnerDeviceListBean;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.landalix.appbasic.ui.tab3.adapter.SelectPhoneAdapter;
import com.landalix.appbasic.utils.CommonUtil;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 功能模块: app - 选择设备手机
 * 功能描述: 使用SelectPhoneAdapter显示设备列表
 */
public class XPopupSelectPhone extends CenterPopupView {

    private XPopupInterface xPopupInterface;
    private RecyclerView rvDeviceList;
    private TextView tvEmpty;
    private SelectPhoneAdapter adapter;
    private List<ApiIndexOwnerDeviceListBean> deviceList;
    private Set<Long> selectedIds; // 上次选中的设备ID集合
    private Map<Long, String> deviceGoodsIconMap; // 设备商品图标映射

    /**
     * This constructor leaves the list, ids, map and listener all null.
     */
    public XPopupSelectPhone(@NonNull Context context) {
        super(context);
    }

    public XPopupSelectPhone(@NonNull Context context, List<ApiIndexOwnerDeviceListBean> deviceList, Set<Long> selectedIds, Map<Long, String> deviceGoodsIconMap, XPopupInterface xPopupInterface) {
        super(context);
        this.deviceList = deviceList != null ? deviceList : new ArrayList<>();
        // The ids are copied and only read here, to restore the flags in initDeviceList.
        this.selectedIds = selectedIds != null ? new HashSet<>(selectedIds) : new HashSet<>();
        this.deviceGoodsIconMap = deviceGoodsIconMap != null ? deviceGoodsIconMap : new HashMap<>();
        this.xPopupInterface = xPopupInterface;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_select_phone;
    }

    /**
     * 设置弹窗最大宽度
     */
    @Override
    protected int getMaxWidth() {
        // For example, a screen 1080 pixels wide gives a maximum width of 972.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvClose = findViewById(R.id.tvClose);
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        rvDeviceList = findViewById(R.id.rvDeviceList);
        tvEmpty = findViewById(R.id.tvEmpty);

        tvClose.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                if (xPopupInterface != null) {
                    // onDismiss is raised only from this button's handler in this class.
                    xPopupInterface.onDismiss();
                }
                dismiss();
            }
        });
        //加载设备列表
        initDeviceList();
        // Confirm is wired after initDeviceList has run. On an empty list no adapter was built, so
        // confirm reports an empty set.
        tvConfirm.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                if (xPopupInterface != null) {
                    // 这里直接从adapter中获取选中的设备ID集合
                    Set<Long> newSelectedIds = new HashSet<>();
                    // adapter stays null when the list was empty, and the result is then an empty
                    // set.
                    if (adapter != null && adapter.datas != null) {
                        for (ApiIndexOwnerDeviceListBean bean : adapter.datas) {
                            if (bean.isChoose()) {
                                newSelectedIds.add(bean.getId());
                            }
                        }
                    }
                    xPopupInterface.onConfirm(newSelectedIds);
                }
                dismiss();
            }
        });
    }

    private void initDeviceList() {
        // An empty list hides the recycler, shows tvEmpty and creates no adapter.
        if (CommonUtil.isListEmpty(deviceList)) {
            rvDeviceList.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            rvDeviceList.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);

            // 根据上次选中的设备ID集合恢复选中状态
            for (ApiIndexOwnerDeviceListBean bean : deviceList) {
                // A device whose id is not in the set has its flag cleared, overriding any flag it
                // came in with.
                boolean isChosen = selectedIds.contains(bean.getId());
                bean.setChoose(isChosen);
            }

            // 使用包含商品图标映射的构造函数
            adapter = new SelectPhoneAdapter(getContext(), deviceGoodsIconMap, -23296);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // 获取点击的项
                    ApiIndexOwnerDeviceListBean item = adapter.datas.get(position);
                    // 更新选中状态
                    item.setChoose(!item.isChoose());
                    // 只刷新当前点击的Item
                    adapter.notifyItemChanged(position);
                }
            });
            rvDeviceList.setLayoutManager(new LinearLayoutManager(getContext()));
            rvDeviceList.setAdapter(adapter);

            // 更新数据
            adapter.setItems(deviceList);
        }
    }

    /**
     * Redraws all rows, for callers that change the bean objects after the dialog is built. It
     * does nothing before initDeviceList has created an adapter, or when the list was empty.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface XPopupInterface {
        void onConfirm(Set<Long> selectedIds);

        void onDismiss();
    }
}
