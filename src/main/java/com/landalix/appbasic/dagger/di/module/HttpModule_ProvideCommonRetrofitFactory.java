/*
 * Factory for the @CommonUrl Retrofit. It resolves the Retrofit.Builder and the OkHttpClient from
 * their providers, hands both to HttpModule.provideCommonRetrofit and rejects a null result. The
 * static create and provideInstance methods give the same result without an existing factory
 * instance, and nothing is cached here.
 */
package com.landalix.appbasic.dagger.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideCommonRetrofitFactory implements Factory<Retrofit> {
    private final HttpModule module;
    private final Provider<Retrofit.Builder> builderProvider;
    private final Provider<OkHttpClient> clientProvider;

    public HttpModule_ProvideCommonRetrofitFactory(HttpModule module, Provider<Retrofit.Builder> builderProvider,
                                                   Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        return provideInstance(module, builderProvider, clientProvider);
    }

    public static Retrofit provideInstance(HttpModule module, Provider<Retrofit.Builder> builderProvider,
                                           Provider<OkHttpClient> clientProvider) {
        // Java evaluates arguments left to right, so the builder is resolved before the client,
        // and a failure in the builder's provider is reported first.
        return proxyProvideCommonRetrofit(module, builderProvider.get(), clientProvider.get());
    }

    public static HttpModule_ProvideCommonRetrofitFactory create(HttpModule module, Provider<Retrofit.Builder> builderProvider,
                                                                 Provider<OkHttpClient> clientProvider) {
        return new HttpModule_ProvideCommonRetrofitFactory(module, builderProvider, clientProvider);
    }

    public static Retrofit proxyProvideCommonRetrofit(HttpModule instance, Retrofit.Builder builder,
                                                      OkHttpClient client) {
        // The base URL is chosen inside provideCommonRetrofit, so nothing passed here changes it.
        return Preconditions.checkNotNull(instance.provideCommonRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
