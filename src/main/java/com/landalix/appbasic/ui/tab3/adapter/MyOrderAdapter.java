/*
 * Shows the user's order log, one row per ApiUserOrderLogBean.ListsBean. createView inflates the
 * order row and createViewHolder wraps it in the inner ViewHolder. showDatas copies the goods
 * name, duration, quantity, creation time and payment method into its text views.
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
import com.landalix.appbasic.bean.ApiUserOrderLogBean;
import com.landalix.appbasic.utils.CommonUtil;

import java.util.List;

/**
 * 我的订单表
 */
public class MyOrderAdapter extends BaseRecyclerAdapter<ApiUserOrderLogBean.ListsBean> {
    public MyOrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zhio_item_my_order, parent, false);
        return view;
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiUserOrderLogBean.ListsBean> list) {
        ViewHolder h= (ViewHolder) holder;
        // Each line calls list.get(position) again and checks neither range nor null, so the list
        // must hold a non-null element at each position passed in. All values pass through
        // CommonUtil.getStringToNullOrLength0 first.
        h.tvGoodsName.setText(CommonUtil.getStringToNullOrLength0(list.get(position).getGoods_name()));
        // Duration is the helper's result plus "天", so a result of 7 shows as 7天.
        h.tvDuration.setText(CommonUtil.getStringToNullOrLength0(list.get(position).getDay_num())+"天");
        // Quantity, time and payment name are shown as the helper returns them, with no label or
        // unit.
        h.tvNum.setText(CommonUtil.getStringToNullOrLength0(list.get(position).getNum()));
        h.tvCreatTime.setText(CommonUtil.getStringToNullOrLength0(list.get(position).getCreate_time()));
        h.tvPayWayName.setText(CommonUtil.getStringToNullOrLength0(list.get(position).getPay_way_name()));
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R2.id.tvID)
        TextView tvID;
        @BindView(R2.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R2.id.tvDuration)
        TextView tvDuration;
        @BindView(R2.id.tvNum)
        TextView tvNum;
        @BindView(R2.id.tvCreatTime)
        TextView tvCreatTime;
        @BindView(R2.id.tvPayWayName)
        TextView tvPayWayName;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
