package com.landalix.appbasic.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * 上传接口的响应：与原始上传请求一样，code 为 1 或 200 算成功
 */
public class UploadImgResponse<T> {

    @SerializedName("code")
    int code;
    @SerializedName("msg")
    String message;
    @SerializedName("data")
    T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return code == 1 || code == 200;
    }
}
