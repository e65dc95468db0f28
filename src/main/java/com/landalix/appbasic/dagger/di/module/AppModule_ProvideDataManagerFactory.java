/*
 * Builds DataManager through AppModule.provideDataManager, pulling the HTTP and preferences
 * helpers from their providers at the moment get is called. The factory caches nothing: each get
 * calls both providers and the module again. Any single-instance behaviour has to come from
 * whatever holds this factory, not from the factory itself.
 */
package com.landalix.appbasic.dagger.di.module;

import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.dagger.http.HttpHelper;
import com.landalix.appbasic.dagger.prefs.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
    private final AppModule module;
    private final Provider<HttpHelper> httpHelperProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;

    public AppModule_ProvideDataManagerFactory(AppModule module,
                                               Provider<HttpHelper> httpHelperProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        this.module = module;
        this.httpHelperProvider = httpHelperProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    @Override
    public DataManager get() {
        return provideInstance(module, httpHelperProvider, preferencesHelperProvider);
    }

    public static DataManager provideInstance(AppModule module, Provider<HttpHelper> httpHelperProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        // Both providers are resolved before the module runs, so a failure while building either
        // helper surfaces here before any DataManager exists.
        return proxyProvideDataManager(module, httpHelperProvider.get(), preferencesHelperProvider.get());
    }

    public static AppModule_ProvideDataManagerFactory create(AppModule module, Provider<HttpHelper> httpHelperProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        return new AppModule_ProvideDataManagerFactory(module, httpHelperProvider, preferencesHelperProvider);
    }

    public static DataManager proxyProvideDataManager(AppModule instance, HttpHelper httpHelper, PreferencesHelper preferencesHelper) {
        // A null DataManager makes checkNotNull throw with the message below instead of returning.
        return Preconditions.checkNotNull(instance.provideDataManager(httpHelper, preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
