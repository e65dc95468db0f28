package com.landalix.appbasic.utils.constant;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.landalix.appbasic.widget.emptyview.EmptyView;

/**
 * 请求失败时界面的处理：提示错误信息，带空页面的界面再按错误码切换空页面
 */
public class ResultConstants {

    /**
     * 网络连接错误的错误码（见 RxException）
     */
    public static final int NETWORK_ERROR = -1002;
    public static final int NETWORK_TIMEOUT = -1003;

    private static final ResultConstants INSTANCE = new ResultConstants();

    public static ResultConstants getInstance() {
        return INSTANCE;
    }

    public void disposeResult(Context context, int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 网络连接错误显示无网络页，其余错误显示空数据页
     */
    public void disposeResultAndView(Context context, int code, String msg, EmptyView emptyView) {
        disposeResult(context, code, msg);
        if (code == NETWORK_ERROR || code == NETWORK_TIMEOUT) {
            emptyView.showNetwork();
        } else {
            emptyView.showEmpty();
        }
    }
}
