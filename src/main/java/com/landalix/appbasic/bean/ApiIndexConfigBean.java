/*
 * Gson model for the home page config response. It wraps one SysSetBean whose snake_case field
 * names match the JSON keys directly, so no @SerializedName is needed.
 */
package com.landalix.appbasic.bean;

/**
 * 首页静态配置信息
 */
public class ApiIndexConfigBean {

    /**
     * Filled from a JSON key named sysSet; null when that key is missing.
     */
    private SysSetBean sysSet;

    public SysSetBean getSysSet() {
        return sysSet;
    }

    public void setSysSet(SysSetBean sysSet) {
        this.sysSet = sysSet;
    }

    public static class SysSetBean{
        /** 客服地址 */
        private String customer_url;
        /** 一键登录 是否显示 */
        private int one_key_login_status;

        public String getCustomer_url() {
            return customer_url;
        }

        public void setCustomer_url(String customer_url) {
            this.customer_url = customer_url;
        }

        public int getOne_key_login_status() {
            return one_key_login_status;
        }

        public void setOne_key_login_status(int one_key_login_status) {
            this.one_key_login_status = one_key_login_status;
        }
    }

}
