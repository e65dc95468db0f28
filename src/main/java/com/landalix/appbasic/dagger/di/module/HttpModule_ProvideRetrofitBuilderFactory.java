package com.landalix.appbasic.dagger.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Needs only the module, and each get() calls provideRetrofitBuilder again.
 */
public final class HttpModule_ProvideRetrofitBuilderFactory
    implements Factory<Retrofit.Builder> {
  private final HttpModule module;

  public HttpModule_ProvideRetrofitBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return provideInstance(module);
  }

  public static Retrofit.Builder provideInstance(HttpModule module) {
    return proxyProvideRetrofitBuilder(module);
  }

  public static HttpModule_ProvideRetrofitBuilderFactory create(
      HttpModule module) {
    return new HttpModule_ProvideRetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder proxyProvideRetrofitBuilder(
      HttpModule instance) {
    // A null builder throws NullPointerException with this message, so injected builders are never
    // null.
    return Preconditions.checkNotNull(
        instance.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
