/*
 * Gson-mapped reply envelope of code, message and payload, in which code 1 means success.
 */
package com.landalix.appbasic.http.response;

import com.google.gson.annotations.SerializedName;

public class CommonResponse<T> {

    /**
     * Starts at 1, so a reply without a "code" field reads as successful when Gson builds the
     * object through the no-argument constructor.
     */
    @SerializedName("code")
    int code = 1;
    @SerializedName("msg")
    String message = "";
    @SerializedName("data")
    public T data;

    public int getStatus() {
        return code;
    }

    public String getMsg() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return code == 1;
    }

    @Override
    public String toString() {
        return "CommonResponse{" +
                "status=" + code +
                ", msg='" + message + '\'' +
                ", data=" + data +
                '}';
    }

}
