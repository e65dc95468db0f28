package com.landalix.appbasic.dagger.prefs;

/**
 * 本地存储
 */
public interface PreferencesHelper {

    void save(String key, Object value);

    Object get(String key, Object defaultValue);

    boolean contain(String key);

    void remove(String key);

    void clear();
}
