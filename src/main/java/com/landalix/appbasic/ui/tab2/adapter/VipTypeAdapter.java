/*
 * Lists ApiGoodsIndexBean entries as pill-shaped name tabs, one per bean. showDatas writes each
 * bean's name and styles the tab by its choose flag: highlighted background with white text when
 * chosen, light background with grey text otherwise. The adapter only reads the flag, so changing
 * the selection means updating the beans and rebinding.
 */
package com.landalix.appbasic.ui.tab2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiGoodsIndexBean;
import com.landalix.appbasic.utils.CommonUtil;

import java.util.List;

public class VipTypeAdapter extends BaseRecyclerAdapter<ApiGoodsIndexBean> {

    public VipTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false; parent only provides layout params and RecyclerView attaches the
        // row.
        return LayoutInflater.from(context).inflate(R.layout.zhio_item_vip_type, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiGoodsIndexBean> data) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvVipName.setText(CommonUtil.getStringToNullOrLength0(data.get(position).getName()));
        // Both branches set background and text color, so a recycled tab never keeps the previous
        // bean's style.
        if (data.get(position).isChoose()) {
            viewHolder.tvVipName.setBackgroundResource(R.drawable.zhio_bg_shape_ffa500_999);
            viewHolder.tvVipName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            viewHolder.tvVipName.setBackgroundResource(R.drawable.zhio_bg_shape_f3f4f6_999);
            viewHolder.tvVipName.setTextColor(Color.parseColor("#6B7280"));
        }
    }

    /**
     * tvVipName is package-visible and non-final because VipTypeAdapter$ViewHolder_ViewBinding
     * assigns it and clears it on unbind.
     */
    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tvVipName)
        TextView tvVipName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
