package com.landalix.appbasic.bean;

public class ApiRechargeRechargeBean {
    private String order_id;
    private String from;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
