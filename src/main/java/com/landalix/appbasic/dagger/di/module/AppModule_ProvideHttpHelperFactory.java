/*
 * Turns AppModule.provideHttpHelper into a Factory for HttpHelper. get obtains a RetrofitHelper
 * from its provider and passes it to the module, which returns it unchanged as the interface type;
 * a null result is rejected.
 */
package com.landalix.appbasic.dagger.di.module;

import com.landalix.appbasic.dagger.http.HttpHelper;
import com.landalix.appbasic.dagger.http.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
    private final AppModule module;
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    public AppModule_ProvideHttpHelperFactory(AppModule module, Provider<RetrofitHelper> retrofitHelperProvider) {
        this.module = module;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public HttpHelper get() {
        return provideInstance(module, retrofitHelperProvider);
    }

    public static HttpHelper provideInstance(AppModule module, Provider<RetrofitHelper> retrofitHelperProvider) {
        // Each call asks the provider anew; the RetrofitHelper is not stored in this factory.
        return proxyProvideHttpHelper(module, retrofitHelperProvider.get());
    }

    public static AppModule_ProvideHttpHelperFactory create(AppModule module, Provider<RetrofitHelper> retrofitHelperProvider) {
        return new AppModule_ProvideHttpHelperFactory(module, retrofitHelperProvider);
    }

    public static HttpHelper proxyProvideHttpHelper(AppModule instance, RetrofitHelper retrofitHelper) {
        // The module hands back the same object it receives, so this check fails only if the
        // provider itself yielded null.
        return Preconditions.checkNotNull(instance.provideHttpHelper(retrofitHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
