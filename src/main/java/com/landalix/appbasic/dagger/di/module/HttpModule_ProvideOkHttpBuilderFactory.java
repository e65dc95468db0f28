/*
 * Supplies an OkHttpClient.Builder to Dagger by calling HttpModule.provideOkHttpBuilder. That
 * method takes no dependencies, so the factory holds only the module. Each get calls the module
 * again, and a null return fails with a NullPointerException.
 */
package com.landalix.appbasic.dagger.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpBuilderFactory
    implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  public HttpModule_ProvideOkHttpBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideInstance(module);
  }

  public static OkHttpClient.Builder provideInstance(HttpModule module) {
    return proxyProvideOkHttpBuilder(module);
  }

  public static HttpModule_ProvideOkHttpBuilderFactory create(
      HttpModule module) {
    return new HttpModule_ProvideOkHttpBuilderFactory(module);
  }

  public static OkHttpClient.Builder proxyProvideOkHttpBuilder(
      HttpModule instance) {
    // checkNotNull hands back its argument unchanged when it is non-null, so the builder passes
    // straight through.
    return Preconditions.checkNotNull(
        instance.provideOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
