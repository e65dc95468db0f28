package com.landalix.appbasic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiExtractRecordBean {
    private List<RecordBean> lists;

    public List<RecordBean> getLists() {
        return lists;
    }

    public void setLists(List<RecordBean> lists) {
        this.lists = lists;
    }

    public static class RecordBean {
        private int id;
        @SerializedName("extract_time")
        private String extractTime;
        private int quantity;
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("day_num_text")
        private String dayNumText;
        @SerializedName("card_count")
        private int cardCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getExtractTime() {
            return extractTime;
        }

        public void setExtractTime(String extractTime) {
            this.extractTime = extractTime;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getDayNumText() {
            return dayNumText;
        }

        public void setDayNumText(String dayNumText) {
            this.dayNumText = dayNumText;
        }

        public int getCardCount() {
            return cardCount;
        }

        public void setCardCount(int cardCount) {
            this.cardCount = cardCount;
        }
    }
}
