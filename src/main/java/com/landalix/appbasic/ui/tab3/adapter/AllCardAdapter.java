/*
 * Fills card rows from ApiMyCardsBean.CardBean items. showDatas masks the card number, and the
 * user's mobile for used cards, through two private helpers. It also turns the day count and
 * status code into display text and colours the status green or orange. The base adapter inflates
 * each row through createView and wraps it through createViewHolder before calling showDatas.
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
import com.landalix.appbasic.bean.ApiMyCardsBean;
import com.landalix.appbasic.utils.CommonUtil;

import java.util.List;

/**
 * 全部卡密 适配器
 */
public class AllCardAdapter extends BaseRecyclerAdapter<ApiMyCardsBean.CardBean> {
    
    public AllCardAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup, int i) {
        return LayoutInflater.from(context).inflate(R.layout.zhio_item_all_card, viewGroup, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiMyCardsBean.CardBean> data) {
        ViewHolder viewHolder = (ViewHolder) holder;
        
        // An out-of-range position or a null list returns early, leaving whatever text the
        // recycled row already showed.
        if (data == null || position < 0 || position >= data.size()) {
            return;
        }
        
        ApiMyCardsBean.CardBean bean = data.get(position);
        if (bean == null) {
            return;
        }
        
        // Any exception while filling is printed and swallowed, so a row can end up only partly
        // updated.
        try {
            // 卡号
            String cardNo = CommonUtil.getStringToNullOrLength0(bean.getCardNo());
            // Setting empty text when there is no card number stops a recycled row from showing
            // the previous card's number.
            if (cardNo != null && !cardNo.isEmpty()) {
                // 隐藏显示，12位卡号只显示前2位和后2位，中间用****代替
                String maskedCardNo = maskCardNo(cardNo);
                viewHolder.tvCardNo.setText(maskedCardNo);
            } else {
                viewHolder.tvCardNo.setText("");
            }
            
            // 卡密类型（购买商品的名称）
            String goodsName = CommonUtil.getStringToNullOrLength0(bean.getGoodsName());
            if (goodsName == null || goodsName.isEmpty()) {
                goodsName = "未知";
            }
            viewHolder.tvGoodsName.setText(goodsName);
            
            // 租期（天数）
            int dayNum = bean.getDayNum();
            // Example: 30 becomes "30天", while 0 or any negative value becomes "未知".
            String dayNumStr = dayNum > 0 ? dayNum + "天" : "未知";
            viewHolder.tvDayNum.setText(dayNumStr);
            
            // 状态
            int status = bean.getStatus();
            // Only status 1 counts as used; 0 and any other code fall through to the unused
            // branch.
            if (status == 1) {
                // 已使用，显示已使用（手机号）
                String useUserMobile = CommonUtil.getStringToNullOrLength0(bean.getUseUserMobile());
                String statusText;
                if (useUserMobile != null && !useUserMobile.isEmpty()) {
                    // 隐藏显示手机号，中间4位用*代替
                    String maskedMobile = maskMobile(useUserMobile);
                    statusText = "已使用（" + maskedMobile + "）";
                } else {
                    statusText = "已使用";
                }
                viewHolder.tvStatus.setText(statusText);
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            } else {
                // 未使用
                viewHolder.tvStatus.setText("未使用");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(android.R.color.holo_orange_dark));
            }
            
            // 使用时间（已使用时才显示）
            String useTime = CommonUtil.getStringToNullOrLength0(bean.getUseTime());
            // The use time shows only for a used card that has a time. A used card without a time
            // shows "未使用" in this column.
            if (status == 1 && useTime != null && !useTime.isEmpty()) {
                viewHolder.tvUseTime.setText(useTime);
            } else {
                viewHolder.tvUseTime.setText("未使用");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 隐藏显示卡号，12位卡号只显示前2位和后2位，中间用****代替，其他长度原样返回
     */
    private String maskCardNo(String cardNo) {
        if (cardNo == null || cardNo.length() != 12) {
            return cardNo == null ? "" : cardNo;
        }
        // Example: "AB12345678CD" keeps "AB" and the last two characters "CD", giving "AB****CD".
        String prefix = cardNo.substring(0, 2);
        String suffix = cardNo.substring(10);
        return prefix + "****" + suffix;
    }
    
    /**
     * 隐藏显示手机号，11位手机号中间4位用*代替，其他长度原样返回
     */
    private String maskMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile == null ? "" : mobile;
        }
        // Example: "13812345678" keeps "138" and the last four characters "5678", giving
        // "138****5678".
        String prefix = mobile.substring(0, 3);
        String suffix = mobile.substring(7);
        return prefix + "****" + suffix;
    }

    /**
     * Its fields are assigned by AllCardAdapter$ViewHolder_ViewBinding from the ids in the
     * annotations.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        //卡号
        @BindView(R.id.tvCardNo)
        TextView tvCardNo;
        //卡密类型（购买商品的名称）
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        //租期（天数）
        @BindView(R.id.tvDayNum)
        TextView tvDayNum;
        //状态
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        //使用时间
        @BindView(R.id.tvUseTime)
        TextView tvUseTime;
        
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
