/*
 * Shows the owner's devices as rows with a choose mark, name, goods icon, device ID and time left
 * until expiry. The adapter learns which of four screens hosts it from the Context passed in, and
 * uses that screen's deviceGoodsIconMap as a fallback source of icons. showDatas reads each bean's
 * choose flag, goods, pod_id1 and over_time and turns them into what the row shows.
 */
package com.landalix.appbasic.ui.tab1.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiIndexOwnerDeviceListBean;
import com.landalix.appbasic.ui.tab1.activity.BatchManageActivity;
import com.landalix.appbasic.ui.tab3.activity.BatchChangeDeviceActivity;
import com.landalix.appbasic.ui.tab3.activity.DeviceModelSettingsActivity;
import com.landalix.appbasic.ui.tab3.activity.Sk5ProxyActivity;
import com.landalix.appbasic.utils.glide.GlideUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BatchManageDeviceAdapter extends BaseRecyclerAdapter<ApiIndexOwnerDeviceListBean> {
    /**
     * At most one of these four host references is set, chosen by the Context's type in the
     * constructor; if the Context is none of them, all stay null and no icon map is used.
     */
    private BatchManageActivity batchManageActivity;
    private BatchChangeDeviceActivity batchChangeDeviceActivity;//批量更换设备列表
    private DeviceModelSettingsActivity deviceModelSettingsActivity;
    private Sk5ProxyActivity sk5ProxyActivity;//sk5-代理
    /**
     * When null, a chosen row's mark keeps the drawable's own colors; otherwise the mark is tinted
     * with this color.
     */
    private Integer selectedColor = null;   //选中图标的颜色

    public BatchManageDeviceAdapter(Context context) {
        super(context);
        if (context instanceof BatchManageActivity) {
            batchManageActivity = (BatchManageActivity) context;
        } else if (context instanceof BatchChangeDeviceActivity) {
            batchChangeDeviceActivity = (BatchChangeDeviceActivity) context;
        } else if (context instanceof DeviceModelSettingsActivity) {
            deviceModelSettingsActivity = (DeviceModelSettingsActivity) context;
        } else if (context instanceof Sk5ProxyActivity) {
            sk5ProxyActivity = (Sk5ProxyActivity) context;
        }
        this.selectedColor = null;
    }

    //设置选中图标颜色
    public BatchManageDeviceAdapter(Context context,Integer color) {
        // Same host detection as the one-argument constructor, but keeps the given color for
        // tinting the chosen mark; passing null gives the same result as that constructor.
        super(context);
        if (context instanceof BatchManageActivity) {
            batchManageActivity = (BatchManageActivity) context;
        } else if (context instanceof BatchChangeDeviceActivity) {
            batchChangeDeviceActivity = (BatchChangeDeviceActivity) context;
        } else if (context instanceof DeviceModelSettingsActivity) {
            deviceModelSettingsActivity = (DeviceModelSettingsActivity) context;
        } else if (context instanceof Sk5ProxyActivity) {
            sk5ProxyActivity = (Sk5ProxyActivity) context;
        }
        this.selectedColor = color;
    }

    /**
     * 获取设备商品图标映射
     */
    private HashMap<Long, String> getDeviceGoodsIconMap() {
        // Checked in the same order as the constructor; returns null when no known host was found,
        // which showDatas treats as having no fallback icons.
        if (batchManageActivity != null) {
            return batchManageActivity.deviceGoodsIconMap;
        } else if (batchChangeDeviceActivity != null) {
            return batchChangeDeviceActivity.deviceGoodsIconMap;
        } else if (deviceModelSettingsActivity != null) {
            return deviceModelSettingsActivity.deviceGoodsIconMap;
        } else if (sk5ProxyActivity != null) {
            return sk5ProxyActivity.deviceGoodsIconMap;
        }
        return null;
    }


    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new BatchManageDeviceAdapter.DeviceHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_batch_manage_device, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiIndexOwnerDeviceListBean> list) {
        BatchManageDeviceAdapter.DeviceHolder holder1 = (BatchManageDeviceAdapter.DeviceHolder) holder;
        ApiIndexOwnerDeviceListBean bean = list.get(position);
        // Both branches set the image and the color filter, because a recycled row may still carry
        // the tint of the device it showed before.
        if (bean.isChoose()) {
            holder1.ivChoose.setImageResource(R.drawable.zhio_app_icon_select_true);
            // 如果有自定义颜色，应用到图标
            if (selectedColor != null) {
                holder1.ivChoose.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            } else {
                holder1.ivChoose.clearColorFilter(); // 清除颜色滤镜
            }
        } else {
            holder1.ivChoose.setImageResource(R.drawable.zhio_app_icon_select_false);
            holder1.ivChoose.clearColorFilter();
        }
        holder1.tv_device_name.setText(bean.getDevice_name());
        
        // 显示设备商品图标（优先使用 bean 自带的，否则从 Activity 的 map 获取）
        String iconUrl = null;
        // isTrimEmpty treats null, empty and blank text alike, so a goods icon made of spaces
        // falls through to the host map, looked up by the bean's id.
        if (bean.getGoods() != null && !StringUtils.isTrimEmpty(bean.getGoods().getGoods_icon())) {
            iconUrl = bean.getGoods().getGoods_icon();
        } else {
            HashMap<Long, String> map = getDeviceGoodsIconMap();
            if (map != null) {
                iconUrl = map.get(bean.getId());
            }
        }
        
        // With no usable URL the icon view is hidden with GONE, so it takes no space in the row.
        if (!StringUtils.isTrimEmpty(iconUrl)) {
            holder1.ivGoodsIcon.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().load(context, holder1.ivGoodsIcon, iconUrl, GlideUtils.RequestOptionsCode.CenterCrop.name());
        } else {
            holder1.ivGoodsIcon.setVisibility(View.GONE);
        }
        
        // 显示设备ID（pod_id）
        String deviceId = "--";
        // Only null falls back to the dash; an empty pod_id1 is shown as empty text.
        if (bean.getPod_id1() != null) {
            deviceId = bean.getPod_id1();
        }
        holder1.tvDeviceId.setText(deviceId);

        // 显示剩余时间（格式：剩余xx天xx小时）
        String remainingText = "剩余：--";
        // The text stays at the dash when over_time is null, empty or cannot be parsed.
        String overTime = bean.getOver_time();
        if (overTime != null && !overTime.isEmpty()) {
            try {
                // The time is read in the device's default time zone with the pattern shown; a new
                // formatter is built on each bind.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date expireDate = sdf.parse(overTime);
                if (expireDate != null) {
                    long now = System.currentTimeMillis();
                    long expireTime = expireDate.getTime();
                    long diff = expireTime - now;
                    if (diff > 0) {
                        // 计算剩余天数和小时数
                        long hours = diff / (1000 * 60 * 60);
                        long days = hours / 24;
                        long remainingHours = hours % 24;
                        remainingText = "剩余：" + days + "天" + remainingHours + "小时";
                    } else {
                        // An expiry at or before now is shown as zero rather than as a negative
                        // time.
                        remainingText = "剩余：0天0小时";
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        holder1.tvExpireTime.setText(remainingText);
    }

    /**
     * Holds the row's views; its fields are filled in by
     * BatchManageDeviceAdapter$DeviceHolder_ViewBinding.
     */
    static class DeviceHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.ll_device_item)
        LinearLayout ll_device_item;
        @BindView(R.id.ivChoose)
        ImageView ivChoose;
        @BindView(R.id.ivGoodsIcon)
        ImageView ivGoodsIcon;
        @BindView(R.id.tv_device_name)
        TextView tv_device_name;
        @BindView(R.id.tvDeviceId)
        TextView tvDeviceId;
        @BindView(R.id.tvExpireTime)
        TextView tvExpireTime;

        DeviceHolder(View convertView) {
            super(convertView);
        }
    }
}
