/*
 * Gson model for recharge config, with fields named exactly as the JSON keys.
 */
package com.landalix.appbasic.bean;

public class ApiRechargeConfigBean {

    private int status;
    private int min_amount;
    /**
     * Kept as a String, so Gson stores the server's value as given, without numeric conversion.
     */
    private String user_money;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(int min_amount) {
        this.min_amount = min_amount;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }
}
