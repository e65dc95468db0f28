/*
 * Supplies PreferencesHelper by drawing an ImplPreferencesHelper from its provider and routing it
 * through AppModule.providePreferencesHelper, which returns it as the interface. The static create
 * and provideInstance entry points let callers build the factory or resolve a value without
 * holding an instance. Every path ends in the same null check.
 */
package com.landalix.appbasic.dagger.di.module;

import com.landalix.appbasic.dagger.prefs.ImplPreferencesHelper;
import com.landalix.appbasic.dagger.prefs.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesHelperFactory implements Factory<PreferencesHelper> {
    private final AppModule module;
    /**
     * Read on every get; holding a provider rather than an instance defers building
     * ImplPreferencesHelper until the first request.
     */
    private final Provider<ImplPreferencesHelper> implPreferencesHelperProvider;

    public AppModule_ProvidePreferencesHelperFactory(AppModule module,
                                                     Provider<ImplPreferencesHelper> implPreferencesHelperProvider) {
        this.module = module;
        this.implPreferencesHelperProvider = implPreferencesHelperProvider;
    }

    @Override
    public PreferencesHelper get() {
        return provideInstance(module, implPreferencesHelperProvider);
    }

    public static PreferencesHelper provideInstance(AppModule module,
                                                    Provider<ImplPreferencesHelper> implPreferencesHelperProvider) {
        return proxyProvidePreferencesHelper(module, implPreferencesHelperProvider.get());
    }

    public static AppModule_ProvidePreferencesHelperFactory create(AppModule module,
                                                                   Provider<ImplPreferencesHelper> implPreferencesHelperProvider) {
        return new AppModule_ProvidePreferencesHelperFactory(module, implPreferencesHelperProvider);
    }

    public static PreferencesHelper proxyProvidePreferencesHelper(AppModule instance, ImplPreferencesHelper implPreferencesHelper) {
        // Throws rather than returning null, because the provides method is not marked @Nullable.
        return Preconditions.checkNotNull(instance.providePreferencesHelper(implPreferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
