/*
 * Supplies an OtherApi to Dagger. get resolves a Retrofit from the held provider and passes it to
 * HttpModule.provideGankService. Nothing is cached here, so each get resolves Retrofit and calls
 * the module again. A null return from the module fails with a NullPointerException that carries
 * the message below.
 */
package com.landalix.appbasic.dagger.di.module;

import com.landalix.appbasic.http.api.OtherApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideGankServiceFactory
    implements Factory<OtherApi> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideGankServiceFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OtherApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static OtherApi provideInstance(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    // Which Retrofit arrives here depends on how the provider was bound where this factory is
    // created.
    return proxyProvideGankService(module, retrofitProvider.get());
  }

  public static HttpModule_ProvideGankServiceFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideGankServiceFactory(module, retrofitProvider);
  }

  public static OtherApi proxyProvideGankService(HttpModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideGankService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
