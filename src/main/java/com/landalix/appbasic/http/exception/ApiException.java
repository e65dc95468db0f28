package com.landalix.appbasic.http.exception;

/**
 * 接口返回的业务错误：code 为响应的 code，message 为响应的 msg
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
