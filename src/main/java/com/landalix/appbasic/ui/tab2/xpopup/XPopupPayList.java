package com.landalix.appbasic.ui.tab2.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.bean.ApiPayPayWayBean;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * 功能模块: 选择支付方式
 */
public class XPopupPayList extends BottomPopupView {

    XPopupInterface xPopupInterface;
    private List<ApiPayPayWayBean.Lists> beanList;
    //应付金额（如 ¥9.90），为空时不显示
    private String amount;
    private LinearLayout llPayWay;

    /**
     * 单选状态直接改在调用方的 bean 上（choose 字段）
     */
    public XPopupPayList(@NonNull Context context, List<ApiPayPayWayBean.Lists> beanList) {
        super(context);
        this.beanList = beanList;
    }

    public XPopupPayList(@NonNull Context context, List<ApiPayPayWayBean.Lists> beanList, String amount) {
        this(context, beanList);
        this.amount = amount;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_pay_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvAmount = findViewById(R.id.tvAmount);
        TextView tvPay = findViewById(R.id.tvPay);
        llPayWay = findViewById(R.id.llPayWay);

        if (!TextUtils.isEmpty(amount)) {
            tvAmount.setText(amount);
            tvAmount.setVisibility(VISIBLE);
        }
        if (beanList != null) {
            for (final ApiPayPayWayBean.Lists item : beanList) {
                View row = LayoutInflater.from(getContext()).inflate(R.layout.zhio_xpopup_pay_list_item, llPayWay, false);
                ((TextView) row.findViewById(R.id.tvName)).setText(getPayWayName(item.getPay_way()));
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (ApiPayPayWayBean.Lists bean : beanList) {
                            bean.setChoose(bean == item);
                        }
                        showChoose();
                    }
                });
                llPayWay.addView(row);
            }
            showChoose();
        }

        tvPay.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                ApiPayPayWayBean.Lists chosen = null;
                if (beanList != null) {
                    for (ApiPayPayWayBean.Lists bean : beanList) {
                        if (bean.isChoose()) {
                            chosen = bean;
                            break;
                        }
                    }
                }
                if (chosen == null) {
                    ToastUtils.showShort("请选择支付方式");
                    return;
                }
                if (xPopupInterface != null) {
                    xPopupInterface.tvPay(chosen);
                }
                dismiss();
            }
        });
    }

    //刷新每一行的选中图标
    private void showChoose() {
        for (int i = 0; i < beanList.size(); i++) {
            ImageView ivSelect = llPayWay.getChildAt(i).findViewById(R.id.ivSelect);
            ivSelect.setImageResource(beanList.get(i).isChoose() ? R.drawable.zhio_app_icon_select_true : R.drawable.zhio_app_icon_select_false);
        }
    }

    /**
     * pay_way：2 微信 3 支付宝 4 线下支付 5 银行卡
     */
    private String getPayWayName(String payWay) {
        if ("2".equals(payWay)) {
            return "微信支付";
        } else if ("3".equals(payWay)) {
            return "支付宝支付";
        } else if ("4".equals(payWay)) {
            return "线下支付";
        } else if ("5".equals(payWay)) {
            return "银行卡支付";
        }
        return payWay;
    }

    public interface XPopupInterface {
        void tvPay(ApiPayPayWayBean.Lists item);
    }

    public void setXPopupInterface(XPopupInterface xPopupInterface) {
        this.xPopupInterface = xPopupInterface;
    }
}
