/*
 * Lists groups as plain text rows for the batch-manage screen, showing each group's name and
 * marking the chosen one with darker, larger text. Row views come from the item_batch_manage_group
 * layout and are reached through GroupHolder.
 */
package com.landalix.appbasic.ui.tab1.adapter;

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
import com.landalix.appbasic.bean.ApiGroupListsBean;

import java.util.List;

public class BatchManageGroupAdapter extends BaseRecyclerAdapter<ApiGroupListsBean> {
    public BatchManageGroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new GroupHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_batch_manage_group, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiGroupListsBean> list) {
        GroupHolder holder1 = (GroupHolder) holder;
        ApiGroupListsBean bean = list.get(position);
        holder1.tv_group_name.setText(bean.getGroup_name());
        // Both branches set color and size, so a recycled row never keeps the chosen style of the
        // group it showed before.
        if (bean.isChoose()) {
            holder1.tv_group_name.setTextColor(context.getResources().getColor(R.color.black_333333));
            // setTextSize with a bare number uses scaled pixels: 14 for the chosen group, 12 for
            // the others.
            holder1.tv_group_name.setTextSize(14);
        } else {
            holder1.tv_group_name.setTextColor(context.getResources().getColor(R.color.gray_999999));
            holder1.tv_group_name.setTextSize(12);
        }
    }

    /**
     * Its fields are set by BatchManageGroupAdapter$GroupHolder_ViewBinding.
     */
    static class GroupHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.ll_group_item)
        LinearLayout ll_group_item;
        @BindView(R.id.tv_group_name)
        TextView tv_group_name;

        GroupHolder(View convertView) {
            super(convertView);
        }
    }
}
