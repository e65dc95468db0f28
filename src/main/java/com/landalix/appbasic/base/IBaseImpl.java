/*
 * Setup hooks both base classes call, in order: beforeSetContentView, getLayoutResId,
 * beforeInitView, initView.
 */
package com.landalix.appbasic.base;

import android.os.Bundle;

public interface IBaseImpl {
    int getLayoutResId();
    boolean isEventBusEnable();
    void initView(Bundle savedInstanceState);
    void beforeSetContentView();
    void beforeInitView();
}
