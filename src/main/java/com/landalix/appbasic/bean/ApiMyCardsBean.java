package com.landalix.appbasic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiMyCardsBean {
    private int count;
    private List<CardBean> lists;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CardBean> getLists() {
        return lists;
    }

    public void setLists(List<CardBean> lists) {
        this.lists = lists;
    }

    public static class CardBean {
        private int status;
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("card_no")
        private String cardNo;
        @SerializedName("day_num")
        private int dayNum;
        @SerializedName("use_user_mobile")
        private String useUserMobile;
        @SerializedName("use_time")
        private String useTime;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public int getDayNum() {
            return dayNum;
        }

        public void setDayNum(int dayNum) {
            this.dayNum = dayNum;
        }

        public String getUseUserMobile() {
            return useUserMobile;
        }

        public void setUseUserMobile(String useUserMobile) {
            this.useUserMobile = useUserMobile;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }
    }
}
