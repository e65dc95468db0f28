/*
 * Shows device rows in a RecyclerView from its own list; updateData diffs a new list against the
 * current one and dispatches only the changes. Screenshots are downloaded through the ImageLoader
 * singleton instead of Glide. Each bind records the URL as a view tag and starts a download, and
 * the bitmap that arrives on the main thread is applied only if the tag still matches. If the view
 * already shows a bitmap, the new one fades in over it for 200 ms through a TransitionDrawable,
 * and getBitmapFromDrawable recovers the current bitmap even in the middle of a fade. Layout
 * choice and the auth badge follow the same rules as HomeNewAdapter.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.text.TextUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.utils.CommonUtil;
import com.zallazo.webrtc.log.LogUtils;
import com.landalix.appbasic.utils.glide.GlideUtils;
import com.landalix.appbasic.widget.imageview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeNewAdapter1 extends RecyclerView.Adapter<HomeNewAdapter1.ViewHolder> {
    /**
     * Source of positions and counts; after updateData it is the caller's list object itself, not
     * a copy, and setItems then edits that same object in place.
     */
    private List<ApiIndexDeviceListBean> mDataList;

    private int designType;
    public Context context;

    /**
     * Shared singleton, so every adapter built with it downloads through one OkHttpClient.
     */
    private ImageLoader imageLoader;

    public HomeNewAdapter1(Context ctx) {
        this.context = ctx;
        mDataList = new ArrayList<>();
        imageLoader = ImageLoader.getInstance(ctx);
    }

    /**
     * The diff runs synchronously on the calling thread over both whole lists, so newList must be
     * non-null, and the call belongs on the main thread, where dispatchUpdatesTo notifies the
     * RecyclerView.
     */
    public void updateData(final List<ApiIndexDeviceListBean> newList) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return mDataList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                // 用ID判断是否为同一项（唯一标识）
                return mDataList.get(oldPosition).getId().equals(newList.get(newPosition).getId());
            }

            // Only the screenshot URL and device name count as content here, while HomeNewAdapter
            // also compares the expiry text, so an expiry change alone does not rebind a row in
            // this adapter.
            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                // 判断内容是否变化（只刷新内容变化的项）
                ApiIndexDeviceListBean oldItem = mDataList.get(oldPosition);
                ApiIndexDeviceListBean newItem = newList.get(newPosition);
                // 重点判断图片URL（避免名称相同但图片变化时不刷新）
                return oldItem.getShot_url().equals(newItem.getShot_url())
                        && TextUtils.equals(oldItem.getDevice_name(), newItem.getDevice_name());
            }
        });

        // 更新数据并刷新
        mDataList = newList;
        // mDataList is replaced before this call, so the notifications it sends make RecyclerView
        // bind the new rows.
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Only stores the value; it affects the type returned for rows created or rebound afterwards.
     */
    public void showDesign(int design){
        designType=design;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhio_item_home_grid,parent,false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhio_item_home_grid_9,parent,false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ApiIndexDeviceListBean bean = mDataList.get(position);
        holder.tvDeviceName.setText(CommonUtil.getStringToNullOrLength0(bean.getDevice_name()));

        if (bean.getGoods() != null&&!StringUtils.isTrimEmpty(bean.getGoods().getGoods_icon())){
            GlideUtils.getInstance().load(context,holder.ivGoodsIcon,bean.getGoods().getGoods_icon(),GlideUtils.RequestOptionsCode.CenterCrop.name());
        }
        // 设置授权状态
        setupAuthStatus(holder, bean,mDataList);

        String imageUrl = bean.getShot_url();
        // The tag is set even for blank URLs, so a download still running for the holder's
        // previous row fails the tag check and cannot overwrite the cleared image.
        holder.ivImage.setTag(R.id.ivImage, imageUrl); // 绑定当前URL，避免错位

        // 加载图片（传入回调）
        if (!StringUtils.isTrimEmpty(bean.getShot_url())){
            loadImageWithProgress(position,holder, bean.getShot_url());
        } else {
            // A blank URL clears the image without loading, so the next load on this holder has no
            // old bitmap to fade from and sets its bitmap directly.
            holder.ivImage.setImageDrawable(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (designType==2){
            return 2;
        }
        return 3;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * The current bitmap is taken before the request starts, so the fade begins from whatever the
     * recycled view showed at bind time; ImageLoader already calls back on the main thread, and
     * each View.post here defers the work to a later main-thread message.
     */
    private void loadImageWithProgress(int position,ViewHolder holder, String url) {
        Bitmap oldBitmap= getBitmapFromDrawable(holder.ivImage.getDrawable());
        // 这里调用带进度的加载方法，传入进度回调
        imageLoader.loadImage(url,new ImageLoader.ImageLoadListener() {
            @Override
            public void onProgress(int progress) {
                // 仅记录进度日志
                holder.itemView.post(() -> {
                        LogUtils.d("ProgressDebug", "onProgress执行: "+progress);
                });
            }

            @Override
            public void onSuccess(Bitmap bitmap, byte[] imageBytes) {
                // 加载成功时显示图片
                holder.itemView.post(() -> {
                    // Drops the bitmap if the holder has since been bound to a different URL, for
                    // example after scrolling recycled it for another device.
                    if (!url.equals(holder.ivImage.getTag(R.id.ivImage))) return;
                    // oldBitmap is null when the view was empty or held a drawable that is neither
                    // a BitmapDrawable nor a TransitionDrawable ending in one.
                    if (oldBitmap!= null) {
                        // 应用渐变动画：从旧图到新图
                        BitmapDrawable newDrawable = new BitmapDrawable(holder.itemView.getResources(), bitmap);
                        TransitionDrawable transitionDrawable = new TransitionDrawable(
                                new Drawable[]{
                                        new BitmapDrawable(holder.itemView.getResources(), oldBitmap), // 起点
                                        newDrawable // 终点
                                }
                        );
                        holder.ivImage.setImageDrawable(transitionDrawable);
                        transitionDrawable.startTransition(200); // 渐变时长
                    } else {
                        // 首次加载，直接显示
                        holder.ivImage.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                // A failed download is only logged; the view keeps whatever it showed before.
                holder.itemView.post(() -> {
                    // 记录错误日志
                    Log.e("ImageLoad", "加载失败", e);
                });
            }
        });
    }

    // 从Drawable中提取Bitmap的工具方法（支持TransitionDrawable和BitmapDrawable）
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        // Returns null for a null drawable and for any type other than the two handled, which
        // makes the caller skip the fade; for a TransitionDrawable from an earlier load, layer 1
        // holds that load's bitmap, so even mid-fade the newest image becomes the next starting
        // image.
        if (drawable == null) return null;

        // 处理TransitionDrawable（取目标图）
        if (drawable instanceof TransitionDrawable) {
            // TransitionDrawable层级：0是起点，1是终点（新图）
            Drawable endDrawable = ((TransitionDrawable) drawable).getDrawable(1);
            return getBitmapFromDrawable(endDrawable); // 递归处理终点图
        }

        // 处理BitmapDrawable
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        return null;
    }



    AdapterInterface adapterInterface;
    public void setAdapterInterface(HomeNewAdapter1.AdapterInterface adapterInterface) {
        this.adapterInterface = adapterInterface;
    }

    /**
     * 替换数据（不通知刷新）
     */
    public void setItems(List<ApiIndexDeviceListBean> items) {
        // When CommonUtil.isListEmpty reports the list empty, the current rows stay; otherwise the
        // items are copied into mDataList, which after updateData is the very list that was passed
        // there.
        if (CommonUtil.isListEmpty(items))return;
        mDataList.clear();
        mDataList.addAll(items);
    }

    /**
     * 设置授权状态显示
     */
    private void setupAuthStatus(ViewHolder holder, ApiIndexDeviceListBean item,List<ApiIndexDeviceListBean> items) {

        // Same badge rules as HomeNewAdapter: group_id1 == 1 shows 被授权 ahead of group_id2 == 1
        // showing 授权, any other values hide the badge, and layouts lacking the badge views skip
        // it.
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
     * Same view lookups as HomeNewAdapter.MyViewHolder, since both adapters inflate the same two
     * layouts.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        RoundImageView ivImage;
        ImageView ivGoodsIcon;
        TextView tvDeviceName, tvAuthStatus;
        View llAuthStatus;
        public ViewHolder(View view) {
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
