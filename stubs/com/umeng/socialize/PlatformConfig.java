// Stand-in for the UMeng social SDK (not served): keeps the WeChat app id the app sets, for WXCallbackActivity.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinAppId;

    /** The secret is not kept: nothing here signs in with it. */
    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    /** Not kept: this stand-in shares no files. */
    public static void setWXFileProvider(String authority) {
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }
}
