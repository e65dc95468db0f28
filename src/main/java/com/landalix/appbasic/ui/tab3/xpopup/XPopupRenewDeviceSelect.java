/*
 * Bottom sheet for choosing any number of devices, with a select-all toggle and a confirm button
 * that returns the chosen ids. Selection lives in two places that the handlers keep in step: the
 * choose flag on each bean in deviceList, and the selectedDeviceIds set copied from the caller.
 * onCreate first restores the flags from the set and then loads the list. Item taps, select-all
 * and the setup code each end by calling updateSelectAllStatus and updateConfirmButton, so the
 * label, icon and count always match. Confirm gives the listener a fresh copy of the set and
 * closes the sheet.
 */
package com.landalix.appbasic.ui.tab3.xpopup;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 功能模块: XPopupRenewDeviceSelect
 * 功能描述: 续费页：选择设备
 */
public class XPopupRenewDeviceSelect extends BottomPopupView {

    /**
     * Optional listener for confirm. Its null check means a confirm with no listener just closes
     * the sheet.
     */
    XPopupInterface xPopupInterface;
    private SelectPhoneAdapter listAdapter;
    private List<ApiIndexOwnerDeviceListBean> deviceList;
    /**
     * Ids in this set that match no listed device stay in it and still count toward the confirm
     * total.
     */
    private Set<Long> selectedDeviceIds; // 选中的设备ID集合

    public XPopupRenewDeviceSelect(@NonNull Context context, List<ApiIndexOwnerDeviceListBean> deviceList, Set<Long> selectedDeviceIds) {
        super(context);
        // A null list becomes an empty one, so the loops and isListEmpty checks below never see
        // null.
        this.deviceList = deviceList != null ? deviceList : new ArrayList<>();
        // The caller's set is copied, so toggles here never change it; confirm hands back yet
        // another copy.
        this.selectedDeviceIds = selectedDeviceIds != null ? new HashSet<>(selectedDeviceIds) : new HashSet<>();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_renew_device_select;
    }

    /**
     * 设置弹窗最大高度为屏幕高度的80%
     */
    @Override
    protected int getMaxHeight() {
        // For example, a screen 2000 pixels tall gives a maximum height of 1600.
        return (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8f);
    }

    /**
     * 弹窗 view 创建完成后调用
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // 关闭按钮
        ImageView ivClose = findViewById(R.id.ivClose);
        // 设备列表
        RecyclerView rvData = findViewById(R.id.rvData);
        // 全选区域
        LinearLayout llSelectAll = findViewById(R.id.llSelectAll);
        // 全选复选框
        ImageView ivSelectAll = findViewById(R.id.ivSelectAll);
        // 全选文字
        TextView tvSelectAllLabel = findViewById(R.id.tvSelectAllLabel);
        // 确认选择按钮
        TextView tvConfirm = findViewById(R.id.tvConfirm);

        // 关闭按钮点击事件
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭弹窗
                dismiss();
            }
        });

        // 初始化设备列表适配器
        listAdapter = new SelectPhoneAdapter(getContext(), -23296);
        // 设置列表项点击事件
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 获取点击的项
                ApiIndexOwnerDeviceListBean item = listAdapter.datas.get(position);
                // Tapping toggles the flag, so a chosen row becomes unchosen and the reverse, and
                // only that row is redrawn.
                boolean newChosenState = !item.isChoose();
                item.setChoose(newChosenState);
                listAdapter.notifyItemChanged(position);

                // 当点击时更新 selectedDeviceIds 集合
                if (newChosenState) {
                    // The set follows the flag, so the confirm count and returned ids track each
                    // tap. Because it is a Set, a repeated add or remove changes nothing.
                    selectedDeviceIds.add(item.getId());
                } else {
                    selectedDeviceIds.remove(item.getId());
                }

                // Both refreshes run after every tap so the select-all icon and the confirm count
                // never lag behind the list.
                updateSelectAllStatus();
                updateConfirmButton();
            }
        });
        // 设置为垂直方向的 LinearLayoutManager
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(listAdapter);

        // 全选按钮点击事件
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleSelectAll();
            }
        });

        // 确认选择按钮点击事件
        tvConfirm.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                if (xPopupInterface != null) {
                    // 将选中的设备信息传回
                    xPopupInterface.onConfirm(new HashSet<>(selectedDeviceIds));
                }
                dismiss();
            }
        });

        // 根据上次选中的设备ID集合恢复选中状态
        for (ApiIndexOwnerDeviceListBean bean : deviceList) {
            // Flags are restored before setItems so rows draw in their restored state on first
            // bind. For example, the set {5} with devices 5 and 7 marks 5 as chosen and 7 as not.
            boolean isChosen = selectedDeviceIds.contains(bean.getId());
            bean.setChoose(isChosen);
        }

        // 初始化列表数据
        listAdapter.setItems(deviceList);

        // 初始化全选状态
        updateSelectAllStatus();
        // 初始化确认按钮状态
        updateConfirmButton();
    }

    /**
     * 更新全选按钮的状态和文字
     */
    private void updateSelectAllStatus() {
        // The views are looked up again on each call, because onCreate keeps them only in local
        // variables.
        TextView tvSelectAllLabel = findViewById(R.id.tvSelectAllLabel);
        ImageView ivSelectAll = findViewById(R.id.ivSelectAll);

        // With an empty list the label reads zero and the icon is unchecked with no tint.
        // Returning early stops the loop below from leaving isAllSelected true for an empty list.
        if (CommonUtil.isListEmpty(deviceList)) {
            tvSelectAllLabel.setText("全部(0)");
            ivSelectAll.setImageResource(R.drawable.zhio_app_icon_select_false);
            ivSelectAll.clearColorFilter();
            return;
        }

        // The list counts as all selected only when no bean has its choose flag false.
        boolean isAllSelected = true;
        for (ApiIndexOwnerDeviceListBean item : deviceList) {
            if (!item.isChoose()) {
                isAllSelected = false;
                break;
            }
        }

        tvSelectAllLabel.setText("全部(" + deviceList.size() + ")");

        if (isAllSelected) {
            ivSelectAll.setImageResource(R.drawable.zhio_app_icon_select_true);
            // The tint uses the same int value that was passed to the adapter's constructor.
            ivSelectAll.setColorFilter(-23296, PorterDuff.Mode.SRC_IN);
        } else {
            ivSelectAll.setImageResource(R.drawable.zhio_app_icon_select_false);
            ivSelectAll.clearColorFilter();
        }
    }

