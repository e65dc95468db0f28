package com.landalix.appbasic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiQueryCardBean {
    private List<CardBean> lists;

    public List<CardBean> getLists() {
        return lists;
    }

    public void setLists(List<CardBean> lists) {
        this.lists = lists;
    }

    public static class CardBean {
        @SerializedName("card_no")
        private String cardNo;
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("day_num")
        private int dayNum;
        private int status;
        @SerializedName("use_user_mobile")
        private String useUserMobile;
        @SerializedName("use_time")
        private String useTime;

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getDayNum() {
            return dayNum;
        }

        public void setDayNum(int dayNum) {
            this.dayNum = dayNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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
