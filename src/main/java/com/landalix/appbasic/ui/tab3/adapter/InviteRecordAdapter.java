/*
 * Shows invitation records, one row per ApiInviteListBean.ListsBean. showDatas fills in the
 * register time and invited mobile and colours a status label. It shows the order-time and
 * reward-days sections only when the item carries those values. Colours are read through the
 * inherited context field.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiInviteListBean;
import com.landalix.appbasic.utils.CommonUtil;

import java.util.List;

/**
 * 邀请记录适配器
 */
public class InviteRecordAdapter extends BaseRecyclerAdapter<ApiInviteListBean.ListsBean> {

    public InviteRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.zhio_item_invite_record, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiInviteListBean.ListsBean> list) {
        ViewHolder h = (ViewHolder) holder;

        // 安全检查：确保position有效
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }

        // 获取当前item数据
        final ApiInviteListBean.ListsBean item = list.get(position);
        if (item == null) {
            return;
        }

        try {
            // 注册时间
            String registerTime = CommonUtil.getStringToNullOrLength0(item.getRegister_time());
            // A null helper result is shown as an empty string rather than being passed to
            // setText.
            h.tvRecordTime.setText(registerTime != null ? registerTime : "");

            // 邀请手机号
            String invitedMobile = CommonUtil.getStringToNullOrLength0(item.getInvited_mobile());
            h.tvInvitedMobile.setText(invitedMobile != null ? invitedMobile : "");

            // 状态显示
            Integer status = item.getStatus();
            // Only a status of exactly 1 counts as activated, and null, 0 or any other value shows
            // 待激活 in orange. Null is tested first because comparing with 1 unboxes status.
            if (status != null && status == 1) {
                h.tvStatus.setText("已激活");
                // Text and colour are set in both branches, so a recycled row never keeps the
                // other state's colour.
                h.tvStatus.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            } else {
                h.tvStatus.setText("待激活");
                h.tvStatus.setTextColor(context.getResources().getColor(android.R.color.holo_orange_dark));
            }

            // 下单时间（如果有）
            String orderTime = CommonUtil.getStringToNullOrLength0(item.getOrder_time());
            // Visibility is set in both branches, so a row reused from an item that had an order
            // time hides the section again.
            if (orderTime != null && !orderTime.isEmpty()) {
                h.llOrderTime.setVisibility(View.VISIBLE);
                h.tvOrderTime.setText(orderTime);
            } else {
                h.llOrderTime.setVisibility(View.GONE);
            }

            // 奖励天数（如果有）
            Integer rewardDays = item.getReward_days();
            // Only a positive count shows the section, and 5 becomes "5 天" with a space. Null, 0
            // or a negative value hides it.
            if (rewardDays != null && rewardDays > 0) {
                h.llRewardDays.setVisibility(View.VISIBLE);
                h.tvRewardDays.setText(rewardDays + " 天");
            } else {
                h.llRewardDays.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R2.id.tvRecordTime)
        TextView tvRecordTime;
        @BindView(R2.id.tvInvitedMobile)
        TextView tvInvitedMobile;
        @BindView(R2.id.tvStatus)
        TextView tvStatus;
        @BindView(R2.id.llOrderTime)
        LinearLayout llOrderTime;
        @BindView(R2.id.tvOrderTime)
        TextView tvOrderTime;
        @BindView(R2.id.llRewardDays)
        LinearLayout llRewardDays;
        @BindView(R2.id.tvRewardDays)
        TextView tvRewardDays;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
