package com.landalix.appbasic.http;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.landalix.appbasic.utils.constant.ResultConstants;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 网络层异常的分类。handleException 认得的异常把错误码和提示存下，随后由 getExceptionInt /
 * getExceptionStr 读取；-1002、-1003 为网络连接错误。
 */
public class RxException {

    private static int exceptionInt;
    private static String exceptionStr;

    public static boolean handleException(Throwable e) {
        if (e instanceof HttpException) {
            exceptionInt = ((HttpException) e).code();
            exceptionStr = "服务器异常(" + exceptionInt + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof MalformedJsonException) {
            exceptionInt = -1001;
            exceptionStr = "数据解析错误";
        } else if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
            exceptionInt = ResultConstants.NETWORK_TIMEOUT;
            exceptionStr = "网络连接超时，请稍后重试";
        } else if (e instanceof IOException) {
            exceptionInt = ResultConstants.NETWORK_ERROR;
            exceptionStr = "网络连接失败，请检查网络";
        } else {
            return false;
        }
        return true;
    }

    public static int getExceptionInt() {
        return exceptionInt;
    }

    public static String getExceptionStr() {
        return exceptionStr;
    }
}
