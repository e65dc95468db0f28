/*
 * Shows devices as selectable rows with a name, an id, an optional product image, the time left
 * until the device's over time, and a check mark for the chosen state. The image URL comes from
 * the item itself when present. Otherwise it comes from an icon map keyed by device id, held
 * either by the linked activity or by this adapter. The check mark can be tinted with a color
 * given at construction. The constructors differ only in which of these three optional fields they
 * set.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiIndexOwnerDeviceListBean;
import com.landalix.appbasic.ui.tab3.activity.SelectPhoneActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectPhoneAdapter extends BaseRecyclerAdapter<ApiIndexOwnerDeviceListBean> {

    /**
     * When set, its deviceGoodsIconMap is read on every bind, so icons the activity adds later
     * appear once the rows are rebound.
     */
    private SelectPhoneActivity activity = null;
    /**
     * Fallback map from device id to image URL, used only when no activity map is available.
     */
    private Map<Long, String> deviceGoodsIconMap = null;
    /**
     * Null leaves the checked icon in its own colors.
     */
    private Integer selectedColor = null;  // 选中样式颜色

    public SelectPhoneAdapter(Context context) {
        super(context);
    }

    public SelectPhoneAdapter(Context context, SelectPhoneActivity activity) {
        super(context);
        this.activity = activity;
    }

    public SelectPhoneAdapter(Context context, Map<Long, String> deviceGoodsIconMap) {
        super(context);
        this.deviceGoodsIconMap = deviceGoodsIconMap;
    }

    public SelectPhoneAdapter(Context context, Integer selectedColor) {
        super(context);
        this.selectedColor = selectedColor;
    }

    public SelectPhoneAdapter(Context context, SelectPhoneActivity activity, Integer selectedColor) {
        super(context);
        this.activity = activity;
        this.selectedColor = selectedColor;
    }

    public SelectPhoneAdapter(Context context, Map<Long, String> deviceGoodsIconMap, Integer selectedColor) {
        super(context);
        this.deviceGoodsIconMap = deviceGoodsIconMap;
        this.selectedColor = selectedColor;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.zhio_activity_select_phone_item, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiIndexOwnerDeviceListBean> datas) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ApiIndexOwnerDeviceListBean bean = datas.get(position);

        // 设置机器名称
        viewHolder.tvName.setText(bean.getDevice_name());

        // 设置机器编号
        String deviceId = "--";
        // A missing pod id shows -- instead of an empty field.
        if (bean.getPod_id1() != null) {
            deviceId = bean.getPod_id1();
        }
        viewHolder.tvDeviceId.setText(deviceId);

        // 设置机器图片（从设备商品信息中或Activity中获取）
        long deviceId_long = bean.getId();
        String goodsIcon = null;

        // 首先尝试从bean的goods字段获取（如果bean已包含商品信息）
        if (bean.getGoods() != null && !StringUtils.isTrimEmpty(bean.getGoods().getGoods_icon())) {
            goodsIcon = bean.getGoods().getGoods_icon();
        } else {
            // 如果bean中没有，尝试从Activity中获取
            if (activity != null && activity.deviceGoodsIconMap != null) {
                goodsIcon = activity.deviceGoodsIconMap.get(deviceId_long);
            } else if (deviceGoodsIconMap != null) {
                goodsIcon = deviceGoodsIconMap.get(deviceId_long);
            }
        }

        // Without a URL the image view is set to GONE so the row collapses. It is made visible
        // again here because a recycled row may have been hidden. Glide caches both the source and
        // the transformed image on disk.
        if (!StringUtils.isTrimEmpty(goodsIcon)) {
            viewHolder.ivDeviceIcon.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(goodsIcon)
                    .apply(options)
                    .into(viewHolder.ivDeviceIcon);
        } else {
            // 如果没有图片，隐藏ImageView
            viewHolder.ivDeviceIcon.setVisibility(View.GONE);
        }

        // 设置剩余时间
        String timeText = "剩余：--";
        String overTime = bean.getOver_time();
        // The over time must read yyyy-MM-dd HH:mm:ss in the device's default time zone. Text that
        // fails to parse is printed and the row keeps 剩余：--.
        if (overTime != null && !overTime.isEmpty()) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date overDate = sdf.parse(overTime);
                if (overDate != null) {
                    long currentTime = System.currentTimeMillis();
                    long diffTime = overDate.getTime() - currentTime;
                    
                    if (diffTime > 0) {
                        // Whole hours left are split into days and hours, and minutes are dropped.
                        // For example, 1 day 5 hours 30 minutes is 106,200,000 ms, which gives 29
                        // hours and shows 1天5小时. An over time already passed shows 0天0小时.
                        long diffHours = diffTime / (1000 * 60 * 60);
                        long diffDays = diffHours / 24;
                        long remainingHours = diffHours % 24;
                        
                        timeText = "剩余：" + diffDays + "天" + remainingHours + "小时";
                    } else {
                        timeText = "剩余：0天0小时";
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        viewHolder.tvTime.setText(timeText);

        // 设置选中图标
        if (bean.isChoose()) {
            viewHolder.ivChoose.setImageResource(R.drawable.zhio_app_icon_select_true);
            // 根据传入的颜色动态设置选中图标颜色
            if (selectedColor != null) {
                // The filter is cleared in both other branches because a recycled row may still
                // carry the tint of a checked item.
                viewHolder.ivChoose.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            } else {
                viewHolder.ivChoose.clearColorFilter();  // 清除颜色过滤器（使用图标原始颜色）
            }
        } else {
            viewHolder.ivChoose.setImageResource(R.drawable.zhio_app_icon_select_false);
            viewHolder.ivChoose.clearColorFilter(); // 清除颜色过滤器（使用图标原始颜色）
        }
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.ivChoose)
        ImageView ivChoose;

        @BindView(R.id.ivDeviceIcon)
        ImageView ivDeviceIcon;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvDeviceId)
        TextView tvDeviceId;

        @BindView(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }

}
