/*
 * Shows a list of Goods_package beans as selectable price cards. The base adapter makes each row
 * through createView and createViewHolder, then calls showDatas to fill it from the bean at that
 * position. Each card shows name and days, the total price, a per-day price derived from those
 * two, an optional label, and a border chosen by the bean's choose flag. The adapter only reads
 * that flag.
 */
package com.landalix.appbasic.ui.tab2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.appbasic.R;
import com.landalix.appbasic.base.BaseRecyclerAdapter;
import com.landalix.appbasic.base.BaseRecyclerViewHolder;
import com.landalix.appbasic.bean.ApiGoodsIndexBean;
import com.landalix.appbasic.utils.CommonUtil;

import java.util.List;

/**
 * 套餐选择
 */
public class VipPriceAdapter extends BaseRecyclerAdapter<ApiGoodsIndexBean.Goods_package> {

    public VipPriceAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false: parent only supplies layout params, because RecyclerView adds the
        // row itself.
        return LayoutInflater.from(context).inflate(R.layout.zhio_item_vip_price, parent, false);
    }

    @Override
    protected void showDatas(BaseRecyclerViewHolder holder, int position, List<ApiGoodsIndexBean.Goods_package> data) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ApiGoodsIndexBean.Goods_package bean = data.get(position);
        String packageName = CommonUtil.getStringToNullOrLength0(bean.getName());
        String dayStr = CommonUtil.getStringToNullOrLength0(bean.getDay());
        // For example, a name of "Gold" and day "30" display as "Gold 30天".
        viewHolder.tvTypeName.setText(packageName + " " + dayStr + "天");
        viewHolder.tvCurrentPrice.setText("¥" + CommonUtil.getStringToNullOrLength0(bean.getPrice()));
        
        // 计算并显示日均价
        try {
            String priceStr = CommonUtil.getStringToNullOrLength0(bean.getPrice());
            String dayStr2 = CommonUtil.getStringToNullOrLength0(bean.getDay());
            // Empty price or day text skips parsing and shows only the unit.
            if (!priceStr.isEmpty() && !dayStr2.isEmpty()) {
                double price = Double.parseDouble(priceStr);
                // Days must be whole-number text; "30.0" throws NumberFormatException, which the
                // catch turns into the bare unit.
                int days = Integer.parseInt(dayStr2);
                // Zero or negative days fall back to the bare unit instead of dividing by them.
                if (days > 0) {
                    // Example: price "68" over 30 days gives 2.2666…, formatted to "2.27", shown
                    // as "¥2.27/天"; String.format uses the default locale, so the decimal
                    // separator may differ.
                    double dailyPrice = price / days;
                    String dailyPriceStr = String.format("%.2f", dailyPrice);
                    viewHolder.tvDayUnit.setText("¥" + dailyPriceStr + "/天");
                } else {
                    viewHolder.tvDayUnit.setText("/天");
                }
            } else {
                viewHolder.tvDayUnit.setText("/天");
            }
        } catch (Exception e) {
            viewHolder.tvDayUnit.setText("/天");
        }
        
        // 显示套餐标签label
        String label = CommonUtil.getStringToNullOrLength0(bean.getLabel());
        if (!label.isEmpty()) {
            viewHolder.tvPackageLabel.setText(label);
            viewHolder.tvPackageLabel.setVisibility(View.VISIBLE);
        } else {
            // Hiding the view in the empty case keeps a recycled row from showing the previous
            // item's label.
            viewHolder.tvPackageLabel.setVisibility(View.GONE);
        }
        
        // Both branches set a background, so a recycled row drops the previous item's highlight.
        if (bean.isChoose()) {
            viewHolder.llItemView.setBackgroundResource(R.drawable.zhio_bg_shape_ffffff_edge_ffa500_24);
        } else {
            viewHolder.llItemView.setBackgroundResource(R.drawable.zhio_bg_shape_ffffff_edge_e5e7eb_24);
        }
    }

    /**
     * The fields are package-visible and non-final because VipPriceAdapter$ViewHolder_ViewBinding
     * writes them directly and nulls them on unbind.
     */
    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.llItemView)
        LinearLayout llItemView;
        @BindView(R.id.tvTypeName)
        TextView tvTypeName;
        @BindView(R.id.tvCurrentPrice)
        TextView tvCurrentPrice;
        @BindView(R.id.tvDayUnit)
        TextView tvDayUnit;
        @BindView(R.id.tvName1)
        TextView tvName1;
        @BindView(R.id.tvPackageLabel)
        TextView tvPackageLabel;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
