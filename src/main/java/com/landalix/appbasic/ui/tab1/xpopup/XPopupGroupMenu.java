/*
 * Bottom sheet listing groups plus two fixed entries, group management and authorized devices, and
 * reporting the user's pick through XPopupInterface. The list, the selected group id, the device
 * count and the viewing flag can be set before or after the sheet is created. Setters check for
 * missing views or adapter, and onCreate and onShow apply the stored values. The inner adapter
 * reads groupList, currentGroupId and isViewingAuthDevices straight from the popup, so setters
 * that change them call notifyDataSetChanged. Every tap forwards its event and then dismisses the
 * sheet, and dismissal fires the optional OnDismissCallback.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组菜单弹窗
 *
 * 包含功能：分组管理、授权设备、分组列表
 */
public class XPopupGroupMenu extends BottomPopupView {

    /**
     * Held as passed in rather than copied. The adapter reads it on every bind, so it must not be
     * null, which is why setGroupList replaces null with an empty list.
     */
    private List<ApiGroupListsBean> groupList = new ArrayList<>();
    private GroupMenuAdapter adapter;
    /**
     * Compared with each group's id to choose the highlighted row. The adapter tolerates null, and
     * then no row is highlighted.
     */
    private String currentGroupId = "";
    private int authDeviceCount = 0;
    /**
     * When true, the authorized-devices entry is highlighted and no group row is, so the two
     * selections never show at the same time.
     */
    private boolean isViewingAuthDevices = false;
    OnDismissCallback onDismissCallback;
    XPopupInterface xPopupInterface;
    private TextView tvAuthDevicesName;
    public XPopupGroupMenu(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_group_menu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        LinearLayout llGroupManage = findViewById(R.id.llGroupManage);
        llGroupManage.setOnClickListener(v -> {
            if (xPopupInterface != null) {
                xPopupInterface.onGroupManage();
            }
            dismiss();
        });

        LinearLayout llAuthDevices = findViewById(R.id.llAuthDevices);
        tvAuthDevicesName = findViewById(R.id.tvAuthDevicesName);
        TextView tvAuthCount = findViewById(R.id.tvAuthCount);
        // Applies a count that setAuthDeviceCount stored before the views existed.
        tvAuthCount.setText(String.valueOf(authDeviceCount));

        llAuthDevices.setOnClickListener(v -> {
            if (xPopupInterface != null) {
                xPopupInterface.onAuthDevices();
            }
            dismiss();
        });

        updateAuthDevicesColor();

        RecyclerView rvGroupList = findViewById(R.id.rvGroupList);
        rvGroupList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GroupMenuAdapter();
        rvGroupList.setAdapter(adapter);

        // Taps that land on the content view itself, and not on a child row that handles them,
        // close the sheet.
        View contentView = getPopupImplView();
        if (contentView != null) {
            contentView.setOnClickListener(v -> {
                if (v == contentView) {
                    dismiss();
                }
            });
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        updateAuthDevicesColor();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Fires after the library's own dismissal handling, whether the sheet was closed by one of
        // the taps here or by the library.
        if (onDismissCallback != null) {
            onDismissCallback.onDismiss();
        }
    }

    /**
     * 设置分组列表
     */
    public void setGroupList(List<ApiGroupListsBean> groups) {
        // Null becomes an empty list so that getItemCount never dereferences null. Before onCreate
        // the adapter is null, and the adapter created in onCreate picks up the stored list.
        if (groups == null) {
            this.groupList = new ArrayList<>();
        } else {
            this.groupList = groups;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新分组列表
     */
    public void updateGroupList(List<ApiGroupListsBean> groups) {
        // Unlike setGroupList, null leaves the current list untouched.
        if (groups == null) {
            return;
        }
        this.groupList = groups;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置当前选中的分组ID
     */
    public void setCurrentGroupId(String groupId) {
        this.currentGroupId = groupId;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置授权设备数量
     */
    public void setAuthDeviceCount(int count) {
        this.authDeviceCount = count;
        // Before onCreate the lookup may find nothing. The count is kept in the field and shown by
        // onCreate.
        TextView tvAuthCount = findViewById(R.id.tvAuthCount);
        if (tvAuthCount != null) {
            tvAuthCount.setText(String.valueOf(count));
        }
    }

    /**
     * 设置是否正在查看授权设备
     */
    public void setViewingAuthDevices(boolean viewing) {
        this.isViewingAuthDevices = viewing;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateAuthDevicesColor();
    }

    /**
     * 更新授权设备文字颜色
     */
    private void updateAuthDevicesColor() {
        // The view is null until onCreate has run, and onCreate and onShow then apply the flag.
        if (tvAuthDevicesName != null) {
            if (isViewingAuthDevices) {
                // 选中状态：橙色文字
                tvAuthDevicesName.setTextColor(0xFFFFA500);
                tvAuthDevicesName.getPaint().setFakeBoldText(true);
            } else {
                // 未选中状态：灰色文字
                tvAuthDevicesName.setTextColor(0xFF4B5563);
                tvAuthDevicesName.getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * 设置弹窗交互回调
     */
    public void setXPopupInterface(XPopupInterface xPopupInterface) {
        this.xPopupInterface = xPopupInterface;
    }

    /**
     * 设置弹窗关闭回调
     */
    public void setOnDismissCallback(OnDismissCallback onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }

    /**
     * 禁用弹窗动画
     */
    @Override
    public int getAnimationDuration() {
        return 0;
    }

    /**
     * 分组菜单弹窗交互接口
     */
    public interface XPopupInterface {
        /**
         * 点击分组管理
         */
        void onGroupManage();

        /**
         * 点击授权设备
         */
        void onAuthDevices();

        /**
         * 选择分组
         * @param groupId 分组ID
         */
        void onGroupSelected(String groupId);
    }

    /**
     * 弹窗关闭回调接口
     */
    public interface OnDismissCallback {
        /**
         * 弹窗关闭时回调
         */
        void onDismiss();
    }

    /**
     * 分组列表适配器
     */
    private class GroupMenuAdapter extends RecyclerView.Adapter<GroupMenuAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zhio_item_group_menu, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ApiGroupListsBean group = groupList.get(position);
            holder.tvGroupName.setText(group.getGroup_name());
            // A group whose device count is null shows 0.
            int count = group.getDeviceCount() != null ? group.getDeviceCount() : 0;
            holder.tvGroupCount.setText(String.valueOf(count));

            // A row is highlighted orange and bold only when the authorized-devices view is off
            // and the row's id equals currentGroupId. For example, currentGroupId "5" with viewing
            // false highlights the group with id "5", and setting viewing to true clears that
            // highlight.
            boolean isSelected = !isViewingAuthDevices && currentGroupId != null && currentGroupId.equals(group.getId());
            holder.itemView.setSelected(isSelected);
            holder.tvGroupName.setTextColor(isSelected ? 0xFFFFA500 : 0xFF4B5563);
            holder.tvGroupName.getPaint().setFakeBoldText(isSelected);

            // The listener is replaced on each bind, so it captures the group currently at this
            // position.
            holder.itemView.setOnClickListener(v -> {
                if (xPopupInterface != null) {
                    xPopupInterface.onGroupSelected(group.getId());
                }
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return groupList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvGroupName;
            TextView tvGroupCount;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvGroupName = itemView.findViewById(R.id.tvGroupName);
                tvGroupCount = itemView.findViewById(R.id.tvGroupCount);
            }
        }
    }
}
