/*
 * Shows device groups as a row of tabs labelled with the group name and its device count. The
 * chosen group is styled in bold dark text and the others in light gray. A tap first asks the
 * linked horizontal list, if one was set, to scroll to the tapped tab. It then reports the
 * position through the AdapterInterface callback, which must be set before any tab is tapped.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.landalix.appbasic.widget.recyclerview.HAutoScrollRecyclerView;

import java.util.List;

public class SelectPhoneTopTypeAdapter extends BaseRecyclerAdapter<ApiGroupListsBean> {

    AdapterInterface adapterInterface;

    // 关联的HAutoScrollRecyclerView对象，用于自动滚动到选中项
    private HAutoScrollRecyclerView hAutoScrollRecylerView = null;

    public SelectPhoneTopTypeAdapter(Context context) {
        super(context);
    }

    /**
     * 设置关联的HAutoScrollRecyclerView对象
     *
     * @param hAutoScrollRecylerView HAutoScrollRecyclerView对象
     */
    public void setHAutoScrollRecylerView(HAutoScrollRecyclerView hAutoScrollRecylerView) {
        this.hAutoScrollRecylerView = hAutoScrollRecylerView;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.zhio_item_select_phone, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, final int position, List<ApiGroupListsBean> datas) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ApiGroupListsBean bean = datas.get(position);

        // 显示名称和设备数量，格式：名称(数量)
        String groupName = bean.getGroup_name();
        Integer deviceCount = bean.getDeviceCount();
        // A missing count shows as 0, so a group named A with no count reads A(0).
        int count = deviceCount != null ? deviceCount : 0;
        viewHolder.tvName.setText(groupName + "(" + count + ")");

        /** 根据isChoose设置选中状态样式 */
        if (bean.isChoose()) {
            // 选中状态：文字加粗，颜色较深
            viewHolder.tvName.setTextColor(Color.parseColor("#333333"));
            // Bold comes from the paint's fake bold flag and is reset in the other branch, because
            // a recycled row would otherwise keep the flag.
            viewHolder.tvName.getPaint().setFakeBoldText(true);
        } else {
            // 未选中状态：文字不加粗，颜色浅色
            viewHolder.tvName.setTextColor(Color.parseColor("#999999"));
            viewHolder.tvName.getPaint().setFakeBoldText(false);
        }

        /** 设置点击事件 */
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 滚动到点击项，再调用AdapterInterface接口的select回调
                if (hAutoScrollRecylerView != null) {
                    hAutoScrollRecylerView.autoScroll(holder.getAdapterPosition());
                }
                adapterInterface.select(position);
            }
        });
    }

    public void setAdapterInterface(AdapterInterface adapterInterface) {
        this.adapterInterface = adapterInterface;
    }

    public interface AdapterInterface {
        void select(int position);
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.itemView)
        LinearLayout itemView;

        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }

}
