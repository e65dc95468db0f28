/*
 * Shows each card query result as a row. The adapter inflates the item layout, wraps it in a
 * holder whose fields carry BindView ids, and on each bind writes the item's card number, goods
 * name, day count, a colored status and the use time. The status code picks the status text and
 * color, and it also decides whether a use time is shown. A used card also shows the user's
 * mobile, masked by maskMobile.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiQueryCardBean;
import com.landalix.appbasic.utils.CommonUtil;

import java.util.List;

public class QueryCardResultAdapter extends BaseRecyclerAdapter<ApiQueryCardBean.CardBean> {

    public QueryCardResultAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.zhio_item_query_card_result, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiQueryCardBean.CardBean> datas) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // A null list, an out-of-range position or a null item returns before any view is set, so
        // a recycled row keeps the previous item's text.
        if (datas == null || position < 0 || position >= datas.size()) {
            return;
        }

        ApiQueryCardBean.CardBean bean = datas.get(position);
        if (bean == null) {
            return;
        }

        // Any exception while filling views is printed and swallowed, so the views after the
        // failing step keep their old values.
        try {
            // 显示卡密
            viewHolder.tvCardNo.setText(CommonUtil.getStringToNullOrLength0(bean.getCardNo()));

            // 显示商品名称
            String goodsName = CommonUtil.getStringToNullOrLength0(bean.getGoodsName());
            viewHolder.tvGoodsName.setText(goodsName == null || goodsName.isEmpty() ? "未知" : goodsName);

            // 显示天数
            int dayNum = bean.getDayNum();
            // A day count of zero or less shows 未知. For example, 30 shows 30天 and 0 shows 未知.
            viewHolder.tvDayNum.setText(dayNum > 0 ? dayNum + "天" : "未知");

            // 显示状态
            int status = bean.getStatus();
            // Status -1 grays the text and 1 greens it. Any other value, including 0, is treated
            // as unused and shown in orange.
            if (status == -1) {
                // 卡密不存在
                viewHolder.tvStatus.setText("卡密不存在");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
            } else if (status == 1) {
                // 已使用，显示使用者手机号
                String useMobile = CommonUtil.getStringToNullOrLength0(bean.getUseUserMobile());
                if (!useMobile.isEmpty()) {
                    // 隐藏中间4位手机号
                    String maskedMobile = maskMobile(useMobile);
                    viewHolder.tvStatus.setText("已使用 (" + maskedMobile + ")");
                } else {
                    viewHolder.tvStatus.setText("已使用");
                }
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            } else {
                // 未使用
                viewHolder.tvStatus.setText("未使用");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(android.R.color.holo_orange_dark));
            }

            // 显示使用时间，未使用直接显示"未使用"
            String useTime = CommonUtil.getStringToNullOrLength0(bean.getUseTime());
            // Only status 1 with a non-empty use time shows the time, so an unknown card (-1) also
            // shows 未使用 here.
            if (status == 1 && !useTime.isEmpty()) {
                viewHolder.tvUseTime.setText(useTime);
            } else {
                viewHolder.tvUseTime.setText("未使用");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏手机号中间4位
     *
     * @param mobile 手机号
     * @return 隐藏中间4位后的手机号，例如：123****5678
     */
    private String maskMobile(String mobile) {
        // Only 11-character strings are masked, keeping the first 3 and last 4 characters:
        // 13812345678 becomes 138****5678. Other lengths come back unchanged, and null becomes an
        // empty string.
        if (mobile == null || mobile.length() != 11) {
            return mobile != null ? mobile : "";
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tvCardNo)
        TextView tvCardNo;

        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;

        @BindView(R.id.tvDayNum)
        TextView tvDayNum;

        @BindView(R.id.tvStatus)
        TextView tvStatus;

        @BindView(R.id.tvUseTime)
        TextView tvUseTime;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
