/*
 * Lists groups with their name and device count, hides the divider under the last row, and reports
 * row taps by position to whoever registered an AdapterInterface. showDatas fills a row from an
 * ApiGroupListsBean and attaches a click listener built on OnThrottleClickListener; the tap is
 * passed on only once setAdapterInterface has been given a non-null listener.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiGroupListsBean;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.landalix.appbasic.utils.CommonUtil;

import java.util.List;

/**
 * 分组适配器
 */
public class GroupAdapter extends BaseRecyclerAdapter<ApiGroupListsBean> {

    /**
     * Null until setAdapterInterface is called; taps before then are dropped.
     */
    private AdapterInterface adapterInterface;

    public GroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.zhio_item_group, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, final int position, List<ApiGroupListsBean> list) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ApiGroupListsBean groupListsBean = list.get(position);

        // 设置分组名称
        viewHolder.tvGroupName.setText(CommonUtil.getStringToNullOrLength0(groupListsBean.getGroup_name()));
        
        // 设置设备数量
        int deviceCount = groupListsBean.getDeviceCount() != null ? groupListsBean.getDeviceCount() : 0;
        viewHolder.tvDeviceCount.setText(deviceCount + "台");
        
        // 最后一项隐藏分割线
        if (position == list.size() - 1) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }

        // The content view is the click target when present, otherwise the whole row is; a new
        // listener is set on each bind, replacing the old one.
        if (viewHolder.llGroupItemContent != null) {
            viewHolder.llGroupItemContent.setOnClickListener(new OnThrottleClickListener() {
                @Override
                protected void onThrottleClick(View v) {
                    if (adapterInterface != null) {
                        // position is the value captured at this bind, so the callback reports
                        // where the row was when last bound.
                        adapterInterface.onItemClick(position);
                    }
                }
            });
        } else {
            viewHolder.itemView.setOnClickListener(new OnThrottleClickListener() {
                @Override
                protected void onThrottleClick(View v) {
                    if (adapterInterface != null) {
                        adapterInterface.onItemClick(position);
                    }
                }
            });
        }
    }

    public void setAdapterInterface(AdapterInterface adapterInterface) {
        this.adapterInterface = adapterInterface;
    }

    //设置点击事件的接口
    public interface AdapterInterface {
        void onItemClick(int position);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its GroupAdapter; its fields
     * are filled by GroupAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tvGroupName)
        TextView tvGroupName;
        @BindView(R.id.tvDeviceCount)
        TextView tvDeviceCount;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;
        @BindView(R.id.dividerView)
        View dividerView;
        @BindView(R.id.ll_group_item_content)
        View llGroupItemContent;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
