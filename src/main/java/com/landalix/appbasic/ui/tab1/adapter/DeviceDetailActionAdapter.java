/*
 * Shows a list of action rows on a device detail screen, each with a name, an optional icon and
 * its own click handler. Callers build ActionItem objects and pass the list in at construction;
 * onBindViewHolder copies an item's fields onto the row and hands the item's listener to the whole
 * row.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landalix.appbasic.R;

import java.util.List;

/**
 * 设备详情操作项适配器
 */
public class DeviceDetailActionAdapter extends RecyclerView.Adapter<DeviceDetailActionAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference; a null list is allowed and shows no rows.
     */
    private List<ActionItem> actionItems;

    public DeviceDetailActionAdapter(Context context, List<ActionItem> actionItems) {
        this.context = context;
        this.actionItems = actionItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zhio_item_device_detail_action, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActionItem item = actionItems.get(position);
        holder.tvActionName.setText(item.name);
        
        // An iconRes of 0 or less clears the icon, so a recycled row does not keep the icon it
        // showed before.
        if (item.iconRes > 0) {
            holder.ivActionIcon.setImageResource(item.iconRes);
        } else {
            holder.ivActionIcon.setImageDrawable(null);
        }
        
        // Setting the listener on every bind replaces the one a recycled row had; a null listener
        // leaves the row with none.
        holder.itemView.setOnClickListener(item.listener);
    }

    @Override
    public int getItemCount() {
        return actionItems != null ? actionItems.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivActionIcon)
        ImageView ivActionIcon;
        @BindView(R.id.tvActionName)
        TextView tvActionName;

        ViewHolder(View itemView) {
            super(itemView);
            // This holder binds its own views here, through
            // DeviceDetailActionAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 操作项数据类
     */
    public static class ActionItem {
        /**
         * These fields are package-private and read directly by the adapter; there are no getters.
         */
        String name;
        int iconRes;
        View.OnClickListener listener;

        public ActionItem(String name, int iconRes, View.OnClickListener listener) {
            this.name = name;
            this.iconRes = iconRes;
            this.listener = listener;
        }
    }
}
