package com.landalix.appbasic.ui.xpopup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.landalix.appbasic.R;
import com.landalix.appbasic.bean.ApiExtractCardBean;

import java.util.List;

/**
 * @desc   : 提取记录详情：该次提取出的卡密，列表与复制同提取结果弹窗
 */
public class XPopupExtractRecordDetail extends XPopupExtractCardResult {

    public XPopupExtractRecordDetail(@NonNull Context context, List<ApiExtractCardBean.CardBean> cardList) {
        super(context, cardList);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zhio_xpopup_extract_record_detail;
    }
}
