package com.landalix.appbasic.ui.xpopup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.landalix.appbasic.R;
import com.landalix.appbasic.bean.ApiExtractCardBean;
import com.landalix.appbasic.ui.listener.OnThrottleClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

/**
 * @desc   : 提取卡密结果：逐条列出卡密，可单条复制或全部复制
 */
public class XPopupExtractCardResult extends CenterPopupView {
    private List<ApiExtractCardBean.CardBean> cardList;

    public XPopupExtractCardResult(@NonNull Context context, List<ApiExtractCardBean.CardBean> cardList) {
        super(context);
        this.cardList = cardList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_extract_card_result;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    @Override
    protected int getMaxHeight() {
        return (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout llCards = findViewById(R.id.llCards);
        final StringBuilder allCardNo = new StringBuilder();
        for (ApiExtractCardBean.CardBean card : cardList) {
            final String cardNo = card.getCardNo();
            View row = LayoutInflater.from(getContext()).inflate(R.layout.zhio_xpopup_extract_card_item, llCards, false);
            ((TextView) row.findViewById(R.id.tvCardNo)).setText(cardNo);
            ((TextView) row.findViewById(R.id.tvGoodsName)).setText(card.getGoodsName() + "  " + card.getDayNum() + "天");
            row.findViewById(R.id.tvCopy).setOnClickListener(new OnThrottleClickListener() {
                @Override
                protected void onThrottleClick(View v) {
                    copy(cardNo);
                }
            });
            llCards.addView(row);
            if (allCardNo.length() > 0) {
                allCardNo.append("\n");
            }
            allCardNo.append(cardNo);
        }

        findViewById(R.id.tvCopyAll).setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                copy(allCardNo.toString());
            }
        });
        findViewById(R.id.tvClose).setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                dismiss();
            }
        });
    }

    private void copy(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("卡密", text));
        ToastUtils.showShort("复制成功");
    }
}
