package com.landalix.appbasic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，文件名由 init 指定
 */
public class SPUtils {

    private static SharedPreferences sp;

    public static void init(Context context, String spName) {
        sp = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Stored with the type of the value (boolean, int, long, float, else its text), so get returns
     * the same type.
     */
    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * The stored value as it was saved, or defaultValue when the key is absent.
     */
    public static Object get(String key, Object defaultValue) {
        Object value = sp.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public static boolean contains(String key) {
        return sp.contains(key);
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public static void clear() {
        sp.edit().clear().apply();
    }
}
