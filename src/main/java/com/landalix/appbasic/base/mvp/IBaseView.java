/*
 * Callbacks a presenter drives on its screen: loading indicators, error variants that carry a code
 * and message plus an optional status, business code or extra map, empty and no-network states,
 * the main content and toasts. RxPresenter calls onHideLoadingContent and onShowMain.
 */
package com.landalix.appbasic.base.mvp;

import java.util.HashMap;

/**
 * <p>描述：View的基类接口</p>
 */
public interface IBaseView {
    boolean onEmptyViewIsShowLoading();
    void onShowLoadingContent();
    void onHideLoadingContent();

    void onShowLoading();
    void onShowError(int code, String msg);
    void onShowError(int code, String msg, HashMap<String, Object> hashMap);

    /**
     * status 跳转类型
     */
    void onShowError(int code, String msg, int status);
    void onShowError(int code, String msg, int status,String businessCode);
    void onShowError(int code, String msg, int status,HashMap<String, Object> hashMap);

    /**
     * 显示空数据
     */
    void onShowEmpty();
    void onShowErrorEmptyView(int code, String msg);
    void onShowNoNetwork();
    void onShowMain();

    void onShowToast(String msg);

    void onShowErrorPage(int code,String msg,int errorPage);
}
