/*
 * Implements AppComponent by chaining AppModule and HttpModule factories into providers, all set
 * up once in the constructor. An OkHttpClient.Builder yields an OkHttpClient, and that client plus
 * one Retrofit.Builder back two Retrofit instances, one serving CommonApi and one serving
 * OtherApi. Both services feed RetrofitHelper, which AppModule turns into HttpHelper, and
 * HttpHelper plus PreferencesHelper make the DataManager. Providers wrapped in DoubleCheck build
 * their value on the first get() and hand back that same value afterwards, so getContext and
 * getDataManager return one instance per component. Instances come only from Builder, which
 * requires an AppModule.
 */
package com.landalix.appbasic.dagger.di.component;

import com.landalix.appbasic.LandaLixApplication;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.dagger.di.module.AppModule;
import com.landalix.appbasic.dagger.di.module.AppModule_ProvideApplicationContextFactory;
import com.landalix.appbasic.dagger.di.module.AppModule_ProvideDataManagerFactory;
import com.landalix.appbasic.dagger.di.module.AppModule_ProvideHttpHelperFactory;
import com.landalix.appbasic.dagger.di.module.AppModule_ProvidePreferencesHelperFactory;
import com.landalix.appbasic.dagger.di.module.HttpModule;
import com.landalix.appbasic.dagger.di.module.HttpModule_ProvideClientFactory;
import com.landalix.appbasic.dagger.di.module.HttpModule_ProvideCommonRetrofitFactory;
import com.landalix.appbasic.dagger.di.module.HttpModule_ProvideCommonServiceFactory;
import com.landalix.appbasic.dagger.di.module.HttpModule_ProvideGankServiceFactory;
import com.landalix.appbasic.dagger.di.module.HttpModule_ProvideOkHttpBuilderFactory;
import com.landalix.appbasic.dagger.di.module.HttpModule_ProvideOtherRetrofitFactory;
import com.landalix.appbasic.dagger.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.landalix.appbasic.dagger.http.HttpHelper;
import com.landalix.appbasic.dagger.http.RetrofitHelper;
import com.landalix.appbasic.dagger.http.RetrofitHelper_Factory;
import com.landalix.appbasic.dagger.prefs.ImplPreferencesHelper;
import com.landalix.appbasic.dagger.prefs.ImplPreferencesHelper_Factory;
import com.landalix.appbasic.dagger.prefs.PreferencesHelper;
import com.landalix.appbasic.http.api.CommonApi;
import com.landalix.appbasic.http.api.OtherApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
    private Provider<LandaLixApplication> provideApplicationContextProvider;

    private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

    private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

    private Provider<OkHttpClient> provideClientProvider;

    private Provider<Retrofit> provideCommonRetrofitProvider;

    private Provider<CommonApi> provideCommonServiceProvider;

    private Provider<Retrofit> provideOtherRetrofitProvider;

    private Provider<OtherApi> provideGankServiceProvider;

    private RetrofitHelper_Factory retrofitHelperProvider;

    private Provider<HttpHelper> provideHttpHelperProvider;

    private Provider<PreferencesHelper> providePreferencesHelperProvider;

    private Provider<DataManager> provideDataManagerProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is passed the providers it reads as arguments, so a line must stay below every
     * field it uses; moving the client line above the OkHttpClient.Builder line, for instance,
     * would hand the factory a null provider.
     */
    private void initialize(Builder builder) {
        provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
        provideRetrofitBuilderProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));
        provideOkHttpBuilderProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpBuilderFactory.create(builder.httpModule));
        provideClientProvider = DoubleCheck.provider(HttpModule_ProvideClientFactory.create(builder.httpModule, this.provideOkHttpBuilderProvider));
        // Both Retrofit providers take the same cached Retrofit.Builder and OkHttpClient, so
        // CommonApi and OtherApi calls go through one client instance.
        provideCommonRetrofitProvider = DoubleCheck.provider(HttpModule_ProvideCommonRetrofitFactory.create(builder.httpModule, this.provideRetrofitBuilderProvider, this.provideClientProvider));
        provideCommonServiceProvider = DoubleCheck.provider(HttpModule_ProvideCommonServiceFactory.create(builder.httpModule, this.provideCommonRetrofitProvider));
        provideOtherRetrofitProvider = DoubleCheck.provider(HttpModule_ProvideOtherRetrofitFactory.create(builder.httpModule, this.provideRetrofitBuilderProvider, this.provideClientProvider));
        provideGankServiceProvider = DoubleCheck.provider(HttpModule_ProvideGankServiceFactory.create(builder.httpModule, this.provideOtherRetrofitProvider));
        // Not wrapped in DoubleCheck, so each get() makes a new RetrofitHelper; it is read only by
        // the cached HttpHelper provider below, which asks for it once.
        retrofitHelperProvider = RetrofitHelper_Factory.create(this.provideCommonServiceProvider, this.provideGankServiceProvider);
        provideHttpHelperProvider = DoubleCheck.provider(AppModule_ProvideHttpHelperFactory.create(builder.appModule, this.retrofitHelperProvider));
        // ImplPreferencesHelper_Factory.create() takes no arguments, so ImplPreferencesHelper
        // needs nothing from the graph; the cached instance is exposed as PreferencesHelper.
        providePreferencesHelperProvider = DoubleCheck.provider(AppModule_ProvidePreferencesHelperFactory.create(builder.appModule, ImplPreferencesHelper_Factory.create()));
        provideDataManagerProvider = DoubleCheck.provider(AppModule_ProvideDataManagerFactory.create(builder.appModule, provideHttpHelperProvider, this.providePreferencesHelperProvider));
    }

    @Override
    public LandaLixApplication getContext() {
        return provideApplicationContextProvider.get();
    }

    @Override
    public RetrofitHelper retrofitHelper() {
        // Builds a new RetrofitHelper on every call, distinct from the one inside HttpHelper,
        // though both wrap the same cached CommonApi and OtherApi objects.
        return new RetrofitHelper(provideCommonServiceProvider.get(), provideGankServiceProvider.get());
    }

    @Override
    public DataManager getDataManager() {
        return provideDataManagerProvider.get();
    }

    @Override
    public ImplPreferencesHelper preferencesHelper() {
        // Returns a new ImplPreferencesHelper each call, separate from the cached
        // PreferencesHelper that DataManager holds.
        return new ImplPreferencesHelper();
    }

    /**
     * Private, so Builder.build is the only way in, which ensures both modules are set before
     * initialize reads them.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static final class Builder {
        private AppModule appModule;

        private HttpModule httpModule;

        private Builder() {
        }

        public AppComponent build() {
            // checkBuilderRequirement throws IllegalStateException when appModule was never set;
            // HttpModule, by contrast, falls back to a no-argument instance.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            if (httpModule == null) {
                this.httpModule = new HttpModule();
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // checkNotNull throws NullPointerException right away on null, so a bad module fails
            // here rather than at build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }
    }
}
