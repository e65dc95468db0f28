package com.landalix.appbasic.dagger.prefs;

import com.landalix.appbasic.utils.SPUtils;

import javax.inject.Inject;

/**
 * Stores through SPUtils, so it shares the file SPUtils.init names ("zhio_phone") with the rest of
 * the app.
 */
public class ImplPreferencesHelper implements PreferencesHelper {

    @Inject
    public ImplPreferencesHelper() {
    }

    @Override
    public void save(String key, Object value) {
        SPUtils.save(key, value);
    }

    @Override
    public Object get(String key, Object defaultValue) {
        return SPUtils.get(key, defaultValue);
    }

    @Override
    public boolean contain(String key) {
        return SPUtils.contains(key);
    }

    @Override
    public void remove(String key) {
        SPUtils.remove(key);
    }

    @Override
    public void clear() {
        SPUtils.clear();
    }
}
