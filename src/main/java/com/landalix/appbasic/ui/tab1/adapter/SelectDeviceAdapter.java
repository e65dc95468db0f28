/*
 * Lists devices, each with a checkbox, so the user can pick several. The chosen flag lives on each
 * ApiIndexDeviceListBean, so selections survive recycling and can be read back from the data list.
 * The three overrides supply the view, holder and per-position binding to BaseRecyclerAdapter.
 * showDatas fills in the name, remaining time, pod id and goods icon, then wires two click paths
 * that keep bean and checkbox in step.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.utils.glide.GlideUtils;

import java.util.List;

/**
 * 选择设备适配器
 */
public class SelectDeviceAdapter extends BaseRecyclerAdapter<ApiIndexDeviceListBean> {

    public SelectDeviceAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new DeviceHolder(view);
    }

    @Override
    protected View createView(Context ctx, ViewGroup parent, int viewType) {
        return LayoutInflater.from(ctx).inflate(R.layout.item_select_device, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiIndexDeviceListBean> datas) {
        DeviceHolder deviceHolder = (DeviceHolder) holder;
        ApiIndexDeviceListBean device = datas.get(position);

        // 设置设备名称
        deviceHolder.tvDeviceName.setText(CommonUtil.getStringToNullOrLength0(device.getDevice_name()));

        // 设置剩余时间
        String remainingTime = device.getOver_time_str();
        // Remaining time falls back from over_time_str to the toString of auth_user_overtime, then
        // to a fixed text; for example, a blank over_time_str and a null auth_user_overtime show
        // 剩余0天 0小时.
        if (StringUtils.isTrimEmpty(remainingTime)) {
            if (device.getAuth_user_overtime()!=null){
                remainingTime = device.getAuth_user_overtime().toString();
            }
        }
        if (StringUtils.isTrimEmpty(remainingTime)) {
            remainingTime = "0天 0小时";
        }
        deviceHolder.tvDeviceTime.setText("剩余" + remainingTime);

        // 设置设备ID
        String pod_id = device.getPod_id1();
        // A blank pod id sets empty text, so a recycled holder never keeps the previous row's id.
        if (!StringUtils.isTrimEmpty(pod_id)) {
            deviceHolder.tvDeviceId.setText("ID" + pod_id);
        } else {
            deviceHolder.tvDeviceId.setText("");
        }

        // 设置设备图标
        if (device.getGoods() != null && !StringUtils.isTrimEmpty(device.getGoods().getGoods_icon())) {
            // Visibility is set on both branches, so a recycled holder hides the icon for devices
            // that have none.
            deviceHolder.ivDeviceIcon.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().load(context, deviceHolder.ivDeviceIcon, device.getGoods().getGoods_icon(),
                    GlideUtils.RequestOptionsCode.CenterCrop.name());
        } else {
            deviceHolder.ivDeviceIcon.setVisibility(View.GONE);
        }

        // 设置选中状态
        deviceHolder.cbDeviceSelect.setChecked(device.isChoose());

        // 点击事件
        deviceHolder.itemView.setOnClickListener(new OnThrottleClickListener() {
            // The listener captures this bind's device and holder and is replaced on each rebind,
            // so a tap always flips the flag of the row currently shown.
            @Override
            protected void onThrottleClick(View v) {
                // 切换选中状态
                boolean newChoose = !device.isChoose();
                device.setChoose(newChoose);
                deviceHolder.cbDeviceSelect.setChecked(newChoose);

            }
        });

        // 复选框点击事件
        deviceHolder.cbDeviceSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox has already toggled itself when onClick runs, so its current state is
                // the user's new choice, and it is copied to the bean.
                boolean isChecked = deviceHolder.cbDeviceSelect.isChecked();
                device.setChoose(isChecked);
            }
        });
    }

    // ViewHolder类
    static class DeviceHolder extends BaseRecyclerViewHolder {
        /**
         * These ids match the ones SelectDeviceAdapter$DeviceHolder_ViewBinding looks up for the
         * same fields.
         */
        @BindView(R.id.cb_device_select)
        CheckBox cbDeviceSelect;
        @BindView(R.id.iv_device_icon)
        ImageView ivDeviceIcon;
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.tv_device_id)
        TextView tvDeviceId;
        @BindView(R.id.tv_device_time)
        TextView tvDeviceTime;

        public DeviceHolder(View itemView) {
            super(itemView);
        }
    }
}
