/*
 * Contract binding a presenter to an IBaseView: attachView binds, detachView releases.
 */
package com.landalix.appbasic.base.mvp;

/**
 * <p>描述：presenter的接口</p>
 */
public interface IPresenter<T extends IBaseView> {
    void attachView(T view);

    void detachView();
}
