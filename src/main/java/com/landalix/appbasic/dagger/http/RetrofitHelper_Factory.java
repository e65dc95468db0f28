/*
 * Dagger factory that builds RetrofitHelper from providers of CommonApi and OtherApi. Each get
 * asks both providers again, so no helper instance is cached here.
 */
package com.landalix.appbasic.dagger.http;

import com.landalix.appbasic.http.api.CommonApi;
import com.landalix.appbasic.http.api.OtherApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
  private final Provider<CommonApi> commonApiProvider;

  private final Provider<OtherApi> otherApiProvider;

  public RetrofitHelper_Factory(Provider<CommonApi> commonApiProvider,
      Provider<OtherApi> otherApiProvider) {
    this.commonApiProvider = commonApiProvider;
    this.otherApiProvider = otherApiProvider;
  }

  @Override
  public RetrofitHelper get() {
    return provideInstance(commonApiProvider, otherApiProvider);
  }

  public static RetrofitHelper provideInstance(Provider<CommonApi> commonApiProvider,
      Provider<OtherApi> otherApiProvider) {
    // Both dependencies are fetched at this moment and a new helper is built every time. Whether
    // the interfaces themselves are shared depends on the providers' own bindings.
    return new RetrofitHelper(commonApiProvider.get(), otherApiProvider.get());
  }

  public static RetrofitHelper_Factory create(Provider<CommonApi> commonApiProvider,
      Provider<OtherApi> otherApiProvider) {
    return new RetrofitHelper_Factory(commonApiProvider, otherApiProvider);
  }

  /**
   * Builds a helper straight from ready instances, with no providers involved.
   */
  public static RetrofitHelper newRetrofitHelper(CommonApi commonApi, OtherApi otherApi) {
    return new RetrofitHelper(commonApi, otherApi);
  }
}
