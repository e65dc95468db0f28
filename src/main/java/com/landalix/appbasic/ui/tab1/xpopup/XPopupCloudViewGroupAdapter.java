/*
 * Turns group beans into single-text rows for the list in XPopupCloudViewGroup: createView
 * inflates the row, createViewHolder wraps it, and showDatas writes each group's name. Clicks are
 * not handled here; the popup registers them through the base adapter's item listener.
 */
package com.landalix.appbasic.ui.tab1.xpopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiGroupListsBean;

import java.util.List;

public class XPopupCloudViewGroupAdapter extends BaseRecyclerAdapter<ApiGroupListsBean> {

    public XPopupCloudViewGroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new XPopupCloudViewGroupAdapter.ViewHolder(itemView);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.zhio_item_xpopup_cloudview_group, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiGroupListsBean> datas) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Only the text is set, so rows differ only by name; a null name shows as empty text.
        viewHolder.tvGroupName.setText(datas.get(position).getGroup_name());
    }

    /**
     * tvGroupName is assigned by XPopupCloudViewGroupAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tvGroupName)
        TextView tvGroupName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
