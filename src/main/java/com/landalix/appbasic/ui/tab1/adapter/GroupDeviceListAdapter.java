/*
 * Adapts a list of device beans to rows from item_group_device_list by overriding the base
 * adapter's view, holder and bind hooks. showDatas fills each row with name, remaining time,
 * device ID and an optional icon, then wires the move icon to a callback. The callback is set
 * through setOnMoveDeviceListener and read only at click time, so it can be set before or after
 * rows are bound.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class GroupDeviceListAdapter extends BaseRecyclerAdapter<ApiIndexDeviceListBean>{

    private OnMoveDeviceListener onMoveDeviceListener;
    public GroupDeviceListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new DeviceHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent is used only for layout params, and the RecyclerView
        // attaches the row itself.
        return LayoutInflater.from(context).inflate(R.layout.item_group_device_list, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, final int position, List<ApiIndexDeviceListBean> list) {
        DeviceHolder deviceHolder = (DeviceHolder) holder;
        final ApiIndexDeviceListBean deviceListBean = list.get(position);
        deviceHolder.tvDeviceName.setText(CommonUtil.getStringToNullOrLength0(deviceListBean.getDevice_name()));

        // Remaining time falls back in order: over_time_str, then the toString of
        // auth_user_overtime, then a zero default. For example, a whitespace-only string and a
        // null overtime give "剩余0天 0小时", because isTrimEmpty treats whitespace as empty.
        String remainTime = deviceListBean.getOver_time_str();
        if (StringUtils.isTrimEmpty(remainTime)){
            Object obj = deviceListBean.getAuth_user_overtime();
            if (obj != null){
                remainTime = obj.toString();
            }
        }
        // This second check also catches an overtime object whose toString is blank.
        if (StringUtils.isTrimEmpty(remainTime)){
            remainTime = "0天 0小时";
        }
        deviceHolder.tvDeviceTime.setText("剩余" + remainTime);

        String deviceId = deviceListBean.getPod_id1();
        if (!StringUtils.isTrimEmpty(deviceId)){
            deviceHolder.tvDeviceId.setText("ID" + deviceId);
        }else{
            // Holders are recycled, so the ID text is cleared explicitly; otherwise a previous
            // row's ID would stay visible.
            deviceHolder.tvDeviceId.setText("");
        }

        // Visibility is set in both branches for the same recycling reason: a hidden icon must be
        // shown again when a later bean has one.
        if (deviceListBean.getGoods() == null || StringUtils.isTrimEmpty(deviceListBean.getGoods().getGoods_icon())){
            deviceHolder.ivDeviceIcon.setVisibility(View.GONE);
        }else{
            deviceHolder.ivDeviceIcon.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().load(context, deviceHolder.ivDeviceIcon, deviceListBean.getGoods().getGoods_icon(),
                    GlideUtils.RequestOptionsCode.CenterCrop.name());
        }

        // Each bind replaces the click listener. The position reported is the one captured when
        // this row was last bound.
        deviceHolder.ivMove.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                // Clicks do nothing until a listener has been set.
                if (onMoveDeviceListener != null){
                    onMoveDeviceListener.onMoveDevice(position, deviceListBean);
                }
            }
        });
    }

    public void setOnMoveDeviceListener(OnMoveDeviceListener onMoveDeviceListener) {
        this.onMoveDeviceListener = onMoveDeviceListener;
    }
    /**
     * Receives the bound position and bean of the row whose move icon was clicked.
     */
    public interface OnMoveDeviceListener{
        void onMoveDevice(int position, ApiIndexDeviceListBean deviceListBean);
    }

    /**
     * The fields are package-visible so that the generated ViewBinding class can assign and clear
     * them.
     */
    static class DeviceHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_device_icon)
        ImageView ivDeviceIcon;
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.tv_device_time)
        TextView tvDeviceTime;
        @BindView(R.id.tv_device_id)
        TextView tvDeviceId;
        @BindView(R.id.iv_move)
        ImageView ivMove;

        public DeviceHolder(View itemView) {
            super(itemView);
        }
    }

}
