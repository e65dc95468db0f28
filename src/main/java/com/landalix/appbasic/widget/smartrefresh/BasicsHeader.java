package com.landalix.appbasic.widget.smartrefresh;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 全局默认的下拉刷新头部（经典样式）
 */
public class BasicsHeader extends ClassicsHeader {

    public BasicsHeader(Context context) {
        super(context);
    }
}
