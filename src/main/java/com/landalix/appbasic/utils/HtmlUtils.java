/*
 * Wraps an HTML fragment into a full page with a viewport meta tag and a style that stretches
 * images to full width. The body passes through webViewBreak, which adds word-break:break-all to
 * every <p> or wraps the text in one such paragraph.
 */
package com.landalix.appbasic.utils;

import android.text.TextUtils;

public class HtmlUtils {

    /**
     * 富文本内容包装成完整html
     */
    public static String getHtmlData(String result) {
        //整个富文本的样式和内容
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head>" +
                "<body>" + webViewBreak(TextUtils.isEmpty(result) || result.contains("<p>") ?
                (result == null ? "" : result) : "<p>" + result + "</p>") +
                "</body></html>";
    }


    /**
     * 给段落加上自动换行样式
     */
    public static String webViewBreak(String result) {
        if (result == null) {
            return result;
        }
        //如果包含就更改样式
        if (result.length() > 7 && result.contains("<p>") && result.contains("</p>")) {
            // The length check means "<p></p>", exactly 7 characters, goes to the else branch and
            // is wrapped instead. A null result reaches here as "" and becomes one empty styled
            // paragraph.
            result = result.replaceAll("<p>", "<p style=\"word-break:break-all\">");
        }else {
            //如果不包含<p>补齐
            result = "<p style=\"word-break:break-all\">" + result + "</p>";
        }
        return result;
    }

}
