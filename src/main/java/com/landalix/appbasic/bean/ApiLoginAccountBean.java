package com.landalix.appbasic.bean;

/**
 * The whole bean is stored as JSON after login; AccountManger reads its "token" key from there.
 */
public class ApiLoginAccountBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