    /**
     * 处理全选/取消全选逻辑
     */
    private void handleSelectAll() {
        // On an empty list select-all does nothing, so it never adds ids.
        if (CommonUtil.isListEmpty(deviceList)) {
            return;
        }

        boolean isAllSelected = true;
        for (ApiIndexOwnerDeviceListBean item : deviceList) {
            if (!item.isChoose()) {
                isAllSelected = false;
                break;
            }
        }

        // If every device is chosen, a tap clears them all; if even one is unchosen, it chooses
        // them all. For example, 3 devices with 2 chosen become 3 chosen, and all 3 ids are in the
        // set.
        boolean newState = !isAllSelected;
        for (ApiIndexOwnerDeviceListBean item : deviceList) {
            item.setChoose(newState);
            if (newState) {
                selectedDeviceIds.add(item.getId());
            } else {
                // Only ids of listed devices are removed, so ids from outside the list survive a
                // clear-all and can keep the confirm count above zero.
                selectedDeviceIds.remove(item.getId());
            }
        }

        // A full refresh is used because every row may have changed.
        listAdapter.notifyDataSetChanged();
        updateSelectAllStatus();
        updateConfirmButton();
    }

    /**
     * 更新确认按钮的状态和数量
     */
    private void updateConfirmButton() {
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        // At a set size of zero the button is dimmed and disabled, so confirm can't return an
        // empty set. The count shown is the set size, not the number of chosen rows.
        if (selectedDeviceIds.isEmpty()) {
            tvConfirm.setText("确认选择(0)");
            tvConfirm.setAlpha(0.5f);
            tvConfirm.setEnabled(false);
        } else {
            tvConfirm.setText("确认选择(" + selectedDeviceIds.size() + ")");
            tvConfirm.setAlpha(1f);
            tvConfirm.setEnabled(true);
        }
    }

    /**
     * 弹窗回调接口
     */
    public interface XPopupInterface {
        /**
         * 确认选择回调
         *
         * @param selectedDeviceIds 选中的设备ID集合
         */
        void onConfirm(Set<Long> selectedDeviceIds);
    }

    public void setXPopupInterface(XPopupInterface xPopupInterface) {
        this.xPopupInterface = xPopupInterface;
    }
}
