/*
 * Produces the OkHttpClient by taking an OkHttpClient.Builder from its provider and passing it to
 * HttpModule.provideClient, which configures and builds it. A null result is rejected with a
 * NullPointerException.
 */
package com.landalix.appbasic.dagger.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideClientFactory implements Factory<OkHttpClient> {
    private final HttpModule module;
    private final Provider<OkHttpClient.Builder> builderProvider;

    public HttpModule_ProvideClientFactory(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideInstance(module, builderProvider);
    }

    public static OkHttpClient provideInstance(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        // Each get pulls the builder again, and provideClient adds to whatever builder it receives
        // before building.
        return proxyProvideClient(module, builderProvider.get());
    }

    public static HttpModule_ProvideClientFactory create(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new HttpModule_ProvideClientFactory(module, builderProvider);
    }

    public static OkHttpClient proxyProvideClient(HttpModule instance, OkHttpClient.Builder builder) {
        return Preconditions.checkNotNull(instance.provideClient(builder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
