/*
 * Wraps AppModule.provideApplicationContext as a Factory so the component can fetch the
 * application object on demand. The get, provideInstance and static proxy paths all end in the
 * same module call, which throws a NullPointerException if the module returns null.
 */
package com.landalix.appbasic.dagger.di.module;

import com.landalix.appbasic.LandaLixApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<LandaLixApplication> {
    private final AppModule module;

    public AppModule_ProvideApplicationContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public LandaLixApplication get() {
        return provideInstance(module);
    }

    public static LandaLixApplication provideInstance(AppModule module) {
        return proxyProvideApplicationContext(module);
    }

    public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
        return new AppModule_ProvideApplicationContextFactory(module);
    }

    public static LandaLixApplication proxyProvideApplicationContext(AppModule instance) {
        // A null from the module is rejected here rather than handed on to injected fields.
        return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
