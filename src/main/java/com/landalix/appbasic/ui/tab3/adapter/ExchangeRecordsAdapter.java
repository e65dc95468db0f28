/*
 * Shows card-key exchange records in a RecyclerView, one row per
 * ApiUserCardOrderListBean.ListsBean. createView inflates the row layout and createViewHolder
 * wraps it in the inner ViewHolder, which has three text views bound by id. showDatas then writes
 * the goods name, day count and creation time for the given position.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiUserCardOrderListBean;
import com.landalix.appbasic.utils.CommonUtil;

import java.util.List;

/**
 * 卡密兑换记录适配器
 */
public class ExchangeRecordsAdapter extends BaseRecyclerAdapter<ApiUserCardOrderListBean.ListsBean> {
    public ExchangeRecordsAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zhio_item_exchange_records, parent, false);
        return view;
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiUserCardOrderListBean.ListsBean> list) {
        ViewHolder h = (ViewHolder) holder;
        // Reads list.get(position) with no range or null check, so the list must hold a non-null
        // element at every position passed in. Each value goes through
        // CommonUtil.getStringToNullOrLength0 before it is shown.
        h.tvGoodsName.setText("商品名称：" + CommonUtil.getStringToNullOrLength0(list.get(position).getGoods_name()));
        // The helper's result is followed by "天", so a result of 30 shows as 30天.
        h.tvDayTime.setText(CommonUtil.getStringToNullOrLength0(list.get(position).getDay_num()) + "天");
        h.tvTime.setText(CommonUtil.getStringToNullOrLength0(list.get(position).getCreate_time()));
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R2.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R2.id.tvDayTime)
        TextView tvDayTime;
        @BindView(R2.id.tvTime)
        TextView tvTime;


        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
