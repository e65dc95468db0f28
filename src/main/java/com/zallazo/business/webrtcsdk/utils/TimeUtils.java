/*
 * Formats millisecond timestamps as text with SimpleDateFormat in Locale.CHINA and the device time
 * zone, defaulting to a pattern with millisecond precision.
 */
package com.zallazo.business.webrtcsdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * 使用默认格式化时间戳
     */
    public static String formatTimestamp(long timestamp) {
        return formatTimestamp(timestamp, DEFAULT_FORMAT);
    }
    /**
     * 使用指定格式格式化时间戳，格式为空时使用默认格式
     */
    public static String formatTimestamp(long timestamp,String pattern) {
        if(pattern==null || pattern.isEmpty()){
            pattern = DEFAULT_FORMAT;
        }
        // A new formatter per call means no formatter state is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(new Date(timestamp));
    }
}
