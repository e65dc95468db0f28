/*
 * Renders authorization log entries as list rows, in one of two modes fixed when the adapter is
 * constructed. createView inflates a row, createViewHolder wraps it in the bound holder, and
 * showDatas fills it from the entry at the given position. The mode changes only the title text
 * and which phone number the user line shows. Every view gets a fresh value or visibility on each
 * bind, so a recycled row does not keep text from an earlier entry on screen.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiUserAuthLogBean;

import java.util.List;

/**
 * 授权记录适配器
 * 使用 zhio_item_auth_record.xml 作为item布局
 */
public class AuthRecordAdapter extends BaseRecyclerAdapter<ApiUserAuthLogBean.ListsBean> {

    /**
     * Only the exact value 0 picks the granted-records title and the recipient's phone. Every
     * other value, not just 1, falls to the received-records branch.
     */
    private int type;  // 0:授权记录 1:被授权记录

    public AuthRecordAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View itemView,int viewType) {
        return new ViewHolder(itemView);
    }

    /**
     * 让子类在自己的类中重写 layout
     *
     * @param context  上下文
     * @param viewType 类型
     * @return 布局 view
     */
    @Override
    protected View createView(Context context, ViewGroup viewGroup, int viewType) {
        // Inflating with attachToRoot false lets the list attach the row itself while still
        // applying the parent's layout params.
        return LayoutInflater.from(context)
                .inflate(R.layout.zhio_item_auth_record, viewGroup, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiUserAuthLogBean.ListsBean> datas) {
        // The cast holds because createViewHolder in this adapter returns only its own ViewHolder.
        final ViewHolder viewHolder = (AuthRecordAdapter.ViewHolder) holder;
        ApiUserAuthLogBean.ListsBean bean = datas.get(position);

        // 显示图标
        viewHolder.ivIcon.setVisibility(View.VISIBLE);
        if (type == 0) {
            // 授权记录
            viewHolder.tvTitle.setText("授权记录");
        } else {
            // 被授权记录
            viewHolder.tvTitle.setText("被授权记录");
        }
        viewHolder.tvTitle.setVisibility(View.VISIBLE);

        // 授权时间
        if (bean.getCreate_time() != null && !bean.getCreate_time().trim().isEmpty()){
            viewHolder.tvAuthTime.setText(bean.getCreate_time());
            viewHolder.tvAuthTime.setVisibility(View.VISIBLE);
        } else {
            // A null or whitespace-only creation time, such as " ", hides this line instead of
            // showing a placeholder, unlike the fields below.
            viewHolder.tvAuthTime.setVisibility(View.GONE);
        }

        // 设备ID
        if (bean.getPod_id1() != null && !bean.getPod_id1().trim().isEmpty()) {
            viewHolder.tvPodId.setText(bean.getPod_id1());
        } else {
            // Unlike the auth time, a blank device id still shows, using the unknown placeholder.
            viewHolder.tvPodId.setText("未知");
        }
        viewHolder.tvPodId.setVisibility(View.VISIBLE);

        // 授权开始时间
        if (bean.getCreate_time() != null && !bean.getCreate_time().trim().isEmpty()) {
            // The start time reads the same creation time as the auth-time line. When that value
            // is blank, this line shows a dash while the auth-time line is hidden.
            viewHolder.tvStartTime.setText(bean.getCreate_time());
        } else {
            viewHolder.tvStartTime.setText("--");
        }
        viewHolder.tvStartTime.setVisibility(View.VISIBLE);

        // 授权结束时间
        if (bean.getOver_time() != null && !bean.getOver_time().trim().isEmpty()) {
            viewHolder.tvEndTime.setText(bean.getOver_time());
        } else {
            viewHolder.tvEndTime.setText("--");
        }
        viewHolder.tvEndTime.setVisibility(View.VISIBLE);

        // 用户标签和手机号（根据类型显示不同字段）
        if (type == 0) {
            // 授权记录 - 显示被授权用户（to_user_mobile）
            viewHolder.tvUserLabel.setText("被授权用户：");
            // Both phone checks treat null and whitespace-only values alike, falling back to the
            // unknown placeholder.
            if (bean.getTo_user_mobile() != null && !bean.getTo_user_mobile().trim().isEmpty()) {
                viewHolder.tvUserMobile.setText(bean.getTo_user_mobile());
            } else {
                viewHolder.tvUserMobile.setText("未知");
            }
        } else {
            // 被授权记录 - 显示授权用户（from_user_mobile）
            viewHolder.tvUserLabel.setText("授权用户：");
            if (bean.getFrom_user_mobile() != null && !bean.getFrom_user_mobile().trim().isEmpty()) {
                viewHolder.tvUserMobile.setText(bean.getFrom_user_mobile());
            } else {
                viewHolder.tvUserMobile.setText("未知");
            }
        }
        viewHolder.tvUserLabel.setVisibility(View.VISIBLE);
        viewHolder.tvUserMobile.setVisibility(View.VISIBLE);
    }

    // 每个子项使用的控件
    class ViewHolder extends BaseRecyclerViewHolder{
        /**
         * The annotations use R2 ids, while AuthRecordAdapter$ViewHolder_ViewBinding fills these
         * fields by the matching R ids.
         */
        @BindView(R2.id.ivIcon) ImageView ivIcon;
        @BindView(R2.id.tvTitle) TextView tvTitle;
        @BindView(R2.id.tvAuthTime) TextView tvAuthTime;
        @BindView(R2.id.tvPodId) TextView tvPodId;
        @BindView(R2.id.tvStartTime) TextView tvStartTime;
        @BindView(R2.id.tvEndTime) TextView tvEndTime;
        @BindView(R2.id.tvUserLabel) TextView tvUserLabel;
        @BindView(R2.id.tvUserMobile) TextView tvUserMobile;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
