package com.landalix.appbasic.http;

import android.text.TextUtils;

/**
 * 业务错误码对应的提示文字：接口给了 msg 就用 msg
 */
public class RxResponse {

    private static final RxResponse INSTANCE = new RxResponse();

    public static RxResponse getInstance() {
        return INSTANCE;
    }

    public String disposeResult(int code, String msg) {
        return TextUtils.isEmpty(msg) ? "请求失败(" + code + ")" : msg;
    }
}
