/*
 * Shows authorized devices as selectable rows and stores each row's selection on its ListsBean
 * item, not in the adapter. showDatas draws the selected or unselected icon from the item's choose
 * flag and fills the text fields, putting "--" in any that are blank. Tapping the icon flips the
 * flag, rebinds that row and then notifies the optional listener, so the owning screen can react
 * to the change.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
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
import com.landalix.appbasic.bean.ApiAuthDeviceManageBean;

import java.util.List;

/**
 * 授权设备管理 列表适配器
 */
public class AuthDeviceManageAdapter extends BaseRecyclerAdapter<ApiAuthDeviceManageBean.ListsBean> {

    /**
     * Optional; while it is null, taps still toggle selection but nobody is notified.
     */
    private OnItemSelectListener onItemSelectListener;

    public interface OnItemSelectListener {
        void onItemSelectChanged();
    }

    public AuthDeviceManageAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup, int i) {
        return LayoutInflater.from(context).inflate(R.layout.zhio_item_auth_device_manage, viewGroup, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiAuthDeviceManageBean.ListsBean> data) {
        final com.landalix.appbasic.ui.tab3.adapter.AuthDeviceManageAdapter.ViewHolder vi = (com.landalix.appbasic.ui.tab3.adapter.AuthDeviceManageAdapter.ViewHolder) holder;
        // There is no bounds check here, so position must be a valid index into data.
        final ApiAuthDeviceManageBean.ListsBean item = data.get(position);
        
        // 选中状态
        if (item.isChoose()) {
            vi.ivChoose.setImageResource(R.drawable.zhio_app_icon_select_true);
            // SRC_IN paints the selected icon's visible pixels amber. The else branch clears the
            // filter so a recycled, unselected row does not keep the tint.
            vi.ivChoose.setColorFilter(0xFFFFC107, PorterDuff.Mode.SRC_IN);
        } else {
            vi.ivChoose.setImageResource(R.drawable.zhio_app_icon_select_false);
            vi.ivChoose.clearColorFilter();
        }
        
        // 机型名称
        vi.tvDeviceName.setText(StringUtils.isTrimEmpty(item.getDevice_name()) ? "--" : item.getDevice_name());
        
        // 设备ID
        String podId = StringUtils.isTrimEmpty(item.getPod_id1()) ? "--" : item.getPod_id1();
        vi.tvDeviceId.setText("设备ID：" + podId);
        
        // 授权开始时间
        String startTime = StringUtils.isTrimEmpty(item.getAuth_start_time()) ? "--" : item.getAuth_start_time();
        vi.tvStartTime.setText("授权开始时间：" + startTime);
        
        // 授权结束时间
        String endTime = StringUtils.isTrimEmpty(item.getAuth_end_time()) ? "--" : item.getAuth_end_time();
        vi.tvEndTime.setText("授权结束时间：" + endTime);
        
        // 被授权用户
        String toUserMobile = StringUtils.isTrimEmpty(item.getTo_user_mobile()) ? "--" : item.getTo_user_mobile();
        vi.tvAuthUser.setText("被授权用户：" + toUserMobile);
        
        // 选中点击事件
        vi.ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setChoose(!item.isChoose());
                // Rebinding the row runs showDatas again, which redraws the icon from the toggled
                // flag.
                notifyItemChanged(position);
                // The listener is called after the flag has flipped, so it sees the new selection
                // state.
                if (onItemSelectListener != null) {
                    onItemSelectListener.onItemSelectChanged();
                }
            }
        });
    }

    /**
     * Passing null stops the notifications.
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    /**
     * Its fields are assigned by AuthDeviceManageAdapter$ViewHolder_ViewBinding from the annotated
     * ids.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        //选中
        @BindView(R.id.ivChoose)
        ImageView ivChoose;
        //机型名称
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        //设备ID
        @BindView(R.id.tv_device_id)
        TextView tvDeviceId;
        //授权开始时间
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        //授权结束时间
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        //被授权用户
        @BindView(R.id.tv_auth_user)
        TextView tvAuthUser;
        
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
