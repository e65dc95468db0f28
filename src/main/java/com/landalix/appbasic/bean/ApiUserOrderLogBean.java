package com.landalix.appbasic.bean;

import java.util.List;

public class ApiUserOrderLogBean {
    private List<ListsBean> lists;
    private int count;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public static class ListsBean {
        private String goods_name;
        private String day_num;
        private String num;
        private String create_time;
        private String pay_way_name;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getDay_num() {
            return day_num;
        }

        public void setDay_num(String day_num) {
            this.day_num = day_num;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPay_way_name() {
            return pay_way_name;
        }

        public void setPay_way_name(String pay_way_name) {
            this.pay_way_name = pay_way_name;
        }
    }
}
