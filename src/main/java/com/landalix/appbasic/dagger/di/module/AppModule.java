/*
 * Supplies the application-wide singletons: the application object passed in at construction, and
 * a DataManager assembled from an HTTP helper and a preferences helper. Two interface bindings map
 * HttpHelper to RetrofitHelper and PreferencesHelper to ImplPreferencesHelper, so anything that
 * asks for an interface receives the concrete instance Dagger builds for it.
 */
package com.landalix.appbasic.dagger.di.module;

import com.landalix.appbasic.LandaLixApplication;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.dagger.http.HttpHelper;
import com.landalix.appbasic.dagger.http.RetrofitHelper;
import com.landalix.appbasic.dagger.prefs.ImplPreferencesHelper;
import com.landalix.appbasic.dagger.prefs.PreferencesHelper;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    /**
     * Set once in the constructor and returned as the singleton application binding; being final,
     * it is never replaced.
     */
    private final LandaLixApplication application;

    public AppModule(LandaLixApplication application) {
        this.application = application;
    }

    /**
     * 提供Application Context
     */
    @Singleton
    @Provides
    LandaLixApplication provideApplicationContext() {
        return application;
    }


    /**
     * 提供 DataManager 管理类
     */
    @Singleton
    @Provides
    DataManager provideDataManager(HttpHelper httpHelper, PreferencesHelper preferencesHelper) {
        return new DataManager(httpHelper, preferencesHelper);
    }

    /**
     * 提供网络请求类的真实实现 Retrofit 辅助类
     */
    @Singleton
    @Provides
    HttpHelper provideHttpHelper(RetrofitHelper retrofitHelper) {
        return retrofitHelper;
    }

    /**
     * 提供本地存储的真正实现 ImplPreferencesHelper
     */
    @Singleton
    @Provides
    PreferencesHelper providePreferencesHelper(ImplPreferencesHelper implPreferencesHelper) {
        return implPreferencesHelper;
    }
}
