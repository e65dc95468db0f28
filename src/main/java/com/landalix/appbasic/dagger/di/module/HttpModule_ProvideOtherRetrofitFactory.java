/*
 * Supplies a Retrofit to Dagger. It resolves a Retrofit.Builder and an OkHttpClient from two
 * providers and passes both to HttpModule.provideOtherRetrofit. Every get resolves both providers
 * again and calls the module again. create and provideInstance let a component build or invoke
 * this path without holding the factory. A null module result fails with a NullPointerException.
 */
package com.landalix.appbasic.dagger.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideOtherRetrofitFactory
    implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideOtherRetrofitFactory(HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider, clientProvider);
  }

  public static Retrofit provideInstance(HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    // The builder provider is called before the client provider, because Java evaluates arguments
    // left to right. Both are resolved before the module method runs.
    return proxyProvideOtherRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static HttpModule_ProvideOtherRetrofitFactory create(HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideOtherRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit proxyProvideOtherRetrofit(HttpModule instance,
      Retrofit.Builder builder, OkHttpClient client) {
    return Preconditions.checkNotNull(
        instance.provideOtherRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
