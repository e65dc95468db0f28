package com.landalix.appbasic.bean;

import java.util.List;

/**
 * 提取记录详情：该次提取出的卡密，与提取卡密接口的卡密同形
 */
public class ApiExtractRecordDetailBean {
    private List<ApiExtractCardBean.CardBean> lists;

    public List<ApiExtractCardBean.CardBean> getLists() {
        return lists;
    }

    public void setLists(List<ApiExtractCardBean.CardBean> lists) {
        this.lists = lists;
    }
}
