/*
 * Renders transfer log entries as cards through BaseRecyclerAdapter, and the constructor's type
 * decides for the whole list whether rows use the outgoing title (0) or the incoming one (any
 * other value). createView inflates the row layout, createViewHolder wraps it in ViewHolder, and
 * showDatas sets all seven views. A null or whitespace-only time hides its view, while a blank
 * counterpart or pod id is replaced by a placeholder.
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
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiUserTransferLogBean;

import java.util.List;

public class TransferRecordAdapter extends BaseRecyclerAdapter<ApiUserTransferLogBean.ListsBean> {

    /**
     * Only 0 is told apart, so any nonzero value gives the incoming title and the sender column.
     */
    private int type; // 0-转出 其他-转入

	public TransferRecordAdapter(Context context,int type) {
		super(context);
		this.type = type;
	}

	@Override
	protected View createView(Context context, ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.zhio_item_transfer_record, parent, false);
		return view;
	}

	@Override
	protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
		return new ViewHolder(view);
	}

	class ViewHolder extends BaseRecyclerViewHolder {

		@BindView(R.id.ivIcon) ImageView ivIcon;
		@BindView(R.id.tvTitle) TextView tvTitle;
		@BindView(R.id.tvTransferTime) TextView tvTransferTime;
		@BindView(R.id.tvCount) TextView tvCount;
		@BindView(R.id.tvUserLabel) TextView tvUserLabel;
		@BindView(R.id.tvUserInfo)
		TextView tvUserInfo;
		@BindView(R.id.tvPodId) TextView tvPodId;

		public ViewHolder(View view) {
			super(view);
		}
	}

	@Override
	protected void showDatas(BaseRecyclerViewHolder aholder, int position, List<ApiUserTransferLogBean.ListsBean> listDatas) {
		ViewHolder holder = (ViewHolder) aholder;
		ApiUserTransferLogBean.ListsBean bean = listDatas.get(position);

		// 显示图标
		holder.ivIcon.setVisibility(View.VISIBLE);

		// 标题 - 设备转出/设备转入
        if (type == 0) {
            holder.tvTitle.setText("设备转出");
        } else {
            holder.tvTitle.setText("设备转入");
        }
		holder.tvTitle.setVisibility(View.VISIBLE);

		// 显示转移时间（仅当有值时显示）
		if (bean.getCreate_time() != null && !bean.getCreate_time().trim().isEmpty()) {
			holder.tvTransferTime.setText(bean.getCreate_time());
			holder.tvTransferTime.setVisibility(View.VISIBLE);
		} else {
			holder.tvTransferTime.setVisibility(View.GONE);
		}

		// 数量固定显示为1
		holder.tvCount.setText("1");
		holder.tvCount.setVisibility(View.VISIBLE);

		// 根据type显示不同的用户标签和信息
		if (type == 0) {
			// 转出记录：显示"接受方："和to_user_mobile
			holder.tvUserLabel.setText("接受方：");
			// A null, empty or whitespace-only value shows the placeholder, and the else branch
			// applies the same rule to getFrom_user_mobile().
			if (bean.getTo_user_mobile() != null && !bean.getTo_user_mobile().trim().isEmpty()) {
                holder.tvUserInfo.setText(bean.getTo_user_mobile());
            } else {
                holder.tvUserInfo.setText("未知");
            }
		} else {
			// 转入记录：显示"转出方："和from_user_mobile
			holder.tvUserLabel.setText("转出方：");
            if (bean.getFrom_user_mobile() != null && !bean.getFrom_user_mobile().trim().isEmpty()) {
                holder.tvUserInfo.setText(bean.getFrom_user_mobile());
            } else {
                holder.tvUserInfo.setText("未知");
            }
		}
		// Visibility is set on every bind, so these views are shown whatever state the inflated
		// layout gave them.
		holder.tvUserLabel.setVisibility(View.VISIBLE);
		holder.tvUserInfo.setVisibility(View.VISIBLE);

		// 显示pod_id1，无值时显示"未知"
		if (bean.getPod_id1() != null && !bean.getPod_id1().trim().isEmpty()) {
			holder.tvPodId.setText(bean.getPod_id1());
		} else {
			holder.tvPodId.setText("未知");
		}
		holder.tvPodId.setVisibility(View.VISIBLE);
	}


}
