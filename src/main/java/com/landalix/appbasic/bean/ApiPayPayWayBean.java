package com.landalix.appbasic.bean;

import java.util.List;

public class ApiPayPayWayBean {
    private List<Lists> lists;

    public List<Lists> getLists() {
        return lists;
    }

    public void setLists(List<Lists> lists) {
        this.lists = lists;
    }

    public static class Lists {
        private boolean choose;
        private String pay_way;

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public String getPay_way() {
            return pay_way;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }
    }
}
