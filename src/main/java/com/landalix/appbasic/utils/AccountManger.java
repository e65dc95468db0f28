/*
 * Keeps user info as a JSON string in a static cache backed by an SPUtils store. getInstance
 * creates the singleton with double-checked locking, then reloads the cache from storage on every
 * call. saveUserInfoJson writes cache and store together, clearUserInfoJson empties both, and
 * getUser_token reads the token field from the cache.
 */
package com.landalix.appbasic.utils;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

public class AccountManger {

    private static AccountManger instance;

    private static String userInfoJson = null;

    public static AccountManger getInstance() {
        if (null == instance) {
            synchronized (AccountManger.class) {
                if (null == instance) {
                    instance = new AccountManger();
                }
            }
        }
        getUserInfoJson();
        return instance;
    }

    private static void getUserInfoJson() {
        userInfoJson = SPUtils.getInstance("zhio_phone").getString("key_user_info");
    }

    public void saveUserInfoJson(String json) {
        userInfoJson = json;
        SPUtils.getInstance("zhio_phone").put("key_user_info", userInfoJson);
    }

    public void clearUserInfoJson() {
        if (userInfoJson != null) {
            userInfoJson = null;
        }
        // An empty string, not a removed key, marks "no user"; getUser_token treats it like null
        // and returns "".
        SPUtils.getInstance("zhio_phone").put("key_user_info", "");
    }

    public String getUser_token() {
        if (!StringUtils.isEmpty(userInfoJson)) {
            return JsonUtils.getString(userInfoJson, "token");
        }
        return "";
    }

}
