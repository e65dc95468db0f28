/*
 * Lists devices as selectable rows showing name, id, a time line and a selection icon. showDatas
 * reads the device at the given position and formats its over_time in one of three ways, chosen by
 * which parse succeeds: remaining days and hours, an expiry date from a seconds timestamp, or the
 * raw string. The adapter only reads each device's choose flag and never changes it.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiGoodsIsActiveCardBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Card Renew Device选择适配器
 * 使用 zhio_activity_select_phone_item.xml 作为item布局
 */
public class CardRenewDeviceAdapter extends BaseRecyclerAdapter<ApiGoodsIsActiveCardBean.DeviceList> {

    public CardRenewDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context)
                .inflate(R.layout.zhio_activity_select_phone_item, viewGroup, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, final int position, List<ApiGoodsIsActiveCardBean.DeviceList> datas) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        ApiGoodsIsActiveCardBean.DeviceList device = datas.get(position);

        // 显示设备名称
        viewHolder.tvName.setText(device.getDevice_name());

        // 显示设备ID
        viewHolder.tvDeviceId.setText("ID: " + device.getId());

        // 显示到期时间（剩余时间）
        String overTime = device.getOver_time();
        if (overTime != null && !overTime.isEmpty()) {
            // The parser is built per bind with a fixed pattern and the device locale. A plain
            // number such as a seconds count does not match the pattern and throws ParseException,
            // which sends control to the timestamp fallback.
            try {
                // 尝试按日期格式解析
                Date overDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(overTime);

                if (overDate != null) {
                    long currentTime = System.currentTimeMillis();
                    // A zero or negative difference means the expiry has passed, and the else
                    // branch shows it as zero days and zero hours.
                    long remainingTime = overDate.getTime() - currentTime;

                    if (remainingTime > 0) {
                        // 计算剩余天数和小时数
                        long totalHours = remainingTime / (1000 * 60 * 60);
                        // Whole hours are taken first and then split, so partial hours are
                        // dropped. For example, 90,000,000 ms left gives 25 hours, shown as 1 day
                        // 1 hour.
                        long remainingDays = totalHours / 24;
                        long remainingHours = totalHours % 24;

                        viewHolder.tvTime.setText("剩余：" + remainingDays + "天" + remainingHours + "小时");
                    } else {
                        viewHolder.tvTime.setText("剩余：0天0小时");
                    }
                } else {
                    // 按时间戳（秒）转换为日期显示
                    long timestamp = Long.parseLong(overTime);
                    Date date = new Date(timestamp * 1000);
                    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    viewHolder.tvTime.setText("到期: " + outputFormat.format(date));
                }
            } catch (ParseException e) {
                // 如果日期解析失败，尝试按时间戳（秒）转换为日期显示
                try {
                    // When the pattern does not match, a plain number is read as seconds since the
                    // epoch, multiplied by 1000 for Date, and shown to the minute. For example,
                    // "60" becomes 60,000 ms.
                    long timestamp = Long.parseLong(overTime);
                    Date date = new Date(timestamp * 1000);
                    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    viewHolder.tvTime.setText("到期: " + outputFormat.format(date));
                } catch (NumberFormatException e1) {
                    // 如果都解析失败，直接显示原始字符串
                    viewHolder.tvTime.setText("到期: " + overTime);
                }
            } catch (Exception e) {
                // 如果解析出错，直接显示原始字符串
                viewHolder.tvTime.setText("到期: " + overTime);
            }
        } else {
            // Only null or empty values take this branch. Unlike AuthRecordAdapter, a
            // whitespace-only value is not trimmed and goes through the parsers.
            viewHolder.tvTime.setText("到期: --");
        }

        // 设置选中状态图标
        if (device.isChoose()) {
            // The icon is set on both branches, so a recycled row never keeps another device's
            // selection mark.
            viewHolder.ivChoose.setImageResource(R.drawable.zhio_app_icon_select_true);
        } else {
            viewHolder.ivChoose.setImageResource(R.drawable.zhio_app_icon_select_false);
        }

        // 隐藏设备图标
        viewHolder.ivDeviceIcon.setVisibility(View.GONE);
    }

    /**
     * Static holder whose fields CardRenewDeviceAdapter$ViewHolder_ViewBinding fills by the
     * matching R ids.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R2.id.ivChoose)
        ImageView ivChoose;
        @BindView(R2.id.ivDeviceIcon)
        ImageView ivDeviceIcon;
        @BindView(R2.id.tvName)
        TextView tvName;
        @BindView(R2.id.tvDeviceId)
        TextView tvDeviceId;
        @BindView(R2.id.tvTime)
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
