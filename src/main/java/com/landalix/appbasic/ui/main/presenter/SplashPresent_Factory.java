package com.landalix.appbasic.ui.main.presenter;

import com.landalix.appbasic.dagger.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SplashPresent. get goes through provideInstance, which pulls a DataManager
 * from the stored provider and returns a new presenter each call. newSplashPresent builds one from
 * a DataManager passed in directly.
 */
public final class SplashPresent_Factory implements Factory<SplashPresent> {
  private final Provider<DataManager> mDataManagerProvider;

  public SplashPresent_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SplashPresent get() {
    return provideInstance(mDataManagerProvider);
  }

  public static SplashPresent provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new SplashPresent(mDataManagerProvider.get());
  }

  public static SplashPresent_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new SplashPresent_Factory(mDataManagerProvider);
  }

  public static SplashPresent newSplashPresent(DataManager mDataManager) {
    return new SplashPresent(mDataManager);
  }
}
