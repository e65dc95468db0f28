/*
 * The contract IBaseDialog depends on: onCreate inflates getLayoutResId, then calls initView.
 */
package com.landalix.appbasic.base.dialog;

import androidx.annotation.LayoutRes;

public interface IDialog {
    /**
     * 设置布局
     *
     *@return int
     */
    @LayoutRes
    int getLayoutResId();

    /**
     * 初始化view
     *
     */
    void initView();


}
