/*
 * Shows pickup records, one row per ApiExtractRecordBean.RecordBean, and reports taps on a row's
 * card count to a listener. createView inflates the row and createViewHolder wraps it. showDatas
 * fills in the extract time, quantity, goods name, day text and card count. The listener sits in
 * one field set through setOnItemClickListener, and each tap reads that field when it happens, so
 * a listener that is set or replaced after rows are bound still receives later taps.
 */
package com.landalix.appbasic.ui.tab3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.R2;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiExtractRecordBean;
import com.landalix.appbasic.utils.CommonUtil;

import java.util.List;

/**
 * 提货记录
 */
public class ExtractRecordAdapter extends BaseRecyclerAdapter<ApiExtractRecordBean.RecordBean> {

    public ExtractRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.zhio_item_extract_record, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiExtractRecordBean.RecordBean> list) {
        ViewHolder h = (ViewHolder) holder;

        // 安全检查：确保position有效
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }

        // 获取当前item数据
        final ApiExtractRecordBean.RecordBean item = list.get(position);
        if (item == null) {
            return;
        }

        try {
            // 提货时间
            h.tvExtractTime.setText(CommonUtil.getStringToNullOrLength0(item.getExtractTime()));

            // 提货数量
            h.tvQuantity.setText(String.valueOf(item.getQuantity()));

            // 商品名称
            h.tvGoodsName.setText(CommonUtil.getStringToNullOrLength0(item.getGoodsName()));

            // 充值天数文本（dayNumText），如果为空则显示"未知"
            String dayNumText = CommonUtil.getStringToNullOrLength0(item.getDayNumText());
            if (dayNumText != null && !dayNumText.isEmpty()) {
                h.tvDayNum.setText(dayNumText);
            } else {
                h.tvDayNum.setText("未知");
            }

            // 卡密数目（可点击）
            h.tvCardCount.setText(String.valueOf(item.getCardCount()));

            // 点击卡密数目
            h.tvCardCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCardCountClickListener != null) {
                        onCardCountClickListener.onCardCountClick(item.getId());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnCardCountClickListener onCardCountClickListener;

    /**
     * 设置卡密数目点击监听器
     */
    public void setOnItemClickListener(OnCardCountClickListener listener) {
        this.onCardCountClickListener = listener;
    }

    /**
     * 卡密数目点击监听器接口
     */
    public interface OnCardCountClickListener {
        /**
         * Receives the id of the record whose card count was tapped.
         */
        void onCardCountClick(int id);
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R2.id.tvExtractTime)
        TextView tvExtractTime;
        @BindView(R2.id.tvQuantity)
        TextView tvQuantity;
        @BindView(R2.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R2.id.tvDayNum)
        TextView tvDayNum;
        @BindView(R2.id.tvCardCount)
        TextView tvCardCount;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
