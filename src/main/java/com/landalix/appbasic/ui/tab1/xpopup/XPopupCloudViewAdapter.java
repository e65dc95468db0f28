/*
 * Turns a list of device beans into RecyclerView rows: createView inflates the row layout,
 * createViewHolder wraps it, and showDatas paints each row from the base adapter's list. A row's
 * background follows the bean's chosen flag, so a change to that flag shows only when the row is
 * bound again.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;

import java.util.List;

public class XPopupCloudViewAdapter extends BaseRecyclerAdapter<ApiIndexDeviceListBean> {

    public XPopupCloudViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new XPopupCloudViewAdapter.ViewHolder(itemView);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent here.
        return LayoutInflater.from(context).inflate(R.layout.zhio_item_xpopup_clould_view_device, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiIndexDeviceListBean> datas) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Both branches set a background, so a recycled row never keeps the highlight of the bean
        // it showed before.
        if(datas.get(position).isChoose()) {
            viewHolder.llItemView.setBackgroundResource(R.drawable.zhio_bg_shape_4b5563_edge_10b981_11);
        }else{
            viewHolder.llItemView.setBackgroundResource(R.drawable.zhio_bg_shape_374151_11);
        }

        // The view named tvCloudPhoneId shows the device name here, not an ID.
        viewHolder.tvCloudPhoneId.setText(datas.get(position).getDevice_name());
    }

    /**
     * Its two fields are filled by XPopupCloudViewAdapter$ViewHolder_ViewBinding from the matching
     * IDs.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tvCloudPhoneId)
        TextView tvCloudPhoneId;
        @BindView(R.id.llItemView)
        LinearLayout llItemView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
