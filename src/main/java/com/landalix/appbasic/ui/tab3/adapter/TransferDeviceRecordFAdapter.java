/*
 * Shows ApiUserTransferLogBean.ListsBean entries through BaseRecyclerAdapter. createView inflates
 * the item layout, createViewHolder wraps it, and showDatas writes the pod id, the creation time
 * and one counterpart field. The type given to the constructor applies to the whole list and
 * selects which counterpart field every row shows.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiUserTransferLogBean;

import java.util.List;

public class TransferDeviceRecordFAdapter extends BaseRecyclerAdapter<ApiUserTransferLogBean.ListsBean> {

	// 0 - 转出
	private int type;

	public TransferDeviceRecordFAdapter(Context context,int type) {
		super(context);
		this.type = type;
	}

	@Override
	protected View createView(Context context, ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.zhio_item_transfer_device_record, parent, false);
		return view;
	}

	@Override
	protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
		return new ViewHolder(view);
	}

	class ViewHolder extends BaseRecyclerViewHolder {

		@BindView(R.id.tvCloudPhoneId)
		TextView tvCloudPhoneId;

		@BindView(R.id.tvStartTime)
		TextView tvStartTime;

		@BindView(R.id.tvUserHint)
		TextView tvUserHint;

		@BindView(R.id.tvUser)
		TextView tvUser;

		public ViewHolder(View view) {
			super(view);
		}
	}

	@Override
	protected void showDatas(BaseRecyclerViewHolder aholder, int position, List<ApiUserTransferLogBean.ListsBean> listDatas) {
		ViewHolder holder = (ViewHolder) aholder;
		// The pod id is appended after a fixed label, so string concatenation prints a null value
		// as the text "null".
		holder.tvCloudPhoneId.setText("云手机ID："+listDatas.get(position).getPod_id1());
		holder.tvStartTime.setText(listDatas.get(position).getCreate_time());
		// Type 0 shows getTo_user_mobile() and any other value shows getFrom_user_mobile(). Both
		// branches set the hint and the value, so a recycled row keeps no text from another mode.
		if(type==0){
			holder.tvUserHint.setText("接收方");
			holder.tvUser.setText(listDatas.get(position).getTo_user_mobile());
		}else{
			holder.tvUserHint.setText("转出方");
            holder.tvUser.setText(listDatas.get(position).getFrom_user_mobile());
		}

	}

	
}
