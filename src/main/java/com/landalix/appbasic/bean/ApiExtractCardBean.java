/*
 * Gson model for a response holding a list of cards. Each CardBean maps snake_case JSON keys onto
 * camelCase fields through @SerializedName.
 */
package com.landalix.appbasic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiExtractCardBean {

    /**
     * Stays null when the key is absent from the JSON.
     */
    private List<CardBean> lists;

    public List<CardBean> getLists() {
        return lists;
    }

    public void setLists(List<CardBean> lists) {
        this.lists = lists;
    }

    public static class CardBean{
        /**
         * Without these annotations Gson would look for keys named cardNo, dayNum and goodsName
         * and leave the fields at null or 0.
         */
        @SerializedName("card_no")
        private String cardNo;
        @SerializedName("day_num")
        private int dayNum;
        @SerializedName("goods_name")
        private String goodsName;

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
    }

}
