/*
 * Adapter for the home device list. It chooses the item layout from designType and fills each card
 * with a name, goods icon, expiry countdown and preview image, then lays a status mask over the
 * card. Two static maps are shared by every instance and by outside callers: rebootingDevices
 * holds per-device reboot state that each bind reads and may retire, and previewImageCache holds
 * copies of the last loaded preview per device. Outside code marks a device as rebooting and feeds
 * fresh lists through updateData; each rebind then keeps the reboot mask, retires it once
 * shot_status has gone 0 to 1 and 20 seconds have passed, or falls back to the mask chosen by
 * device_status. Previews come from ImageLoader and are applied on the main thread behind a URL
 * tag, so late results for a recycled holder are not shown.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiIndexDeviceListBean;
import com.landalix.appbasic.utils.CommonUtil;
import com.zallazo.webrtc.log.LogUtils;
import com.landalix.appbasic.utils.glide.GlideUtils;
import com.landalix.appbasic.widget.imageview.RoundImageView;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeAdapter extends BaseRecyclerAdapter<ApiIndexDeviceListBean> {

    /**
     * Optional; while null, long presses on the preview are not consumed.
     */
    OnImageLongClickListener onImageLongClickListener;

    public HomeAdapter(Context context) {
        super(context);
        // One loader per adapter, used by loadImage for every preview request.
        imageLoader = ImageLoader.getInstance(context);
    }

    OnItemClickListener onItemClickListener;
    private ImageLoader imageLoader;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    AdapterInterface adapterInterface;
    /**
     * Set by showDesign. It picks the item layout, the reboot text sizes, and whether showDatas
     * applies 16:9 sizing (mode 1 only).
     */
    private int designType;


    // 静态变量，用于存储正在重启的设备信息
    private static Map<String, RebootInfo> rebootingDevices = new HashMap<>();
    
    // 预览图缓存：存储每个设备的最新预览图Bitmap，用于重启时作为背景
    private static Map<String, Bitmap> previewImageCache = new HashMap<>();

    /**
     * 设置设备的重启信息
     * @param deviceId 设备ID
     * @param initialShotUrl 重启时的shot_url（通常是空或旧的）
     * @param initialShotStatus 重启时的shot_status
     * @param statusText 显示的状态文字（如"重启中"或"重置中"）
     */
    public static void markDeviceRebooting(String deviceId, String initialShotUrl, int initialShotStatus, String statusText) {
        // A null id is ignored. Marking an id again replaces its RebootInfo, which restarts timing
        // with shotStatusChangedTime back at 0.
        if (deviceId != null) {
            // 处理initialShotUrl为null的情况
            String safeShotUrl = initialShotUrl != null ? initialShotUrl : "";
            // An empty string instead of null keeps lastShotUrl non-null, like the values
            // showDatas writes back on each bind.
            rebootingDevices.put(deviceId, new RebootInfo(deviceId, safeShotUrl, initialShotStatus, statusText));
        }
    }

    /**
     * 清除设备的重启状态（骨架屏）
     * @param deviceId 设备ID
     */
    public static void clearDeviceRebooting(String deviceId) {
        if (deviceId != null) {
            // The adapter is not notified here, so a visible card keeps its mask until that item
            // is next bound; the next bind then uses the device_status mask.
            rebootingDevices.remove(deviceId);
        }
    }

    /**
     * 清除所有设备的重启状态
     */
    public static void clearAllRebooting() {
        // Only reboot state is dropped; previewImageCache keeps its bitmaps.
        rebootingDevices.clear();
    }

    /**
     * 检查设备是否正在重启
     * @param deviceId 设备ID
     * @return 如果设备正在重启返回true，否则返回false
     */
    public static boolean hasDeviceRebooting(String deviceId) {
        if (deviceId == null) {
            return false;
        }
        return rebootingDevices.containsKey(deviceId);
    }
    
    /**
     * 获取设备的重启信息
     * @param deviceId 设备ID
     * @return RebootInfo对象，如果不存在返回null
     */
    public static RebootInfo getRebootInfo(String deviceId) {
        if (deviceId == null) {
            return null;
        }
        return rebootingDevices.get(deviceId);
    }
    
    /**
     * 更新设备的shot_status改变时间（静态方法，供外部调用）
     * @param deviceId 设备ID
     * @param currentTime 当前时间戳（毫秒）
     */
    public static void updateShotStatusChangedTime(String deviceId, long currentTime) {
        if (deviceId != null) {
            // Only an existing entry changes. A nonzero time set here starts the 20 second
            // countdown that showDatas checks, even if no bind ever saw shot_status go from 0 to
            // 1.
            RebootInfo rebootInfo = rebootingDevices.get(deviceId);
            if (rebootInfo != null) {
                rebootInfo.shotStatusChangedTime = currentTime;
            }
        }
    }
    
    /**
     * Only stores the mode. Cards already on screen keep their layout until the list is rebound
     * and getItemViewType is asked again.
     */
    public void showDesign(int position) {
        this.designType = position;
    }
    
    /**
     * 更新数据列表，使用DiffUtil优化
     * @param newList 新的数据列表
     */
    public void updateData(List<ApiIndexDeviceListBean> newList) {
        // The old list is captured before datas is replaced because calculateDiff reads it through
        // the callback. newList is then kept by reference, not copied.
        final List<ApiIndexDeviceListBean> oldList = this.datas;
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            // Items match by device id. Every old item needs a non-null id, since equals is called
            // on it.
            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // 比较唯一标识：设备ID
                return oldList.get(oldItemPosition).getId().equals(
                        newList.get(newItemPosition).getId());
            }

            // shot_url, name, status, shot_status and over_time are compared, so a change to any of
            // them rebinds the item.
            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // 比较内容：预览图URL（如果URL变化，说明图片更新了）
                ApiIndexDeviceListBean oldItem = oldList.get(oldItemPosition);
                // Fields outside this check are ignored: a device whose only change is its goods
                // icon or group ids compares equal and is not rebound.
                ApiIndexDeviceListBean newItem = newList.get(newItemPosition);
                // 比较shot_url及显示相关字段，任一不同都需要刷新
                return TextUtils.equals(oldItem.getShot_url(), newItem.getShot_url())
                        && TextUtils.equals(oldItem.getDevice_name(), newItem.getDevice_name())
                        && oldItem.getDevice_status() == newItem.getDevice_status()
                        && oldItem.getShot_status() == newItem.getShot_status()
                        && TextUtils.equals(oldItem.getOver_time(), newItem.getOver_time());
            }
        });
        // 替换数据并分发变化
        this.datas = newList;
        // datas is swapped before dispatching so that any rebind caused by the notifications reads
        // the new list.
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        // Type 1 inflates the single card, 2 the grid, and 3 or any other type the nine-grid
        // layout.
        if (viewType == 1) {
            return LayoutInflater.from(context).inflate(R.layout.zhio_item_home_single_card, parent, false);
        }
        if (viewType == 2) {
            return LayoutInflater.from(context).inflate(R.layout.zhio_item_home_grid, parent, false);
        }
        if (viewType == 3) {
            return LayoutInflater.from(context).inflate(R.layout.zhio_item_home_grid_9, parent, false);
        }
        return LayoutInflater.from(context).inflate(R.layout.zhio_item_home_grid_9, parent, false);
    }
    @Override
    public int getItemViewType(int position) {
        // All positions share one type, so the whole list changes layout together; 4 covers an
        // unset or unknown mode.
        if (designType == 1) return 1;
        if (designType == 2) return 2;
        if (designType == 3) return 3;
        return 4;
    }
    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiIndexDeviceListBean> list) {
        // createViewHolder returns only this adapter's ViewHolder, which is what the cast relies
        // on.
        ViewHolder viewHolder = (ViewHolder) holder;
        Logger.d("首页加载图片----》"+position);
        // Sizing is posted because getWidth returns 0 until the card has had a layout pass.
        if(designType == 1){
            // 延迟设置动态尺寸，确保itemView已经布局完成
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    // Example: a 1080 px wide card gives itemHeight 607 (1080 * 9 / 16 = 607.5,
                    // truncated), so the container becomes 1080x607 and ivImage becomes 607x1080.
                    int itemWidth = holder.itemView.getWidth();
                    // 计算16:9的高度 (高度 = 宽度 * 9 / 16)
                    int itemHeight = (int) (itemWidth * 9f / 16f);
                    
                    // 设置外层容器的尺寸（锁死16:9）
                    View imageContainer = holder.itemView.findViewById(R.id.imageContainer);
                    // imageContainer is optional in the layout; without it only ivImage is
                    // resized.
                    if (imageContainer != null) {
                        ViewGroup.LayoutParams containerParams = imageContainer.getLayoutParams();
                        containerParams.width = itemWidth;
                        containerParams.height = itemHeight;
                        imageContainer.setLayoutParams(containerParams);
                    }
                    
                    // 横卡模式：预览图容器里的ImageView顺时针旋转90度，需要交换宽高
                    ViewGroup.LayoutParams params = viewHolder.ivImage.getLayoutParams();
                    params.width = itemHeight;   // 横卡模式：宽度使用itemHeight
                    params.height = itemWidth;   // 横卡模式：高度使用itemWidth
                    viewHolder.ivImage.setLayoutParams(params);
                }
            });
        }
        viewHolder.tvDeviceName.setText(CommonUtil.getStringToNullOrLength0(list.get(position).getDevice_name()));

        //设备商品图标
        if(list.get(position).getGoods() != null){
            // There is no else branch, so for a blank icon URL ivGoodsIcon keeps whatever it last
            // showed.
            if(!StringUtils.isTrimEmpty(list.get(position).getGoods().getGoods_icon())) {
                GlideUtils.getInstance().load(context, viewHolder.ivGoodsIcon, list.get(position).getGoods().getGoods_icon(), GlideUtils.RequestOptionsCode.CenterCrop.name());
            }
        }
        // 授权状态标签（目前不显示，隐藏即可）
        if (viewHolder.llAuthStatus != null) {
            viewHolder.llAuthStatus.setVisibility(View.GONE);
        }
        
        // 设置到期时间显示
        setupExpireTime(viewHolder, list.get(position));
        
        // 检查设备是否正在重启
        ApiIndexDeviceListBean device = list.get(position);
        final String deviceId = device.getId();
        // An entry here outranks device_status: while it exists the device_status mask is never
        // applied, even for a device reported as normal.
        RebootInfo rebootInfo = rebootingDevices.get(deviceId);
        Logger.d("HomeAdapter - showDatas - 设备ID: " + deviceId + ", rebootInfo: " + (rebootInfo != null ? "存在" : "null"));
        // Reboot state advances only when the item is bound. Nothing rebinds the card by itself
        // when the delay runs out, so the mask lifts on the first bind after that.
        if (rebootInfo != null) {
            // 设备正在重启：每次显示时都检查shot_status的当前值
            int currentShotStatus = device.getShot_status();
            // A null shot_url is stored as an empty string, keeping lastShotUrl non-null.
            String currentShotUrl = device.getShot_url() != null ? device.getShot_url() : "";
            long currentTime = System.currentTimeMillis();
            
            // 检测从0变为1的时刻：如果之前是0（或未初始化），现在是1，且shotStatusChangedTime未设置，记录时间
            if (rebootInfo.lastShotStatus == 0 && currentShotStatus == 1) {
                // The change time is recorded once, on the first bind that sees 1 right after a
                // bind or mark that had 0. Later binds that still see 1 do not move it forward.
                if (rebootInfo.shotStatusChangedTime == 0) {
                    // 记录从0变为1的时间
                    rebootInfo.shotStatusChangedTime = currentTime;
                }
            }
            // 注意：如果shot_status一直是1（重启时就是1），不更新shotStatusChangedTime，保持初始值0
            
            // 更新状态为当前值
            rebootInfo.lastShotStatus = currentShotStatus;
            rebootInfo.lastShotUrl = currentShotUrl;
            
            // 计算是否应该移除重启状态：
            // 只有shot_status真正从0变为1了，且已经过了20秒延迟，才移除重启状态
            boolean shouldRemoveRebootState = false;
            // Example: marked with shot_status 0, then a bind at t = 100000 ms sees 1 and records
            // 100000. Binds before 120000 keep the mask, and the first bind at or after 120000
            // drops the entry.
            if (rebootInfo.shotStatusChangedTime > 0) {
                // shotStatusChangedTime > 0 表示shot_status确实从0变为1了
                long timeElapsedSinceShotStatus1 = currentTime - rebootInfo.shotStatusChangedTime;
                if (timeElapsedSinceShotStatus1 >= RebootInfo.DELAY_AFTER_SHOT_STATUS_1) {
                    shouldRemoveRebootState = true;
                }
            }
            // 注意：如果shot_status一直是1（重启时就是1），shotStatusChangedTime不会被更新（保持0），
            // 因此不会移除状态，继续显示重启状态，直到shot_status真正从0变为1且过了延迟时间
            
            if (shouldRemoveRebootState) {
                // Once the entry is removed this bind only hides the mask; the device_status mask
                // is applied from the next bind on.
                rebootingDevices.remove(deviceId);
                hideRebootMask(viewHolder);
            } else {
                // 设备正在重启，显示遮罩层（优先级最高）
                // 遮罩层会自动覆盖在内容上方
                showRebootMask(viewHolder, rebootInfo.statusText);
            }
        } else {
            // 设备没有重启状态，隐藏遮罩层
            hideRebootMask(viewHolder);
            // 根据device_status更新遮罩层
            updateDeviceStatusMask(viewHolder, device);
        }
        // Images load only for a non-blank shot_url. Otherwise ivImage is cleared.
        if(!StringUtils.isTrimEmpty(list.get(position).getShot_url())){
            // The position is passed so loadImage can look up the device id to cache the preview
            // under.
            loadImage(position, viewHolder, list.get(position).getShot_url());
        } else {
            // Clearing the tag makes a still-running load for this holder's previous URL fail the
            // tag check in onSuccess, so it cannot paint over the empty image.
            viewHolder.ivImage.setTag(R.id.ivImage, null);
            viewHolder.ivImage.setImageDrawable(null);
        }

        // Listeners read the holder's current adapter position when they fire.
        viewHolder.ivImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int currentPosition = viewHolder.getAdapterPosition();
                if (onImageLongClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    onImageLongClickListener.onImageLongClick(currentPosition);
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
                return false;
            }
        });

        // 设置点击事件 - 点击图片、图标和标题都触发条目点击
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = viewHolder.getAdapterPosition();
                // NO_POSITION occurs while the item is being removed or before the layout catches
                // up; the click is then dropped.
                if (onItemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, currentPosition);
                }
            }
        };
        // One listener serves three views; the view argument tells the receiver which one was
        // tapped.
        viewHolder.ivImage.setOnClickListener(clickListener);
        viewHolder.ivGoodsIcon.setOnClickListener(clickListener);
        viewHolder.tvDeviceName.setOnClickListener(clickListener);
    }
    
    /**
     * 设置到期时间显示
     * 当剩余时间小于24小时时显示"剩余：XXX小时"（不足1小时显示分钟），其他情况隐藏
     */
    private void setupExpireTime(ViewHolder viewHolder, ApiIndexDeviceListBean device) {
        // A layout without this view skips the expiry display entirely.
        if (viewHolder.tvExpireTime == null) {
            return;
        }
        
        String overTime = device.getOver_time();
        if (overTime == null || overTime.isEmpty()) {
            viewHolder.tvExpireTime.setVisibility(View.GONE);
            return;
        }
        
        try {
            // 解析时间格式 "yyyy-MM-dd HH:mm:ss"
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Text that does not match the pattern throws ParseException. Because default parsing
            // is lenient, out-of-range fields such as month 13 roll over instead of failing.
            Date expireDate = sdf.parse(overTime);
            if (expireDate == null) {
                viewHolder.tvExpireTime.setVisibility(View.GONE);
                return;
            }
            
            long currentTime = System.currentTimeMillis();
            long expireTime = expireDate.getTime();
            // Example: 90 minutes left gives 5400000 ms and hours = 1, shown as 1 hour; 30 minutes
            // gives hours = 0 and 30 minutes. 23 h 59 m shows 23 because the division truncates.
            // At 24 hours or more, or once expired, the label is hidden.
            long remainingTime = expireTime - currentTime;
            
            // 计算剩余小时数
            long hours = remainingTime / (1000 * 60 * 60);
            
            // 只有当剩余时间小于24小时且大于0时才显示
            if (remainingTime > 0 && hours < 24) {
                // 当小于1小时时显示分钟数，避免显示"0小时"
                if (hours < 1) {
                    long minutes = remainingTime / (1000 * 60);
                    viewHolder.tvExpireTime.setText("剩余：" + minutes + "分钟");
                } else {
                    viewHolder.tvExpireTime.setText("剩余：" + hours + "小时");
                }
                viewHolder.tvExpireTime.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvExpireTime.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            viewHolder.tvExpireTime.setVisibility(View.GONE);
        }
    }
    
    /**
     * 显示重启遮罩层
     */
    private void showRebootMask(ViewHolder viewHolder, String statusText) {
        if (viewHolder.flRebootMask != null) {
            viewHolder.flRebootMask.setVisibility(View.VISIBLE);
            // bringToFront reorders the mask to draw above its siblings in the card.
            viewHolder.flRebootMask.bringToFront(); // 确保在最上层
            if (viewHolder.tvRebootStatus != null) {
                viewHolder.tvRebootStatus.setText(statusText); // 动态设置文字
                
                // 根据设计类型设置文字尺寸
                setRebootTextSize(viewHolder);
            }
            // 重启/重置中，显示特殊文本
            if (viewHolder.tvRebootTime != null) {
                // The fixed estimate replaces the empty text that updateDeviceStatusMask leaves on
                // reused holders.
                viewHolder.tvRebootTime.setText("预计1分钟内完成");
            }
            Logger.d("HomeAdapter - 显示遮罩层: " + statusText);
        } else {
            Logger.e("HomeAdapter - flRebootMask 为 null，无法显示遮罩层");
        }
    }
    
    /**
     * 根据设计类型设置重启遮罩层文字尺寸
     */
    private void setRebootTextSize(ViewHolder viewHolder) {
        // Sizes are only set as a pair; if either text view is missing, both keep their layout
        // size.
        if (viewHolder.tvRebootStatus == null || viewHolder.tvRebootTime == null) {
            return;
        }
        
        // 根据设计类型设置不同的尺寸
        float statusTextSize;
        float timeTextSize;
        
        // getDimension returns pixels, and dividing by scaledDensity turns them back into sp for
        // setTextSize, which takes sp by default. For example, 42 px at a scaledDensity of 3
        // becomes 14.
        if (designType == 1) {
            // 单列卡片：主文字14sp，次文字12sp
            statusTextSize = context.getResources().getDimension(R.dimen.sp_14) / context.getResources().getDisplayMetrics().scaledDensity;
            timeTextSize = context.getResources().getDimension(R.dimen.sp_12) / context.getResources().getDisplayMetrics().scaledDensity;
        } else if (designType == 2) {
            // 两列卡片：主文字6sp，次文字8sp
            statusTextSize = context.getResources().getDimension(R.dimen.sp_6) / context.getResources().getDisplayMetrics().scaledDensity;
            timeTextSize = context.getResources().getDimension(R.dimen.sp_8) / context.getResources().getDisplayMetrics().scaledDensity;
        } else if (designType == 3) {
            // 三列卡片：主文字12sp，次文字10sp
            statusTextSize = context.getResources().getDimension(R.dimen.sp_12) / context.getResources().getDisplayMetrics().scaledDensity;
            timeTextSize = context.getResources().getDimension(R.dimen.sp_10) / context.getResources().getDisplayMetrics().scaledDensity;
        } else {
            // 其他卡片：主文字6sp，次文字8sp
            statusTextSize = context.getResources().getDimension(R.dimen.sp_6) / context.getResources().getDisplayMetrics().scaledDensity;
            timeTextSize = context.getResources().getDimension(R.dimen.sp_8) / context.getResources().getDisplayMetrics().scaledDensity;
        }
        
        // 设置尺寸（保持横排，只改变字体大小）
        viewHolder.tvRebootStatus.setTextSize(statusTextSize);
        viewHolder.tvRebootTime.setTextSize(timeTextSize);
    }

    /**
     * 隐藏重启遮罩层
     */
    private void hideRebootMask(ViewHolder viewHolder) {
        if (viewHolder.flRebootMask != null) {
            viewHolder.flRebootMask.setVisibility(View.GONE);
        }
    }

    /**
     * 根据设备状态更新遮罩层显示
     * @param viewHolder ViewHolder
     * @param device 设备信息
     */
    private void updateDeviceStatusMask(ViewHolder viewHolder, ApiIndexDeviceListBean device) {
        // Without the mask, its text or the device, the mask is left exactly as the holder last
        // had it.
        if (viewHolder.flRebootMask == null || viewHolder.tvRebootStatus == null || device == null) {
            return;
        }
        
        // 根据device_status显示对应的遮罩层
        int deviceStatus = device.getDevice_status();
        
        // A reused holder can still carry text and sizes from another item, so every branch that
        // shows the mask resets both texts and the sizes.
        if (deviceStatus == 2) {
            // 设备正常，隐藏骨架屏
            hideRebootMask(viewHolder);
        } else if (deviceStatus == 8) {
            // 设备重启中，显示重启中文本
            viewHolder.flRebootMask.setVisibility(View.VISIBLE);
            viewHolder.flRebootMask.bringToFront();
            viewHolder.tvRebootStatus.setText("重启中");
            if (viewHolder.tvRebootTime != null) {
                // Clears the one-minute estimate that showRebootMask may have left on this holder.
                viewHolder.tvRebootTime.setText("");
            }
            setRebootTextSize(viewHolder);
        } else if (deviceStatus == 9) {
            // 设备重置中，显示重置中文本
            viewHolder.flRebootMask.setVisibility(View.VISIBLE);
            viewHolder.flRebootMask.bringToFront();
            viewHolder.tvRebootStatus.setText("重置中");
            if (viewHolder.tvRebootTime != null) {
                viewHolder.tvRebootTime.setText("");
            }
            setRebootTextSize(viewHolder);
        } else if (deviceStatus == 0 || deviceStatus == 1 || deviceStatus == 3 || deviceStatus == 4 
                || deviceStatus == 5 || deviceStatus == 6 || deviceStatus == 7 || deviceStatus == 99) {
            // 异常状态，显示异常文本
            viewHolder.flRebootMask.setVisibility(View.VISIBLE);
            viewHolder.flRebootMask.bringToFront();
            viewHolder.tvRebootStatus.setText("异常，请联系客服");
            if (viewHolder.tvRebootTime != null) {
                viewHolder.tvRebootTime.setText("");
            }
            setRebootTextSize(viewHolder);
        } else {
            // 其他状态，隐藏遮罩层
            viewHolder.flRebootMask.setVisibility(View.GONE);
        }
    }

    /**
     * The old image is captured before the request so the fade has a start frame. The tag set here
     * records which URL this holder currently expects.
     */
    private void loadImage(final int position, final ViewHolder holder, String url) {
        // 注意：不要在这里关闭并置空ivImage的drawable
        // 先记录旧的Bitmap（用于后续的过渡动画）
        Drawable oldDrawable = holder.ivImage.getDrawable();
        final Bitmap oldBitmap = getBitmapFromDrawable(oldDrawable);
        // The device id is captured now because the holder may be rebound to another item before
        // the load finishes; a position past the end leaves it null, and then nothing is cached.
        final String requestDeviceId = position < datas.size() ? datas.get(position).getId() : null;
        holder.ivImage.setTag(R.id.ivImage, url);

        // 使用ImageLoader加载
        imageLoader.loadImage(url, new ImageLoader.ImageLoadListener() {
            @Override
            public void onProgress(int progress) {
                // Every callback posts to the card view, so its work runs in the main thread's
                // message queue.
                holder.itemView.post(() -> {
                    // 进度日志
                    LogUtils.d("ProgressDebug", "onProgress执行: " + progress);
                });
            }
            @Override
            public void onSuccess(Bitmap bitmap, byte[] bytes) {
                // The copy is cached under the id of the device the request was made for.
                holder.itemView.post(() -> {
                    // 缓存新的预览图Bitmap供重启时使用（缓存的是副本，避免原Bitmap被回收）
                    if (requestDeviceId != null) {
                            // 创建副本缓存，避免原Bitmap被ImageLoader回收或修改
                            Bitmap cachedBitmap = bitmap.copy(bitmap.getConfig(), false);
                            // The cache is written before the tag check, so a device's preview is
                            // cached even when its holder has already moved on to another item.
                            previewImageCache.put(requestDeviceId, cachedBitmap);
                    }
                    // A mismatch means the holder was rebound to another URL, or cleared, after
                    // this request was made.
                    if (!url.equals(holder.ivImage.getTag(R.id.ivImage))) {
                        return;
                    }
                    // 新旧图片切换时使用过渡动画，避免闪烁
                    if (oldBitmap != null) {
                        // 创建过渡动画：旧Bitmap -> 新Bitmap（200ms淡入淡出）
                        BitmapDrawable newDrawable = new BitmapDrawable(
                                holder.itemView.getResources(), bitmap);
                        
                        // 创建旧Bitmap的Drawable用于过渡
                        BitmapDrawable oldDrawableForTransition = new BitmapDrawable(
                                holder.itemView.getResources(), oldBitmap);
                        
                        // 创建TransitionDrawable，从旧图到新图淡入
                        TransitionDrawable transitionDrawable = new TransitionDrawable(
                                new Drawable[]{oldDrawableForTransition, newDrawable});
                        holder.ivImage.setImageDrawable(transitionDrawable);
                        transitionDrawable.startTransition(200); // 动画时长200ms
                    } else {
                        // 首次加载或没有旧图，直接显示新图
                        holder.ivImage.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                holder.itemView.post(() -> {
                    Log.e("ImageLoad", "加载失败", e);
                });
            }
        });
    }
    
    /**
     * 从Drawable中获取Bitmap
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof TransitionDrawable) {
            // 如果是TransitionDrawable，取第二层（新图）
            TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
            // Layer 1 is taken so that a holder still mid-fade passes its new image on as the
            // start of the next fade.
            Drawable currentDrawable = transitionDrawable.getDrawable(1); // 获取第二层（新图）
            return getBitmapFromDrawable(currentDrawable);
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Any other drawable type yields null, and the next load then shows its image with no
        // fade.
        return null;
    }

    public void setAdapterInterface(AdapterInterface adapterInterface) {
        this.adapterInterface = adapterInterface;
    }

    public interface AdapterInterface {
        /**
         * 设备设置
         *
         * @param position
         */
        void ivSetting(int position);
    }

    public interface OnImageLongClickListener {
        void onImageLongClick(int position);
    }

    public void setOnImageLongClickListener(OnImageLongClickListener listener) {
        this.onImageLongClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 设置授权状态显示逻辑
     * - group_id1=1: 显示"被授权"
     * - group_id2=1: 显示"授权"
     * - 其他：隐藏
     */
    private void setupAuthStatus(ViewHolder viewHolder, ApiIndexDeviceListBean device, List<ApiIndexDeviceListBean> deviceList) {
        if (viewHolder.llAuthStatus == null || viewHolder.tvAuthStatus == null) {
            return;
        }

        // group_id1 is checked first, so a device with both ids set to 1 shows the authorised-by
        // label.
        if (device.getGroup_id1() == 1) {
            // 显示"被授权"
            viewHolder.llAuthStatus.setVisibility(View.VISIBLE);
            viewHolder.tvAuthStatus.setText("被授权");
            viewHolder.tvAuthStatus.setTextColor(android.graphics.Color.WHITE);
        } else if (device.getGroup_id2() == 1) {
            // 显示"授权"
            viewHolder.llAuthStatus.setVisibility(View.VISIBLE);
            viewHolder.tvAuthStatus.setText("授权");
            viewHolder.tvAuthStatus.setTextColor(android.graphics.Color.WHITE);
        } else {
            viewHolder.llAuthStatus.setVisibility(View.GONE);
        }

    }

    /**
     * 获取设备缓存的预览图
     * @param deviceId 设备ID
     * @return 缓存的Bitmap，不存在返回null
     */
    public static Bitmap getPreviewImage(String deviceId) {
        if (deviceId == null) {
            return null;
        }
        // The cached copy itself is returned, shared with the cache. Calling
        // clearPreviewImageCache for this id recycles it, after which it must not be drawn.
        return previewImageCache.get(deviceId);
    }

    /**
     * 清除预览图缓存
     * @param deviceId 设备ID，为null时清空全部缓存
     */
    public static void clearPreviewImageCache(String deviceId) {
        if (deviceId == null) {
            // Clearing everything only drops the references, while removing a single id also
            // recycles that bitmap.
            previewImageCache.clear();
        } else {
            Bitmap cachedBitmap = previewImageCache.remove(deviceId);
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                cachedBitmap.recycle();
            }
        }
    }

    /**
     * The binding class fills these fields with required lookups, so every item layout this
     * adapter inflates must contain all nine ids.
     */
    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R2.id.ivImage)
        RoundImageView ivImage;//设备预览图
        @BindView(R2.id.ivGoodsIcon)
        ImageView ivGoodsIcon;//设备预览图气泡左上角的图标，可以用于区分设备
        @BindView(R2.id.tvDeviceName)
        TextView tvDeviceName;//设备名称
        @BindView(R2.id.llAuthStatus)
        View llAuthStatus;//授权/被授权背景容器（气泡样式）
        @BindView(R2.id.tvAuthStatus)
        TextView tvAuthStatus;//授权/被授权状态文字
        @BindView(R2.id.flRebootMask)
        FrameLayout flRebootMask;//重启状态遮罩层
        @BindView(R2.id.tvRebootStatus)
        TextView tvRebootStatus;//重启状态文字（动态显示"重启中"或"重置中"）
        @BindView(R2.id.tvRebootTime)
        TextView tvRebootTime;//重启预计时间文字
        @BindView(R2.id.tvExpireTime)
        TextView tvExpireTime;//到期时间显示（当剩余时间<24小时时显示）

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * 重启信息数据类
     */
    public static class RebootInfo {
        public String deviceId;
        public String lastShotUrl;       // 上次的shot_url
        public int lastShotStatus; // 上次的shot_status（用于检测从0变为1）
        public long startTime;
        /**
         * Stays 0 until an observed 0 to 1 change or updateShotStatusChangedTime sets it; while it
         * is 0, showDatas never retires the entry.
         */
        public long shotStatusChangedTime; // shot_status变为1的时间点（用于判断是否过了延迟时间）
        public String statusText; // 状态文字（"重启中"或"重置中"）
        
        // 固定延迟时间：shot_status从0变1后等待20秒
        private static final long DELAY_AFTER_SHOT_STATUS_1 = 20000; // 20秒

        /**
         * startTime is stamped at creation. Because markDeviceRebooting always builds a fresh
         * instance, re-marking a device resets all timing.
         */
        public RebootInfo(String deviceId, String lastShotUrl, int lastShotStatus, String statusText) {
            this.deviceId = deviceId;
            this.lastShotUrl = lastShotUrl;
            this.lastShotStatus = lastShotStatus;
            this.startTime = System.currentTimeMillis();
            this.shotStatusChangedTime = 0; // 0表示还没开始计时
            this.statusText = statusText;
        }
    }
}
