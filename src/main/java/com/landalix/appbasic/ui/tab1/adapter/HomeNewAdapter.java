/*
 * Shows device rows in a RecyclerView through ListAdapter, which diffs each list given to setItems
 * against the previous one using DIFF_CALLBACK on a background thread and then rebinds only the
 * rows that changed. showDesign picks the layout through getItemViewType, onCreateViewHolder
 * inflates it, and onBindViewHolder fills in the name, goods icon, auth badge and screenshot.
 * Glide fetches the screenshot with both caches off. The URL is stored as a view tag so that a
 * late Glide result for a recycled holder can be dropped. setItems also keeps its own copy of the
 * rows in datas.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.text.TextUtils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.landalix.appbasic.R;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.utils.CommonUtil;
import com.landalix.appbasic.utils.glide.GlideUtils;
import com.landalix.appbasic.widget.imageview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeNewAdapter extends ListAdapter<ApiIndexDeviceListBean,HomeNewAdapter.MyViewHolder> {
    // DiffUtil回调：按ID判断同一项，按过期时间和封面URL判断内容变化
    private static final DiffUtil.ItemCallback<ApiIndexDeviceListBean> DIFF_CALLBACK = new DiffUtil.ItemCallback<ApiIndexDeviceListBean>() {
        @Override
        public boolean areItemsTheSame(@NonNull ApiIndexDeviceListBean oldItem, @NonNull ApiIndexDeviceListBean newItem) {
            // Ids are compared with equals, so two separate id objects with the same value count
            // as one row.
            return oldItem.getId().equals(newItem.getId());
        }

        // Device name is compared with TextUtils.equals, so two null names count as equal; a
        // change to any field other than these three does not rebind the row.
        @Override
        public boolean areContentsTheSame(@NonNull ApiIndexDeviceListBean oldItem, @NonNull ApiIndexDeviceListBean newItem) {
            // 对比关键字段：过期时间、封面URL（避免无关字段触发刷新）
            return oldItem.getOver_time_str().equals(newItem.getOver_time_str())
                    && oldItem.getShot_url().equals(newItem.getShot_url())
                    && TextUtils.equals(oldItem.getDevice_name(), newItem.getDevice_name());
        }
    };

    /**
     * Layout choice set by showDesign; the default 0, like any value other than 2, selects view
     * type 3.
     */
    private int designType;
    public Context context;

    /**
     * Holds this adapter's own copy of the rows last passed to setItems; binding reads rows from
     * ListAdapter's current list through getItem instead.
     */
    public List<ApiIndexDeviceListBean> datas;
    public HomeNewAdapter(Context ctx) {
        super(DIFF_CALLBACK);
        this.context = ctx;
        datas = new ArrayList<>();
    }

    /**
     * Only stores the value; rows already on screen keep their layout until RecyclerView asks for
     * their view type again.
     */
    public void showDesign(int design){
        designType =design;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, 2 when designType is 2 and 3 otherwise; onCreateViewHolder
        // maps 2 to zhio_item_home_grid and any other type to zhio_item_home_grid_9.
        if (designType==2){
            return 2;
        }
        return 3;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhio_item_home_grid,parent,false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhio_item_home_grid_9,parent,false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // 1. 获取当前位置的最新数据（用getItem，避免脏数据）
        final ApiIndexDeviceListBean bean = getItem(position);
        if (bean == null) return; // 空值防护（ListAdapter可能返回null）

        // 2. 绑定基础数据（设备名称等）
        holder.tvDeviceName.setText(CommonUtil.getStringToNullOrLength0(bean.getDevice_name()));

        // The goods icon is loaded only when goods exist and the icon URL is not blank; otherwise
        // this bind does not touch ivGoodsIcon.
        if (bean.getGoods() != null&&!StringUtils.isTrimEmpty(bean.getGoods().getGoods_icon())){
            GlideUtils.getInstance().load(context,holder.ivGoodsIcon,bean.getGoods().getGoods_icon(),GlideUtils.RequestOptionsCode.CenterCrop.name());
        }

        // 3. 处理授权状态
        setupAuthStatus(holder, bean, datas);

        // 4. 准备新图片URL，定义为effectively final局部变量（用于标识当前绑定的图片）
        final String newImageUrl = bean.getShot_url();
        // The tag, keyed by the ivImage id, records the URL this holder last asked for; a recycled
        // holder may be rebound to another URL before the earlier request finishes, so the
        // listener below compares the result against this tag.
        holder.ivImage.setTag(R.id.ivImage, newImageUrl);

        // 5. Glide加载图片：禁用缓存+跳过内存+禁用动画
        Glide.with(holder.ivImage.getContext())
                .load(newImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 禁用磁盘缓存（防止读旧缓存）
                .skipMemoryCache(true)                      // 跳过内存缓存（防止读旧内存）
                .placeholder(holder.ivImage.getDrawable() != null ? holder.ivImage.getDrawable() : context.getDrawable(R.drawable.zhio_icon_10)) // 以当前显示的图作占位，没有则用默认图
                .dontAnimate()                              // 禁用淡入动画（防止渐变闪烁）
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks return true, so Glide never applies the result or the error
                    // to the view itself; only a matching tag lets the listener set the image, and
                    // any other result is discarded.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 加载失败：检查当前ImageView是否还在绑定新图片的Holder上
                        if (newImageUrl.equals(holder.ivImage.getTag(R.id.ivImage))) {
                            // On failure the default zhio_icon_10 drawable replaces whatever was
                            // shown, the same drawable used as a placeholder when the view was
                            // empty.
                            holder.ivImage.setImageResource(R.drawable.zhio_icon_10);
                        }
                        return true; // 返回true：拦截默认失败处理
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        // 加载成功：检查当前ImageView是否还在绑定新图片的Holder上
                        // （若Holder被复用为其他图片，会拦截旧图的重复显示，避免闪烁）
                        if (newImageUrl.equals(holder.ivImage.getTag(R.id.ivImage))) {
                            holder.ivImage.setImageDrawable(resource);
                        }
                        return true; // 返回true：拦截默认处理
                    }
                })
                .into(holder.ivImage);
    }
    /**
     * 刷新数据的方法
     */
    public void setItems(List<ApiIndexDeviceListBean> items) {
        // When CommonUtil.isListEmpty reports the list empty, neither datas nor the shown list
        // changes, so this method cannot clear the grid.
        if (CommonUtil.isListEmpty(items))return;
        datas.clear();
        datas.addAll(items);
        // Rows are read through getItem, so the list goes to ListAdapter too (a copy: datas changes in place).
        submitList(new ArrayList<>(datas)); // 刷新整个列表
    }

    HomeNewAdapter.AdapterInterface adapterInterface;
    public void setAdapterInterface(HomeNewAdapter.AdapterInterface adapterInterface) {
        this.adapterInterface = adapterInterface;
    }
    /**
     * 设置授权状态显示
     */
    private void setupAuthStatus(HomeNewAdapter.MyViewHolder holder, ApiIndexDeviceListBean item, List<ApiIndexDeviceListBean> items) {

        // findViewById returns null for views the inflated layout lacks, so the badge is handled
        // only when both views exist; group_id1 == 1 is checked first, so a bean with both flags
        // set to 1 shows 被授权.
        if (holder.llAuthStatus != null && holder.tvAuthStatus != null) {
            // 检查设备是否被授权
            if (item.getGroup_id1()==1) {
                // 被授权设备
                holder.llAuthStatus.setVisibility(View.VISIBLE);
                holder.tvAuthStatus.setText("被授权");
                holder.tvAuthStatus.setTextColor(0xFFFFFFFF); // 白色文字
            } else if (item.getGroup_id2()==1) {
                // 已授权设备
                holder.llAuthStatus.setVisibility(View.VISIBLE);
                holder.tvAuthStatus.setText("授权");
                holder.tvAuthStatus.setTextColor(0xFFFFFFFF); // 白色文字
            } else {
                // 正常设备 - 隐藏授权状态
                holder.llAuthStatus.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Looks up the row views once per holder so binding does not search the view tree again; both
     * layouts must use a RoundImageView for ivImage, or the assignment throws ClassCastException.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        RoundImageView ivImage;
        ImageView ivGoodsIcon;
        TextView tvDeviceName, tvAuthStatus;
        View llAuthStatus;
        public MyViewHolder(View view) {
            super(view);
            ivImage = itemView.findViewById(R.id.ivImage);
            ivGoodsIcon = itemView.findViewById(R.id.ivGoodsIcon);
            tvDeviceName = itemView.findViewById(R.id.tvDeviceName);
            llAuthStatus = itemView.findViewById(R.id.llAuthStatus);
            tvAuthStatus = itemView.findViewById(R.id.tvAuthStatus);

        }
    }

    public interface AdapterInterface{
        void ivSetting(int index);
    }

}
