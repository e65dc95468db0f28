/*
 * Supplies a CommonApi to Dagger. It takes a Retrofit from its provider and passes it to
 * HttpModule.provideCommonService. Nothing is cached here, so each get resolves Retrofit and calls
 * the module method again. The static create and provideInstance let a component build or run this
 * path without holding the factory. A null result from the module fails with a
 * NullPointerException.
 */
package com.landalix.appbasic.dagger.di.module;

import com.landalix.appbasic.http.api.CommonApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideCommonServiceFactory
    implements Factory<CommonApi> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideCommonServiceFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CommonApi provideInstance(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved here, at call time, not when the factory is constructed.
    return proxyProvideCommonService(module, retrofitProvider.get());
  }

  public static HttpModule_ProvideCommonServiceFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideCommonServiceFactory(module, retrofitProvider);
  }

  public static CommonApi proxyProvideCommonService(
      HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCommonService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
