/*
 * Gson model for invite statistics: four int counters read from JSON keys identical to the field
 * names.
 */
package com.landalix.appbasic.bean;

public class ApiInviteInfoBean {

    /**
     * Every counter here is a primitive int, so a key missing from the response leaves it at 0
     * rather than null. A caller cannot tell an absent key from a real zero.
     */
    private int total_days;
    /** 剩余天数 */
    private int remaining_days;
    /** 成功兑换数量 */
    private int success_count;
    /** 待发放数量 */
    private int pending_count;

    public int getTotal_days() {
        return total_days;
    }

    public void setTotal_days(int total_days) {
        this.total_days = total_days;
    }

    public int getRemaining_days() {
        return remaining_days;
    }

    public void setRemaining_days(int remaining_days) {
        this.remaining_days = remaining_days;
    }

    public int getSuccess_count() {
        return success_count;
    }

    public void setSuccess_count(int success_count) {
        this.success_count = success_count;
    }

    public int getPending_count() {
        return pending_count;
    }

    public void setPending_count(int pending_count) {
        this.pending_count = pending_count;
    }
}
