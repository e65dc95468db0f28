/*
 * Recycler adapter for the renew device list. It inflates one row layout per item and fills the
 * row from the DeviceList bean at that position. The selection icon follows the bean's choose
 * flag, so callers change the flag and then notify the adapter to redraw the row. The holder's
 * view fields are filled through ButterKnife annotations.
 */
package com.landalix.appbasic.ui.tab3.xpopup;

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
import com.landalix.appbasic.bean.ApiGoodsIsActiveCardBean;

import java.util.List;

/**
 * 功能模块: XPopupRenewDeviceListAdapter
 */
public class XPopupRenewDeviceListAdapter extends BaseRecyclerAdapter<ApiGoodsIsActiveCardBean.DeviceList> {
    public XPopupRenewDeviceListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected View createView(Context ctx, ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself; the parent is passed only
        // to supply layout params.
        return LayoutInflater.from(ctx).inflate(R.layout.zhio_xpopup_renew_device_list_item, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int pos, List<ApiGoodsIsActiveCardBean.DeviceList> items) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Both branches set an image, so a recycled row never keeps the icon from its previous
        // item.
        if (items.get(pos).isChoose()){
            viewHolder.ivSelect.setImageResource(R.drawable.zhio_app_icon_select_true);
        }else {
            viewHolder.ivSelect.setImageResource(R.drawable.zhio_app_icon_select_false);
        }
        // The over time appears twice: in brackets after the name, and on its own line. For
        // example, name "A" with over_time "X" shows "A[X]" here and the fixed label followed by
        // "X" below.
        viewHolder.tvName.setText(items.get(pos).getDevice_name()+"["+items.get(pos).getOver_time()+"]");
        viewHolder.tvOverTime.setText("到期时间："+items.get(pos).getOver_time());
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        /**
         * R2 ids are used in the annotations, and the matching binding class fills these fields;
         * each one must exist in the item layout.
         */
        @BindView(R2.id.ivSelect)
        ImageView ivSelect;
        @BindView(R2.id.tvName)
        TextView tvName;
        @BindView(R2.id.tvOverTime)
        TextView tvOverTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
