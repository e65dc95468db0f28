/*
 * Shows account log entries, one row per ApiAccountLogListsBean.listsBean. createView inflates the
 * wallet row and createViewHolder wraps it. showDatas writes each entry's type description, amount
 * description and creation time.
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
import com.landalix.appbasic.bean.ApiAccountLogListsBean;

import java.util.List;

/**
 * 我的钱包适配器
 */
public class MyWalletAdapter extends BaseRecyclerAdapter<ApiAccountLogListsBean.listsBean> {
    public MyWalletAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zhio_item_my_wallet, parent, false);
        return view;
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiAccountLogListsBean.listsBean> list) {
        ViewHolder h = (ViewHolder) holder;
        // Values go to setText directly, with no CommonUtil.getStringToNullOrLength0 pass and no
        // position or null check. The list must therefore hold a non-null element at each
        // position, and the bean's text is shown exactly as it is stored.
        h.tvTypeName.setText(list.get(position).getType_desc());
        h.tvMoney.setText(list.get(position).getChange_amount_desc());
        h.tvTime.setText(list.get(position).getCreate_time());
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R2.id.tvTypeName)
        TextView tvTypeName;
        @BindView(R2.id.tvMoney)
        TextView tvMoney;
        @BindView(R2.id.tvTime)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
